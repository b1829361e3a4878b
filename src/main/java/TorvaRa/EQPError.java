/*
 * Checked exception with no state of its own whose constructors each hand their arguments straight
 * to java.lang.Exception.
 */
package TorvaRa;

public class EQPError extends Exception {
    public EQPError(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public EQPError(Throwable cause) {
        super(cause);
    }

    public EQPError(String message, Throwable cause) {
        super(message, cause);
    }

    public EQPError(String message) {
        super(message);
    }

    public EQPError() {
    }
}
