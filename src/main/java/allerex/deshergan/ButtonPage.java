/*
 * A menu screen where each button handler records the tapped page number and then calls
 * showInterstitialAd, which either shows a full-screen ad or opens the page at once. When an ad is
 * dismissed, the page for the stored btnNo opens. The ad SDK starts in onCreate. Only its
 * completion callback loads the banner and creates the interstitial, so mInterstitial stays null
 * until then. btnNo and counter are shared between the tap handlers and the ad listener.
 */
package allerex.deshergan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class ButtonPage extends AppCompatActivity {

    /**
     * Starts at 3, so the very first tap can show an ad if one is ready. With an ad ready at every
     * tap the sequence is: tap 1 shows an ad (counter 3, reset to 1), tap 2 opens the page (1 to
     * 2), tap 3 opens the page (2 to 3), tap 4 shows an ad.
     */
    private int counter = 3;
    /**
     * The last tapped page number, where 0 means no tap yet. The dismiss callback reads it later,
     * so each handler must set it before calling showInterstitialAd.
     */
    private int btnNo = 0;
    private MoPubInterstitial mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_button_page);


        // Banner and interstitial setup waits for this SDK callback. Taps that happen before it
        // fires find mInterstitial null and go straight to the page.
        MoPub.initializeSdk(this,
                (new SdkConfiguration.Builder(getResources()
                        .getString(R.string.mopub_ads_unit_id))
                .build()), initSdkListener()
        );
    }

    @Override
    protected void onDestroy() {
        // The banner and the interstitial hold this activity, so they are released with it.
        // mInterstitial is still null if the SDK never finished initialising.
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
        ((MoPubView) findViewById(R.id.adview)).destroy();
        super.onDestroy();
    }

    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                MoPubView moPubView = findViewById(R.id.adview);

                moPubView.setAdUnitId(getResources()
                        .getString(R.string.mopub_banner_ads_placement_id));
                moPubView.loadAd();

                loadInterstitialAd();
            }
        };
    }

    /*=============MoPub Interstistial AD============*/
    private void loadInterstitialAd() {

        mInterstitial = new MoPubInterstitial(this, getResources().getString(R.string.mopub_interstitial_placement_id));
        MoPubInterstitial.InterstitialAdListener mopubInterstitialListener = new MoPubInterstitial.InterstitialAdListener() {

            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                Log.d("TAG", "AP===========Failed");
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                Log.d("TAG", "AP===========Dismissed");

                // The page opens only after the ad closes, so the tap that triggered the ad still
                // reaches its page. btnNo is read now, not at tap time.
                startActivity(getIntentForClickedButton());
                // Requests the next ad so that isReady can be true again on a later tap.
                mInterstitial.load();
            }

            @Override

            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

        };

        mInterstitial.setInterstitialAdListener(mopubInterstitialListener);
        mInterstitial.load();
    }

    /**
     * Resolves the target by class name, for example btnNo 4 gives allerex.deshergan.Page4. A
     * renamed Page class fails here at run time, not at compile time.
     */
    Intent getIntentForClickedButton() {
        Class pageClass = null;
        try {
            if(btnNo > 0) {
                pageClass = Class.forName("allerex.deshergan.Page" + btnNo);
            } else {
                // With btnNo 0, before any button has been tapped, the target is this same
                // activity.
                pageClass = Class.forName("allerex.deshergan.ButtonPage");
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return new Intent(getApplicationContext(), pageClass);
    }

    private void showInterstitialAd() {

        // All three conditions must hold: enough taps, the interstitial created, and an ad loaded.
        // If any fails the counter keeps growing past 3, so the first tap after an ad becomes
        // ready shows it.
        if(counter >= 3 && mInterstitial != null && mInterstitial.isReady()) {
            counter = 1;
            mInterstitial.show();
        } else {

            counter++;
            startActivity(getIntentForClickedButton());

        }
    }

    /**
     * Public with a single View parameter, the form Android needs for an XML onClick handler.
     * Every PageN handler below follows the same pattern with its own number.
     */
    public void Page2(View view) {
        btnNo = 2;
        showInterstitialAd();
    }

    public void Page4(View view) {
        btnNo = 4;
        showInterstitialAd();
    }

    public void Page6(View view) {
        btnNo = 6;
        showInterstitialAd();
    }

    public void Page8(View view) {
        btnNo = 8;
        showInterstitialAd();
    }

    public void Page10(View view) {
        btnNo = 10;
        showInterstitialAd();
    }

    public void Page1(View view) {
        btnNo = 1;
        showInterstitialAd();
    }

    public void Page3(View view) {
        btnNo = 3;
        showInterstitialAd();
    }

    public void Page5(View view) {
        btnNo = 5;
        showInterstitialAd();
    }

    public void Page7(View view) {
        btnNo = 7;
        showInterstitialAd();
    }

    public void Page9(View view) {
        btnNo = 9;
        showInterstitialAd();
    }
}
