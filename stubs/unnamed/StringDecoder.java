// Stand-in for the program's string decoder. It decodes nothing: for each argument it returns an
// opaque token, a colour-shaped "#RRGGBB" made from the argument's hash, so that equal arguments
// give equal tokens, different ones stay apart, and callers that parse a colour from it still run.
package unnamed;

public final class StringDecoder {
    private StringDecoder() {}

    public static String decode(String encoded) {
        return String.format("#%06X", encoded.hashCode() & 0xFFFFFF);
    }
}
