// Stand-in for the RemObjects Elements runtime (RTL) class JsonIntegerValue, outside code that no
// registry serves; not named by the callers, but JsonNode.FromString gives it for a whole number
// (written without fraction or exponent). Wraps a Gson number.
package RemObjects.Elements.RTL;

import com.google.gson.JsonPrimitive;
import java.lang.String;

public class JsonIntegerValue extends JsonNode {

  private final long fValue;

  JsonIntegerValue(JsonPrimitive aValue, long aLong) {
    super(aValue);
    fValue = aLong;
  }

  @Override
  String getKindName() {
    return "integer value";
  }

  @Override
  public long getIntegerValue() {
    return fValue;
  }

  @Override
  public double getFloatValue() {
    return fValue;
  }
}
