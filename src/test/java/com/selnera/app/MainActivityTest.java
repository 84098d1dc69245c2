/*
 * Checks under Robolectric that the package's launch intent resolves to MainActivity, then starts
 * that activity and verifies it is resumed, titled with app_name, and themed with the app's
 * primary color.
 */
package com.selnera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launcherOpensWithTheAppTheme() {
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    // setup() drives create, start and resume in order, which is why isResumed can be asserted
    // right after.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertTrue(activity.isResumed());
    assertEquals(app.getString(R.string.app_name), activity.getTitle().toString());
    TypedValue primary = new TypedValue();
    // Passing true follows references, so data ends up holding the final color value rather than a
    // resource id.
    assertTrue(activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true));
    assertEquals(app.getColor(R.color.colorPrimary), primary.data);
  }
}
