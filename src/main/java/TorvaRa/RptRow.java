package TorvaRa;

/**
 * Horizontal row of a table; its cells are laid out in the table's columns.
 */
public class RptRow extends RptGroup {
  RptTable fTable;

  public RptRow(RptTable aTable) {
    super(0);
    fTable = aTable;
  }
}
