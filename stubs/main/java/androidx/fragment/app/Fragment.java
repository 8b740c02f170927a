// Stands in for AndroidX Fragment; it is also its own child fragment manager.
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends FragmentManager {
    public boolean mCalled;
    public LayoutInflater mLayoutInflater;

    public Fragment() { super(null); }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return null; }
    public void onViewCreated(View view, Bundle state) {}
    public void onActivityCreated(Bundle state) { mCalled = true; }
    public void onResume() { mCalled = true; }
    public void onDestroyView() { mCalled = true; }

    public FragmentActivity getActivity() { return mHost; }
    public FragmentManager getChildFragmentManager() { return this; }
    public String getString(int id) { return mHost.getString(id); }
    public Resources getResources() { return mHost.getResources(); }
    public void startActivity(Intent intent) { mHost.startActivity(intent); }
    // The view's lifetime is the observers' lifetime; before the view exists, the fragment itself.
    public Object getViewLifecycleOwner() { return mView != null ? mView : this; }
    public LayoutInflater onGetLayoutInflater(Bundle state) { return mLayoutInflater = LayoutInflater.from(mHost); }
}
