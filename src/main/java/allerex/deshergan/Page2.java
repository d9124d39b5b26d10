/*
 * Shows a two-column grid of fifteen videos taken from shared string-array resources, indices 15
 * to 29, and opens the player activity with the chosen video id. The MoPub SDK is initialised once
 * the list is built. Only its completion callback loads the banner and creates the interstitial.
 * Clicks and the interstitial listener share the counter and location fields. A click either opens
 * the video at once, or shows the interstitial and leaves the opening to the dismissal callback.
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

public class Page2 extends AppCompatActivity {

    private static final String TAG = "TAG";

    private RecyclerView recyclerView;

    private MoPubInterstitial mInterstitial;

    /**
     * Counts direct opens since the last interstitial. Clicks made while counter is 1 to 4 open
     * directly and raise it to 5, so the fifth click is the first that can show the ad.
     */
    private int counter = 1;
    /**
     * Position of the last clicked item. It is kept because the dismissal callback runs later and
     * receives no position of its own.
     */
    int location = 0;

    ArrayList<YoutubeVideoModel> youtubeVideoModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the other pages and must hold both recycler_view and adview,
        // since later findViewById calls expect them.
        setContentView(R.layout.activity_page1);


        // Order matters: setUpRecyclerView assigns the recyclerView field that
        // populateRecyclerView attaches the adapter to.
        setUpRecyclerView();
        populateRecyclerView();

        // Until the completion callback runs, mInterstitial stays null, so every click in that
        // window opens the video directly.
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
                // This only logs and starts no new load, so isReady stays false and clicks keep
                // opening videos directly.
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

                // The click that showed the ad skipped startActivity, so the video at the stored
                // location opens here instead.
                startActivity(new Intent(Page2.this, PlayerControl.class)
                        .putExtra("video_id", youtubeVideoModelArrayList.get(location).getVideoId()));
                // After dismiss the ad load again for next
                mInterstitial.load(); // Load Ad For next Time
            }
        };
        // The listener is attached before load so that the load outcome reaches these callbacks.
        mInterstitial.setInterstitialAdListener(interstitialAdListener);
        mInterstitial.load();
    }

    private void setUpRecyclerView() {

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

    }

    private void populateRecyclerView() {


        youtubeVideoModelArrayList = generateDummyVideoList();
        YoutubeVideoAdapter youtubeVideoAdapter = new YoutubeVideoAdapter(this, youtubeVideoModelArrayList);
        recyclerView.setAdapter(youtubeVideoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerViewOnClickListener(this, new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int listPosition) {

                // Recorded before branching so that, if the ad is shown, the dismissal callback
                // opens this same item.
                location = listPosition;
                // Every fifth click shows the interstitial if one is ready, otherwise the video opens directly
                if (counter >= 5 && mInterstitial != null && mInterstitial.isReady()) {
                    // Resetting to 1 means four more direct opens are needed before the next ad,
                    // which gives one ad per five clicks while ads stay ready.
                    counter = 1;
                    mInterstitial.show();  // Show Interstitial Ad


                } else {
                    // Rises only on direct opens. If no ad is ready at 5, it keeps growing, and
                    // the first click after one becomes ready shows it.
                    counter++;
                    startActivity(new Intent(Page2.this, PlayerControl.class)
                            .putExtra("video_id", youtubeVideoModelArrayList.get(listPosition).getVideoId()));
                }

            }
        }));

    }

    //Dummy Video List and Related information
    private ArrayList<YoutubeVideoModel> generateDummyVideoList() {

        ArrayList<YoutubeVideoModel> youtubeVideoModelArrayList = new ArrayList<>();
        // The three arrays are read in parallel, one index per video, so each needs at least 30
        // entries or the loop throws ArrayIndexOutOfBoundsException.
        String videoIdArray[] = getResources().getStringArray(R.array.video_id_array);
        String videoTitleArray[] = getResources().getStringArray(R.array.video_title_array);
        String durationArray[] = getResources().getStringArray(R.array.video_duration_array);
        YoutubeVideoModel youtubeVideoModel;

        // Indices 15 to 29 inclusive give this page its 15 videos.
        for (int i = 15; i < 30; i++) {
            youtubeVideoModel = new YoutubeVideoModel();
            youtubeVideoModel.setVideoId(videoIdArray[i]);
            youtubeVideoModel.setTitle(videoTitleArray[i]);
            youtubeVideoModel.setDuration(durationArray[i]);
            youtubeVideoModelArrayList.add(youtubeVideoModel);
        }

        return youtubeVideoModelArrayList;
    }
}
