package TorvaRa;

import java.util.ArrayList;

/**
 * Lays a report out in pages of boxes, one FmtBox per element, in page coordinates. Format builds
 * the boxes, measures them (children first, then MeasureBox), places children one after another
 * along their element's direction, aligns the cells of table rows in columns separated by the
 * table's cell gap, and cuts pages at the page length and where an element asks for a page break.
 * A vertical group that spans pages gets a box on each page. Subclasses render the pages.
 * States: 0 idle, 1 formatting, 4 rendering.
 */
public class RptFormatter {
  RptReport fReport;
  FmtLengths fPageOffset;
  FmtLengths fPageLengths;
  ArrayList<FmtBox> fPages = new ArrayList<FmtBox>();
  int fState;
  boolean fAborted;
  int fPageNumber;
  // Working state of Format: the page being filled, its next free row, and the boxes of the
  // vertical groups being filled on it, outermost first.
  FmtBox fPage;
  int fY;
  ArrayList<FmtBox> fOpen;

  public RptFormatter(RptReport aReport, FmtLengths aPageOffset, FmtLengths aPageLengths) {
    super();
    fReport = aReport;
    fPageOffset = aPageOffset;
    fPageLengths = aPageLengths;
  }

  public void setState(int value) {
    fState = value;
  }

  public boolean getAborted() {
    return fAborted;
  }

  public void setAborted(boolean value) {
    fAborted = value;
  }

  public int getPageCount() {
    return fPages.size();
  }

  /**
   * A page is a box with no element whose children are the page's top boxes.
   */
  public FmtBox getPage(int aIdx) {
    return fPages.get(aIdx);
  }

  public void SetPageNumber(int aIdx) {
    fPageNumber = aIdx;
  }

  /**
   * Hooks for the state a subclass keeps while it walks the boxes; BeginBox and EndBox are
   * called in pairs around each box when it is measured and when it is rendered.
   */
  protected void ClearContext() {
  }

  protected void BeginBox(FmtBox aBox) {
  }

  protected void EndBox(FmtBox aBox) {
  }

  /**
   * Sets the internal lengths of a box whose children are measured: a text is one line as wide as
   * its displayed text, a group adds up its children along its direction and takes the largest
   * across, a table lines its rows up in columns, anything else is empty.
   */
  protected void MeasureBox(FmtBox aBox) {
    RptElement lElement = aBox.getElement();
    if (lElement instanceof RptText) {
      aBox.setIntLengths(new FmtLengths(DisplayedText(aBox).length(), 1));
    } else if (lElement instanceof RptTable) {
      int[] lWidths = ColumnWidths(aBox);
      int lRowWidth = TableWidth(lWidths, ((RptTable)lElement).getCellGap().length());
      int lWidth = 0;
      int lHeight = 0;
      for (int i = 0, lLast = aBox.getCount() - 1; i <= lLast; i++) {
        FmtBox lBox = aBox.getBox(i);
        if (lBox.getElement() instanceof RptRow) {
          lBox.setWidth(lRowWidth);
          lBox.setIntWidth(lRowWidth);
        }
        lWidth = Math.max(lWidth, lBox.getWidth());
        lHeight += lBox.getHeight();
      }
      aBox.setIntLengths(new FmtLengths(lWidth, lHeight));
    } else {
      int lDir = aBox.getPrimaryDirection();
      int lAlong = 0;
      int lAcross = 0;
      for (int i = 0, lLast = aBox.getCount() - 1; i <= lLast; i++) {
        FmtBox lBox = aBox.getBox(i);
        lAlong += Length(lBox, lDir);
        lAcross = Math.max(lAcross, Length(lBox, aBox.OtherDirection(lDir)));
      }
      aBox.setIntLengths(lDir == 0 ? new FmtLengths(lAlong, lAcross) : new FmtLengths(lAcross, lAlong));
    }
  }

  public String DisplayedText(FmtBox aBox) {
    String Result = null;
    Result = aBox.getElement() instanceof RptText ? ((RptText)aBox.getElement()).getText() : "";
    return Result;
  }

  /**
   * Builds the pages from the report's elements, top to bottom from the page offset; each element
   * is aligned across the page width by its external alignment. Stops when aborted.
   */
  public void Format() {
    ClearContext();
    setState(1);
    setAborted(false);
    fPages.clear();
    fOpen = new ArrayList<FmtBox>();
    fPage = null;
    NewPage();
    for (RptElement lElement : fReport.getElements()) {
      if (getAborted()) break;
      FmtBox lBox = MakeBox(lElement);
      Measure(lBox);
      Arrange(lBox, fPageOffset.getLength(0) + AlignOff(lBox.getExtAlign().getAlignment(0), fPageLengths.getLength(0), lBox.getWidth()), fY);
      Flow(lBox);
    }
    setState(0);
  }

  protected FmtBox MakeBox(RptElement aElement) {
    FmtBox Result = null;
    Result = new FmtBox(aElement);
    if (aElement instanceof RptGroup) {
      for (RptElement lElement : ((RptGroup)aElement).getElements()) {
        Result.Add(MakeBox(lElement));
      }
    }
    return Result;
  }

  protected void Measure(FmtBox aBox) {
    BeginBox(aBox);
    try {
      for (int i = 0, lLast = aBox.getCount() - 1; i <= lLast; i++) {
        Measure(aBox.getBox(i));
      }
      MeasureBox(aBox);
      aBox.IntToExt();
    } finally {
      EndBox(aBox);
    }
  }

  protected static int Length(FmtBox aBox, int aDirection) {
    int Result = 0;
    Result = aDirection == 0 ? aBox.getWidth() : aBox.getHeight();
    return Result;
  }

  /**
   * Offset of a length inside a space: 2 centered (truncated), 3 at the end, else 0; never
   * before the space's start, so a length wider than the space (or a space not given) starts there.
   */
  protected static int AlignOff(int aAlign, int aSpace, int aLength) {
    int Result = 0;
    if (aAlign == 2) Result = (aSpace - aLength) / 2;
    else if (aAlign == 3) Result = aSpace - aLength;
    return Math.max(Result, 0);
  }

  protected static boolean IsLiner(FmtBox aBox) {
    boolean Result = false;
    Result = aBox.getElement() instanceof RptBeginLiner || aBox.getElement() instanceof RptEndLiner;
    return Result;
  }

  /**
   * Width of each column: the widest cell in it over the table's rows. There are as many columns
   * as the table has, or as the row with most cells has. Liners take no column.
   */
  protected int[] ColumnWidths(FmtBox aTable) {
    int[] Result = null;
    int lCount = ((RptTable)aTable.getElement()).getColCount();
    for (int lPass = 0; lPass <= 1; lPass++) {
      if (lPass == 1) Result = new int[lCount];
      for (int i = 0, lLast = aTable.getCount() - 1; i <= lLast; i++) {
        FmtBox lRow = aTable.getBox(i);
        if (!(lRow.getElement() instanceof RptRow)) continue;
        int lCol = 0;
        for (int c = 0, lCells = lRow.getCount() - 1; c <= lCells; c++) {
          FmtBox lCell = lRow.getBox(c);
          if (IsLiner(lCell)) continue;
          if (lPass == 1) Result[lCol] = Math.max(Result[lCol], lCell.getWidth());
          lCol++;
        }
        lCount = Math.max(lCount, lCol);
      }
    }
    return Result;
  }

  protected static int TableWidth(int[] aWidths, int aGap) {
    int Result = 0;
    for (int lWidth : aWidths) {
      Result += lWidth;
    }
    if (aWidths.length > 1) Result += (aWidths.length - 1) * aGap;
    return Result;
  }

  /**
   * Places a measured box at the given position and its children one after another along its
   * direction; across it, each child is aligned by its external alignment.
   */
  protected void Arrange(FmtBox aBox, int aLeft, int aTop) {
    aBox.setLeft(aLeft);
    aBox.setTop(aTop);
    int[] lWidths = aBox.getElement() instanceof RptTable ? ColumnWidths(aBox) : null;
    int lDir = aBox.getPrimaryDirection();
    int lAcross = aBox.OtherDirection(lDir);
    int lPos = 0;
    for (int i = 0, lLast = aBox.getCount() - 1; i <= lLast; i++) {
      FmtBox lBox = aBox.getBox(i);
      if (lWidths != null && lBox.getElement() instanceof RptRow) {
        ArrangeRow(lBox, lWidths, ((RptTable)aBox.getElement()).getCellGap(), aLeft, aTop + lPos);
      } else {
        int lOff = AlignOff(lBox.getExtAlign().getAlignment(lAcross), Length(aBox, lAcross), Length(lBox, lAcross));
        if (lDir == 0) Arrange(lBox, aLeft + lPos, aTop + lOff);
        else Arrange(lBox, aLeft + lOff, aTop + lPos);
      }
      lPos += Length(lBox, lDir);
    }
  }

  /**
   * Places a table row's cells in the columns, each aligned in its column, with a box of the cell
   * gap's text between neighbouring cells. A begin liner sits at the start of the next cell's
   * column, an end liner just after the previous cell's column.
   */
  protected void ArrangeRow(FmtBox aRow, int[] aWidths, String aGap, int aLeft, int aTop) {
    aRow.setLeft(aLeft);
    aRow.setTop(aTop);
    int[] lCols = new int[aWidths.length + 1];
    lCols[0] = aLeft;
    for (int j = 0; j < aWidths.length; j++) {
      lCols[j + 1] = lCols[j] + aWidths[j] + aGap.length();
    }
    ArrayList<FmtBox> lBoxes = new ArrayList<FmtBox>();
    int lCol = 0;
    for (int i = 0, lLast = aRow.getCount() - 1; i <= lLast; i++) {
      FmtBox lBox = aRow.getBox(i);
      if (lBox.getElement() instanceof RptBeginLiner) {
        Arrange(lBox, lCols[lCol], aTop);
      } else if (lBox.getElement() instanceof RptEndLiner) {
        Arrange(lBox, lCol == 0 ? aLeft : lCols[lCol - 1] + aWidths[lCol - 1], aTop);
      } else {
        if (lCol > 0 && aGap.length() > 0) {
          FmtBox lGap = new FmtBox(new RptText(aGap));
          Measure(lGap);
          Arrange(lGap, lCols[lCol - 1] + aWidths[lCol - 1], aTop);
          lBoxes.add(lGap);
        }
        Arrange(lBox, lCols[lCol] + AlignOff(lBox.getExtAlign().getAlignment(0), aWidths[lCol], lBox.getWidth()),
          aTop + AlignOff(lBox.getExtAlign().getAlignment(1), aRow.getHeight(), lBox.getHeight()));
        lCol++;
      }
      lBoxes.add(lBox);
    }
    aRow.setBoxes(lBoxes);
  }

  protected FmtBox CurrentParent() {
    FmtBox Result = null;
    Result = fOpen.isEmpty() ? fPage : fOpen.get(fOpen.size() - 1);
    return Result;
  }

  protected boolean Fits(int aHeight) {
    boolean Result = false;
    Result = fPageLengths.getVertical() == null || fY + aHeight <= fPageOffset.getLength(1) + fPageLengths.getVertical();
    return Result;
  }

  /**
   * Puts an arranged box on the pages at the next free row. A vertical group goes child by child,
   * so it may continue on the next page; any other box goes whole, on a new page when it does not
   * fit the rest of this one.
   */
  protected void Flow(FmtBox aBox) {
    int lPageTop = fPageOffset.getLength(1);
    if (aBox.getPageBreak() != 0 && fY > lPageTop) NewPage();
    if (aBox.getIsGroup() && aBox.getPrimaryDirection() == 1) {
      fOpen.add(NewPart(aBox, CurrentParent()));
      for (int i = 0, lLast = aBox.getCount() - 1; i <= lLast; i++) {
        Flow(aBox.getBox(i));
      }
      ClosePart(fOpen.remove(fOpen.size() - 1));
    } else {
      if (!Fits(aBox.getHeight()) && fY > lPageTop) NewPage();
      Shift(aBox, fY - aBox.getTop());
      CurrentParent().Add(aBox);
      fY += aBox.getHeight();
    }
  }

  protected static void Shift(FmtBox aBox, int aRows) {
    aBox.setTop(aBox.getTop() + aRows);
    for (int i = 0, lLast = aBox.getCount() - 1; i <= lLast; i++) {
      Shift(aBox.getBox(i), aRows);
    }
  }

  /**
   * Box of a vertical group on the current page, from the next free row; ClosePart sets its
   * height.
   */
  protected FmtBox NewPart(FmtBox aBox, FmtBox aParent) {
    FmtBox Result = null;
    Result = new FmtBox(aBox.getElement());
    Result.setLeft(aBox.getLeft());
    Result.setTop(fY);
    Result.setWidth(aBox.getWidth());
    aParent.Add(Result);
    return Result;
  }

  protected void ClosePart(FmtBox aPart) {
    aPart.setHeight(fY - aPart.getTop());
    aPart.setIntLengths(aPart.getExtLengths().Copy());
  }

  /**
   * Closes the open groups' boxes on the current page (dropping those left empty), starts a new
   * page and reopens the groups on it.
   */
  protected void NewPage() {
    for (int i = fOpen.size() - 1; i >= 0; i--) {
      FmtBox lPart = fOpen.get(i);
      ClosePart(lPart);
      if (lPart.getCount() == 0) {
        FmtBox lParent = i > 0 ? fOpen.get(i - 1) : fPage;
        lParent.Pull(lParent.getCount() - 1);
      }
    }
    fPage = new FmtBox(null);
    fPage.setOffset(fPageOffset.Copy());
    fPage.setExtLengths(fPageLengths.Copy());
    fPage.setIntLengths(fPageLengths.Copy());
    fPages.add(fPage);
    fY = fPageOffset.getLength(1);
    for (int i = 0; i < fOpen.size(); i++) {
      fOpen.set(i, NewPart(fOpen.get(i), i > 0 ? fOpen.get(i - 1) : fPage));
    }
  }
}
