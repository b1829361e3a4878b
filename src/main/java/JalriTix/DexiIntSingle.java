/*
 * Holds one integer, such as a rule value given to setRuleValue.
 */
package JalriTix;

public class DexiIntSingle extends DexiValue {
	int fValue;

	public DexiIntSingle(int aValue) {
		fValue = aValue;
	}

	@Override
	public int[] getAsIntSet() {
		// Builds a fresh one-element array on each call.
		return new int[]{fValue};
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
		return Integer.toString(fValue);
	}

	@Override
	protected boolean EqualTo(DexiValue aValue) {
		// Only another DexiIntSingle can be equal, so a DexiIntSet holding the same single integer
		// is not.
		return aValue instanceof DexiIntSingle && ((DexiIntSingle) aValue).fValue == fValue;
	}
}
