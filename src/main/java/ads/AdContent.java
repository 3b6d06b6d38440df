package ads;

/**
 * The content of a loaded ad, as held by an {@link AdResponse}.
 */
public interface AdContent {
}
