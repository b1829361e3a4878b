// Stand-in for the RemObjects Elements runtime (RTL) class Math, outside code that no registry
// serves; written from its callers in src/main/java.
package RemObjects.Elements.RTL;

public final class Math {

  private Math() {
  }

  public static int Abs(int aValue) {
    return java.lang.Math.abs(aValue);
  }
}
