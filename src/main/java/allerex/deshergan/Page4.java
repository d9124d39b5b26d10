/*
 * Builds a two-column grid from entries 45 to 59 of the shared video id, title and duration
 * arrays, and launches the player activity with the tapped video's id. MoPub is initialised after
 * the grid exists. The banner and interstitial are set up only when initialisation completes. A
 * click handler and the interstitial listener share counter and location. Either the click opens
 * the video, or it shows the ad and the dismissal callback opens the video afterwards.
 */
package allerex.deshergan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;

import allerex.adapter.YoutubeVideoAdapter;
import allerex.model.YoutubeVideoModel;
import allerex.utils.RecyclerViewOnClickListener;

public class Page4 extends AppCompatActivity {

    private RecyclerView recyclerView;

    /**
     * Log tag used by onInterstitialFailed.
     */
    private static final String TAG = "TAG";
    private MoPubInterstitial mInterstitial;

    private int counter = 1;           // Counter
    int location = 0;                  // Helps To choose correct video Link or Position
    ArrayList<YoutubeVideoModel> youtubeVideoModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout file is shared with the other pages. It must define recycler_view and adview,
        // which are looked up by id later.
        setContentView(R.layout.activity_page1);


        setUpRecyclerView();      // Set Up The Recycler View
        populateRecyclerView();   // Populate The Recycler View

        // Ads are configured only in the completion callback. Before it fires, mInterstitial is
        // null, so all clicks open videos directly.
        MoPub.initializeSdk(this,
                new SdkConfiguration.Builder(getResources().getString(R.string.mopub_ads_unit_id)).build(),
                initSdkListener());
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
                moPubView.setAdUnitId(getResources().getString(R.string.mopub_banner_ads_placement_id));
                moPubView.loadAd();
                // Called only after the banner request, so the interstitial exists only once the
                // SDK is initialised.
                loadInterstitialAd();
            }
        };
    }

    private void loadInterstitialAd() {

        mInterstitial = new MoPubInterstitial(this, getResources().getString(R.string.mopub_interstitial_placement_id));

        MoPubInterstitial.InterstitialAdListener interstitialAdListener = new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {


            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // Logs the failure without reloading, so isReady remains false and clicks fall
                // through to direct opens.
                Log.d(TAG, "AP=====343434======Failed");
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {

                // The click that showed the ad did not start the player. The stored location
                // supplies the video instead.
                startActivity(new Intent(Page4.this, PlayerControl.class)
                        .putExtra("video_id", youtubeVideoModelArrayList.get(location).getVideoId()));
                // After dismiss the ad load again for next
                mInterstitial.load(); // Load Ad For next Time
            }
        };
        // Attached before the first load so its callbacks receive that load's result.
        mInterstitial.setInterstitialAdListener(interstitialAdListener);
        mInterstitial.load();
    }

    private void setUpRecyclerView() {

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

    }

    private void populateRecyclerView() {

        // The generated list replaces the empty field, so the adapter and click handler read the
        // same items.
        youtubeVideoModelArrayList = generateDummyVideoList();
        YoutubeVideoAdapter youtubeVideoAdapter = new YoutubeVideoAdapter(this, youtubeVideoModelArrayList);
        recyclerView.setAdapter(youtubeVideoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerViewOnClickListener(this, new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int listPosition) {

                // Saved before the branch, because if the ad is shown the dismissal callback needs
                // this position.
                location = listPosition;
                if (counter >= 5 && mInterstitial != null && mInterstitial.isReady()) {
                    // Resetting makes the next ad wait for four more direct opens, so one click in
                    // five shows an ad while ads keep loading.
                    counter = 1;
                    mInterstitial.show();  // Show Interstitial Ad

                } else {
                    // Counts only direct opens. Past 5 with no ad ready it keeps rising, and the
                    // first click once an ad is ready shows it.
                    counter++;
                    startActivity(new Intent(Page4.this, PlayerControl.class)
                            .putExtra("video_id", youtubeVideoModelArrayList.get(listPosition).getVideoId()));
                }

            }
        }));

    }

    //Dummy Video List and Related information
    private ArrayList<YoutubeVideoModel> generateDummyVideoList() {

        ArrayList<YoutubeVideoModel> youtubeVideoModelArrayList = new ArrayList<>();
        // The three arrays are indexed together, one position per video, and each needs at least
        // 60 entries for this loop.
        String videoIdArray[] = getResources().getStringArray(R.array.video_id_array);
        String videoTitleArray[] = getResources().getStringArray(R.array.video_title_array);
        String durationArray[] = getResources().getStringArray(R.array.video_duration_array);
        YoutubeVideoModel youtubeVideoModel;

        // Indices 45 to 59 inclusive give 15 videos.
        for (int i = 45; i < 60; i++) {
            youtubeVideoModel = new YoutubeVideoModel();
            youtubeVideoModel.setVideoId(videoIdArray[i]);
            youtubeVideoModel.setTitle(videoTitleArray[i]);
            youtubeVideoModel.setDuration(durationArray[i]);
            youtubeVideoModelArrayList.add(youtubeVideoModel);
        }

        return youtubeVideoModelArrayList;
    }
}
