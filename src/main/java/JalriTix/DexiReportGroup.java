/*
 * A report that holds an ordered list of child reports and builds its own output from theirs. The
 * children share the group's format. Alternative edits (add, delete, move, exchange) are passed on
 * to each child's parameters. Adding, inserting, removing and moving children marks the model
 * modified; alternative edits and pruning of children do not. MakeReport first drops children that
 * no longer fit the model's inputs, then starts its own report and appends the elements of each
 * selected child, in list order. Undo support covers the base report state plus the child list.
 */
package JalriTix;

import TorvaRa.IUndoable;
import TorvaRa.RptElement;
import TorvaRa.UndoUtils;
import TorvaRa.Utils;

import RemObjects.Elements.RTL.ImmutableList;
import RemObjects.Elements.RTL.List;

import java.util.ArrayList;

public class DexiReportGroup extends DexiReport
{
  /**
   * Null until the first AddReport; getRptCount and ReportIndex treat null as empty, returning 0
   * and -1.
   */
  ArrayList<DexiReport> fReports;

  public String getReportType() {
    String Result = null;
    Result = "REPORTS";
    return Result;
  }

  /**
   * The same format object is passed to every current child. AddReport and InsertReport give it to
   * children added later, so the whole group renders with one format.
   */
  public void setFormat(DexiReportFormat aFormat) {
    super.setFormat(aFormat);
    for (int i = 0, __end = getRptCount() - 1; i <= __end; i++)
       getReport(i).setFormat(aFormat);
  }

  public int getRptCount() {
    int Result = 0;
    Result = fReports == null ? 0 : fReports.size();
    return Result;
  }

  public DexiReport getReport(int aIdx) {
    DexiReport Result = null;
    Result = List.getItem__$mapped__(fReports, aIdx);
    return Result;
  }

  public ArrayList<DexiReport> getReports() {
    return fReports;
  }

  public int ReportIndex(DexiReport aRpt) {
    int Result = 0;
    Result = fReports == null ? -1 : ImmutableList.IndexOf__$mapped__(fReports, aRpt);
    return Result;
  }

  /**
   * A null report is rejected with an AssertionError. The list is created on first use, and the
   * new child takes the group's current format.
   */
  public void AddReport(DexiReport aRpt) {
    if (aRpt == null)
      throw new AssertionError("(aRpt <> nil)");
    if (fReports == null)
      fReports = new ArrayList<DexiReport>();

    fReports.add(aRpt);
    aRpt.setFormat(getFormat());
    getModel().setModified(true);
  }

  /**
   * An index in 0..count-1 inserts before that position. Any other index, negative or at least
   * count, appends through AddReport. For example, with 3 children, index 1 makes the new report
   * second, while index 3 appends it. A valid index implies the list already exists.
   */
  public void InsertReport(int aIdx, DexiReport aRpt) {
    if ((0 <= aIdx) && (aIdx < getRptCount()))
    {
      fReports.add(aIdx, aRpt);
      aRpt.setFormat(getFormat());
      getModel().setModified(true);
    }
    else
      AddReport(aRpt);
  }

  public void RemoveReport(DexiReport aRpt) {
    if (aRpt != null)
      fReports.remove(aRpt);
    getModel().setModified(true);
  }

  public DexiReport RemoveReport(int aIdx) {
    DexiReport Result = null;
    Result = fReports.remove(aIdx);
    getModel().setModified(true);
    return Result;
  }

  public void MoveReport(int aFrom, int aTo) {
    Utils.MoveList(fReports, aFrom, aTo);
    getModel().setModified(true);
  }

  public void MoveReport(DexiReport aRpt, int aTo) {
    int lIdx = ReportIndex(aRpt);
    MoveReport(lIdx, aTo);
  }

  public void MoveReportPrev(DexiReport aRpt) {
    int lIdx = ReportIndex(aRpt);
    MoveReportPrev(lIdx);
  }

  /**
   * Moves one step toward the front; what happens at index 0 is left to Utils.MoveList.
   */
  public void MoveReportPrev(int aIdx) {
    MoveReport(aIdx, aIdx - 1);
  }

  public void MoveReportNext(DexiReport aRpt) {
    int lIdx = ReportIndex(aRpt);
    MoveReportNext(lIdx);
  }

  public void MoveReportNext(int aIdx) {
    MoveReport(aIdx, aIdx + 1);
  }

  public void AddAlternative(int aAlt) {
    if (fReports != null)
    {
      for (final DexiReport lRpt : fReports)
      {
        if (lRpt.getParameters() != null)
          lRpt.getParameters().AddAlternative(aAlt);
      }

    }

  }

  /**
   * A child whose parameters point at the deleted alternative is removed; other children only have
   * their parameters adjusted. Removals are collected and done after the loop, because removing
   * from an ArrayList inside a for-each throws ConcurrentModificationException.
   */
  public void DeleteAlternative(int aAlt) {
    ArrayList<DexiReport> lToDelete = new ArrayList<DexiReport>();
    if (fReports != null)
    {
      for (final DexiReport lRpt : fReports)
      {
        if (lRpt.getParameters() != null)
        {
          if (lRpt.getParameters().getAlternative() == aAlt)
            lToDelete.add(lRpt);
          else
            lRpt.getParameters().DeleteAlternative(aAlt);
        }
      }

    }

    if (lToDelete != null)
    {
      for (final DexiReport lRpt : lToDelete)
      {
        if (lRpt != null)
          fReports.remove(lRpt);
      }

    }

  }

  public void MoveAlternative(int aFrom, int aTo) {
    if (fReports != null)
    {
      for (final DexiReport lRpt : fReports)
      {
        if (lRpt.getParameters() != null)
          lRpt.getParameters().MoveAlternative(aFrom, aTo);
      }

    }

  }

  public void MoveAlternativePrev(int aAlt) {
    if (fReports != null)
    {
      for (final DexiReport lRpt : fReports)
      {
        if (lRpt.getParameters() != null)
          lRpt.getParameters().MoveAlternativePrev(aAlt);
      }

    }

  }

  public void MoveAlternativeNext(int aAlt) {
    if (fReports != null)
    {
      for (final DexiReport lRpt : fReports)
      {
        if (lRpt.getParameters() != null)
          lRpt.getParameters().MoveAlternativeNext(aAlt);
      }

    }

  }

  public void ExchangeAlternatives(int aIdx1, int aIdx2) {
    if (fReports != null)
    {
      for (final DexiReport lRpt : fReports)
      {
        if (lRpt.getParameters() != null)
          lRpt.getParameters().ExchangeAlternatives(aIdx1, aIdx2);
      }

    }

  }

  /**
   * Gathers the inputs from the model root and drops each child whose AdaptToAttributes returns
   * false. Removal uses the same two-pass approach as DeleteAlternative.
   */
  public void UpdateAttributeSelection() {
    DexiList<DexiAttribute> lInputs = getModel().getRoot().CollectInputs(true, null);
    ArrayList<DexiReport> lToDelete = new ArrayList<DexiReport>();
    if (fReports != null)
    {
      for (final DexiReport lRpt : fReports)
      {
        if (!lRpt.AdaptToAttributes(lInputs))
          lToDelete.add(lRpt);
      }
    }

    if (lToDelete != null)
    {
      for (final DexiReport lRpt : lToDelete)
      {
        if (lRpt != null)
          fReports.remove(lRpt);
      }

    }

  }

  public void SettingsChanged() {
    super.SettingsChanged();
    if (fReports != null)
    {
      for (final DexiReport lRpt : fReports)
        lRpt.SettingsChanged();
    }

  }

  /**
   * Pruning runs before BeginReport so that no dropped child contributes elements.
   */
  public void MakeReport(boolean aClear) {
    UpdateAttributeSelection();
    BeginReport(aClear);
    if (fReports != null)
    {
      for (final DexiReport lRpt : fReports)
      {
        if (lRpt.getSelected())
        {
          // Each selected child is rebuilt with clearing, and its elements are appended to the
          // group's report. Unselected children add nothing.
          lRpt.MakeReport(true);
          if (lRpt.getReport().getElements() != null)
          {
            for (final RptElement lElement : lRpt.getReport().getElements())
              getReport().Add(lElement);
          }
        }
      }

    }

  }

  @Override
  public void CollectUndoableObjects(ArrayList<IUndoable> aList) {
    super.CollectUndoableObjects(aList);
    UndoUtils.IncludeRecursive(aList, (Iterable)fReports);
  }

  /**
   * Matches only another group: the same instance, or equal base state and child lists compared by
   * Utils.EqualLists.
   */
  @Override
  public boolean EqualStateAs(IUndoable aObj) {
    boolean Result = false;
    if (!(aObj instanceof DexiReportGroup))
      return false;

    if (aObj == this)
      return true;

    DexiReportGroup lRpt = (DexiReportGroup)aObj;
    if (!super.EqualStateAs(lRpt))
      return false;

    Result = Utils.EqualLists(lRpt.fReports, fReports);
    return Result;
  }

  @Override
  public IUndoable GetUndoState() {
    IUndoable Result = null;
    // The snapshot is a new group of the same report type. It reuses the current parameters and
    // chart parameters, and gets a format built from the current one. Title and child list are
    // then copied over.
    DexiReportGroup lRptGrp = (DexiReportGroup)NewReport(getReportType(), getParameters(), getChartParameters(), new DexiReportFormat(getFormat(), null));
    lRptGrp.setTitle(getTitle());
    lRptGrp.fReports = fReports == null ? null : List.$New(fReports);
    Result = lRptGrp;
    return Result;
  }

  @Override
  public void SetUndoState(IUndoable aState) {
    // Restores the base state first, then replaces the child list from the snapshot's list; a null
    // list stays null.
    super.SetUndoState(aState);
    DexiReportGroup lRptGrp = (DexiReportGroup)aState;
    fReports = lRptGrp.getReports() == null ? null : List.$New(lRptGrp.fReports);
  }

  public DexiReportGroup(DexiReportParameters aParameters, DexiReportFormat aFormat) {
    super(aParameters, aFormat);
  }

  public DexiReportGroup(String aTitle, DexiReportParameters aParameters, DexiReportFormat aFormat) {
    super(aTitle, aParameters, aFormat);
  }
}
