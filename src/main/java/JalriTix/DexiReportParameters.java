/*
 * Holds the options for building a report on a model: the root attribute, function, single
 * alternative and column array to report on, decimal places and display flags for functions and
 * weights, and limits for comparison and generation. The first constructor takes the model, root,
 * alternative and columns, fills the display options from the model's settings through
 * UpdateFromSettings, then sets the remaining flags and limits to fixed defaults. The copy
 * constructor takes every field from another instance. The alternative-editing overrides let the
 * base selection update itself first, then re-index fAlternative so it keeps naming the same
 * alternative, with a negative value meaning none.
 */
package JalriTix;

import TorvaRa.IUndoable;
import TorvaRa.SetOfInt;
import TorvaRa.UndoUtils;
import TorvaRa.Utils;

import RemObjects.Elements.RTL.List;

import java.util.ArrayList;

public class DexiReportParameters extends DexiSelection
{
	/**
	 * With no alternative selection, the result comes from Utils.RangeArray over the model's
	 * alternative count (start 0, step 1); otherwise it is the ints of the selected-alternative
	 * set. The model must be set, because the fallback calls getModel().getAltCount().
	 */
	public int[] getSelectedColumns() {
		int[] Result = null;
		Result = fSelectedAlternatives == null ? Utils.RangeArray(getModel().getAltCount(), 0, 1) : fSelectedAlternatives.getInts();
		return Result;
	}

	/**
	 * aModel is required; aRoot, aAlternative and aColumns are stored as given. The function
	 * always starts as null.
	 */
	public DexiReportParameters(DexiModel aModel, DexiAttribute aRoot, int aAlternative, int[] aColumns)
	{
		super();
		// The explicit throw runs whether or not JVM assertions are enabled, so a null model
		// always fails here.
		if (aModel == null) throw new AssertionError("(aModel <> nil)");
		this.fModel = aModel;
		this.fRoot = aRoot;
		this.fFunct = null;
		this.fAlternative = aAlternative;
		this.fColumns = aColumns;
		// This must follow the fModel assignment: if it were passed null, UpdateFromSettings falls
		// back to fModel's settings. Since aModel is non-null, the settings always come from the
		// model.
		UpdateFromSettings(fModel == null ? null : fModel.getSettings());
		// Null selections mean "no selection"; for alternatives, getSelectedColumns then covers
		// every alternative of the model.
		fSelectedAttributes = null;
		fSelectedAlternatives = null;
		// The fields from here on are not touched by UpdateFromSettings, so these literal defaults
		// are their only initial values.
		fAttName = true;
		fAttDescription = true;
		fAttScale = true;
		fAttFunction = true;
		fAltDescription = true;
		fDeepCompare = true;
		fMinusSteps = 1;
		fPlusSteps = 1;
		fImprove = true;
		fUnidirectional = true;
		fMaxSteps = 1;
		fMaxGenerate = 500;
		fMaxShow = 10;
		fMakeTitle = true;
	}

	/**
	 * The source must be non-null. Model, root and function are shared references. The attribute
	 * list and alternative set are rebuilt as new objects, and a null selection stays null.
	 * Settings-derived fields come from the source rather than from the current model settings,
	 * because UpdateFromSettings is not called here.
	 */
	public DexiReportParameters(DexiReportParameters aParameters)
	{
		super();
		if (aParameters == null) throw new AssertionError("(aParameters <> nil)");
		this.fModel = aParameters.getModel();
		this.fRoot = aParameters.getRoot();
		this.fFunct = aParameters.getFunct();
		this.fAlternative = aParameters.getAlternative();
		this.fSelectedAttributes = aParameters.getSelectedAttributes() == null ? null : List.$New(aParameters.getSelectedAttributes());
		this.fSelectedAlternatives = aParameters.getSelectedAlternatives() == null ? null : new SetOfInt(aParameters.getSelectedAlternatives());
		// The column array goes through Utils.CopyIntArray rather than being assigned directly,
		// unlike the other fields.
		this.fColumns = Utils.CopyIntArray(aParameters.getColumns(), 0, -1);
		this.fWeiDecimals = aParameters.getWeiDecimals();
		this.fMemDecimals = aParameters.getMemDecimals();
		this.fDefDetDecimals = aParameters.getDefDetDecimals();
		this.fFltDecimals = aParameters.getFltDecimals();
		this.fAttName = aParameters.getAttName();
		this.fAttDescription = aParameters.getAttDescription();
		this.fAttScale = aParameters.getAttScale();
		this.fAttFunction = aParameters.getAttFunction();
		this.fAltDescription = aParameters.getAltDescription();
		this.fFncShowWeights = aParameters.getFncShowWeights();
		this.fFncShowNumbers = aParameters.getFncShowNumbers();
		this.fFncShowNumericValues = aParameters.getFncShowNumericValues();
		this.fFncShowProperties = aParameters.getFncShowProperties();
		this.fFncShowDerivatives = aParameters.getFncShowDerivatives();
		this.fFncEnteredOnly = aParameters.getFncEnteredOnly();
		this.fFncStatus = aParameters.getFncStatus();
		this.fRepresentation = aParameters.getRepresentation();
		this.fWeightsLocal = aParameters.getWeightsLocal();
		this.fWeightsGlobal = aParameters.getWeightsGlobal();
		this.fWeightsLocalNormalized = aParameters.getWeightsLocalNormalized();
		this.fWeightsGlobalNormalized = aParameters.getWeightsGlobalNormalized();
		this.fExtraWeightsLocal = aParameters.getExtraWeightsLocal();
		this.fExtraWeightsGlobal = aParameters.getExtraWeightsGlobal();
		this.fMaxColumns = aParameters.getMaxColumns();
		this.fEvalTrim = aParameters.getEvalTrim();
		this.fUseNormalizedWeights = aParameters.getUseNormalizedWeights();
		this.fDeepCompare = aParameters.getDeepCompare();
		this.fMinusSteps = aParameters.getMinusSteps();
		this.fPlusSteps = aParameters.getPlusSteps();
		this.fImprove = aParameters.getImprove();
		this.fUnidirectional = aParameters.getUnidirectional();
		this.fMaxSteps = aParameters.getMaxSteps();
		this.fMaxGenerate = aParameters.getMaxGenerate();
		this.fMaxShow = aParameters.getMaxShow();
		this.fMakeTitle = aParameters.getMakeTitle();
	}

	/**
	 * A null argument falls back to the model's settings. If both are null, the method returns and
	 * every field keeps its value. Only decimals, representation, function-display, weight,
	 * column-limit, trim and normalized-weight fields are overwritten; the attribute and
	 * alternative flags, step counts and generation limits are left alone.
	 */
	public void UpdateFromSettings(DexiSettings aSettings)
	{
		if (aSettings == null) aSettings = fModel == null ? null : fModel.getSettings();
		if (aSettings == null) return;
		fRepresentation = aSettings.getRepresentation();
		fWeiDecimals = aSettings.getWeiDecimals();
		fMemDecimals = aSettings.getMemDecimals();
		fDefDetDecimals = aSettings.getDefDetDecimals();
		fFltDecimals = aSettings.getFltDecimals();
		fFncShowWeights = aSettings.getFncShowWeights();
		fFncShowNumbers = aSettings.getFncShowNumbers();
		fFncShowNumericValues = aSettings.getFncShowNumericValues();
		fFncShowProperties = aSettings.getFncShowProperties();
		fFncShowDerivatives = aSettings.getFncShowDerivatives();
		fFncEnteredOnly = aSettings.getFncEnteredOnly();
		fFncStatus = aSettings.getFncStatus();
		fWeightsLocal = aSettings.getWeightsLocal();
		fWeightsGlobal = aSettings.getWeightsGlobal();
		fWeightsLocalNormalized = aSettings.getWeightsLocalNormalized();
		fWeightsGlobalNormalized = aSettings.getWeightsGlobalNormalized();
		fExtraWeightsLocal = aSettings.getExtraWeightsLocal();
		fExtraWeightsGlobal = aSettings.getExtraWeightsGlobal();
		fMaxColumns = aSettings.getMaxColumns();
		fEvalTrim = aSettings.getEvalTrim();
		// The setting is read through getFncNormalizedWeights, while the field and its accessors
		// are named UseNormalizedWeights.
		fUseNormalizedWeights = aSettings.getFncNormalizedWeights();
	}

	/**
	 * The base class adds its own objects first, then fRoot is passed to UndoUtils.Include so the
	 * root attribute joins the same list.
	 */
	@Override
	public void CollectUndoableObjects(ArrayList<IUndoable> aList)
	{
		super.CollectUndoableObjects(aList);
		UndoUtils.Include(aList, fRoot);
	}

	/**
	 * After the base selection absorbs the insertion, Utils.InsertIndex shifts fAlternative for an
	 * alternative inserted at aAlt. A negative fAlternative means none and is left unchanged.
	 */
	@Override
	public void AddAlternative(int aAlt)
	{
		super.AddAlternative(aAlt);
		if (fAlternative >= 0) fAlternative = Utils.InsertIndex(fAlternative, aAlt);
	}

	/**
	 * If the deleted alternative is the one reported on, fAlternative becomes -1. Otherwise
	 * Utils.DeleteIndex re-indexes it around the removed position.
	 */
	@Override
	public void DeleteAlternative(int aAlt)
	{
		super.DeleteAlternative(aAlt);
		if (fAlternative >= 0) fAlternative = fAlternative == aAlt ? -1 : Utils.DeleteIndex(fAlternative, aAlt);
	}

	/**
	 * Utils.MoveIndex maps fAlternative through the move from aFrom to aTo, so it still names the
	 * same alternative afterward.
	 */
	@Override
	public void MoveAlternative(int aFrom, int aTo)
	{
		super.MoveAlternative(aFrom, aTo);
		if (fAlternative >= 0) fAlternative = Utils.MoveIndex(fAlternative, aFrom, aTo);
	}

	/**
	 * Moving to the previous position is handled as a move from aAlt to aAlt - 1 through the same
	 * MoveIndex mapping.
	 */
	@Override
	public void MoveAlternativePrev(int aAlt)
	{
		super.MoveAlternativePrev(aAlt);
		if (fAlternative >= 0) fAlternative = Utils.MoveIndex(fAlternative, aAlt, aAlt - 1);
	}

	/**
	 * Moving to the next position is handled as a move from aAlt to aAlt + 1.
	 */
	@Override
	public void MoveAlternativeNext(int aAlt)
	{
		super.MoveAlternativeNext(aAlt);
		if (fAlternative >= 0) fAlternative = Utils.MoveIndex(fAlternative, aAlt, aAlt + 1);
	}

	/**
	 * Utils.ExchangeIndex maps fAlternative through the swap of positions aIdx1 and aIdx2.
	 */
	@Override
	public void ExchangeAlternatives(int aIdx1, int aIdx2)
	{
		super.ExchangeAlternatives(aIdx1, aIdx2);
		if (fAlternative >= 0) fAlternative = Utils.ExchangeIndex(fAlternative, aIdx1, aIdx2);
	}


	/**
	 * Read by getSelectedColumns and by UpdateFromSettings when no settings are passed. The first
	 * constructor requires it to be non-null, but the setter accepts any value.
	 */
	DexiModel fModel;
	public DexiModel getModel() { return fModel; }
	public void setModel(DexiModel value) { fModel = value; }

	DexiAttribute fRoot;
	public DexiAttribute getRoot() { return fRoot; }
	public void setRoot(DexiAttribute value) { fRoot = value; }

	/**
	 * Always null after the first constructor; only the copy constructor or the setter gives it a
	 * value.
	 */
	DexiFunction fFunct;
	public DexiFunction getFunct() { return fFunct; }
	public void setFunct(DexiFunction value) { fFunct = value; }

	/**
	 * The index of a single alternative; negative means none. The alternative-editing overrides
	 * re-index it, and they set it to -1 when that alternative is deleted.
	 */
	int fAlternative;
	public int getAlternative() { return fAlternative; }
	public void setAlternative(int value) { fAlternative = value; }

	/**
	 * Stored as passed to the first constructor. It is separate from getSelectedColumns, which
	 * derives its result from the alternative selection instead.
	 */
	int[] fColumns;
	public int[] getColumns() { return fColumns; }
	public void setColumns(int[] value) { fColumns = value; }

	/**
	 * This field and the next three decimal counts are filled from the settings by
	 * UpdateFromSettings.
	 */
	int fWeiDecimals;
	public int getWeiDecimals() { return fWeiDecimals; }
	public void setWeiDecimals(int value) { fWeiDecimals = value; }

	int fMemDecimals;
	public int getMemDecimals() { return fMemDecimals; }
	public void setMemDecimals(int value) { fMemDecimals = value; }

	int fDefDetDecimals;
	public int getDefDetDecimals() { return fDefDetDecimals; }
	public void setDefDetDecimals(int value) { fDefDetDecimals = value; }

	int fFltDecimals;
	public int getFltDecimals() { return fFltDecimals; }
	public void setFltDecimals(int value) { fFltDecimals = value; }

	boolean fAttName;
	public boolean getAttName() { return fAttName; }
	public void setAttName(boolean value) { fAttName = value; }

	boolean fAttDescription;
	public boolean getAttDescription() { return fAttDescription; }
	public void setAttDescription(boolean value) { fAttDescription = value; }

	boolean fAttScale;
	public boolean getAttScale() { return fAttScale; }
	public void setAttScale(boolean value) { fAttScale = value; }

	boolean fAttFunction;
	public boolean getAttFunction() { return fAttFunction; }
	public void setAttFunction(boolean value) { fAttFunction = value; }

	boolean fAltDescription;
	public boolean getAltDescription() { return fAltDescription; }
	public void setAltDescription(boolean value) { fAltDescription = value; }

	/**
	 * These function-display flags are refreshed by UpdateFromSettings. They keep their default
	 * values only if no settings are found.
	 */
	boolean fFncShowWeights;
	public boolean getFncShowWeights() { return fFncShowWeights; }
	public void setFncShowWeights(boolean value) { fFncShowWeights = value; }

	boolean fFncShowNumbers;
	public boolean getFncShowNumbers() { return fFncShowNumbers; }
	public void setFncShowNumbers(boolean value) { fFncShowNumbers = value; }

	boolean fFncShowNumericValues;
	public boolean getFncShowNumericValues() { return fFncShowNumericValues; }
	public void setFncShowNumericValues(boolean value) { fFncShowNumericValues = value; }

	boolean fFncShowProperties;
	public boolean getFncShowProperties() { return fFncShowProperties; }
	public void setFncShowProperties(boolean value) { fFncShowProperties = value; }

	boolean fFncShowDerivatives;
	public boolean getFncShowDerivatives() { return fFncShowDerivatives; }
	public void setFncShowDerivatives(boolean value) { fFncShowDerivatives = value; }

	boolean fFncEnteredOnly;
	public boolean getFncEnteredOnly() { return fFncEnteredOnly; }
	public void setFncEnteredOnly(boolean value) { fFncEnteredOnly = value; }

	boolean fFncStatus;
	public boolean getFncStatus() { return fFncStatus; }
	public void setFncStatus(boolean value) { fFncStatus = value; }

	/**
	 * Taken from the settings' getRepresentation; stored as a plain int.
	 */
	int fRepresentation;
	public int getRepresentation() { return fRepresentation; }
	public void setRepresentation(int value) { fRepresentation = value; }

	boolean fWeightsLocal;
	public boolean getWeightsLocal() { return fWeightsLocal; }
	public void setWeightsLocal(boolean value) { fWeightsLocal = value; }

	boolean fWeightsGlobal;
	public boolean getWeightsGlobal() { return fWeightsGlobal; }
	public void setWeightsGlobal(boolean value) { fWeightsGlobal = value; }

	boolean fWeightsLocalNormalized;
	public boolean getWeightsLocalNormalized() { return fWeightsLocalNormalized; }
	public void setWeightsLocalNormalized(boolean value) { fWeightsLocalNormalized = value; }

	boolean fWeightsGlobalNormalized;
	public boolean getWeightsGlobalNormalized() { return fWeightsGlobalNormalized; }
	public void setWeightsGlobalNormalized(boolean value) { fWeightsGlobalNormalized = value; }

	boolean fExtraWeightsLocal;
	public boolean getExtraWeightsLocal() { return fExtraWeightsLocal; }
	public void setExtraWeightsLocal(boolean value) { fExtraWeightsLocal = value; }

	boolean fExtraWeightsGlobal;
	public boolean getExtraWeightsGlobal() { return fExtraWeightsGlobal; }
	public void setExtraWeightsGlobal(boolean value) { fExtraWeightsGlobal = value; }

	/**
	 * Like fEvalTrim below, this is overwritten by UpdateFromSettings whenever settings are
	 * available.
	 */
	int fMaxColumns;
	public int getMaxColumns() { return fMaxColumns; }
	public void setMaxColumns(int value) { fMaxColumns = value; }

	int fEvalTrim;
	public int getEvalTrim() { return fEvalTrim; }
	public void setEvalTrim(int value) { fEvalTrim = value; }

	boolean fUseNormalizedWeights;
	public boolean getUseNormalizedWeights() { return fUseNormalizedWeights; }
	public void setUseNormalizedWeights(boolean value) { fUseNormalizedWeights = value; }

	/**
	 * The step, improve and direction fields from here on default to 1, true, true and 1 in the
	 * first constructor. No settings source updates them.
	 */
	int fMinusSteps;
	public int getMinusSteps() { return fMinusSteps; }
	public void setMinusSteps(int value) { fMinusSteps = value; }

	boolean fDeepCompare;
	public boolean getDeepCompare() { return fDeepCompare; }
	public void setDeepCompare(boolean value) { fDeepCompare = value; }

	int fPlusSteps;
	public int getPlusSteps() { return fPlusSteps; }
	public void setPlusSteps(int value) { fPlusSteps = value; }

	boolean fImprove;
	public boolean getImprove() { return fImprove; }
	public void setImprove(boolean value) { fImprove = value; }

	boolean fUnidirectional;
	public boolean getUnidirectional() { return fUnidirectional; }
	public void setUnidirectional(boolean value) { fUnidirectional = value; }

	int fMaxSteps;
	public int getMaxSteps() { return fMaxSteps; }
	public void setMaxSteps(int value) { fMaxSteps = value; }

	/**
	 * Defaults to 500 in the first constructor.
	 */
	int fMaxGenerate;
	public int getMaxGenerate() { return fMaxGenerate; }
	public void setMaxGenerate(int value) { fMaxGenerate = value; }

	/**
	 * Defaults to 10 in the first constructor.
	 */
	int fMaxShow;
	public int getMaxShow() { return fMaxShow; }
	public void setMaxShow(int value) { fMaxShow = value; }

	boolean fMakeTitle;
	public boolean getMakeTitle() { return fMakeTitle; }
	public void setMakeTitle(boolean value) { fMakeTitle = value; }
}
