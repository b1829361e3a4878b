/*
 * Checks DexiGenerator on the model rebuilt before each test. It covers the attribute order the
 * generator derives, the alternatives that Improve and Degrade find from A=1, B=0, C=1, and how
 * constants, admissible sets and the emit callback narrow that search. It also covers the one-step
 * searches, the static target helpers and the exact error messages. Because JUnit runs build
 * before every test, tests that remove a function or scale do not affect the others.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

// G = X + Y (0..2); X = [A + B >= 2] (A 0..2, B 0..1); Y = L or C, L links to X
class DexiGeneratorTest {
    static final String NL = System.lineSeparator();
    DexiModel m;
    DexiAttribute G, X, Y, A, B, L, C;

    /**
     * Adds a child with a discrete scale of aCount values named v0, v1 and so on; the tests only
     * use value indices.
     */
    static DexiAttribute att(DexiAttribute aParent, String aName, int aCount) {
        DexiAttribute a = aParent.AddInput(new DexiAttribute(aName));
        String[] n = new String[aCount];
        for (int i = 0; i < aCount; i++) n[i] = "v" + i;
        a.setScale(new DexiDiscreteScale(n));
        return a;
    }

    /**
     * Gives a a tabular function with one value per rule, in rule index order: 6 values for X (3 ×
     * 2) and 4 for Y and for G.
     */
    static void fn(DexiAttribute a, int... v) {
        DexiTabularFunction f = new DexiTabularFunction(a);
        for (int r = 0; r < v.length; r++) f.setRuleValue(r, new DexiIntSingle(v[r]));
        a.setFunct(f);
    }

    @BeforeEach
    void build() {
        m = new DexiModel();
        G = att(m.getRoot(), "G", 3);
        X = att(G, "X", 2);
        Y = att(G, "Y", 2);
        A = att(X, "A", 3);
        B = att(X, "B", 2);
        L = att(Y, "L", 2);
        // L takes its value from X, so the generator shows X a second time under Y and reports L
        // as linked.
        L.setLink(X);
        C = att(Y, "C", 2);
        fn(X, 0, 0, 0, 1, 1, 1);
        fn(Y, 0, 1, 1, 1);
        fn(G, 0, 1, 1, 2);
    }

    /**
     * Sets only the basic inputs A, B and C. With aEval false the aggregates stay unset, and
     * errors relies on this to reach the undefined-goal check.
     */
    DexiAlternative alt(boolean aEval, int a, int b, int c) {
        DexiAlternative x = new DexiAlternative("a", "");
        x.setValue(A, new DexiIntSingle(a));
        x.setValue(B, new DexiIntSingle(b));
        x.setValue(C, new DexiIntSingle(c));
        if (aEval) new DexiEvaluator(m).Evaluate(x, G);
        return x;
    }

    /**
     * From (1, 0, 1), X is 0 because 1 + 0 < 2, L copies it as 0, Y is 0 or 1 = 1 and G is 0 + 1 =
     * 1.
     */
    DexiGenerator gen(int a, int b, int c) {
        DexiGenerator g = new DexiGenerator(G, null);
        g.setAlternative(alt(true, a, b, c));
        return g;
    }

    // values of the attributes, each as its digits, separated by blanks
    static String v(DexiAlternative x, DexiAttribute... aAtts) {
        ArrayList<String> r = new ArrayList<String>();
        for (DexiAttribute a : aAtts) {
            StringBuilder sb = new StringBuilder();
            // A set prints as its digits run together, so {0,1,2} prints as 012.
            for (int i : x.getValue(a).getAsIntSet()) sb.append(i);
            r.add(sb.toString());
        }
        return String.join(" ", r);
    }

    /**
     * Prints each alternative as name:values, with values in the order G Y X A B C.
     */
    String found(DexiAlternatives r) {
        ArrayList<String> s = new ArrayList<String>();
        for (DexiAlternative x : r) s.add(x.getName() + ":" + v(x, G, Y, X, A, B, C));
        return String.join(", ", s);
    }

    static DexiList<DexiAttribute> list(DexiAttribute a) {
        DexiList<DexiAttribute> r = new DexiList<DexiAttribute>();
        r.add(a);
        return r;
    }

    @Test
    void structureAndSequence() {
        DexiGenerator g = gen(1, 0, 1);
        // X appears under G and again in place of L under Y, with its basic inputs listed under
        // both.
        assertEquals(String.join(NL, "G", "  X <- 1", "    A", "    B", "  Y", "    X <- 1", "      A", "      B", "    C", ""),
                g.StructureToString());
        // X comes after Y in the sequence and names both of its parents in brackets.
        assertEquals("G -> Y -> X[G; Y] -> A -> B -> C", g.SequenceToString());
        assertEquals("G, Y, X, A, B, C", g.getAttributes().toString());
        assertEquals("L", g.getLinked().toString());
        assertEquals("A, B, C", g.getTerminals().toString());
        // Passing X as the second argument stops the expansion at X, so A and B drop out and X
        // becomes a terminal.
        DexiGenerator p = new DexiGenerator(G, list(X));
        assertEquals(String.join(NL, "G", "  X <- 1", "  Y", "    X <- 1", "    C", ""), p.StructureToString());
        assertEquals("G -> Y -> X[G; Y] -> C", p.SequenceToString());
        assertEquals("X, C", p.getTerminals().toString());
    }

    @Test
    void improveAndDegrade() throws Throwable {
        DexiGenerator g = gen(1, 0, 1);
        // Raising G from 1 to 2 has to go through X, either by A+B = 1+1 or by 2+0. C is already
        // 1, which keeps Y at 1.
        assertEquals("a<1>:2 1 1 1 1 1, a<2>:2 1 1 2 0 1", found(g.Improve(1)));
        // Lowering A or B leaves X at 0, so only C can be lowered: C = 0 drops Y and G to 0.
        assertEquals("a<1>:0 0 0 1 0 0", found(g.Degrade(1)));
    }

    @Test
    void restrictionsAndStop() throws Throwable {
        DexiGenerator g = gen(1, 0, 1);
        // With A constant, only B can lift X, so the A=2 variant is no longer found.
        g.setConstants(list(A));
        assertEquals("a<1>:2 1 1 1 1 1", found(g.Improve(1)));
        g.setConstants(null);
        // Restricting B to 0 leaves only the A=2 variant.
        g.SetAdmissible(B, new int[] {0});
        assertEquals("a<1>:2 1 1 2 0 1", found(g.Improve(1)));
        g.ClearAdmissible();
        int[] n = {0};
        // The callback returns 0 for the first candidate and 2 for the second. Only the first is
        // returned, while the counter and getEmitCount both report 2.
        g.setOnEmitCheck((aAssignment, aFound) -> ++n[0] == 1 ? 0 : 2);
        assertEquals("a<1>:2 1 1 1 1 1", found(g.Improve(1)));
        assertEquals(2, n[0]);
        assertEquals(2, g.getEmitCount());
    }

    @Test
    void oneStep() throws Throwable {
        DexiGenerator g = gen(1, 0, 1);
        // The one-step results are unnamed and list the A=2 variant first, unlike the order
        // Improve returns.
        assertEquals(":2 1 1 2 0 1, :2 1 1 1 1 1", found(g.ImproveOne(1, 1)));
        assertEquals(":0 0 0 1 0 0", found(g.DegradeOne(1, 1)));
        g.setConstants(list(B));
        // With B constant, asking for target 2 finds only A=2, B=0.
        assertEquals(":2 1 1 2 0 1", found(g.FindOne(new int[] {2}, 0, 0)));
    }

    @Test
    void oneStepReportsTheUnchangedAlternativeOnce() {
        // C is at the top of its scale; the targets include the current goal value 1
        assertEquals(":1 1 0 1 0 1, :2 1 1 2 0 1, :2 1 1 1 1 1", found(gen(1, 0, 1).FindOne(new int[] {1, 2}, 0, 1)));
    }

    @Test
    void oneStepFromAnUndefinedBasicValue() throws Throwable {
        // A is cleared after the basic values are set. With B=1, X is {0,1}, Y is 1 through C and
        // G is {1,2}. Degrading then sets C to 0, and the result shows A as 012.
        DexiAlternative x = alt(false, 0, 1, 1);
        x.setValue(A, null);
        new DexiEvaluator(m).Evaluate(x, G);
        DexiGenerator g = new DexiGenerator(G, null);
        g.setAlternative(x);
        assertEquals(":012 01 01 012 1 0", found(g.DegradeOne(1, 1)));
    }

    @Test
    void evaluateAdmissibleAndTargets() throws Throwable {
        DexiGenerator g = gen(1, 0, 1);
        DexiAlternative x = alt(false, 2, 0, 0);
        // A=2, B=0 makes X 1, and L copies it, so Y is 1 and G is 1 + 1 = 2.
        g.EvaluateAlternative(x);
        assertEquals("2 1 1 1", v(x, G, X, Y, L));
        // With A undefined and B=1, X can be 0 or 1, so Y widens to {0,1} through L and G to
        // {0,1,2}.
        x.setValue(A, null);
        x.setValue(B, new DexiIntSingle(1));
        g.EvaluateAlternative(x);
        assertEquals("012 01 01", v(x, G, X, Y));
        DexiAlternative y = alt(false, 0, 0, 0);
        // Here X is a terminal given directly, so G uses X=1 even though A=B=0 would give 0: G = 1
        // + 1 = 2.
        y.setValue(X, new DexiIntSingle(1));
        new DexiGenerator(G, list(X)).EvaluateAlternative(y);
        assertEquals("2 1 1", v(y, G, X, Y));
        g.Improve(1);
        assertEquals(String.join(NL, "G 2", "Y ", "X ", "A 1;2", "B 0;1", "C 1", ""), g.AdmissibleToString());

        // D has five values and order 2, and the expectations treat lower indices as better:
        // BetterTargets turns {2,3} into {0,1} and WorseTargets turns {1,2} into {3,4}.
        DexiAttribute d = new DexiAttribute("D");
        d.setScale(new DexiDiscreteScale("a", "b", "c", "d", "e"));
        d.getScale().setOrder(2);
        assertArrayEquals(new int[] {2}, DexiGenerator.BetterTargets(G, new int[] {1}, 1));
        assertArrayEquals(new int[] {1, 2}, DexiGenerator.BetterTargets(G, new int[] {0}, 0));
        assertArrayEquals(new int[] {0, 1, 2}, DexiGenerator.BetterTargets(G, new int[0], 1));
        assertArrayEquals(new int[] {0, 1}, DexiGenerator.BetterTargets(d, new int[] {2, 3}, 1));
        // Value 0 is the best of D, so there is no better target and the result is null.
        assertNull(DexiGenerator.BetterTargets(d, new int[] {0}, 1));
        assertArrayEquals(new int[] {3, 4}, DexiGenerator.WorseTargets(d, new int[] {1, 2}, 1));
        assertArrayEquals(new int[] {0, 1, 2, 3}, DexiGenerator.AllBetterValues(d, new int[] {1, 3}));
        assertArrayEquals(new int[] {1, 2}, DexiGenerator.AllBetterValues(G, new int[] {1}));
        assertArrayEquals(new int[] {1, 2}, DexiGenerator.ExtendEval(d, new int[] {2}, 1, 0, true));
        assertArrayEquals(new int[] {2, 3}, DexiGenerator.ExtendEval(d, new int[] {2}, 1, 1, true));
        assertNull(DexiGenerator.ExtendEval(d, new int[] {2}, 0, 0, true));
        assertArrayEquals(new int[] {2}, DexiGenerator.ExtendEval(d, new int[] {2}, 0, 0, false));
        assertArrayEquals(new int[] {0, 1, 2, 3}, DexiGenerator.ExtendEval(d, new int[] {0, 1}, 2, true));
        // Without an order, BetterTargets gives null and ExtendEval widens {2} on both sides to
        // {1,2,3}.
        d.getScale().setOrder(0);
        assertNull(DexiGenerator.BetterTargets(d, new int[] {2}, 1));
        assertArrayEquals(new int[] {1, 2, 3}, DexiGenerator.ExtendEval(d, new int[] {2}, 1, 0, true));
    }

    /**
     * Requires aCall to throw EDexiGeneratorError and compares its whole message.
     */
    static void err(String aMessage, Executable aCall) {
        assertEquals(aMessage, assertThrows(EDexiGeneratorError.class, aCall).getMessage());
    }

    @Test
    void errors() {
        err("Attempted to add a NULL attribute", () -> new DexiGenerator(null, null));
        err("Attempted to add a linked attribute: \"L\"", () -> new DexiGenerator(L, null));
        DexiAttribute k = new DexiAttribute("K");
        k.setScale(new DexiContinuousScale());
        err("Attempted to add an attribute with an inappropriate scale: \"K\"", () -> new DexiGenerator(k, null));
        // Removing Y's function fails for Y directly, and it counts as one bad attribute when
        // starting from G.
        Y.setFunct(null);
        err("Attempted to add an attribute with an inappropriate function: \"Y\"", () -> new DexiGenerator(Y, null));
        err("Attribute hierarchy contains 1 attribute(s) with undefined or inappropriate functions", () -> new DexiGenerator(G, null));
        // Restores Y so that only C's missing scale is counted next.
        fn(Y, 0, 1, 1, 1);
        C.setScale(null);
        err("Attribute hierarchy contains 1 attribute(s) with undefined or inappropriate scales", () -> new DexiGenerator(G, null));
        C.setScale(new DexiDiscreteScale("v0", "v1"));
        // Construction succeeds, but Improve needs an alternative first.
        err("No alternative defined", () -> new DexiGenerator(G, null).Improve(1));
        DexiGenerator g = new DexiGenerator(G, null);
        // This alternative is not evaluated, so G has no value.
        g.setAlternative(alt(false, 1, 0, 1));
        err("The current alternative has undefined value(s) of the goal attribute", () -> g.Improve(1));
    }
}
