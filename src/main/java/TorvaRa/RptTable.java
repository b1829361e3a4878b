/*
 * Holds a table's column names, which exist only after setColCount or AddColumn first runs, and
 * creates rows tied to this table through NewRow. The constructor sets a one-space cell gap and
 * the initial column count.
 */
package TorvaRa;

import java.util.ArrayList;

public class RptTable extends RptSection {
  ArrayList<String> fColumns;
  String fCellGap;
  public int getColCount() {
    int Result = 0;
    Result = fColumns == null ? 0 : fColumns.size();
    return Result;
  }

  /**
   * Grows or shrinks the list to match aCount. Each added name is Utils.IntToStr of its one-based
   * position. For example, 2 columns with aCount 4 appends names for positions 3 and 4.
   */
  public void setColCount(int aCount) {
    if (fColumns == null) {
      fColumns = new ArrayList<String>();
    }
    while (fColumns.size() < aCount) {
      fColumns.add(Utils.IntToStr(fColumns.size() + 1));
    }
    // Math.max clamps the target, so a negative aCount empties the list instead of looping past
    // zero.
    while (fColumns.size() > Math.max(aCount, 0)) {
      fColumns.remove(fColumns.size() - 1);
    }
  }

  public RptTable(String aTitle, int aColCount, int aPageBreak, int aNumber) {
    super(aTitle, aPageBreak, aNumber);
    setCellGap(" ");
    setColCount(aColCount);
  }

  public void AddColumn(String aName) {
    if (fColumns == null) {
      fColumns = new ArrayList<String>();
    }
    fColumns.add(aName);
  }

  /**
   * The row receives this table as owner and is registered through the inherited Add before it is
   * returned.
   */
  public RptRow NewRow() {
    RptRow Result = null;
    Result = new RptRow(this);
    Add(Result);
    return Result;
  }

  public String getCellGap() {
    return fCellGap;
  }

  public void setCellGap(String value) {
    fCellGap = value;
  }

  public ArrayList<String> getColumns() {
    return fColumns;
  }
}
