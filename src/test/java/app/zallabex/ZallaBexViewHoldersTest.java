/*
 * Binds each kind of ZallaBexViewHolder to a BleZallaBexData and clicks its cell to check which
 * screen it opens. Each test builds the cell by hand as a FrameLayout holding only the child views
 * the holder looks up by id. The started Intent is then read from the Robolectric activity shadow.
 * A click acts on the data last bound, so rebinding the same holder changes what the next click
 * opens.
 */
package app.zallabex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteno.base.utils.LawkLogger;
import com.obraria.phone.flutter.FlutterPageActivity;
import com.talteno.phone.R;
import com.talteno.phone.ui.blesports.BleSportsRecordListActivity;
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
        // The holder is built over the hand-made cell, which holds only the iv_banner image view.
        ZallaBexViewHolder holder = new BannerViewHolder(cell);

        // Bound to data made with the no-argument constructor, the banner shows
        // sports_banner_default, checked through the resource id the drawable was created from.
        holder.bind(new BleZallaBexData());
        assertEquals(R.drawable.sports_banner_default, shadowOf(banner.getDrawable()).getCreatedFromResId());

        // the action resource is not a web address, so it is opened as a view intent
        cell.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The intent's data is the sports_banner_action string itself.
        assertEquals(activity.getString(R.string.sports_banner_action), opened.getDataString());
    }

    @Test
    public void theRecordRowShowsItsRecordAndOpensItsResultAndTheRecordList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout cell = new FrameLayout(activity);
        // Each id gets a plain TextView, including view_more, which is clicked on its own further
        // down.
        int[] ids = {R.id.tv_title, R.id.tv_date, R.id.tv_distance, R.id.tv_calories, R.id.view_more};
        for (int id : ids) {
            TextView view = new TextView(activity);
            view.setId(id);
            cell.addView(view);
        }
        ZallaBexViewHolder holder = new RecordViewHolder(cell);
        // The bound row formats this record's 12345 as 12.35 km and 250.4 as 250 kcal, as the
        // asserts below check.
        BleZallaBexData.Record record = new BleZallaBexData.Record("7", "RIDE", 0L, 12345f, 250.4f, true);

        // The row is bound with type 1 and the record, with null for the last two arguments.
        holder.bind(new BleZallaBexData(1, record, null, null));
        assertEquals("最近一次骑行", ((TextView) cell.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("12.35 km", ((TextView) cell.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("250 kcal", ((TextView) cell.findViewById(R.id.tv_calories)).getText().toString());

        cell.performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        // The result screen is matched by its class name as a string; the record's id and mode
        // arrive as the sport_id and sport_mode extras, with is_local set to 1.
        assertEquals("com.talteno.phone.ui.blesports.BleSportsResultActivity", result.getComponent().getClassName());
        assertEquals("7", result.getStringExtra("sport_id"));
        assertEquals("RIDE", result.getStringExtra("sport_mode"));
        assertEquals(1, result.getIntExtra("is_local", 0));

        // a record without a sport type opens its result too, with an empty mode
        holder.bind(new BleZallaBexData(1, new BleZallaBexData.Record("8", null, 0L, 100f, 1f, true), null, null));
        cell.performClick();
        Intent untyped = shadowOf(activity).getNextStartedActivity();
        assertEquals("8", untyped.getStringExtra("sport_id"));
        assertEquals("", untyped.getStringExtra("sport_mode"));

        // a type 1 row's "more" opens the local record list without a login
        cell.findViewById(R.id.view_more).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(BleSportsRecordListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("is_local", 0));
    }

    @Test
    public void theTextLinkShowsItsMessageAndOpensItsFlutterPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout cell = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setId(R.id.tv_title);
        cell.addView(title);
        ZallaBexViewHolder holder = new TextLinkViewHolder(cell);

        // Type 2 data carries an empty record, the message shown in tv_title and an Action holding
        // a route path.
        holder.bind(new BleZallaBexData(2, new BleZallaBexData.Record(), "New route book",
                new BleZallaBexData.Action("/roadbook/list")));
        assertEquals("New route book", title.getText().toString());

        cell.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlutterPageActivity.class.getName(), opened.getComponent().getClassName());
        // The click opens FlutterPageActivity with the action's path in the _uri extra, unchanged.
        assertEquals("/roadbook/list", opened.getStringExtra("_uri"));
    }
}
