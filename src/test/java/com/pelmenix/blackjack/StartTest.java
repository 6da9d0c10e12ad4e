/*
 * Starts the app and checks that it opens in the logo mode, then reaches the main menu through the
 * splash within 20 s, with the menu view in its plain menu mode.
 */
package com.pelmenix.blackjack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmenix.blackjack.device.Device;
import com.pelmenix.blackjack.device.ShadowBitmapSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class, qualifiers = Device.QUALIFIERS)
public class StartTest {
  @Test
  public void logoAndSplashLeadToTheMainMenu() {
    Device device = new Device();
    device.start();
    assertEquals(MainView.NEXTWAVE_LOGO, MainView.GAME_MODE);
    assertTrue(device.waitFor(() -> MainView.GAME_MODE == MainView.GAME_MENU, 20000));
    assertEquals(MenuView.MODE_MENU, device.activity.mainView.menuView.mode);
    device.stop(); // its MainThread would go on ticking (shared statics) through later tests
  }
}
