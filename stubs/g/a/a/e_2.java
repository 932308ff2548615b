// Stand-in for the deep-link SDK's error type (obfuscated e_2).
package g.a.a;

public class e_2 {
    private final String message;

    public e_2(String message) {
        this.message = message;
    }

    /** getMessage */
    public String a() {
        return message;
    }
}
