package ads;

/** Hands out the token source of a loaded token. */
public interface TokenProvider {
    TokenSource getTokenSource() throws TokenException;
}
