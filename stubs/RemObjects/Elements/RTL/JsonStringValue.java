// Stand-in for the RemObjects Elements runtime (RTL) class JsonStringValue, outside code that no
// registry serves; written from its callers in src/main/java. Wraps a Gson string.
package RemObjects.Elements.RTL;

import com.google.gson.JsonPrimitive;
import java.lang.String;

public class JsonStringValue extends JsonNode {

  JsonStringValue(JsonPrimitive aValue) {
    super(aValue);
  }

  @Override
  String getKindName() {
    return "string value";
  }

  @Override
  public String getStringValue() {
    return fElement.getAsString();
  }
}
