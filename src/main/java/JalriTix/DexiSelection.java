package JalriTix;

import TorvaRa.IUndoable;
import TorvaRa.SetOfInt;
import TorvaRa.UndoUtils;
import TorvaRa.Utils;

import java.util.ArrayList;

/**
 * Selected attributes and alternatives of a report. A null selection means "all". The selected
 * alternatives are held by index and renumbered as alternatives are added, deleted, moved and
 * exchanged, so they keep pointing at the same alternatives.
 */
public class DexiSelection
{
	ArrayList<DexiAttribute> fSelectedAttributes;
	public ArrayList<DexiAttribute> getSelectedAttributes() { return fSelectedAttributes; }
	public void setSelectedAttributes(ArrayList<DexiAttribute> value) { fSelectedAttributes = value; }

	SetOfInt fSelectedAlternatives;
	public SetOfInt getSelectedAlternatives() { return fSelectedAlternatives; }
	public void setSelectedAlternatives(SetOfInt value) { fSelectedAlternatives = value; }

	public DexiSelection()
	{
		super();
	}

	/**
	 * The selected attributes are model objects whose state undo keeps.
	 */
	public void CollectUndoableObjects(ArrayList<IUndoable> aList)
	{
		UndoUtils.Include(aList, (Iterable)fSelectedAttributes);
	}

	/**
	 * An alternative inserted at aAlt shifts the selected ones at or after it; it is not selected
	 * itself.
	 */
	public void AddAlternative(int aAlt)
	{
		if (fSelectedAlternatives == null) return;
		SetOfInt lSelected = new SetOfInt();
		for (int lAlt : fSelectedAlternatives.getInts())
			lSelected.Include(Utils.InsertIndex(lAlt, aAlt));
		fSelectedAlternatives = lSelected;
	}

	/**
	 * The deleted alternative leaves the selection; the ones after it shift down.
	 */
	public void DeleteAlternative(int aAlt)
	{
		if (fSelectedAlternatives == null) return;
		SetOfInt lSelected = new SetOfInt();
		for (int lAlt : fSelectedAlternatives.getInts())
			if (lAlt != aAlt)
				lSelected.Include(Utils.DeleteIndex(lAlt, aAlt));
		fSelectedAlternatives = lSelected;
	}

	public void MoveAlternative(int aFrom, int aTo)
	{
		MoveSelected(aFrom, aTo);
	}

	/**
	 * Not through MoveAlternative: a subclass that overrides both would renumber twice.
	 */
	public void MoveAlternativePrev(int aAlt)
	{
		MoveSelected(aAlt, aAlt - 1);
	}

	public void MoveAlternativeNext(int aAlt)
	{
		MoveSelected(aAlt, aAlt + 1);
	}

	private void MoveSelected(int aFrom, int aTo)
	{
		if (fSelectedAlternatives == null) return;
		SetOfInt lSelected = new SetOfInt();
		for (int lAlt : fSelectedAlternatives.getInts())
			lSelected.Include(Utils.MoveIndex(lAlt, aFrom, aTo));
		fSelectedAlternatives = lSelected;
	}

	public void ExchangeAlternatives(int aIdx1, int aIdx2)
	{
		if (fSelectedAlternatives == null) return;
		SetOfInt lSelected = new SetOfInt();
		for (int lAlt : fSelectedAlternatives.getInts())
			lSelected.Include(Utils.ExchangeIndex(lAlt, aIdx1, aIdx2));
		fSelectedAlternatives = lSelected;
	}
}
