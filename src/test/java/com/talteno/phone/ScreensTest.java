package com.talteno.phone;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talteno.phone.ui.blesports.BleZallaBexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Screens opened as the app opens them, their Hilt bases injected through the application's
 * component (a screen the component does not join fails its cast to its injector).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void sportsHomeOpensAndItsBackButtonCloses() {
        ActivityController<BleZallaBexActivity> c = Robolectric.buildActivity(BleZallaBexActivity.class).setup();
        View back = c.get().findViewById(c.get().getResources().getIdentifier("play_button", "id", c.get().getPackageName()));

        back.performClick();

        assertTrue(c.get().isFinishing());
    }
}
