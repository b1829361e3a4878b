// Stand-in for the RemObjects Elements runtime (RTL) class Consts, outside code that no registry
// serves; written from its callers in src/main/java.
package RemObjects.Elements.RTL;

public final class Consts {

  private Consts() {
  }

  public static double getNaN() {
    return Double.NaN;
  }

  public static double getPositiveInfinity() {
    return Double.POSITIVE_INFINITY;
  }

  public static double getNegativeInfinity() {
    return Double.NEGATIVE_INFINITY;
  }

  public static boolean IsNaN(double aValue) {
    return Double.isNaN(aValue);
  }

  /** True for positive and negative infinity. */
  public static boolean IsInfinity(double aValue) {
    return Double.isInfinite(aValue);
  }
}
