package JalriTix;

import TorvaRa.Values;
import TorvaRa.Vectors;

import java.util.TreeSet;

/**
 * A table of rules, one per combination of the inputs' values, in the order Vectors enumerates
 * them from all zeros to each input's highest value index. Each rule holds a value of the
 * attribute; a new table's rule values are undefined.
 */
public class DexiTabularFunction extends DexiFunction {
	int[] fArgValCounts;
	int[][] fArgValues;
	DexiValue[] fRuleValues;

	/**
	 * Makes the rules for the inputs aAttribute has now; each input needs a discrete scale.
	 */
	public DexiTabularFunction(DexiAttribute aAttribute) {
		super(aAttribute);
		int lArgCount = aAttribute.getInpCount();
		fArgValCounts = new int[lArgCount];
		int[] lLow = new int[lArgCount];
		int[] lHigh = new int[lArgCount];
		for (int i = 0; i < lArgCount; i++) {
			fArgValCounts[i] = aAttribute.getInputs(i).getScale().getCount();
			lHigh[i] = fArgValCounts[i] - 1;
		}
		Vectors lVectors = new Vectors(lLow, lHigh);
		fArgValues = new int[lVectors.getCount()][];
		fRuleValues = new DexiValue[fArgValues.length];
		for (int r = 0; r < fArgValues.length; r++) {
			fArgValues[r] = lVectors.getVector();
			fRuleValues[r] = new DexiUndefinedValue();
			lVectors.Next();
		}
	}

	public int getArgCount() {
		return fArgValCounts.length;
	}

	public int getArgValCount(int aArg) {
		return fArgValCounts[aArg];
	}

	/**
	 * Number of rules.
	 */
	public int getCount() {
		return fArgValues.length;
	}

	public int[] getArgValues(int aRule) {
		return fArgValues[aRule].clone();
	}

	public DexiValue getRuleValue(int aRule) {
		return fRuleValues[aRule];
	}

	public void setRuleValue(int aRule, DexiValue aValue) {
		fRuleValues[aRule] = aValue;
	}

	/**
	 * The union of the values of every rule whose arguments lie in aArgs (one set of value
	 * indices per input): a DexiIntSingle for one value, a DexiIntSet for more, and
	 * DexiUndefinedValue for none.
	 */
	public DexiValue Evaluate(int[][] aArgs) {
		TreeSet<Integer> lUnion = new TreeSet<Integer>();
		for (int r = 0; r < fArgValues.length; r++) {
			boolean lMatch = true;
			for (int i = 0; i < fArgValues[r].length && lMatch; i++)
				lMatch = Values.IntSetMember(aArgs[i], fArgValues[r][i]);
			if (lMatch && DexiValue.MetaClass.Instance.ValueIsDefined(fRuleValues[r]))
				for (int lValue : fRuleValues[r].getAsIntSet())
					lUnion.add(lValue);
		}
		if (lUnion.isEmpty())
			return new DexiUndefinedValue();
		if (lUnion.size() == 1)
			return new DexiIntSingle(lUnion.first());
		return new DexiIntSet(lUnion.stream().mapToInt(Integer::intValue).toArray());
	}
}
