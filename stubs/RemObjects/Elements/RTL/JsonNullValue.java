// Stand-in for the RemObjects Elements runtime (RTL) class JsonNullValue, outside code that no
// registry serves; not named by the callers, but JsonNode.FromString gives it for a JSON null.
// It has no value of any kind, and JsonNode.op_Equality counts it as nil.
package RemObjects.Elements.RTL;

import com.google.gson.JsonElement;
import java.lang.String;

public class JsonNullValue extends JsonNode {

  JsonNullValue(JsonElement aValue) {
    super(aValue);
  }

  @Override
  String getKindName() {
    return "null value";
  }
}
