// Stand-in for the RemObjects Elements runtime (RTL) class JsonNode, outside code that no registry
// serves; written from its callers in src/main/java. Parsing is handed on to Gson; each node wraps
// the Gson element it was made from. A getter that does not fit the node's kind throws.
package RemObjects.Elements.RTL;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import java.io.IOException;
import java.io.StringReader;
import java.lang.String;
import java.math.BigDecimal;

public abstract class JsonNode {

  /** The Gson element this node wraps. */
  final JsonElement fElement;

  JsonNode(JsonElement aElement) {
    fElement = aElement;
  }

  /**
   * Parses a whole JSON document (strict JSON, nothing after it but white space); an empty
   * document gives a JSON null. Malformed text throws JsonParseException.
   */
  public static JsonNode FromString(String aString) {
    try {
      JsonReader lReader = new JsonReader(new StringReader(aString));
      lReader.setStrictness(Strictness.STRICT);
      JsonElement lElement = JsonParser.parseReader(lReader);
      if (lReader.peek() != JsonToken.END_DOCUMENT)
        throw new JsonParseException("Invalid JSON: text after the end of the document");
      return Wrap(lElement);
    } catch (IOException | JsonParseException e) {
      // Gson's own text, less its hint on lenient parsing and its web link
      Throwable lCause = e;
      while (lCause.getCause() != null)
        lCause = lCause.getCause();
      String lText = String.valueOf(lCause.getMessage()).split("\nSee ")[0];
      throw new JsonParseException("Invalid JSON: " + lText.replace("Use JsonReader.setStrictness(Strictness.LENIENT) to accept malformed JSON ", ""), e);
    }
  }

  /** The node of the fitting kind for a Gson element. */
  static JsonNode Wrap(JsonElement aElement) {
    if (aElement == null || aElement.isJsonNull())
      return new JsonNullValue(JsonNull.INSTANCE);
    if (aElement.isJsonObject())
      return new JsonObject(aElement.getAsJsonObject());
    if (aElement.isJsonArray())
      return new JsonArray(aElement.getAsJsonArray());
    JsonPrimitive lPrimitive = aElement.getAsJsonPrimitive();
    if (lPrimitive.isBoolean())
      return new JsonBooleanValue(lPrimitive);
    if (lPrimitive.isString())
      return new JsonStringValue(lPrimitive);
    // A number is an integer when written without fraction or exponent and within long's range.
    String lText = lPrimitive.getAsString();
    if (lText.indexOf('.') < 0 && lText.indexOf('e') < 0 && lText.indexOf('E') < 0) {
      try {
        return new JsonIntegerValue(lPrimitive, Long.parseLong(lText));
      } catch (NumberFormatException e) {
        // too large for an integer: kept as a float
      }
    }
    return new JsonFloatValue(lPrimitive, new BigDecimal(lText).doubleValue());
  }

  /** Kind of the node, for messages. */
  abstract String getKindName();

  private IllegalStateException WrongKind(String aExpected) {
    return new IllegalStateException(aExpected + " expected, found " + getKindName() + " " + fElement);
  }

  /** The member aKey of an object node; null when the object has no such member. */
  public JsonNode getItem(String aKey) {
    throw WrongKind("Json object");
  }

  /** The item at aIndex of an array node. */
  public JsonNode getItem(int aIndex) {
    throw WrongKind("Json array");
  }

  /** Number of items of an array node. */
  public int getCount() {
    throw WrongKind("Json array");
  }

  public String getStringValue() {
    throw WrongKind("String value");
  }

  public boolean getBooleanValue() {
    throw WrongKind("Boolean value");
  }

  public long getIntegerValue() {
    throw WrongKind("Integer value");
  }

  /** The value of a number node (integer or float). */
  public double getFloatValue() {
    throw WrongKind("Float value");
  }

  /** A missing node and a JSON null both count as nil. */
  static boolean IsNil(JsonNode aNode) {
    return aNode == null || aNode instanceof JsonNullValue;
  }

  /** Nil equals nil (a JSON null counts as nil); otherwise equal JSON content. */
  public static boolean op_Equality(JsonNode aNode1, JsonNode aNode2) {
    if (IsNil(aNode1) || IsNil(aNode2))
      return IsNil(aNode1) && IsNil(aNode2);
    return aNode1.fElement.equals(aNode2.fElement);
  }

  public static boolean op_Inequality(JsonNode aNode1, JsonNode aNode2) {
    return !op_Equality(aNode1, aNode2);
  }
}
