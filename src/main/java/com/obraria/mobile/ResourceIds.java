/*
 * Gathers integer resource ids into nested holder classes by kind, so code can reach views,
 * strings, layouts, styles, drawables and raw resources through one class. ViewIds copies its
 * values from the generated R.id fields when the class is initialized. Every other nested class
 * stores literal integers that are not read from R. Each class, the outer one included, has only a
 * private constructor and static fields, so none is meant to be instantiated.
 */
package com.obraria.mobile;

public final class ResourceIds {

  /**
   * Private so that ResourceIds cannot be instantiated; it only groups the nested classes under
   * one name.
   */
  private ResourceIds() {
  }

  /**
   * Holds one drawable id as a literal; it is not tied to any R.drawable field, so it keeps this
   * value whatever the resource table assigns.
   */
  public static final class DrawableIds {

    /**
     * A static final int with a literal value is a compile-time constant, so the compiler copies
     * the number into each class that uses it.
     */
    public static final int drawableId = 2131232033;

    private DrawableIds() {
    }
  }

  /**
   * Same pattern as DrawableIds, for one raw resource id held as a literal.
   */
  public static final class RawIds {

    public static final int rawId = 2131755008;

    private RawIds() {
    }
  }

  /**
   * Each field is assigned from the matching R.id field of the com.obraria.ainex resource class,
   * so these values follow the generated ids. The field names are camelCase forms of the
   * underscored resource names.
   */
  public static final class ViewIds {

    public static final int actionStopNavigation = com.obraria.ainex.R.id.action_stop_navigation;

    public static final int btnNavi = com.obraria.ainex.R.id.btn_navi;

    public static final int btnNaviAr = com.obraria.ainex.R.id.btn_navi_ar;

    public static final int btnNaviBooklet = com.obraria.ainex.R.id.btn_navi_booklet;

    public static final int btnNaviMapOverlay = com.obraria.ainex.R.id.btn_navi_map_overlay;

    public static final int btnNaviRefresh = com.obraria.ainex.R.id.btn_navi_refresh;

    public static final int container = com.obraria.ainex.R.id.container;

    public static final int contentView = com.obraria.ainex.R.id.content_view;

    public static final int filterTypeGroup = com.obraria.ainex.R.id.filter_type_group;

    public static final int fragmentContainer = com.obraria.ainex.R.id.fragment_container;

    /**
     * R.id.fragment_container_view is the id that ActivityBleCityWalkResultBindingImpl maps to
     * binding slot 3 and exposes as fragmentContainer.
     */
    public static final int fragmentContainerView = com.obraria.ainex.R.id.fragment_container_view;

    public static final int guideX = com.obraria.ainex.R.id.guideX;

    public static final int guideCommandLayout = com.obraria.ainex.R.id.guide_command_layout;

    public static final int guideCommandView = com.obraria.ainex.R.id.guide_command_view;

    public static final int guideDistanceAheadLabel = com.obraria.ainex.R.id.guide_distance_ahead_label;

    public static final int guideDistanceAheadPane = com.obraria.ainex.R.id.guide_distance_ahead_pane;

    public static final int header = com.obraria.ainex.R.id.header;

    public static final int itemTypeIcon = com.obraria.ainex.R.id.item_type_icon;

    public static final int ivArrow = com.obraria.ainex.R.id.iv_arrow;

    public static final int ivGuideDiagram = com.obraria.ainex.R.id.iv_guide_diagram;

    public static final int ivIcon = com.obraria.ainex.R.id.iv_icon;

    public static final int layerMarker = com.obraria.ainex.R.id.layer_marker;

    public static final int layoutFilterItems = com.obraria.ainex.R.id.layout_filter_items;

    public static final int layoutMapConfig = com.obraria.ainex.R.id.layout_map_config;

    public static final int layoutSearchHeader = com.obraria.ainex.R.id.layout_search_header;

    /**
     * R.id.layout_title_bar is the id that ActivityBleCityWalkResultBindingImpl maps to slot 1 and
     * binds as a ControlBarBinding.
     */
    public static final int layoutTitleBar = com.obraria.ainex.R.id.layout_title_bar;

    public static final int mapFilterItemsHeader = com.obraria.ainex.R.id.map_filter_items_header;

    public static final int mapLabelIcons = com.obraria.ainex.R.id.map_label_icons;

    public static final int naviRouteFrom = com.obraria.ainex.R.id.navi_route_from;

    public static final int naviRouteTo = com.obraria.ainex.R.id.navi_route_to;

    public static final int naviRouteVia = com.obraria.ainex.R.id.navi_route_via;

    public static final int remainDistance = com.obraria.ainex.R.id.remain_distance;

    public static final int remainTime = com.obraria.ainex.R.id.remain_time;

    public static final int remainTimeUnit = com.obraria.ainex.R.id.remain_time_unit;

    /**
     * R.id.scroll is the id that ActivityBleCityWalkResultBindingImpl maps to slot 2 and exposes
     * as its scrollView field.
     */
    public static final int scroll = com.obraria.ainex.R.id.scroll;

    public static final int searchAddressGroup = com.obraria.ainex.R.id.search_address_group;

    public static final int searchAddressIcon = com.obraria.ainex.R.id.search_address_icon;

    public static final int searchBoundIcon = com.obraria.ainex.R.id.search_bound_icon;

    public static final int searchKeyIcon = com.obraria.ainex.R.id.search_key_icon;

    public static final int stepIcon = com.obraria.ainex.R.id.step_icon;

    public static final int thirdPartyNaviButtons = com.obraria.ainex.R.id.third_party_navi_buttons;

    public static final int time = com.obraria.ainex.R.id.time;

    public static final int titleBarContent = com.obraria.ainex.R.id.title_bar_content;

    public static final int tvContent = com.obraria.ainex.R.id.tv_content;

    public static final int tvDistanceLabel = com.obraria.ainex.R.id.tv_distance_label;

    public static final int tvDistancePane = com.obraria.ainex.R.id.tv_distance_pane;

    public static final int tvIcon = com.obraria.ainex.R.id.tv_icon;

    public static final int tvName = com.obraria.ainex.R.id.tv_name;

    public static final int tvNaviAddress = com.obraria.ainex.R.id.tv_navi_address;

    public static final int tvNaviAddressLabel = com.obraria.ainex.R.id.tv_navi_address_label;

    public static final int tvNaviNamePane = com.obraria.ainex.R.id.tv_navi_name_pane;

    public static final int tvNaviNameLabel = com.obraria.ainex.R.id.tv_navi_name_label;

    public static final int tvSpeed = com.obraria.ainex.R.id.tv_speed;

    public static final int tvSpeedWithUnit = com.obraria.ainex.R.id.tv_speed_with_unit;

    public static final int tvTravelInfo = com.obraria.ainex.R.id.tv_travel_info;

    public static final int tvTravelMode = com.obraria.ainex.R.id.tv_travel_mode;

    public static final int vehicleSolidLinePrevious = com.obraria.ainex.R.id.vehicle_solid_line_previous;

    public static final int vehicleSolidLineWrapper = com.obraria.ainex.R.id.vehicle_solid_line_wrapper;

    public static final int vehicleSpeed = com.obraria.ainex.R.id.vehicle_speed;

    public static final int walkerSolidLinePrevious = com.obraria.ainex.R.id.walker_solid_line_previous;

    public static final int walkerSolidLineWrapper = com.obraria.ainex.R.id.walker_solid_line_wrapper;

    /**
     * Private constructor, since the class is only a holder of static ids.
     */
    private ViewIds() {
    }
  }

  /**
   * Theme id kept as a literal, like the ids in the other classes that do not hold views.
   */
  public static final class StyleIds {

    public static final int appBaseTheme = 2132017182;

    private StyleIds() {
    }
  }

  /**
   * String ids are literals listed in ascending value order. Because they are not read from R,
   * they stay in step with the built resource table only if they are edited along with it.
   */
  public static final class StringIds {

    public static final int actionSettings = 2132082711;

    public static final int appName = 2132082714;

    public static final int arAnchorPoint = 2132082716;

    public static final int askBeforeNavigation = 2132083003;

    public static final int audio = 2132083076;

    public static final int autoBrightness = 2132083132;

    public static final int autoConnecting = 2132083627;

    public static final int compactMap = 2132084012;

    public static final int compass = 2132084013;

    public static final int compassDescription = 2132084014;

    public static final int connectTips = 2132084015;

    public static final int continueRoute = 2132084016;

    public static final int deviceKeepConnected = 2132084017;

    public static final int dialogBtnCancel = 2132084018;

    public static final int dialogBtnConfirm = 2132084019;

    public static final int dialogBtnForget = 2132084020;

    public static final int dialogBtnIKnown = 2132084021;

    public static final int dialogBtnOk = 2132084023;

    public static final int dialogTitleEnglish = 2132084028;

    public static final int dialogTitleTip = 2132084029;

    public static final int distancePane = 2132084030;

    public static final int distancePaneDescription = 2132084031;

    public static final int filterType = 2132084034;

    public static final int filterTypeReset = 2132084037;

    public static final int glassMode = 2132084038;

    public static final int instructionalImages = 2132084040;

    public static final int layerMarker = 2132084041;

    public static final int layerMarkerDescription = 2132084042;

    public static final int layerRefreshSuccess = 2132084043;

    public static final int melody = 2132084044;

    public static final int melodySummary = 2132084045;

    public static final int menuBooklet = 2132084046;

    public static final int menuNaviAr = 2132084048;

    public static final int menuNaviTrafficMode = 2132084049;

    public static final int menuNaviTrafficModeBothTraffic = 2132084050;

    public static final int menuNaviTrafficModeDevice = 2132084051;

    public static final int menuNaviTrafficModePhone = 2132084052;

    public static final int menuNaviTrafficModeService = 2132084054;

    public static final int menuSettings = 2132084061;

    public static final int more = 2132084063;

    public static final int musicHandle = 2132084073;

    public static final int musicHandleSummary = 2132084076;

    public static final int naviRouteLabelFrom = 2132084077;

    public static final int naviRouteLabelFromCurrentLocation = 2132084080;

    public static final int naviRouteLabelFromMap = 2132084081;

    public static final int naviRouteLabelTo = 2132084082;

    public static final int naviRouteLabelVia = 2132084083;

    public static final int naviRouteLabelViaAdd = 2132084089;

    public static final int naviStatusLabelDestination = 2132084098;

    public static final int navigatePreferenceSummary = 2132084099;

    public static final int navigatePreferenceSummarySkip = 2132084100;

    public static final int night = 2132084102;

    public static final int settingsAutoConnect = 2132084121;

    private StringIds() {
    }
  }

  /**
   * Layout ids are literals in ascending value order. activityAutoNavi and
   * activityBleCityWalkResult share their names with the layouts that DataBinderMapperImpl maps
   * through R.layout, but their values here are not read from R, so the two agree only if they are
   * kept equal by hand.
   */
  public static final class LayoutIds {

    public static final int activityBleCityWalkResult = 2131558429;

    public static final int activityAutoNavi = 2131558430;

    public static final int autoNaviFilterHeaderLayout = 2131558465;

    /**
     * Named after the layout that CityWalkRatingTagBinding inflates into its parent.
     */
    public static final int cityWalkRatingTag = 2131558588;

    public static final int autoMapFilterItemsItem = 2131558649;

    public static final int autoNaviHeaderLayout = 2131558652;

    /**
     * Named after the layout that AutoNaviBottomHeaderLayoutBinding inflates through
     * R.layout.auto_navi_bottom_header_layout.
     */
    public static final int autoNaviBottomHeaderLayout = 2131558655;

    public static final int autoNaviBottomRouteLayout = 2131558657;

    public static final int phoneNaviHeaderLayout = 2131559393;

    private LayoutIds() {
    }
  }
}
