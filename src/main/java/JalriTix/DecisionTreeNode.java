package JalriTix;

import TorvaRa.Utils;

import RemObjects.Elements.RTL.List;

import java.util.ArrayList;

/**
 * A node of a decision tree. fSubtrees is created empty by the constructor, and a node with no
 * subtrees is a leaf.
 */
public class DecisionTreeNode {

	DexiAttribute fSplitOn;
	//!< Attribute this node was split on. Ignore if this is a leaf node
	int fAttIndex;
	//!< Index of this node in its parent's fSubtrees
	int[] fAttValues;
	//!< Values of fSplitOn covered by this node
	DexiValue fClassValue;
	//!< If well defined, the class value of this node (only leaf nodes have non-nil class value)
	int[] fRules;
	//!< Rules covered by this node
	double[] fGains;
	//!< Information gain for each available split from this node
	ArrayList<DecisionTreeNode> fSubtrees;
	//!< Subtrees, if this is not a leaf node



	public static boolean EqualSubtrees(DecisionTreeNode aNode1, DecisionTreeNode aNode2) {
		boolean Result = false;
		Result = true;
		// Identical references, including both null, count as equal.
		if (aNode1 == aNode2)
			return Result;
		// Subtrees are compared by count, split attribute (same reference), class value and then
		// child by child, in order.
		if (aNode1.getCount() != aNode2.getCount())
		{
			Result = false;
			return Result;
		}
		if (aNode1.getSplitOn() != aNode2.getSplitOn())
		{
			Result = false;
			return Result;
		}
		if (!DexiValue.MetaClass.Instance.ValuesAreEqual(aNode1.getClassValue(), aNode2.getClassValue()))
		{
			Result = false;
			return Result;
		}
		for (int i = 0, __end = aNode1.getCount() - 1; i <= __end; i++)
			if (!EqualSubtrees(aNode1.getSubtree(i), aNode2.getSubtree(i)))
			{
				Result = false;
				return Result;
			}

		return Result;
	}

	public void AddSubtree(DecisionTreeNode aNode) {
		fSubtrees.add(aNode);
	}

	public int BestGain() {
		int Result = 0;

		// Returns -1 when there are no gains, including when fGains is null.
		if (((fGains != null ? fGains.length : 0) == 0))
		{
			Result = -1;
			return Result;
		}

		Result = 0;
		// Only a strictly greater gain replaces the current best, so ties keep the lowest index.
		for (int i = 1, __end = (fGains != null ? fGains.length : 0) - 1; i <= __end; i++)
			if (!(fGains[i] <= fGains[Result]))
				Result = i;

		return Result;
	}

	public void MergeSubtrees() {
		// getCount() is re-read on every pass because removals shrink the list. x2 advances only
		// when nothing is removed, since removing x2 shifts the next subtree into that slot.
		for (int x1 = 0; x1 < getCount() - 1; x1++)
			for (int x2 = x1 + 1; x2 < getCount(); )
				if (EqualSubtrees(getSubtree(x1), getSubtree(x2)))
				{
					// The surviving subtree x1 takes x2's values appended to its own. For example,
					// subtrees with values [0], [1], [2] where the first and third are equal end
					// as [0, 2] and [1].
					getSubtree(x1).setAttValues(Utils.ConcatenateIntArrays(getSubtree(x1).getAttValues(), getSubtree(x2).getAttValues())); // merge
					fSubtrees.remove(x2);
				}
				else
					x2++;
	}

	public DecisionTreeNode(int[] aRules) {
		fRules = aRules;
		fSubtrees = new ArrayList<DecisionTreeNode>();
		fClassValue = null;
	}

	public DexiAttribute getSplitOn() {
		return fSplitOn;
	}

	public void setSplitOn(DexiAttribute value) {
		fSplitOn = value;
	}

	public int getAttIndex() {
		return fAttIndex;
	}

	public void setAttIndex(int value) {
		fAttIndex = value;
	}

	public int[] getAttValues() {
		return fAttValues;
	}

	public void setAttValues(int[] value) {
		fAttValues = value;
	}

	public DexiValue getClassValue() {
		return fClassValue;
	}

	public void setClassValue(DexiValue value) {
		fClassValue = value;
	}

	public int[] getRules() {
		return fRules;
	}

	public double[] getGains() {
		return fGains;
	}

	public void setGains(double[] value) {
		fGains = value;
	}

	public int getCount() {
		return (fSubtrees == null ? 0 : fSubtrees.size());
	}

	public DecisionTreeNode getSubtree(int aIdx) {
		return List.getItem__$mapped__(fSubtrees, aIdx);
	}
}
