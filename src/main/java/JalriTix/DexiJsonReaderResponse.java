/*
 * Holds the outcome of one load: the alternatives, error and warning messages, and which input
 * attributes each alternative covered. OpenAlternative must come before ResolveAttribute and
 * CloseAlternative because it creates the lists they use. Errors set success to false; warnings do
 * not.
 */
package JalriTix;

import java.util.ArrayList;

//
//
// Dexi Json reader response
//
//

public class DexiJsonReaderResponse
{

	public boolean getSuccess()
	{
		return fSuccess;
	}
	public void setSuccess(boolean value)
	{
		fSuccess = value;
	}

	public DexiAlternatives getAlternatives()
	{
		return fAlternatives;
	}

	public ArrayList<String> getWarnings()
	{
		return fWarnings;
	}

	public ArrayList<String> getErrors()
	{
		return fErrors;
	}

	public void AddError(String aMessage)
	{
		fErrors.add(aMessage);

		fSuccess = false;
	}

	public void AddWarning(String aMessage)
	{
		fWarnings.add(aMessage);
	}

	/**
	 * The first sighting of an attribute removes it from the unresolved list; a later sighting, or
	 * any attribute that was never in that list, is recorded as a duplicate.
	 */
	public void ResolveAttribute(DexiAttribute aAtt)
	{
		if (aAtt == null)
			return;
		if (fUnresolvedAttributes.contains(aAtt))
			fUnresolvedAttributes.remove(aAtt);
		else
			fDuplicateAttributes.Include(aAtt);
	}

	public void OpenAlternative(String aAltName, DexiModel aModel)
	{
		fAltName = aAltName;
		fUnresolvedAttributes = (aModel.getRoot().CollectBasicNonLinked());
		fDuplicateAttributes = new DexiList<DexiAttribute>();
	}

	/**
	 * Attributes still unresolved here were absent from the alternative's JSON.
	 */
	public void CloseAlternative()
	{
		if (fUnresolvedAttributes.size() > 0)
			AddWarning(RemObjects.Elements.RTL.String.Format("Input attributes missing in Json document with alternative {0}: {1}", new Object[]{fAltName, fUnresolvedAttributes.toString()}));
		if (fDuplicateAttributes.size() > 0)
			AddWarning(RemObjects.Elements.RTL.String.Format("Duplicate attributes found in Json document with alternative {0}: {1}", new Object[]{fAltName, fDuplicateAttributes.toString()}));
		fAltName = null;
	}

	public void AddAlternative(DexiAlternative aAlt)
	{
		if (aAlt == null)
			return;
		// Created lazily, so getAlternatives returns null until an alternative is added.
		if (fAlternatives == null)
			fAlternatives = new DexiAlternatives();
		fAlternatives.AddAlternative(aAlt);
	}

	boolean fSuccess = true;
	DexiAlternatives fAlternatives;
	ArrayList<String> fWarnings = new ArrayList<String>();
	ArrayList<String> fErrors = new ArrayList<String>();
	String fAltName;
	DexiList<DexiAttribute> fUnresolvedAttributes;
	DexiList<DexiAttribute> fDuplicateAttributes;

}
