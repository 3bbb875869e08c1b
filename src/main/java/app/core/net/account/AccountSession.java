/*
 * The status is one static field for the whole process, changed only through setStatus.
 */
package app.core.net.account;

/**
 * Login state of the account; -1 once logged out or cancelled.
 */
public class AccountSession {
    private static int status;

    public static void setStatus(int status) {
        AccountSession.status = status;
    }
}
