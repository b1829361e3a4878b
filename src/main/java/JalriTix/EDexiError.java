package JalriTix;

/**
 * Checked error of the model: bad value text, a value that has no integer form, and the like.
 */
public class EDexiError extends Exception {
	public EDexiError(String message) {
		super(message);
	}
}
