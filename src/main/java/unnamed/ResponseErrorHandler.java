package unnamed;

/** How a refused server answer is handled: the message to show, the 406 check, the session reset. */
public interface ResponseErrorHandler {
    String getErrorMessage();

    boolean isNotAcceptable(int statusCode);

    void clearUserSession(boolean flag);
}
