// Stand-in for the RemObjects Elements runtime (RTL) class Locale, outside code that no registry
// serves; written from its callers in src/main/java. The runtime's Locale is java.util.Locale.
package RemObjects.Elements.RTL;

public final class Locale {

  private Locale() {
  }

  /** The locale of the running program. */
  public static java.util.Locale getCurrent() {
    return java.util.Locale.getDefault();
  }

  /** The Java locale behind a runtime locale (they are the same object). */
  public static java.util.Locale op_Implicit(java.util.Locale aLocale) {
    return aLocale;
  }
}
