/*
 * Drives the app in Robolectric through the launcher and main screens, clicking views by id and
 * reading the public view fields of each activity and fragment. The tests check privacy consent,
 * tab switching, back-to-exit, badges, the more-app banner, the weekly cards and the About screen.
 * Each test starts its own screens through AppStart and advances the main looper with
 * AppStart.idleFor between steps, because clicks, timers and screen starts only take effect once
 * queued work runs. Tests that change BFYConfig values reset them to null in a finally block, so
 * later tests see the default configuration again.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import app.rewardads.SharedPrefs;

/**
 * Issues 4, 11 and 14: start and privacy, the main screen's tabs, the Wi-Fi entry screen, weekly articles, about, the
 * privacy dot, the update badges and the more-app banner.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndScreensTest {

    @Test
    public void firstRunAsksPrivacyAgreeOpensHomeAndLaterStartSkipsIt() throws Exception {
        Activity splash = AppStart.launch();
        // The short idle lets queued start-up work run before the dialog's views are looked up by
        // id.
        AppStart.idleFor(100);
        splash.findViewById(R.id.tv_agree).performClick();
        Context app = RuntimeEnvironment.getApplication();
        // Agreeing must store the installed versionName under app_version and today's date, in
        // yyyy-MM-dd form, under firstDay.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals(version, SharedPrefs.getString("app_version", ""));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), SharedPrefs.getString("firstDay", ""));
        // The splash moves on from a timer, so the looper is advanced 1.5 s before the next screen
        // is asked for.
        AppStart.idleFor(1500);
        MainActivity main = (MainActivity) AppStart.next(splash);
        // The splash must finish itself, and the new MainActivity opens on the home tab with its
        // fragment added and not hidden.
        assertTrue(splash.isFinishing());
        assertTrue(main.rbt_main_home.isChecked());
        assertShown(main.homeFragment);

        // A second launch in the same test reads the stored consent, so no tv_agree view exists
        // and the splash goes straight to MainActivity after the same delay.
        Activity again = AppStart.launch();
        AppStart.idleFor(100);
        assertNull(again.findViewById(R.id.tv_agree));
        AppStart.idleFor(1500);
        assertTrue(AppStart.next(again) instanceof MainActivity);
    }

    @Test
    public void disagreeClosesSplash() throws Exception {
        Activity splash = AppStart.launch();
        AppStart.idleFor(100);
        splash.findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        // Declining writes nothing, so app_version still reads as the empty default.
        assertEquals("", SharedPrefs.getString("app_version", ""));
    }

    @Test
    public void tabsSwitchFragmentsAndBackTwiceCloses() throws Exception {
        MainActivity main = AppStart.startMain();
        // Each tab tap must show one fragment, hide the previous one and move the checked radio
        // button. rl_main_rhythm leads to the cyber security tab and rl_main_beats back to home.
        tap(main, R.id.rl_main_rhythm);
        assertShown(main.cyberSecurityFragment);
        assertTrue(main.homeFragment.isHidden());
        assertChecked(main, false, true, false, false);
        tap(main, R.id.rl_main_weekly);
        assertShown(main.weeklyFragment);
        assertChecked(main, false, false, true, false);
        tap(main, R.id.rl_main_setting);
        assertShown(main.settingFragment);
        assertChecked(main, false, false, false, true);
        tap(main, R.id.rl_main_beats);
        assertShown(main.homeFragment);
        assertTrue(main.settingFragment.isHidden());
        assertChecked(main, true, false, false, false);

        // The first back press only toasts press_exit_again and keeps the screen open. A second
        // press right after it finishes the screen.
        pressBack(main);
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.press_exit_again), ShadowToast.getTextOfLatestToast());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyDotShowsWhileTheRemotePolicyDiffersUntilAboutIsOpened() throws Exception {
        // With no remote PrivacyPolicy value the dot stays hidden. Setting it to "2" makes a fresh
        // MainActivity show the dot on the bar and on the settings fragment.
        assertEquals(View.GONE, AppStart.startMain().iv_point.getVisibility());
        BFYConfig.setOtherParam("PrivacyPolicy", "2");
        try {
            MainActivity main = AppStart.startMain();
            assertEquals(View.VISIBLE, main.iv_point.getVisibility());
            tap(main, R.id.rl_main_setting);
            assertEquals(View.VISIBLE, main.settingFragment.iv_point_setting.getVisibility());

            // Opening About is wrapped in a real pause and resume of MainActivity, so the GONE
            // checks read the dots as they stand after onResume.
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            tap(main, R.id.rly_l_about);
            instrumentation.callActivityOnPause(main);
            AppStart.next(main);
            instrumentation.callActivityOnResume(main);
            assertEquals(View.GONE, main.iv_point.getVisibility());
            assertEquals(View.GONE, main.settingFragment.iv_point_setting.getVisibility());
        } finally {
            // Reset so that other tests start without a remote policy value.
            BFYConfig.setOtherParam("PrivacyPolicy", null);
        }
    }

    @Test
    public void newerPublishedVersionShowsTheUpdateBadges() throws Exception {
        // With a published version of "2", both the bar and the settings page must show the
        // new-update badge.
        BFYConfig.setUpdateVersion("2");
        try {
            MainActivity main = AppStart.startMain();
            assertEquals(View.VISIBLE, main.iv_new_update.getVisibility());
            tap(main, R.id.rl_main_setting);
            assertEquals(View.VISIBLE, main.settingFragment.iv_new_update.getVisibility());
        } finally {
            BFYConfig.setUpdateVersion(null);
        }
    }

    @Test
    public void moreAppPicturesFillTheSettingsBanner() throws Exception {
        // Two 4x4 PNGs are written to temp files and passed as file URIs, so the banner loads them
        // without network. The number of pictures must equal the banner's child count.
        String[] pics = new String[2];
        for (int i = 0; i < pics.length; i++) {
            File png = File.createTempFile("more-app", ".png");
            png.deleteOnExit();
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
            pics[i] = png.toURI().toString();
        }
        BFYRequest.setNextMoreAppPics(pics);
        // With Wi-Fi off the splash opens FirstActivity, whose settings icon leads to
        // SettingActivity and its banner.
        FirstActivity first = startWithWifiOff();
        tap(first, R.id.iv_setting);
        SettingActivity setting = (SettingActivity) AppStart.next(first);
        assertEquals(2, setting.banner_more.getChildCount());
        ImageView page = (ImageView) setting.banner_more.getChildAt(0);
        // The picture loads off the click, so the first page is polled for up to 5 s before a
        // drawable is required.
        AppStart.waitUntil(() -> page.getDrawable() != null, 5000);
        assertNotNull(page.getDrawable());
    }

    @Test
    public void withWifiOffSplashOpensEntryScreenWhoseTileTurnsWifiOnAndSettingsAndBackWork() throws Exception {
        FirstActivity first = startWithWifiOff();
        // The WifiManager is taken from FirstActivity's wrapper, and the tile tap must leave it
        // enabled.
        WifiManager wifi = first.wifiManager.getWifiManager();

        tap(first, R.id.iv_setting);
        assertTrue(AppStart.next(first) instanceof SettingActivity);
        // Back on this screen is checked against the literal toast text rather than a string
        // resource, and the first press must not close the screen.
        pressBack(first);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isFinishing());

        // Tapping the disconnected tile turns Wi-Fi on, finishes the entry screen and starts
        // MainActivity.
        tap(first, R.id.rl_wifi_discorrect);
        assertTrue(wifi.isWifiEnabled());
        assertTrue(first.isFinishing());
        assertTrue(AppStart.next(first) instanceof MainActivity);
    }

    @Test
    public void eachWeeklyCardOpensItsOwnSectionOncePerVisit() throws Exception {
        // For card i the test taps card i and then card (i + 1) % 3 at once. Only the first tap
        // may start WeeklyActivity: for i = 2 the second tap hits iv_weekly_one, and no further
        // started activity may remain. The opened screen shows only section i.
        int[] cards = {R.id.iv_weekly_one, R.id.iv_weekly_two, R.id.iv_weekly_three};
        for (int i = 0; i < cards.length; i++) {
            MainActivity main = AppStart.startMain();
            tap(main, R.id.rl_main_weekly);
            tap(main, cards[i]);
            tap(main, cards[(i + 1) % 3]);
            WeeklyActivity weekly = (WeeklyActivity) AppStart.next(main);
            assertNull(shadowOf(main).getNextStartedActivity());
            assertEquals(i == 0, weekly.csl_detail_one.getVisibility() == View.VISIBLE);
            assertEquals(i == 1, weekly.csl_detail_two.getVisibility() == View.VISIBLE);
            assertEquals(i == 2, weekly.csl_detail_three.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aboutRowOpensAboutScreen() throws Exception {
        MainActivity main = AppStart.startMain();
        tap(main, R.id.rl_main_setting);
        tap(main, R.id.rly_l_about);
        AboutActivity about = (AboutActivity) AppStart.next(main);
        // The About screen shows app_name and a version text containing 1.0.0, and iv_back
        // finishes it.
        assertEquals(about.getString(R.string.app_name), about.tv_app_name.getText().toString());
        assertTrue(about.tv_version.getText().toString().contains("1.0.0"));
        tap(about, R.id.iv_back);
        assertTrue(about.isFinishing());
    }

    /** Turns Wi-Fi off, starts from the launcher past the privacy dialog and returns the screen the splash opens. */
    private static FirstActivity startWithWifiOff() throws Exception {
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        return (FirstActivity) AppStart.startPastSplash();
    }

    /** Taps the visible view with the id, then lets the click debouncer re-arm. */
    private static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails at the lookup, rather than with a NullPointerException, when the id is not in the
        // current view tree.
        assertNotNull(view);
        view.performClick();
        AppStart.idleFor(0);
    }

    private static void pressBack(Activity activity) {
        // Sends one key-down event and no key-up, so each call counts as a single press for the
        // double-back checks.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void assertShown(Fragment fragment) {
        // Shown means added to its fragment manager and not hidden. A fragment that was never
        // added fails even though it is not hidden.
        assertTrue(fragment.isAdded() && !fragment.isHidden());
    }

    /**
     * rbt_main_specification and rbt_main_history are the cyber and setting tab buttons, as the
     * tab test pairs them with those fragments.
     */
    private static void assertChecked(MainActivity main, boolean home, boolean cyber, boolean weekly, boolean setting) {
        assertEquals(home, main.rbt_main_home.isChecked());
        assertEquals(cyber, main.rbt_main_specification.isChecked());
        assertEquals(weekly, main.rbt_main_weekly.isChecked());
        assertEquals(setting, main.rbt_main_history.isChecked());
    }
}
