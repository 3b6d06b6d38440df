package ads;

/** Loads a banner later; its listener, an AdLoadListener, hears of a failure. */
public final class DelayedBannerLoader {
    public final AdConfigSource adConfig;
    public final Object listener;

    public DelayedBannerLoader(AdConfigSource adConfig, Object listener) {
        this.adConfig = adConfig;
        this.listener = listener;
    }
}
