package TorvaRa;

/**
 * Opens a horizontal line of one or more strokes that runs to the matching RptEndLiner on the
 * same row. In a table row a liner takes no column: it sits at the start of the next cell's
 * column.
 */
public class RptBeginLiner extends RptElement {
  int fLines;

  public RptBeginLiner(int aLines) {
    super();
    fLines = aLines;
  }

  public int getLines() {
    return fLines;
  }
}
