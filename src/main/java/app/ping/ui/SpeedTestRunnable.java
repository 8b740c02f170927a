/*
 * Runs one speed test on a background thread and reports to a SpeedTestFragment by posting every
 * view change to the UI thread. It waits for the fragment's ServerFetcher to become ready, picks
 * the nearest server not in excludedHosts and resets the readings. A single polling loop then
 * drives the ping, download and upload testers strictly one after another. Each pass samples the
 * running tester, appends the value to a synchronized list, and posts a text update and a chart
 * redraw; once a tester reports finished, its final value, or an error status when that value is
 * zero, is posted instead. Each of the three exits posts a task that calls
 * MainActivity.onTestEnded.
 */
package app.ping.ui;

import android.graphics.Color;
import android.location.Location;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import app.ping.speedtest.ServerFetcher;
import app.ping.speedtest.tester.DownloadTester;
import app.ping.speedtest.tester.PingTester;
import app.ping.speedtest.tester.UploadTester;

import com.titaniumapp.dordevex.MainActivity;
import com.titaniumapp.dordevex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.achartengine.GraphicalView;
import org.achartengine.ChartFactory;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class SpeedTestRunnable implements Runnable {

    public final SpeedTestFragment fragment;
    public RotateAnimation animation;

    public SpeedTestRunnable(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.getActivity().runOnUiThread(new Runnable() {
            public void run() {
               fragment.statusText.setText(fragment.getString(R.string.selecting_server));
            }
        });
        int chances = 600;
        ServerFetcher fetcher;

        // Wait up to 600 * 100 ms for the server list
        while (!(fetcher = fragment.speedTester).ready) {
            // The fragment field is re-read in the loop condition, so if onResume replaces the
            // fetcher during the wait, the new one is checked.
            chances--;

            try {
                Thread.sleep(100L);
            } catch (InterruptedException ignore) {
            }

            if (chances <= 0) {
                fragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_connection), Toast.LENGTH_LONG).show();
                        fragment.swipeButton.showResultIcon(false);
                        fragment.swipeButton.setText(fragment.getString(R.string.restart_test));
                       fragment.statusText.setText(fragment.getString(R.string.no_connection));
                        ( (MainActivity)fragment.getActivity()).onTestEnded();
                    }
                });


                // Drops the fetcher that never became ready.
                fragment.speedTester = null;
                return;
            }
        }
        int index = 0;
        // urls and servers share integer keys. urls gives the test URL. In each servers record,
        // fields 0 and 1 are latitude and longitude, field 2 is the label shown as host location,
        // field 5 is the host checked against excludedHosts and field 6 is the ping host.
        HashMap<Integer, String> mapKey = fetcher.urls;
        HashMap<Integer, List<String>> mapValue = fetcher.servers;
        double selfLat = fetcher.latitude;
        double selfLon = fetcher.longitude;

        // distanceTo returns metres. Only a server closer than this starting bound can be chosen.
        // If none is, index stays 0, which is no server's key.
        double distance, nearestDistance = 19349458.0;

        // Pick the nearest server that is not excluded
        for (int key : mapKey.keySet()) {
            if (fragment.excludedHosts.contains(mapValue.get(key).get(5))) {
                continue;
            }

            Location selfLoc = new Location("Source");
            selfLoc.setLatitude(selfLat);
            selfLoc.setLongitude(selfLon);
            List<String> hostList = mapValue.get(key);
            double lat = Double.parseDouble(hostList.get(0));
            double lon = Double.parseDouble(hostList.get(1));
            Location destLoc = new Location("Dest");
            destLoc.setLatitude(lat);
            destLoc.setLongitude(lon);

            distance = selfLoc.distanceTo(destLoc);
            // Strict comparison keeps the first key met on a tie, in the map's iteration order.
            if (nearestDistance > distance) {
                nearestDistance = distance;
                index = key;
            }
        }

        final List<String> record = mapValue.get(index);

        // Reached when the map is empty, every server was excluded, or no server was nearer than
        // the starting bound.
        if (record == null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                   fragment.statusText.setText(fragment.getString(R.string.error_host_location));
                    fragment.swipeButton.showResultIcon(false);
                    ((MainActivity) fragment.getActivity()).onTestEnded();
                }
            });
            return;
        }
        // Forced to HTTPS. The upload tester uses this address unchanged, and the download tester
        // uses it with the last path segment removed.
        String testAddr = mapKey.get(index).replace("http://", "https://");
        fragment.getActivity().runOnUiThread(new Runnable() {
            public void run() {
               fragment.statusText.setText(fragment.getString(R.string.host_location) + String.format(" %s ", record.get(2)));
            }
        });
        // Three chart styles, one per test. All share the same colours and a filled line of width
        // 5, and only the ping style, lineConf1, shows grid lines.
        XYSeriesRenderer lineDataSet1 = new XYSeriesRenderer();
        XYSeriesRenderer.FillOutsideLine lineFill1 = new XYSeriesRenderer.FillOutsideLine(2);
        lineFill1.mColor = Color.parseColor("#4d5a6a");
        lineDataSet1.mFillBelowLine.add(lineFill1);
        lineDataSet1.g = false;
        lineDataSet1.b = false;
        lineDataSet1.mColor = Color.parseColor("#4d5a6a");
        lineDataSet1.mLineWidth = 5.0F;
        XYMultipleSeriesRenderer lineConf1 = new XYMultipleSeriesRenderer();
        lineConf1.D = 0;
        lineConf1.E = 0;
        lineConf1.mAxesColor = Color.parseColor("#647488");
        lineConf1.mBackgroundColor = Color.parseColor("#2F3C4C");
        lineConf1.mShowGridX = true;
        lineConf1.mShowGridY = true;
        lineConf1.s = false;
        lineConf1.mMarginsColor = Color.argb(0, 255, 0, 0);
        lineConf1.mRenderers.add(lineDataSet1);
        XYSeriesRenderer lineDataSet2 = new XYSeriesRenderer();
        XYSeriesRenderer.FillOutsideLine lineFill2 = new XYSeriesRenderer.FillOutsideLine(2);
        lineFill2.mColor = Color.parseColor("#4d5a6a");
        lineDataSet2.mFillBelowLine.add(lineFill2);
        lineDataSet2.g = false;
        lineDataSet2.mColor = Color.parseColor("#4d5a6a");
        lineDataSet2.b = false;
        lineDataSet2.mLineWidth = 5.0F;
        XYMultipleSeriesRenderer lineConf2 = new XYMultipleSeriesRenderer();
        lineConf2.D = 0;
        lineConf2.E = 0;
        lineConf2.mAxesColor = Color.parseColor("#647488");
        lineConf2.mBackgroundColor = Color.parseColor("#2F3C4C");
        lineConf2.mShowGridX = false;
        lineConf2.mShowGridY = false;
        lineConf2.s = false;
        lineConf2.mMarginsColor = Color.argb(0, 255, 0, 0);
        lineConf2.mRenderers.add(lineDataSet2);
        XYSeriesRenderer lineDataSet3 = new XYSeriesRenderer();
        XYSeriesRenderer.FillOutsideLine lineFill3 = new XYSeriesRenderer.FillOutsideLine(2);
        lineFill3.mColor = Color.parseColor("#4d5a6a");
        lineDataSet3.mFillBelowLine.add(lineFill3);
        lineDataSet3.g = false;
        lineDataSet3.mColor = Color.parseColor("#4d5a6a");
        lineDataSet3.b = false;
        lineDataSet3.mLineWidth = 5.0F;
        XYMultipleSeriesRenderer lineConf3 = new XYMultipleSeriesRenderer();
        lineConf3.D = 0;
        lineConf3.E = 0;
        lineConf3.mAxesColor = Color.parseColor("#647488");
        lineConf3.mBackgroundColor = Color.parseColor("#2F3C4C");
        lineConf3.mShowGridX = false;
        lineConf3.mShowGridY = false;
        lineConf3.s = false;
        lineConf3.mMarginsColor = Color.argb(0, 255, 0, 0);
        lineConf3.mRenderers.add(lineDataSet3);
        // Clears the previous run's numbers and charts before any sample is posted. Tasks posted
        // from this thread run in the order they are posted, so later chart additions land after
        // this reset.
        fragment.getActivity().runOnUiThread(new Runnable() {
            public void run() {
               fragment.pingText.setText("0 ms");
               fragment.pingChart.removeAllViews();
               fragment.downloadText.setText("0 Mbps");
               fragment.downloadChart.removeAllViews();
               fragment.uploadText.setText("0 Mbps");
               fragment.uploadChart.removeAllViews();
            }
        });

        // Synchronized, so the copies the posted chart tasks take never meet an append.
        List<Double> pings = Collections.synchronizedList(new ArrayList<Double>());
        final List<Double> dl_values = Collections.synchronizedList(new ArrayList<Double>());
        final List<Double> ul_values = Collections.synchronizedList(new ArrayList<Double>());

        // The *Running flags record that a tester was started, and the *Done flags copy each
        // tester's finished field. The Done flags are set only at the end of a pass, so the pass
        // after a tester finishes is the one that posts its final result.
        Boolean pingDone = Boolean.valueOf(false);
        Boolean downloadDone = Boolean.valueOf(false);
        Boolean uploadDone = Boolean.valueOf(false);
        Boolean pingRunning = Boolean.valueOf(false);
        Boolean downloadRunning = Boolean.valueOf(false);
        Boolean uploadRunning = Boolean.valueOf(false);

        // Ping targets field 6 of the record with ":8080" removed; 3 is passed to the tester.
        PingTester pingTester = new PingTester(((String) record.get(6)).replace(":8080", ""), 3);
        // Download uses the test URL with the text of its last "/"-separated segment removed, so a
        // URL ending in /t/upload.php becomes one ending in /t/.
        DownloadTester downloadTester = new DownloadTester(testAddr
                .replace(testAddr.split("/")[(testAddr.split(
                        "/")).length - 1], ""));
        UploadTester uploadTester = new UploadTester(testAddr);
        // Each pass starts the next tester whose predecessor is done, reports on each phase,
        // returns once all three are done, refreshes the done flags and then sleeps.
        while (true) {
            if (!pingRunning.booleanValue()) {
                pingTester.start();
                pingRunning = Boolean.valueOf(true);
            }
            // Download waits for ping and upload waits for download, so only one tester measures
            // at a time.
            if (pingDone.booleanValue() && !downloadRunning.booleanValue()) {
                downloadTester.start();
                downloadRunning = Boolean.valueOf(true);
            }
            if (downloadDone.booleanValue() && !uploadRunning.booleanValue()) {
                uploadTester.start();
                uploadRunning = Boolean.valueOf(true);
            }

            if (pingDone.booleanValue()) {
                // An average of exactly zero counts as a failed ping. Once ping is done, this
                // block posts the same result again on every remaining pass.
                if (pingTester.avgRtt == 0.0D) {
                    System.out.println("Ping error...");
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            fragment.statusText.setText(fragment.getString(R.string.ping_error));
                        }
                    });
                } else {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            fragment.pingText.setText(fragment.decimalFormat.format(pingTester.avgRtt) + " ms");
                        }
                    });
                }

            } else {
                // Only samples taken while ping is running go into this list, one per 300 ms pass.
                pings.add(Double.valueOf(pingTester.instantRtt));
                fragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                       fragment.pingText.setText(fragment.decimalFormat.format(pingTester.instantRtt) + " ms");
                    }
                });

                fragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        XYSeries line = new XYSeries("");
                        line.mTitle = "";
                        // Each point uses its position as x, so points sit at x = 0, 1, 2 and so
                        // on, in arrival order.
                        ArrayList<Double> arrayList = new ArrayList<Double>(pings);
                        int index = 0;
                        Iterator<Double> arrayIterator = arrayList.iterator();
                        while (true) {
                            if (!arrayIterator.hasNext()) {
                                break;
                            }
                            line.add(index, arrayIterator.next());
                            index++;
                        }
                        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
                        dataset.addSeries(line); GraphicalView tmpChart = ChartFactory.getLineChartView(fragment.getActivity()
                                .getBaseContext(), dataset, lineConf1);
                       // Each redraw inserts a new chart view at position 0 of pingChart; the
                       // container is cleared only at the start of a run.
                       fragment.pingChart.addView(tmpChart, 0);
                    }
                });
            }

            if (pingDone.booleanValue()) {
                if (downloadDone.booleanValue()) {
                    // A final speed that rounds to zero at two places is reported as a download
                    // error.
                    if (downloadTester.round(downloadTester.finalSpeed, 2) == 0.0D) {
                        System.out.println("Download error...");
                        fragment.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                fragment.statusText.setText(fragment.getString(R.string.download_error));
                            }
                        });
                    } else {
                        fragment.getActivity().runOnUiThread(new DownloadSpeedTextTask(this, downloadTester));
                    }
                } else {
                    // While download runs, each pass samples instantSpeed, maps it to a gauge
                    // score with speedToScore, and posts the needle animation and a chart update.
                    // For example, 5 Mbps becomes (int)(5 * 6) + 30 = 60.
                    double currentSpeed = downloadTester.instantSpeed;
                    dl_values.add(Double.valueOf(currentSpeed));
                   fragment.speedGrade = fragment.speedToScore(currentSpeed);
                    fragment.getActivity().runOnUiThread(new DownloadAnimationTask(this, downloadTester));
                   fragment.lastSpeedGrade =fragment.speedGrade;
                    fragment.getActivity().runOnUiThread(new ChartAddTask(this, dl_values, lineConf2));
                }
            }

            if (downloadDone.booleanValue()) {
                if (uploadDone.booleanValue()) {
                    // Same rule as download: a final speed that rounds to zero is an upload error;
                    // otherwise the final speed is shown with up to two decimals.
                    if (uploadTester.round(uploadTester.finalSpeed, 2) == 0.0D) {
                        System.out.println("Upload error...");
                        fragment.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                fragment.statusText.setText(fragment.getString(R.string.upload_error));
                            }
                        });
                    } else {
                        fragment.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                               fragment.uploadText.setText(fragment.decimalFormat.format(uploadTester
                                        .round(uploadTester.finalSpeed, 2)) + " Mbps");
                            }
                        });
                    }

                } else {
                    // Upload sampling mirrors download, using its own list and the lineConf3 chart
                    // style.
                    double currentSpeed = uploadTester.getInstantSpeed();
                    ul_values.add(Double.valueOf(currentSpeed));
                   fragment.speedGrade = fragment.speedToScore(currentSpeed);
                    fragment.getActivity().runOnUiThread(new UploadAnimationTask(this, uploadTester));
                   fragment.lastSpeedGrade =fragment.speedGrade;
                    fragment.getActivity().runOnUiThread(new ChartUpdater(this, ul_values, lineConf3));
                }
            }

            // Reached on the pass after the upload tester's finished flag was copied, so the final
            // upload value has just been posted.
            if (pingDone.booleanValue() && downloadDone.booleanValue() && uploadDone.booleanValue()) {

                fragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                       fragment.swipeButton.showResultIcon(false);
                        fragment.swipeButton.setText(fragment.getString(R.string.restart_test));
                       fragment.statusText.setText(fragment.getString(R.string.finished));
                        ((MainActivity)fragment.getActivity()).onTestEnded();
                    }
                });


                return;
            }

            if (pingTester.finished) {
                pingDone = Boolean.valueOf(true);
            }

            if (downloadTester.finished) {
                downloadDone = Boolean.valueOf(true);
            }
            if (uploadTester.finished) {
                uploadDone = Boolean.valueOf(true);
            }

            // Passes during ping sleep 300 ms and all other passes sleep 100 ms. An interrupt only
            // cuts a sleep short.
            if ((pingRunning.booleanValue()) && (!pingDone.booleanValue())) {
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException ignore) {
                }
            } else
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ignore) {
                }
        }
    }
}
