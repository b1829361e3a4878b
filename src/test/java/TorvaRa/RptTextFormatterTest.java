/*
 * Tests laying out reports as plain text. It covers tables with a cell gap and liners, alignment
 * within columns and pages, and page breaks by line count and by section. It also checks writing
 * the pages to a file with form feeds between them. Each test builds a report, calls Format and
 * then Render, and reads the resulting text pages.
 */
package TorvaRa;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RptTextFormatterTest {
  /**
   * Adds a new row to the table and fills it with the given cells in order.
   */
  static RptRow row(RptTable aTable, RptElement... aCells) {
    RptRow r = aTable.NewRow();
    for (RptElement e : aCells) r.Add(e);
    return r;
  }

  static RptText t(String aText) {
    return new RptText(aText);
  }

  /**
   * Pages are 80 columns wide and aLines lines long, with the given left and top margins.
   */
  static RptTextFormatter render(RptReport aReport, int aLeft, int aTop, int aLines) {
    RptTextFormatter f = new RptTextFormatter(aReport, new FmtLengths(aLeft, aTop), new FmtLengths(80, aLines));
    f.Format();
    f.Render();
    return f;
  }

  @Test
  void titleSectionAndTableWithLiners() {
    RptReport r = new RptReport();
    r.Add(t("Title"));
    RptSection s = new RptSection("S", 0, 1);
    s.Add(t("one"));
    s.Add(t("two"));
    r.Add(s);
    RptTable tb = new RptTable("T", 3, 0, 2);
    tb.setCellGap(" | ");
    row(tb, t("Name"), t("Val"), t("X"));
    // A liner sits between its begin and end marks in one row. b1 at level 1 is drawn with _
    // across all columns; b2 at level 2 is drawn with = from the second column on.
    RptBeginLiner b1 = new RptBeginLiner(1), b2 = new RptBeginLiner(2);
    row(tb, b1, t(""), t(""), t(""), new RptEndLiner(b1));
    row(tb, t("a"), t("1234"), t("yy"));
    row(tb, t(""), b2, t(""), t(""), new RptEndLiner(b2));
    r.Add(tb);
    RptTextFormatter f = render(r, 0, 0, 60);
    assertEquals(1, f.getTextPageCount());
    // Columns are as wide as their widest cell (4, 4, 2). Liners replace the gap's spaces but keep
    // its bar, and trailing blanks are dropped.
    assertEquals(List.of("Title", "one", "two",
        "Name | Val  | X",
        "_____|______|___",
        "a    | 1234 | yy",
        "     | =====|==="), f.getTextPage(0));
  }

  @Test
  void cellsAlignedInColumnsAndLinerBelow() {
    RptReport r = new RptReport();
    RptTable tb = new RptTable("T", 2, 0, 1);
    RptBeginLiner b = new RptBeginLiner(1);
    row(tb, b, t("Name"), t("Num"), new RptEndLiner(b));
    RptText m = t("x"), n = t("7");
    m.setExtAlign(new FmtAlignments(2, 0));
    n.setExtAlign(new FmtAlignments(3, 0));
    row(tb, m, n);
    r.Add(tb);
    RptTextFormatter f = new RptTextFormatter(r, new FmtLengths(0, 0), new FmtLengths(80, 60));
    // With liners below, the underscore line comes under the row that holds the liner.
    f.setLinerBelow(true);
    f.Format();
    f.Render();
    // The gap is one space here: x centered in width 4 gives " x  ", and 7 set at the end of width
    // 3 gives "  7".
    assertEquals(List.of("Name Num", "________", " x     7"), f.getTextPage(0));
  }

  @Test
  void alignedElementWithoutPageWidthKept() {
    RptReport r = new RptReport();
    RptText c = t("mid"), e = t("end");
    c.setExtAlign(new FmtAlignments(2, 0));
    e.setExtAlign(new FmtAlignments(3, 0));
    r.Add(c);
    r.Add(e);
    // With no page width, both aligned elements stay at the left margin of 1.
    RptTextFormatter f = new RptTextFormatter(r, new FmtLengths(1, 0), new FmtLengths(null, 60));
    f.Format();
    f.Render();
    assertEquals(List.of(" mid", " end"), f.getTextPage(0));
  }

  @Test
  void pagesCutAtLengthAndPageBreak() {
    RptReport r = new RptReport();
    for (int i = 1; i <= 5; i++) r.Add(t("l" + i));
    RptSection s = new RptSection("S", 1, 1);
    for (int i = 1; i <= 3; i++) s.Add(t("s" + i));
    r.Add(s);
    // Each page starts with one blank top-margin line and holds at most 2 lines, indented by 2.
    // The section starts a new page, so l5 is alone.
    RptTextFormatter f = render(r, 2, 1, 2);
    assertEquals(5, f.getPageCount());
    assertEquals(List.of("", "  l1", "  l2"), f.getTextPage(0));
    assertEquals(List.of("", "  l3", "  l4"), f.getTextPage(1));
    assertEquals(List.of("", "  l5"), f.getTextPage(2));
    assertEquals(List.of("", "  s1", "  s2"), f.getTextPage(3));
    assertEquals(List.of("", "  s3"), f.getTextPage(4));
    // The last page's first box belongs to the section itself, not to one of its lines.
    assertSame(s, f.getPage(4).getBoxes().get(0).getElement());
  }

  @Test
  void writeToFileWritesAllPages(@TempDir Path aDir) throws Exception {
    RptReport r = new RptReport();
    r.Add(t("a  "));
    r.Add(t("b"));
    r.Add(t(" c "));
    RptTextFormatter f = render(r, 0, 0, 1);
    String lName = aDir.resolve("r.txt").toString();
    // Every page after the first starts with a form feed; trailing spaces are trimmed and leading
    // ones kept.
    f.WriteToFile(lName, 0, -1);
    assertEquals(List.of("a", "\fb", "\f c"), Files.readAllLines(Path.of(lName)));
  }

  @Test
  void writeToFileFormFeedsPagesWithoutLines(@TempDir Path aDir) throws Exception {
    String lName = aDir.resolve("r.txt").toString();
    RptReport r = new RptReport();
    r.Add(t("only"));
    r.Add(new RptSection("S", 1, 1));
    // The empty section still gives a page, written as a lone form feed line.
    render(r, 0, 0, 60).WriteToFile(lName, 0, -1);
    assertEquals("only\n\f\n", Files.readString(Path.of(lName)));
    r = new RptReport();
    r.Add(t(""));
    r.Add(t("x"));
    // The first page's blank line is not written, yet the second page still starts with a form
    // feed.
    render(r, 0, 0, 1).WriteToFile(lName, 0, -1);
    assertEquals("\fx\n", Files.readString(Path.of(lName)));
  }
}
