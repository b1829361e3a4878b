// Stand-in for the RemObjects Elements runtime (RTL) class JsonFloatValue, outside code that no
// registry serves; not named by the callers, but JsonNode.FromString gives it for a number with a
// fraction or exponent (or too large for an integer). Wraps a Gson number.
package RemObjects.Elements.RTL;

import com.google.gson.JsonPrimitive;
import java.lang.String;

public class JsonFloatValue extends JsonNode {

  private final double fValue;

  JsonFloatValue(JsonPrimitive aValue, double aDouble) {
    super(aValue);
    fValue = aDouble;
  }

  @Override
  String getKindName() {
    return "float value";
  }

  @Override
  public double getFloatValue() {
    return fValue;
  }
}
