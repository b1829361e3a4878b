/*
 * Holds a model's report settings as package-visible fields with fixed defaults. Code outside the
 * package can read every setting through its getter but can change only two: the weight decimals
 * and whether function reports use normalized weights, since just those have setters.
 */
package JalriTix;

/**
 * Settings of a model that reports take over: function representation (DexiRptFunctionRepresentation),
 * decimals, what function and weight reports show, the most columns per table (0: no limit) and
 * evaluation trimming.
 */
public class DexiSettings {

	int fRepresentation = 0;
	public int getRepresentation() { return fRepresentation; }

	/**
	 * Weights default to 0 decimals, unlike the three other decimal counts below, which default to
	 * 2.
	 */
	int fWeiDecimals = 0;
	public int getWeiDecimals() { return fWeiDecimals; }
	public void setWeiDecimals(int value) { fWeiDecimals = value; }

	int fMemDecimals = 2;
	public int getMemDecimals() { return fMemDecimals; }

	int fDefDetDecimals = 2;
	public int getDefDetDecimals() { return fDefDetDecimals; }

	int fFltDecimals = 2;
	public int getFltDecimals() { return fFltDecimals; }

	/**
	 * Of the seven function-report flags, only weights and numbers are on by default; the other
	 * five start off.
	 */
	boolean fFncShowWeights = true;
	public boolean getFncShowWeights() { return fFncShowWeights; }

	boolean fFncShowNumbers = true;
	public boolean getFncShowNumbers() { return fFncShowNumbers; }

	boolean fFncShowNumericValues = false;
	public boolean getFncShowNumericValues() { return fFncShowNumericValues; }

	boolean fFncShowProperties = false;
	public boolean getFncShowProperties() { return fFncShowProperties; }

	boolean fFncShowDerivatives = false;
	public boolean getFncShowDerivatives() { return fFncShowDerivatives; }

	boolean fFncEnteredOnly = false;
	public boolean getFncEnteredOnly() { return fFncEnteredOnly; }

	boolean fFncStatus = false;
	public boolean getFncStatus() { return fFncStatus; }

	/**
	 * All four local and global weight settings start on, while the two extra ones below start
	 * off.
	 */
	boolean fWeightsLocal = true;
	public boolean getWeightsLocal() { return fWeightsLocal; }

	boolean fWeightsGlobal = true;
	public boolean getWeightsGlobal() { return fWeightsGlobal; }

	boolean fWeightsLocalNormalized = true;
	public boolean getWeightsLocalNormalized() { return fWeightsLocalNormalized; }

	boolean fWeightsGlobalNormalized = true;
	public boolean getWeightsGlobalNormalized() { return fWeightsGlobalNormalized; }

	boolean fExtraWeightsLocal = false;
	public boolean getExtraWeightsLocal() { return fExtraWeightsLocal; }

	boolean fExtraWeightsGlobal = false;
	public boolean getExtraWeightsGlobal() { return fExtraWeightsGlobal; }

	int fMaxColumns = 0;
	public int getMaxColumns() { return fMaxColumns; }

	int fEvalTrim = 0;
	public int getEvalTrim() { return fEvalTrim; }

	boolean fFncNormalizedWeights = true;
	public boolean getFncNormalizedWeights() { return fFncNormalizedWeights; }
	public void setFncNormalizedWeights(boolean value) { fFncNormalizedWeights = value; }

	/**
	 * Leaves every field at its default.
	 */
	public DexiSettings() {
	}
}
