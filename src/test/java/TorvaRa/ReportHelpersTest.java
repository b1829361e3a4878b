/*
 * Unit tests for small report helpers: font specs, tagged composite strings, tree-line patterns, a
 * text page of fixed-width lines, table column naming and box geometry.
 */
package TorvaRa;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class ReportHelpersTest {
    @Test
    void fontInfo() {
        // The spec is name;size;styles; lowercase style letters are accepted and written back in
        // uppercase.
        FontInfo f = new FontInfo("Arial;10.5;bi");
        assertEquals("Arial", f.getName());
        assertEquals(10.5, f.getSize());
        assertTrue(f.getBold() && f.getItalic() && !f.getUnderline());
        assertEquals("Arial;10.5;BI", f.toString());
    }

    @Test
    void compositeString() {
        CompositeString a = new CompositeString();
        a.Add("x", 1);
        a.Add("y", 2);
        CompositeString b = new CompositeString();
        b.Add("z", 3);
        b.Append(a);
        assertEquals("zxy", b.getAsString());
        assertEquals(2, b.getTag(2));
        CompositeString c = b.Copy();
        // a gets c's content but its own element objects, so adding to c afterwards leaves a
        // unchanged.
        a.Assign(c);
        c.Add("!", 0);
        assertEquals("zxy", a.getAsString());
        assertEquals("zxy!", c.getAsString());
        assertNotSame(b.getElement(0), a.getElement(0));
    }

    @Test
    void treePatterns() {
        // Each pattern char becomes two: '.' gives __, '|' gives I_, '*' gives L=, '+' gives E=,
        // '-' gives ==, and any other char is kept and padded with _.
        assertEquals("__I_L=E===x_", RptTree.TreePattern(2, ".|*+-x", "_", "I", "L", "E", "="));
        // Each of the three chars becomes the dot padded with spaces to width 3; a null pattern
        // gives null.
        assertEquals(".  .  .  ", RptTree.AllDotsPattern(3, "abc", ".", " "));
        assertNull(RptTree.AllDotsPattern(3, null, ".", " "));
    }

    @Test
    void textPage() {
        RptTextPage p = new RptTextPage();
        // Text is cut to its rectangle's width and padded with spaces. The liner fills only blank
        // cells, so ab survives inside --ab--.
        p.Write(new FmtRectangle(2, 1, 3, 1), "ab");
        p.WriteLiner(new FmtRectangle(0, 1, 6, 1), '-');
        p.Write(new FmtRectangle(0, 0, 2, 1), "xyz");
        p.Write(new FmtRectangle(0, 2, 4, 1), "q");
        assertEquals(List.of("xy", "--ab--", "q   "), p);
        p.TrimPage();
        assertEquals(List.of("xy", "--ab--", "q"), p);
    }

    @Test
    void tableColumns() {
        RptTable t = new RptTable("T", 2, 0, 0);
        t.setColCount(4);
        assertEquals(List.of("1", "2", "3", "4"), t.getColumns());
        t.setColCount(1);
        assertEquals(List.of("1"), t.getColumns());
        t.setColCount(-1);
        assertEquals(0, t.getColCount());
    }

    @Test
    void boxGeometry() {
        FmtBox b = new FmtBox(null);
        b.setRectangle(new FmtRectangle(10, 3, 5, 2));
        // Right and bottom are inclusive: 10 + 5 - 1 = 14 and 3 + 2 - 1 = 4. The extent 20, 9
        // gives width 20 - 10 + 1 = 11 and height 9 - 3 + 1 = 7.
        assertEquals(14, b.getRight());
        assertEquals(4, b.getBottom());
        b.setExtent(new FmtLengths(20, 9));
        assertEquals(11, b.getWidth());
        assertEquals(7, b.getHeight());
        b.setIntLengths(new FmtLengths(4, 3));
        b.setIntAlign(new FmtAlignments(2, 3));
        // Alignment 2 centers the 4 by 3 inner box across: 10 + (11 - 4) / 2 = 13 in integer
        // arithmetic. Alignment 3 puts it at the bottom: 3 + 7 - 3 = 7.
        FmtRectangle r = b.getExtIntRectangle();
        assertEquals(Arrays.asList(13, 7, 4, 3), Arrays.asList(r.Left, r.Top, r.Width, r.Height));
        b.Add(new FmtBox(null));
        b.getBox(0).Add(new FmtBox(null));
        // The count of 3 takes in the box nested inside b's child as well as that child.
        assertEquals(3, b.getBoxCount());
    }
}
