// Stands in for AndroidX Fragment (obfuscated names); it is also its own child fragment manager (c.n.b.r).
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends c.n.b.r {
    public boolean E;
    public LayoutInflater N;

    public Fragment() { super(null); }

    public View R(LayoutInflater inflater, ViewGroup container, Bundle state) { return null; }
    public void h0(View view, Bundle state) {}
    public void I(Bundle state) { E = true; }
    public void d0() { E = true; }
    public void S() { E = true; }

    public c.n.b.e_2 j() { return mHost; }
    public c.n.b.r l() { return this; }
    public String A(int id) { return mHost.getString(id); }
    public Resources v() { return mHost.getResources(); }
    public void E0(Intent intent) { mHost.startActivity(intent); }
    // The view's lifetime is the observers' lifetime; before the view exists, the fragment itself.
    public Object C() { return mView != null ? mView : this; }
    public LayoutInflater l0(Bundle state) { return N = LayoutInflater.from(mHost); }
}
