package JalriTix;

import TorvaRa.IUndoable;
import TorvaRa.RptReport;
import TorvaRa.RptText;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Base of the reports on a model: a title, the report parameters (which also name the model),
 * the chart parameters and the format, and the RptReport that MakeReport fills.
 */
public class DexiReport implements IUndoable
{
	String fTitle;
	public String getTitle() { return fTitle; }
	public void setTitle(String value) { fTitle = value; }

	DexiReportParameters fParameters;
	public DexiReportParameters getParameters() { return fParameters; }

	/**
	 * Kept and handed on as given; no chart is drawn in this library.
	 */
	Object fChartParameters;
	public Object getChartParameters() { return fChartParameters; }

	DexiReportFormat fFormat;
	public DexiReportFormat getFormat() { return fFormat; }
	public void setFormat(DexiReportFormat value) { fFormat = value; }

	/**
	 * Whether a report group includes this report when it makes its own.
	 */
	boolean fSelected;
	public boolean getSelected() { return fSelected; }
	public void setSelected(boolean value) { fSelected = value; }

	RptReport fReport;
	public RptReport getReport() { return fReport; }

	public DexiModel getModel() {
		DexiModel Result = null;
		Result = fParameters == null ? null : fParameters.getModel();
		return Result;
	}

	public DexiReport(DexiReportParameters aParameters, DexiReportFormat aFormat)
	{
		this(null, aParameters, aFormat);
	}

	public DexiReport(String aTitle, DexiReportParameters aParameters, DexiReportFormat aFormat)
	{
		super();
		fTitle = aTitle;
		fParameters = aParameters;
		fFormat = aFormat;
		fSelected = true;
	}

	/**
	 * Makes a report of type aType: "REPORTS" gives a report group. Other types are not part of
	 * this library and give null.
	 */
	public static DexiReport NewReport(String aType, DexiReportParameters aParameters, Object aChartParameters, DexiReportFormat aFormat)
	{
		DexiReport Result = null;
		if ("REPORTS".equals(aType))
			Result = new DexiReportGroup(aParameters, aFormat);
		if (Result != null)
			Result.fChartParameters = aChartParameters;
		return Result;
	}

	/**
	 * Starts a fresh RptReport when aClear asks for it or when there is none yet; a fresh report
	 * gets the title as its first element when the parameters ask for a title. Otherwise the
	 * report made so far is continued.
	 */
	public void BeginReport(boolean aClear)
	{
		if (aClear || fReport == null)
		{
			fReport = new RptReport();
			if (fParameters != null && fParameters.getMakeTitle() && fTitle != null)
				fReport.Add(new RptText(fTitle));
		}
	}

	public void MakeReport(boolean aClear)
	{
		BeginReport(aClear);
	}

	/**
	 * aAttributes are the attributes the model has now. Selected attributes not among them are
	 * dropped. Answers false when the report's root is gone (the model's own root never is).
	 */
	public boolean AdaptToAttributes(DexiList<DexiAttribute> aAttributes)
	{
		if (fParameters == null)
			return true;

		DexiAttribute lRoot = fParameters.getRoot();
		if (lRoot != null && lRoot != getModel().getRoot() && !aAttributes.contains(lRoot))
			return false;

		ArrayList<DexiAttribute> lSelected = fParameters.getSelectedAttributes();
		if (lSelected != null)
			lSelected.removeIf(lAtt -> !aAttributes.contains(lAtt));
		return true;
	}

	public void SettingsChanged()
	{
		if (fParameters != null)
			fParameters.UpdateFromSettings(getModel().getSettings());
	}

	/**
	 * The objects of the parameters (root and selected attributes) belong to the report's state.
	 */
	@Override
	public void CollectUndoableObjects(ArrayList<IUndoable> aList)
	{
		if (fParameters != null)
			fParameters.CollectUndoableObjects(aList);
	}

	/**
	 * The state of a report is its title, parameters, chart parameters and format; formats are
	 * compared by their font, and an undo state holds a copy of the format.
	 */
	@Override
	public boolean EqualStateAs(IUndoable aObj)
	{
		if (!(aObj instanceof DexiReport))
			return false;

		if (aObj == this)
			return true;

		DexiReport lRpt = (DexiReport)aObj;
		return Objects.equals(fTitle, lRpt.fTitle) && fParameters == lRpt.fParameters && fChartParameters == lRpt.fChartParameters
			&& new DexiReportFormat(fFormat, null).fFont.EqualTo(new DexiReportFormat(lRpt.fFormat, null).fFont);
	}

	@Override
	public IUndoable GetUndoState()
	{
		IUndoable Result = null;
		DexiReport lRpt = new DexiReport(getTitle(), getParameters(), new DexiReportFormat(getFormat(), null));
		lRpt.fChartParameters = getChartParameters();
		Result = lRpt;
		return Result;
	}

	@Override
	public void SetUndoState(IUndoable aState)
	{
		DexiReport lRpt = (DexiReport)aState;
		fTitle = lRpt.fTitle;
		fParameters = lRpt.fParameters;
		fChartParameters = lRpt.fChartParameters;
		fFormat = new DexiReportFormat(lRpt.fFormat, null);
	}
}
