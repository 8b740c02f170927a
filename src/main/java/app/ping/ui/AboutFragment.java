/*
 * Shows the About screen. onCreateView inflates and binds the views, then onActivityCreated sets
 * the rate row's visibility from a stored flag and wires four click handlers. Three handlers open
 * a policy page, the terms page or this app's store page through ACTION_VIEW intents. The fourth
 * clears the flag and opens a companion app, or that app's store page when it is not installed.
 * The flag is kept in a private preferences file, so the rate row shows the next time the screen
 * is built after the image was clicked.
 */
package app.ping.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.titaniumapp.dordevex.R;
import android.content.Context;

public class AboutFragment
        extends BaseFragment {
    public Button privacyButton;
    public Button termsButton;
    public Button rateButton;
    public ImageView chargeImage;
    public LinearLayout rateContainer;
    /**
     * The private preferences file named by pref_rate; it is set in onActivityCreated and read
     * later by the image's click handler.
     */
    public SharedPreferences prefs;


    @Override
    public void updateTitle() {
        this.titleView.setText(getString(R.string.menu_about));

    }

    /**
     * These views are bound in onCreateView(), so that has to run before this.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // Setting mCalled takes the place of calling the superclass method; the Fragment framework
        // checks this flag after the callback and throws if it is false.
        mCalled = true;
        this.prefs = getActivity().getSharedPreferences(getString(R.string.pref_rate), Context.MODE_PRIVATE);
        // The flag defaults to true when it was never written, so the rate row starts hidden and
        // shows only after the image has been clicked once.
        if (this.prefs.getBoolean(getString(R.string.pref_rate_is_first), true)) {
            this.rateContainer.setVisibility(View.GONE);
        } else {
            this.rateContainer.setVisibility(View.VISIBLE);
        }


        privacyButton.setOnClickListener(
                new View.OnClickListener() { public void onClick(View view) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // FLAG_ACTIVITY_NEW_TASK lets the browser or store open as its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(getString(R.string.privacy_policy_url)));
                    startActivity(intent);
                }
                });

        termsButton.setOnClickListener(
                new View.OnClickListener() { public void onClick(View view) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(getString(R.string.term_of_use_url)));
                    startActivity(intent);
                }
                });

        rateButton.setOnClickListener(
                new View.OnClickListener() { public void onClick(View view) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The market: scheme opens this app's own listing, built from its package
                    // name.
                    intent.setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
                    startActivity(intent);
                }
                });

        this.chargeImage.setOnClickListener(
                new View.OnClickListener() { public void onClick(View view) {
                    // apply() saves in the background; the rate row only changes when
                    // onActivityCreated runs again.
                    prefs.edit().putBoolean(getString(R.string.pref_rate_is_first), false).apply();
                    // Open the companion app if installed, otherwise its store page
                    boolean installed = false;
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which leaves installed false and sends the user to the store page.
                    try {
                        getActivity().getPackageManager().getPackageInfo("com.example.chargemeter", PackageManager.GET_ACTIVITIES);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {}
                    if (installed) {
                        // getLaunchIntentForPackage returns the intent for the package's main
                        // launcher activity.
                        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.example.chargemeter");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=" + "com.example.chargemeter"));
                        startActivity(intent);
                    }
                    }
                });

    }

    /**
     * Only inflates and binds the views. Listeners and visibility are set later, in onActivityCreated().
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_about_layout, container, false);


        this.privacyButton = (Button) layout.findViewById(R.id.privacy_btn);
        this.termsButton = (Button) layout.findViewById(R.id.term_btn);
        this.rateButton = (Button) layout.findViewById(R.id.rate_btn);
        this.chargeImage = (ImageView) layout.findViewById(R.id.charge_iv);
        this.rateContainer = (LinearLayout) layout.findViewById(R.id.ll_rate_container);

        return layout;
    }
}
