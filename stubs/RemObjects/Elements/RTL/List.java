// Stand-in for the RemObjects Elements runtime (RTL) class List<T>, outside code that no registry
// serves; written from its callers in src/main/java. The runtime's List<T> is java.util.ArrayList,
// so these static helpers work on Java lists.
package RemObjects.Elements.RTL;

import java.util.ArrayList;

public final class List {

  private List() {
  }

  /** A new empty list (raw: the callers cast it to the list type they need). */
  @SuppressWarnings("rawtypes")
  public static ArrayList $New__withCapacity(int aCapacity) {
    return new ArrayList(aCapacity);
  }

  /** A new list holding the items of aItems, in order. */
  public static <T> ArrayList<T> $New(java.util.List<T> aItems) {
    return new ArrayList<T>(aItems);
  }

  public static <T> T getItem__$mapped__(java.util.List<T> aList, int aIndex) {
    return aList.get(aIndex);
  }

  public static <T> void setItem__$mapped____(java.util.List<T> aList, int aIndex, T aValue) {
    aList.set(aIndex, aValue);
  }
}
