/*
 * Describes a failed request for the caller: a message, and optionally a status code, a url, a
 * modal flag and a timeout flag. Each constructor fills a different subset, and fields it leaves
 * unset keep their defaults.
 */
package ir.dradevo.kilid.common.domain.model;

public class ResponseError {
    /**
     * Starts false; the two constructors with hasConnectivity store that argument here.
     */
    private Boolean timeout = false;
    private final String message;
    private int code;
    private String url;
    /**
     * Stays null unless a constructor or setModal sets it.
     */
    private Boolean modal;

    public ResponseError(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getModal() {
        return modal;
    }

    public Boolean getTimeout() {
        return timeout;
    }

    public String getUrl() {
        return url;
    }

    public void setModal(Boolean modal) {
        this.modal = modal;
    }

    public ResponseError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    /**
     * Takes the message from the throwable; code stays 0 and url and modal stay null.
     */
    public ResponseError(Throwable throwable, boolean hasConnectivity) {
        this.timeout = hasConnectivity;
        this.message = throwable.getMessage();
    }

    /**
     * Sets no code, so getCode returns 0.
     */
    public ResponseError(String message, String url, Boolean modal, boolean hasConnectivity) {
        this.timeout = hasConnectivity;
        this.message = message;
        this.url = url;
        this.modal = modal;
    }
}
