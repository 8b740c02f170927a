/*
 * Exercises the burst-ping dialog opened from the status screen's burst-ping button. Each test
 * clicks a target button and waits for the ping thread to finish by watching the button container.
 * It then reads the reply pane and the note pane line by line. Saved hostnames in the save_ping
 * preferences file and the interstitial counter on MainActivity are checked as well.
 */
package app.ping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.titaniumapp.dordevex.AppStart;
import com.titaniumapp.dordevex.MainActivity;
import com.titaniumapp.dordevex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dordevex.AppUtils;

/** The burst-ping dialog; every ping goes to this machine through ping.target. */
@RunWith(RobolectricTestRunner.class)
public class PingDialogTest {
    MainActivity activity;
    Dialog dialog;

    @Before
    public void openDialog() {
        activity = AppStart.start();
        reopen();
    }

    /**
     * Each click opens a new dialog, so dialog must be refreshed from ShadowDialog after every
     * reopen.
     */
    void reopen() {
        ((MainStatusFragment) activity.screen).burstPingButton.performClick();
        AppStart.idle();
        dialog = ShadowDialog.getLatestDialog();
    }

    String[] lines(int paneId) {
        String s = ((TextView) dialog.findViewById(paneId)).getText().toString();
        // An empty pane gives zero lines, since splitting an empty string would give one empty
        // line.
        return s.isEmpty() ? new String[0] : s.split("\n");
    }

    /** Clicks, then runs the UI posts of the ping thread until it hides the buttons (its last step). */
    void clickAndWait(int id) throws InterruptedException {
        View buttons = dialog.findViewById(R.id.button_container);
        // Forced visible first, so that a GONE left by an earlier run cannot end the wait at once.
        buttons.setVisibility(View.VISIBLE);
        dialog.findViewById(id).performClick();
        // Up to 2000 rounds of a 5 ms sleep plus a main-looper idle, about 10 seconds, give the
        // thread's posted updates time to run.
        for (int i = 0; i < 2000 && buttons.getVisibility() != View.GONE; i++) {
            Thread.sleep(5);
            AppStart.idle();
        }
        assertEquals(View.GONE, buttons.getVisibility());
    }

    void assertBurst(int replies, String[] note, int from) {
        String[] quick = lines(R.id.quick_ping_tv);
        assertEquals(replies, quick.length);
        // Each reply line is a time with two decimals, using a dot or comma depending on locale,
        // followed by ms.
        for (String reply : quick) assertTrue(reply, reply.matches("\\d+[.,]\\d\\d ms"));
        // The summary takes five lines starting at index from: ping count, loss, two lines not
        // checked, then the max time, with nothing after it.
        assertEquals("Pings: 50", note[from]);
        assertEquals(activity.getString(R.string.packet_lost) + " 0", note[from + 1]);
        assertTrue(note[from + 4].startsWith(activity.getString(R.string.max_time)));
        assertEquals(from + 5, note.length);
    }

    @Test
    public void googleAndCloudflareWriteRepliesAndTotals() throws Exception {
        clickAndWait(R.id.google);
        String[] note = lines(R.id.note_text);
        assertEquals("Pinging...", note[0]);
        assertBurst(50, note, 1);
        clickAndWait(R.id.cloudflare);
        // The reply pane keeps the first burst, giving 100 lines. In the note pane the second
        // run's header follows the first five-line summary at index 6, so its summary starts at 7.
        assertBurst(100, lines(R.id.note_text), 7);
    }

    @Test
    public void typedHostIsSavedAndPinged() throws Exception {
        ((EditText) dialog.findViewById(R.id.edittext_ipadress)).setText("localhost");
        clickAndWait(R.id.submit_btn);
        SharedPreferences saved = activity.getSharedPreferences(activity.getString(R.string.save_ping), 0);
        assertEquals("localhost", saved.getString(activity.getString(R.string.saved_burst_ping_hostname), ""));
        String[] note = lines(R.id.note_text);
        assertEquals("Pinging...", note[0]);
        // The typed name's resolved address follows the header, and the summary starts at index 4.
        assertEquals(activity.getString(R.string.address) + " 127.0.0.1", note[1]);
        assertBurst(50, note, 4);
    }

    @Test
    public void historyPingsTheSavedHost() throws Exception {
        // The history button stays hidden while no hostname is saved. The dialog checks the saved
        // name when it opens, hence the dismiss and reopen.
        assertFalse(dialog.findViewById(R.id.circleview_history).getVisibility() == View.VISIBLE);
        activity.getSharedPreferences(activity.getString(R.string.save_ping), 0).edit()
                .putString(activity.getString(R.string.saved_burst_ping_hostname), "localhost").commit();
        dialog.dismiss();
        reopen();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.circleview_history).getVisibility());
        clickAndWait(R.id.circleview_history);
        String[] note = lines(R.id.note_text);
        assertEquals("Pinging...", note[0]);
        assertBurst(50, note, 4);
    }

    @Test
    public void everyThirdCloseCallsRootMenuClosed() {
        // adCalls grows only while PINGER_INTERSTITIAL is on, and intensity 1 makes every counted
        // call eligible.
        AppUtils.prefs.edit().putBoolean("PINGER_INTERSTITIAL", true).putInt("INTERSTITIAL_INTENSITY", 1).commit();
        for (int i = 1; i <= 3; i++) {
            if (i > 1) reopen();
            assertEquals(0, activity.adCalls);
            dialog.findViewById(R.id.ping_close_btn).performClick();
            assertFalse(dialog.isShowing());
        }
        // adCalls is 0 before each of the three closes and 1 after, so only the third close
        // reaches showInterstitial.
        assertEquals(1, activity.adCalls);
    }

    @Test
    public void errorsGoToTheNotePane() throws Exception {
        // An empty address field writes invalid_ip as the note's first line; an unresolvable name
        // appears on the second line and produces no replies.
        clickAndWait(R.id.submit_btn);
        assertEquals(activity.getString(R.string.invalid_ip), lines(R.id.note_text)[0]);
        ((EditText) dialog.findViewById(R.id.edittext_ipadress)).setText("nosuch.invalid");
        clickAndWait(R.id.submit_btn);
        assertTrue(lines(R.id.note_text)[1].contains("nosuch.invalid"));
        assertEquals(0, lines(R.id.quick_ping_tv).length);
    }
}
