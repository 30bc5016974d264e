/*
 * Plain stand-in for the Google Mobile Ads request, which is an ad service and not rebuilt: an
 * empty request that AdView.loadAd takes.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
