// Stand-in for the MoPub SDK (not the real SDK): initialisation reaches no server, so the
// configuration keeps nothing of the ad unit id it is built with.
package com.mopub.common;

public class SdkConfiguration {

    public static class Builder {

        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
