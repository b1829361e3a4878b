/*
 * Checked exception type adding nothing to java.lang.Exception; every constructor forwards its
 * arguments directly to the matching super constructor.
 */
package TorvaRa;

public class ETreeError extends Exception {
    public ETreeError(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public ETreeError(Throwable cause) {
        super(cause);
    }

    public ETreeError(String message, Throwable cause) {
        super(message, cause);
    }

    public ETreeError(String message) {
        super(message);
    }

    public ETreeError() {
    }
}
