/*
 * Shows CommonDialog in a Robolectric activity, finds the shown dialog through ShadowDialog and
 * presses its buttons by view id. The tests check that texts set before show() appear, that
 * pressing a button closes the dialog before its listener runs, and that the same dialog can be
 * shown again after closing.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void theDialogShowsItsTextsAndReportsThePressedButtonAfterClosing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> pressed = new ArrayList<>();
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitleText("存储权限");
        dialog.setContentText("需要此权限才能继续");
        dialog.setPositiveText("去授权");
        dialog.setNegativeText("取消");
        // Records whether the dialog is still showing when the listener runs; "positive:false"
        // below means it was already dismissed by then.
        dialog.setPositiveListener(v -> pressed.add("positive:" + ShadowDialog.getLatestDialog().isShowing()));
        dialog.setNegativeListener(v -> pressed.add("negative"));

        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("存储权限", ((TextView) shown.findViewById(res.R.id.v_title)).getText().toString());
        assertEquals("需要此权限才能继续", ((TextView) shown.findViewById(res.R.id.v_content)).getText().toString());
        View positive = shown.findViewById(res.R.id.v_positive);
        assertEquals("去授权", ((TextView) positive).getText().toString());

        positive.performClick();

        assertFalse(shown.isShowing());
        assertEquals(List.of("positive:false"), pressed);
    }

    @Test
    public void theOtherButtonReportsItselfAndAButtonWithoutListenerOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> pressed = new ArrayList<>();
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setNegativeListener(v -> pressed.add("negative"));

        dialog.show();
        ShadowDialog.getLatestDialog().findViewById(res.R.id.v_negative).performClick();
        assertEquals(List.of("negative"), pressed);

        // The same dialog object is shown a second time, and the latest shown dialog is looked up
        // again before clicking.
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.findViewById(res.R.id.v_positive).performClick();
        assertFalse(shown.isShowing());
        // The list is unchanged, so the positive press called no listener and the negative one did
        // not run again.
        assertEquals(List.of("negative"), pressed);
    }
}
