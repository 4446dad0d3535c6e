package app.zallabex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talteno.base.utils.LawkLogger;
import com.talteno.phone.R;
import com.talteno.phone.ui.blesports.data.BleZallaBexData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZallaBexViewHoldersTest {

    @Test
    public void theBannerBindsTheDefaultPictureAndOpensItsAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LawkLogger.INSTANCE.initLogger(activity, "1", "1.0");
        FrameLayout cell = new FrameLayout(activity);
        ImageView banner = new ImageView(activity);
        banner.setId(R.id.iv_banner);
        cell.addView(banner);
        ZallaBexViewHolder holder = new BannerViewHolder(cell);

        holder.bind(new BleZallaBexData());
        assertEquals(R.drawable.sports_banner_default, shadowOf(banner.getDrawable()).getCreatedFromResId());

        // the action resource is not a web address, so it is opened as a view intent
        cell.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(activity.getString(R.string.sports_banner_action), opened.getDataString());
    }
}
