package ads;

import android.os.IInterface;

/**
 * Creates native ad view delegates; local, or behind a binder.
 */
public interface NativeAdViewDelegateCreator extends IInterface {
}
