package JalriTix;

/**
 * Raised by DexiGenerator on an inappropriate goal or hierarchy and on a search without a usable
 * alternative.
 */
public class EDexiGeneratorError extends EDexiError {
    public EDexiGeneratorError(String aMessage) {
        super(aMessage);
    }
}
