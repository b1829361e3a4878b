// Stand-in for the RemObjects Elements runtime (Linq) class __Extensions, outside code that no
// registry serves; written from its callers in src/main/java.
package RemObjects.Elements.Linq;

import java.util.Objects;

public final class __Extensions {

  private __Extensions() {
  }

  /** True when some item of the sequence equals aItem. */
  public static <T> boolean Contains(Iterable<T> aSequence, T aItem) {
    for (T lItem : aSequence)
      if (Objects.equals(lItem, aItem))
        return true;
    return false;
  }
}
