package JalriTix;

/**
 * The scale of an attribute. Order: 0 none, 1 ascending (higher values are better), 2 descending
 * (lower values are better).
 */
public abstract class DexiScale {
	int fOrder = 1;

	public int getOrder() {
		return fOrder;
	}

	public void setOrder(int value) {
		fOrder = value;
	}

	/**
	 * Number of values of a discrete scale; -1 for a continuous one.
	 */
	public abstract int getCount();

	public abstract boolean getIsContinuous();

	/**
	 * Index of the value named aName; -1 when there is none.
	 */
	public int IndexOfValue(String aName) {
		return -1;
	}

	public static class MetaClass {
		public static final MetaClass Instance = new MetaClass();

		/**
		 * True for a discrete scale with at least one value: its values can be enumerated and
		 * given memberships.
		 */
		public boolean ScaleIsDistributable(DexiScale aScale) {
			return aScale instanceof DexiDiscreteScale && aScale.getCount() > 0;
		}

		/**
		 * Undefined values are in bounds. On a discrete scale, a defined value must cover only
		 * integers from 0 to count - 1 (a number is out of bounds); on a continuous scale any
		 * defined value is.
		 */
		public boolean ValueInScaleBounds(DexiValue aValue, DexiScale aScale) {
			if (aScale == null)
				return false;
			if (DexiValue.MetaClass.Instance.ValueIsUndefined(aValue) || aScale.getIsContinuous())
				return true;
			int[] lSet = aValue.getAsIntSet();
			if (lSet == null)
				return false;
			for (int lValue : lSet)
				if (lValue < 0 || lValue >= aScale.getCount())
					return false;
			return true;
		}
	}
}
