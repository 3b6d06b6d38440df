package ads;

/** Loads a token; may fail with any throwable. */
public interface TokenService {
    TokenSource loadToken() throws Exception;
}
