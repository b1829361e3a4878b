package JalriTix;

/**
 * Settings of a model that reports take over: function representation (DexiRptFunctionRepresentation),
 * decimals, what function and weight reports show, the most columns per table (0: no limit) and
 * evaluation trimming.
 */
public class DexiSettings {

	int fRepresentation = 0;
	public int getRepresentation() { return fRepresentation; }
	public void setRepresentation(int value) { fRepresentation = value; }

	int fWeiDecimals = 0;
	public int getWeiDecimals() { return fWeiDecimals; }
	public void setWeiDecimals(int value) { fWeiDecimals = value; }

	int fMemDecimals = 2;
	public int getMemDecimals() { return fMemDecimals; }
	public void setMemDecimals(int value) { fMemDecimals = value; }

	int fDefDetDecimals = 2;
	public int getDefDetDecimals() { return fDefDetDecimals; }
	public void setDefDetDecimals(int value) { fDefDetDecimals = value; }

	int fFltDecimals = 2;
	public int getFltDecimals() { return fFltDecimals; }
	public void setFltDecimals(int value) { fFltDecimals = value; }

	boolean fFncShowWeights = true;
	public boolean getFncShowWeights() { return fFncShowWeights; }
	public void setFncShowWeights(boolean value) { fFncShowWeights = value; }

	boolean fFncShowNumbers = true;
	public boolean getFncShowNumbers() { return fFncShowNumbers; }
	public void setFncShowNumbers(boolean value) { fFncShowNumbers = value; }

	boolean fFncShowNumericValues = false;
	public boolean getFncShowNumericValues() { return fFncShowNumericValues; }
	public void setFncShowNumericValues(boolean value) { fFncShowNumericValues = value; }

	boolean fFncShowProperties = false;
	public boolean getFncShowProperties() { return fFncShowProperties; }
	public void setFncShowProperties(boolean value) { fFncShowProperties = value; }

	boolean fFncShowDerivatives = false;
	public boolean getFncShowDerivatives() { return fFncShowDerivatives; }
	public void setFncShowDerivatives(boolean value) { fFncShowDerivatives = value; }

	boolean fFncEnteredOnly = false;
	public boolean getFncEnteredOnly() { return fFncEnteredOnly; }
	public void setFncEnteredOnly(boolean value) { fFncEnteredOnly = value; }

	boolean fFncStatus = false;
	public boolean getFncStatus() { return fFncStatus; }
	public void setFncStatus(boolean value) { fFncStatus = value; }

	boolean fWeightsLocal = true;
	public boolean getWeightsLocal() { return fWeightsLocal; }
	public void setWeightsLocal(boolean value) { fWeightsLocal = value; }

	boolean fWeightsGlobal = true;
	public boolean getWeightsGlobal() { return fWeightsGlobal; }
	public void setWeightsGlobal(boolean value) { fWeightsGlobal = value; }

	boolean fWeightsLocalNormalized = true;
	public boolean getWeightsLocalNormalized() { return fWeightsLocalNormalized; }
	public void setWeightsLocalNormalized(boolean value) { fWeightsLocalNormalized = value; }

	boolean fWeightsGlobalNormalized = true;
	public boolean getWeightsGlobalNormalized() { return fWeightsGlobalNormalized; }
	public void setWeightsGlobalNormalized(boolean value) { fWeightsGlobalNormalized = value; }

	boolean fExtraWeightsLocal = false;
	public boolean getExtraWeightsLocal() { return fExtraWeightsLocal; }
	public void setExtraWeightsLocal(boolean value) { fExtraWeightsLocal = value; }

	boolean fExtraWeightsGlobal = false;
	public boolean getExtraWeightsGlobal() { return fExtraWeightsGlobal; }
	public void setExtraWeightsGlobal(boolean value) { fExtraWeightsGlobal = value; }

	int fMaxColumns = 0;
	public int getMaxColumns() { return fMaxColumns; }
	public void setMaxColumns(int value) { fMaxColumns = value; }

	int fEvalTrim = 0;
	public int getEvalTrim() { return fEvalTrim; }
	public void setEvalTrim(int value) { fEvalTrim = value; }

	boolean fFncNormalizedWeights = true;
	public boolean getFncNormalizedWeights() { return fFncNormalizedWeights; }
	public void setFncNormalizedWeights(boolean value) { fFncNormalizedWeights = value; }

	public DexiSettings() {
	}
}
