package JalriTix;

/**
 * Something that holds alternatives and their values.
 */
public interface IDexiAlternatives {
	int getAltCount();

	DexiValue getAltValue(int aAlt, DexiAttribute aAttribute);
}
