/*
 * Holds the LiveData that carry network and signal readings from the code that posts them to the
 * views that observe them.
 */
package app.dordevex.core.viewmodel;

import androidx.lifecycle.MutableLiveData;

/**
 * NetworkStatusChecker posts under the first name, MainStatusFragment observes the second: one
 * LiveData each.
 */
public class MainViewModel {
    /**
     * In each two-name declaration the second name is assigned the first field, so both names
     * refer to one LiveData, and a post through either reaches observers of either.
     */
    public final MutableLiveData<String> operatorName = new MutableLiveData<>(), providerName = operatorName;
    public final MutableLiveData<String> networkType = new MutableLiveData<>(), status = networkType;
    public final MutableLiveData<Boolean> internetConnected = new MutableLiveData<>(), connected = internetConnected;
    public final MutableLiveData<Boolean> mobileData = new MutableLiveData<>(), connectionState = mobileData;
    public final MutableLiveData<String> signalStrength = new MutableLiveData<>(), label = signalStrength;
    // Posted by MainActivity.updateSignalStrength(): dBm, LTE RSRP, LTE RSRQ.
    public final MutableLiveData<Integer> signalDbm = new MutableLiveData<>(), primarySignal = new MutableLiveData<>(), secondarySignal = new MutableLiveData<>();
    public final MutableLiveData<String> text = new MutableLiveData<>();
}
