/*
 * Puts the Robolectric device on a shadowed Wi-Fi network through connect, then drives the cyber
 * security tab, the location dialog and permission flow, SafetyCheckActivity's verdicts, the
 * online device list and Wi-Fi loss. connect fills WifiManager's connection info and one scan
 * result whose capabilities string decides encryption, and setWifiNetwork mirrors the connected
 * state in ConnectivityManager. setUp starts the local HTTPS server before each test, and tearDown
 * clears the proxy properties a test may set, so a proxy never carries into the next test.
 * SafetyCheckActivity is built directly after AppStart.startMain, and AppStart.idleFor advances
 * the looper between steps.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.fragment.CyberSecurityFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Collections;

import stub.net.LocalHttpsServer;

/**
 * Jobs 8, 9 and 10 and the Wi-Fi parts of job 3: cyber security tab, safety check and its verdict rules, online
 * devices, Wi-Fi loss. The device is on the Wi-Fi network "LabNet" with address 192.168.1.23.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WifiSafetyTest {

    /**
     * Capabilities string of a WPA2 personal network. Tests pass either this or "[ESS]", which has
     * no encryption flag, into the scan result.
     */
    private static final String WPA2 = "[WPA2-PSK-CCMP][ESS]";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LocalHttpsServer.start();
    }

    @After
    public void tearDown() {
        // These are JVM-wide system properties. Clearing them after every test stops the proxy set
        // by proxyIsMonitoredAndRisk from marking later networks as monitored.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void connect(String capabilities) throws Exception {
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        // The connection info and the single scan result share the SSID and BSSID, so both
        // describe one access point, here at -50 dBm on 2412 MHz.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("LabNet");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{(byte) 192, (byte) 168, 1, 23}));
        shadowOf(wm).setConnectionInfo(info);
        shadowOf(wm).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("LabNet", "02:00:00:00:00:01", capabilities, -50, 2412)));
        // ConnectivityManager is set to match, so both services agree the device is on Wi-Fi.
        setWifiNetwork(true);
    }

    private void setWifiNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the Wi-Fi slot and the active network are set. setWifiNetwork(false) stores a
        // DISCONNECTED entry and leaves no active network at all.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(connected ? wifi : null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private CyberSecurityFragment openCyberTab(MainActivity main) {
        // The fragment field is read after a 100 ms idle, so the tab switch has already run.
        main.findViewById(R.id.rl_main_rhythm).performClick();
        AppStart.idleFor(100);
        return main.cyberSecurityFragment;
    }

    /** Starts the app, opens the safety check and lets its steps run until the verdict is drawn. */
    private SafetyCheckActivity runSafetyCheck() throws Exception {
        AppStart.startMain();
        SafetyCheckActivity check = Robolectric.buildActivity(SafetyCheckActivity.class).setup().get();
        // Five seconds cover the timed steps before the reachability probe. After the phishing row
        // appears, another 4 s let the remaining rows and the verdict be drawn.
        AppStart.idleFor(5000);
        // The reachability probe runs on its own thread and hands back to the main looper.
        AppStart.waitUntil(() -> check.ll_safe_fishing.getVisibility() == View.VISIBLE, 10000);
        AppStart.idleFor(4000);
        return check;
    }

    @Test
    public void cyberTabShowsNetworkAndKeepsPeopleCount() throws Exception {
        connect(WPA2);
        MainActivity main = AppStart.startMain();
        CyberSecurityFragment cyber = openCyberTab(main);
        assertEquals("LabNet", cyber.tv_wifi_name.getText().toString());
        String count = cyber.tv_test_people.getText().toString();
        // The people count must be a number of at least 5000, and a second MainActivity must show
        // the same value.
        assertTrue(count, Integer.parseInt(count) >= 5000);
        assertEquals(View.GONE, cyber.csl_security_wifi_disconnect.getVisibility());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(count, openCyberTab(again).tv_test_people.getText().toString());
    }

    @Test
    public void checkOpensSafetyCheckAfterLocationDialog() throws Exception {
        connect(WPA2);
        MainActivity main = AppStart.startMain();
        CyberSecurityFragment cyber = openCyberTab(main);
        // The first check tap shows the location explanation dialog, and "not now" still starts
        // SafetyCheckActivity.
        cyber.rl_check_free.performClick();
        AppStart.idleFor(500);
        View notNow = main.findViewById(R.id.btn_not_now);
        assertNotNull("location explanation dialog", notNow);
        notNow.performClick();
        AppStart.idleFor(500);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SafetyCheckActivity.class.getName(), next.getComponent().getClassName());

        // The answer is remembered for this dialog id: the next check opens without it.
        cyber.lastActionTime = 0;
        cyber.rl_check_free.performClick();
        AppStart.idleFor(500);
        assertNull(main.findViewById(R.id.btn_not_now));
        assertEquals(SafetyCheckActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreeingToLocationOnlyAsksThenCheckOpens() throws Exception {
        connect(WPA2);
        MainActivity main = AppStart.startMain();
        CyberSecurityFragment cyber = openCyberTab(main);
        // tv_check_soon is a second entry point to the same check.
        View check = cyber.getView().findViewById(R.id.tv_check_soon);
        check.performClick();
        AppStart.idleFor(500);
        main.findViewById(R.id.btn_know).performClick();
        AppStart.idleFor(500);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(main).getNextStartedActivity(); // the system's permission screen
        // Robolectric does not deliver permission results by itself, so the permissions are
        // granted on the shadow application and the result callback is called by hand.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
        AppStart.idleFor(500);
        // Granting only answers the request: no check starts, and home shows its start button. The
        // next tap, after the debounce reset, opens the check.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, main.homeFragment.tv_home_start.getVisibility());

        cyber.lastActionTime = 0;
        check.performClick();
        AppStart.idleFor(500);
        assertEquals(SafetyCheckActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void encryptedNetworkWithoutProxyIsSafe() throws Exception {
        // With WPA2 and no proxy, all three rows read check_safe, the SSL row is visible and the
        // top result is safe_wifi.
        connect(WPA2);
        SafetyCheckActivity check = runSafetyCheck();
        assertEquals("LabNet", check.tv_wifi_name.getText().toString());
        String safe = check.getString(R.string.check_safe);
        assertEquals(safe, check.tv_safe_secret.getText().toString());
        assertEquals(safe, check.tv_safe_monitor.getText().toString());
        assertEquals(safe, check.tv_safe_fishing.getText().toString());
        assertEquals(View.VISIBLE, check.ll_safe_ssl.getVisibility());
        assertEquals(check.getString(R.string.safe_wifi), check.tv_top_result.getText().toString());
    }

    @Test
    public void openNetworkIsRisk() throws Exception {
        // With "[ESS]" alone the network carries no encryption, so the secret row reads
        // check_danger and the verdict is risk.
        connect("[ESS]");
        SafetyCheckActivity check = runSafetyCheck();
        assertEquals(check.getString(R.string.check_danger), check.tv_safe_secret.getText().toString());
        assertEquals(check.getString(R.string.risk), check.tv_top_result.getText().toString());
    }

    @Test
    public void proxyIsMonitoredAndRisk() throws Exception {
        connect(WPA2);
        // A proxy in the JVM properties flags only the monitor row. Encryption still reads safe,
        // yet that single danger row turns the verdict to risk.
        System.setProperty("http.proxyHost", "10.0.0.9");
        System.setProperty("http.proxyPort", "8080");
        SafetyCheckActivity check = runSafetyCheck();
        assertEquals(check.getString(R.string.check_danger), check.tv_safe_monitor.getText().toString());
        assertEquals(check.getString(R.string.check_safe), check.tv_safe_secret.getText().toString());
        assertEquals(check.getString(R.string.risk), check.tv_top_result.getText().toString());
    }

    @Test
    public void unreachableNetworkStillEndsInAVerdictOfRisk() throws Exception {
        connect(WPA2);
        // With the stub server stopped, the reachability probe fails. The phishing row then reads
        // check_danger, while the SSL row and a risk verdict still appear.
        LocalHttpsServer.stop();
        SafetyCheckActivity check = runSafetyCheck();
        assertEquals(check.getString(R.string.check_danger), check.tv_safe_fishing.getText().toString());
        assertEquals(View.VISIBLE, check.ll_safe_ssl.getVisibility());
        assertEquals(check.getString(R.string.risk), check.tv_top_result.getText().toString());
    }

    @Test
    public void deviceCountOpensOnlineDevicesWithOwnAddress() throws Exception {
        connect(WPA2);
        AppStart.startMain();
        SafetyCheckActivity check = Robolectric.buildActivity(SafetyCheckActivity.class).setup().get();
        AppStart.idleFor(3000);
        // With no other hosts on the shadowed network, the count is 1 and the list holds a single
        // row showing 192.168.1.23.
        assertEquals("1", check.tv_connect_number.getText().toString());
        check.findViewById(R.id.csl_connect_state).performClick();
        OnlineDeviceActivity devices = (OnlineDeviceActivity) AppStart.next(check);
        RecyclerView list = devices.rc_online_devices;
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("192.168.1.23",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    @Test
    public void wifiOffShowsDisconnectedPanelsAndRefreshRestoresThem() throws Exception {
        connect(WPA2);
        MainActivity main = AppStart.startMain();
        CyberSecurityFragment cyber = openCyberTab(main);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi loss is built in order: the manager is disabled, ConnectivityManager is set to
        // disconnected, and only then is WIFI_STATE_DISABLED broadcast, so any state read by the
        // receivers already shows the loss.
        wm.setWifiEnabled(false);
        setWifiNetwork(false);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        AppStart.idleFor(100);
        assertEquals(View.VISIBLE, cyber.csl_security_wifi_disconnect.getVisibility());
        assertEquals(View.GONE, cyber.csl_security_unpro.getVisibility());
        assertEquals(View.VISIBLE, main.homeFragment.csl_home_error.getVisibility());
        cyber.getView().findViewById(R.id.tv_refresh).performClick();
        AppStart.idleFor(100);
        // A refresh while offline only toasts wifi_disconnect_check, read here from the toast
        // view's message TextView.
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.wifi_disconnect_check), toastText.getText().toString());

        // After reconnecting, each screen is refreshed through its own button: home's error panel
        // hides, and the cyber tab shows LabNet again.
        connect(WPA2);
        main.homeFragment.getView().findViewById(R.id.tv_home_refresh).performClick();
        AppStart.idleFor(100);
        assertEquals(View.GONE, main.homeFragment.csl_home_error.getVisibility());
        cyber.getView().findViewById(R.id.tv_refresh).performClick();
        AppStart.idleFor(100);
        assertEquals(View.GONE, cyber.csl_security_wifi_disconnect.getVisibility());
        assertEquals("LabNet", cyber.tv_wifi_name.getText().toString());
    }

    @Test
    public void wifiBackJustBeforeTheScreenClosesDoesNotCrash() throws Exception {
        connect(WPA2);
        AppStart.startMain();
        // A second MainActivity receives the enabled broadcast and is destroyed within 100 ms. The
        // 2 s idle then runs any delayed work that was queued, and the test passes if nothing
        // throws.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        AppStart.idleFor(100);
        controller.pause().stop().destroy();
        AppStart.idleFor(2000);
    }
}
