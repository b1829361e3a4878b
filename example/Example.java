/*
 * Defines a car model whose aggregates, car and tech, take their values from rules. It reads
 * alternatives from the JSON file named by the first argument, evaluates and prints each, then
 * prints the alternatives the generator derives from the first one.
 */
import JalriTix.*;

// Builds a small car model in code, loads two alternatives from a JSON file, evaluates them
// and asks the generator for single changes that make the first one better.
public class Example {

	/**
	 * Value indices follow the order of aValues, starting at 0.
	 */
	static DexiAttribute Add(DexiAttribute aParent, String aName, String... aValues) {
		DexiAttribute lAtt = aParent.AddInput(new DexiAttribute(aName));
		lAtt.setScale(new DexiDiscreteScale(aValues));
		return lAtt;
	}

	/**
	 * Rule r gets the single value aValues[r]: tech gets 6 values for its 3 safety × 2 comfort
	 * combinations, and car gets 9 for 3 cost × 3 tech.
	 */
	static void SetRules(DexiAttribute aAtt, int... aValues) {
		DexiTabularFunction lFunct = new DexiTabularFunction(aAtt);
		for (int r = 0; r < aValues.length; r++)
			lFunct.setRuleValue(r, new DexiIntSingle(aValues[r]));
		aAtt.setFunct(lFunct);
	}

	static void Print(String aLabel, DexiAlternative aAlt, DexiList<DexiAttribute> aAtts) {
		StringBuilder lLine = new StringBuilder(aLabel + ":");
		for (DexiAttribute lAtt : aAtts) {
			DexiValue lValue = aAlt.getValue(lAtt);
			String lText = lValue == null ? "undefined" : lValue.ToString(true, -1);
			// A defined single value is shown by its category name, while sets and undefined
			// values keep their text; the cast holds because every attribute here has a discrete
			// scale.
			if (DexiValue.MetaClass.Instance.ValueIsDefined(lValue) && lValue.getAsIntSet().length == 1)
				lText = ((DexiDiscreteScale)lAtt.getScale()).NameList().get(lValue.getAsInteger());
			lLine.append(" " + lAtt.getName() + "=" + lText);
		}
		System.out.println(lLine);
	}

	public static void main(String[] args) throws Throwable {
		DexiModel lModel = new DexiModel();
		DexiAttribute lCar = Add(lModel.getRoot(), "car", "unacc", "acc", "good");
		DexiAttribute lCost = Add(lCar, "cost", "high", "medium", "low");
		DexiAttribute lTech = Add(lCar, "tech", "bad", "acc", "good");
		Add(lTech, "safety", "low", "medium", "high");
		Add(lTech, "comfort", "low", "high");
		SetRules(lTech, 0, 0, 1, 2, 1, 2);
		SetRules(lCar, 0, 0, 1, 0, 1, 2, 0, 2, 2);
		DexiList<DexiAttribute> lAtts = lCar.CollectInputs(true, null);
		// Depth first, this gives car, cost, tech, safety, comfort.
		lAtts.add(0, lCar);

		DexiJsonReaderResponse lResponse = new DexiJsonReader().LoadAlternativesFromFile(args[0], lModel);
		if (!lResponse.getSuccess())
			throw new IllegalStateException(lResponse.getErrors().toString());
		DexiEvaluator lEvaluator = new DexiEvaluator(lModel);
		System.out.println("Evaluated alternatives:");
		for (DexiAlternative lAlt : lResponse.getAlternatives()) {
			lEvaluator.Evaluate(lAlt, lCar);
			Print(lAlt.getName(), lAlt, lAtts);
		}

		// Needs at least one loaded alternative.
		DexiAlternative lFirst = lResponse.getAlternatives().get(0);
		DexiGenerator lGenerator = new DexiGenerator(lCar, null);
		lGenerator.setAlternative(lFirst);
		System.out.println("ImproveOne(1, 1) for " + lFirst.getName() + ":");
		int lCount = 0;
		for (DexiAlternative lAlt : lGenerator.ImproveOne(1, 1)) {
			lGenerator.EvaluateAlternative(lAlt);
			Print("  change " + (++lCount), lAlt, lAtts);
		}
	}
}
