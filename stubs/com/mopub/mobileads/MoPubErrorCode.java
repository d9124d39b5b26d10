// Stand-in for the MoPub SDK (not the real SDK): its loads never fail, so it names no error.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
