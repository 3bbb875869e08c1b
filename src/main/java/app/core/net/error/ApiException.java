/*
 * Keeping the code as text lets the server's numeric codes and the "-1" of failed requests share
 * one field.
 */
package app.core.net.error;

/**
 * An error answer of the API (or a failed request), with the server's code as text.
 */
public class ApiException extends Exception {
    private final String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
