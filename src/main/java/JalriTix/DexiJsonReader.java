/*
 * Reads a JSON document of alternatives against a given model and collects the loaded
 * alternatives, errors and warnings in a response object. A load creates a fresh response, applies
 * the root object's format settings, then walks "alternatives", each alternative's "values" and,
 * in recursive structure format, each value's nested "inputs". Every value object is matched to an
 * attribute and decoded as a single, set, distribution, continuous or string value according to
 * the settings. fModel, fSettings and fResponse are shared by all methods during a load, so loads
 * on one reader must not overlap.
 */
package JalriTix;

import TorvaRa.Utils;

import RemObjects.Elements.RTL.File;
import RemObjects.Elements.RTL.JsonArray;
import RemObjects.Elements.RTL.JsonNode;
import RemObjects.Elements.RTL.JsonObject;
import RemObjects.Elements.RTL.JsonStringValue;

//
//
// Dexi Json Reader
//
//

public class DexiJsonReader extends JsonReader
{

	/**
	 * With value format 2 the node is a category name looked up in the scale; otherwise it is an
	 * integer index, lowered by one in format 1, so 3 becomes index 2. Returns null only when the
	 * name is not found, after recording an error.
	 */
	protected DexiValue ReadSingle(JsonNode aNode, DexiAttribute aAtt)
	{
		DexiValue Result = null;
		Result = null;
		Integer valueFormat = fSettings.getValueFormat();
		if (valueFormat != null && valueFormat == 2)
		{
			String lValName = aNode.getStringValue();
			int lValIdx = aAtt.getScale().IndexOfValue(lValName);
			if (lValIdx >= 0)
				Result = new DexiIntSingle(lValIdx);
			else
				fResponse.AddError(RemObjects.Elements.RTL.String.Format("Undefined category for attribute \"{1}\": \"{0}\"", new Object[]{lValName, aAtt == null ? null : aAtt.getName()}));
		}
		else
		{
			long lValIdx = aNode.getIntegerValue();
			if (valueFormat != null && valueFormat == 1)
				lValIdx --;

			Result = new DexiIntSingle((int)lValIdx);
		}

		return Result;
	}

	/**
	 * Accepts a string parsed by Utils.StrToIntArray, or a JSON array whose items each go through
	 * ReadSingle, so set elements use the same value format as singles; any other node records an
	 * error and yields null.
	 */
	protected DexiValue ReadSet(JsonNode aNode, DexiAttribute aAtt)
	{
		DexiValue Result = null;
		Result = null;
		if (aNode instanceof JsonStringValue)
		{
			String lValue = aNode.getStringValue();
			int[] lSet = Utils.StrToIntArray(lValue);
			Result = new DexiIntSet(lSet);
		}
		else if (aNode instanceof JsonArray)
		{
			int[] lSet = Utils.NewIntArray(aNode.getCount(), 0);
			for (int i = 0, _end = (lSet != null ? lSet.length : 0) - 1; i <= _end; i++)
			{
				DexiValue lSingle = ReadSingle(aNode.getItem(i), aAtt);
				// One unresolvable element drops the whole set; ReadSingle has already recorded
				// the error.
				if (lSingle == null)
					return null;
				lSet[i] = lSingle.getAsInteger();
			}
			Result = new DexiIntSet(lSet);
		}
		else
			fResponse.AddError(RemObjects.Elements.RTL.String.Format("Array expected for set-type values of attribute \"{0}\"", new Object[]{aAtt == null ? null : aAtt.getName()}));

		return Result;
	}

	/**
	 * Three encodings: a string parsed into floats, a positional array of numbers, or an object
	 * keyed by category. For the object form the array has one slot per scale value, so absent
	 * categories stay 0.0: with format 1 and three values, {"1":0.2,"3":0.8} gives [0.2, 0.0,
	 * 0.8].
	 */
	protected DexiValue ReadDistr(JsonNode aNode, DexiAttribute aAtt)
	{
		DexiValue Result = null;
		Result = null;
		if (aNode instanceof JsonStringValue)
		{
			String lValue = aNode.getStringValue();
			double[] lDistr = Utils.StrToFltArray(lValue, true);
			Result = new DexiDistribution(0, lDistr);
		}
		else if (aNode instanceof JsonArray)
		{
			double[] lDistr = Utils.NewFltArray(aNode.getCount(), 0.0);
			for (int i = 0, _end = (lDistr != null ? lDistr.length : 0) - 1; i <= _end; i++)
			{
				JsonNode lNode = aNode.getItem(i);
				lDistr[i] = lNode.getFloatValue();
			}
			Result = new DexiDistribution(0, lDistr);
		}
		else if (aNode instanceof JsonObject)
		{
			JsonObject lDict = (JsonObject)aNode;
			double[] lDistr = Utils.NewFltArray(aAtt.getScale().getCount(), 0.0);
			for (String lKey : lDict.getKeys())
			{
				// Key interpretation depends on the value format: zero-based, one-based or category name
				Integer idx;
				Integer valueFormat = fSettings.getValueFormat();
				if (valueFormat == null)
					idx = null;
				else if (valueFormat == 0)
					idx = Utils.StrToInt(lKey);
				else if (valueFormat == 1)
					idx = Utils.StrToInt(lKey) - 1;
				else if (valueFormat == 2)
					idx = aAtt.getScale().IndexOfValue(lKey);
				else
					idx = null;
				// An unparsable key, an unknown value format or an index outside 0..count-1
				// abandons the whole distribution.
				if (!(idx != null && 0 <= idx && idx < aAtt.getScale().getCount()))
				{
					fResponse.AddError(RemObjects.Elements.RTL.String.Format("Value {1} is out of range for attribute \"{0}\"", new Object[]{aAtt == null ? null : aAtt.getName(), lKey}));
					return null;
				}
				// idx is non-null here because of the check above, so the 0 fallback is never
				// used.
				lDistr[idx != null ? idx : 0] = lDict.getItem(lKey).getFloatValue();
			}
			Result = new DexiDistribution(0, lDistr);
		}
		else
			fResponse.AddError(RemObjects.Elements.RTL.String.Format("Value distribution expected at attribute \"{0}\"", new Object[]{aAtt == null ? null : aAtt.getName()}));

		return Result;
	}

	/**
	 * Tries "id", then "path", then "name", then "indices", consulting each key only when it is
	 * non-blank and stopping at the first match. Attributes for which AttributeIsBasic is false
	 * are discarded, and the outcome is passed to ResolveAttribute so the response can track
	 * missing and duplicate inputs.
	 */
	protected DexiAttribute GetAttribute(JsonObject aValObj)
	{
		DexiAttribute Result = null;

		// Remembers the last checked id and the first non-empty one for error reporting
		class IdCheck
		{
			/**
			 * lAnyId is reported in the not-found error; lLastId is the lookup key right after a
			 * successful checkId.
			 */
			String lAnyId = null;
			String lLastId = null;

			boolean checkId(String lId)
			{
				lLastId = lId;
				if ((lId != null) && (lId.trim().length() > 0))
				{
					if (lAnyId == null)
						lAnyId = lId;
					return true;
				}
				else
					return false;
			}
		}
		IdCheck ids = new IdCheck();

		Result = null;
		if (ids.checkId(ReadString(aValObj, "id")))
			Result = fModel.AttributeByID(ids.lLastId);
		if ((Result == null) && (ids.checkId(ReadString(aValObj, "path"))))
			Result = fModel.AttributeByPath(ids.lLastId);
		if ((Result == null) && (ids.checkId(ReadString(aValObj, "name"))))
			Result = fModel.AttributeByName(ids.lLastId, 0);
		if ((Result == null) && (ids.checkId(ReadString(aValObj, "indices"))))
			Result = fModel.AttributeByIndices(Utils.StrToIntArray(ids.lLastId));
		if (Result == null)
			fResponse.AddError(RemObjects.Elements.RTL.String.Format("Attribute not found: \"{0}\"", new Object[]{ids.lAnyId}));
		if (!DexiAttribute.MetaClass.Instance.AttributeIsBasic(Result))
			Result = null;

		fResponse.ResolveAttribute(Result);
		return Result;
	}

	/**
	 * The structure format is reset on every load, but valueFormat and distrFormat change only for
	 * recognised strings, so a missing or unknown value keeps whatever an earlier load on this
	 * reader set.
	 */
	protected void LoadSettings(JsonObject aObject)
	{
		fSettings.setStructureFormat(0);
		String lValue = ReadString(aObject, "structureFormat");
		if (RemObjects.Elements.RTL.String.op_Equality(lValue, "recursive"))
			fSettings.setStructureFormat(1);
		lValue = ReadString(aObject, "valueFormat");
		if (lValue != null)
			switch (lValue)
			{
				case "zero":
					fSettings.setValueFormat(0);
					break;
				case "one":
					fSettings.setValueFormat(1);
					break;
				case "text":
					fSettings.setValueFormat(2);
			}
		fSettings.setUseDexiStringValues(ReadBoolean(aObject, "valueStrings"));
		lValue = ReadString(aObject, "distrFormat");
		if (lValue != null)
			switch (lValue)
			{
				case "dict":
					fSettings.setDistributionFormat(1);
					break;
				case "distr":
					fSettings.setDistributionFormat(0);
			}
		fSettings.SetDefaults();
	}

	/**
	 * Even when the attribute is not resolved, its "inputs" are still visited in recursive format,
	 * and all nested inputs are stored as values of the same alternative. A non-object child
	 * throws, ending the whole load.
	 */
	protected void LoadAttribute(JsonObject aValObj, DexiAlternative aAlt)
	{
		DexiAttribute lAtt = GetAttribute(aValObj);
		if (lAtt != null)
			LoadValue(aValObj, lAtt, aAlt);
		Integer structureFormat = fSettings.getStructureFormat();
		if (structureFormat != null && structureFormat == 1)
		{
			JsonArray lAltValues = ReadArray(aValObj, "inputs");
			if (JsonNode.op_Inequality(lAltValues, null))
				for (JsonNode lNode : lAltValues)
					if (lNode instanceof JsonObject)
						LoadAttribute((JsonObject)lNode, aAlt);
					else
						throw sneakyThrow(new DexiJsonException(RemObjects.Elements.RTL.String.Format("Json object expected with key \"{0}\"", new Object[]{"inputs"})));
		}
	}

	/**
	 * valueType defaults to "single". The order of checks decides the result: "null" gives null,
	 * "undefined" gives an undefined value, a missing "string" and "value" gives null, string mode
	 * parses "string", and otherwise a continuous scale reads a float before the type is
	 * consulted.
	 */
	protected void LoadValue(JsonObject aValObj, DexiAttribute aAtt, DexiAlternative aAlt)
	{
		String lString = ReadString(aValObj, "string");
		String lType = ReadString(aValObj, "valueType");
		if (RemObjects.Elements.RTL.String.op_Equality(lType, null))
			lType = "single";
		DexiValue lValue = null;

		JsonNode lValNode = ReadNode(aValObj, "value");
		if (RemObjects.Elements.RTL.String.op_Equality(lType, "null"))
			lValue = null;
		else if (RemObjects.Elements.RTL.String.op_Equality(lType, "undefined"))
			lValue = new DexiUndefinedValue();
		else if (RemObjects.Elements.RTL.String.op_Equality(lString, null) && JsonNode.op_Equality(lValNode, null))
			;
		else if (Boolean.TRUE.equals(fSettings.getUseDexiStringValues()))
		{
			// In string mode a missing "string" key yields null even when "value" is present.
			if (!RemObjects.Elements.RTL.String.op_Equality(lString, null))
				lValue = DexiValue.MetaClass.Instance.FromString(lString, true);
		}
		else if (JsonNode.op_Inequality(lValNode, null))
			if ((aAtt.getScale()) == null)
				fResponse.AddError(RemObjects.Elements.RTL.String.Format("Undefined attribute scale: \"{0}\"", new Object[]{aAtt.getName()}));
			else if ((aAtt.getScale().getIsContinuous()))
				lValue = new DexiFltSingle(lValNode.getFloatValue());
			else if (lType != null) switch (lType)
			{
				case "single":
					lValue = ReadSingle(lValNode, aAtt);
					break;
				case "set":
					lValue = ReadSet(lValNode, aAtt);
					break;
				case "distribution":
					lValue = ReadDistr(lValNode, aAtt);
					break;
			}

		if (lValue != null)
			if ((aAtt == null ? null : aAtt.getScale()) != null)
				if (!DexiScale.MetaClass.Instance.ValueInScaleBounds(lValue, aAtt.getScale()))
				{
					// An out-of-range value is reported and replaced by null.
					fResponse.AddError(RemObjects.Elements.RTL.String.Format("Value {1} is out of range for attribute \"{0}\"", new Object[]{aAtt.getName(), lValue.ToString(true, -1)}));
					lValue = null;
				}

		// setValue is called even when the value is null.
		aAlt.setValue(aAtt, lValue);
	}

	/**
	 * The finally block makes CloseAlternative emit its warnings even when a value throws. The
	 * alternative is added only when a "values" array exists.
	 */
	protected void LoadAlternative(JsonObject aAltObj)
	{
		String lAltName = ReadString(aAltObj, "name");
		String lAltDescr = ReadString(aAltObj, "description");
		fResponse.OpenAlternative(lAltName, fModel);
		try
		{
			DexiAlternative lAlt = new DexiAlternative(lAltName, lAltDescr);
			JsonArray lAltValues = ReadArray(aAltObj, "values");
			if (JsonNode.op_Inequality(lAltValues, null))
			{
				for (JsonNode lNode : lAltValues)
					if (lNode instanceof JsonObject)
						LoadAttribute((JsonObject)lNode, lAlt);
					else
						throw sneakyThrow(new DexiJsonException(RemObjects.Elements.RTL.String.Format("Json object expected with key \"{0}\"", new Object[]{"values"})));
				fResponse.AddAlternative(lAlt);
			}
		}
		finally
		{
			fResponse.CloseAlternative();
		}
	}

	protected void LoadAlternatives(JsonArray aArray)
	{
		if (JsonArray.op_Equality(aArray, (String[])null))
		{
			return;
		}
		for (JsonNode lNode : aArray.getItems())
			if (lNode instanceof JsonObject)
				LoadAlternative((JsonObject)lNode);
			else
				throw sneakyThrow(new DexiJsonException(RemObjects.Elements.RTL.String.Format("Json object expected with key \"{0}\"", new Object[]{"alternatives"})));
	}

	/**
	 * Any exception, including a JSON parse failure, becomes an error in the returned response. A
	 * root without "alternatives" gives a response with no errors and a null alternatives list.
	 */
	public DexiJsonReaderResponse LoadAlternativesFromString(String aString, DexiModel aModel)
	{
		DexiJsonReaderResponse Result = null;
		if (aModel == null)
			throw new AssertionError("(aModel <> nil)");
		try
		{
			fModel = aModel;
			fResponse = new DexiJsonReaderResponse();
			Result = fResponse;
			JsonNode lDocument = JsonNode.FromString(aString);
			JsonNode lRoot = lDocument;
			if (!(lRoot instanceof JsonObject))
				throw new DexiJsonException(RemObjects.Elements.RTL.String.Format("Json object expected with key \"{0}\"", new Object[]{"JsonDocument.Root"}));
			JsonNode lAltObj = lRoot.getItem("alternatives");
			if (!JsonNode.op_Equality(lAltObj, null))
			{
				if (!(lAltObj instanceof JsonArray))
					throw new DexiJsonException(RemObjects.Elements.RTL.String.Format("Json array expected with key \"{0}\"", new Object[]{"alternatives"}));
				// Settings must be loaded before alternatives because value decoding depends on
				// them.
				LoadSettings((JsonObject)lRoot);
				LoadAlternatives((JsonArray)lAltObj);
			}
		}
		catch (Exception e)
		{
			fResponse.AddError(e.getMessage());
		}
		return Result;
	}

	/**
	 * Only file read failures reach this catch; LoadAlternativesFromString already turns its own
	 * exceptions into errors.
	 */
	public DexiJsonReaderResponse LoadAlternativesFromFile(String aFileName, DexiModel aModel)
	{
		DexiJsonReaderResponse Result = null;
		if (aModel == null)
			throw new AssertionError("(aModel <> nil)");
		try
		{
			String lString = File.ReadText(aFileName, null);
			return LoadAlternativesFromString(lString, aModel);
		}
		catch (Exception e)
		{
			Result = new DexiJsonReaderResponse();
			Result.AddError(e.getMessage());
		}
		return Result;
	}

	public DexiJsonReader()
	{
		super();
		// Created once here and reused by every load on this reader.
		fSettings = new DexiJsonSettings();
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is erased, so the original throwable is thrown unchanged and the method never
		// returns normally.
		throw (T)thrown;
	}

	DexiModel fModel;
	DexiJsonSettings fSettings;
	DexiJsonReaderResponse fResponse;

}
