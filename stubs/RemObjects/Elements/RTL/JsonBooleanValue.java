// Stand-in for the RemObjects Elements runtime (RTL) class JsonBooleanValue, outside code that no
// registry serves; not named by the callers, but JsonNode.FromString gives it for true and false.
// Wraps a Gson boolean.
package RemObjects.Elements.RTL;

import com.google.gson.JsonPrimitive;
import java.lang.String;

public class JsonBooleanValue extends JsonNode {

  JsonBooleanValue(JsonPrimitive aValue) {
    super(aValue);
  }

  @Override
  String getKindName() {
    return "boolean value";
  }

  @Override
  public boolean getBooleanValue() {
    return fElement.getAsBoolean();
  }
}
