package ads;

/** A source of tokens, as a token service loads it. */
public interface TokenSource {
}
