/*
 * Robolectric tests of the ButtonPage menu: the launcher opens it with ten page buttons and a
 * banner, each button starts its page, and an interstitial ad interrupts some clicks and is
 * released on destroy. Its static helpers are shared with VideoPagesTest; they find the ad as the
 * latest showing dialog and drain the main looper so queued callbacks run.
 */
package allerex.deshergan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Runs every task queued on the main looper, such as the ad SDK's posted initialisation
     * callback or a dialog's dismiss callback; without it those never fire.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the newest dialog is checked, and only while it is showing, so a dismissed ad gives
     * null.
     */
    static Dialog shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static void closeAd() {
        // Throws a NullPointerException when no ad shows; idle() then lets the dismiss callback
        // run, after which the tests expect the held-back activity to start.
        shownAd().dismiss();
        idle();
    }

    /**
     * Searches depth first in child order, so buttons come in layout order; a button's own
     * children are not searched.
     */
    static List<Button> buttons(View view) {
        List<Button> found = new ArrayList<>();
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    static Button button(ButtonPage menu, String label) {
        for (Button button : buttons(menu.findViewById(android.R.id.content))) {
            if (button.getText().toString().equals(label)) {
                return button;
            }
        }
        // Reached only when no button's text equals the label; otherwise the first match wins.
        throw new AssertionError("no button " + label);
    }

    /** Clicks a menu button, closing the ad if one comes up, and returns the intent it started. */
    static Intent openFromMenu(ButtonPage menu, String label) {
        button(menu, label).performClick();
        if (shownAd() != null) {
            closeAd();
        }
        return shadowOf(menu).getNextStartedActivity();
    }

    static ButtonPage readyMenu() {
        // setup() runs create, start, resume and visible; idle() then delivers the posted
        // initialisation, so clicks meet a ready menu.
        ButtonPage menu = Robolectric.buildActivity(ButtonPage.class).setup().get();
        idle();
        return menu;
    }

    @Test
    public void launcherIntentStartsMenuInMyApplication() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("allerex.deshergan");
        // The launcher intent comes from the manifest, so ButtonPage must be the launch activity.
        assertEquals(ButtonPage.class.getName(), launch.getComponent().getClassName());

        ButtonPage menu = Robolectric.buildActivity(ButtonPage.class, launch).setup().get();

        assertTrue(menu.getApplication() instanceof MyApplication);
        List<Button> buttons = buttons(menu.findViewById(android.R.id.content));
        assertEquals(10, buttons.size());
        for (int n = 1; n <= 10; n++) {
            assertEquals("Page " + n, buttons.get(n - 1).getText().toString());
        }
        assertTrue(menu.findViewById(R.id.adview).isShown());
    }

    @Test
    public void buttonsOpenTheirPages() {
        ButtonPage menu = readyMenu();

        assertEquals(Page2.class.getName(), openFromMenu(menu, "Page 2").getComponent().getClassName());
        assertEquals(Page10.class.getName(), openFromMenu(menu, "Page 10").getComponent().getClassName());
    }

    @Test
    public void noTappedButtonResolvesToMenu() {
        ButtonPage menu = Robolectric.buildActivity(ButtonPage.class).setup().get();

        // With no button tapped, the intent the menu would start points back at ButtonPage itself.
        assertEquals(ButtonPage.class.getName(), menu.getIntentForClickedButton().getComponent().getClassName());
    }

    @Test
    public void interstitialComesBeforeFirstClickThenEveryThird() {
        ButtonPage menu = readyMenu();

        // Ads fall on clicks 1, 4, 7 and so on: click 1 shows the ad and starts nothing until it
        // closes, clicks 2 and 3 open at once, and click 4 shows the ad again.
        button(menu, "Page 3").performClick();
        assertTrue(shownAd() != null);
        assertNull(shadowOf(menu).getNextStartedActivity());
        closeAd();
        assertEquals(Page3.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        button(menu, "Page 1").performClick();
        assertEquals(Page1.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        button(menu, "Page 5").performClick();
        assertEquals(Page5.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertNull(shownAd());

        button(menu, "Page 7").performClick();
        assertTrue(shownAd() != null);
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void bannerShowsBannerPlacementOnceSdkIsReady() {
        ButtonPage menu = readyMenu();

        MoPubView banner = menu.findViewById(R.id.adview);
        // The banner's first child shows its ad unit id, so this checks that it loaded the banner
        // placement string once the queued initialisation ran.
        assertEquals(menu.getString(R.string.mopub_banner_ads_placement_id),
                ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void closingMenuReleasesItsShownAdAndBanner() {
        ActivityController<ButtonPage> controller = Robolectric.buildActivity(ButtonPage.class).setup();
        ButtonPage menu = controller.get();
        idle();
        button(menu, "Page 3").performClick();

        // Destroying with the ad open must close it without its dismiss callback, so no page
        // starts, and must empty the banner.
        controller.pause().stop().destroy();

        assertNull(shownAd());
        assertEquals(0, ((MoPubView) menu.findViewById(R.id.adview)).getChildCount());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
