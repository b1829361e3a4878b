package JalriTix;

/**
 * A distribution over integers: membership fDistr[i] for the integer fBase + i. It covers the
 * integers whose membership is above 0.
 */
public class DexiDistribution extends DexiValue {
	int fBase;
	double[] fDistr;

	public DexiDistribution(int aBase, double[] aDistr) {
		fBase = aBase;
		fDistr = aDistr == null ? new double[0] : aDistr.clone();
	}

	/**
	 * Membership of the integer aValue; 0 outside the distribution.
	 */
	double getMember(int aValue) {
		int lIdx = aValue - fBase;
		return 0 <= lIdx && lIdx < fDistr.length ? fDistr[lIdx] : 0.0;
	}

	@Override
	public int[] getAsIntSet() {
		int lCount = 0;
		for (double lMem : fDistr)
			if (lMem > 0.0)
				lCount++;
		int[] Result = new int[lCount];
		lCount = 0;
		for (int i = 0; i < fDistr.length; i++)
			if (fDistr[i] > 0.0)
				Result[lCount++] = fBase + i;
		return Result;
	}

	@Override
	public double getLowFloat() {
		int[] lSet = getAsIntSet();
		return lSet.length == 0 ? Double.NaN : lSet[0];
	}

	@Override
	public double getHighFloat() {
		int[] lSet = getAsIntSet();
		return lSet.length == 0 ? Double.NaN : lSet[lSet.length - 1];
	}

	/**
	 * Writes value/membership pairs of the covered integers: "0/0.2;2/0.8".
	 */
	@Override
	public String ToString(boolean aInvariant, int aDecimals) {
		StringBuilder sb = new StringBuilder();
		for (int lValue : getAsIntSet()) {
			if (sb.length() > 0)
				sb.append(';');
			sb.append(lValue).append('/').append(FltToString(getMember(lValue), aInvariant, aDecimals));
		}
		return sb.toString();
	}

	/**
	 * Equal when every integer has the same membership in both.
	 */
	@Override
	protected boolean EqualTo(DexiValue aValue) {
		if (!(aValue instanceof DexiDistribution))
			return false;
		DexiDistribution lDistr = (DexiDistribution) aValue;
		int lLow = Math.min(fBase, lDistr.fBase);
		int lHigh = Math.max(fBase + fDistr.length, lDistr.fBase + lDistr.fDistr.length);
		for (int v = lLow; v < lHigh; v++)
			if (getMember(v) != lDistr.getMember(v))
				return false;
		return true;
	}
}
