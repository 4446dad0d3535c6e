/*
 * Unchecked application exception whose four constructors pass message and cause straight to
 * RuntimeException, so callers need not declare it.
 */
package app.error2;

public class AppException extends RuntimeException {

    public AppException() {
    }

    public AppException(final String message) {
        super(message);
    }

    public AppException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public AppException(final Throwable cause) {
        super(cause);
    }

    private static final long serialVersionUID = -5365630128856068164L;

}
