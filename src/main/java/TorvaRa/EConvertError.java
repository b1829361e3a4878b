/*
 * Checked exception with no fields of its own; each constructor passes its message, cause and
 * flags unchanged to java.lang.Exception.
 */
package TorvaRa;

public class EConvertError extends Exception {
    public EConvertError(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public EConvertError(Throwable cause) {
        super(cause);
    }

    public EConvertError(String message, Throwable cause) {
        super(message, cause);
    }

    public EConvertError(String message) {
        super(message);
    }

    public EConvertError() {
    }
}
