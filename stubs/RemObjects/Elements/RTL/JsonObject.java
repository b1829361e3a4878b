// Stand-in for the RemObjects Elements runtime (RTL) class JsonObject, outside code that no
// registry serves; written from its callers in src/main/java. Wraps a Gson object; members keep
// the document's order.
package RemObjects.Elements.RTL;

import com.google.gson.JsonElement;
import java.lang.String;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class JsonObject extends JsonNode {

  private final LinkedHashMap<String, JsonNode> fItems = new LinkedHashMap<String, JsonNode>();

  JsonObject(com.google.gson.JsonObject aObject) {
    super(aObject);
    for (Map.Entry<String, JsonElement> lEntry : aObject.entrySet())
      fItems.put(lEntry.getKey(), Wrap(lEntry.getValue()));
  }

  @Override
  String getKindName() {
    return "Json object";
  }

  @Override
  public JsonNode getItem(String aKey) {
    return fItems.get(aKey);
  }

  /** The member names, in the document's order. */
  public ArrayList<String> getKeys() {
    return new ArrayList<String>(fItems.keySet());
  }
}
