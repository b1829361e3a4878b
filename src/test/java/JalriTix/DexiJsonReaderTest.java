/*
 * Loads alternatives from JSON text into a model where y has inputs a (lo, mid, hi; ID A) and b
 * (no, yes; ID B). It then checks the values, warnings and errors in the response. Load writes
 * documents with single quotes and swaps them for double quotes. Since aVals sits inside the
 * values array of S, a test can close that array and open a second alternative.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class DexiJsonReaderTest {
	DexiModel fModel = new DexiModel();
	DexiAttribute fA, fB;

	{
		DexiAttribute y = fModel.getRoot().AddInput(new DexiAttribute("y"));
		fA = y.AddInput(new DexiAttribute("a"));
		fA.setID("A");
		fA.setScale(new DexiDiscreteScale("lo", "mid", "hi"));
		fB = y.AddInput(new DexiAttribute("b"));
		fB.setID("B");
		fB.setScale(new DexiDiscreteScale("no", "yes"));
	}

	// a document with settings aSet and one alternative "S" with values aVals; ' stands for "
	DexiJsonReaderResponse Load(String aSet, String aVals) {
		String s = "{" + aSet + "'alternatives':[{'name':'S','values':[" + aVals + "]}]}";
		return new DexiJsonReader().LoadAlternativesFromString(s.replace('\'', '"'), fModel);
	}

	void AssertVal(DexiValue aExpected, DexiJsonReaderResponse aResp, int aAlt, DexiAttribute aAtt) {
		assertTrue(aResp.getSuccess(), aResp.getErrors().toString());
		DexiValue v = aResp.getAlternatives().get(aAlt).getValue(aAtt);
		// Compares with ValuesAreEqual, and the failure message shows the value that was read.
		assertTrue(DexiValue.MetaClass.Instance.ValuesAreEqual(aExpected, v), v == null ? "null" : v.ToString(true, -1));
	}

	@Test
	void loadsAttributesByEveryKeyAndValueFormat() {
		// S addresses a by ID and b by path. Q uses a name and the indices '0;1', and the expected
		// values show that '0;1' reaches b, the second input of y.
		DexiJsonReaderResponse r = Load("", "{'id':'A','value':2},{'path':'y/b','value':1}]},"
			+ "{'name':'Q','values':[{'name':'a','value':0},{'indices':'0;1','value':0}");
		assertEquals("S, Q", r.getAlternatives().toString());
		assertEquals(List.of(), r.getWarnings());
		AssertVal(new DexiIntSingle(2), r, 0, fA);
		AssertVal(new DexiIntSingle(1), r, 0, fB);
		AssertVal(new DexiIntSingle(0), r, 1, fA);
		AssertVal(new DexiIntSingle(0), r, 1, fB);
		// The category mid is index 1 in each format: written 1 when counting from zero, 2 when
		// counting from one, and by name in text format.
		for (String f : new String[] {"'zero','value':1", "'one','value':2", "'text','value':'mid'"}) {
			String[] p = f.split(",");
			AssertVal(new DexiIntSingle(1), Load("'valueFormat':" + p[0] + ",", "{'id':'A'," + p[1] + "}"), 0, fA);
		}
	}

	@Test
	void loadsSetsDistributionsNestedInputsAndStrings() {
		// A set may be a JSON array or a separator-joined string.
		for (String s : new String[] {"[0,2]", "'0;2'"})
			AssertVal(new DexiIntSet(new int[] {0, 2}), Load("", "{'id':'A','valueType':'set','value':" + s + "}"), 0, fA);
		DexiValue d = new DexiDistribution(0, new double[] {0.2, 0, 0.8});
		// A distribution may be an array, a string, an object keyed by index with missing indices
		// taken as 0, or, in text format, an object keyed by category name.
		for (String[] c : new String[][] {{"", "[0.2,0,0.8]"}, {"", "'0.2;0;0.8'"}, {"", "{'0':0.2,'2':0.8}"}, {"'valueFormat':'text',", "{'lo':0.2,'hi':0.8}"}})
			AssertVal(d, Load(c[0], "{'id':'A','valueType':'distribution','value':" + c[1] + "}"), 0, fA);
		String nested = "{'name':'y','inputs':[{'name':'a','value':1},{'name':'b','value':0}]}";
		// Nested inputs are matched only with the recursive structure format; without it, both a
		// and b are reported missing.
		DexiJsonReaderResponse r = Load("'structureFormat':'recursive',", nested);
		assertEquals(List.of(), r.getWarnings());
		AssertVal(new DexiIntSingle(1), r, 0, fA);
		AssertVal(new DexiIntSingle(0), r, 0, fB);
		assertEquals(List.of("Input attributes missing in Json document with alternative S: a, b"), Load("", nested).getWarnings());
		// With valueStrings, the string field decides the value: A reads '0:1' as {0,1} despite
		// value 2, and B needs no value field.
		r = Load("'valueStrings':true,", "{'id':'A','string':'0:1','value':2},{'id':'B','string':'1'}");
		AssertVal(new DexiIntSet(new int[] {0, 1}), r, 0, fA);
		AssertVal(new DexiIntSingle(1), r, 0, fB);
	}

	@Test
	void warnsOfMissingAndDuplicateInputsPerAlternative() {
		// V gives a twice, by ID and by name. This only produces a warning, and both alternatives
		// still load.
		DexiJsonReaderResponse r = Load("", "{'id':'A','value':0}]},{'name':'V','values':[{'id':'A','value':0},{'id':'B','value':0},{'name':'a','value':1}");
		assertTrue(r.getSuccess());
		assertEquals(2, r.getAlternatives().size());
		assertEquals(List.of("Input attributes missing in Json document with alternative S: b",
			"Duplicate attributes found in Json document with alternative V: a"), r.getWarnings());
	}

	@Test
	void errorsMakeResponseUnsuccessful() {
		String[][] cases = {
			{"", "{'id':'Z','value':0}", "Attribute not found: \"Z\""},
			{"", "{'id':'A','value':3}", "Value 3 is out of range for attribute \"a\""},
			{"'valueFormat':'text',", "{'id':'B','value':'maybe'}", "Undefined category for attribute \"b\": \"maybe\""},
			{"", "{'id':'A','valueType':'distribution','value':{'x':1}}", "\"x\" is not a valid integer value"},
			{"", "1", "Json object expected with key \"values\""}};
		// Each case must fail with exactly its own single message.
		for (String[] c : cases) {
			DexiJsonReaderResponse r = Load(c[0], c[1]);
			assertFalse(r.getSuccess());
			assertEquals(List.of(c[2]), r.getErrors());
		}
		DexiJsonReader reader = new DexiJsonReader();
		DexiJsonReaderResponse r = reader.LoadAlternativesFromString("{\"alternatives\":{}}", fModel);
		assertEquals(List.of("Json array expected with key \"alternatives\""), r.getErrors());
		// An object in place of the alternatives array, truncated JSON and a missing file each
		// fail with one error and a null alternatives list.
		for (DexiJsonReaderResponse q : new DexiJsonReaderResponse[] {r, reader.LoadAlternativesFromString("{\"alternatives\":[", fModel),
				reader.LoadAlternativesFromFile("/nonexistent/alternatives.json", fModel)}) {
			assertFalse(q.getSuccess());
			assertEquals(1, q.getErrors().size());
			assertNotNull(q.getErrors().get(0));
			assertNull(q.getAlternatives());
		}
	}
}
