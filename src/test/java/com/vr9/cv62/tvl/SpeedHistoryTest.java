/*
 * Robolectric tests of the speed test flow, its units, the detail screen and the history list, run
 * against LocalHttpsServer, which setUp starts before each test after granting location. The speed
 * test runs on a real worker thread, so tests that start it poll with awaitDetail, sleeping and
 * draining the main looper until MainActivity starts NetworkDetailActivity. Records either come
 * from a real run or are written directly by save. They are then read back with LitePal.findAll,
 * shown through detail() or listed by HistoryActivity. ConscryptMode OFF stops Robolectric from
 * installing Conscrypt as the security provider for the HTTPS calls.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.net.LocalHttpsServer;

/** Jobs 4 to 7: speed test, units, network detail and share, history. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SpeedHistoryTest {

    @Before
    public void setUp() {
        // Started for every test; one test stops it so that every phase fails.
        LocalHttpsServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Drains work posted by the last step so it does not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then runs the main looper: ButterKnife re-enables clicks through a post there. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets real time pass (the test runs on real threads) until the detail screen is started. */
    private static Intent awaitDetail(MainActivity main) throws InterruptedException {
        HomeFragment home = main.homeFragment;
        boolean sawLatency = false, sawSpeed = false;
        // Up to 1000 rounds of 20 ms, about 20 s, ending as soon as a started activity is queued;
        // peek leaves it queued for the caller and for AppStart.next.
        for (int i = 0; i < 1000 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Sampled every round because the figures change during the run: latency counts only
            // while its row is shown with a non-zero value, and speed once the download figure has
            // left 0.
            sawLatency |= home.ll_network_latency.isShown() && !"0".equals(home.tv_network_latency.getText().toString());
            sawSpeed |= !"0".equals(home.tv_download_speed.getText().toString());
        }
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertNotNull(intent);
        assertEquals(NetworkDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Each figure was shown during the run exactly when the run measured more than zero, so a
        // failed phase must keep its display at 0 and a working one must show its value.
        assertEquals(home.delay > 0, sawLatency);
        assertEquals(home.downloadSpeed > 0, sawSpeed);
        return intent;
    }

    /**
     * Writes a record with a fixed name, WIFI type and signal 80, leaving select and currentTime
     * at their defaults.
     */
    private static void save(String time, double download, double upload, double delay) {
        HistoryInfo info = new HistoryInfo();
        info.setTime(time);
        info.setName("LabNet");
        info.setNetWorkType("WIFI");
        info.setSignalLevel(80);
        info.setDownloadSpeed(download);
        info.setUploadSpeed(upload);
        info.setDelay(delay);
        info.save();
    }

    /**
     * Opens the detail screen as a caller would: type 0 for a fresh result, with restart shown, or
     * 1 from history, with restart hidden, plus time as the record key.
     */
    private static NetworkDetailActivity detail(String time, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetworkDetailActivity.class)
                .putExtra("type", type).putExtra("time", time);
        return Robolectric.buildActivity(NetworkDetailActivity.class, intent).setup().get();
    }

    private static HistoryActivity openHistory() throws Exception {
        MainActivity main = AppStart.startMain();
        // The home history icon starts HistoryActivity, which next() then builds.
        click(main.findViewById(R.id.iv_home_history));
        return (HistoryActivity) AppStart.next(main);
    }

    @Test
    public void startRunsPingDownloadUploadSavesRecordAndRestartRunsAgain() throws Exception {
        MainActivity main = AppStart.startMain();
        HomeFragment home = main.homeFragment;
        click(home.tv_home_start);
        Intent intent = awaitDetail(main);

        List<HistoryInfo> records = LitePal.findAll(HistoryInfo.class);
        // Exactly one record is saved per run.
        assertEquals(1, records.size());
        HistoryInfo record = records.get(0);
        assertTrue(record.getDelay() > 0 && record.getDownloadSpeed() > 0 && record.getUploadSpeed() > 0);
        assertTrue(home.pb_download.getProgress() > 0 && home.pb_upload.getProgress() > 0);
        assertTrue(home.iv_point_download.getAnimation() != null && home.iv_point_upload.getAnimation() != null);
        // The dial has moved away from zero.
        assertTrue(HomeFragment.currentAngle > 0);
        assertEquals(View.VISIBLE, home.tv_home_start.getVisibility());

        NetworkDetailActivity detail = (NetworkDetailActivity) AppStart.next(main);
        assertEquals(0, intent.getIntExtra("type", -1));
        assertEquals(record.getTime(), intent.getStringExtra("time"));
        assertEquals(View.VISIBLE, detail.tv_restart.getVisibility());
        assertEquals(View.GONE, detail.ll_detail_record.getVisibility());
        // The large figure is the download speed in the detail screen's own format.
        assertEquals(detail.decimalFormat.format(record.getDownloadSpeed()), detail.tv_show_speed.getText());

        Thread.sleep(1000); // a record's key is its time to the second
        click(detail.tv_restart);
        // Restart returns result 101; handing it back to main starts a second run whose record has
        // a later second, giving two rows.
        assertEquals(101, shadowOf(detail).getResultCode());
        shadowOf(main).receiveResult(intent, 101, null);
        awaitDetail(main);
        assertEquals(2, LitePal.findAll(HistoryInfo.class).size());
    }

    @Test
    public void withoutLocationTheExplanationShowsAndRefusingStillRunsTheTest() throws Exception {
        // With location denied, the start tap shows the explanation dialog (tvContent), and "not
        // now" still starts the run.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = AppStart.startMain();
        click(main.homeFragment.tv_home_start);
        assertNotNull(main.findViewById(R.id.tvContent));
        click(main.findViewById(R.id.btn_not_now));
        awaitDetail(main);
    }

    @Test
    public void withServerStoppedThePhasesFailAndZerosAreRecorded() throws Exception {
        MainActivity main = AppStart.startMain();
        // Stopped after start-up, so the app launches normally and only the phases fail.
        LocalHttpsServer.stop();
        click(main.homeFragment.tv_home_start);
        awaitDetail(main);
        HistoryInfo record = LitePal.findAll(HistoryInfo.class).get(0);
        // A sum of zero means all three stored values are zero; the latency row stays hidden when
        // none was measured.
        assertEquals(0, record.getDelay() + record.getDownloadSpeed() + record.getUploadSpeed(), 0);
        assertEquals(View.GONE, main.homeFragment.ll_network_latency.getVisibility());
    }

    @Test
    public void leavingTheScreenMidTestEndsTheRunWithoutACrash() throws Exception {
        AppStart.startMain();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = controller.get().homeFragment;
        click(home.tv_home_start);
        // Kept before the screen is destroyed so the thread can be joined afterwards.
        Thread worker = home.testThread;
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // An uncaught exception on the worker lands here instead of going unseen; the previous
        // handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // 300 ms lets the run get under way before the screen goes away.
            Thread.sleep(300);
            controller.pause().stop().destroy();
            worker.join(5000);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // The worker ended within 5 s, nothing was thrown, and the run that was cut short saved no
        // record.
        assertFalse(worker.isAlive());
        assertNull(crash[0]);
        assertEquals(0, LitePal.findAll(HistoryInfo.class).size());
    }

    @Test
    public void mbpsChosenInSettingsShowsSpeedsTimesEightAndLatencyAsMeasured() throws Exception {
        MainActivity main = AppStart.startMain();
        click(main.findViewById(R.id.rl_main_setting));
        AppStart.idleFor(100);
        click(main.findViewById(R.id.tv_mbps_unit));
        assertEquals("Mbps", main.homeFragment.tv_download_unit.getText());
        save("2024-05-01 10:00:00", 2.5, 1.25, 12.5);

        NetworkDetailActivity detail = detail("2024-05-01 10:00:00", 1);
        // In Mbps, 2.5 × 8 = 20 and 1.25 × 8 = 10, while a latency of 12.5 stays as stored.
        assertEquals("20", detail.tv_show_speed.getText());
        assertEquals("20", detail.tv_download_speed.getText());
        assertEquals("10", detail.tv_upload_speed.getText());
        assertEquals("12.5", detail.tv_network_latency.getText());
        assertEquals("Mbps", detail.tv_download_unit.getText());

        // Back in M/s, the stored 2.5 shows unchanged, with the M/s unit.
        click(main.findViewById(R.id.tv_mb_unit));
        detail = detail("2024-05-01 10:00:00", 1);
        assertEquals("2.5", detail.tv_download_speed.getText());
        assertEquals("M/s", detail.tv_show_speed_unit.getText());
    }

    @Test
    public void detailShowsBarsAndWifiBlockAndShareSendsTheSpeed() throws Exception {
        AppStart.startMain();
        save("2024-05-01 10:00:00", 2.5, 1.25, 12.5);
        NetworkDetailActivity detail = detail("2024-05-01 10:00:00", 1);
        // For this record the phone bar reads 100 and the game bar 25, and signal 80 shows as a
        // percentage.
        assertEquals("100", detail.tv_detail_phone_pb.getText());
        assertEquals("25", detail.tv_detail_game_pb.getText());
        assertEquals("80%", detail.tv_signal_level.getText());
        assertEquals("WPA", detail.tv_security_type.getText());

        click(detail.findViewById(R.id.iv_detail_share));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text carries the speed in M/s and as 20.0M, the same 2.5 times 8.
        assertTrue(shared, shared.contains("2.5M/s") && shared.contains("20.0M"));
    }

    @Test
    public void historyListsNewestFirstOpensDetailAndDeletes() throws Exception {
        save("2024-05-01 10:00:00", 1, 1, 10);
        save("2024-05-02 10:00:00", 2, 2, 20);
        HistoryActivity history = openHistory();
        // Newest first: the later time is row 0.
        assertEquals(2, history.rc_history.getChildCount());
        assertEquals("2024-05-02 10:00:00", ((TextView) history.rc_history.getChildAt(0).findViewById(R.id.tv_item_time)).getText());

        // Outside manage mode, a tap opens the detail screen with type 1 and the row's time.
        click(history.rc_history.getChildAt(0).findViewById(R.id.ll_item_history));
        NetworkDetailActivity detail = (NetworkDetailActivity) AppStart.next(history);
        assertEquals(1, detail.type);
        assertEquals("2024-05-02 10:00:00", detail.time);
        assertEquals(View.GONE, detail.tv_restart.getVisibility());

        SwipeMenuLayout row = (SwipeMenuLayout) history.rc_history.getChildAt(0);
        // Opens the swipe menu and taps its first button, which removes that record from both the
        // database and the adapter.
        row.smoothOpenRightMenu();
        click(((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right)).getChildAt(0));
        AppStart.idleFor(100);
        List<HistoryInfo> left = LitePal.findAll(HistoryInfo.class);
        assertEquals(1, left.size());
        assertEquals("2024-05-01 10:00:00", left.get(0).getTime());
        assertEquals(1, history.adapter.getItemCount());
    }

    @Test
    public void manageModeSelectsRowsSelectAllDeletesAfterConfirmAndNothingSelectedToasts() throws Exception {
        save("2024-05-01 10:00:00", 1, 1, 10);
        save("2024-05-02 10:00:00", 2, 2, 20);
        HistoryActivity history = openHistory();
        // Entering manage mode shows the bottom bar and sets rows to 1; deleting with nothing
        // checked only shows a toast.
        click(history.tv_history_manager);
        assertEquals(View.VISIBLE, history.csl_bottom_manage.getVisibility());
        assertEquals(1, history.adapter.getData().get(0).getSelect());
        click(history.findViewById(R.id.tv_manage_delete));
        assertEquals(history.getString(R.string.please_select_one), ShadowToast.getTextOfLatestToast());

        // A tap in manage mode checks a row; the icon shows all selected only once both are.
        click(history.rc_history.getChildAt(0).findViewById(R.id.ll_item_history));
        assertEquals(2, history.adapter.getData().get(0).getSelect());
        // The select-all icon stays unselected until every row is checked, and goes back as soon
        // as one is unchecked.
        assertEquals(R.mipmap.icon_history_item_n, shadowOf(history.iv_select_all.getDrawable()).getCreatedFromResId());
        click(history.rc_history.getChildAt(1).findViewById(R.id.ll_item_history));
        assertEquals(R.mipmap.icon_history_item_s, shadowOf(history.iv_select_all.getDrawable()).getCreatedFromResId());
        click(history.rc_history.getChildAt(0).findViewById(R.id.ll_item_history));
        assertEquals(1, history.adapter.getData().get(0).getSelect());
        assertEquals(R.mipmap.icon_history_item_n, shadowOf(history.iv_select_all.getDrawable()).getCreatedFromResId());

        click(history.findViewById(R.id.ll_manage_all));
        assertTrue(history.adapter.isAllSelected());
        // Delete asks first: nothing is removed until tv_sure is tapped, and then the empty state
        // replaces the list.
        click(history.findViewById(R.id.tv_manage_delete));
        AppStart.idleFor(100);
        assertEquals(2, LitePal.findAll(HistoryInfo.class).size());
        click(history.findViewById(R.id.tv_sure));
        AppStart.idleFor(100);
        assertEquals(0, LitePal.findAll(HistoryInfo.class).size());
        assertEquals(View.VISIBLE, history.tv_no_history.getVisibility());
        assertEquals(View.GONE, history.rc_history.getVisibility());
    }

    @Test
    public void afterDeletingSomeRowsTapsOpenTheRemainingRecordsAndSwipeWorksAgain() throws Exception {
        save("2024-05-01 10:00:00", 1, 1, 10);
        save("2024-05-02 10:00:00", 2, 2, 20);
        HistoryActivity history = openHistory();
        click(history.tv_history_manager);
        click(history.rc_history.getChildAt(0).findViewById(R.id.ll_item_history));
        click(history.findViewById(R.id.tv_manage_delete));
        click(history.findViewById(R.id.tv_sure));
        AppStart.idleFor(100);
        // After a manage-mode delete, swipe menus are back on and a tap opens the detail screen
        // instead of checking the row, so manage mode has ended.
        assertTrue(history.rc_history.isSwipeItemMenuEnabled());
        click(history.rc_history.getChildAt(0).findViewById(R.id.ll_item_history));
        assertEquals("2024-05-01 10:00:00", ((NetworkDetailActivity) AppStart.next(history)).time);
    }

    @Test
    public void dialScaleIsPiecewiseLinear() {
        // A fresh fragment with no view is enough here. The slopes are 36/150 = 0.24° per unit
        // from 350 to 500, 12/50 = 0.24 up to 550, 144/150 = 0.96 up to 700 and 48/250 = 0.192 up
        // to 950.
        HomeFragment home = new HomeFragment();
        assertEquals(0, home.speedToAngle(350), 0.001);
        assertEquals(36, home.speedToAngle(500), 0.001);
        assertEquals(48, home.speedToAngle(550), 0.001);
        assertEquals(192, home.speedToAngle(700), 0.001);
        assertEquals(240, home.speedToAngle(950), 0.001);
    }
}
