/*
 * Throws NullPointerException with the given message, otherwise returns the reference unchanged.
 */
package app.util;

public final class Preconditions {
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) throw new NullPointerException(errorMessage);
        return reference;
    }
}
