// Stand-in for the RemObjects Elements runtime (System) class VarParameter<T>, outside code that no
// registry serves; written from its callers in src/main/java. It carries a by-reference ("var")
// parameter: the callee reads and sets Value, the caller reads it back afterwards.
package RemObjects.Elements.System;

public class VarParameter<T> {

  public T Value;

  public VarParameter(T aValue) {
    Value = aValue;
  }
}
