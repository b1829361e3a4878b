package TorvaRa;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helpers on arrays, strings, numbers and index lists.
 */
public class Utils {
    /**
     * Separates the items of a list written as text, e.g. "1;3" (the list delimiter of values).
     */
    static final char Separator = ';';

    public static char getSeparator() {
        return Separator;
    }

    // ----- arrays -----

    public static int[] NewIntArray(int aLength, int aValue) {
        int[] Result = new int[Math.max(aLength, 0)];
        java.util.Arrays.fill(Result, aValue);
        return Result;
    }

    public static double[] NewFltArray(int aLength, double aValue) {
        double[] Result = new double[Math.max(aLength, 0)];
        java.util.Arrays.fill(Result, aValue);
        return Result;
    }

    /**
     * Copies aCount elements from index aIdx on; a negative aCount copies to the end. A null array
     * gives null.
     */
    public static int[] CopyIntArray(int[] aArray, int aIdx, int aCount) {
        if (aArray == null) return null;
        int lEnd = aCount < 0 ? aArray.length : Math.min(aIdx + aCount, aArray.length);
        int[] Result = NewIntArray(lEnd - aIdx, 0);
        System.arraycopy(aArray, aIdx, Result, 0, Result.length);
        return Result;
    }

    /**
     * aArr1 followed by aArr2; a null array counts as empty.
     */
    public static int[] ConcatenateIntArrays(int[] aArr1, int[] aArr2) {
        int lLen1 = aArr1 == null ? 0 : aArr1.length;
        int lLen2 = aArr2 == null ? 0 : aArr2.length;
        int[] Result = new int[lLen1 + lLen2];
        if (lLen1 > 0) System.arraycopy(aArr1, 0, Result, 0, lLen1);
        if (lLen2 > 0) System.arraycopy(aArr2, 0, Result, lLen1, lLen2);
        return Result;
    }

    /**
     * aCount numbers: aStart, aStart + aStep, aStart + 2 * aStep, ...
     */
    public static int[] RangeArray(int aCount, int aStart, int aStep) {
        int[] Result = NewIntArray(aCount, 0);
        for (int i = 0; i < Result.length; i++) Result[i] = aStart + i * aStep;
        return Result;
    }

    /**
     * Equal lengths and equal elements; a null array equals an empty one.
     */
    public static boolean IntArrayEq(int[] aArr1, int[] aArr2) {
        int lLen1 = aArr1 == null ? 0 : aArr1.length;
        int lLen2 = aArr2 == null ? 0 : aArr2.length;
        if (lLen1 != lLen2) return false;
        for (int i = 0; i < lLen1; i++)
            if (aArr1[i] != aArr2[i]) return false;
        return true;
    }

    public static boolean BothNil(Object aObj1, Object aObj2) {
        return aObj1 == null && aObj2 == null;
    }

    public static boolean BothNonNil(Object aObj1, Object aObj2) {
        return aObj1 != null && aObj2 != null;
    }

    // ----- lists -----

    /**
     * Moves the item at aFrom to position aTo; the items between shift by one. Nothing moves when
     * aTo is outside the list.
     */
    public static <T> void MoveList(List<T> aList, int aFrom, int aTo) {
        if (aFrom == aTo || aTo < 0 || aTo >= aList.size()) return;
        T lItem = aList.remove(aFrom);
        aList.add(aTo, lItem);
    }

    /**
     * Same length and the same objects at each position. Two null lists are equal.
     */
    public static <T> boolean EqualLists(List<T> aList1, List<T> aList2) {
        if (aList1 == null || aList2 == null) return aList1 == aList2;
        if (aList1.size() != aList2.size()) return false;
        for (int i = 0; i < aList1.size(); i++)
            if (aList1.get(i) != aList2.get(i)) return false;
        return true;
    }

    // ----- index renumbering, as items are inserted, deleted, moved and exchanged -----

    /**
     * Index of item aIdx after an item was inserted at aIns: items at aIns and after move up.
     */
    public static int InsertIndex(int aIdx, int aIns) {
        return aIdx >= aIns ? aIdx + 1 : aIdx;
    }

    /**
     * Index of item aIdx after item aDel was deleted: items after aDel move down. The caller
     * decides what becomes of aIdx = aDel itself.
     */
    public static int DeleteIndex(int aIdx, int aDel) {
        return aIdx > aDel ? aIdx - 1 : aIdx;
    }

    /**
     * Index of item aIdx after the item at aFrom was moved to aTo.
     */
    public static int MoveIndex(int aIdx, int aFrom, int aTo) {
        int Result = aIdx;
        if (aIdx == aFrom) Result = aTo;
        else if (aFrom < aIdx && aIdx <= aTo) Result = aIdx - 1;
        else if (aTo <= aIdx && aIdx < aFrom) Result = aIdx + 1;
        return Result;
    }

    /**
     * Index of item aIdx after the items at aIdx1 and aIdx2 were exchanged.
     */
    public static int ExchangeIndex(int aIdx, int aIdx1, int aIdx2) {
        int Result = aIdx;
        if (aIdx == aIdx1) Result = aIdx2;
        else if (aIdx == aIdx2) Result = aIdx1;
        return Result;
    }

    // ----- strings -----

    /**
     * aCount copies of aCh; none when aCount is not positive.
     */
    public static String ChStr(int aCount, char aCh) {
        return aCount <= 0 ? "" : String.valueOf(aCh).repeat(aCount);
    }

    /**
     * aCount copies of aStr; none when aCount is not positive.
     */
    public static String ChString(int aCount, String aStr) {
        return aCount <= 0 || aStr == null ? "" : aStr.repeat(aCount);
    }

    /**
     * The characters of aStr from index aFrom to index aTo, both included, within the string's
     * bounds; empty when aTo is before aFrom.
     */
    public static String CopyFromTo(String aStr, int aFrom, int aTo) {
        int lFrom = Math.max(aFrom, 0);
        int lTo = Math.min(aTo, aStr.length() - 1);
        return lTo < lFrom ? "" : aStr.substring(lFrom, lTo + 1);
    }

    /**
     * aStr made exactly aLength characters long: filled with aCh on the right, or cut.
     */
    public static String PadTo(String aStr, int aLength, char aCh) {
        String Result = aStr == null ? "" : aStr;
        if (Result.length() < aLength) Result = Result + ChStr(aLength - Result.length(), aCh);
        else if (Result.length() > aLength) Result = Result.substring(0, Math.max(aLength, 0));
        return Result;
    }

    // ----- numbers to and from text -----

    public static String IntToStr(int aInt) {
        return Integer.toString(aInt);
    }

    /**
     * Shortest plain form, e.g. 10.5 gives "10.5" and 12.0 gives "12". aInvariant writes '.' as
     * the decimal point, else the current locale's one.
     */
    public static String FltToStr(double aFlt, boolean aInvariant) {
        String Result;
        if (Double.isNaN(aFlt) || Double.isInfinite(aFlt)) Result = Double.toString(aFlt);
        else Result = BigDecimal.valueOf(aFlt).stripTrailingZeros().toPlainString();
        return Localized(Result, aInvariant);
    }

    /**
     * Fixed form with aDecimals decimals, e.g. 0.5 and 2 decimals give "0.50".
     */
    public static String FltToStr(double aFlt, int aDecimals, boolean aInvariant) {
        return Localized(String.format(Locale.ROOT, "%." + Math.max(aDecimals, 0) + "f", aFlt), aInvariant);
    }

    static char DecimalSeparator() {
        return DecimalFormatSymbols.getInstance().getDecimalSeparator();
    }

    static String Localized(String aStr, boolean aInvariant) {
        return aInvariant ? aStr : aStr.replace('.', DecimalSeparator());
    }

    /**
     * Throws EConvertError when aStr is no integer.
     */
    public static int StrToInt(String aStr) {
        try {
            return Integer.parseInt(aStr == null ? "" : aStr.trim());
        } catch (NumberFormatException e) {
            throw rethrow(new EConvertError(String.format("\"%s\" is not a valid integer value", aStr)));
        }
    }

    /**
     * aInvariant reads '.' as the decimal point, else the current locale's one. Throws
     * EConvertError when aStr is no number.
     */
    public static double StrToFlt(String aStr, boolean aInvariant) {
        String lStr = aStr == null ? "" : aStr.trim();
        if (!aInvariant) lStr = lStr.replace(DecimalSeparator(), '.');
        try {
            return new BigDecimal(lStr).doubleValue();
        } catch (NumberFormatException e) {
            throw rethrow(new EConvertError(String.format("\"%s\" is not a valid floating point value", aStr)));
        }
    }

    static ArrayList<String> SplitList(String aStr) {
        ArrayList<String> Result = new ArrayList<String>();
        if (aStr == null || aStr.trim().isEmpty()) return Result;
        for (String lItem : aStr.split(String.valueOf(Separator), -1)) Result.add(lItem);
        return Result;
    }

    /**
     * Integers separated by the separator, e.g. "1;3"; empty text gives an empty array.
     */
    public static int[] StrToIntArray(String aStr) {
        ArrayList<String> lItems = SplitList(aStr);
        int[] Result = NewIntArray(lItems.size(), 0);
        for (int i = 0; i < Result.length; i++) Result[i] = StrToInt(lItems.get(i));
        return Result;
    }

    /**
     * Numbers separated by the separator, e.g. "0.2;0.8"; empty text gives an empty array.
     */
    public static double[] StrToFltArray(String aStr, boolean aInvariant) {
        ArrayList<String> lItems = SplitList(aStr);
        double[] Result = NewFltArray(lItems.size(), 0.0);
        for (int i = 0; i < Result.length; i++) Result[i] = StrToFlt(lItems.get(i), aInvariant);
        return Result;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable aThrown) throws T {
        throw (T) aThrown;
    }

    protected Utils() {
    }
}
