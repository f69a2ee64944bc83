// Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad ever loads,
// so isAdLoaded is false and show does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
