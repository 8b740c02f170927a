/*
 * Opens each menu entry in turn and draws the whole decor view into a bitmap the size of the
 * laid-out window, so each shot holds the toolbar and the screen together. The entry and name
 * arrays are parallel, and their order fixes the numbered file names. The qualifiers fix a 411×731
 * dp xhdpi screen, so every run draws shots of the same size.
 */
package com.titaniumapp.dordevex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start (mvn -Pstart test): runs the app, opens each screen through its menu, writes target/screens/*.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = AppStart.start();
        File dir = new File("target/screens");
        // Creates the folder and any missing parents; a folder that already exists is left as it
        // is.
        dir.mkdirs();
        int[] entries = {R.id.nav_status, R.id.nav_speed_test, R.id.nav_switcher, R.id.nav_settings, R.id.nav_about};
        String[] names = {"1-status", "2-speed-test", "3-switcher", "4-settings", "5-about"};
        for (int i = 0; i < entries.length; i++) {
            AppStart.open(activity, entries[i]);
            View root = activity.getWindow().getDecorView();
            // At xhdpi, 411 dp comes to about 822 pixels across.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, names[i] + ".png"))) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
