/*
 * Runs under a plain Application rather than the app's own, so reading the app name through R
 * checks only that the linked resources resolve.
 */
package com.tm.someone;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources linked by aapt reach the app through R. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

  @Test
  public void readsAppNameThroughR() {
    assertEquals("Someone", RuntimeEnvironment.getApplication().getString(R.string.app_name));
  }
}
