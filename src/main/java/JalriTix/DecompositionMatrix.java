/*
 * Rearranges the rule values of a tabular function into a three-level array: the first two indices
 * are the values of two chosen arguments, and the third is the position of the other arguments'
 * value combination. The constructor checks its inputs and allocates fLen1 × fLen2 cells of
 * fLenVal slots each. It then calls Decompose, which walks every rule once and stores its value in
 * its slot. ReduceVector drops the two chosen positions from a full argument vector. CompareValues
 * tests whether two cells hold equal value vectors.
 */
package JalriTix;

import TorvaRa.Utils;
import TorvaRa.Vectors;

public class DecompositionMatrix {
	DexiTabularFunction fFunct;
	//!< The function we want to decompose
	int fArg1;
	//!< The first argument to decompose the table on
	int fArg2;
	//!< The second argument to decompose the table on
	int fLen1;
	//!< Number of values for fArg1
	int fLen2;
	//!< Number of values for fArg2
	int fLenVal;
	//!< Number of rules for each (val1, val2)-pair
	DexiValue[][][] fMatrix;
	/**
	 * Passed unchanged to DexiValue.CompareWith whenever CompareValues compares two non-null
	 * entries.
	 */
	public static final int CompareMethod = 2;

	public DexiValue[] getValues(int aArgIdx1, int aArgIdx2) {
		DexiValue[] Result = null;
		Result = fMatrix[aArgIdx1][aArgIdx2];
		return Result;
	}

	/**
	 * Takes an (aArg1 value, aArg2 value) pair, the form that DexMatrixDecomposer stores, and
	 * throws AssertionError for any other length.
	 */
	public DexiValue[] getValues(int[] aArgs) {
		try {
			DexiValue[] Result = null;
			if ((aArgs != null ? aArgs.length : 0) != 2)
				throw new AssertionError("(length(aArgs) = 2)");
			Result = getValues(aArgs[0], aArgs[1]);
			return Result;
		} catch (Throwable e) {
			// The generic rethrow lets a caught Throwable pass through unchanged without a throws
			// clause on this method.
			throw rethrow(e);
		}
	}

	public DexiValue getValue(int aArgIdx1, int aArgIdx2, int aValIdx) {
		DexiValue Result = null;
		Result = getValues(aArgIdx1, aArgIdx2)[aValIdx];
		return Result;
	}

	protected void SetValue(int aArgIdx1, int aArgIdx2, int aValIdx, DexiValue aValue) {
		fMatrix[aArgIdx1][aArgIdx2][aValIdx] = aValue;
	}

	protected void Decompose() throws Throwable {
		int lRestArgs = fFunct.getArgCount() - 2;
		int[] lLow = Utils.NewIntArray(lRestArgs, 0);
		// Holds the highest value index of every argument, so after reduction it is the upper
		// corner of the enumeration box for the remaining arguments.
		int[] lAllHigh = Utils.NewIntArray(fFunct.getArgCount(), 0);
		for (int i = 0, __end = (lAllHigh != null ? lAllHigh.length : 0) - 1; i <= __end; i++)
			lAllHigh[i] = fFunct.getArgValCount(i) - 1;
		int[] lHigh = ReduceVector(lAllHigh);
		Vectors lVectors = new Vectors(lLow, lHigh);
		for (int r = 0, __end = fFunct.getCount() - 1; r <= __end; r++) // enumerate the rules
		{
			int[] lAllArgs = fFunct.getArgValues(r);
			int[] lArgs = ReduceVector(lAllArgs);
			// The slot inside a cell is the position of the remaining arguments' vector among
			// those enumerated by lVectors. Its bounds run from all zeros to each argument's
			// highest value index.
			int lIndex = lVectors.IndexOf(lArgs);
			int lIdx1 = lAllArgs[fArg1];
			int lIdx2 = lAllArgs[fArg2];
			// A rule that shares all three coordinates with an earlier rule overwrites that rule's
			// value.
			SetValue(lIdx1, lIdx2, lIndex, fFunct.getRuleValue(r));
		}
	}

	/**
	 * Returns true only if both arrays have the same length and each position holds either two
	 * nulls or two values that compare as CompareEqual. Two null arrays count as length 0 and so
	 * are equal.
	 */
	public static boolean CompareValues(DexiValue[] aValues1, DexiValue[] aValues2) {
		boolean Result = false;
		DexiValue lVal1;
		DexiValue lVal2;

		Result = false;
		if ((aValues1 != null ? aValues1.length : 0) != (aValues2 != null ? aValues2.length : 0))
			return Result;
		for (int idx = 0, __end = (aValues2 != null ? aValues2.length : 0) - 1; idx <= __end; idx++)
		{
			lVal1 = aValues1[idx];
			lVal2 = aValues2[idx];
			if (!Utils.BothNil(lVal1, lVal2))
				if (!Utils.BothNonNil(lVal1, lVal2))
					return Result;
				else if (lVal1.CompareWith(lVal2, CompareMethod) != DexiValue.CompareEqual)
					return Result;
		}
		Result = true;
		return Result;
	}

	public DecompositionMatrix(DexiTabularFunction aFunct, int aArg1, int aArg2) throws Throwable {
		super();
		if (aFunct == null)
			throw new AssertionError("(aFunct <> nil)");
		if (aFunct.getArgCount() <= 2)
			throw new AssertionError("(aFunct.ArgCount > 2)");
		if (aArg1 == aArg2)
			throw new AssertionError("(aArg1 <> aArg2)");
		if (!(0 <= aArg1 && aArg1 < aFunct.getArgCount()))
			throw new AssertionError("0 <= aArg1 < aFunct.ArgCount");
		if (!(0 <= aArg2 && aArg2 < aFunct.getArgCount()))
			throw new AssertionError("0 <= aArg2 < aFunct.ArgCount");
		fFunct = aFunct;
		fArg1 = aArg1;
		fArg2 = aArg2;
		fLen1 = fFunct.getArgValCount(fArg1);
		fLen2 = fFunct.getArgValCount(fArg2);
		// Integer division that assumes the function lists every argument combination. For
		// example, three arguments with 2, 3 and 4 values give 24 rules; splitting on arguments 0
		// and 2 gives 24/2/4 = 3 slots per cell.
		fLenVal = fFunct.getCount() / fLen1 / fLen2;
		fMatrix = new DexiValue[fLen1][][];
		for (int i = 0, __end = fMatrix.length - 1; i <= __end; i++)
		{
			DexiValue[][] lArray = new DexiValue[fLen2][];
			fMatrix[i] = lArray;
			for (int j = 0, __end2 = lArray.length - 1; j <= __end2; j++)
				lArray[j] = new DexiValue[fLenVal];
		}
		// The matrix must be fully allocated before this call, because Decompose writes into every
		// cell.
		Decompose();
	}

	/**
	 * Keeps the order of the other entries. For example, (a, b, c, d) with fArg1 = 1 and fArg2 = 3
	 * becomes (a, c).
	 */
	public int[] ReduceVector(int[] aVec) throws Throwable {
		int[] Result = null;
		if ((aVec != null ? aVec.length : 0) != fFunct.getArgCount())
			throw new AssertionError("(length(aVec) = fFunct.ArgCount)");
		Result = Utils.NewIntArray(fFunct.getArgCount() - 2, 0);
		int o = 0;
		for (int idx = 0, __end = (aVec != null ? aVec.length : 0) - 1; idx <= __end; idx++)
			if (idx != fArg1 && idx != fArg2)
			{
				Result[o] = aVec[idx];
				o++;
			}
		return Result;
	}

	public DexiAttribute getAttribute() {
		return fFunct.getAttribute();
	}

	public DexiTabularFunction getFunct() {
		return fFunct;
	}

	public int getArg1() {
		return fArg1;
	}

	public int getArg2() {
		return fArg2;
	}

	public int getLen1() {
		return fLen1;
	}

	public int getLen2() {
		return fLen2;
	}

	public int getLenVal() {
		return fLenVal;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
