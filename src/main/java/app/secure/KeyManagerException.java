/*
 * Checked exception pairing a message with the cause of a key-handling failure.
 */
package app.secure;

public class KeyManagerException extends Exception {
    public KeyManagerException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
