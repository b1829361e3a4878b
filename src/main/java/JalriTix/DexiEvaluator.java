package JalriTix;

import TorvaRa.Values;

import java.util.HashSet;

/**
 * Evaluates alternatives: gives aggregate attributes their values from their inputs' values
 * through tabular functions, bottom-up, and writes them into the alternative.
 */
public class DexiEvaluator {
	DexiModel fModel;
	int fEvalType;
	DexiList<DexiAttribute> fPruneAt;
	HashSet<DexiAttribute> fDone;

	public DexiEvaluator(DexiModel aModel) {
		fModel = aModel;
		fEvalType = 0;
	}

	/**
	 * 0: values are sets; an aggregate gets the union of the values of every rule its inputs'
	 * values allow. 1: as 0, but where an input holds a distribution, the aggregate gets a
	 * distribution: each rule adds the product of its arguments' memberships, shared evenly among
	 * the rule's values (a single value has membership 1 and each of a set's n values 1 / n).
	 */
	public void setEvalType(int value) {
		fEvalType = value;
	}

	/**
	 * Attributes whose values are taken from the alternative as they stand, not from their
	 * inputs.
	 */
	public void setPruneAt(DexiList<DexiAttribute> value) {
		fPruneAt = value;
	}

	/**
	 * Evaluates aRoot and everything below it in aAlternative. Basic and pruned attributes keep
	 * their values. A linked attribute takes the value of the attribute it links to, which is
	 * evaluated first. An input without a defined value counts as every value of its scale. An
	 * aggregate without a tabular function keeps its value.
	 */
	public void Evaluate(DexiAlternative aAlternative, DexiAttribute aRoot) {
		fDone = new HashSet<DexiAttribute>();
		EvaluateAttribute(aAlternative, aRoot);
	}

	void EvaluateAttribute(DexiAlternative aAlternative, DexiAttribute aAtt) {
		if (aAtt == null || !fDone.add(aAtt))
			return;
		if (fPruneAt != null && fPruneAt.contains(aAtt))
			return;
		if (aAtt.getLink() != null) {
			EvaluateAttribute(aAlternative, aAtt.getLink());
			aAlternative.setValue(aAtt, aAlternative.getValue(aAtt.getLink()));
			return;
		}
		if (aAtt.getInpCount() == 0)
			return;
		for (DexiAttribute lInput : aAtt.getInputs())
			EvaluateAttribute(aAlternative, lInput);
		if (!(aAtt.getFunct() instanceof DexiTabularFunction))
			return;
		DexiTabularFunction lFunct = (DexiTabularFunction) aAtt.getFunct();
		int[][] lArgs = new int[aAtt.getInpCount()][];
		boolean lDistributed = false;
		for (int i = 0; i < aAtt.getInpCount(); i++) {
			DexiValue lValue = aAlternative.getValue(aAtt.getInputs(i));
			lArgs[i] = DexiValue.MetaClass.Instance.ValueIsDefined(lValue) ? lValue.getAsIntSet() : aAtt.getInputs(i).FullSet();
			lDistributed = lDistributed || lValue instanceof DexiDistribution;
		}
		if (fEvalType == 1 && lDistributed && aAtt.getScale() != null && aAtt.getScale().getCount() > 0)
			aAlternative.setValue(aAtt, EvaluateDistribution(aAlternative, aAtt, lFunct, lArgs));
		else
			aAlternative.setValue(aAtt, lFunct.Evaluate(lArgs));
	}

	DexiValue EvaluateDistribution(DexiAlternative aAlternative, DexiAttribute aAtt, DexiTabularFunction aFunct, int[][] aArgs) {
		double[] lDistr = new double[aAtt.getScale().getCount()];
		for (int r = 0; r < aFunct.getCount(); r++) {
			DexiValue lRuleValue = aFunct.getRuleValue(r);
			if (DexiValue.MetaClass.Instance.ValueIsUndefined(lRuleValue))
				continue;
			int[] lRuleArgs = aFunct.getArgValues(r);
			double lProduct = 1.0;
			for (int i = 0; i < lRuleArgs.length && lProduct > 0.0; i++) {
				DexiValue lValue = aAlternative.getValue(aAtt.getInputs(i));
				if (lValue instanceof DexiDistribution)
					lProduct *= ((DexiDistribution) lValue).getMember(lRuleArgs[i]);
				else
					lProduct *= Values.IntSetMember(aArgs[i], lRuleArgs[i]) ? 1.0 / aArgs[i].length : 0.0;
			}
			int[] lRuleSet = lRuleValue.getAsIntSet();
			if (lProduct > 0.0)
				for (int lValue : lRuleSet)
					if (0 <= lValue && lValue < lDistr.length)
						lDistr[lValue] += lProduct / lRuleSet.length;
		}
		// As in DexiTabularFunction.Evaluate, no defined rule gives an undefined value.
		DexiDistribution Result = new DexiDistribution(0, lDistr);
		return Result.getAsIntSet().length == 0 ? new DexiUndefinedValue() : Result;
	}
}
