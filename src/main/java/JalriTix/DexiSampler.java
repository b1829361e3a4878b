/*
 * Walks every combination of values of a list of input attributes. The constructor rejects an
 * input space whose size from SpaceSizeOf is not positive or exceeds MaxSpaceSize. It also rejects
 * any input whose scale is not distributable, then builds a Vectors over per-input ranges from 0
 * to scale count minus 1 and positions it on the first vector. Callers read Sample, advance with
 * Next until it returns false, and rewind with Restart.
 */
package JalriTix;

import TorvaRa.Utils;
import TorvaRa.Vectors;

public class DexiSampler
{
	public int getSampleSize() {
		int Result = 0;
		Result = fVectors.getCount();
		return Result;
	}

	public DexiSampler(DexiList<DexiAttribute> aInputs)
	{
		super();
		try
		{
			this.fInputs = aInputs;
			long lSpaceSize = DexiAttribute.MetaClass.Instance.SpaceSizeOf(fInputs);
			if (lSpaceSize <= 0) throw new EDexiSamplerError("Input attributes' scales are inappropriate for sampling");
			// The check runs before any vector is built. For example, a space size of
			// Integer.MAX_VALUE is rejected because MaxSpaceSize is one less.
			if (lSpaceSize > MaxSpaceSize) throw new EDexiSamplerError(String.format("Too large space size %d; exceeds the maximum of %d", lSpaceSize, MaxSpaceSize));
			int[] lLow = Utils.NewIntArray(fInputs.size(), 0);
			int[] lHigh = Utils.NewIntArray(fInputs.size(), 0);
			this.fScaleSizes = Utils.NewIntArray(fInputs.size(), -1);
			for (int i = 0, _to = fInputs.size() - 1; i <= _to; ++i)
			{
				DexiScale lScale = fInputs.get(i) == null ? null : fInputs.get(i).getScale();
				if (!(DexiScale.MetaClass.Instance.ScaleIsDistributable(lScale))) throw new EDexiSamplerError(String.format("Scale of input %d is not distributable", i));
				fScaleSizes[i] = lScale.getCount();
				// The range is inclusive from 0 to count minus 1, so a scale with 3 values gives
				// low 0 and high 2.
				lHigh[i] = lScale.getCount() - 1;
			}
			fVectors = new Vectors(lLow, lHigh);
			fVectors.First();
		}
		catch (Throwable e)
		{
			// Any failure, including checked ones, reaches the caller unchanged without a throws
			// clause on the constructor.
			throw rethrow(e);
		}
	}

	public void Restart()
	{
		fVectors.First();
	}

	public int[] Sample() {
		int[] Result = null;
		Result = fVectors.getVector();
		return Result;
	}

	public boolean Next() {
		boolean Result = false;
		Result = fVectors.Next();
		return Result;
	}

	/**
	 * Returns the same vector count as getSampleSize.
	 */
	public int getSpaceSize()
	{
		return fVectors.getCount();
	}

	// Rethrows any exception without declaring it in the constructor signature
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
	
	protected DexiList<DexiAttribute> fInputs;

	/**
	 * Starts at -1 per input and is overwritten with each scale's value count during the
	 * constructor loop.
	 */
	protected int[] fScaleSizes;

	protected Vectors fVectors;

	/**
	 * Keeps the vector count within the int returned by getSampleSize.
	 */
	public static final int MaxSpaceSize = Integer.MAX_VALUE - 1;
}
