package JalriTix;

import TorvaRa.Values;

/**
 * A node of the attribute hierarchy. An attribute with inputs is an aggregate; one without inputs
 * is basic. A basic attribute may link to another attribute of the model and then takes its value.
 */
public class DexiAttribute {
	String fName;
	String fID;
	DexiAttribute fParent;
	DexiAttribute fLink;
	DexiList<DexiAttribute> fInputs = new DexiList<DexiAttribute>();
	DexiScale fScale;
	DexiFunction fFunct;

	public DexiAttribute(String aName) {
		fName = aName;
	}

	public String getName() {
		return fName;
	}

	public String getID() {
		return fID;
	}

	public void setID(String value) {
		fID = value;
	}

	public DexiAttribute getParent() {
		return fParent;
	}

	public DexiAttribute getLink() {
		return fLink;
	}

	public void setLink(DexiAttribute value) {
		fLink = value;
	}

	public DexiScale getScale() {
		return fScale;
	}

	public void setScale(DexiScale value) {
		fScale = value;
	}

	public DexiFunction getFunct() {
		return fFunct;
	}

	public void setFunct(DexiFunction value) {
		fFunct = value;
	}

	public DexiList<DexiAttribute> getInputs() {
		return fInputs;
	}

	public DexiAttribute getInputs(int aIdx) {
		return fInputs.get(aIdx);
	}

	public int getInpCount() {
		return fInputs.size();
	}

	public boolean getIsAggregate() {
		return getInpCount() > 0;
	}

	/**
	 * Appends aInput to the inputs and makes this attribute its parent; returns aInput.
	 */
	public DexiAttribute AddInput(DexiAttribute aInput) {
		fInputs.add(aInput);
		aInput.fParent = this;
		return aInput;
	}

	/**
	 * All value indices of the discrete scale, 0 to count - 1; null without a discrete scale.
	 */
	public int[] FullSet() {
		int[] Result = null;
		if (fScale == null || fScale.getIsContinuous())
			return Result;
		Result = Values.IntSet(0, fScale.getCount() - 1);
		return Result;
	}

	/**
	 * The basic attributes without a link below this one, each once, depth first.
	 */
	public DexiList<DexiAttribute> CollectBasicNonLinked() {
		DexiList<DexiAttribute> Result = new DexiList<DexiAttribute>();
		for (DexiAttribute lAtt : CollectInputs(true, null))
			if (lAtt.getInpCount() == 0 && lAtt.getLink() == null)
				Result.Include(lAtt);
		return Result;
	}

	/**
	 * Adds the inputs of this attribute to aList (a new list when null) and, when aRecursive, each
	 * input's own inputs right after it (depth first); returns the list.
	 */
	public DexiList<DexiAttribute> CollectInputs(boolean aRecursive, DexiList<DexiAttribute> aList) {
		DexiList<DexiAttribute> Result = aList == null ? new DexiList<DexiAttribute>() : aList;
		for (DexiAttribute lInput : fInputs) {
			Result.add(lInput);
			if (aRecursive)
				lInput.CollectInputs(true, Result);
		}
		return Result;
	}

	public static class MetaClass {
		public static final MetaClass Instance = new MetaClass();

		/**
		 * Number of value combinations of the attributes' scales; 0 when the list is null or an
		 * attribute has no discrete scale with values. A product beyond Long.MAX_VALUE gives
		 * Long.MAX_VALUE.
		 */
		public long SpaceSizeOf(DexiList<DexiAttribute> aAttributes) {
			long Result = 0;
			if (aAttributes == null)
				return Result;
			Result = 1;
			for (DexiAttribute lAtt : aAttributes) {
				DexiScale lScale = lAtt == null ? null : lAtt.getScale();
				if (lScale == null || lScale.getCount() <= 0)
					return 0;
				try {
					Result = Math.multiplyExact(Result, (long) lScale.getCount());
				} catch (ArithmeticException e) {
					Result = Long.MAX_VALUE;
				}
			}
			return Result;
		}

		public boolean AttributeIsBasic(DexiAttribute aAttribute) {
			return aAttribute != null && aAttribute.getInpCount() == 0;
		}
	}
}
