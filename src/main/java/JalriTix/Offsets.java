/*
 * Helpers for class offset arrays: doubles indexed by class number, where NaN marks a class with
 * no offset. Defined is the single test for "has an offset", and Count, FirstIndex, IntOffAt and
 * the conversions all go through it. Offsets can be compacted into IntOffset pairs of class index
 * and offset, or turned back into a full array by IntToClassOffsets. FltToOffsets and the ValuesOf
 * overloads move between plain values and offsets. Each method is static, and the protected
 * constructor keeps instances from being made outside the package.
 */
package JalriTix;

import TorvaRa.IntOffset;
import TorvaRa.Utils;
import TorvaRa.Values;

import RemObjects.Elements.RTL.Consts;
import RemObjects.Elements.RTL.__Extensions;
import RemObjects.Elements.System.ArrayUtils;

public class Offsets {
  public static double[] NewClassOffsets(int aLength) {
    double[] Result = null;
    Result = Utils.NewFltArray(aLength, Consts.getNaN());
    return Result;
  }
  public static double[] NewClassOffsets(DexiAttribute aAtt) {
    double[] Result = null;
    // A missing attribute or scale yields null, not an empty array.
    if ((aAtt!=null ? aAtt.getScale() : null)==null
        || aAtt.getScale().getCount() < 0) {
      Result = null;
    } else {
      Result = NewClassOffsets(aAtt.getScale().getCount());
    }
    return Result;
  }
  public static int Count(double[] aOffs) {
    int Result = 0;
    Result = 0;
    {
      int lastIndex = (aOffs!=null ? aOffs.length : 0) - 1;
      int i = 0;
      if (i <= lastIndex) do {
        // Each index is counted once when its entry is not NaN, so [NaN,0.2,0.0] counts 2.
        if (Defined(aOffs, i)) {
          ++Result;
        }
      } while ( ! (++i == lastIndex + 1));
    }//for
    return Result;
  }
  public static boolean Defined(double[] aOffs, int aIdx) {
    boolean Result = false;
    // An out-of-range index or a null array counts as undefined rather than raising an exception.
    if (0 <= aIdx && aIdx < (aOffs!=null ? aOffs.length : 0)
        && !Consts.IsNaN(aOffs[aIdx])) {
      Result = true;
    } else {
      Result = false;
    }
    return Result;
  }
  public static IntOffset IntOffAt(double[] aOffs, int aIdx) {
    IntOffset Result = null;
    IntOffset lOffset = null;
    if (Defined(aOffs, aIdx)) {
      lOffset = Values.IntOff(aIdx, aOffs[aIdx]);
    } else {
      lOffset = null;
    }
    // A clone is returned, so callers never share the pair built here.
    Result = (lOffset == null ? null : lOffset.clone());
    return Result;
  }
  public static int FirstIndex(double[] aOffs) {
    int Result = 0;
    // -1 is returned when no entry is defined, including for null or empty input.
    Result = -1;
    {
      int lastIndex = (aOffs!=null ? aOffs.length : 0) - 1;
      int i = 0;
      if (i <= lastIndex) do {
        if (Defined(aOffs, i)) {
          Result = i;
          break;
        }
      } while ( ! (++i == lastIndex + 1));
    }//for
    return Result;
  }
  public static double SingleFloat(double[] aFlts) {
    double Result = 0.0;
    // The result is defined only for exactly one defined entry. [NaN,0.2,NaN] gives 0.2, while
    // zero or two defined entries give NaN.
    if (Count(aFlts) == 1) {
      Result = aFlts[FirstIndex(aFlts)];
    } else {
      Result = Consts.getNaN();
    }
    return Result;
  }
  public static double SingleOffset(double[] aOffs) {
    double Result = 0.0;
    Result = SingleFloat(aOffs);
    return Result;
  }
  public static double SingleValue(double[] aOffs) {
    double Result = 0.0;
    // This works like SingleFloat but returns the entry converted through ValueAt.
    if (Count(aOffs) == 1) {
      Result = ValueAt(aOffs, FirstIndex(aOffs));
    } else {
      Result = Consts.getNaN();
    }
    return Result;
  }
  public static double ValueAt(double[] aOffs, int aIdx) {
    double Result = 0.0;
    IntOffset lOffset = IntOffAt(aOffs, aIdx);
    if (lOffset == null) {
      Result = Consts.getNaN();
    } else {
      Result = Values.FltSingle(lOffset.clone());
    }
    return Result;
  }
  public static double[] ValuesOf(double[] aOffs) {
    double[] Result = null;
    // The result has the same length as aOffs. Undefined positions become NaN through ValueAt.
    Result = Utils.NewFltArray((aOffs!=null ? aOffs.length : 0), 0.0);
    {
      int lastIndex1 = (aOffs!=null ? aOffs.length : 0) - 1;
      int i = 0;
      if (i <= lastIndex1) do {
        Result[i] = ValueAt(aOffs, i);
      } while ( ! (++i == lastIndex1 + 1));
    }//for
    return Result;
  }
  public static double[] ValuesOf(int[] aInts, double[] aOffs) throws Throwable {
    double[] Result = null;
    // Both arrays must have the same length. A null array counts as length 0.
    if ((aInts!=null ? aInts.length : 0)!=(aOffs!=null ? aOffs.length : 0)) {
      throw new AssertionError("(length(aInts) = length(aOffs))");
    }
    Result = Utils.NewFltArray((aInts!=null ? aInts.length : 0), 0.0);
    {
      int lastIndex1 = (aInts!=null ? aInts.length : 0) - 1;
      int i = 0;
      if (i <= lastIndex1) do {
        // The integer and the offset are simply added: [1,2] with [0.5,-0.25] gives [1.5,1.75].
        Result[i] = aInts[i] + aOffs[i];
      } while ( ! (++i == lastIndex1 + 1));
    }//for
    return Result;
  }
  public static double[] ValuesOf(IntOffset[] aOffs) {
    double[] Result = null;
    Result = Utils.NewFltArray((aOffs!=null ? aOffs.length : 0), 0.0);
    {
      int lastIndex1 = (aOffs!=null ? aOffs.length : 0) - 1;
      int i = 0;
      if (i <= lastIndex1) do {
        Result[i] = Values.FltSingle((aOffs[i]==null ? null : aOffs[i].clone()));
      } while ( ! (++i == lastIndex1 + 1));
    }//for
    return Result;
  }
  public static IntOffset[] ClassToIntOffsets(double[] aOffs) {
    IntOffset[] Result = null;
    final int lCount = Count(aOffs);
    // The array is sized to the defined count, so the loop below fills every slot.
    Result = new IntOffset[lCount];
    ArrayUtils.fill(Result, new IntOffset());
    int x = 0;
    {
      int lastIndex1 = (aOffs!=null ? aOffs.length : 0) - 1;
      int i = 0;
      if (i <= lastIndex1) do {
        if (Defined(aOffs, i)) {
          // x advances only on defined entries, so [NaN,0.3,NaN,-0.1] packs to (1,0.3),(3,-0.1).
          Result[x] = IntOffAt(aOffs, i);
          ++x;
        }
      } while ( ! (++i == lastIndex1 + 1));
    }//for
    return Result;
  }
  public static IntOffset[] IntOffsets(int[] aInts, double[] aFlts) {
    IntOffset[] Result = null;
    Result = new IntOffset[(aInts!=null ? aInts.length : 0)];
    ArrayUtils.fill(Result, new IntOffset());
    {
      int lastIndex1 = (aInts!=null ? aInts.length : 0) - 1;
      int i = 0;
      if (i <= lastIndex1) do {
        Result[i].Int = aInts[i];
        // Positions beyond the end of aFlts get offset 0.0.
        Result[i].Off = (0 <= i && i < (aFlts!=null ? aFlts.length : 0)) ? aFlts[i] : 0.0;
      } while ( ! (++i == lastIndex1 + 1));
    }//for
    return Result;
  }
  public static double[] FltToOffsets(double[] aFlts) {
    double[] Result = null;
    Result = NewClassOffsets((aFlts!=null ? aFlts.length : 0));
    {
      int lastIndex = (aFlts!=null ? aFlts.length : 0) - 1;
      int i = 0;
      if (i <= lastIndex) do {
        if (Defined(aFlts, i)) {
          // A value minus its class index gives the offset: [0.2,1.5,NaN] becomes [0.2,0.5,NaN].
          Result[i] = aFlts[i] - i;
        }
      } while ( ! (++i == lastIndex + 1));
    }//for
    return Result;
  }
  public static double[] IntToClassOffsets(IntOffset[] aOffs, int aLength) {
    double[] Result = null;
    // Classes with no pair stay NaN.
    Result = NewClassOffsets(aLength);
    if (aOffs != null) {
      for (final IntOffset aResultItem : aOffs) {
        final IntOffset lOff = aResultItem.clone();
        // Each Int must lie in 0..aLength-1, or the array store throws. A later pair with the same
        // Int overwrites an earlier one.
        Result[lOff.Int] = lOff.Off;
      }
    }//for
    return Result;
  }
  public static String IntOffsetsToStr(IntOffset[] aOffs, boolean aInvariant) {
    String Result = null;
    final StringBuilder sb = new StringBuilder();
    {
      int lastIndex = (aOffs!=null ? aOffs.length : 0) - 1;
      int i = 0;
      if (i <= lastIndex) do {
        final String value = Values.IntOffToStr((aOffs[i]==null ? null : aOffs[i].clone()), aInvariant);
        // A null string adds nothing, but the separator is still written, so item positions stay
        // countable.
        if (!RemObjects.Elements.RTL.String.op_Equality(value, null)) {
          sb.append(value);
        }
        if (i < (aOffs!=null ? aOffs.length : 0) - 1) {
          sb.append(Utils.getSeparator());
        }
      } while ( ! (++i == lastIndex + 1));
    }//for
    Result = __Extensions.ToString(sb);
    return Result;
  }
  protected Offsets() {
  }
}
