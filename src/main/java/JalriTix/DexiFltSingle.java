/*
 * Holds one number that has no integer form.
 */
package JalriTix;

/**
 * A single number, the value of an attribute with a continuous scale.
 */
public class DexiFltSingle extends DexiValue {
	double fValue;

	public DexiFltSingle(double aValue) {
		fValue = aValue;
	}

	@Override
	public int[] getAsIntSet() {
		// There is no set of integers here, so callers need to check for null before using the
		// result.
		return null;
	}

	@Override
	public double getLowFloat() {
		return fValue;
	}

	@Override
	public double getHighFloat() {
		return fValue;
	}

	@Override
	public String ToString(boolean aInvariant, int aDecimals) {
		return FltToString(fValue, aInvariant, aDecimals);
	}

	@Override
	protected boolean EqualTo(DexiValue aValue) {
		// Double.compare treats NaN as equal to NaN and keeps 0.0 apart from -0.0.
		return aValue instanceof DexiFltSingle && Double.compare(((DexiFltSingle) aValue).fValue, fValue) == 0;
	}
}
