/*
 * Answers IDexiAlternatives by list position; a value is null when the alternative has none set
 * for that attribute.
 */
package JalriTix;

/**
 * A list of alternatives.
 */
public class DexiAlternatives extends DexiList<DexiAlternative> implements IDexiAlternatives {

	public DexiAlternatives() {
		super();
	}

	public void AddAlternative(DexiAlternative aAlternative) {
		add(aAlternative);
	}

	@Override
	public int getAltCount() {
		return size();
	}

	@Override
	public DexiValue getAltValue(int aAlt, DexiAttribute aAttribute) {
		return get(aAlt).getValue(aAttribute);
	}
}
