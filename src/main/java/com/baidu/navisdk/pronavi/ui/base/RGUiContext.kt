package com.baidu.navisdk.pronavi.ui.base

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.context.business.BusinessContext
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.logicframe.LogicContext
import com.baidu.navisdk.logicframe.LogicFrame
import com.baidu.navisdk.logicframe.LogicFunc
import com.baidu.navisdk.logicframe.LogicService
import com.baidu.navisdk.pageframe.store.i.VMStore
import com.baidu.navisdk.pronavi.base.BaseContext
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.base.StyleAdapterWrapper
import com.baidu.navisdk.pronavi.logic.uistate.UiStateManager
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.ui.adapter.element.ElementWrapper
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener
import com.baidu.navisdk.uiframe.UiModule
import com.baidu.nplatform.comapi.map.MapSettings

/**
 * The route-guide page's UI context: the page's activity and orientation, its models by class
 * (from the page's model store) and its view models by class, one of each, made on first request
 * for this context; the map settings, element wrapper, screen config and UI state of the page,
 * and the UI frame attached to it.
 */
open class RGUiContext(
    activity: Activity,
    dataCenter: DataCenter,
    modelStore: VMStore<*>
) : BaseContext(activity, "RGUiContext", dataCenter, modelStore), BusinessContext {

    private val viewModels = HashMap<Class<*>, RGBaseVM>()
    private val mapSettings = MapSettings()
    private var elementWrapper: ElementWrapper? = null
    private val screenConfig = ScreenConfig()
    private val uiStateManager = UiStateManager()
    private var uiFrame: RGUiFrame<*>? = null

    /**
     * The view model of vmClass for this page: made with its no-argument constructor on the first
     * request, given this context, then created.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : RGBaseVM> getViewModel(vmClass: Class<T>): T {
        viewModels[vmClass]?.let { return it as T }
        val vm = vmClass.getDeclaredConstructor().newInstance()
        viewModels[vmClass] = vm
        vm.setVMContext(this)
        vm.onCreate()
        return vm
    }

    fun getContext(): Context = activity

    fun getApplicationContext(): Context = activity.applicationContext

    /** Whether the page runs as the car machine's own navigation (iCar); never in this build. */
    val isICarMode: Boolean
        get() = MultiMapSizeUtil.isICarMode()

    /** The iCar style of the views: the same as iCar mode. */
    fun isICarStyle(): Boolean = isICarMode

    /** The page's tag in the user-operation statistics; none here. */
    val statisticTag: String
        get() = ""

    /** The widths of the buckets' panels. */
    val bucketLayout: BucketLayout by lazy { BucketLayout() }

    class BucketLayout {
        /** The panel key's width: the default width here. */
        fun getPanelWidth(key: String, defaultWidth: Int): Int = defaultWidth
    }

    /** The guidance's service centre (the route-guide manager's), to message the logic services. */
    fun getServiceManager(): com.baidu.navisdk.ui.routeguide.RouteGuideContext.ServiceCenter =
        com.baidu.navisdk.ui.routeguide.RouteGuideManager.getInstance().getContext().getServiceCenter()

    /** The page's screen mode (0: the normal one; no other here). */
    fun getScreenMode(): Int = 0

    /** Whether the page runs in full screen (without the bottom bar); never here. */
    fun isFullScreen(): Boolean = false

    /** The map's view, model and controller that map-bound views follow; the page draws no map here. */
    open val mapView: View? get() = null
    open val mapModel: Any? get() = null
    open val mapController: com.baidu.platform.comapi.map.MapController? get() = null

    /** The page's activity as a Context. */
    fun getActivityContext(): Context = activity

    /** The activity's orientation (Configuration.ORIENTATION_*). */
    open fun getOrientation(): Int {
        return activity.resources.configuration.orientation
    }

    val isLandscape: Boolean
        get() = getOrientation() == Configuration.ORIENTATION_LANDSCAPE

    fun getMapSettings(): MapSettings = mapSettings

    /** The UI adapter's wrapper for this page's activity, made on first use. */
    val uiAdapterWrapper: com.baidu.navisdk.ui.adapter.wrapper.ElementWrapper by lazy {
        com.baidu.navisdk.ui.adapter.wrapper.ElementWrapper(activity)
    }

    fun getElementWrapper(): ElementWrapper = elementWrapper ?: ElementWrapper(activity).also { elementWrapper = it }

    fun getScreenConfig(): ScreenConfig = screenConfig

    /** The screen config the page's SDK views are laid out by. */
    fun getViewConfig(): ScreenConfig = screenConfig

    fun getUiStateManager(): UiStateManager = uiStateManager

    fun attachUiFrame(uiFrame: RGUiFrame<*>) {
        this.uiFrame = uiFrame
    }

    /** The UI frame attached to this context; null before a frame initializes. */
    fun getUiFrame(): RGUiFrame<*>? = uiFrame

    /** The attached UI frame's root view; null before a frame initializes. */
    fun getRootView(): View? = uiFrame?.getRootView()

    /** The page's navigation mode, as the page sets it (1: normal guidance until set). */
    private var naviMode = 1

    fun getNaviMode(): Int = naviMode

    /** The page's display mode, as the page sets it (0 until set; 2 is the 3D display). */
    private var displayMode = 0

    fun isDisplayMode(mode: Int): Boolean = displayMode == mode

    fun setDisplayMode(mode: Int) {
        displayMode = mode
    }

    /** Whether the page shows the landscape guide layout: in landscape. */
    fun isLandGuide(): Boolean = isLandscape

    fun setNaviMode(mode: Int) {
        naviMode = mode
    }

    private val apiCenter = BusinessContext.ApiCenter()

    /** The page's components that answer api calls, by name. */
    override fun getApiCenter(): BusinessContext.ApiCenter = apiCenter

    /**
     * Runs an api of the page's components given as "<component func name>/<api id>" (e.g. "RGNewQuitNaviComponent/7006");
     * null when no such component answers.
     */
    fun execApi(apiUri: String): Result? {
        val name = apiUri.substringBefore('/')
        val apiId = apiUri.substringAfter('/', "").toIntOrNull() ?: return null
        val component = apiCenter.getComponent(name) as? UiModule<*> ?: return null
        return component.execute(Api.obtain().find(apiId))
    }

    /** Whether the component's api apiId answers true (e.g. "RGNormalLaneLineComponent", 10007: its lane line shows). */
    fun isComponentAvailable(name: String, apiId: Int): Boolean = execApi("$name/$apiId")?.getData() == true

    /** The layout config the guide panel's subviews are built with: the page's screen config. */
    fun getGuideConfig(): ScreenConfig = screenConfig

    /** The guidance state machine enters the state the event names. */
    fun runState(event: String) {
        RouteGuideFSM.getInstance().setTopState(event)
    }

    /** Whether the guidance state machine's top state is stateName (e.g. "BrowseMap"). */
    fun isIn(stateName: String): Boolean = RouteGuideFSM.getInstance().isTopState(stateName)

    /** Whether the guidance state machine's top state is one of states. */
    fun isAppState(vararg states: String): Boolean = states.any { isIn(it) }

    /** Whether the page runs in a special (reduced) display mode; never in this build. */
    fun isSpecialMode(): Boolean = false

    /** The page's flags, as the page sets them: mock (simulated) guidance, AR guidance, route preview, in navigation. */
    private var mockNavi = false
    private var arNavi = false
    private var inPreview = false
    private var inNavigation = true

    fun isMockNavi(): Boolean = mockNavi

    fun setMockNavi(mock: Boolean) {
        mockNavi = mock
    }

    fun isARNavi(): Boolean = arNavi

    fun setARNavi(ar: Boolean) {
        arNavi = ar
    }

    fun isInPreview(): Boolean = inPreview

    fun setInPreview(preview: Boolean) {
        inPreview = preview
    }

    fun isInNavigation(): Boolean = inNavigation

    fun setInNavigation(navigation: Boolean) {
        inNavigation = navigation
    }

    /** The page's navigation parameters, as the page sets them (a normal, not light, guidance until then). */
    private val naviParams = NaviParams()

    fun getNaviParams(): NaviParams = naviParams

    /** Whether the guidance is a non-standard one (e.g. a host's own mode); no page of this build is. */
    fun isNonStandardNav(): Boolean = false

    /** Whether the page hides its map buttons; no page of this build does. */
    fun isMapButtonHidden(): Boolean = false

    /** Whether the page hides its buttons; no page of this build does. */
    fun isButtonHidden(): Boolean = false

    /** Whether the page hides its button collection; no page of this build does. */
    fun isCollectHidden(): Boolean = false

    /** Whether the page's button collection is collapsed; it is not. */
    fun isCollectCollapsed(): Boolean = false

    /** Whether the page hides its fixed buttons and its setting button; no page of this build does. */
    fun isFixedButtonHidden(): Boolean = false

    fun isSettingButtonHidden(): Boolean = false

    /** Whether the page's host takes the buttons' clicks itself; no host here does. */
    fun shouldIntercept(): Boolean = false

    /** Whether the voice assistant was roused (woken) on the page; never here. */
    val isRoused: Boolean
        get() = false

    /** The route-share panel while it shows; none shows here. */
    val routeSharePanel: android.widget.PopupWindow?
        get() = null

    /** The page's lifecycle owner: its activity. */
    fun getLifecycleOwner(): androidx.lifecycle.LifecycleOwner? = activity as? androidx.lifecycle.LifecycleOwner

    /** What the open SDK's host is told of the page (leaving the dynamic layer); none until the host sets one. */
    interface OpenSdkInterface {
        fun onExitDynamicLayer()
    }

    private var openSdkInterface: OpenSdkInterface? = null

    fun getOpenSdkInterface(): OpenSdkInterface? = openSdkInterface

    fun setOpenSdkInterface(openSdkInterface: OpenSdkInterface?) {
        this.openSdkInterface = openSdkInterface
    }

    private val buttonManager = ButtonManager()

    fun getButtonManager(): ButtonManager = buttonManager

    /** The page's buttons: each button collection shows its buttons from its view model's live data. */
    class ButtonManager {
        /** Nothing kept here to refresh: the collections follow their live data. */
        fun refreshButtons() {
        }
    }

    /** The page's logic frame, once the page has built it; its services are found by name. */
    var logicFrame: LogicFrame<*>? = null

    /** The logic frame's func registered under name (its func name); null without one. */
    @Suppress("UNCHECKED_CAST")
    fun getFunc(name: String): LogicFunc<*>? =
        (logicFrame as LogicFrame<LogicContext>?)?.getFunc<LogicFunc<LogicContext>>(name)

    /** The listener the page's sub views report to, as the page sets it; null until then. */
    private var viewCallback: OnRGSubViewListener? = null

    fun getViewCallback(): OnRGSubViewListener? = viewCallback

    private var naviListener: NaviListener? = null

    /** The host's listener of the page's buttons; none unless set. */
    fun getNaviListener(): NaviListener? = naviListener

    fun setNaviListener(listener: NaviListener?) {
        naviListener = listener
    }

    interface NaviListener {
        fun onQuitBtnClick()
    }

    private val actionHandler = ActionHandler()

    /** The page's guidance actions: resume the guidance, refresh the route, and the page's actions by id. */
    fun getActionHandler(): ActionHandler = actionHandler

    open class ActionHandler {
        /** Resumes the paused guidance. */
        open fun resume() {
            com.baidu.navisdk.comapi.routeguide.BNRouteGuider.getInstance().resumeRouteGuide()
        }

        /** Refreshes the guidance views. */
        open fun refresh() {
            com.baidu.navisdk.ui.routeguide.control.RouteGuideControl.getInstance().refresh()
        }

        /** A page action by id (3: continue the guidance, as resume); the others do nothing here. */
        open fun handle(what: Int, arg1: Int, arg2: Int, obj: Any?) {
            if (what == 3) {
                resume()
            }
        }
    }

    fun setViewCallback(callback: OnRGSubViewListener?) {
        viewCallback = callback
    }

    /** The logic frame's service registered under name (its func name); null without one. */
    @Suppress("UNCHECKED_CAST")
    fun getService(name: String): LogicService<*>? =
        (logicFrame as LogicFrame<LogicContext>?)?.getService<LogicService<LogicContext>>(name)

    /** The guide panel's width: the activity's display width. */
    fun getPanelWidth(): Int = activity.resources.displayMetrics.widthPixels

    /** Where the page's components read their dimensions: the activity's resources. */
    fun getDimensionProvider(): Resources = activity.resources

    /** The components' sizes by key and dimension id: the id's pixel size. */
    val dimens: Dimens by lazy { Dimens(activity.resources) }

    private val pageStyleAdapter: StyleAdapterWrapper by lazy {
        StyleAdapterWrapper.create(this, getOrientation(), false, false, null, null)
    }

    /** The page's style adapter (layouts, sizes, colours by widget key), made on first use. */
    open fun getUiAdapter(): StyleAdapterWrapper = pageStyleAdapter

    class Dimens(private val res: Resources) {
        fun getSize(key: String, id: Int): Int = res.getDimensionPixelSize(id)
    }

    /** Whether the page's notification container shows, as its notification subviews set it. */
    private var notificationVisible = false

    fun isNotificationVisible(): Boolean = notificationVisible

    fun setNotificationVisible(visible: Boolean) {
        notificationVisible = visible
    }

    private var destroyed = false

    /** Whether release() has run. */
    fun isDestroyed(): Boolean = destroyed

    /** Lets go of the view models made for this context (each gets onDestroy) and of the frame. */
    open fun release() {
        destroyed = true
        val vms = ArrayList(viewModels.values)
        viewModels.clear()
        vms.forEach { it.onDestroy() }
        uiFrame = null
    }

    /** The page's navigation parameters: whether it is a light navigation (no until set). */
    class NaviParams {
        private var lightNavi = false

        fun isLightNavi(): Boolean = lightNavi

        fun setLightNavi(light: Boolean) {
            lightNavi = light
        }
    }

    /**
     * The screen the page is laid out for: the orientation and the display size in pixels, as of
     * the last init.
     */
    class ScreenConfig {
        var orientation: Int = Configuration.ORIENTATION_UNDEFINED
            private set
        var widthPixels: Int = 0
            private set
        var heightPixels: Int = 0
            private set

        fun init(context: Context, orientation: Int) {
            this.orientation = orientation
            val metrics = context.resources.displayMetrics
            widthPixels = metrics.widthPixels
            heightPixels = metrics.heightPixels
        }
    }
}
