/*
 * Checks that extending a two-node path graph puts an L node first and a U node last, and orders
 * the original nodes by the given index array. The new rows and columns get 10 or -10 from the
 * given bound.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExtendedPathGraphTest {
    @Test
    void extendedPathGraph() {
        PathGraph g = new PathGraph(2, new ArrayList<String>(List.of("a", "b")), null);
        g.setElement(0, 1, 3);
        g.setElement(1, 0, 7);
        // Order {1, 0} puts b before a, so row b holds b's edge to a (7) and row a its edge to b
        // (3); each diagonal stays null.
        ExtendedPathGraph e = new ExtendedPathGraph(g, 10, new int[] {1, 0});
        assertEquals(4, e.getCount());
        assertEquals(List.of("L", "b", "a", "U"), e.getDimensions());
        assertArrayEquals(new int[] {-1, 1, 0, -1}, e.getIndices());
        assertArrayEquals(new Integer[] {0, 10, 10, 10}, e.getRow(0));
        assertArrayEquals(new Integer[] {-10, null, 7, 10}, e.getRow(1));
        assertArrayEquals(new Integer[] {-10, 3, null, 10}, e.getRow(2));
        assertArrayEquals(new Integer[] {-10, -10, -10, 0}, e.getRow(3));
    }
}
