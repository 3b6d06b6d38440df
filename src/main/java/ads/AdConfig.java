package ads;

/** A resolved ad configuration; params are the request's parameters as sent. */
public final class AdConfig {
    public final String params;

    public AdConfig(String params) {
        this.params = params;
    }
}
