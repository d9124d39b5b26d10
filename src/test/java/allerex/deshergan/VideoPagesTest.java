/*
 * Robolectric tests of the video pages and the player: each page shows its slice of the video
 * arrays in two columns, a tapped cell starts the player with its video id, the fifth tap brings
 * an interstitial first, and destroying a page releases its ad and banner. Taps are sent as real
 * down and up events, so they pass through the list's item touch listener.
 */
package allerex.deshergan;

import static allerex.deshergan.MenuTest.closeAd;
import static allerex.deshergan.MenuTest.idle;
import static allerex.deshergan.MenuTest.openFromMenu;
import static allerex.deshergan.MenuTest.readyMenu;
import static allerex.deshergan.MenuTest.shownAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mopub.mobileads.MoPubView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoPagesTest {

    private static RecyclerView list(Activity page) {
        // Drains the main looper first, so the list has laid out its cells before they are read.
        idle();
        return page.findViewById(R.id.recycler_view);
    }

    private static <T extends Activity> T page(Class<T> pageClass) {
        return Robolectric.buildActivity(pageClass).setup().get();
    }

    /**
     * Entry n expects the title Video n and a duration of n/60 minutes with two-digit n%60
     * seconds: 75 gives 1:15 and 129 gives 2:09.
     */
    private static void assertCell(View cell, int entry) {
        assertEquals("Video " + entry, ((TextView) cell.findViewById(R.id.video_title_label)).getText().toString());
        assertEquals(entry / 60 + ":" + String.format("%02d", entry % 60),
                ((TextView) cell.findViewById(R.id.video_duration_label)).getText().toString());
    }

    private static void tap(RecyclerView list, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // A down and an up at one point 50 ms apart is a single tap to the gesture detector, so
        // the item touch listener reports the cell under it, if there is one.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the gesture settle, so the next tap is not taken for a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tapCell(RecyclerView list, int position) {
        // getChildAt counts attached views, which matches the adapter position only while the list
        // is unscrolled; the point is the cell's centre in list coordinates.
        View cell = list.getChildAt(position);
        tap(list, (cell.getLeft() + cell.getRight()) / 2f, (cell.getTop() + cell.getBottom()) / 2f);
    }

    private static String openedVideo(Activity page) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(PlayerControl.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("video_id");
    }

    @Test
    public void pagesShowTheirSliceInTwoColumns() {
        RecyclerView page2 = list(page(Page2.class));
        // Page 2 starts at entry 15; cells 0 and 1 share a row left to right and cell 2 starts the
        // next row under cell 0, so the grid has two columns.
        assertCell(page2.getChildAt(0), 15);
        assertCell(page2.getChildAt(1), 16);
        assertEquals(page2.getChildAt(0).getTop(), page2.getChildAt(1).getTop());
        assertTrue(page2.getChildAt(1).getLeft() > page2.getChildAt(0).getLeft());
        assertEquals(page2.getChildAt(0).getLeft(), page2.getChildAt(2).getLeft());
        assertTrue(page2.getChildAt(2).getTop() > page2.getChildAt(0).getTop());

        RecyclerView page10 = list(page(Page10.class));
        // Page 10 holds the nine entries 120 to 128.
        assertEquals(9, page10.getAdapter().getItemCount());
        assertCell(page10.getChildAt(0), 120);
    }

    @Test
    public void pagesSixToNineOpenFromMenuByName() {
        ButtonPage menu = readyMenu();
        Intent toPage6 = openFromMenu(menu, "Page 6");
        // The first menu click brings an ad that openFromMenu closes, and this second click opens
        // its page directly.
        Intent toPage9 = openFromMenu(menu, "Page 9");

        RecyclerView page6 = list(Robolectric.buildActivity(Page6.class, toPage6).setup().get());
        assertEquals(15, page6.getAdapter().getItemCount());
        assertCell(page6.getChildAt(0), 75);
        RecyclerView page9 = list(Robolectric.buildActivity(Page9.class, toPage9).setup().get());
        assertEquals(15, page9.getAdapter().getItemCount());
        assertCell(page9.getChildAt(0), 129);
    }

    @Test
    public void tapOnCellOpensItsVideoAndTapOnNoCellNothing() {
        Page10 page = page(Page10.class);
        RecyclerView list = list(page);

        tapCell(list, 3);
        // Cell 3 of Page 10 is entry 123, whose id is video123.
        assertEquals("video123", openedVideo(page));

        // The ninth cell stands alone in the left column, so its right is empty.
        list.scrollToPosition(8);
        idle();
        // After scrolling, child indices no longer match adapter positions, so the cell is found
        // by its adapter position.
        View last = list.findViewHolderForAdapterPosition(8).itemView;
        // Three quarters of the width lies in the right column beside the lone cell, where no
        // child is under the point.
        tap(list, list.getWidth() * 3 / 4f, (last.getTop() + last.getBottom()) / 2f);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void interstitialComesOnFifthTapThenItsVideo() {
        Page1 page = page(Page1.class);
        RecyclerView list = list(page);

        for (int position = 0; position < 4; position++) {
            tapCell(list, position);
            assertNull(shownAd());
            // Taps one to four open their videos at once, video000 to video003.
            assertEquals("video00" + position, openedVideo(page));
        }
        // The fifth tap shows the ad and holds the player back until the ad closes, and then
        // video004 opens.
        tapCell(list, 4);
        assertTrue(shownAd() != null);
        assertNull(shadowOf(page).getNextStartedActivity());
        closeAd();
        assertEquals("video004", openedVideo(page));
    }

    @Test
    public void leavingPageReleasesItsShownAdAndBanner() {
        // Five taps leave an ad showing on each page before it is destroyed; the class name in the
        // assertion tells which page failed.
        for (Class<? extends Activity> pageClass : Arrays.asList(Page1.class, Page4.class, Page5.class, Page10.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(pageClass).setup();
            Activity page = controller.get();
            RecyclerView list = list(page);
            for (int position = 0; position < 5; position++) {
                tapCell(list, position);
            }
            assertTrue(shownAd() != null);

            controller.pause().stop().destroy();

            assertNull(pageClass.getSimpleName(), shownAd());
            assertEquals(0, ((MoPubView) page.findViewById(R.id.adview)).getChildCount());
        }
    }

    @Test
    public void playerLoadsEmbedPageOfTappedVideo() {
        Intent intent = new Intent().putExtra("video_id", "video042");
        PlayerControl player = Robolectric.buildActivity(PlayerControl.class, intent).setup().get();

        // The WebView is the activity's whole content, so it is the content frame's first child;
        // it must have loaded the embed address for the given id, with JavaScript on.
        WebView webView = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/video042", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
