/*
 * Checks the generated R ids against the resources Robolectric loads: every id must map back to
 * its own type and entry name, drawables and raw files must open, and a few settings must be found
 * by name with their expected values.
 */
package com.selnera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdPointsAtItsOwnResource() throws Exception {
    List<String> ids = new ArrayList<>();
    // Walks each nested class of R and reads every static int field by reflection, recording it as
    // type/name=id; null serves as the receiver because the fields are static.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        ids.add(type.getSimpleName() + "/" + field.getName() + "=" + id);
        assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names may contain dots while field names use underscores, so dots are mapped
        // before comparing; an entry a.b is expected as field a_b.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        if (type == R.drawable.class || type == R.mipmap.class) {
          assertNotNull(field.getName(), res.getDrawable(id, null));
        } else if (type == R.raw.class) {
          // Opening and closing the stream is enough, since a missing raw file makes
          // openRawResource throw.
          res.openRawResource(id).close();
        }
      }
    }
    // The build takes its ids from R.java: this hash of R.java's ids, as first written, catches a changed number.
    Collections.sort(ids);
    assertEquals(1692699422, ids.hashCode());
  }

  @Test
  public void settingsAreFoundByName() {
    assertEquals(R.integer.react_native_dev_server_port, find("react_native_dev_server_port", "integer"));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertSetting(R.string.react_native_dev_server_ip, "react_native_dev_server_ip", "localhost");
    assertSetting(R.string.expo_splash_screen_resize_mode, "expo_splash_screen_resize_mode", "contain");
    assertSetting(R.string.expo_system_ui_user_interface_style, "expo_system_ui_user_interface_style", "automatic");
    // getIdentifier returns 0 when no resource of that name and type exists.
    assertEquals(0, find("no_such_setting", "string"));
  }

  private void assertSetting(int id, String name, String value) {
    assertEquals(name, id, find(name, "string"));
    assertEquals(name, value, res.getString(id));
  }

  private int find(String name, String type) {
    return res.getIdentifier(name, type, "com.selnera.app");
  }
}
