package ads;

/** Loading a token failed; the cause is what loading threw. */
public final class TokenException extends Exception {
    public TokenException(Throwable cause) {
        super(cause);
    }
}
