package JalriTix;

/**
 * Raised by JsonReader and DexiJsonReader when a Json document does not have the expected form.
 */
public class DexiJsonException extends Exception
{
	public DexiJsonException(String aMessage)
	{
		super(aMessage);
	}
}
