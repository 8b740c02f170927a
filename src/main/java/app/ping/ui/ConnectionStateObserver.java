/*
 * Switches the status fragment between two layouts when a Boolean LiveData value changes. True
 * shows the rsrp and rsrq progress views and the strength text and hides the Wi-Fi info block.
 * False does the reverse and loads a drawable into the Wi-Fi icon.
 */
package app.ping.ui;

import android.view.View;

import com.titaniumapp.dordevex.R;

import java.util.Objects;
import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

public final class ConnectionStateObserver implements Observer {
    public final MainStatusFragment fragment;

    public ConnectionStateObserver(MainStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MainStatusFragment mainStatusFragment = this.fragment;
        // A null value would fail when it is unboxed in the if test.
        Boolean isConnected = (Boolean) obj;
        Objects.requireNonNull(mainStatusFragment);
        if (isConnected) {
            mainStatusFragment.wifiInfoContainer.setVisibility(View.GONE);
            mainStatusFragment.rsrpProgress.setVisibility(View.VISIBLE);
            mainStatusFragment.rsrqProgress.setVisibility(View.VISIBLE);
            mainStatusFragment.platStrengthText.setVisibility(View.VISIBLE);
            // Returning here skips the image load, which is needed only when the Wi-Fi block
            // becomes visible.
            return;
        }
        mainStatusFragment.rsrpProgress.setVisibility(View.GONE);
        mainStatusFragment.rsrqProgress.setVisibility(View.GONE);
        mainStatusFragment.platStrengthText.setVisibility(View.GONE);
        mainStatusFragment.wifiInfoContainer.setVisibility(View.VISIBLE);
        // Glide loads the drawable asynchronously, scaled with fitCenter, into wifiInfoIcon.
        BaseRequestOptions request = Glide.with(mainStatusFragment.getActivity()).load(R.drawable.pinger_image);
        Objects.requireNonNull(request);
        ((RequestBuilder) request.fitCenter()).into(mainStatusFragment.wifiInfoIcon);
    }
}
