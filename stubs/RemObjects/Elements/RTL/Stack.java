// Stand-in for the RemObjects Elements runtime (RTL) class Stack<T>, outside code that no registry
// serves; written from its callers in src/main/java. The runtime's Stack is java.util.Stack.
package RemObjects.Elements.RTL;

public final class Stack {

  private Stack() {
  }

  public static <T> void Push__$mapped__(java.util.Stack<T> aStack, T aItem) {
    aStack.push(aItem);
  }

  /** Removes and returns the top item; throws on an empty stack. */
  public static <T> T Pop__$mapped(java.util.Stack<T> aStack) {
    return aStack.pop();
  }
}
