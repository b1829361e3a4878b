package JalriTix;

import java.util.Random;

/**
 * Draws aSize random vectors, each input's value uniformly within its scale. A vector may come
 * more than once.
 */
public class DexiRandomSampler extends DexiSampler
{
	public DexiRandomSampler(DexiList<DexiAttribute> aInputs, int aSize)
	{
		super(aInputs);
		fSize = aSize;
		fRandom = new Random();
		Restart();
	}

	@Override
	public int getSampleSize()
	{
		return fSize;
	}

	/**
	 * Starts a new series and draws its first vector.
	 */
	@Override
	public void Restart()
	{
		fCount = 0;
		fSample = NewSample();
	}

	@Override
	public int[] Sample()
	{
		return fSample;
	}

	/**
	 * Draws the next vector; false once getSampleSize vectors have been drawn.
	 */
	@Override
	public boolean Next()
	{
		boolean Result = false;
		++fCount;
		Result = fCount < getSampleSize();
		if (Result)
			fSample = NewSample();
		return Result;
	}

	protected int[] NewSample()
	{
		int[] Result = new int[fScaleSizes.length];
		for (int i = 0; i < Result.length; ++i)
			Result[i] = fRandom.nextInt(fScaleSizes[i]);
		return Result;
	}

	protected int fSize;
	protected int fCount;
	protected int[] fSample;
	protected Random fRandom;
}
