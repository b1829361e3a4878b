/*
 * Stands for a missing value: it covers no integers, both float bounds are NaN, and it equals only
 * another DexiUndefinedValue.
 */
package JalriTix;

/**
 * No value. It covers no integers.
 */
public class DexiUndefinedValue extends DexiValue {

	public DexiUndefinedValue() {
	}

	@Override
	public int[] getAsIntSet() {
		// An empty array rather than null, so getAsInteger throws for it.
		return new int[0];
	}

	@Override
	public double getLowFloat() {
		return Double.NaN;
	}

	@Override
	public double getHighFloat() {
		return Double.NaN;
	}

	@Override
	public String ToString(boolean aInvariant, int aDecimals) {
		return "undefined";
	}

	@Override
	protected boolean EqualTo(DexiValue aValue) {
		return aValue instanceof DexiUndefinedValue;
	}
}
