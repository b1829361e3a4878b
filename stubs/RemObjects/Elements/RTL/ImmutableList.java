// Stand-in for the RemObjects Elements runtime (RTL) class ImmutableList<T>, outside code that no
// registry serves; written from its callers in src/main/java. The runtime's lists are
// java.util.ArrayList, so these static helpers read Java lists.
package RemObjects.Elements.RTL;

public final class ImmutableList {

  private ImmutableList() {
  }

  public static <T> T getItem__$mapped__(java.util.List<T> aList, int aIndex) {
    return aList.get(aIndex);
  }

  /** Index of the first item equal to aItem, or -1. */
  public static <T> int IndexOf__$mapped__(java.util.List<T> aList, T aItem) {
    return aList.indexOf(aItem);
  }
}
