/*
 * Animates a press-and-hold progress bar for the DNS service and switches the service when the bar
 * fills. Each run adds 5 to the fragment's pressProgress, shows the value on the UI thread while
 * it is at most 100, and reposts itself on the fragment's handler 50 ms later. Starting from 0, it
 * reaches 100 on the twentieth run, about one second.
 */
package app.ping.ui;

import com.titaniumapp.dordevex.Dns.service.DaedalusVpnService;
import com.titaniumapp.dordevex.MainActivity;
import com.titaniumapp.dordevex.PingMasterApp;
import com.titaniumapp.dordevex.R;

public class ConnectProgressTask implements Runnable {
   public final MainStatusFragment fragment;

   public ConnectProgressTask(MainStatusFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      fragment.pressProgress += 5;
      if (this.fragment.pressProgress <= 100) {
         this.fragment.getActivity().runOnUiThread(new Runnable() {
            public void run() {
               fragment.dnsProgress.setProgress((float)ConnectProgressTask.this.fragment.pressProgress);
                if (DaedalusVpnService.running) {
                    fragment.dnsStatus.setText(fragment.getString(R.string.disconnecting));
                } else {
                    fragment.dnsStatus.setText(fragment.getString(R.string.connecting));
                }
            }
         });
      }

      // Only the run that lands exactly on 100 switches anything. It resets the bar, then stops
      // the VPN service if it is running, or asks MainActivity to prepare it otherwise. Runs past
      // 100 change nothing on screen.
      if (this.fragment.pressProgress == 100) {
         this.fragment.getActivity().runOnUiThread(new Runnable() {
            public void run() {
               fragment.dnsProgress.setProgress(0.0F);
               if (DaedalusVpnService.running) {
                  PingMasterApp.deactivateService(fragment.getActivity().getApplicationContext());
                  fragment.dnsStatus.setText(fragment.getString(R.string.status_deactive));
                  fragment.animateDnsStatus(false);
               } else {
                  ((MainActivity)fragment.getActivity()).prepareVpn();
                  fragment.dnsStatus.setText(fragment.getString(R.string.status_active));
                  fragment.animateDnsStatus(true);
               }

            }
         });
      }

      this.fragment.handler.postDelayed(this, 50L);
   }
}
