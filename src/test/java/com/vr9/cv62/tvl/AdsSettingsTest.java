/*
 * Robolectric tests of the ad and settings behaviour of the main screens. adsOn turns ads on
 * before each test; the test then drives the app through AppStart, taps views and checks
 * visibility, dialog text, toasts, stored preferences and which activity was started.
 * BFYAdMethod.setNextAdFills decides whether the next ad request fills, so each tap meant to show
 * a watched rewarded ad goes through watch, which sets it first. Dialog layers are added as extra
 * children of the activity's content view, so layer and text search those from the top down. The
 * controller field keeps the main screen built by main so that adsOff can tear it down.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.AppStart.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.vr9.cv62.tvl.base.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.rewardads.AdConfigHelper;
import app.rewardads.AdDialogs;
import app.rewardads.SharedPrefs;

/**
 * Issue 7: the remove-ad chain, banners, rewarded ads in front of the speed test and the cyber check, and the
 * settings actions.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsSettingsTest {
    /**
     * Toast text shown when a rewarded ad was not watched through; the guarded action does not
     * start then.
     */
    private static final String NOT_WATCHED = "未看完，不能获得奖励！";
    /**
     * Only main() sets this; activities built directly in a test are not torn down by adsOff.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void adsOn() {
        // Static flags outlive each test's activities, so all are reset here: ads shown, out of
        // review, no fill, TaskAd on, no recent click and no permission dialog showing.
        BFYMethod.setShowAdState(true);
        BFYMethod.setReviewState(false);
        BFYAdMethod.setNextAdFills(false);
        BFYConfig.setOtherParam("TaskAd", "true");
        BaseActivity.lastClickTime = 0;
        AdDialogs.permissionShowing = false;
    }

    @After
    public void adsOff() {
        BFYMethod.setShowAdState(false);
        BFYAdMethod.setNextAdFills(false);
        BFYConfig.setOtherParam("TaskAd", "true");
        if (controller != null) {
            // Runs pause, stop and destroy in lifecycle order, as a device would, so the screen's
            // onDestroy runs before the next test.
            controller.pause().stop().destroy();
        }
    }

    /** Starts the app (its splash ad does not fill and hands on), then a main screen whose full-screen ad fills or not. */
    private MainActivity main(boolean fullScreenFills) throws Exception {
        // Goes through the splash first so the app's start-up work has run; the main screen built
        // below is a second instance, and its full-screen ad fill is set just before it is built.
        AppStart.startMain();
        BFYAdMethod.setNextAdFills(fullScreenFills);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // 100 ms lets posted start-up work, such as the remove-ad layer, appear.
        idleFor(100);
        return controller.get();
    }

    /** The view with this id in the topmost dialog layer that has one (null when no layer has it). */
    private static View layer(Activity activity, int id) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The loop stops above index 0, the activity's own layout, so only added layers are
        // searched, from the last added down. For children [layout, A, B], B is searched before A.
        for (int i = content.getChildCount() - 1; i > 0; i--) {
            View view = content.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        // If no layer holds the id, this throws, which fails the test.
        return ((TextView) layer(activity, id)).getText().toString();
    }

    /** Lets ms pass on the looper and on the wall clock, which the screens' double-tap guards read. */
    private static void pause(long ms) throws InterruptedException {
        // Both are needed: the sleep moves System.currentTimeMillis for the double-tap guards, and
        // idleFor moves the looper clock for posted work.
        Thread.sleep(ms);
        idleFor(ms);
    }

    /** Taps a button whose rewarded ad fills and is watched through. */
    private static void watch(Activity activity, View button) throws InterruptedException {
        // Set right before the tap because the flag applies to the next ad request.
        BFYAdMethod.setNextAdFills(true);
        button.performClick();
        pause(550);
    }

    private static void assertPro(MainActivity main) {
        // 3400 ms of device time lets delayed work after the last task run before pro and the two
        // home ad views are checked.
        idleFor(3400);
        assertTrue(AdConfigHelper.isPro());
        assertEquals(View.GONE, main.homeFragment.rtl_remove_ad.getVisibility());
        assertEquals(View.GONE, main.homeFragment.banner_container.getVisibility());
    }

    @Test
    public void removeAdChainByButtonsEndsInProAndNoMoreAds() throws Exception {
        MainActivity main = main(true);
        // Three watched ads: the first from the remove-ad layer, then two from the task dialog's
        // get-pro button, whose title steps from the second task to the last.
        watch(main, layer(main, R.id.rtl_remove_ad));
        assertNull(layer(main, R.id.rtl_remove_ad));
        assertEquals("完成第二个任务", text(main, R.id.tv_open));
        watch(main, layer(main, R.id.btn_get_pro));
        assertEquals("完成最后一个任务", text(main, R.id.tv_open));
        watch(main, layer(main, R.id.btn_get_pro));
        assertNull(layer(main, R.id.tv_open));
        // Right after the last dialog closes, pro is not yet set; assertPro waits for it.
        assertFalse(AdConfigHelper.isPro());
        assertPro(main);

        // Pro: the cyber check opens without a rewarded ad, and the safety check asks for no banner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Switches to the cyber-security tab.
        main.findViewById(R.id.rl_main_rhythm).performClick();
        idleFor(100);
        // A fill is offered, yet no ad dialog shows, so pro skips the rewarded ad.
        BFYAdMethod.setNextAdFills(true);
        main.cyberSecurityFragment.getView().findViewById(R.id.tv_check_soon).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Activity check = AppStart.next(main);
        assertTrue(check instanceof SafetyCheckActivity);
        assertEquals(View.GONE, check.findViewById(R.id.banner_container).getVisibility());
    }

    @Test
    public void closingTaskTwoOpensFirstLastAndClosingTaskThreeOpensLast() throws Exception {
        MainActivity main = main(false);
        // Closing a task dialog with its close button swaps it for a confirm layer titled with the
        // same task; watching from there moves on to the next task, so closing loses no progress.
        watch(main, layer(main, R.id.rtl_remove_ad));
        layer(main, R.id.iv_data_error_close).performClick();
        assertNull(layer(main, R.id.tv_open));
        assertEquals("完成第二个任务", text(main, R.id.tv_sure_title));
        watch(main, layer(main, R.id.btn_get_pro));
        assertNull(layer(main, R.id.tv_sure_title));
        assertEquals("完成最后一个任务", text(main, R.id.tv_open));
        layer(main, R.id.iv_data_error_close).performClick();
        assertNull(layer(main, R.id.tv_open));
        assertEquals("完成最后一个任务", text(main, R.id.tv_sure_title));
        watch(main, layer(main, R.id.btn_get_pro));
        assertNull(layer(main, R.id.tv_sure_title));
        assertPro(main);
    }

    @Test
    public void withTaskAdFalseEachTaskClaimsByItselfAfterFiveSeconds() throws Exception {
        // With TaskAd false the task dialog shows no close button and instead counts down and
        // claims on its own.
        BFYConfig.setOtherParam("TaskAd", "false");
        MainActivity main = main(false);
        assertEquals(View.GONE, layer(main, R.id.iv_close).getVisibility());
        watch(main, layer(main, R.id.rtl_remove_ad));
        assertTrue(text(main, R.id.tv_open).endsWith("s后自动领取"));
        BFYAdMethod.setNextAdFills(true);
        // Each round lets about 5.1 s pass, past the five-second countdown; after the first claim
        // the dialog stays for the last task and pro is still off.
        pause(600);
        idleFor(4500);
        assertNotNull(layer(main, R.id.tv_open));
        assertFalse(AdConfigHelper.isPro());
        BFYAdMethod.setNextAdFills(true);
        pause(600);
        idleFor(4500);
        assertNull(layer(main, R.id.tv_open));
        assertPro(main);
    }

    @Test
    public void unfilledRewardedAdEndsInRetryToastAndUnlocksNothing() throws Exception {
        MainActivity main = main(false);
        layer(main, R.id.rtl_remove_ad).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With no fill, the loading dialog closes after about 4 s with the retry toast; the
        // remove-ad entry stays, no task dialog opens and isPro is not stored.
        idleFor(4100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        assertNotNull(layer(main, R.id.rtl_remove_ad));
        assertNull(layer(main, R.id.tv_open));
        assertFalse(SharedPrefs.getBoolean("isPro", false));
    }

    @Test
    public void speedTestAndCyberCheckStartOnlyAfterAWatchedAd() throws Exception {
        // Granted so that the location explanation dialog does not come between the tap and the
        // ad.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = main(false);
        main.findViewById(R.id.rl_main_rhythm).performClick();
        idleFor(100);
        View check = main.cyberSecurityFragment.getView().findViewById(R.id.tv_check_soon);
        // The first tap has no fill: the toast shows and no activity starts.
        check.performClick();
        idleFor(100);
        assertEquals(NOT_WATCHED, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // 2 s passes so the next tap gets past the double-tap guard.
        pause(2000);
        watch(main, check);
        assertEquals(SafetyCheckActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A watched ad stores the current date under showTime, in the format that formatDate
        // produces.
        assertEquals(AdConfigHelper.formatDate(System.currentTimeMillis()), SharedPrefs.getString("showTime", null));

        main.findViewById(R.id.rl_main_beats).performClick();
        idleFor(100);
        View start = main.homeFragment.tv_home_start;
        // Reset so the assertion below sees this tap's toast and not the earlier one with the same
        // text.
        ShadowToast.reset();
        start.performClick();
        idleFor(100);
        assertEquals(NOT_WATCHED, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, start.getVisibility());
        watch(main, start);
        // Once the run starts, the start button hides.
        assertEquals(View.GONE, start.getVisibility());
        // The test runs on a real thread (with no server here it fails fast) and ends on the detail screen.
        AppStart.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 30000);
        assertEquals(NetworkDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closedBannerIsRemembered() throws Exception {
        BFYAdMethod.setNextAdFills(true);
        // The banner fills, and its close button hides it.
        Activity check = Robolectric.buildActivity(SafetyCheckActivity.class).setup().get();
        idleFor(0);
        View close = check.findViewById(R.id.iv_ad_close);
        assertEquals(View.VISIBLE, check.findViewById(R.id.banner_container).getVisibility());
        close.performClick();
        assertEquals(View.GONE, check.findViewById(R.id.banner_container).getVisibility());

        BFYAdMethod.setNextAdFills(true);
        // A fresh instance shows neither the banner nor its close button, so the closing is
        // remembered beyond one activity.
        Activity again = Robolectric.buildActivity(SafetyCheckActivity.class).setup().get();
        idleFor(0);
        assertEquals(View.GONE, again.findViewById(R.id.banner_container).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_ad_close).getVisibility());
    }

    @Test
    public void settingsActionsStartTheirIntentsAndMoreAppsCloseStays() throws Exception {
        BFYMethod.setShowAdState(false);
        MainActivity main = main(false);
        main.findViewById(R.id.rl_main_setting).performClick();
        idleFor(100);
        View setting = main.settingFragment.getView();
        setting.findViewById(R.id.rly_share).performClick();
        // Share opens a chooser, and rating opens the configured market URL.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        idleFor(0);
        setting.findViewById(R.id.rly_score).performClick();
        assertEquals(BFYConfig.getMarketUrl(), shadowOf(main).getNextStartedActivity().getDataString());
        // 1100 ms between taps gets past the settings screen's double-tap guard.
        pause(1100);
        setting.findViewById(R.id.rly_feedback).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("feedback"));
        pause(1100);
        setting.findViewById(R.id.rly_moreapp).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("moreapp"));
        pause(1100);
        setting.findViewById(R.id.rly_l_about).performClick();
        assertTrue(AppStart.next(main) instanceof AboutActivity);
        idleFor(0);

        // Picking Mbps in settings relabels the home unit at once.
        setting.findViewById(R.id.tv_mbps_unit).performClick();
        assertEquals("Mbps", main.homeFragment.tv_download_unit.getText().toString());
        idleFor(0);

        // Closing the more-apps banner is remembered: a fresh MainActivity shows neither the
        // banner nor its close button.
        setting.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, main.settingFragment.banner_more.getVisibility());
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        reopened.findViewById(R.id.rl_main_setting).performClick();
        idleFor(100);
        assertEquals(View.GONE, reopened.settingFragment.banner_more.getVisibility());
        assertEquals(View.GONE, reopened.settingFragment.iv_close.getVisibility());
    }
}
