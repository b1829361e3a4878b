package JalriTix;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of model objects. Its toString lists the names of attributes and alternatives, separated
 * by ", ".
 */
public class DexiList<T> extends ArrayList<T> {

	public DexiList() {
		super();
	}

	public static <T> DexiList<T> CopyList(Collection<T> aList) {
		DexiList<T> Result = new DexiList<T>();
		if (aList != null)
			Result.addAll(aList);
		return Result;
	}

	/**
	 * Adds aItem unless it is already in the list.
	 */
	public void Include(T aItem) {
		if (!contains(aItem))
			add(aItem);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < size(); i++) {
			if (i > 0)
				sb.append(", ");
			Object lItem = get(i);
			if (lItem instanceof DexiAttribute)
				sb.append(((DexiAttribute) lItem).getName());
			else if (lItem instanceof DexiAlternative)
				sb.append(((DexiAlternative) lItem).getName());
			else
				sb.append(lItem);
		}
		return sb.toString();
	}
}
