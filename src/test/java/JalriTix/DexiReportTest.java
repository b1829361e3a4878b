/*
 * Tests report groups, report parameters and undo states on one model whose root has input x,
 * which has input y, plus three alternatives. Group tests edit the list of child reports. They
 * then insert, move, exchange and delete alternatives, checking that each child's alternative
 * index and selected alternatives are renumbered to match. Parameter tests check values read from
 * model settings and that a copied parameter set has its own selections. Undo tests take a state,
 * change the group, compare the states and apply the first state again.
 */
package JalriTix;

import TorvaRa.*;
import org.junit.jupiter.api.Test;

import java.util.*;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class DexiReportTest {
  DexiModel m = new DexiModel();
  /**
   * Every report made by rpt is rooted at x; y is used below as a selectable sub-attribute.
   */
  DexiAttribute x = m.getRoot().AddInput(new DexiAttribute("x")), y = x.AddInput(new DexiAttribute("y"));

  DexiReportTest() {
    for (String lName : new String[] {"A0", "A1", "A2"}) m.getAlternatives().AddAlternative(new DexiAlternative(lName, ""));
  }

  /**
   * A report on x showing alternative aAlt, where -1 means none, with no format of its own.
   */
  DexiReport rpt(String aTitle, int aAlt) {
    return new DexiReport(aTitle, new DexiReportParameters(m, x, aAlt, null), null);
  }

  static SetOfInt set(int... aInts) {
    SetOfInt Result = new SetOfInt();
    for (int i : aInts) Result.Include(i);
    return Result;
  }

  /**
   * Each child report's alternative index, in the group's order.
   */
  static int[] alts(DexiReportGroup aGrp) {
    return aGrp.getReports().stream().mapToInt(r -> r.getParameters().getAlternative()).toArray();
  }

  @Test
  void groupEditsReportsAndRenumbersAlternatives() {
    DexiReportFormat f1 = new DexiReportFormat(null, null), f2 = new DexiReportFormat(f1, null);
    DexiReportGroup g = new DexiReportGroup("G", new DexiReportParameters(m, x, -1, null), f1);
    DexiReport a = rpt("A", 0), b = rpt("B", 1), c = rpt("C", 2), d = rpt("D", -1);
    // Cleared first, so the assertion after AddReport shows that adding a report marks the model
    // modified.
    m.setModified(false);
    g.AddReport(a);
    assertTrue(m.getModified());
    assertSame(f1, a.getFormat());
    g.AddReport(b);
    g.InsertReport(0, c);
    // Index 9 is past the end of the three-report list, and the report is added last.
    g.InsertReport(9, d);
    assertEquals(List.of(c, a, b, d), g.getReports());
    g.MoveReport(0, 2);
    assertEquals(List.of(a, b, c, d), g.getReports());
    g.RemoveReport(d);
    assertSame(a, g.RemoveReport(0));
    g.InsertReport(0, a);
    assertEquals(List.of(a, b, c), g.getReports());
    g.setFormat(f2);
    for (DexiReport r : g.getReports()) assertSame(f2, r.getFormat());

    c.getParameters().setSelectedAlternatives(set(1, 2));
    // Inserting alternative 1 shifts every index from 1 up: a stays 0, b goes from 1 to 2, c from
    // 2 to 3, and c's selection {1, 2} becomes {2, 3}.
    g.AddAlternative(1);
    assertArrayEquals(new int[] {0, 2, 3}, alts(g));
    // Moving 3 to 0 shifts 0..2 up by one: a goes 0 to 1, b 2 to 3, c 3 to 0, and c's selection
    // {2, 3} becomes {0, 3}.
    g.MoveAlternative(3, 0);
    assertArrayEquals(new int[] {1, 3, 0}, alts(g));
    assertArrayEquals(new int[] {0, 3}, c.getParameters().getSelectedColumns());
    // Swaps a and b; c's selection {0, 3} becomes {0, 1}.
    g.ExchangeAlternatives(1, 3);
    assertArrayEquals(new int[] {3, 1, 0}, alts(g));
    g.MoveAlternativePrev(3);
    assertArrayEquals(new int[] {2, 1, 0}, alts(g));
    // Deleting alternative 1 drops b, the report that showed it, moves a from 2 to 1 and removes 1
    // from c's selection {0, 1}.
    g.DeleteAlternative(1);
    assertEquals(List.of(a, c), g.getReports());
    assertArrayEquals(new int[] {1, 0}, alts(g));
    assertArrayEquals(new int[] {0}, c.getParameters().getSelectedColumns());
  }

  @Test
  void movingPastEitherEndKeepsTheGroup() {
    DexiReportGroup g = new DexiReportGroup("G", new DexiReportParameters(m, x, -1, null), null);
    DexiReport a = rpt("A", 0), b = rpt("B", 1);
    g.AddReport(a);
    g.AddReport(b);
    g.MoveReportPrev(0);
    g.MoveReportNext(1);
    assertEquals(List.of(a, b), g.getReports());
  }

  @Test
  void makeReportJoinsSelectedChildrenInOrder() {
    DexiReportGroup g = new DexiReportGroup("G", new DexiReportParameters(m, null, -1, null), null);
    DexiReport a = rpt("A", -1), b = rpt("B", -1), c = rpt("C", -1), e = rpt("E", -1);
    // d's attribute does not belong to the model.
    DexiReport d = new DexiReport("D", new DexiReportParameters(m, new DexiAttribute("gone"), -1, null), null);
    for (DexiReport r : List.of(a, b, c, d, e)) g.AddReport(r);
    b.setSelected(false);
    c.getParameters().setMakeTitle(false);
    a.getParameters().setSelectedAttributes(new ArrayList<>(List.of(y, new DexiAttribute("z"))));
    // With true, the joined report holds only the texts G, A and E: the unselected b and the
    // untitled c add none. d is removed from the group and z from a's selected attributes.
    g.MakeReport(true);
    assertEquals(List.of("G", "A", "E"), g.getReport().getElements().stream().map(r -> ((RptText)r).getText()).collect(Collectors.toList()));
    assertEquals(List.of(a, b, c, e), g.getReports());
    assertEquals(List.of(y), a.getParameters().getSelectedAttributes());
    // With false, the same group gives five elements.
    g.MakeReport(false);
    assertEquals(5, g.getReport().getElements().size());
  }

  @Test
  void parametersFollowSettingsSelectionsAndAlternatives() {
    m.getSettings().setWeiDecimals(3);
    m.getSettings().setFncNormalizedWeights(true);
    DexiReportParameters p = new DexiReportParameters(m, x, 1, null);
    assertEquals(3, p.getWeiDecimals());
    assertTrue(p.getUseNormalizedWeights());
    // With nothing selected, the columns are all three alternatives, not only alternative 1.
    assertArrayEquals(new int[] {0, 1, 2}, p.getSelectedColumns());
    p.setSelectedAttributes(new ArrayList<>(List.of(x)));
    p.setSelectedAlternatives(set(2));
    // The copy keeps its own list and set, so the changes made to p below leave q as it was.
    DexiReportParameters q = new DexiReportParameters(p);
    p.getSelectedAttributes().add(y);
    p.getSelectedAlternatives().Include(0);
    assertArrayEquals(new int[] {0, 2}, p.getSelectedColumns());
    assertArrayEquals(new int[] {2}, q.getSelectedColumns());
    assertEquals(List.of(x), q.getSelectedAttributes());
    m.getSettings().setWeiDecimals(5);
    // SettingsChanged on a report reads the new settings into its parameters.
    new DexiReport(p, null).SettingsChanged();
    assertEquals(5, p.getWeiDecimals());

    // q shows 1: inserting 0 shifts it to 2, moving 2 to 0 gives 0, exchanging 0 and 3 gives 3,
    // and moving 2 next swaps 2 and 3, giving 2.
    q.AddAlternative(0);
    assertEquals(2, q.getAlternative());
    q.MoveAlternative(2, 0);
    assertEquals(0, q.getAlternative());
    q.ExchangeAlternatives(0, 3);
    assertEquals(3, q.getAlternative());
    q.MoveAlternativeNext(2);
    assertEquals(2, q.getAlternative());
    // Deleting 1 moves 2 down to 1. Deleting 1 again removes q's own alternative and leaves -1,
    // which later inserts do not shift.
    q.DeleteAlternative(1);
    assertEquals(1, q.getAlternative());
    q.DeleteAlternative(1);
    assertEquals(-1, q.getAlternative());
    q.AddAlternative(0);
    assertEquals(-1, q.getAlternative());
  }

  @Test
  void undoStateRestoresGroupAndComparesStates() {
    DexiReportGroup g = new DexiReportGroup("G", new DexiReportParameters(m, x, -1, null), new DexiReportFormat(null, null));
    DexiReport a = rpt("A", 0), b = rpt("B", 1), c = rpt("C", 2);
    for (DexiReport r : List.of(a, b, c)) g.AddReport(r);
    ArrayList<IUndoable> l1 = new ArrayList<>(), l2 = new ArrayList<>();
    UndoUtils.IncludeRecursive(l1, g);
    assertEquals(List.of(g, a, b, c), l1);
    UndoState s1 = new UndoState(l1, null);
    g.setTitle("H");
    g.RemoveReport(b);
    c.setTitle("D");
    UndoUtils.IncludeRecursive(l2, g);
    // b, absent from the new list, counts as deleted. The retitled, shortened group and the
    // retitled c differ; a is equal.
    UndoStateComparison lCmp = new UndoState(l2, s1).CompareWith(s1);
    assertEquals(Set.of(g, c), new HashSet<>(lCmp.Different));
    assertEquals(List.of(a), lCmp.Equal);
    assertEquals(List.of(b), lCmp.Deleted);
    s1.Apply();
    assertEquals("G", g.getTitle());
    assertEquals("C", c.getTitle());
    assertEquals(List.of(a, b, c), g.getReports());
  }

  @Test
  void undoStateRestoresTheFormat() {
    DexiReportGroup g = new DexiReportGroup("G", new DexiReportParameters(m, x, -1, null), new DexiReportFormat(null, new FontInfo("Arial;10;")));
    ArrayList<IUndoable> l1 = new ArrayList<>(List.of(g)), l2 = new ArrayList<>(List.of(g));
    UndoState s1 = new UndoState(l1, null);
    g.setFormat(new DexiReportFormat(null, new FontInfo("Courier;12;B")));
    // A changed format alone is enough for the group to count as different.
    assertEquals(List.of(g), new UndoState(l2, s1).CompareWith(s1).Different);
    s1.Apply();
    assertEquals("Arial;10;", g.getFormat().fFont.toString());
  }
}
