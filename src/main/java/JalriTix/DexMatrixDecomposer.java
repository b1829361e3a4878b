/*
 * Groups every (aArg1 value, aArg2 value) pair of a function's decomposition matrix into classes
 * of pairs whose cells hold equal value vectors. The constructor builds the matrix and the
 * grouping. ClassOf then maps a pair to the index of its class.
 */
package JalriTix;

import TorvaRa.Utils;

import RemObjects.Elements.RTL.List;

import java.util.ArrayList;

public class DexMatrixDecomposer {
	DecompositionMatrix fMatrix;
	ArrayList<ArrayList<int[]>> fDecomposition;

	public DexMatrixDecomposer(DexiTabularFunction aFunct, int aArg1, int aArg2) throws Throwable {
		super();
		fMatrix = new DecompositionMatrix(aFunct, aArg1, aArg2);
		Decompose();
	}

	public void Decompose() {
		fDecomposition = new ArrayList<ArrayList<int[]>>();
		// Pairs are queued in row-major order, so each class lists its pairs in that order, and
		// classes are numbered by their first pair.
		ArrayList<int[]> lIndices = (ArrayList<int[]>) List.$New__withCapacity(fMatrix.getLen1() * fMatrix.getLen2());
		for (int x1 = 0, __end = fMatrix.getLen1() - 1; x1 <= __end; x1++)
			for (int x2 = 0, __end2 = fMatrix.getLen2() - 1; x2 <= __end2; x2++)
			{
				int[] lPairItem = {x1, x2};
				lIndices.add(lPairItem);
			}
		// group all index pairs with equal value vectors into classes
		while (lIndices.size() > 0)
		{
			ArrayList<Integer> lToRemove = (ArrayList<Integer>) List.$New__withCapacity(lIndices.size());
			ArrayList<int[]> lNewClass = new ArrayList<int[]>();
			int[] lFirstItem = List.getItem__$mapped__(lIndices, 0);
			lNewClass.add(lFirstItem);
			Integer lFirstIdx = 0;
			lToRemove.add(lFirstIdx);
			// Every remaining pair is compared with the class's first pair only, and each match is
			// gathered into the new class.
			for (int k = 1, __end = lIndices.size() - 1; k <= __end; k++)
				if (DecompositionMatrix.CompareValues(fMatrix.getValues(List.getItem__$mapped__(lIndices, 0)), fMatrix.getValues(List.getItem__$mapped__(lIndices, k))))
				{
					int[] lMatchItem = List.getItem__$mapped__(lIndices, k);
					lNewClass.add(lMatchItem);
					Integer lMatchIdx = k;
					lToRemove.add(lMatchIdx);
				}
			fDecomposition.add(lNewClass);
			// remove from the back so that earlier indices stay valid
			for (int r = lToRemove.size() - 1, __end3 = 0; r >= __end3; r--)
			{
				Integer lRemIdx = List.getItem__$mapped__(lToRemove, r);
				int lLastRem = lRemIdx != null ? lRemIdx.intValue() : 0;
				// Entries in lToRemove rise from 0, so walking them backwards keeps each pending
				// index pointing at the right pair.
				lIndices.remove(lLastRem);
			}
		}
	}

	/**
	 * Matches pairs by content, not by reference, and returns -1 when no class holds aPair.
	 */
	public int ClassOf(int[] aPair) {
		int Result = 0;
		Result = -1;
		for (int c = 0, __end = getCount() - 1; c <= __end; c++)
		{
			ArrayList<int[]> lPairs = List.getItem__$mapped__(getDecomposition(), c);
			for (int p = 0, __end2 = lPairs.size() - 1; p <= __end2; p++)
			{
				int[] lPair = List.getItem__$mapped__(lPairs, p);
				if (Utils.IntArrayEq(aPair, lPair))
				{
					Result = c;
					return Result;
				}
			}
		}
		return Result;
	}

	public DecompositionMatrix getMatrix() {
		return fMatrix;
	}

	public ArrayList<ArrayList<int[]>> getDecomposition() {
		return fDecomposition;
	}

	public int getCount() {
		return fDecomposition.size();
	}
}
