package allerex.deshergan;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Runs once per process before any activity, so ad setup precedes every page's requests.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // To initialize the Audience Network SDK, call the AudienceNetworkAds.initialize() method before loading an ad request.
        // This initialization should be done in the onCreate method of your Application class.
        // When initializing the SDK, pass your application context.
        AudienceNetworkAds.initialize(this);
    }
}
