package JalriTix;

/**
 * A scale of numbers; its values are not enumerated.
 */
public class DexiContinuousScale extends DexiScale {

	public DexiContinuousScale() {
	}

	@Override
	public int getCount() {
		return -1;
	}

	@Override
	public boolean getIsContinuous() {
		return true;
	}
}
