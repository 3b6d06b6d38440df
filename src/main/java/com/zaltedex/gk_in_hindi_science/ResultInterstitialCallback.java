/*
 * Routes the full-screen events of ResultActivity's interstitial back into it. Showing the ad
 * clears int_ad, so the openNextScreen call made on dismissal opens the quiz list instead of
 * showing the ad again. A failure to show also calls openNextScreen.
 */
package com.zaltedex.gk_in_hindi_science;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Full-screen callbacks for the interstitial ad loaded by ResultActivity. */
public class ResultInterstitialCallback extends FullScreenContentCallback {

  public final ResultActivity activity;

  public ResultInterstitialCallback(ResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    activity.openNextScreen();
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    activity.openNextScreen();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    activity.int_ad = null;
  }
}
