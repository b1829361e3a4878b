package JalriTix;

import TorvaRa.Utils;
import TorvaRa.Values;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * A value of an attribute: a single integer (DexiIntSingle), a set of integers (DexiIntSet), a
 * distribution over integers (DexiDistribution), a single number (DexiFltSingle) or undefined
 * (DexiUndefinedValue). Integers are indices of a discrete scale's values.
 */
public abstract class DexiValue {

	static final int CompareEqual = 1;
	static final int CompareLower = 2;
	static final int CompareGreater = 3;

	/**
	 * The integers the value covers, ascending; an empty array when it covers none, null for a
	 * number.
	 */
	public abstract int[] getAsIntSet();

	public abstract double getLowFloat();

	public abstract double getHighFloat();

	/**
	 * The value as one integer; throws EDexiError when it does not stand for exactly one.
	 */
	public int getAsInteger() {
		int[] lSet = getAsIntSet();
		if ((lSet != null ? lSet.length : 0) != 1)
			throw rethrow(new EDexiError(String.format("Value \"%s\" is not a single integer", ToString(true, -1))));
		return lSet[0];
	}

	public abstract String ToString(boolean aInvariant, int aDecimals);

	/**
	 * Gives 1 when the two values are equal (same kind and content). With aMethod 0 any other pair
	 * gives 0. With any other aMethod, a value wholly below aValue gives 2, wholly above gives 3,
	 * and overlapping or undefined values give 0.
	 */
	public int CompareWith(DexiValue aValue, int aMethod) {
		if (aValue == null)
			return 0;
		if (EqualTo(aValue))
			return CompareEqual;
		if (aMethod == 0 || !MetaClass.Instance.ValueIsDefined(this) || !MetaClass.Instance.ValueIsDefined(aValue))
			return 0;
		if (getHighFloat() < aValue.getLowFloat())
			return CompareLower;
		if (getLowFloat() > aValue.getHighFloat())
			return CompareGreater;
		return 0;
	}

	protected abstract boolean EqualTo(DexiValue aValue);

	static String IntSetToString(int[] aSet) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < aSet.length) {
			int j = i;
			while (j + 1 < aSet.length && aSet[j + 1] == aSet[j] + 1)
				j++;
			if (sb.length() > 0)
				sb.append(';');
			sb.append(aSet[i]);
			if (j > i)
				sb.append(':').append(aSet[j]);
			i = j + 1;
		}
		return sb.toString();
	}

	public static class MetaClass {
		public static final MetaClass Instance = new MetaClass();

		public boolean ValueIsDefined(DexiValue aValue) {
			return aValue != null && !(aValue instanceof DexiUndefinedValue);
		}

		public boolean ValueIsUndefined(DexiValue aValue) {
			return !ValueIsDefined(aValue);
		}

		/**
		 * Two undefined values (null or DexiUndefinedValue) are equal; else as CompareWith.
		 */
		public boolean ValuesAreEqual(DexiValue aValue1, DexiValue aValue2) {
			if (ValueIsUndefined(aValue1) || ValueIsUndefined(aValue2))
				return ValueIsUndefined(aValue1) && ValueIsUndefined(aValue2);
			return aValue1.CompareWith(aValue2, 0) == CompareEqual;
		}

		/**
		 * Parses what ToString writes: "undefined" or empty, a number "2" (single) or "2.5" (a
		 * float), a list "1;3" and intervals "1:3" (a set), "<=2" or "<3" (a set from 0), and
		 * value/membership pairs "0/0.2;2/0.8" (a distribution). Throws EDexiError on bad text.
		 */
		public DexiValue FromString(String aStr, boolean aInvariant) {
			try {
				if (aStr == null || aStr.trim().isEmpty() || aStr.trim().equals("undefined"))
					return new DexiUndefinedValue();
				DexiValueTokenizer lTokenizer = new DexiValueTokenizer();
				lTokenizer.Tokenize(aStr.trim());
				ArrayList<DexiValueToken> lTokens = lTokenizer.getTokens();
				if (lTokenizer.getIntervalOperators()) {
					if (lTokens.size() != 2)
						throw new EDexiError(String.format("Error parsing \"%s\"", aStr));
					String lOp = lTokens.get(0).getStr();
					int lHigh = ParseInt(lTokens.get(1).getStr(), aStr) - (lOp.equals("<") ? 1 : 0);
					if (!lOp.startsWith("<") || lHigh < 0)
						throw new EDexiError(String.format("Error parsing \"%s\"", aStr));
					return new DexiIntSet(Values.IntSet(0, lHigh));
				}
				if (lTokens.size() == 1) {
					String lStr = lTokens.get(0).getStr();
					if (lStr.matches("[+-]?\\d+"))
						return new DexiIntSingle(ParseInt(lStr, aStr));
					return new DexiFltSingle(ParseFlt(lStr, aInvariant, aStr));
				}
				if (lTokenizer.getMemberDelimiters() > 0) {
					// Every item is value/membership, and items are separated by ";".
					ArrayList<double[]> lPairs = new ArrayList<double[]>();
					int lMax = -1;
					for (int t = 0; t < lTokens.size(); t += 4) {
						if (t + 2 >= lTokens.size() || !lTokens.get(t + 1).getStr().equals("/") || (t + 3 < lTokens.size() && !lTokens.get(t + 3).getStr().equals(";")))
							throw new EDexiError(String.format("Error parsing \"%s\"", aStr));
						int lVal = ParseInt(lTokens.get(t).getStr(), aStr);
						if (lVal < 0)
							throw new EDexiError(String.format("Error parsing \"%s\"", aStr));
						lPairs.add(new double[]{lVal, ParseFlt(lTokens.get(t + 2).getStr(), aInvariant, aStr)});
						lMax = Math.max(lMax, lVal);
					}
					double[] lDistr = new double[lMax + 1];
					for (double[] lPair : lPairs)
						lDistr[(int) lPair[0]] = lPair[1];
					return new DexiDistribution(0, lDistr);
				}
				// Items separated by ";", each an integer or an interval "low:high".
				TreeSet<Integer> lSet = new TreeSet<Integer>();
				int t = 0;
				while (t < lTokens.size()) {
					int lLow = ParseInt(lTokens.get(t).getStr(), aStr);
					int lHigh = lLow;
					t++;
					if (t < lTokens.size() && lTokens.get(t).getStr().equals(":")) {
						if (t + 1 >= lTokens.size())
							throw new EDexiError(String.format("Error parsing \"%s\"", aStr));
						lHigh = ParseInt(lTokens.get(t + 1).getStr(), aStr);
						t += 2;
					}
					if (t < lTokens.size()) {
						if (!lTokens.get(t).getStr().equals(";"))
							throw new EDexiError(String.format("Error parsing \"%s\"", aStr));
						t++;
					}
					for (int v = lLow; v <= lHigh; v++)
						lSet.add(v);
				}
				int[] lInts = new int[lSet.size()];
				int i = 0;
				for (Integer lInt : lSet)
					lInts[i++] = lInt;
				return new DexiIntSet(lInts);
			} catch (Throwable e) {
				throw rethrow(e);
			}
		}

		static int ParseInt(String aToken, String aStr) throws EDexiError {
			try {
				return Integer.parseInt(aToken.trim());
			} catch (NumberFormatException e) {
				throw new EDexiError(String.format("Error parsing \"%s\"", aStr));
			}
		}

		static double ParseFlt(String aToken, boolean aInvariant, String aStr) throws EDexiError {
			try {
				String lToken = aToken.trim();
				if (!aInvariant)
					lToken = lToken.replace(',', '.');
				return Double.parseDouble(lToken);
			} catch (NumberFormatException e) {
				throw new EDexiError(String.format("Error parsing \"%s\"", aStr));
			}
		}
	}

	/**
	 * aDecimals below 0 writes the shortest form.
	 */
	static String FltToString(double aValue, boolean aInvariant, int aDecimals) {
		return aDecimals < 0 ? Utils.FltToStr(aValue, aInvariant) : Utils.FltToStr(aValue, aDecimals, aInvariant);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
