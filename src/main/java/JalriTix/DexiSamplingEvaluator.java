/*
 * Evaluates a model over input combinations produced by a sampler: full enumeration when aFull is
 * set, otherwise a random sampler of aSampleSize, distinct or not. Each NextEvaluation builds an
 * alternative named by a running index, assigns every input its sampled value, evaluates from the
 * root and advances the sampler. Once the sampler is exhausted, further calls return null until
 * Restart.
 */
package JalriTix;

import TorvaRa.Utils;

public class DexiSamplingEvaluator
{
	public DexiSamplingEvaluator(DexiModel aModel, DexiAttribute aRoot, DexiList<DexiAttribute> aInputs, boolean aFull, int aSampleSize, boolean aDistinct) throws Throwable
	{
		super();
		if (aModel == null) throw new AssertionError("(aModel <> nil)");
		if (aRoot == null) throw new AssertionError("(aRoot <> nil)");
		if (aInputs == null) throw new AssertionError("(aInputs <> nil)");
		if (!(aInputs.size() > 0)) throw new AssertionError("(aInputs.Count > 0)");
		fModel = aModel;
		fRoot = aRoot;
		fInputs = DexiList.CopyList(aInputs);
		// The sampler receives aInputs while fInputs holds a copy, so both see the inputs in the
		// same order and sample positions line up with fInputs.
		fSampler = aFull ? new DexiSampler(aInputs) : (aDistinct ? new DexiRandomDistinctSampler(aInputs, aSampleSize) : new DexiRandomSampler(aInputs, aSampleSize));
		DexiEvaluator evaluator = new DexiEvaluator(fModel);
		evaluator.setEvalType(1);
		// The evaluator is configured once here and reused for every sample.
		evaluator.setPruneAt(fInputs);
		fEvaluator = evaluator;
		fCompleted = false;
		fIndex = 0;
	}

	public void Restart()
	{
		fSampler.Restart();
		fCompleted = false;
		fIndex = 0;
	}

	public DexiAlternative NextEvaluation() {
		DexiAlternative Result = null;
		// Completion is recorded only after the last sample is returned, so the final vector is
		// still evaluated once.
		if (fCompleted) return null;
		int[] lSample = fSampler.Sample();
		// Alternatives are named "0", "1", "2" and so on from fIndex, which Restart resets.
		DexiAlternative lAlt = new DexiAlternative(Utils.IntToStr(fIndex), "");
		for (int i = 0, _to = fInputs.size() - 1; i <= _to; ++i)
		{
			lAlt.setValue(fInputs.get(i), new DexiIntSingle(lSample[i]));
		}

		fEvaluator.Evaluate(lAlt, fRoot);
		Result = lAlt;
		// Advancing after the evaluation means a one-vector space yields exactly one result and
		// then null.
		fCompleted = !fSampler.Next();
		++fIndex;
		return Result;
	}

	DexiAttribute fRoot;
	public DexiAttribute getRoot() { return fRoot; }
	public void setRoot(DexiAttribute value) { fRoot = value; }

	DexiModel fModel;

	DexiList<DexiAttribute> fInputs;
	public DexiList<DexiAttribute> getInputs() { return fInputs; }

	DexiSampler fSampler;

	DexiEvaluator fEvaluator;
	public DexiEvaluator getEvaluator() { return fEvaluator; }
	public void setEvaluator(DexiEvaluator value) { fEvaluator = value; }

	/**
	 * Delegates to the sampler, so the value depends on which sampler kind the constructor chose.
	 */
	public int getSampleSize()
	{
		return fSampler.getSampleSize();
	}

	int fIndex;
	public int getIndex() { return fIndex; }

	boolean fCompleted;
}
