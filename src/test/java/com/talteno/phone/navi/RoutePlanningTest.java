/*
 * Checks route planning and drawing with the map SDK, the walk and bike guidance engines, and a
 * trail view that draws without a map. routeSearch returns whether a search was started, and
 * results reach the listener only after the main looper is idled; the first route line of each
 * result is then drawn through a RouteOverlay subclass that exposes its overlays. Guidance for
 * each mode follows a fixed order: init the engine, plan, start, quit, uninit, idling the looper
 * after each asynchronous step so the Reports callbacks have run. The trail view tests check that
 * it draws one path with its parent and survives being removed and re-added.
 */
package com.talteno.phone.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.model.SportType;

import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.talteno.phone.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wearable.Links;

/** Walk and bike routes planned over the map SDK and drawn on the map, and walk and bike guidance started. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanningTest {
    /**
     * Fixed endpoints; the drawn start and end markers must sit exactly on these.
     */
    private static final LatLng START = new LatLng(39.900, 116.390);
    private static final LatLng END = new LatLng(39.920, 116.410);

    /** The route overlay with the overlays it put on the map in view. */
    static final class DrawnRoute extends RouteOverlay {
        /**
         * The one icon fills all three of RouteOverlay's descriptor parameters; only the kind and
         * position of the drawn overlays are checked.
         */
        DrawnRoute(BaiduMap map, BitmapDescriptor icon) {
            super(map, icon, icon, icon);
        }

        /**
         * Returns the list RouteOverlay keeps of what it added, so the test can inspect it after
         * addOverlays.
         */
        List<Overlay> drawn() {
            return overlays;
        }
    }

    @Test
    public void walkAndBikeRoutesArePlannedAndDrawn() {
        Application app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        // Single-element arrays let the anonymous listener store its results while the captured
        // variables stay effectively final.
        WalkingRouteResult[] walk = new WalkingRouteResult[1];
        BikingRouteResult[] bike = new BikingRouteResult[1];
        RoutePlanSearch search = RoutePlanSearch.newInstance();
        search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
                walk[0] = result;
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
                bike[0] = result;
            }
        });
        PlanNode from = PlanNode.withLocation(START);
        PlanNode to = PlanNode.withLocation(END);

        assertTrue(RoutePlanHelper.routeSearch(search, SportType.WALK, from, to, 0));
        assertTrue(RoutePlanHelper.routeSearch(search, SportType.RIDE, from, to, 1));
        // RUN is not planned here and returns false, as does a null start node.
        assertFalse(RoutePlanHelper.routeSearch(search, SportType.RUN, from, to, 0));
        assertFalse(RoutePlanHelper.routeSearch(search, SportType.WALK, null, to, 0));
        // Search results are delivered on the main looper; idling it runs them before walk[0] and
        // bike[0] are read.
        shadowOf(Looper.getMainLooper()).idle();

        BaiduMap map = new MapView(app).getMap();
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.keep_alive_notification_icon);
        for (RouteLine<?> line : new RouteLine<?>[]{walk[0].getRouteLines().get(0), bike[0].getRouteLines().get(0)}) {
            DrawnRoute route = new DrawnRoute(map, icon);
            route.setRouteLine(line);
            route.addOverlays();

            List<Overlay> drawn = route.drawn();
            // Each route adds three overlays in order: a start marker, an end marker and a
            // polyline.
            assertEquals(3, drawn.size());
            assertEquals(START, ((Marker) drawn.get(0)).getPosition());
            assertEquals(END, ((Marker) drawn.get(1)).getPosition());
            assertTrue(drawn.get(2) instanceof Polyline);
            // Clears this route's overlays before the next pass draws on the same map.
            route.removeOverlays();
        }
    }

    /** What a navigation engine reported: its start, then its route plan. */
    static final class Reports implements NaviEngineInitListener, NaviRoutePlanListener {
        /**
         * Boolean rather than boolean, so null means not yet reported and stays distinct from a
         * reported failure.
         */
        Boolean engineStarted;
        Boolean planned;

        @Override
        public void engineInitSuccess() {
            engineStarted = true;
        }

        @Override
        public void engineInitFail() {
            engineStarted = false;
        }

        @Override
        public void onRoutePlanStart() {
        }

        @Override
        public void onRoutePlanSuccess() {
            planned = true;
        }

        /**
         * Both the bike and walk failure overloads set false, because one Reports instance serves
         * both modes.
         */
        @Override
        public void onRoutePlanFail(BikeRoutePlanError error) {
            planned = false;
        }

        @Override
        public void onRoutePlanFail(WalkRoutePlanError error) {
            planned = false;
        }
    }

    @Test
    public void walkAndBikeGuidanceStartOnAPlannedRoute() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        for (SportType mode : new SportType[]{SportType.WALK, SportType.RIDE}) {
            NavigateHelper navigation = new NavigateHelper(mode);
            Reports reports = new Reports();
            navigation.initEngine(activity, reports);
            // Engine start is reported asynchronously; idling the main looper lets the callback
            // set engineStarted before it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Boolean.TRUE, reports.engineStarted);

            RouteNodeHolder from = new RouteNodeHolder(mode);
            from.setLocation(START);
            RouteNodeHolder to = new RouteNodeHolder(mode);
            to.setLocation(END);
            navigation.routePlan(new NaviLaunchBuilder(mode).startNodeInfo(from).endNodeInfo(to), reports);
            shadowOf(Looper.getMainLooper()).idle();
            // The mode name is the assertion message, so a failure shows which mode broke.
            assertEquals(mode.name(), Boolean.TRUE, reports.planned);

            assertTrue(mode.name(), navigation.startNavi(activity));
            // Guidance is quit and the engine released at the end of each pass, before the next
            // mode initialises its own.
            navigation.quit2();
            navigation.unInitEngine();
        }
    }

    @Test
    public void theTrailViewDrawsItsTrailWhenItsParentDraws() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(new NoneMapTrailView(RuntimeEnvironment.getApplication()));
        // An exact 100 by 100 measure and layout give the child a nonzero size to draw into.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        parent.draw(canvas);
        // The shadow canvas counts drawPath calls; exactly one path is drawn here even though no
        // geo points were set.
        assertEquals(1, shadowOf(canvas).getPathPaintHistoryCount());
    }

    @Test
    public void theTrailViewCanLeaveItsWindowWhileTheMapLoadsAndComeBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        NoneMapTrailView trail = new NoneMapTrailView(activity);
        trail.setGeoPoints(java.util.Arrays.asList(START, END));
        parent.addView(trail);
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        // Runs pending main-looper tasks while the view is attached, before it is removed.
        shadowOf(Looper.getMainLooper()).idle();

        parent.removeView(trail);
        parent.addView(trail);
        // Removing and re-adding must not throw, and it leaves the view attached to the same
        // parent.
        assertEquals(parent, trail.getParent());
    }
}
