// Stand-in for the Audience Network SDK (not the real SDK): it takes the call and serves no ads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /** The real SDK starts its ad network here; this stand-in has none to start. */
    public static void initialize(Context context) {
    }
}
