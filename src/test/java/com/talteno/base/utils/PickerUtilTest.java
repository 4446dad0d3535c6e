/*
 * Checks the wheel pickers on a live activity: the unit picker and the list picker pass the chosen
 * position and item to a callback, and the stored unit decides whether metric is in use. Each
 * picker is taken from the latest shown dialog and confirmed by clicking its OK view. `onPicked`
 * adds the position and then the item to `picked`, so a single pick yields a two-entry list.
 */
package com.talteno.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.talteno.base.AppEnv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PickerUtilTest {
    /**
     * Holds flattened pairs, position then item; it is cleared before each new pick.
     */
    private final List<Object> picked = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        AppEnv.getInstance().init(RuntimeEnvironment.getApplication());
        LawkLogger.INSTANCE.initLogger(RuntimeEnvironment.getApplication(), "1", "1.0");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void theUnitAndListPickersReturnTheChosenValue() {
        PickerUtil.INSTANCE.showUnitPicker(activity, PickerUtil.UnitSystem.BRITISH.getId(), this::onPicked);
        OptionPicker units = (OptionPicker) ShadowDialog.getLatestDialog();
        assertTrue(units.isShowing());
        units.getOkView().performClick();
        // BRITISH is expected at position 1, with its item naming that unit.
        assertEquals(1, picked.get(0));
        assertEquals(PickerUtil.UnitSystem.BRITISH.getId(), ((PickerUtil.UnitItem) picked.get(1)).getId());
        assertEquals("美制", ((PickerUtil.UnitItem) picked.get(1)).getName());

        picked.clear();
        PickerUtil.INSTANCE.showListPicker(activity, Arrays.asList("a", "b", "c"), "title", 2, this::onPicked);
        OptionPicker list = (OptionPicker) ShadowDialog.getLatestDialog();
        // Confirmed without turning the wheel, so the initial index 2 is picked, giving (2, "c").
        assertEquals(Arrays.asList(2, "c"), pick(list));

        // the wheel turned to the first value
        picked.clear();
        PickerUtil.INSTANCE.showListPicker(activity, Arrays.asList("a", "b", "c"), "title", 2, this::onPicked);
        list = (OptionPicker) ShadowDialog.getLatestDialog();
        // Setting the wheel to position 0 before confirming must change both the position and the
        // item returned.
        list.getWheelView().setDefaultPosition(0);
        assertEquals(Arrays.asList(0, "a"), pick(list));
    }

    @Test
    public void anUnknownUnitOpensOnMetricAndTheStoredUnitDecidesMetric() {
        // "feet" matches no unit id, so the test expects the picker to open on position 0.
        PickerUtil.INSTANCE.showUnitPicker(activity, "feet", this::onPicked);
        ((OptionPicker) ShadowDialog.getLatestDialog()).getOkView().performClick();
        assertEquals(0, picked.get(0));

        // China builds default to metric; a stored unit wins
        assertTrue(UnitPreference.isMetric());
        // Storing a unit id under "measurement_unit" overrides the default, in both directions.
        UnitPreference.putString("measurement_unit", PickerUtil.UnitSystem.BRITISH.getId());
        assertFalse(UnitPreference.isMetric());
        UnitPreference.putString("measurement_unit", PickerUtil.UnitSystem.METRIC.getId());
        assertTrue(UnitPreference.isMetric());
    }

    private List<Object> pick(OptionPicker picker) {
        // Clicking OK makes the picker call the callback before this returns, so `picked` already
        // holds the pair.
        picker.getOkView().performClick();
        return picked;
    }

    private void onPicked(int position, Object item) {
        picked.add(position);
        picked.add(item);
    }
}
