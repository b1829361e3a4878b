/*
 * Searches for alternatives near a candidate by changing one node's attribute at a time,
 * evaluating the candidate after each change and collecting those whose goal value hits the
 * generator's targets. checkNode picks which values to try from the attribute's scale order and
 * the generator's direction. checkValue applies one value and puts the old one back on failure.
 * fCandidate is shared by these calls and is swapped for a fresh alternative after every hit,
 * while fFound accumulates the hits.
 */
package JalriTix;

import TorvaRa.Values;

final class AlternativeChecker {
    public DexiGenerator generator;
    /**
     * Widest distance tried from the current values; zero or less allows the whole scale.
     */
    public int fSteps;
    public DexiAlternative fCandidate;
    public DexiAlternatives fFound;

    public AlternativeChecker() {}

    /**
     * The match succeeds if any goal value lies in fTargets. On success the filled alternative
     * goes to fFound and a new one replaces it, so later changes do not touch the stored one.
     */
    boolean checkAlternative() {
        boolean Result = false;
        generator.EvaluateAlternative(fCandidate);
        final int[] lEval = fCandidate.getValue(generator.fGoal).getAsIntSet();
        Result = false;
        for (final int lVal : lEval) {
            if (Values.IntSetMember(generator.fTargets, lVal)) {
                Result = true;
                break;
            }
        }

        if (Result) {
            generator.fEmitCount++;
            fFound.AddAlternative(fCandidate);
            fCandidate = generator.NewAlternative();
        }

        return Result;
    }

    void checkValue(final DexiGenNode aNode, final DexiValue aCurrentValue, final int aValue) {
        if (!aNode.IsAdmissible(aValue)) {
            return;
        } //if

        fCandidate.setValue(aNode.getAttribute(), new DexiIntSingle(aValue));
        if (!checkAlternative()) {
            // This restores the old value only on failure; after a success fCandidate is already
            // a new object.
            fCandidate.setValue(aNode.getAttribute(), aCurrentValue);
        }

    }

    void checkNode(final DexiGenNode aNode) {
        if (aNode == null) {
            return;
        } //if

        // Attributes listed in the generator's constants are never varied.
        final boolean isConstant = generator.fConstants != null && generator.fConstants.contains(aNode.getAttribute());
        if (isConstant) {
            return;
        } //if

        final DexiValue lCurrentValue = fCandidate.getValue(aNode.getAttribute());
        final int[] lCurrentIntSet = lCurrentValue.getAsIntSet();
        int lOrder = aNode.getAttribute().getScale().getOrder();
        int lUpBound = aNode.getAttribute().getScale().getCount() - 1;
        // For a scale of 5 values lUpBound is 4, so with fSteps 0 every other value is in reach.
        int lSteps = fSteps > 0 ? fSteps : lUpBound;
        if (lOrder == 0) {
            if (!generator.getChangeUnordered()) {
                return;
            } //if

            // Unordered scales try a window on both sides of the current set, skipping its
            // members: current {2}, 1 step and 5 values try 1 and 3.
            int lLow = Math.max(Values.MinValue(lCurrentIntSet) - lSteps, 0);
            int lHigh = Math.min(Values.MaxValue(lCurrentIntSet) + lSteps, lUpBound);
            for (int lPt = lLow; lPt <= lHigh; lPt++) {
                if (!Values.IntSetMember(lCurrentIntSet, lPt)) {
                    checkValue(aNode, lCurrentValue, lPt);
                } //if

            }

        } else if ((lOrder == 1) != (generator.fDirection == 1)) {
            // Runs when exactly one of scale order 1 and direction 1 holds, trying values above
            // the current maximum, nearest first.
            int lPt = Values.MaxValue(lCurrentIntSet);
            int lLow = lPt + 1;
            int lHigh = Math.min(lPt + lSteps, lUpBound);
            for (int lValue = lLow; lValue <= lHigh; lValue++) {
                checkValue(aNode, lCurrentValue, lValue);
            } //for

        } else {
            // Otherwise values below the current minimum are tried, nearest first, down to 0.
            int lPt = Values.MinValue(lCurrentIntSet);
            int lHigh = lPt - 1;
            int lLow = Math.max(lPt - lSteps, 0);
            for (int lValue = lHigh; lValue >= lLow; lValue--) {
                checkValue(aNode, lCurrentValue, lValue);
            } //for

        } //if

    }
}
