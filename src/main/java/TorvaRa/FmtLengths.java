package TorvaRa;

/**
 * A horizontal and a vertical length (or offset). Either may be null when it is not given.
 * Direction 0 is horizontal and 1 is vertical.
 */
public class FmtLengths {
    Integer fHorizontal;
    Integer fVertical;

    public FmtLengths(Integer aHorizontal, Integer aVertical) {
        super();
        fHorizontal = aHorizontal;
        fVertical = aVertical;
    }

    public Integer getHorizontal() {
        return fHorizontal;
    }

    public void setHorizontal(Integer value) {
        fHorizontal = value;
    }

    public Integer getVertical() {
        return fVertical;
    }

    public void setVertical(Integer value) {
        fVertical = value;
    }

    /**
     * The length in aDirection; a length not given reads as 0.
     */
    public int getLength(int aDirection) {
        Integer lLength = aDirection == 0 ? fHorizontal : fVertical;
        return lLength == null ? 0 : lLength;
    }

    public FmtLengths Copy() {
        return new FmtLengths(fHorizontal, fVertical);
    }

    /**
     * Sums by direction; a sum with a length not given is not given either.
     */
    public static FmtLengths AddLengths(FmtLengths aLengths1, FmtLengths aLengths2) {
        return new FmtLengths(Add(aLengths1.fHorizontal, aLengths2.fHorizontal), Add(aLengths1.fVertical, aLengths2.fVertical));
    }

    static Integer Add(Integer aLength1, Integer aLength2) {
        return aLength1 == null || aLength2 == null ? null : aLength1 + aLength2;
    }
}
