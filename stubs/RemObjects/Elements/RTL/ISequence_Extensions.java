// Stand-in for the RemObjects Elements runtime (RTL) class ISequence_Extensions, outside code that
// no registry serves; written from its callers in src/main/java.
package RemObjects.Elements.RTL;

import java.lang.String;

public final class ISequence_Extensions {

  private ISequence_Extensions() {
  }

  /** The items' texts joined with aSeparator between them (nothing between them when null). */
  public static <T> String JoinedString__$mapped__(Iterable<T> aSequence, String aSeparator) {
    StringBuilder Result = new StringBuilder();
    boolean lFirst = true;
    for (T lItem : aSequence) {
      if (!lFirst && aSeparator != null)
        Result.append(aSeparator);
      Result.append(lItem == null ? "" : lItem.toString());
      lFirst = false;
    }
    return Result.toString();
  }
}
