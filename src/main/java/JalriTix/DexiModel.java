package JalriTix;

/**
 * A model: a hierarchy of attributes under a root (an attribute that stands for the model and has
 * the top attributes as its inputs), settings, and alternatives.
 */
public class DexiModel implements IDexiAlternatives {
	DexiAttribute fRoot;
	DexiSettings fSettings;
	DexiAlternatives fAlternatives;
	boolean fModified;

	public DexiModel() {
		fRoot = new DexiAttribute("root");
		fSettings = new DexiSettings();
		fAlternatives = new DexiAlternatives();
		fModified = false;
	}

	public DexiAttribute getRoot() {
		return fRoot;
	}

	public DexiSettings getSettings() {
		return fSettings;
	}

	public DexiAlternatives getAlternatives() {
		return fAlternatives;
	}

	public boolean getModified() {
		return fModified;
	}

	public void setModified(boolean value) {
		fModified = value;
	}

	@Override
	public int getAltCount() {
		return fAlternatives.getAltCount();
	}

	@Override
	public DexiValue getAltValue(int aAlt, DexiAttribute aAttribute) {
		return fAlternatives.getAltValue(aAlt, aAttribute);
	}

	/**
	 * The first attribute below the root, depth first, whose ID is aID; null when none.
	 */
	public DexiAttribute AttributeByID(String aID) {
		for (DexiAttribute lAtt : fRoot.CollectInputs(true, null))
			if (aID != null && aID.equals(lAtt.getID()))
				return lAtt;
		return null;
	}

	/**
	 * The attribute reached from the root through the names in aPath separated by "/", such as
	 * "Car/Price/Buying"; null when a name is not found among the inputs.
	 */
	public DexiAttribute AttributeByPath(String aPath) {
		if (aPath == null)
			return null;
		DexiAttribute Result = fRoot;
		for (String lName : aPath.split("/")) {
			DexiAttribute lNext = null;
			for (DexiAttribute lInput : Result.getInputs())
				if (lInput.getName() != null && lInput.getName().equals(lName.trim())) {
					lNext = lInput;
					break;
				}
			if (lNext == null)
				return null;
			Result = lNext;
		}
		return Result;
	}

	/**
	 * The aOccurrence-th (from 0) attribute below the root, depth first, named aName; null when
	 * none.
	 */
	public DexiAttribute AttributeByName(String aName, int aOccurrence) {
		int lFound = 0;
		for (DexiAttribute lAtt : fRoot.CollectInputs(true, null))
			if (aName != null && aName.equals(lAtt.getName())) {
				if (lFound == aOccurrence)
					return lAtt;
				lFound++;
			}
		return null;
	}

	/**
	 * The attribute reached from the root by input indices: {0, 1} is the second input of the
	 * first top attribute; null when an index is out of range or aIndices is empty.
	 */
	public DexiAttribute AttributeByIndices(int[] aIndices) {
		if ((aIndices != null ? aIndices.length : 0) == 0)
			return null;
		DexiAttribute Result = fRoot;
		for (int lIdx : aIndices) {
			if (lIdx < 0 || lIdx >= Result.getInpCount())
				return null;
			Result = Result.getInputs(lIdx);
		}
		return Result;
	}
}
