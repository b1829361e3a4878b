package TorvaRa;

/**
 * Helpers on value sets (int arrays of scale value indices) and on int offsets.
 */
public class Values {
    public static int[] EmptySet() {
        return new int[0];
    }

    /**
     * The values from aLow to aHigh; empty when aHigh is below aLow.
     */
    public static int[] IntSet(int aLow, int aHigh) {
        return Utils.RangeArray(aHigh - aLow + 1, aLow, 1);
    }

    public static boolean IntSetMember(int[] aSet, int aValue) {
        if (aSet != null)
            for (int lValue : aSet)
                if (lValue == aValue) return true;
        return false;
    }

    /**
     * Lowest value of aSet; Integer.MAX_VALUE for an empty set.
     */
    public static int MinValue(int[] aSet) {
        int Result = Integer.MAX_VALUE;
        if (aSet != null)
            for (int lValue : aSet) Result = Math.min(Result, lValue);
        return Result;
    }

    /**
     * Highest value of aSet; Integer.MIN_VALUE for an empty set.
     */
    public static int MaxValue(int[] aSet) {
        int Result = Integer.MIN_VALUE;
        if (aSet != null)
            for (int lValue : aSet) Result = Math.max(Result, lValue);
        return Result;
    }

    /**
     * The values separated by the separator, e.g. "0;2"; null for a null set.
     */
    public static String IntSetToStr(int[] aSet) {
        if (aSet == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < aSet.length; i++) {
            if (i > 0) sb.append(Utils.getSeparator());
            sb.append(Utils.IntToStr(aSet[i]));
        }
        return sb.toString();
    }

    public static IntOffset IntOff(int aInt, double aOff) {
        IntOffset Result = new IntOffset();
        Result.Int = aInt;
        Result.Off = aOff;
        return Result;
    }

    /**
     * The single number an int offset stands for, Int + Off; NaN for null.
     */
    public static double FltSingle(IntOffset aIntOff) {
        return aIntOff == null ? Double.NaN : aIntOff.Int + aIntOff.Off;
    }

    /**
     * Int followed by its signed offset, e.g. "1+0.2" or "3-0.1"; only Int when the offset is 0;
     * null for null.
     */
    public static String IntOffToStr(IntOffset aIntOff, boolean aInvariant) {
        if (aIntOff == null) return null;
        String Result = Utils.IntToStr(aIntOff.Int);
        if (aIntOff.Off != 0) Result = Result + (aIntOff.Off > 0 ? "+" : "") + Utils.FltToStr(aIntOff.Off, aInvariant);
        return Result;
    }

    protected Values() {
    }
}
