package JalriTix;

import java.util.Arrays;

/**
 * A set of integers, kept ascending and without repeats.
 */
public class DexiIntSet extends DexiValue {
	int[] fSet;

	public DexiIntSet(int[] aSet) {
		fSet = aSet == null ? new int[0] : Arrays.stream(aSet).sorted().distinct().toArray();
	}

	@Override
	public int[] getAsIntSet() {
		return fSet.clone();
	}

	@Override
	public double getLowFloat() {
		return fSet.length == 0 ? Double.NaN : fSet[0];
	}

	@Override
	public double getHighFloat() {
		return fSet.length == 0 ? Double.NaN : fSet[fSet.length - 1];
	}

	/**
	 * Runs of consecutive integers are written as intervals: {0, 1, 2, 4} gives "0:2;4".
	 */
	@Override
	public String ToString(boolean aInvariant, int aDecimals) {
		return IntSetToString(fSet);
	}

	@Override
	protected boolean EqualTo(DexiValue aValue) {
		return aValue instanceof DexiIntSet && Arrays.equals(((DexiIntSet) aValue).fSet, fSet);
	}
}
