/*
 * Typed lookups of keys in a JSON object, for subclasses to build on. Every reader goes through
 * ReadNode and returns null when the key has no node, so callers must treat null as "absent", not
 * as an error. A node of the wrong kind raises a DexiJsonException naming the key. Scalar readers
 * rely on the node's own typed getter throwing, then replace that exception. Object and array
 * readers check the node class directly instead. The exception is raised through rethrow$, so none
 * of the methods declare it.
 */
package JalriTix;

import RemObjects.Elements.RTL.JsonArray;
import RemObjects.Elements.RTL.JsonNode;
import RemObjects.Elements.RTL.JsonObject;

public class JsonReader {
  protected JsonNode ReadNode(JsonObject aObject, String aKey) {
    JsonNode Result = null;
    Result = aObject.getItem(aKey);
    return Result;
  }
  protected String ReadString(JsonObject aObject, String aKey) {
    String Result = null;
    final JsonNode lNode = ReadNode(aObject, aKey);
    if (JsonNode.op_Equality(lNode, null)) {
      Result = null;
    } else {
      try {
        Result = lNode.getStringValue();
      } catch (final Throwable aException) {
        // The original exception is discarded, so only the key appears in the reported message.
        throw rethrow$(new DexiJsonException(RemObjects.Elements.RTL.String.Format("String value expected with Json key \"{0}\"", new Object[]{aKey})));
      }
    }
    return Result;
  }
  protected Boolean ReadBoolean(JsonObject aObject, String aKey) {
    Boolean Result = null;
    final JsonNode lNode = ReadNode(aObject, aKey);
    if (JsonNode.op_Equality(lNode, null)) {
      Result = null;
    } else {
      try {
        Result = lNode.getBooleanValue();
      } catch (final Throwable aException) {
        throw rethrow$(new DexiJsonException(RemObjects.Elements.RTL.String.Format("Boolean value expected with Json key \"{0}\"", new Object[]{aKey})));
      }
    }
    return Result;
  }
  protected Integer ReadInteger(JsonObject aObject, String aKey) {
    Integer Result = null;
    final JsonNode lNode = ReadNode(aObject, aKey);
    if (JsonNode.op_Equality(lNode, null)) {
      Result = null;
    } else {
      try {
        // The value is narrowed to int, so any bits outside the int range are cut off.
        Result = (int) lNode.getIntegerValue();
      } catch (final Throwable aException) {
        throw rethrow$(new DexiJsonException(RemObjects.Elements.RTL.String.Format("Integer value expected with Json key \"{0}\"", new Object[]{aKey})));
      }
    }
    return Result;
  }
  protected Double ReadFloat(JsonObject aObject, String aKey) {
    Double Result = null;
    final JsonNode lNode = ReadNode(aObject, aKey);
    if (JsonNode.op_Equality(lNode, null)) {
      Result = null;
    } else {
      try {
        Result = lNode.getFloatValue();
      } catch (final Throwable aException) {
        throw rethrow$(new DexiJsonException(RemObjects.Elements.RTL.String.Format("Float value expected with Json key \"{0}\"", new Object[]{aKey})));
      }
    }
    return Result;
  }
  protected JsonObject ReadObject(JsonObject aObject, String aKey) {
    JsonObject Result = null;
    final JsonNode lNode = ReadNode(aObject, aKey);
    if (JsonNode.op_Equality(lNode, null)) {
      Result = null;
    } else if (lNode instanceof JsonObject) {
      Result = (JsonObject)lNode;
    }
    else {
      throw rethrow$(new DexiJsonException(RemObjects.Elements.RTL.String.Format("Json object expected with key \"{0}\"", new Object[]{aKey})));
    }
    return Result;
  }
  protected JsonArray ReadArray(JsonObject aObject, String aKey) {
    JsonArray Result = null;
    final JsonNode lNode = ReadNode(aObject, aKey);
    if (JsonNode.op_Equality(lNode, null)) {
      Result = null;
    } else if (lNode instanceof JsonArray) {
      Result = (JsonArray)lNode;
    }
    else {
      throw rethrow$(new DexiJsonException(RemObjects.Elements.RTL.String.Format("Json array expected with key \"{0}\"", new Object[]{aKey})));
    }
    return Result;
  }
  // throws the given exception without requiring it to be declared
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
