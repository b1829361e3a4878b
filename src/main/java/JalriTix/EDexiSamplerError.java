package JalriTix;

/**
 * Raised by the samplers when the inputs cannot be sampled.
 */
public class EDexiSamplerError extends EDexiError
{
	public EDexiSamplerError(String aMessage)
	{
		super(aMessage);
	}
}
