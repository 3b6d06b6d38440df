package ads;

/** Resolves the configuration of an ad. */
public interface AdConfigSource {
    AdConfig resolve();
}
