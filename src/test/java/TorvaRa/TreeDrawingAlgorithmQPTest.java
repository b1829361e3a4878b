/*
 * Tests placing tree nodes along x with a quadratic program. Neighbouring leaves are kept apart by
 * their extents plus spacing, and the expected positions are traced by hand for a two-level tree,
 * for one-leaf parents and for a lone root.
 */
package TorvaRa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TreeDrawingAlgorithmQPTest {
    static final double E = 1e-6;

    /**
     * Builds a node under aParent with aExt for both sizes, and hangs aCount leaves of size 5 from
     * it.
     */
    static TreeDrawNode leaves(TreeDrawNode aParent, double aExt, int aCount) {
        TreeDrawNode Result = new TreeDrawNode(aParent, aExt, aExt);
        for (int i = 0; i < aCount; i++)
            new TreeDrawNode(Result, 5, 5);
        return Result;
    }

    @Test
    void placeQP() throws EQPError {
        TreeDrawNode r = new TreeDrawNode(null, 5, 5);
        TreeDrawNode a = leaves(r, 5, 2), b = leaves(r, 5, 2);
        TreeDrawNode a1 = a.getFirstChild(), a2 = a1.getNextChild(), b1 = b.getFirstChild(), b2 = b1.getNextChild();
        // The leaves end 15 apart, at 5, 20, 35 and 50. So a = (27.5 + 5 + 20) / 3 = 17.5, b =
        // (27.5 + 35 + 50) / 3 = 37.5 and r = (17.5 + 37.5) / 2 = 27.5.
        new TreeDrawingAlgorithmQP(r, 5).PlaceQP();
        // sum of squared parent-child distances: an inner node sits at the mean of its parent and children
        assertEquals(27.5, r.getXPos(), E);
        assertEquals(17.5, a.getXPos(), E);
        assertEquals(37.5, b.getXPos(), E);
        assertEquals(r.getXPos(), (a.getXPos() + b.getXPos()) / 2, E);
        assertEquals(a.getXPos(), (r.getXPos() + a1.getXPos() + a2.getXPos()) / 3, E);
        assertEquals(15, a2.getXPos() - a1.getXPos(), E);
        assertEquals(15, b2.getXPos() - b1.getXPos(), E);
        assertEquals(15, b1.getXPos() - a2.getXPos(), E);
        // The leftmost leaf's left edge lands on 0.
        assertEquals(0, a1.getXPos() - a1.getBefore(), E);
    }

    @Test
    void leavesOfOtherParentsAndLoneRoot() throws EQPError {
        TreeDrawNode r = new TreeDrawNode(null, 5, 5);
        TreeDrawNode p = leaves(r, 20, 1), q = leaves(r, 20, 1);
        new TreeDrawingAlgorithmQP(r, 5).PlaceQP();
        // Leaves under different parents end up 45 apart, and the root sits midway between them,
        // at 42.5.
        assertEquals(42.5, r.getXPos(), E);
        assertEquals(20, p.getFirstChild().getXPos(), E);
        assertEquals(65, q.getFirstChild().getXPos(), E);
        TreeDrawNode lone = new TreeDrawNode(null, 3, 4);
        new TreeDrawingAlgorithmQP(lone, 5).PlaceQP();
        // A lone node gets its left edge at 0, so its x equals its before extent, 3.
        assertEquals(3, lone.getXPos(), E);
    }
}
