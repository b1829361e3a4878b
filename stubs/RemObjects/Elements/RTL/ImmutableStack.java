// Stand-in for the RemObjects Elements runtime (RTL) class ImmutableStack<T>, outside code that no
// registry serves; written from its callers in src/main/java. The runtime's stacks are
// java.util.Stack.
package RemObjects.Elements.RTL;

public final class ImmutableStack {

  private ImmutableStack() {
  }

  public static <T> int getCount__$mapped(java.util.Stack<T> aStack) {
    return aStack.size();
  }

  /** The top item, left on the stack; throws on an empty stack. */
  public static <T> T Peek__$mapped(java.util.Stack<T> aStack) {
    return aStack.peek();
  }
}
