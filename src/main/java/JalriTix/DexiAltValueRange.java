package JalriTix;

import TorvaRa.ScaleMaker;
import TorvaRa.Utils;

import RemObjects.Elements.RTL.Consts;

import java.util.ArrayList;

public class DexiAltValueRange {

	/*! This is a convenience class for the visualization of the values of alternatives.
	For discrete attributes, the range and ticks follow the scale values.
	For continuous attributes, finds minimal and maximal values encountered in alternatives for the indicated attribute,
	then finds nice minimum and maximum values and tick spacing, and corresponding tick labels along the axis.
	*/

	DexiAttribute fAttribute;
	//!< the attribute we are considering
	boolean fDefined;
	//!< true if a value range could be determined for the given attribute
	double fMinValue;
	//!< Lowest value (where fDefined is true)
	double fMaxValue;
	//!< Highest value (where fDefined is true)
	ArrayList<String> fTicks;
	//!< Listing of string representation of values at ticks (where fDefined is true)
	double fTickSpacing;

	public DexiAltValueRange(DexiAttribute aAttribute, IDexiAlternatives aAlternatives) {
		fDefined = false;
		fAttribute = aAttribute;

		// fDefined stays false when there is no attribute, scale or alternative. It also stays
		// false for an empty discrete scale, for scale types other than discrete and continuous,
		// and when no alternative has a defined value.
		if ((fAttribute == null ? null : fAttribute.getScale()) == null
				|| aAlternatives == null || aAlternatives.getAltCount() == 0)
			return;

		if (fAttribute.getScale() instanceof DexiDiscreteScale)
		{
			DexiDiscreteScale lScale = (DexiDiscreteScale) fAttribute.getScale();
			if (lScale.getCount() > 0)
			{
				fMinValue = lScale.getLowInt();
				fMaxValue = lScale.getHighInt();
				fTicks = lScale.NameList();
				fTickSpacing = 1.0;
				fDefined = true;
			}
		}
		else if (fAttribute.getScale() instanceof DexiContinuousScale)
		{
			double lMinValue;
			double lMaxValue;
			double lNum;

			lMinValue = Consts.getPositiveInfinity();
			lMaxValue = Consts.getNegativeInfinity();
			for (int lAlt = 0, __end = aAlternatives.getAltCount() - 1; lAlt <= __end; lAlt++)
			{
				DexiValue lValue = aAlternatives.getAltValue(lAlt, aAttribute);
				if (DexiValue.MetaClass.Instance.ValueIsDefined(lValue))
				{
					// Interval values widen the range using their low and high ends.
					lMinValue = Math.min(lMinValue, lValue.getLowFloat());
					lMaxValue = Math.max(lMaxValue, lValue.getHighFloat());
				}
			}
			// Both bounds stay infinite unless some alternative had a defined value.
			fDefined = !Consts.IsInfinity(lMinValue) && !Consts.IsInfinity(lMaxValue) && !Consts.IsNaN(lMinValue) && !Consts.IsNaN(lMaxValue);
			if (fDefined)
			{
				ScaleMaker lScaleMaker = new ScaleMaker(lMinValue, lMaxValue);
				fMinValue = lScaleMaker.getNiceMin();
				fMaxValue = lScaleMaker.getNiceMax();
				fTickSpacing = lScaleMaker.getTickSpacing();


				fTicks = new ArrayList<String>();
				lNum = fMinValue;
				// The small tolerance keeps the tick at fMaxValue despite rounding in the repeated
				// additions. For example, min 0, max 1 and spacing 0.25 give five ticks.
				while (!(lNum >= fMaxValue + 1e-12))
				{
					String lTick = Utils.FltToStr(lNum, 2, true);
					fTicks.add(lTick);
					lNum += fTickSpacing;
				}
			}
		}
	}

	public DexiAttribute getAttribute() {
		return fAttribute;
	}

	public boolean getDefined() {
		return fDefined;
	}

	public double getMinValue() {
		return fMinValue;
	}

	public double getMaxValue() {
		return fMaxValue;
	}

	public ArrayList<String> getTicks() {
		return fTicks;
	}

	/**
	 * fTicks is assigned only when fDefined becomes true, so call this only after checking
	 * getDefined.
	 */
	public int getTickCount() {
		return fTicks.size();
	}

	public double getTickSpacing() {
		return fTickSpacing;
	}
}
