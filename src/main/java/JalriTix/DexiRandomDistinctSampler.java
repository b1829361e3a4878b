package JalriTix;

import java.util.HashMap;

/**
 * Draws random vectors that never repeat: at most aSize of them, and no more than the space holds.
 * Each draw is a step of a Fisher-Yates shuffle of the space's indices, kept sparse: fSwaps holds
 * only the positions whose index has been moved.
 */
public class DexiRandomDistinctSampler extends DexiRandomSampler
{
	public DexiRandomDistinctSampler(DexiList<DexiAttribute> aInputs, int aSize)
	{
		super(aInputs, aSize);
	}

	@Override
	public int getSampleSize()
	{
		return Math.min(fSize, getSpaceSize());
	}

	/**
	 * Also runs from the base constructor, before this class's fields would be initialised, so
	 * fSwaps is made here.
	 */
	@Override
	public void Restart()
	{
		fSwaps = new HashMap<Integer, Integer>();
		super.Restart();
	}

	@Override
	protected int[] NewSample()
	{
		int lPos = fCount + fRandom.nextInt(getSpaceSize() - fCount);
		int lIndex = fSwaps.getOrDefault(lPos, lPos);
		fSwaps.put(lPos, fSwaps.getOrDefault(fCount, fCount));
		int[] Result = new int[fScaleSizes.length];
		for (int i = Result.length - 1; i >= 0; --i)
		{
			Result[i] = lIndex % fScaleSizes[i];
			lIndex /= fScaleSizes[i];
		}
		return Result;
	}

	HashMap<Integer, Integer> fSwaps;
}
