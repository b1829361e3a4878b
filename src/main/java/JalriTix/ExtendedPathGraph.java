/*
 * Builds a path graph extended by two bound nodes. The constructor picks the dimensions given by
 * aIndices from a source graph, or all of them when aIndices is null. It puts a lower node "L"
 * before them and an upper node "U" after them, and records index -1 for both bounds. Rows come
 * from ExtendedGraphRow, bracketed by L and U columns that carry -aDim and aDim.
 */
package JalriTix;

import TorvaRa.Utils;

import RemObjects.Elements.RTL.List;

import java.util.ArrayList;

public class ExtendedPathGraph extends PathGraph {
  /**
   * Returns a row two longer than aIndices: -aDim, then aRow reordered by aIndices, then aDim.
   * Example: aRow [0,3,5], aIndices [2,0], aDim 10 gives [-10,5,0,10]. With null aIndices the
   * result is [-aDim, aDim] and aRow is never read.
   */
  public static Integer[] ExtendedGraphRow(Integer[] aRow, int aDim, int[] aIndices) {
    Integer[] Result = null;
    Result = PathGraph.NewGraphRow((aIndices!=null ? aIndices.length : 0) + 2, null);
    Result[0] = -aDim;
    {
      int lastIndex1 = (aIndices!=null ? aIndices.length : 0) - 1;
      int i = 0;
      if (i <= lastIndex1) do {
        Result[i + 1] = aRow[aIndices[i]];
      } while ( ! (++i == lastIndex1 + 1));
    }//for
    Result[(Result!=null ? Result.length : 0) - 1] = aDim;
    return Result;
  }
  public ExtendedPathGraph(PathGraph aGraph, int aDim, int[] aIndices) {
    // without indices all dimensions of aGraph are taken, so the size is its count plus the two bounds
    super((aIndices!=null ? aIndices.length : aGraph.getCount()) + 2, null, null);
    // From here on aIndices is non-null, so every later loop covers the full chosen set.
    if (aIndices==null) {
      aIndices = Utils.RangeArray(aGraph.getCount(), 0, 1);
    }
    final ArrayList<String> lDimensions = new ArrayList<String>();
    lDimensions.add("L");
    {
      int lastIndex2 = (aIndices!=null ? aIndices.length : 0) - 1;
      int i = 0;
      if (i <= lastIndex2) do {
        lDimensions.add(List.getItem__$mapped__(aGraph.getDimensions(), aIndices[i]));
      } while ( ! (++i == lastIndex2 + 1));
    }//for
    lDimensions.add("U");
    this.setDimensions(lDimensions);
    // The -1 entries at both ends mark L and U as having no source dimension, which keeps indices
    // aligned with the dimension list.
    int[] lIndices = Utils.ConcatenateIntArrays(new int[] {-1}, aIndices);
    lIndices = Utils.ConcatenateIntArrays(lIndices, new int[] {-1});
    this.setIndices(lIndices);
    this.setRow(0, PathGraph.NewGraphRow(this.getCount(), aDim));
    this.setElement(0, 0, 0);  // zero diagonal
    {
      int lastIndex3 = (aIndices!=null ? aIndices.length : 0) - 1;
      int i2 = 0;
      if (i2 <= lastIndex3) do {
        // Row i2+1 belongs to source dimension aIndices[i2], and its columns are reordered the
        // same way as the rows.
        this.setRow(i2 + 1, ExtendedGraphRow(aGraph.getRow(aIndices[i2]), aDim, aIndices));
      } while ( ! (++i2 == lastIndex3 + 1));
    }//for
    this.setRow(this.getCount() - 1, PathGraph.NewGraphRow(this.getCount(), -aDim));
    this.setElement(this.getCount() - 1, this.getCount() - 1, 0);  // zero diagonal
  }
}
