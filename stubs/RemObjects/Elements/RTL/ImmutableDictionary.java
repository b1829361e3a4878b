// Stand-in for the RemObjects Elements runtime (RTL) class ImmutableDictionary<K,V>, outside code
// that no registry serves; written from its callers in src/main/java. The runtime's dictionaries
// are java.util.HashMap, so these static helpers read Java maps.
package RemObjects.Elements.RTL;

import java.util.ArrayList;
import java.util.Map;

public final class ImmutableDictionary {

  private ImmutableDictionary() {
  }

  /** The keys, as a new list (the map may be changed while the list is walked). */
  public static <K, V> ArrayList<K> getKeys__$mapped(Map<K, V> aMap) {
    return new ArrayList<K>(aMap.keySet());
  }

  public static <K, V> boolean ContainsKey__$mapped__(Map<K, V> aMap, K aKey) {
    return aMap.containsKey(aKey);
  }
}
