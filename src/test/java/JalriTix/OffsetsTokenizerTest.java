/*
 * Tests conversion between arrays and integer-offset pairs, and the splitting of value strings
 * into tokens.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import TorvaRa.IntOffset;
import org.junit.jupiter.api.Test;

class OffsetsTokenizerTest {
    @Test
    void offsets() {
        // NaN entries are skipped, and each other entry gives its index and value: index 1 with
        // 0.2, index 3 with -0.1.
        IntOffset[] r = Offsets.ClassToIntOffsets(new double[] {Double.NaN, 0.2, Double.NaN, -0.1});
        assertEquals(2, r.length);
        assertEquals(1, r[0].Int);
        assertEquals(0.2, r[0].Off);
        assertEquals(3, r[1].Int);
        assertEquals(-0.1, r[1].Off);
        // Three integers but two offsets: the last integer is written without one, and each offset
        // is written with its sign.
        IntOffset[] s = Offsets.IntOffsets(new int[] {2, 5, 7}, new double[] {0.5, -0.25});
        assertEquals("2+0.5;5-0.25;7", Offsets.IntOffsetsToStr(s, true));
    }

    @Test
    void tokenize() {
        DexiValueTokenizer t = new DexiValueTokenizer();
        // Delimiters, plain values and a quoted value are told apart. The quoted a;b keeps its
        // semicolon and is not counted as a list delimiter.
        t.Tokenize("<=3;'a;b'/0.5");
        StringBuilder sb = new StringBuilder();
        for (DexiValueToken k : t.getTokens())
            sb.append(k.getIsDelimiter() ? "D" : k.getIsQuoted() ? "Q" : "V").append(k.getStr()).append(' ');
        assertEquals("D<= V3 D; Qa;b D/ V0.5 ", sb.toString());
        assertTrue(t.getIntervalOperators());
        assertEquals(1, t.getListDelimiters());
        assertEquals(1, t.getMemberDelimiters());
        // Two semicolons in a row leave an empty member and raise an error.
        Exception e = assertThrows(EDexiError.class, () -> t.Tokenize("a;;b"));
        assertEquals("Error parsing \"a;;b\"", e.getMessage());
    }
}
