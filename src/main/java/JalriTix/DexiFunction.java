package JalriTix;

/**
 * A function that gives an aggregate attribute its value from the values of its inputs.
 */
public abstract class DexiFunction {
	DexiAttribute fAttribute;

	protected DexiFunction(DexiAttribute aAttribute) {
		fAttribute = aAttribute;
	}

	public DexiAttribute getAttribute() {
		return fAttribute;
	}
}
