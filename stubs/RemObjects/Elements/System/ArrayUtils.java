// Stand-in for the RemObjects Elements runtime (System) class ArrayUtils, outside code that no
// registry serves; written from its callers in src/main/java.
package RemObjects.Elements.System;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ArrayUtils {

  private ArrayUtils() {
  }

  /** The characters of the array, in order, as a sequence. */
  public static Iterable<Character> asIterable(char[] aArray) {
    ArrayList<Character> Result = new ArrayList<Character>(aArray.length);
    for (char c : aArray)
      Result.add(c);
    return Result;
  }

  /**
   * Sets every slot of the array to aValue. A Cloneable value stands for a value record of the
   * source language: each slot then gets its own copy (made with the value's public clone()), so
   * that setting the fields of one slot leaves the others alone. Any other value is shared.
   */
  public static <T> void fill(T[] aArray, T aValue) {
    Method lClone = null;
    if (aValue instanceof Cloneable) {
      try {
        lClone = aValue.getClass().getMethod("clone");
        lClone.trySetAccessible(); // a public clone() of a class that is not public itself
      } catch (NoSuchMethodException e) {
        lClone = null; // no public clone(): the value is shared
      }
    }
    for (int i = 0; i < aArray.length; i++)
      aArray[i] = lClone == null ? aValue : CloneOf(lClone, aValue);
  }

  @SuppressWarnings("unchecked")
  private static <T> T CloneOf(Method aClone, T aValue) {
    try {
      return (T) aClone.invoke(aValue);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException("Cannot copy " + aValue.getClass().getName(), e);
    } catch (InvocationTargetException e) {
      throw new IllegalStateException("Cannot copy " + aValue.getClass().getName(), e.getCause());
    }
  }
}
