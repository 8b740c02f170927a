package app.dordevex.core.viewmodel;

/**
 * NetworkStatusChecker posts under the first name, MainStatusFragment observes the second: one
 * LiveData each.
 */
public class MainViewModel {
    public final c.q.q<String> operatorName = new c.q.q<>(), providerName = operatorName;
    public final c.q.q<String> networkType = new c.q.q<>(), status = networkType;
    public final c.q.q<Boolean> internetConnected = new c.q.q<>(), connected = internetConnected;
    public final c.q.q<Boolean> mobileData = new c.q.q<>(), connectionState = mobileData;
    public final c.q.q<String> signalStrength = new c.q.q<>(), label = signalStrength;
    // Posted by MainActivity.updateSignalStrength(): dBm, LTE RSRP, LTE RSRQ.
    public final c.q.q<Integer> signalDbm = new c.q.q<>(), primarySignal = new c.q.q<>(), secondarySignal = new c.q.q<>();
    public final c.q.q<String> text = new c.q.q<>();
}
