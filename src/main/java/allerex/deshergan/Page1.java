/*
 * Shows a two-column grid of videos built from three string arrays paired by index, limited to the
 * slice from firstIndex to endIndex. Tapping an item opens PlayerControl with that video's id. On
 * every fifth tap, once an ad is ready, an interstitial is shown first and the player opens after
 * it is dismissed. location carries the tapped position from the click handler to that dismiss
 * callback. The grid is filled before the ad SDK starts, and the ads are set up only when the SDK
 * reports it is ready.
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

public class Page1 extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Replaced in populateRecyclerView. The adapter, the click handler and the dismiss callback
     * all use that replacement list.
     */
    ArrayList<YoutubeVideoModel> youtubeVideoModelArrayList = new ArrayList<>();
    /**
     * The last tapped position, kept so the dismiss callback opens the video tapped before the ad.
     */
    int location = 0;
    private MoPubInterstitial mInterstitial;
    /**
     * An ad shows only once this reaches 5. Taps 1 to 4 raise it from 1 to 5 and open the player
     * directly. Tap 5 shows the ad if it is ready and resets the count to 1.
     */
    private int counter = 1;
    private static final String TAG = "TAG";
    /**
     * The slice of the video arrays that this page shows, from firstIndex up to but not including
     * endIndex. Pages that extend this one set their own slice in their constructor.
     */
    int firstIndex = 0;
    int endIndex = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page1);
        setUpRecyclerView();
        populateRecyclerView();

        // Runs after the grid is filled, so videos can be opened before the SDK callback. Until
        // the callback fires, mInterstitial is null and every tap goes straight to the player.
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
                Log.d(TAG, "AP=====1212121======Failed");
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {


            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                // Uses the location saved at tap time, because the callback itself carries no
                // position.
                startActivity(new Intent(Page1.this, PlayerControl.class)
                        .putExtra("video_id", youtubeVideoModelArrayList.get(location).getVideoId()));
                // Fetches another ad for a later fifth tap.
                mInterstitial.load();
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

        };
        mInterstitial.setInterstitialAdListener(mopubInterstitialListener);
        mInterstitial.load();
    }

    private void setUpRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // some layout work.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void populateRecyclerView() {
        youtubeVideoModelArrayList = generateDummyVideoList();
        YoutubeVideoAdapter youtubeVideoAdapter = new YoutubeVideoAdapter(this, youtubeVideoModelArrayList);
        recyclerView.setAdapter(youtubeVideoAdapter);



        recyclerView.addOnItemTouchListener(new RecyclerViewOnClickListener(this, new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stored before the branch, because the ad path opens the player later from the
                // dismiss callback.
                location = position;
                if(counter >= 5 && mInterstitial != null && mInterstitial.isReady()) {
                    counter = 1;
                    mInterstitial.show();
                } else {
                    counter++;
                    startActivity(new Intent(Page1.this, PlayerControl.class)
                            .putExtra("video_id", youtubeVideoModelArrayList.get(position).getVideoId()));
                }


            }
        }));
    }

    /**
     * The local list has the same name as the field. populateRecyclerView is what stores the
     * result into the field.
     */
    private ArrayList<YoutubeVideoModel> generateDummyVideoList() {
        ArrayList<YoutubeVideoModel> youtubeVideoModelArrayList = new ArrayList<>();
        String[] youtube_video_id_array = getResources().getStringArray(R.array.video_id_array);
        String[] youtube_video_title_array = getResources().getStringArray(R.array.video_title_array);
        String[] youtube_video_duration_array = getResources().getStringArray(R.array.video_duration_array);


        // Reads indices firstIndex to endIndex - 1 (0 to 14 on Page1), so each of the three arrays needs
        // at least endIndex entries. Id, title and duration are paired by index.
        for (int i = firstIndex; i < endIndex; i++) {
            YoutubeVideoModel youtubeVideoModel = new YoutubeVideoModel();
            youtubeVideoModel.setVideoId(youtube_video_id_array[i]);
            youtubeVideoModel.setTitle(youtube_video_title_array[i]);
            youtubeVideoModel.setDuration(youtube_video_duration_array[i]);
            youtubeVideoModelArrayList.add(youtubeVideoModel);
        }

        return youtubeVideoModelArrayList;
    }
}
