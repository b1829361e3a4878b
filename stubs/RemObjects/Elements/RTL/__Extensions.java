// Stand-in for the RemObjects Elements runtime (RTL) class __Extensions, outside code that no
// registry serves; written from its callers in src/main/java.
package RemObjects.Elements.RTL;

import java.lang.String;

public final class __Extensions {

  private __Extensions() {
  }

  /** The text built so far. */
  public static String ToString(StringBuilder aBuilder) {
    return aBuilder.toString();
  }
}
