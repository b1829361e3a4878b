// Stand-in for the RemObjects Elements runtime (RTL) class Dictionary<K,V>, outside code that no
// registry serves; written from its callers in src/main/java. The runtime's Dictionary is
// java.util.HashMap, so this static helper works on Java maps.
package RemObjects.Elements.RTL;

import java.util.Map;

public final class Dictionary {

  private Dictionary() {
  }

  /** Removes the entry of aKey; true when there was one. */
  public static <K, V> boolean Remove__$mapped__(Map<K, V> aMap, K aKey) {
    boolean Result = aMap.containsKey(aKey);
    aMap.remove(aKey);
    return Result;
  }
}
