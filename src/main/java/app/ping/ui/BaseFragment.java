/*
 * Base for screens that share the activity's toolbar. onViewCreated finds the toolbar and its
 * title view in the activity, clears the menu items left by the previous screen, then calls the
 * subclass's updateTitle(), which can use titleView because it was set just before.
 */
package app.ping.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.titaniumapp.dordevex.R;

public abstract class BaseFragment extends Fragment {
   public Toolbar toolbar;
   public TextView titleView;

   public abstract void updateTitle();

   @Override
   public void onDestroyView() {
       mCalled = true;
       this.toolbar = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      this.toolbar = getActivity().findViewById(R.id.toolbar);
      this.titleView = getActivity().findViewById(R.id.toolbar_title);
      this.toolbar.getMenu().clear();
       updateTitle();
   }
}
