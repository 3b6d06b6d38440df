package nativead;

/**
 * A part that a native ad is put together from.
 */
public interface NativeAdPart {
}
