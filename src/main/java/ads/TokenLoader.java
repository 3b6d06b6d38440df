package ads;

/** Loads tokens through its service. */
public final class TokenLoader {
    public final TokenService service;

    public TokenLoader(TokenService service) {
        this.service = service;
    }
}
