/*
 * Robolectric tests that drive the speed-test screen end to end. Each test builds a
 * SpeedTestServer from "name,lat,lon" entries and puts its list in the speedtest.list system
 * property. It then starts the app and opens the screen through the menu. A TextWatcher records
 * every status text, so a test can check which messages appeared after the run. awaitEnd runs the
 * main looper until the status reaches a given final string or 30 s pass. stop closes the server
 * and clears the property, so one test's list never reaches the next. The last test checks the
 * gauge mapping of speedToScore without any UI.
 */
package app.ping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.titaniumapp.dordevex.AppStart;
import com.titaniumapp.dordevex.MainActivity;
import com.titaniumapp.dordevex.R;

import net.speedtest.SpeedTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import org.achartengine.GraphicalView;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestScreenTest {
    SpeedTestServer server;
    MainActivity activity;
    SpeedTestFragment screen;
    /**
     * Every text the status view takes, in order and with repeats. It is filled by the watcher
     * that open adds and is read once awaitEnd returns.
     */
    final List<String> statuses = new ArrayList<String>();

    @After
    public void stop() {
        // server is already null after open(false, ...), because open closed it there.
        if (server != null) server.close();
        System.clearProperty("speedtest.list");
    }

    // Client at (52, 4); the stand-in lists itself under each "name,lat,lon[,ping host[,upload script]]" (stopped unless up).
    void open(boolean up, String... servers) throws Exception {
        // The server is built even for a run that should fail, so that its list exists; closing it
        // afterwards leaves entries that point at nothing that answers.
        server = new SpeedTestServer(52, 4, servers);
        // Set before AppStart.start so the property is already present when the activity and
        // screen are created.
        System.setProperty("speedtest.list", server.list);
        if (!up) { server.close(); server = null; }
        activity = AppStart.start();
        screen = (SpeedTestFragment) AppStart.open(activity, R.id.nav_speed_test);
        // The watcher is added only after the screen is open, so texts shown while opening are not
        // recorded and statuses.get(0) is the first status after the swipe.
        screen.statusText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { statuses.add(s.toString()); }
        });
    }

    // Runs the main looper until the test ends; hurry cuts short the test thread's 100 ms waits.
    void awaitEnd(String end, boolean hurry) throws Exception {
        // After 30 s the loop stops, and the assertion below reports whatever status was last
        // shown.
        long deadline = System.currentTimeMillis() + 30000;
        while (!screen.statusText.getText().toString().equals(end) && System.currentTimeMillis() < deadline) {
            // In hurry mode, any live thread with a SpeedTestRunnable frame on its stack is
            // interrupted over and over until it has ended, so the run reaches its end status
            // without sitting out its sleeps.
            if (hurry)
                for (Thread t : Thread.getAllStackTraces().keySet())
                    for (StackTraceElement e : t.getStackTrace())
                        if (e.getClassName().equals(SpeedTestRunnable.class.getName()))
                            while (t.isAlive()) t.interrupt();
            // The short sleep gives the run's background threads time to progress before idle runs
            // the UI updates they posted.
            Thread.sleep(20);
            AppStart.idle();
        }
        assertEquals(end, screen.statusText.getText().toString());
    }

    /**
     * Expects text such as "12,5 Mbps". The space and unit are stripped and a decimal comma
     * becomes a dot, so that text gives 12.5. On a wrong unit, the assertion message shows the
     * whole text.
     */
    static double figure(CharSequence text, String unit) {
        assertTrue(text.toString(), text.toString().endsWith(" " + unit));
        return Double.parseDouble(text.toString().replace(" " + unit, "").replace(',', '.'));
    }

    /**
     * Passes once the holder's first child is a GraphicalView, that is, once a chart has been
     * added to it.
     */
    static void assertCharts(LinearLayout chart) {
        assertTrue(chart.getChildCount() > 0);
        assertTrue(chart.getChildAt(0) instanceof GraphicalView);
    }

    @Test
    public void swipeRunsPingDownloadAndUploadAgainstTheNearestServer() throws Exception {
        // The client is at (52, 4). "Near" is about 23 km away and "Far" lies on the other side of
        // the globe, so "Near" must be the server that is picked.
        open(true, "Far,-33.9,151.2", "Near,52.1,4.3");
        AppStart.swipe(screen.swipeButton);
        // The menu stays locked while the run goes on. It is freed at the end, when the lock icon
        // is also hidden.
        assertTrue(activity.rootNav.isMenuLocked());
        awaitEnd(screen.getString(R.string.finished), false);
        assertEquals(screen.getString(R.string.selecting_server), statuses.get(0));
        // The host status ends with a space after the name, and it is matched exactly.
        assertTrue(statuses.contains(screen.getString(R.string.host_location) + " Near "));
        assertTrue(figure(screen.pingText.getText(), "ms") > 0);
        assertTrue(figure(screen.downloadText.getText(), "Mbps") > 0);
        assertTrue(figure(screen.uploadText.getText(), "Mbps") > 0);
        assertCharts(screen.pingChart);
        assertCharts(screen.downloadChart);
        assertCharts(screen.uploadChart);
        assertFalse(activity.rootNav.isMenuLocked());
        assertEquals(View.GONE, activity.lockIcon.getVisibility());
    }

    @Test
    public void excludedNearestServerIsPassedOver() throws Exception {
        // "Near" is excluded by name and "Far" is out of reach, which leaves "Mid", some 360 km
        // from the client.
        open(true, "Near,52.1,4.3", "Far,-33.9,151.2", "Mid,48.9,2.4");
        screen.excludedHosts.add("Near");
        AppStart.swipe(screen.swipeButton);
        awaitEnd(screen.getString(R.string.finished), false);
        assertTrue(statuses.toString(), statuses.contains(screen.getString(R.string.host_location) + " Mid "));
    }

    @Test
    public void refusedPingShowsPingErrorAndRunsOnToFinished() throws Exception {
        // The fourth field is the ping host. Port 1 on loopback is where the ping connection is
        // expected to be refused, yet the run must still carry on through upload.
        open(true, "Refusing,52.1,4.3,127.0.0.1:1");
        AppStart.swipe(screen.swipeButton);
        awaitEnd(screen.getString(R.string.finished), false);
        assertTrue(statuses.toString(), statuses.contains(screen.getString(R.string.ping_error)));
        assertTrue(figure(screen.uploadText.getText(), "Mbps") > 0);
        assertFalse(activity.rootNav.isMenuLocked());
    }

    @Test
    public void failedUploadShowsUploadErrorBeforeFinished() throws Exception {
        // An empty fourth field keeps the default ping host. The fifth names the upload script,
        // and upload against it is expected to fail while download still gives a figure.
        open(true, "Asp,52.1,4.3,,upload.asp");
        AppStart.swipe(screen.swipeButton);
        awaitEnd(screen.getString(R.string.finished), false);
        assertTrue(statuses.toString(), statuses.contains(screen.getString(R.string.upload_error)));
        assertTrue(figure(screen.downloadText.getText(), "Mbps") > 0);
    }

    @Test
    public void noServerWithinReachEndsInHostLocationError() throws Exception {
        // The client's antipode lies beyond the farthest distance a server is chosen at.
        open(true, "Antipode,-52,-176");
        AppStart.swipe(screen.swipeButton);
        awaitEnd(screen.getString(R.string.error_host_location), false);
        assertFalse(activity.rootNav.isMenuLocked());
    }

    @Test
    public void withNoServerTheRunEndsInNoConnection() throws Exception {
        // Here the listed server is closed, so every connection fails. hurry cuts the runnable's
        // waits short so the no-connection end arrives well within 30 s.
        open(false, "Near,52.1,4.3");
        AppStart.swipe(screen.swipeButton);
        awaitEnd(screen.getString(R.string.no_connection), true);
        assertFalse(activity.rootNav.isMenuLocked());
    }

    @Test
    public void speedToScoreMapsMbpsOntoTheGauge() {
        // speedToScore needs no attached fragment, so a bare instance is enough.
        SpeedTestFragment f = new SpeedTestFragment();
        // Between 0 and 1 Mbps the score grows by 30 per Mbps, so 0.5 gives 15. From 100 Mbps up
        // it stays at the gauge maximum of 240, as 500 shows.
        assertEquals(0, f.speedToScore(0));
        assertEquals(15, f.speedToScore(0.5));
        assertEquals(30, f.speedToScore(1));
        assertEquals(60, f.speedToScore(5));
        assertEquals(90, f.speedToScore(10));
        assertEquals(120, f.speedToScore(20));
        assertEquals(165, f.speedToScore(40));
        assertEquals(180, f.speedToScore(50));
        assertEquals(240, f.speedToScore(100));
        assertEquals(240, f.speedToScore(500));
    }
}
