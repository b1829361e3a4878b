/*
 * Renders laid-out report pages into plain-text pages, then writes them to a file with form feeds
 * between pages. Render walks each page's boxes depth-first through RenderBox, and each
 * RptTextPage takes text and liners at box rectangles. BeginBox and EndBox keep a stack of open
 * liner rectangles shared across the walk. ClearContext resets that stack, so Render and
 * WriteToFile each start with it empty.
 */
package TorvaRa;

import RemObjects.Elements.RTL.ImmutableStack;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class RptTextFormatter extends RptFormatter {
  ArrayList<RptTextPage> fTextPages = new ArrayList<RptTextPage>();
  RptTextPage fCurrentTextPage;
  /**
   * Rectangles of RptBeginLiner boxes whose matching end has not been reached yet. The top entry
   * is where the next end liner's line starts.
   */
  Stack<FmtRectangle> fLiners;

  @Override
  protected void ClearContext() {
    super.ClearContext();
    fLiners = new Stack<FmtRectangle>();
  }

  @Override
  protected void BeginBox(FmtBox aBox) {
    super.BeginBox(aBox);
    // Only begin liners push. A nested begin therefore covers an outer one until its matching end
    // pops it.
    if ((aBox == null ? null : aBox.getElement()) instanceof RptBeginLiner) {
      RemObjects.Elements.RTL.Stack.Push__$mapped__(fLiners, aBox.getRectangle());
    }
  }

  @Override
  protected void EndBox(FmtBox aBox) {
    super.EndBox(aBox);
    if ((aBox == null ? null : aBox.getElement()) instanceof RptEndLiner) {
      if (ImmutableStack.getCount__$mapped(fLiners) > 0) {
        RemObjects.Elements.RTL.Stack.Pop__$mapped(fLiners);
      }
    }
  }

  @Override
  protected void MeasureBox(FmtBox aBox) {
    super.MeasureBox(aBox);
    if ((aBox == null ? null : aBox.getElement()) instanceof RptBeginLiner || (aBox == null ? null : aBox.getElement()) instanceof RptEndLiner) {
      // Liner boxes reserve two vertical units when linerBelow is set and one otherwise.
      aBox.getIntLengths().setVertical(linerBelow ? 2 : 1);
    }
  }
  private char lineChar1;
  private char lineChar2;
  private boolean linerBelow;

  /**
   * More than one line selects lineChar2 ('=' by default). Zero or one selects lineChar1 ('_').
   */
  protected char LineChar(int aLines) {
    char Result = '\0';
    Result = aLines > 1 ? lineChar2 : lineChar1;
    return Result;
  }

  public RptTextFormatter(RptReport aReport, FmtLengths aPageOffset, FmtLengths aPageLengths) {
    super(aReport, aPageOffset, aPageLengths);
    if (aReport == null) throw new IllegalArgumentException("aReport");
    lineChar1 = '_';
    lineChar2 = '=';
    linerBelow = false;
  }

  public ArrayList<RptTextPage> getTextPages() {
    return fTextPages;
  }

  public RptTextPage getTextPage(int aIdx) {
    return RemObjects.Elements.RTL.List.getItem__$mapped__(fTextPages, aIdx);
  }

  public int getTextPageCount() {
    return fTextPages.size();
  }

  public char getLineChar1() {
    return lineChar1;
  }

  public void setLineChar1(char value) {
    lineChar1 = value;
  }

  public char getLineChar2() {
    return lineChar2;
  }

  public void setLineChar2(char value) {
    lineChar2 = value;
  }

  public boolean getLinerBelow() {
    return linerBelow;
  }

  public void setLinerBelow(boolean value) {
    linerBelow = value;
  }

  public void RenderLines(FmtRectangle aBegin, FmtRectangle aEnd, int aLines) {
    // A line is drawn only when both boxes share a bottom row and the begin box does not start
    // right of the end box's right edge. Otherwise nothing is written.
    if (aBegin.getBottom() != aEnd.getBottom() || aBegin.Left > aEnd.getRight()) return;
    char lLineChar = LineChar(aLines);
    // The width is the gap between the two left edges. For example, begin Left 4 and end Left 20
    // give width 16 on the begin box's bottom row.
    FmtRectangle lLineRect = new FmtRectangle(aBegin.Left, aBegin.getBottom(), aEnd.Left - aBegin.Left, 1);
    fCurrentTextPage.WriteLiner(lLineRect, lLineChar);
  }

  public void RenderBox(FmtBox aBox) {
    BeginBox(aBox);
    try {
      RptElement lRpt = aBox.getElement();
      FmtRectangle lRect = aBox.getRectangle();
      // BeginBox has already run for this box, but EndBox has not. Peek therefore still sees the
      // matching begin rectangle, which EndBox pops in the finally block after the line is drawn.
      if (lRpt instanceof RptEndLiner) {
        if (ImmutableStack.getCount__$mapped(fLiners) > 0) {
          RenderLines(ImmutableStack.Peek__$mapped(fLiners), lRect, ((RptEndLiner)lRpt).getBeginLiner().getLines());
        }
      } else if (!(lRpt instanceof RptGroup)) {
        String lText = DisplayedText(aBox);
        fCurrentTextPage.Write(lRect, lText);
      }
      int last = aBox.getCount() - 1;
      for (int lIdx = 0; lIdx <= last; lIdx+=1) {
        RenderBox(aBox.getBox(lIdx));
      }
    } finally {
      // Running EndBox in finally keeps the liner stack balanced even when rendering a child
      // throws.
      EndBox(aBox);
    }
  }

  public void Render() {
    ClearContext();
    setState(4);
    setAborted(false);
    fTextPages.clear();
    int last = getPageCount() - 1;
    int pIdx = 0;
    while (pIdx <= last) {
      // An abort is checked only between pages, so pages rendered so far stay in fTextPages.
      if (getAborted()) break;
      SetPageNumber(pIdx);
      fCurrentTextPage = new RptTextPage();
      fTextPages.add(fCurrentTextPage);
      Iterable page = getPage(pIdx).getBoxes();
      if (page != null) {
        Iterator iterator = page.iterator();
        if (iterator != null) {
          try {
            while (iterator.hasNext()) {
              FmtBox lBox = (FmtBox) iterator.next();
              RenderBox(lBox);
            }
          } finally {
            // Close failures surface as an unchecked rethrow of the IOException.
            if (iterator instanceof Closeable) {
              try {
                ((Closeable) iterator).close();
              } catch (IOException e) {
                throw rethrow$(e);
              }
            }
          }
        }
      }
      pIdx+=1;
    }
    setState(0);
  }

  /**
   * Render must have run first. A negative aTo means the last rendered page. TrimPage changes the
   * stored pages as well as the output.
   */
  public void WriteToFile(String aFileName, int aFrom, int aTo) {
    ArrayList<String> lOutList = new ArrayList<String>();
    if (aTo < 0) aTo = getTextPageCount() - 1;
    // This only resets the liner stack. The text pages built by Render are untouched.
    ClearContext();
    RptTextPage lTextPage;
    ArrayList<String> items;
    int lCount;
    {
      int last = aTo;
      for (int lPage = aFrom; lPage <= last; lPage+=1) {
        // The output size before the page is recorded, which is the index of that page's first
        // line. For example, a first page of 3 lines puts the next page's first line at index 3.
        lCount = lOutList.size();
        lTextPage = getTextPage(lPage);
        lTextPage.TrimPage();
        items = lTextPage;
        if (items != null) lOutList.addAll (items);
        // pages after the first start with a form feed; a page without lines gets one for it
        if (lPage > aFrom) {
          if (lOutList.size() == lCount) lOutList.add("");
          // Prefixes the form feed onto the page's first line in place rather than adding a
          // separate line.
          RemObjects.Elements.RTL.List.setItem__$mapped____(lOutList, lCount, "\f" + RemObjects.Elements.RTL.List.getItem__$mapped__(lOutList, lCount));
        }
      }
    }
    RemObjects.Elements.RTL.File.WriteLines(aFileName, lOutList, null, false);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
