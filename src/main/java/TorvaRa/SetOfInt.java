package TorvaRa;

import java.util.TreeSet;

/**
 * A set of integers, e.g. the indices of selected alternatives, kept in ascending order.
 */
public class SetOfInt {
    TreeSet<Integer> fInts;

    public SetOfInt() {
        super();
        fInts = new TreeSet<Integer>();
    }

    /**
     * A copy of aSet with a collection of its own.
     */
    public SetOfInt(SetOfInt aSet) {
        this();
        if (aSet != null) fInts.addAll(aSet.fInts);
    }

    public void Include(int aInt) {
        fInts.add(aInt);
    }

    /**
     * The members in ascending order.
     */
    public int[] getInts() {
        int[] Result = new int[fInts.size()];
        int i = 0;
        for (int lInt : fInts) Result[i++] = lInt;
        return Result;
    }
}
