/*
 * Names are kept as given, so value i is the i-th name and the range is 0 to count - 1.
 */
package JalriTix;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A scale of named values with indices 0 to count - 1.
 */
public class DexiDiscreteScale extends DexiScale {
	ArrayList<String> fNames;

	public DexiDiscreteScale(String... aNames) {
		// Copies the names, so later changes to the passed array do not reach the scale.
		fNames = new ArrayList<String>(Arrays.asList(aNames));
	}

	@Override
	public int getCount() {
		return fNames.size();
	}

	@Override
	public boolean getIsContinuous() {
		return false;
	}

	public int getLowInt() {
		return 0;
	}

	public int getHighInt() {
		return getCount() - 1;
	}

	@Override
	public int IndexOfValue(String aName) {
		// Gives -1 for an unknown name, and the first index when a name repeats.
		return fNames.indexOf(aName);
	}

	public ArrayList<String> NameList() {
		// Returns a copy, so callers cannot change the scale.
		return new ArrayList<String>(fNames);
	}
}
