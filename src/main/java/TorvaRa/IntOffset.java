package TorvaRa;

/**
 * An integer (a scale value's index) with a floating offset from it, e.g. 3 and 0.25 stand for
 * 3.25. A value record: clone() gives an independent copy.
 */
public class IntOffset implements Cloneable {
    public int Int;
    public double Off;

    public IntOffset() {
        super();
    }

    @Override
    public IntOffset clone() {
        IntOffset Result = new IntOffset();
        Result.Int = Int;
        Result.Off = Off;
        return Result;
    }
}
