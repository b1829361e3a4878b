/*
 * Tests a sampler that builds evaluated alternatives from combinations of input values. The model
 * computes y = a + b through a tabular function, with a having 3 values and b 2. Check verifies
 * each produced alternative's input ranges and its y value. The tests cover exhaustive mode,
 * random and distinct sampling, and inputs that are rejected.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import org.junit.jupiter.api.Test;

class DexiSamplingEvaluatorTest {
	DexiModel fModel = new DexiModel();
	DexiAttribute fY, fA, fB;

	// y = a + b, a with 3 values, b with 2
	{
		fY = fModel.getRoot().AddInput(new DexiAttribute("y"));
		fA = fY.AddInput(new DexiAttribute("a"));
		fB = fY.AddInput(new DexiAttribute("b"));
		fA.setScale(new DexiDiscreteScale("0", "1", "2"));
		fB.setScale(new DexiDiscreteScale("0", "1"));
		fY.setScale(new DexiDiscreteScale("0", "1", "2", "3"));
		DexiTabularFunction f = new DexiTabularFunction(fY);
		// Rule r stands for a = r / 2 and b = r % 2, so its value r / 2 + r % 2 is a + b; for r =
		// 5, a = 2, b = 1 and y = 3.
		for (int r = 0; r < 6; r++)
			f.setRuleValue(r, new DexiIntSingle(r / 2 + r % 2));
		fY.setFunct(f);
	}

	// inputs of alt as "a,b", after checking their range and y = a + b
	String Check(DexiAlternative aAlt) throws Throwable {
		int a = aAlt.getValue(fA).getAsInteger(), b = aAlt.getValue(fB).getAsInteger();
		assertTrue(0 <= a && a < 3 && 0 <= b && b < 2);
		assertEquals(a + b, aAlt.getValue(fY).getAsInteger());
		return a + "," + b;
	}

	@Test
	void exhaustiveGivesEveryVectorThenNullUntilRestart() throws Throwable {
		DexiSamplingEvaluator e = new DexiSamplingEvaluator(fModel, fY, fY.getInputs(), true, 0, false);
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < 6; i++) {
				DexiAlternative alt = e.NextEvaluation();
				assertEquals(String.valueOf(i), alt.getName());
				// The i-th alternative is named i, and b changes fastest.
				assertEquals(i / 2 + "," + i % 2, Check(alt));
			}
			// After all 6 vectors, the sampler returns null until Restart, after which the same
			// sequence comes again.
			assertNull(e.NextEvaluation());
			assertNull(e.NextEvaluation());
			e.Restart();
		}
	}

	@Test
	void randomAndDistinctSamples() throws Throwable {
		// Each case gives the size asked, a distinct flag and the size expected: 20 with repeats
		// allowed, or 10 distinct, capped at the 3 * 2 = 6 vectors that exist.
		for (int[] c : new int[][] {{20, 0, 20}, {10, 1, 6}}) {
			DexiSamplingEvaluator e = new DexiSamplingEvaluator(fModel, fY, fY.getInputs(), false, c[0], c[1] == 1);
			assertEquals(c[2], e.getSampleSize());
			HashSet<String> seen = new HashSet<>();
			int n = 0;
			for (DexiAlternative alt; (alt = e.NextEvaluation()) != null; n++)
				assertTrue(seen.add(Check(alt)) || c[1] == 0);
			assertEquals(c[2], n);
			assertTrue(seen.size() > 1);
		}
	}

	@Test
	void inappropriateInputsRaise() {
		DexiAttribute c = new DexiAttribute("c");
		c.setScale(new DexiContinuousScale());
		DexiList<DexiAttribute> l = DexiList.CopyList(fY.getInputs());
		l.add(c);
		EDexiSamplerError e = assertThrows(EDexiSamplerError.class, () -> new DexiSamplingEvaluator(fModel, fY, l, true, 0, false));
		assertEquals("Input attributes' scales are inappropriate for sampling", e.getMessage());
		DexiList<DexiAttribute> big = new DexiList<>();
		// 31 binary inputs span 2^31 = 2147483648 vectors, one above int's maximum.
		for (int i = 0; i < 31; i++) {
			big.add(new DexiAttribute("x" + i));
			big.get(i).setScale(new DexiDiscreteScale("0", "1"));
		}
		e = assertThrows(EDexiSamplerError.class, () -> new DexiSamplingEvaluator(fModel, fY, big, false, 5, true));
		assertEquals("Too large space size 2147483648; exceeds the maximum of 2147483646", e.getMessage());
	}
}
