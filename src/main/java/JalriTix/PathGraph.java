package JalriTix;

import java.util.ArrayList;

/**
 * Square graph over named dimensions: element [i][j] is the weight of the edge from dimension i
 * to dimension j, null when there is no edge. Indices, when set, tell for each dimension which
 * dimension of a source graph it stands for (-1: none).
 */
public class PathGraph {
    int fCount;
    ArrayList<String> fDimensions;
    int[] fIndices;
    Integer[][] fRows;

    /** A row of aCount elements, each aValue. */
    public static Integer[] NewGraphRow(int aCount, Integer aValue) {
        Integer[] Result = new Integer[aCount];
        for (int i = 0; i < aCount; i++)
            Result[i] = aValue;
        return Result;
    }

    /** aCount dimensions named by aDimensions, every element aValue. */
    public PathGraph(int aCount, ArrayList<String> aDimensions, Integer aValue) {
        fCount = aCount;
        fDimensions = aDimensions;
        fRows = new Integer[aCount][];
        for (int i = 0; i < aCount; i++)
            fRows[i] = NewGraphRow(aCount, aValue);
    }

    public int getCount() {
        return fCount;
    }

    public ArrayList<String> getDimensions() {
        return fDimensions;
    }

    public void setDimensions(ArrayList<String> aValue) {
        fDimensions = aValue;
    }

    public int[] getIndices() {
        return fIndices;
    }

    public void setIndices(int[] aValue) {
        fIndices = aValue;
    }

    public Integer[] getRow(int aIdx) {
        return fRows[aIdx];
    }

    public void setRow(int aIdx, Integer[] aValue) {
        fRows[aIdx] = aValue;
    }

    public void setElement(int aIdx1, int aIdx2, Integer aValue) {
        fRows[aIdx1][aIdx2] = aValue;
    }
}
