// Stand-in for the RemObjects Elements runtime (RTL) class JsonArray, outside code that no
// registry serves; written from its callers in src/main/java. Wraps a Gson array.
package RemObjects.Elements.RTL;

import com.google.gson.JsonElement;
import java.lang.String;
import java.util.ArrayList;
import java.util.Iterator;

public class JsonArray extends JsonNode implements Iterable<JsonNode> {

  private final ArrayList<JsonNode> fItems = new ArrayList<JsonNode>();

  JsonArray(com.google.gson.JsonArray aArray) {
    super(aArray);
    for (JsonElement lElement : aArray)
      fItems.add(Wrap(lElement));
  }

  @Override
  String getKindName() {
    return "Json array";
  }

  @Override
  public JsonNode getItem(int aIndex) {
    return fItems.get(aIndex);
  }

  @Override
  public int getCount() {
    return fItems.size();
  }

  /** The items, in order. */
  public ArrayList<JsonNode> getItems() {
    return new ArrayList<JsonNode>(fItems);
  }

  @Override
  public Iterator<JsonNode> iterator() {
    return getItems().iterator();
  }

  /**
   * An array equals a string array when both are nil, or when they have the same length and each
   * item is a string equal to the string at its index.
   */
  public static boolean op_Equality(JsonArray aArray, String[] aStrings) {
    if (IsNil(aArray) || aStrings == null)
      return IsNil(aArray) && aStrings == null;
    if (aArray.fItems.size() != aStrings.length)
      return false;
    for (int i = 0; i < aStrings.length; i++) {
      JsonNode lItem = aArray.fItems.get(i);
      if (!(lItem instanceof JsonStringValue) || !lItem.getStringValue().equals(aStrings[i]))
        return false;
    }
    return true;
  }
}
