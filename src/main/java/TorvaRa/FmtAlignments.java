package TorvaRa;

/**
 * Horizontal and vertical alignment of a box, as FmtLengths holds its two lengths. Values: 0 none
 * (placed at the start), 1 start, 2 centered, 3 aligned to the end.
 */
public class FmtAlignments {
  int fHorizontal;
  int fVertical;

  public FmtAlignments(int aHorizontal, int aVertical) {
    super();
    fHorizontal = aHorizontal;
    fVertical = aVertical;
  }

  /**
   * Direction 0 is horizontal and any other value is vertical.
   */
  public int getAlignment(int aDirection) {
    int Result = 0;
    Result = aDirection == 0 ? fHorizontal : fVertical;
    return Result;
  }

  public FmtAlignments Copy() {
    FmtAlignments Result = null;
    Result = new FmtAlignments(fHorizontal, fVertical);
    return Result;
  }
}
