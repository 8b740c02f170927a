package app.ping.ui;

import com.stealthcopter.networktools.Ping;

public class PingTask implements Runnable {
   public final PingClickListener listener;
   public final PingStartListener owner; // the same panes under the names the helpers read

   public PingTask(PingClickListener listener) {
      this.listener = listener;
      owner = new PingStartListener(listener.fragment, listener.layout, listener.container, listener.resultText, listener.scrollView, listener.statusText, listener.logScroll);
   }

   public static void postResult(PingTask task, String message) {
      task.listener.fragment.getActivity().runOnUiThread(new PingLogAppendTask(task, message));
   }

   public static void postError(PingTask task, String errorMessage) {
      task.listener.fragment.getActivity().runOnUiThread(new StatusAppendTask(task, errorMessage));
   }

   @Override
   public void run() {
      try {
         listener.fragment.getActivity().runOnUiThread(new StatusAppendTask(this, "Pinging..."));
         Ping pingMonitor = Ping.onAddress("8.8.8.8");
         pingMonitor.setTimeOutMillis(1000);
         pingMonitor.setTimes(50);
         pingMonitor.doPing(new PingLogListener(this));
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Runs even when the ping throws, because that exception is caught above.
      listener.fragment.getActivity().runOnUiThread(new HideLoadingTask(this));
   }
}
