// Stand-in for the RemObjects Elements runtime (RTL) class Environment, outside code that no
// registry serves; written from its callers in src/main/java.
package RemObjects.Elements.RTL;

import java.lang.String;

public final class Environment {

  private Environment() {
  }

  /** The platform's line break. */
  public static String getLineBreak() {
    return System.lineSeparator();
  }
}
