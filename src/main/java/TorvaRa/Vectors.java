package TorvaRa;

/**
 * Enumerates every int vector between a low and a high vector (both included), the last
 * component changing fastest: low {0, 0} and high {2, 1} give {0,0}, {0,1}, {1,0}, {1,1}, {2,0},
 * {2,1}.
 */
public class Vectors {
    int[] fLow;
    int[] fHigh;
    int[] fVector;

    public Vectors(int[] aLow, int[] aHigh) {
        super();
        fLow = Utils.CopyIntArray(aLow, 0, -1);
        fHigh = Utils.CopyIntArray(aHigh, 0, -1);
        First();
    }

    /**
     * Number of vectors; 0 when some high component is below its low one.
     */
    public int getCount() {
        int Result = 1;
        for (int i = 0; i < fLow.length; i++) Result *= Math.max(fHigh[i] - fLow[i] + 1, 0);
        return Result;
    }

    /**
     * A copy of the current vector.
     */
    public int[] getVector() {
        return Utils.CopyIntArray(fVector, 0, -1);
    }

    /**
     * Makes the low vector current; false when there are no vectors.
     */
    public boolean First() {
        fVector = Utils.CopyIntArray(fLow, 0, -1);
        return getCount() > 0;
    }

    /**
     * Makes the next vector current; false, leaving the vector as it was, after the last one.
     */
    public boolean Next() {
        for (int i = fVector.length - 1; i >= 0; i--) {
            if (fVector[i] < fHigh[i]) {
                fVector[i]++;
                for (int j = i + 1; j < fVector.length; j++) fVector[j] = fLow[j];
                return true;
            }
        }
        return false;
    }

    /**
     * Position of aVector in the enumeration; -1 when it lies outside low..high.
     */
    public int IndexOf(int[] aVector) {
        if ((aVector == null ? 0 : aVector.length) != fLow.length) return -1;
        int Result = 0;
        for (int i = 0; i < fLow.length; i++) {
            if (aVector[i] < fLow[i] || aVector[i] > fHigh[i]) return -1;
            Result = Result * (fHigh[i] - fLow[i] + 1) + aVector[i] - fLow[i];
        }
        return Result;
    }
}
