package JalriTix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A node of DexiGenerator's hierarchy: an attribute together with the attributes linked to it,
 * its input and output nodes, the values admissible during a search, the current values of the
 * starting alternative, and the rules of the attribute's tabular function grouped by value.
 */
public class DexiGenNode {

    ArrayList<DexiAttribute> fAttributes;   //index 0: the node's attribute; then attributes linked to it
    ArrayList<DexiGenNode> fInputs;         //nodes of the attribute's inputs
    ArrayList<DexiGenNode> fOutputs;        //nodes that take this one as input
    int[] fAdmissible;                      //admissible values; null: any value
    int[] fCurrentValues;                   //values of the starting alternative
    int[][][] fRules;                       //[value][rule]: argument vectors of the rules whose value contains value

    public DexiGenNode(DexiAttribute aAttribute) {
        fAttributes = new ArrayList<DexiAttribute>();
        fAttributes.add(aAttribute);
        fInputs = new ArrayList<DexiGenNode>();
        fOutputs = new ArrayList<DexiGenNode>();
        MakeRules();
    }

    // groups the rules of the attribute's tabular function by the values they give; a rule whose
    // value is a set is listed under every value of the set
    void MakeRules() {
        DexiAttribute lAtt = getAttribute();
        int lCount = lAtt.getScale() == null || lAtt.getScale().getIsContinuous() ? 0 : lAtt.getScale().getCount();
        ArrayList<ArrayList<int[]>> lRules = new ArrayList<ArrayList<int[]>>();
        for (int lVal = 0; lVal < lCount; lVal++) lRules.add(new ArrayList<int[]>());
        if (lAtt.getFunct() instanceof DexiTabularFunction) {
            DexiTabularFunction lFunct = (DexiTabularFunction) lAtt.getFunct();
            for (int lRule = 0; lRule < lFunct.getCount(); lRule++) {
                DexiValue lValue = lFunct.getRuleValue(lRule);
                if (!DexiValue.MetaClass.Instance.ValueIsDefined(lValue)) continue;
                int[] lArgs = lFunct.getArgValues(lRule);
                for (int lVal : lValue.getAsIntSet())
                    if (0 <= lVal && lVal < lCount) lRules.get(lVal).add(lArgs);
            }
        }
        fRules = new int[lCount][][];
        for (int lVal = 0; lVal < lCount; lVal++) fRules[lVal] = lRules.get(lVal).toArray(new int[0][]);
    }

    // orders the rules of each value by their distance (sum of absolute differences) from aArgs,
    // nearest first; rules at equal distance keep their order
    public void SortRules(final int[] aArgs) {
        Comparator<int[]> lNearest = Comparator.comparingInt((int[] aRule) -> {
            int Result = 0;
            for (int I = 0; I < aRule.length && I < aArgs.length; I++) Result += Math.abs(aRule[I] - aArgs[I]);
            return Result;
        });
        for (int[][] lRules : fRules) Arrays.sort(lRules, lNearest);
    }

    public void AddLink(DexiAttribute aAttribute) {
        if (aAttribute != null && !fAttributes.contains(aAttribute)) fAttributes.add(aAttribute);
    }

    public void AddInput(DexiGenNode aNode) {
        if (aNode != null && !fInputs.contains(aNode)) fInputs.add(aNode);
    }

    public void AddOutput(DexiGenNode aNode) {
        if (aNode != null && !fOutputs.contains(aNode)) fOutputs.add(aNode);
    }

    public boolean IsAdmissible(int aValue) {
        return fAdmissible == null || TorvaRa.Values.IntSetMember(fAdmissible, aValue);
    }

    // class properties

    public DexiAttribute getAttribute() {
        return fAttributes.get(0);
    }

    public ArrayList<DexiAttribute> getAttributes() {
        return fAttributes;
    }

    public int getAttCount() {
        return fAttributes.size();
    }

    public ArrayList<DexiGenNode> getInputs() {
        return fInputs;
    }

    public int getInpCount() {
        return fInputs.size();
    }

    public ArrayList<DexiGenNode> getOutputs() {
        return fOutputs;
    }

    public int getOutCount() {
        return fOutputs.size();
    }

    // a node without inputs: a basic attribute, or one whose inputs are pruned
    public boolean getIsTerminal() {
        return fInputs.size() == 0;
    }

    public boolean getIsRoot() {
        return fOutputs.size() == 0;
    }

    public int[] getAdmissible() {
        return fAdmissible;
    }

    public void setAdmissible(int[] value) {
        fAdmissible = value;
    }

    public int[] getCurrentValues() {
        return fCurrentValues;
    }

    public void setCurrentValues(int[] value) {
        fCurrentValues = value;
    }

    public int[][][] getRules() {
        return fRules;
    }
}
