package app.platform;

/**
 * Outcome with an optional message and exception.
 */
public class Result {

    /**
     * A generic success indication without other information.
     */
    public static final Result SUCCESS = new Result(true, null, null);

    public final boolean success;

    public final String message;

    public final Exception exception;

    public Result(boolean success, String message, Exception exception) {
        this.success = success;
        this.message = message;
        this.exception = exception;
    }

    /**
     * Returns the message (if any) associated with this result.
     */
    public String getMessage() {
        return message;
    }
}
