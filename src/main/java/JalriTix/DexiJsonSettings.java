package JalriTix;

/**
 * Settings of a Json document of alternatives. A null setting is one the document did not set.
 * Value format: 0 zero-based indices, 1 one-based indices, 2 category names.
 * Structure format: 0 flat, 1 recursive ("inputs" nested in each value).
 * Distribution format: 0 "distr", 1 "dict".
 */
public class DexiJsonSettings
{
	public Integer getValueFormat()
	{
		return fValueFormat;
	}
	public void setValueFormat(Integer value)
	{
		fValueFormat = value;
	}

	public Integer getStructureFormat()
	{
		return fStructureFormat;
	}
	public void setStructureFormat(Integer value)
	{
		fStructureFormat = value;
	}

	public Boolean getUseDexiStringValues()
	{
		return fUseDexiStringValues;
	}
	public void setUseDexiStringValues(Boolean value)
	{
		fUseDexiStringValues = value;
	}

	public void setDistributionFormat(Integer value)
	{
		fDistributionFormat = value;
	}

	/**
	 * Fills every unset setting: zero-based values, flat structure, no string values, "distr".
	 */
	public void SetDefaults()
	{
		if (fValueFormat == null)
			fValueFormat = 0;
		if (fStructureFormat == null)
			fStructureFormat = 0;
		if (fUseDexiStringValues == null)
			fUseDexiStringValues = false;
		if (fDistributionFormat == null)
			fDistributionFormat = 0;
	}

	Integer fValueFormat;
	Integer fStructureFormat;
	Boolean fUseDexiStringValues;
	Integer fDistributionFormat;
}
