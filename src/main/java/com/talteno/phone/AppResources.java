/*
 * Gives the phone module's code one place to read resource ids. Each nested holder gathers one
 * kind of generated R entry (view ids, layouts, strings, drawables, colors, dimensions, styles,
 * animations and one styleable), and each field takes its value from R when its holder is first
 * initialized. Code reads AppResources.Holder.field and gets the value R gives in the same build;
 * the holders keep no other state. A field's name need not match its resource: LayoutIds.container
 * and LayoutIds.activityBleSports both read R.layout.activity_ble_sports. The same name can also
 * mean different things in two holders, as with ViewIds.buttonBar (R.id.buttonBar) and
 * LayoutIds.buttonBar (R.layout.button_bar).
 */
package com.talteno.phone;

/**
 * Resource ids of the phone module under the names its code reads them by. Each field hands on to
 * the generated R; where a field's name says nothing (a3, j, ...) the resource bears a plain name.
 */
public final class AppResources {
  /**
   * Private, so the outer class and each holder below act only as namespaces and can't be created
   * from outside.
   */
  private AppResources() {
  }

  /**
   * View ids for findViewById and similar lookups. The fields run in ASCII order of their names,
   * with capitals before the underscore and the underscore before lower-case letters. So
   * actionButton comes before action_button, and grid_text_10 comes before grid_text_2.
   */
  public static final class ViewIds {
    /**
     * actionButton and action_button are two distinct R.id names and so two different id values. A
     * view tagged with one is not found by the other. The same holds for every pair below that
     * differs only in case, underscores or an Id suffix.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int action_button = R.id.action_button;
    public static final int action_loginBgFragment_to_bindMobileFragment = R.id.action_loginBgFragment_to_bindMobileFragment;
    public static final int addressLayout = R.id.addressLayout;
    public static final int answerTextId = R.id.answerTextId;
    public static final int avatar_image = R.id.avatar_image;
    public static final int back_button = R.id.back_button;
    public static final int badge_text = R.id.badge_text;
    /**
     * barButton, buttonBar, buttonBarId and button_bar are four separate ids. LayoutIds.buttonBar
     * is a fifth, unrelated int that names the button_bar layout, so the holder name decides what
     * the number means.
     */
    public static final int barButton = R.id.barButton;
    public static final int bottom_button = R.id.bottom_button;
    public static final int buttonBar = R.id.buttonBar;
    public static final int buttonBarId = R.id.buttonBarId;
    public static final int buttonLayout = R.id.buttonLayout;
    public static final int buttonText = R.id.buttonText;
    public static final int buttonTextInclude = R.id.buttonTextInclude;
    public static final int buttonTitleId = R.id.buttonTitleId;
    public static final int button_bar = R.id.button_bar;
    public static final int cancelButton = R.id.cancelButton;
    public static final int caption_text = R.id.caption_text;
    public static final int chart = R.id.chart;
    public static final int checkBox = R.id.checkBox;
    public static final int close_button = R.id.close_button;
    /**
     * The six constraintText ids follow the sort, so they appear as Fifth, First, Fourth, Second,
     * Sixth, Third rather than in ordinal order.
     */
    public static final int constraintTextFifth = R.id.constraintTextFifth;
    public static final int constraintTextFirst = R.id.constraintTextFirst;
    public static final int constraintTextFourth = R.id.constraintTextFourth;
    public static final int constraintTextSecond = R.id.constraintTextSecond;
    public static final int constraintTextSixth = R.id.constraintTextSixth;
    public static final int constraintTextThird = R.id.constraintTextThird;
    /**
     * contentLayout and content_layout differ only in spelling style yet are different ids;
     * LayoutIds.content_layout is a third int that names a layout file.
     */
    public static final int contentLayout = R.id.contentLayout;
    public static final int content_layout = R.id.content_layout;
    public static final int controlBar = R.id.controlBar;
    public static final int description_text = R.id.description_text;
    /**
     * ViewIds.detail is R.id.detail, while LayoutIds.detail is R.layout.detail. Static on-demand
     * imports of both holders make a bare use of detail ambiguous to the Java compiler, so it has
     * to be qualified.
     */
    public static final int detail = R.id.detail;
    public static final int detailCaptionId = R.id.detailCaptionId;
    public static final int detailInfoId = R.id.detailInfoId;
    public static final int detailStatusId = R.id.detailStatusId;
    public static final int detailSubtitleId = R.id.detailSubtitleId;
    public static final int detailTitleId = R.id.detailTitleId;
    public static final int detail_container = R.id.detail_container;
    public static final int divider = R.id.divider;
    public static final int dividerId = R.id.dividerId;
    public static final int downloadButton = R.id.downloadButton;
    public static final int downloadTitle = R.id.downloadTitle;
    public static final int editTextFirst = R.id.editTextFirst;
    public static final int editTextSecond = R.id.editTextSecond;
    public static final int eighthLayout = R.id.eighthLayout;
    public static final int eighthText = R.id.eighthText;
    /**
     * Each ordinal word heads several families of separate ids; fifthButton, fifthLayout,
     * fifthText, fifthValueText and fifth_fragment, for example, are five different values.
     */
    public static final int fifthButton = R.id.fifthButton;
    public static final int fifthLayout = R.id.fifthLayout;
    public static final int fifthText = R.id.fifthText;
    public static final int fifthValueText = R.id.fifthValueText;
    public static final int fifth_fragment = R.id.fifth_fragment;
    public static final int firstButton = R.id.firstButton;
    public static final int firstLabelText = R.id.firstLabelText;
    public static final int firstLayout = R.id.firstLayout;
    public static final int firstOption = R.id.firstOption;
    public static final int firstOptionId = R.id.firstOptionId;
    public static final int firstRadioButton = R.id.firstRadioButton;
    public static final int firstRow = R.id.firstRow;
    public static final int firstText = R.id.firstText;
    public static final int firstValueText = R.id.firstValueText;
    public static final int first_button = R.id.first_button;
    public static final int first_fragment = R.id.first_fragment;
    public static final int first_input_row = R.id.first_input_row;
    /**
     * footer, footerLayoutId, footerText, footer_layout and footer_text are five separate ids.
     * Picking the wrong spelling still compiles, because each is a valid int, and only shows up as
     * a lookup that finds no view.
     */
    public static final int footer = R.id.footer;
    public static final int footerLayoutId = R.id.footerLayoutId;
    public static final int footerText = R.id.footerText;
    public static final int footer_layout = R.id.footer_layout;
    public static final int footer_text = R.id.footer_text;
    public static final int formLinearLayout = R.id.formLinearLayout;
    public static final int formTextFirst = R.id.formTextFirst;
    public static final int formTextFourth = R.id.formTextFourth;
    public static final int formTextSecond = R.id.formTextSecond;
    public static final int formTextThird = R.id.formTextThird;
    public static final int fourthButton = R.id.fourthButton;
    public static final int fourthLayout = R.id.fourthLayout;
    public static final int fourthOption = R.id.fourthOption;
    public static final int fourthRow = R.id.fourthRow;
    public static final int fourthText = R.id.fourthText;
    public static final int fourthValueText = R.id.fourthValueText;
    public static final int fourth_fragment = R.id.fourth_fragment;
    public static final int fourth_input_row = R.id.fourth_input_row;
    /**
     * ViewIds.fragmentContainer is R.id.fragmentContainer, but LayoutIds.fragmentContainer reads
     * the activity_ble_poi_search layout; the two ints share only a name.
     */
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int fragment_container = R.id.fragment_container;
    public static final int frameContentId = R.id.frameContentId;
    public static final int frameImageFirst = R.id.frameImageFirst;
    public static final int frameImageFourth = R.id.frameImageFourth;
    public static final int frameImageSecond = R.id.frameImageSecond;
    public static final int frameImageThird = R.id.frameImageThird;
    public static final int frame_text = R.id.frame_text;
    /**
     * grid_text 1 to 14 appear in text order: 1, then 10 to 14, then 2 to 9. Code that needs them
     * by number has to list them by number rather than copy this order.
     */
    public static final int grid_text_1 = R.id.grid_text_1;
    public static final int grid_text_10 = R.id.grid_text_10;
    public static final int grid_text_11 = R.id.grid_text_11;
    public static final int grid_text_12 = R.id.grid_text_12;
    public static final int grid_text_13 = R.id.grid_text_13;
    public static final int grid_text_14 = R.id.grid_text_14;
    public static final int grid_text_2 = R.id.grid_text_2;
    public static final int grid_text_3 = R.id.grid_text_3;
    public static final int grid_text_4 = R.id.grid_text_4;
    public static final int grid_text_5 = R.id.grid_text_5;
    public static final int grid_text_6 = R.id.grid_text_6;
    public static final int grid_text_7 = R.id.grid_text_7;
    public static final int grid_text_8 = R.id.grid_text_8;
    public static final int grid_text_9 = R.id.grid_text_9;
    /**
     * headerLayoutId, header_layout, headerTitleText and header_text are distinct ids; two ids
     * both named for a layout are not interchangeable.
     */
    public static final int headerLayoutId = R.id.headerLayoutId;
    public static final int headerSubtitleText = R.id.headerSubtitleText;
    public static final int headerTitleText = R.id.headerTitleText;
    public static final int header_layout = R.id.header_layout;
    public static final int header_text = R.id.header_text;
    /**
     * hint, hintText and hintTextId are three different ids; the bare hint is an id here, not a
     * text hint.
     */
    public static final int hint = R.id.hint;
    public static final int hintText = R.id.hintText;
    public static final int hintTextId = R.id.hintTextId;
    /**
     * The icon names mix several patterns (icon, iconView, iconViewId, icon_image). The
     * word-numbered set icon_one to icon_four sorts as four, one, three, two.
     */
    public static final int icon = R.id.icon;
    public static final int iconButtonId = R.id.iconButtonId;
    public static final int iconLabelId = R.id.iconLabelId;
    public static final int iconView = R.id.iconView;
    public static final int iconViewId = R.id.iconViewId;
    public static final int icon_four = R.id.icon_four;
    public static final int icon_image = R.id.icon_image;
    public static final int icon_one = R.id.icon_one;
    public static final int icon_three = R.id.icon_three;
    public static final int icon_two = R.id.icon_two;
    /**
     * imageOne to imageSix sort by their words as Five, Four, One, Six, Three, Two; imageView and
     * image_view below are two separate ids again.
     */
    public static final int image = R.id.image;
    public static final int imageButtonId = R.id.imageButtonId;
    public static final int imageFive = R.id.imageFive;
    public static final int imageFour = R.id.imageFour;
    public static final int imageOne = R.id.imageOne;
    public static final int imageSix = R.id.imageSix;
    public static final int imageThree = R.id.imageThree;
    public static final int imageTwo = R.id.imageTwo;
    public static final int imageView = R.id.imageView;
    public static final int image_view = R.id.image_view;
    public static final int itemImage = R.id.itemImage;
    public static final int itemRecycler = R.id.itemRecycler;
    public static final int itemText = R.id.itemText;
    public static final int itemTitleText = R.id.itemTitleText;
    /**
     * label, labelText and markerLabel are unrelated ids despite the shared word.
     */
    public static final int label = R.id.label;
    public static final int labelText = R.id.labelText;
    public static final int left_layout = R.id.left_layout;
    public static final int linearLayout = R.id.linearLayout;
    public static final int linearLayoutExtra = R.id.linearLayoutExtra;
    public static final int listLayout = R.id.listLayout;
    /**
     * itemRecycler, listRecycler, listRecyclerView and recyclerView are four separate ids for what
     * the names present as list views.
     */
    public static final int listRecycler = R.id.listRecycler;
    public static final int listRecyclerView = R.id.listRecyclerView;
    public static final int listSubtitleText = R.id.listSubtitleText;
    public static final int listTitleText = R.id.listTitleText;
    public static final int listViewId = R.id.listViewId;
    public static final int loadingView = R.id.loadingView;
    public static final int markerLabel = R.id.markerLabel;
    public static final int menu_button = R.id.menu_button;
    public static final int message = R.id.message;
    public static final int message_text = R.id.message_text;
    public static final int nameInput = R.id.nameInput;
    public static final int negativeButton = R.id.negativeButton;
    public static final int neutralButton = R.id.neutralButton;
    public static final int next_button = R.id.next_button;
    public static final int ninthText = R.id.ninthText;
    public static final int notification_switch = R.id.notification_switch;
    public static final int openButton = R.id.openButton;
    public static final int option_one_radio = R.id.option_one_radio;
    public static final int option_two_radio = R.id.option_two_radio;
    public static final int pauseButton = R.id.pauseButton;
    public static final int phoneInput = R.id.phoneInput;
    public static final int placeholderInclude = R.id.placeholderInclude;
    public static final int play_button = R.id.play_button;
    public static final int positiveButton = R.id.positiveButton;
    public static final int primaryButton = R.id.primaryButton;
    public static final int primaryButtonId = R.id.primaryButtonId;
    public static final int progressButton = R.id.progressButton;
    public static final int progressLayout = R.id.progressLayout;
    public static final int questionTextId = R.id.questionTextId;
    /**
     * radioGroup, radioGroupId and radio_group are three ids. LayoutIds.radioGroup reads
     * R.layout.radio_group, whose file name matches ViewIds.radio_group rather than
     * ViewIds.radioGroup.
     */
    public static final int radioGroup = R.id.radioGroup;
    public static final int radioGroupId = R.id.radioGroupId;
    public static final int radio_group = R.id.radio_group;
    public static final int recyclerView = R.id.recyclerView;
    public static final int registerSuccessPage = R.id.registerSuccessPage;
    public static final int right_layout = R.id.right_layout;
    public static final int rowOne = R.id.rowOne;
    public static final int rowThree = R.id.rowThree;
    public static final int rowTwo = R.id.rowTwo;
    public static final int scrollSubtitleText = R.id.scrollSubtitleText;
    public static final int scrollTitleText = R.id.scrollTitleText;
    /**
     * scrollView, scrollViewId and scroll_view are three separate ids.
     */
    public static final int scrollView = R.id.scrollView;
    public static final int scrollViewId = R.id.scrollViewId;
    public static final int scroll_view = R.id.scroll_view;
    public static final int searchActionId = R.id.searchActionId;
    public static final int searchEditId = R.id.searchEditId;
    public static final int searchEmptyId = R.id.searchEmptyId;
    public static final int searchListId = R.id.searchListId;
    public static final int searchSubtitleId = R.id.searchSubtitleId;
    public static final int searchTitleId = R.id.searchTitleId;
    public static final int secondButton = R.id.secondButton;
    public static final int secondLabelText = R.id.secondLabelText;
    public static final int secondLayout = R.id.secondLayout;
    public static final int secondOption = R.id.secondOption;
    public static final int secondOptionId = R.id.secondOptionId;
    public static final int secondRadioButton = R.id.secondRadioButton;
    public static final int secondRow = R.id.secondRow;
    public static final int secondText = R.id.secondText;
    public static final int secondValueText = R.id.secondValueText;
    public static final int second_button = R.id.second_button;
    public static final int second_fragment = R.id.second_fragment;
    public static final int second_input_row = R.id.second_input_row;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int secondaryButtonId = R.id.secondaryButtonId;
    /**
     * section1 to section9 have single-digit suffixes, so text order equals numeric order here,
     * unlike grid_text and stats_text.
     */
    public static final int section1 = R.id.section1;
    public static final int section2 = R.id.section2;
    public static final int section3 = R.id.section3;
    public static final int section4 = R.id.section4;
    public static final int section5 = R.id.section5;
    public static final int section6 = R.id.section6;
    public static final int section7 = R.id.section7;
    public static final int section8 = R.id.section8;
    public static final int section9 = R.id.section9;
    public static final int separator = R.id.separator;
    public static final int settings_subtitle_text = R.id.settings_subtitle_text;
    public static final int settings_title_text = R.id.settings_title_text;
    public static final int seventhLayout = R.id.seventhLayout;
    public static final int seventhText = R.id.seventhText;
    public static final int shapeImage = R.id.shapeImage;
    public static final int shapeText = R.id.shapeText;
    public static final int simpleText = R.id.simpleText;
    public static final int sixthButton = R.id.sixthButton;
    public static final int sixthLayout = R.id.sixthLayout;
    public static final int sixthText = R.id.sixthText;
    public static final int sixthValueText = R.id.sixthValueText;
    public static final int sixth_fragment = R.id.sixth_fragment;
    public static final int statsCenter = R.id.statsCenter;
    public static final int statsLeft = R.id.statsLeft;
    public static final int statsRight = R.id.statsRight;
    public static final int statsSubtitle = R.id.statsSubtitle;
    public static final int statsTitle = R.id.statsTitle;
    public static final int stats_section_1 = R.id.stats_section_1;
    public static final int stats_section_2 = R.id.stats_section_2;
    public static final int stats_section_3 = R.id.stats_section_3;
    /**
     * stats_text follows text order as well: 1, then 10 and 11, then 2 onward.
     */
    public static final int stats_text_1 = R.id.stats_text_1;
    public static final int stats_text_10 = R.id.stats_text_10;
    public static final int stats_text_11 = R.id.stats_text_11;
    public static final int stats_text_2 = R.id.stats_text_2;
    public static final int stats_text_3 = R.id.stats_text_3;
    public static final int stats_text_4 = R.id.stats_text_4;
    public static final int stats_text_5 = R.id.stats_text_5;
    public static final int stats_text_7 = R.id.stats_text_7;
    public static final int stats_text_8 = R.id.stats_text_8;
    public static final int stats_text_9 = R.id.stats_text_9;
    public static final int status = R.id.status;
    public static final int submitButton = R.id.submitButton;
    /**
     * subtitle, subtitleText and subtitle_text are three ids; the header, list, scroll, settings
     * and upload subtitles further on are further separate ones.
     */
    public static final int subtitle = R.id.subtitle;
    public static final int subtitleText = R.id.subtitleText;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int summary_text = R.id.summary_text;
    public static final int switchButton = R.id.switchButton;
    public static final int switchImage = R.id.switchImage;
    public static final int switchText = R.id.switchText;
    public static final int switch_container = R.id.switch_container;
    public static final int tabImage = R.id.tabImage;
    public static final int tertiaryButtonId = R.id.tertiaryButtonId;
    public static final int thirdButton = R.id.thirdButton;
    public static final int thirdLabelText = R.id.thirdLabelText;
    public static final int thirdLayout = R.id.thirdLayout;
    public static final int thirdOption = R.id.thirdOption;
    public static final int thirdRow = R.id.thirdRow;
    public static final int thirdText = R.id.thirdText;
    public static final int thirdValueText = R.id.thirdValueText;
    public static final int third_button = R.id.third_button;
    public static final int third_fragment = R.id.third_fragment;
    public static final int third_input_row = R.id.third_input_row;
    public static final int thumbnailImage = R.id.thumbnailImage;
    public static final int time_text = R.id.time_text;
    public static final int timerButton = R.id.timerButton;
    /**
     * title, titleText and title_text are three ids, and toolbar_title is another.
     */
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int title_text = R.id.title_text;
    /**
     * ViewIds.toolbar is a view id, while LayoutIds.toolbar is R.layout.toolbar; the two numbers
     * are unrelated.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarButton = R.id.toolbarButton;
    public static final int toolbarId = R.id.toolbarId;
    public static final int toolbarImage = R.id.toolbarImage;
    public static final int toolbarText = R.id.toolbarText;
    public static final int toolbar_button = R.id.toolbar_button;
    public static final int toolbar_linear_layout = R.id.toolbar_linear_layout;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int top_layout = R.id.top_layout;
    public static final int uploadSubmitButton = R.id.uploadSubmitButton;
    public static final int uploadSubtitleText = R.id.uploadSubtitleText;
    public static final int uploadTitleText = R.id.uploadTitleText;
    /**
     * value and valueText stand apart from value_one to value_seven, which sort by word as five,
     * four, one, seven, six, three, two.
     */
    public static final int value = R.id.value;
    public static final int valueText = R.id.valueText;
    public static final int value_five = R.id.value_five;
    public static final int value_four = R.id.value_four;
    public static final int value_one = R.id.value_one;
    public static final int value_seven = R.id.value_seven;
    public static final int value_six = R.id.value_six;
    public static final int value_three = R.id.value_three;
    public static final int value_two = R.id.value_two;
    public static final int viewPager = R.id.viewPager;

    private ViewIds() {
    }
  }

  /**
   * Layout ids for setContentView and LayoutInflater.inflate. Unlike ViewIds, many field names
   * differ from the layout file they read, so the right-hand side is what tells which file a field
   * loads.
   */
  public static final class LayoutIds {
    public static final int activityBleSpecialSports = R.layout.activity_ble_special_sports;
    public static final int activityBleSports = R.layout.activity_ble_sports;
    public static final int activityBleSportsRecordList = R.layout.activity_ble_sports_record_list;
    /**
     * activity_launch and loading (below) both read R.layout.activity_launch; editing that file
     * changes whatever inflates either name.
     */
    public static final int activity_launch = R.layout.activity_launch;
    public static final int appUpgradeDialog = R.layout.app_upgrade_dialog;
    public static final int buttonBar = R.layout.button_bar;
    public static final int buttonTextLayout = R.layout.button_text_layout;
    public static final int buttonToolbar = R.layout.button_toolbar;
    public static final int button_panel = R.layout.button_panel;
    public static final int chartCard = R.layout.chart_card;
    public static final int chartMarker = R.layout.chart_marker;
    public static final int constraintText = R.layout.constraint_text;
    /**
     * Same value as activityBleSports, since both read R.layout.activity_ble_sports.
     */
    public static final int container = R.layout.activity_ble_sports;
    public static final int content_layout = R.layout.content_layout;
    public static final int control_bar = R.layout.control_bar;
    public static final int detail = R.layout.detail;
    public static final int detailScreenLayout = R.layout.detail_screen_layout;
    public static final int downloadButton = R.layout.download_button;
    /**
     * formLayout loads bind_mobile_form, not a file called form_layout.
     */
    public static final int formLayout = R.layout.bind_mobile_form;
    /**
     * fragmentContainer loads activity_ble_poi_search and fragmentContainerLayout loads
     * activity_feedback. These two names differ by a suffix but read unrelated layouts.
     */
    public static final int fragmentContainer = R.layout.activity_ble_poi_search;
    public static final int fragmentContainerLayout = R.layout.activity_feedback;
    public static final int frameContainerLayout = R.layout.frame_container_layout;
    public static final int frame_text = R.layout.frame_text;
    public static final int iconTextLayout = R.layout.icon_text_layout;
    public static final int imageList = R.layout.image_list;
    public static final int imageTextItem = R.layout.image_text_row;
    /**
     * itemBleSports loads text_view and itemBleSportsRecord loads image_text_item2; the names say
     * nothing of the files.
     */
    public static final int itemBleSports = R.layout.text_view;
    public static final int itemBleSportsRecord = R.layout.image_text_item2;
    public static final int itemPanel = R.layout.item_panel;
    /**
     * itemTitle and item_title (below) both read R.layout.item_title and hold the same value.
     */
    public static final int itemTitle = R.layout.item_title;
    public static final int item_info = R.layout.item_info;
    public static final int item_stats = R.layout.item_stats;
    public static final int item_title = R.layout.item_title;
    public static final int lineChart = R.layout.line_chart_values;
    public static final int linearRoot = R.layout.linear_root;
    public static final int listItem = R.layout.list_item;
    public static final int loading = R.layout.activity_launch;
    public static final int loadingFrame = R.layout.loading_frame;
    public static final int main = R.layout.main;
    public static final int mainScreen = R.layout.main_screen;
    /**
     * multiFragment loads activity_ble_home_sports.
     */
    public static final int multiFragment = R.layout.activity_ble_home_sports;
    public static final int navigatorTabItem = R.layout.navigator_tab_item;
    public static final int profileMenu = R.layout.profile_menu;
    public static final int progress_pie = R.layout.progress_pie;
    /**
     * radioGroup loads radio_group, while radioGroupLayout loads radio_question_layout.
     */
    public static final int radioGroup = R.layout.radio_group;
    public static final int radioGroupLayout = R.layout.radio_question_layout;
    public static final int relative_text = R.layout.relative_text;
    public static final int radioSettings = R.layout.radio_settings;
    public static final int recyclerList = R.layout.recycler_list;
    public static final int scrollContent = R.layout.scroll_content;
    /**
     * scroll_fragments loads activity_ble_sports_result.
     */
    public static final int scroll_fragments = R.layout.activity_ble_sports_result;
    public static final int searchListLayout = R.layout.search_list_layout;
    public static final int settings = R.layout.settings;
    /**
     * shapeImage loads shape_image_text while shape_image loads shape_image. These two names
     * differ only in spelling style yet read different files, and ViewIds.shapeImage is a view id,
     * not either layout.
     */
    public static final int shapeImage = R.layout.shape_image_text;
    public static final int shape_image = R.layout.shape_image;
    public static final int simpleText = R.layout.simple_text;
    public static final int singleView = R.layout.single_view;
    public static final int switchItem = R.layout.switch_item;
    public static final int text_grid = R.layout.text_grid;
    public static final int thumbnail = R.layout.thumbnail;
    public static final int titleTextItem = R.layout.title_text_item;
    public static final int toolbar = R.layout.toolbar;
    /**
     * toolbarList loads activity_feedback_issue_list; toolbar, toolbarList and toolbarStats are
     * three different layouts.
     */
    public static final int toolbarList = R.layout.activity_feedback_issue_list;
    public static final int toolbarStats = R.layout.toolbar_stats;
    public static final int uploadForm = R.layout.upload_form;
    public static final int view_distance_marker = R.layout.view_distance_marker;

    private LayoutIds() {
    }
  }

  /**
   * String ids, not text. Context.getString(id) returns the text, and TextView.setText(int) treats
   * its argument as such an id. Passing the id where a String is expected does not compile.
   */
  public static final class AppStrings {
    public static final int a3 = R.string.keep_alive_notification_text;
    public static final int agreement_dialog_title = R.string.agreement_dialog_title;
    public static final int agreement_first_link = R.string.agreement_first_link;
    public static final int agreement_first_url = R.string.agreement_first_url;
    public static final int agreement_link_separator = R.string.agreement_link_separator;
    public static final int agreement_second_link = R.string.agreement_second_link;
    public static final int agreement_second_url = R.string.agreement_second_url;
    public static final int agreement_text_end = R.string.agreement_text_end;
    public static final int b3 = R.string.keep_alive_notification_title;
    public static final int batteryDialogMessage = R.string.batteryDialogMessage;
    public static final int batteryDialogPositive = R.string.batteryDialogPositive;
    public static final int batteryDialogTitle = R.string.batteryDialogTitle;
    public static final int bleSportsTitle = R.string.bleSportsTitle;
    public static final int bluetooth_permission_reason = R.string.bluetooth_permission_reason;
    public static final int defaultTitle = R.string.defaultTitle;
    public static final int durationFormat = R.string.durationFormat;
    public static final int explainMessage = R.string.explainMessage;
    public static final int feedbackSubmitFail = R.string.feedbackSubmitFail;
    public static final int feedbackSubmitSuccess = R.string.feedbackSubmitSuccess;
    public static final int forwardSettingsMessage = R.string.forwardSettingsMessage;
    public static final int heartRateTitle = R.string.heartRateTitle;
    public static final int keep_alive_extra_step = R.string.keep_alive_extra_step;
    /**
     * Keep-alive text comes in variants. Status has default and type_a to type_c, subtitle has
     * default and type_a to type_d, and the footer has only type_d. Code choosing by variant finds
     * an entry only where one is listed.
     */
    public static final int keep_alive_footer_type_d = R.string.keep_alive_footer_type_d;
    public static final int keep_alive_settings_title = R.string.keep_alive_settings_title;
    public static final int keep_alive_status_default = R.string.keep_alive_status_default;
    public static final int keep_alive_status_type_a = R.string.keep_alive_status_type_a;
    public static final int keep_alive_status_type_b = R.string.keep_alive_status_type_b;
    public static final int keep_alive_status_type_c = R.string.keep_alive_status_type_c;
    public static final int keep_alive_step_hint = R.string.keep_alive_step_hint;
    public static final int keep_alive_subtitle_default = R.string.keep_alive_subtitle_default;
    public static final int keep_alive_subtitle_type_a = R.string.keep_alive_subtitle_type_a;
    public static final int keep_alive_subtitle_type_b = R.string.keep_alive_subtitle_type_b;
    public static final int keep_alive_subtitle_type_c = R.string.keep_alive_subtitle_type_c;
    public static final int keep_alive_subtitle_type_d = R.string.keep_alive_subtitle_type_d;
    public static final int loadFailed = R.string.loadFailed;
    public static final int localRecordsTitle = R.string.localRecordsTitle;
    public static final int locationServiceOff = R.string.locationServiceOff;
    public static final int noUpgradeAvailable = R.string.noUpgradeAvailable;
    public static final int okButton = R.string.okButton;
    public static final int open_power_settings = R.string.open_power_settings;
    public static final int open_system_settings = R.string.open_system_settings;
    public static final int page_name_launch = R.string.page_name_launch;
    public static final int permissionDeniedMessage = R.string.permissionDeniedMessage;
    public static final int permissionDialogCancel = R.string.permissionDialogCancel;
    public static final int permissionDialogGrant = R.string.permissionDialogGrant;
    public static final int permission_negative = R.string.permission_negative;
    public static final int permission_positive = R.string.permission_positive;
    public static final int permission_settings_hint = R.string.permission_settings_hint;
    public static final int privacy_policy_title = R.string.privacy_policy_title;
    public static final int recordListTitle = R.string.recordListTitle;
    /**
     * Ride and walk each have an imperial and a metric distance format. Ride also has two speed
     * formats, while run has a single distance format.
     */
    public static final int rideImperialDistanceFormat = R.string.rideImperialDistanceFormat;
    public static final int rideImperialSpeedFormat = R.string.rideImperialSpeedFormat;
    public static final int rideLabel = R.string.rideLabel;
    public static final int rideMetricDistanceFormat = R.string.rideMetricDistanceFormat;
    public static final int rideSpeedFormat = R.string.rideSpeedFormat;
    public static final int rideTitle = R.string.rideTitle;
    public static final int runDistanceFormat = R.string.runDistanceFormat;
    public static final int service_agreement_title = R.string.service_agreement_title;
    public static final int sportsRecordNotFound = R.string.sportsRecordNotFound;
    public static final int stepLabel = R.string.stepLabel;
    public static final int stepTitle = R.string.stepTitle;
    public static final int stepsFormat = R.string.stepsFormat;
    public static final int storage_permission_reason = R.string.storage_permission_reason;
    public static final int uploadApiError = R.string.uploadApiError;
    public static final int uploadHttpError = R.string.uploadHttpError;
    public static final int uploadNetworkError = R.string.uploadNetworkError;
    public static final int uploadPathEmpty = R.string.uploadPathEmpty;
    public static final int uploadUnknownError = R.string.uploadUnknownError;
    public static final int walkImperialDistanceFormat = R.string.walkImperialDistanceFormat;
    public static final int walkLabel = R.string.walkLabel;
    public static final int walkMetricDistanceFormat = R.string.walkMetricDistanceFormat;
    public static final int walkTitle = R.string.walkTitle;

    private AppStrings() {
    }
  }

  /** Drawables: backgrounds, icons and the keep-alive guide images. */
  public static final class AppColors {
    /**
     * The four bg_issue drawables differ only in the position word in their names: first, last,
     * middle, single.
     */
    public static final int bg_issue_first = R.drawable.bg_issue_first;
    public static final int bg_issue_last = R.drawable.bg_issue_last;
    public static final int bg_issue_middle = R.drawable.bg_issue_middle;
    public static final int bg_issue_single = R.drawable.bg_issue_single;
    public static final int defaultTabError = R.drawable.default_tab_error;
    /**
     * Step-one guide images exist for default and type_a to type_d, one each.
     */
    public static final int keep_alive_step1_default = R.drawable.keep_alive_step1_default;
    public static final int keep_alive_step1_type_a = R.drawable.keep_alive_step1_type_a;
    public static final int keep_alive_step1_type_b = R.drawable.keep_alive_step1_type_b;
    public static final int keep_alive_step1_type_c = R.drawable.keep_alive_step1_type_c;
    public static final int keep_alive_step1_type_d = R.drawable.keep_alive_step1_type_d;
    /**
     * Step two has first and second images for default and type_a, first to third for type_b, and
     * a single image for type_c; type_d has none in this step.
     */
    public static final int keep_alive_step2_default_first = R.drawable.keep_alive_step2_default_first;
    public static final int keep_alive_step2_default_second = R.drawable.keep_alive_step2_default_second;
    public static final int keep_alive_step2_type_a_first = R.drawable.keep_alive_step2_type_a_first;
    public static final int keep_alive_step2_type_a_second = R.drawable.keep_alive_step2_type_a_second;
    public static final int keep_alive_step2_type_b_first = R.drawable.keep_alive_step2_type_b_first;
    public static final int keep_alive_step2_type_b_second = R.drawable.keep_alive_step2_type_b_second;
    public static final int keep_alive_step2_type_b_third = R.drawable.keep_alive_step2_type_b_third;
    public static final int keep_alive_step2_type_c = R.drawable.keep_alive_step2_type_c;
    /**
     * Step three lists type_a and type_d as _anim drawables and type_b as three numbered images;
     * default and type_c have none here.
     */
    public static final int keep_alive_step3_type_a_anim = R.drawable.keep_alive_step3_type_a_anim;
    public static final int keep_alive_step3_type_b_first = R.drawable.keep_alive_step3_type_b_first;
    public static final int keep_alive_step3_type_b_second = R.drawable.keep_alive_step3_type_b_second;
    public static final int keep_alive_step3_type_b_third = R.drawable.keep_alive_step3_type_b_third;
    public static final int keep_alive_step3_type_d_anim = R.drawable.keep_alive_step3_type_d_anim;
    /**
     * Step four lists _anim drawables for default, type_b and type_c only.
     */
    public static final int keep_alive_step4_default_anim = R.drawable.keep_alive_step4_default_anim;
    public static final int keep_alive_step4_type_b_anim = R.drawable.keep_alive_step4_type_b_anim;
    public static final int keep_alive_step4_type_c_anim = R.drawable.keep_alive_step4_type_c_anim;
    public static final int maleTabError = R.drawable.male_tab_error;
    public static final int rideIcon = R.drawable.ride_icon;
    public static final int walkIcon = R.drawable.walk_icon;

    private AppColors() {
    }
  }

  /**
   * Three more drawable ids. They read R.drawable just as AppColors does, so the split between the
   * two holders is by name only.
   */
  public static final class ImageResources {
    public static final int j = R.drawable.keep_alive_notification_icon;
    public static final int placeholder = R.drawable.image_placeholder;
    public static final int tabPlaceholder = R.drawable.tab_placeholder;

    private ImageResources() {
    }
  }

  /**
   * Color resource ids, not ARGB values. They have to be resolved with Resources.getColor or
   * ContextCompat.getColor before going to a setter that takes a color. An id passed there
   * compiles and is drawn as whatever color its bits spell.
   */
  public static final class ColorRes {
    public static final int agreement_link_color = R.color.agreement_link_color;
    public static final int chartAxis = R.color.chartAxis;
    public static final int chartGridLine = R.color.chartGridLine;
    public static final int chart_axis_text = R.color.chart_axis_text;

    private ColorRes() {
    }
  }

  /**
   * Dimension ids, not sizes. Resources.getDimensionPixelSize(tabPadding) gives pixels for the
   * current density, while using the id itself as a size compiles and yields the id's value.
   */
  public static final class Dimens {
    public static final int tabMarginStart = R.dimen.tabMarginStart;
    public static final int tabPadding = R.dimen.tabPadding;

    private Dimens() {
    }
  }

  /**
   * Style, Styles, AnimStyles and the lower-case style all read R.style. Java tells Style and
   * style apart by case alone, so AppResources.Style.DialogTheme and
   * AppResources.style.ActionDialogStyle live in different classes.
   */
  public static final class Style {
    public static final int BottomAnimation = R.style.BottomAnimation;
    public static final int DialogTheme = R.style.DialogTheme;

    private Style() {
    }
  }

  public static final class Styles {
    public static final int bottom_sheet_dialog_theme = R.style.bottom_sheet_dialog_theme;

    private Styles() {
    }
  }

  /** Window animation styles. */
  public static final class AnimStyles {
    /**
     * As an R.style id, this belongs where a style is taken, not where an R.anim id from the anim
     * holder below is expected.
     */
    public static final int bottomDialogAnim = R.style.bottomDialogAnim;

    private AnimStyles() {
    }
  }

  public static final class style {
    public static final int ActionDialogStyle = R.style.ActionDialogStyle;

    private style() {
    }
  }

  /**
   * R.anim ids in two enter and exit pairs, one for opening and one for closing.
   * Activity.overridePendingTransition takes the enter id first and the exit id second.
   */
  public static final class anim {
    public static final int activityCloseEnter = R.anim.activity_close_enter;
    public static final int activityCloseExit = R.anim.activity_close_exit;
    public static final int activityOpenEnter = R.anim.activity_open_enter;
    public static final int activityOpenExit = R.anim.activity_open_exit;

    private anim() {
    }
  }

  /** The attributes of CircularProgressView and their indexes. */
  public static final class CircularProgressStyleable {
    /**
     * The same array object as R.styleable.CircularProgressView, not a copy. It is what goes to
     * obtainStyledAttributes, and its entries must not be written, since R would see the change.
     */
    public static final int[] attributes = R.styleable.CircularProgressView;
    /**
     * These fields are positions in that array, not attribute ids. With typed =
     * obtainStyledAttributes(attrs, attributes), typed.getInt(maxStep, 0) reads the maxStep value,
     * and the TypedArray needs recycle() after use.
     */
    public static final int backgroundColor = R.styleable.CircularProgressView_backgroundColor;
    public static final int currentStep = R.styleable.CircularProgressView_currentStep;
    public static final int direction = R.styleable.CircularProgressView_direction;
    public static final int maxStep = R.styleable.CircularProgressView_maxStep;
    public static final int progressColor = R.styleable.CircularProgressView_progressColor;
    public static final int strokeWidth = R.styleable.CircularProgressView_strokeWidth;

    private CircularProgressStyleable() {
    }
  }
}
