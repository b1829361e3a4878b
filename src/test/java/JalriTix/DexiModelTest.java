/*
 * Checks evaluation of small hand-built models with set and distribution inputs, a link, pruning
 * and undefined rules. It also checks parsing values from strings, axis ranges over alternatives,
 * matrix decomposition of a tabular function and merging of decision tree subtrees. Each test
 * builds its own model with att and fn.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class DexiModelTest {
	static DexiAttribute att(DexiAttribute aParent, String aName, String... aValues) {
		DexiAttribute lAtt = aParent.AddInput(new DexiAttribute(aName));
		lAtt.setScale(new DexiDiscreteScale(aValues));
		return lAtt;
	}

	static DexiTabularFunction fn(DexiAttribute aAtt, int... aValues) {
		DexiTabularFunction lFunct = new DexiTabularFunction(aAtt);
		for (int r = 0; r < aValues.length; r++) lFunct.setRuleValue(r, new DexiIntSingle(aValues[r]));
		aAtt.setFunct(lFunct);
		return lFunct;
	}

	/**
	 * One number gives a single value; more than one gives a set.
	 */
	static DexiValue v(int... aValues) {
		return aValues.length == 1 ? new DexiIntSingle(aValues[0]) : new DexiIntSet(aValues);
	}

	@Test
	void evaluatorTwoLevelsWithLinkPruningAndSets() {
		DexiModel m = new DexiModel();
		DexiAttribute goal = att(m.getRoot(), "goal", "bad", "ok", "good");
		DexiAttribute agg = att(goal, "agg", "low", "med", "high");
		DexiAttribute c = att(goal, "c", "no", "yes");
		DexiAttribute a = att(agg, "a", "no", "yes");
		DexiAttribute la = att(agg, "la", "no", "yes");
		la.setLink(c);
		fn(agg, 0, 1, 1, 2);
		fn(goal, 0, 0, 1, 1, 1, 2);
		DexiAlternative alt = new DexiAlternative("A", "");
		alt.setValue(a, v(1));
		alt.setValue(c, v(0));
		DexiEvaluator ev = new DexiEvaluator(m);
		ev.Evaluate(alt, goal);
		// la copies c, so agg = a + la = 1 + 0 = 1, and goal for (med, no) is 1.
		assertEquals(0, alt.getValue(la).getAsInteger());
		assertEquals(1, alt.getValue(agg).getAsInteger());
		assertEquals(1, alt.getValue(goal).getAsInteger());
		alt.setValue(c, v(0, 1));
		ev.Evaluate(alt, goal);
		// c = {0,1} feeds both la and goal, so agg becomes {1,2} and goal becomes {1,2}.
		assertArrayEquals(new int[]{1, 2}, alt.getValue(agg).getAsIntSet());
		assertArrayEquals(new int[]{1, 2}, alt.getValue(goal).getAsIntSet());
		DexiList<DexiAttribute> prune = new DexiList<DexiAttribute>();
		prune.add(agg);
		// Pruned at agg, the evaluator keeps agg at the given 0 instead of recomputing it, so goal
		// for (low, yes) is 0.
		ev.setPruneAt(prune);
		alt.setValue(c, v(1));
		alt.setValue(agg, v(0));
		ev.Evaluate(alt, goal);
		assertEquals(0, alt.getValue(agg).getAsInteger());
		assertEquals(0, alt.getValue(goal).getAsInteger());
		ev.setPruneAt(null);
		ev.setEvalType(1);
		alt.setValue(c, new DexiDistribution(0, new double[]{0.25, 0.75}));
		ev.Evaluate(alt, goal);
		// goal is 2 only for agg high with c yes, so its share is 0.75 × 0.75 = 0.5625, and value
		// 1 takes the remaining 0.4375. la and c are multiplied as if independent even though la
		// copies c.
		assertEquals("0/0.25;1/0.75", alt.getValue(la).ToString(true, -1));
		assertEquals("1/0.25;2/0.75", alt.getValue(agg).ToString(true, -1));
		assertEquals("1/0.4375;2/0.5625", alt.getValue(goal).ToString(true, -1));
	}

	@Test
	void distributionOverUndefinedRulesIsUndefined() {
		DexiModel m = new DexiModel();
		DexiAttribute car = att(m.getRoot(), "car", "bad", "acc", "good");
		DexiAttribute cost = att(car, "cost", "high", "low");
		DexiAttribute tech = att(car, "tech", "bad", "ok", "good");
		att(tech, "safety", "low", "med", "high");
		DexiAttribute comfort = att(tech, "comfort", "low", "high");
		DexiTabularFunction f = fn(tech, 0, 0, 1, 2, 0, 0);
		f.setRuleValue(4, new DexiUndefinedValue());
		f.setRuleValue(5, new DexiUndefinedValue());
		fn(car, 0, 0, 1, 0, 1, 2);
		DexiAlternative alt = new DexiAlternative("A", "");
		alt.setValue(cost, v(1));
		// With safety at its top value, only rules 4 and 5 apply to tech, and both are undefined
		// whatever comfort is.
		alt.setValue(tech.getInputs(0), v(2));
		alt.setValue(comfort, new DexiDistribution(0, new double[]{0.4, 0.6}));
		DexiEvaluator ev = new DexiEvaluator(m);
		ev.Evaluate(alt, car);
		int[] lType0 = alt.getValue(car).getAsIntSet();
		ev.setEvalType(1);
		ev.Evaluate(alt, car);
		// The distribution pass must leave tech undefined and give car the same set as the plain
		// pass.
		assertTrue(DexiValue.MetaClass.Instance.ValueIsUndefined(alt.getValue(tech)));
		assertArrayEquals(lType0, alt.getValue(car).getAsIntSet());
	}

	@Test
	void valueFromString() {
		DexiValue.MetaClass mc = DexiValue.MetaClass.Instance;
		assertEquals(2, ((DexiIntSingle) mc.FromString("2", true)).getAsInteger());
		assertArrayEquals(new int[]{1, 3}, ((DexiIntSet) mc.FromString("1;3", true)).getAsIntSet());
		// A colon gives an inclusive range, and a slash pairs a value with its probability.
		assertArrayEquals(new int[]{1, 2, 3, 5}, ((DexiIntSet) mc.FromString("1:3;5", true)).getAsIntSet());
		DexiValue d = mc.FromString("0/0.25;2/0.75", true);
		assertTrue(d instanceof DexiDistribution);
		// The int set of the distribution lists only the values given a share.
		assertArrayEquals(new int[]{0, 2}, d.getAsIntSet());
		assertTrue(mc.ValuesAreEqual(d, new DexiDistribution(0, new double[]{0.25, 0, 0.75})));
		for (String bad : List.of("a;;b", "1;x", "1/0.5;2", ">3"))
			assertThrows(EDexiError.class, () -> mc.FromString(bad, true), bad);
	}

	@Test
	void altValueRange() {
		DexiModel m = new DexiModel();
		DexiAttribute d = att(m.getRoot(), "d", "low", "med", "high");
		DexiAttribute x = m.getRoot().AddInput(new DexiAttribute("x"));
		x.setScale(new DexiContinuousScale());
		DexiAttribute y = m.getRoot().AddInput(new DexiAttribute("y"));
		y.setScale(new DexiContinuousScale());
		// d has no defined range yet because there are no alternatives.
		assertFalse(new DexiAltValueRange(d, m).getDefined());
		for (double f : new double[]{0.3, 2.7}) {
			DexiAlternative alt = new DexiAlternative("A" + f, "");
			alt.setValue(x, new DexiFltSingle(f));
			alt.setValue(y, new DexiFltSingle(f < 1 ? 0.3 : 0.7));
			m.getAlternatives().AddAlternative(alt);
		}
		DexiAltValueRange r = new DexiAltValueRange(d, m);
		assertTrue(r.getDefined());
		assertEquals(List.of(0.0, 2.0, 1.0), List.of(r.getMinValue(), r.getMaxValue(), r.getTickSpacing()));
		assertEquals(List.of("low", "med", "high"), r.getTicks());
		r = new DexiAltValueRange(x, m);
		// x ranges over 0.3 and 2.7 and is widened to 0..3 with ticks 0.5 apart; y below keeps its
		// exact bounds 0.3 and 0.7 with ticks 0.1 apart.
		assertEquals(List.of(0.0, 3.0, 0.5), List.of(r.getMinValue(), r.getMaxValue(), r.getTickSpacing()));
		assertEquals(List.of("0.00", "0.50", "1.00", "1.50", "2.00", "2.50", "3.00"), r.getTicks());
		r = new DexiAltValueRange(y, m);
		assertEquals(List.of(0.3, 0.7), List.of(r.getMinValue(), r.getMaxValue()));
		assertEquals(List.of("0.30", "0.40", "0.50", "0.60", "0.70"), r.getTicks());
	}

	@Test
	void matrixDecomposition() throws Throwable {
		DexiModel m = new DexiModel();
		DexiAttribute y = att(m.getRoot(), "y", "0", "1", "2");
		for (String n : List.of("p", "q", "r")) att(y, n, "0", "1");
		// y is p + q + r capped at 2.
		DexiTabularFunction f = fn(y, 0, 1, 1, 2, 1, 2, 2, 2);
		DexMatrixDecomposer dec = new DexMatrixDecomposer(f, 0, 1);
		assertEquals(2, dec.getMatrix().getLenVal());
		assertEquals(3, dec.getCount());
		// The expected classes group the (p, q) pairs by the y values they give over r: (0,0)
		// gives 0,1; (0,1) and (1,0) both give 1,2; (1,1) gives 2,2. A pair outside p's scale gets
		// -1.
		assertEquals(List.of(2, 0, 1, 1, 2, -1), List.of(dec.getDecomposition().get(1).size(), dec.ClassOf(new int[]{0, 0}),
				dec.ClassOf(new int[]{0, 1}), dec.ClassOf(new int[]{1, 0}), dec.ClassOf(new int[]{1, 1}), dec.ClassOf(new int[]{2, 0})));
		DexiAttribute z = att(m.getRoot(), "z", "0", "1");
		att(z, "s", "0", "1");
		att(z, "t", "0", "1");
		DexiTabularFunction g = fn(z, 0, 0, 0, 1);
		// z is s and t, and the test expects construction to fail with an AssertionError.
		assertThrows(AssertionError.class, () -> new DexMatrixDecomposer(g, 0, 1));
	}

	@Test
	void undefinedInputsAndRules() {
		DexiModel m = new DexiModel();
		DexiAttribute y = att(m.getRoot(), "y", "0", "1", "2");
		DexiAttribute p = att(y, "p", "0", "1");
		DexiAttribute q = att(y, "q", "0", "1");
		DexiTabularFunction f = fn(y, 0, 1, 2, 2);
		f.setRuleValue(3, new DexiUndefinedValue());
		DexiAlternative alt = new DexiAlternative("A", "");
		alt.setValue(p, v(0));
		new DexiEvaluator(m).Evaluate(alt, y);
		// With q unset, both of p's rules apply, giving y = {0,1}.
		assertArrayEquals(new int[]{0, 1}, alt.getValue(y).getAsIntSet());
		alt.setValue(p, v(1));
		alt.setValue(q, new DexiUndefinedValue());
		new DexiEvaluator(m).Evaluate(alt, y);
		// With p = 1 and q undefined, rules 2 and 3 apply. The undefined rule 3 leaves 2 as the
		// result, but evaluating that rule alone gives an undefined value.
		assertEquals(2, alt.getValue(y).getAsInteger());
		assertTrue(f.Evaluate(new int[][]{{1}, {1}}) instanceof DexiUndefinedValue);
	}

	static DecisionTreeNode leaf(int aClass, int aAttValue) {
		DecisionTreeNode lNode = new DecisionTreeNode(null);
		lNode.setClassValue(v(aClass));
		lNode.setAttValues(new int[]{aAttValue});
		return lNode;
	}

	@Test
	void decisionTreeNode() {
		DecisionTreeNode n = new DecisionTreeNode(new int[]{0, 1, 2});
		assertEquals(-1, n.BestGain());
		n.setGains(new double[]{0.1, 0.5, 0.5, 0.2});
		// With gains tied at 0.5, the first index, 1, wins; with no gains set, the result is -1.
		assertEquals(1, n.BestGain());
		for (int i = 0; i < 3; i++) n.AddSubtree(leaf(i == 1 ? 1 : 0, i));
		// Leaves with the same class are equal, while a leaf with a split attribute differs from
		// one without.
		assertTrue(DecisionTreeNode.EqualSubtrees(n.getSubtree(0), n.getSubtree(2)));
		assertFalse(DecisionTreeNode.EqualSubtrees(n.getSubtree(0), n.getSubtree(1)));
		DecisionTreeNode split = leaf(0, 0);
		split.setSplitOn(new DexiAttribute("s"));
		assertFalse(DecisionTreeNode.EqualSubtrees(n.getSubtree(0), split));
		// Merging joins the equal subtrees 0 and 2 into one that carries both attribute values.
		n.MergeSubtrees();
		assertEquals(2, n.getCount());
		assertArrayEquals(new int[]{0, 2}, n.getSubtree(0).getAttValues());
		assertArrayEquals(new int[]{1}, n.getSubtree(1).getAttValues());
	}
}
