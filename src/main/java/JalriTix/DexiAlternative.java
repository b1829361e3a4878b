package JalriTix;

import java.util.HashMap;

/**
 * An alternative: a name, a description and a value per attribute (null when none is set).
 */
public class DexiAlternative {
	String fName;
	String fDescription;
	HashMap<DexiAttribute, DexiValue> fValues = new HashMap<DexiAttribute, DexiValue>();

	public DexiAlternative(String aName, String aDescription) {
		fName = aName;
		fDescription = aDescription;
	}

	public String getName() {
		return fName;
	}

	public String getDescription() {
		return fDescription;
	}

	public DexiValue getValue(DexiAttribute aAttribute) {
		return fValues.get(aAttribute);
	}

	public void setValue(DexiAttribute aAttribute, DexiValue aValue) {
		fValues.put(aAttribute, aValue);
	}

	/**
	 * A new alternative with the same name, description and values; values are shared, as they
	 * are never changed in place.
	 */
	public DexiAlternative Copy() {
		DexiAlternative Result = new DexiAlternative(fName, fDescription);
		Result.fValues.putAll(fValues);
		return Result;
	}
}
