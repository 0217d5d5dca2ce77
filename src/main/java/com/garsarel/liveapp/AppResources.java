/*
 * Maps names to fixed 32-bit integer values, sorted into nested holder classes by kind, such as
 * animations, attributes, colours, dimensions, drawables, view ids, layouts, strings and styles.
 * In every holder except ResStyleable, all constants share their upper 16 bits. The third byte
 * differs per holder, for example 0x01 for ResAttr, 0x02 for ResDrawable and 0x0c for ResStyle, so
 * the holder can be told from the value. ResStyleable links the holders by listing ResAttr values
 * in int[] groups, each paired with index constants that give positions in those arrays. The file
 * holds no logic: callers only read fields, and javac copies the scalar compile-time constants
 * into the classes that use them, so changing a value means recompiling those classes.
 */
package com.garsarel.liveapp;

/**
 * The outer class declares no fields or methods, so every value is reached through two names, e.g.
 * AppResources.ResLayout.activity_home for 0x7f030003. Some short names recur in several holders
 * with different values, such as back (ResId 0x7f090102, ResString 0x7f050098) and text_blue
 * (ResColor 0x7f080025, ResDrawable 0x7f0200ad). The holder name is therefore what picks the
 * intended constant.
 */
public final class AppResources {
  /**
   * Four values, 0x7f040000 through 0x7f040003, whose listed order matches their value order:
   * fade_ins is the lowest and slide_out_bottom the highest.
   */
  public static final class ResAnim {
    public static final int fade_ins = 0x7f040000;
    public static final int push_bottom_in_2 = 0x7f040001;
    public static final int slide_in_bottom = 0x7f040002;
    public static final int slide_out_bottom = 0x7f040003;
  }

  /**
   * Two values, 0x7f060000 and 0x7f060001, the only constants in the file whose third byte is
   * 0x06; the names are kept exactly as they stand.
   */
  public static final class ResEmoji {
    public static final int rc_emoji_code = 0x7f060000;
    public static final int rc_emoji_res = 0x7f060001;
  }

  /**
   * 79 attribute values ranging from 0x7f010000 (gravity) to 0x7f01004e (fab_expandDirection),
   * listed by name rather than by value, so neighbouring lines often hold distant numbers. Each
   * value here appears in exactly one ResStyleable array, and the arrays split this range into
   * contiguous runs, e.g. 0x7f010000–0x7f010004 for wheelview and 0x7f010028–0x7f01003e for
   * AndroidTagView. Changing a value here without changing the matching array entry would leave
   * the two disagreeing.
   */
  public static final class ResAttr {
    /**
     * 0x7f010027 is the only entry of ResStyleable.BlurView, which is why
     * BlurView_blurOverlayColor is 0.
     */
    public static final int blurOverlayColor = 0x7f010027;
    public static final int chapterBackground = 0x7f010021;
    /**
     * chapterHeight is listed after chapterBackground but holds the lower value, 0x20 against
     * 0x21. In ResStyleable.ChapterAnswerCard it therefore takes index 0 and chapterBackground
     * takes index 1, because the arrays follow value order, not the order of these lines.
     */
    public static final int chapterHeight = 0x7f010020;
    public static final int chapterTextColor = 0x7f010022;
    public static final int civ_border_color = 0x7f010024;
    public static final int civ_border_overlay = 0x7f010025;
    /**
     * civ_border_width has the lowest of the four civ_ values (0x7f010023), ahead of border_color
     * 0x24, border_overlay 0x25 and fill_color 0x26. ResStyleable.CircleImageView uses that same
     * order for its indices 0 to 3.
     */
    public static final int civ_border_width = 0x7f010023;
    public static final int civ_fill_color = 0x7f010026;
    /**
     * The eight container_ attributes fill 0x7f01002a to 0x7f010031 and are listed here nearly in
     * reverse value order. In ResStyleable.AndroidTagView each index is the value minus
     * 0x7f010028, so container_border_width lands at 2 and container_gravity at 9.
     */
    public static final int container_background_color = 0x7f01002d;
    public static final int container_border_color = 0x7f01002c;
    public static final int container_border_radius = 0x7f01002b;
    public static final int container_border_width = 0x7f01002a;
    public static final int container_drag_sensitivity = 0x7f01002f;
    public static final int container_enable_drag = 0x7f01002e;
    public static final int container_gravity = 0x7f010031;
    public static final int container_max_lines = 0x7f010030;
    /**
     * dividerColor (0x7f010004) is the last wheelview entry, index 4. The similar pstsDividerColor
     * (0x7f010007) is a separate attribute that belongs to PagerSlidingTabStrip.
     */
    public static final int dividerColor = 0x7f010004;
    /**
     * The fab_ names span three ResStyleable groups. fab_colorPressed through fab_stroke_visible
     * (0x3f–0x45) form FloatingActionButton, fab_plusIconColor (0x46) alone forms
     * AddFloatingActionButton, and the fab_add, fab_label entries plus fab_expandDirection
     * (0x47–0x4e) form FloatingActionsMenu. The prefix alone does not show which group an entry
     * belongs to; the value range does.
     */
    public static final int fab_addButtonColorNormal = 0x7f010048;
    public static final int fab_addButtonColorPressed = 0x7f010047;
    public static final int fab_addButtonPlusIconColor = 0x7f01004a;
    public static final int fab_addButtonSize = 0x7f010049;
    public static final int fab_addButtonStrokeVisible = 0x7f01004b;
    public static final int fab_colorDisabled = 0x7f010040;
    public static final int fab_colorNormal = 0x7f010041;
    public static final int fab_colorPressed = 0x7f01003f;
    public static final int fab_expandDirection = 0x7f01004e;
    public static final int fab_icon = 0x7f010042;
    public static final int fab_labelStyle = 0x7f01004c;
    public static final int fab_labelsPosition = 0x7f01004d;
    /**
     * fab_plusIconColor (0x46) and fab_addButtonPlusIconColor (0x4a) are distinct attributes. The
     * first is index 0 of AddFloatingActionButton, and the second is index 3 of
     * FloatingActionsMenu (0x4a − 0x47).
     */
    public static final int fab_plusIconColor = 0x7f010046;
    public static final int fab_size = 0x7f010043;
    public static final int fab_stroke_visible = 0x7f010045;
    public static final int fab_title = 0x7f010044;
    /**
     * gravity holds 0x7f010000, the lowest value in this holder, and is index 0 of
     * ResStyleable.wheelview. It is a different number from container_gravity (0x7f010031) and
     * from the ResId values named center, left or right.
     */
    public static final int gravity = 0x7f010000;
    public static final int horizontal_interval = 0x7f010029;
    /**
     * layoutId is an attribute value (0x7f01001b), the last TitleBar entry at index 4. It is not
     * one of the ResLayout values, all of which start with 0x7f03.
     */
    public static final int layoutId = 0x7f01001b;
    public static final int leftDrawable = 0x7f010018;
    public static final int leftMode = 0x7f010017;
    public static final int leftVisible = 0x7f010014;
    /**
     * naviLeft, naviRight and naviTitle (0x11–0x13) plus leftVisible, rightVisible and
     * titleVisible (0x14–0x16) make up the six-entry NavigationBar array. leftMode, leftDrawable,
     * rightDrawable and titleText (0x17–0x1a) belong to TitleBar instead, despite the shared left,
     * right and title wording.
     */
    public static final int naviLeft = 0x7f010011;
    public static final int naviRight = 0x7f010012;
    public static final int naviTitle = 0x7f010013;
    /**
     * The psts entries run from 0x7f010005 to 0x7f01000f in the order IndicatorColor,
     * UnderlineColor, DividerColor, IndicatorHeight, UnderlineHeight, DividerPadding,
     * TabPaddingLeftRight, ScrollOffset, TabBackground, ShouldExpand, TextAllCaps. That is exactly
     * the index order 0–10 in ResStyleable.PagerSlidingTabStrip.
     */
    public static final int pstsDividerColor = 0x7f010007;
    public static final int pstsDividerPadding = 0x7f01000a;
    public static final int pstsIndicatorColor = 0x7f010005;
    public static final int pstsIndicatorHeight = 0x7f010008;
    public static final int pstsScrollOffset = 0x7f01000c;
    public static final int pstsShouldExpand = 0x7f01000e;
    public static final int pstsTabBackground = 0x7f01000d;
    public static final int pstsTabPaddingLeftRight = 0x7f01000b;
    public static final int pstsTextAllCaps = 0x7f01000f;
    public static final int pstsUnderlineColor = 0x7f010006;
    public static final int pstsUnderlineHeight = 0x7f010009;
    public static final int rightDrawable = 0x7f010019;
    public static final int rightVisible = 0x7f010015;
    /**
     * selectedTabTextColor has no psts prefix, but its value 0x7f010010 directly follows
     * pstsTextAllCaps, making it the twelfth and last PagerSlidingTabStrip entry at index 11.
     */
    public static final int selectedTabTextColor = 0x7f010010;
    /**
     * statItemTitle and statItemUnit (0x1e, 0x1f) form ReportStatItem. tabPageIndicator and
     * tabView just below (0x1c, 0x1d) form TabView, both in value order.
     */
    public static final int statItemTitle = 0x7f01001e;
    public static final int statItemUnit = 0x7f01001f;
    public static final int tabPageIndicator = 0x7f01001c;
    public static final int tabView = 0x7f01001d;
    /**
     * The thirteen tag_ attributes fill 0x7f010032 to 0x7f01003e and take AndroidTagView indices
     * 10 to 22. For example, tag_max_length is 0x7f01003b, and 0x3b − 0x28 = 0x13 = 19, which
     * matches AndroidTagView_tag_max_length.
     */
    public static final int tag_background_color = 0x7f01003a;
    public static final int tag_bd_distance = 0x7f010037;
    public static final int tag_border_color = 0x7f010039;
    public static final int tag_border_width = 0x7f010032;
    public static final int tag_clickable = 0x7f01003c;
    public static final int tag_corner_radius = 0x7f010033;
    public static final int tag_horizontal_padding = 0x7f010034;
    public static final int tag_max_length = 0x7f01003b;
    public static final int tag_text_color = 0x7f010038;
    public static final int tag_text_direction = 0x7f01003e;
    public static final int tag_text_size = 0x7f010036;
    public static final int tag_theme = 0x7f01003d;
    public static final int tag_vertical_padding = 0x7f010035;
    /**
     * textSize, textColorOut and textColorCenter (0x01–0x03) sit between gravity and dividerColor
     * and complete the wheelview array. textColorOut holds the lower value (0x02) even though it
     * is listed after textColorCenter (0x03).
     */
    public static final int textColorCenter = 0x7f010003;
    public static final int textColorOut = 0x7f010002;
    public static final int textSize = 0x7f010001;
    public static final int titleText = 0x7f01001a;
    public static final int titleVisible = 0x7f010016;
    /**
     * vertical_interval (0x28) is one below horizontal_interval (0x29), so it opens the
     * AndroidTagView array at index 0 even though it is listed last in this holder.
     */
    public static final int vertical_interval = 0x7f010028;
  }

  /**
   * Three values from 0x7f070000 to 0x7f070002. pickerview_customTextSize is listed first but has
   * the highest value, while rc_read_receipt and rc_typing_status hold 0x00 and 0x01.
   */
  public static final class ResBool {
    public static final int pickerview_customTextSize = 0x7f070002;
    public static final int rc_read_receipt = 0x7f070000;
    public static final int rc_typing_status = 0x7f070001;
  }

  /**
   * 128 values from 0x7f080000 to 0x7f08007f, listed by name, so the numbers jump around. For
   * example, action_bar_background (0x7f08001d) opens the list, while rc_divider_line holds the
   * lowest value, 0x7f080000.
   */
  public static final class ResColor {
    public static final int action_bar_background = 0x7f08001d;
    public static final int app_main_bg = 0x7f08003e;
    public static final int background = 0x7f080079;
    public static final int background_window = 0x7f080058;
    public static final int bar_below_bg = 0x7f08006c;
    public static final int bar_title_black = 0x7f080071;
    public static final int base_bg = 0x7f080042;
    public static final int base_color_text_black = 0x7f08000d;
    public static final int base_color_text_white = 0x7f08000e;
    public static final int bgColor_overlay = 0x7f080060;
    public static final int bg_answer_card_chapter_title = 0x7f080048;
    public static final int bg_bar = 0x7f08000f;
    public static final int bg_btn = 0x7f080010;
    public static final int bg_btn_disable = 0x7f080011;
    public static final int bg_btn_pressed = 0x7f080012;
    public static final int bg_question_option_pressed = 0x7f080046;
    public static final int bg_report_forecast = 0x7f080034;
    public static final int bg_report_forecast_rank = 0x7f080013;
    public static final int bg_report_stat = 0x7f080035;
    public static final int bg_report_timestamp = 0x7f080036;
    public static final int black_color = 0x7f080066;
    public static final int black_semi_transparent = 0x7f080078;
    public static final int blue_semi_transparent = 0x7f08007e;
    public static final int blue_semi_transparent_pressed = 0x7f08007f;
    public static final int btntextcolor = 0x7f080020;
    public static final int colorOverlay = 0x7f08006d;
    public static final int divider_color = 0x7f080051;
    public static final int divider_gray = 0x7f080015;
    public static final int edit_user_info_line = 0x7f080074;
    public static final int edit_user_info_sub_text = 0x7f080073;
    public static final int edit_user_info_text = 0x7f080072;
    public static final int feedback_bg = 0x7f080076;
    public static final int feedback_hint_text_color = 0x7f08003f;
    public static final int feedback_text_color = 0x7f080077;
    public static final int gray_bg_default = 0x7f080016;
    public static final int half_black = 0x7f08007a;
    public static final int icon_line = 0x7f080037;
    /**
     * A shared prefix does not mean adjacent values: live_map_view_count and live_map_topic sit at
     * 0x6e and 0x6f, while live_master, live_me and live_other take 0x54–0x56.
     */
    public static final int live_map_topic = 0x7f08006f;
    public static final int live_map_view_count = 0x7f08006e;
    public static final int live_master = 0x7f080054;
    public static final int live_me = 0x7f080055;
    public static final int live_other = 0x7f080056;
    public static final int live_quit_user_name_text_color = 0x7f080068;
    public static final int live_search_tag_title_text_color = 0x7f080069;
    public static final int live_search_text = 0x7f080075;
    public static final int live_user_info_dialog_text_color = 0x7f080067;
    public static final int login_input_divider = 0x7f080017;
    public static final int login_input_divider_focused = 0x7f080018;
    public static final int login_text_color = 0x7f080070;
    public static final int login_text_edit = 0x7f080019;
    public static final int login_text_edit_hint = 0x7f08001a;
    public static final int login_text_emph = 0x7f08001b;
    public static final int login_text_hint = 0x7f08001c;
    public static final int orange = 0x7f080057;
    /**
     * The seven pickerview_ entries fill 0x7f080059 to 0x7f08005f. In value order they run
     * timebtn_nor, timebtn_pre, bg_topbar, topbar_title, then the wheelview out, center and
     * divider colours, which is not the name order used here.
     */
    public static final int pickerview_bg_topbar = 0x7f08005b;
    public static final int pickerview_timebtn_nor = 0x7f080059;
    public static final int pickerview_timebtn_pre = 0x7f08005a;
    public static final int pickerview_topbar_title = 0x7f08005c;
    public static final int pickerview_wheelview_textcolor_center = 0x7f08005e;
    public static final int pickerview_wheelview_textcolor_divider = 0x7f08005f;
    public static final int pickerview_wheelview_textcolor_out = 0x7f08005d;
    public static final int pink = 0x7f08007c;
    public static final int pink_pressed = 0x7f08007d;
    public static final int popupwindows_item_normal = 0x7f080064;
    public static final int popupwindows_item_press = 0x7f080063;
    public static final int popupwindows_item_text = 0x7f080065;
    /**
     * The thirteen rc_ entries hold the lowest values, 0x7f080000 through 0x7f08000c. Unlike most
     * of this holder, their listed order matches their value order.
     */
    public static final int rc_divider_line = 0x7f080000;
    public static final int rc_input_board = 0x7f080001;
    public static final int rc_picprev_toolbar_transparent = 0x7f080002;
    public static final int rc_picsel_catalog_shadow = 0x7f080003;
    public static final int rc_picsel_grid_mask = 0x7f080004;
    public static final int rc_picsel_grid_mask_pressed = 0x7f080005;
    public static final int rc_picsel_toolbar = 0x7f080006;
    public static final int rc_picsel_toolbar_send_disable = 0x7f080007;
    public static final int rc_picsel_toolbar_send_normal = 0x7f080008;
    public static final int rc_picsel_toolbar_send_pressed = 0x7f080009;
    public static final int rc_picsel_toolbar_send_text_disable = 0x7f08000a;
    public static final int rc_picsel_toolbar_send_text_normal = 0x7f08000b;
    public static final int rc_picsel_toolbar_transparent = 0x7f08000c;
    public static final int red = 0x7f080062;
    public static final int report_item_desc = 0x7f08001e;
    public static final int report_item_value = 0x7f08001f;
    public static final int rich_input_divider = 0x7f080038;
    public static final int rich_input_divider_focused = 0x7f080039;
    /**
     * solution_title_correct_bg is listed first but holds 0x53, one above solution_title_wrong_bg
     * at 0x52.
     */
    public static final int solution_title_correct_bg = 0x7f080053;
    public static final int solution_title_wrong_bg = 0x7f080052;
    public static final int subject_title = 0x7f080021;
    public static final int tab_text_normal = 0x7f08003c;
    public static final int tab_text_selected = 0x7f08003d;
    public static final int text_answer_answered = 0x7f080049;
    public static final int text_answer_card_chapter_title = 0x7f08004a;
    public static final int text_answer_card_color = 0x7f080050;
    public static final int text_answer_correct = 0x7f080022;
    public static final int text_answer_not_answered = 0x7f08004b;
    public static final int text_answer_times = 0x7f080023;
    public static final int text_answer_wrong = 0x7f080024;
    public static final int text_bar_time = 0x7f08002b;
    public static final int text_black = 0x7f080041;
    public static final int text_blue = 0x7f080025;
    public static final int text_blue_pressed = 0x7f080026;
    public static final int text_btn = 0x7f080027;
    public static final int text_content = 0x7f080028;
    public static final int text_edit = 0x7f080029;
    public static final int text_edit_hint = 0x7f08002a;
    public static final int text_emph = 0x7f08002c;
    public static final int text_forecast = 0x7f08004c;
    public static final int text_forecast_label_color = 0x7f080047;
    public static final int text_gray = 0x7f08002d;
    public static final int text_header_tip = 0x7f08003a;
    public static final int text_hint = 0x7f08002e;
    public static final int text_live_more_school_name = 0x7f08006a;
    public static final int text_my_item_sub_text = 0x7f08006b;
    public static final int text_question_type = 0x7f08002f;
    public static final int text_report_answer_color = 0x7f08004f;
    public static final int text_report_forecast = 0x7f080030;
    public static final int text_report_forecast_rank = 0x7f080031;
    public static final int text_report_forecast_rank_label = 0x7f080032;
    public static final int text_report_score_normal_color = 0x7f08004e;
    public static final int text_report_timestamp = 0x7f080033;
    public static final int text_solution_section_label = 0x7f08003b;
    public static final int text_tip_color = 0x7f08004d;
    public static final int text_user_report_stat = 0x7f080043;
    public static final int text_user_report_stat_label = 0x7f080044;
    public static final int text_white = 0x7f080040;
    public static final int transparent = 0x7f080014;
    public static final int white = 0x7f080061;
    public static final int white_default = 0x7f080045;
    public static final int white_pressed = 0x7f08007b;
  }

  /**
   * 131 values from 0x7f0b0000 to 0x7f0b0082, listed by name. A suffix like _1px, _1dp or _12dp is
   * only part of the name: divider_height_1px, _1dp and _12dp hold the neighbouring values 0x05,
   * 0x06 and 0x07.
   */
  public static final class ResDimen {
    public static final int action_bar_height = 0x7f0b003b;
    public static final int activity_horizontal_margin = 0x7f0b0001;
    public static final int activity_vertical_margin = 0x7f0b0002;
    public static final int answer_card_item_size = 0x7f0b0032;
    public static final int answer_card_line_height = 0x7f0b0031;
    public static final int bar_height = 0x7f0b0003;
    public static final int base_action_bar_height = 0x7f0b000a;
    public static final int base_action_bar_title_size = 0x7f0b000f;
    /**
     * base_line_width_1 (0x56) and base_line_width_2 (0x57) are lower than base_line_width (0x58),
     * the reverse of how the name sort places them.
     */
    public static final int base_line_width = 0x7f0b0058;
    public static final int base_line_width_1 = 0x7f0b0056;
    public static final int base_line_width_2 = 0x7f0b0057;
    public static final int base_scrollview_top_height = 0x7f0b0052;
    public static final int cover_item_top_margin = 0x7f0b0042;
    public static final int cover_log_height = 0x7f0b0043;
    public static final int divider_height = 0x7f0b0004;
    public static final int divider_height_12dp = 0x7f0b0007;
    public static final int divider_height_1dp = 0x7f0b0006;
    public static final int divider_height_1px = 0x7f0b0005;
    public static final int divider_vertical_height = 0x7f0b0008;
    public static final int divider_width = 0x7f0b0009;
    /**
     * The ten fab_ dimensions, 0x7f0b0079 to 0x7f0b0082, are the top of this holder. They share a
     * prefix with the fab_ attributes in ResAttr but use a separate range, so ResAttr.fab_size
     * (0x7f010043) and fab_size_normal here (0x7f0b0079) are different numbers.
     */
    public static final int fab_actions_spacing = 0x7f0b0081;
    public static final int fab_icon_size = 0x7f0b007b;
    public static final int fab_labels_margin = 0x7f0b0082;
    public static final int fab_plus_icon_size = 0x7f0b007c;
    public static final int fab_plus_icon_stroke = 0x7f0b007d;
    public static final int fab_shadow_offset = 0x7f0b007e;
    public static final int fab_shadow_radius = 0x7f0b007f;
    public static final int fab_size_mini = 0x7f0b007a;
    public static final int fab_size_normal = 0x7f0b0079;
    public static final int fab_stroke_width = 0x7f0b0080;
    public static final int global_actionbar_height = 0x7f0b0035;
    public static final int global_actionbar_margin_height = 0x7f0b0039;
    public static final int global_actionbar_top_height = 0x7f0b0038;
    public static final int global_actionbar_view_height = 0x7f0b0036;
    public static final int global_trans_height = 0x7f0b0037;
    public static final int group_list_item_height = 0x7f0b0063;
    public static final int group_list_item_icon_size = 0x7f0b0064;
    public static final int home_live_list_school_name = 0x7f0b006f;
    public static final int home_live_list_topic = 0x7f0b0071;
    public static final int home_live_list_type = 0x7f0b0070;
    public static final int home_live_list_user_name = 0x7f0b006e;
    public static final int home_padding_left_right = 0x7f0b000b;
    public static final int home_report_divider_height = 0x7f0b000c;
    public static final int icon_btn_small = 0x7f0b000d;
    public static final int icon_normal = 0x7f0b000e;
    public static final int list_divider_height_1dp = 0x7f0b002f;
    public static final int list_item_divider_height = 0x7f0b002e;
    public static final int list_item_height = 0x7f0b002d;
    public static final int list_item_text_inner_size = 0x7f0b0034;
    public static final int list_item_text_title_size = 0x7f0b0033;
    public static final int list_my_item_drawable_padding = 0x7f0b006b;
    public static final int list_my_item_height = 0x7f0b006a;
    public static final int list_my_item_sub_text_size = 0x7f0b006d;
    public static final int list_my_item_text_size = 0x7f0b006c;
    public static final int live_detail_description = 0x7f0b0076;
    public static final int live_detail_start_time = 0x7f0b0075;
    public static final int live_detail_time = 0x7f0b0072;
    public static final int live_detail_topic = 0x7f0b0074;
    public static final int live_detail_user_name = 0x7f0b0073;
    public static final int live_list_live_address = 0x7f0b0020;
    public static final int live_list_live_topic = 0x7f0b0022;
    public static final int live_list_live_type = 0x7f0b0021;
    public static final int live_list_text_little = 0x7f0b001f;
    public static final int live_map_overlay_size_normal = 0x7f0b0077;
    public static final int live_map_overlay_size_press = 0x7f0b0078;
    public static final int login_margin_edge = 0x7f0b0010;
    public static final int margin_Size10 = 0x7f0b004b;
    public static final int margin_big = 0x7f0b0011;
    public static final int margin_button_below = 0x7f0b0012;
    public static final int margin_chat_top = 0x7f0b005f;
    public static final int margin_edge = 0x7f0b0013;
    public static final int margin_normal = 0x7f0b0014;
    public static final int margin_section = 0x7f0b0015;
    public static final int margin_tip_above = 0x7f0b0016;
    public static final int message_top_height = 0x7f0b005e;
    public static final int padding_large = 0x7f0b0017;
    public static final int padding_normal = 0x7f0b0018;
    public static final int padding_top = 0x7f0b001a;
    public static final int padding_xlarge = 0x7f0b0019;
    /**
     * The six pickerview_ dimensions fill 0x44 to 0x49. topbar_height is lowest, followed by the
     * two paddings and the two topbar text sizes, and pickerview_textsize is highest.
     */
    public static final int pickerview_textsize = 0x7f0b0049;
    public static final int pickerview_topbar_btn_textsize = 0x7f0b0047;
    public static final int pickerview_topbar_height = 0x7f0b0044;
    public static final int pickerview_topbar_paddingleft = 0x7f0b0045;
    public static final int pickerview_topbar_paddingright = 0x7f0b0046;
    public static final int pickerview_topbar_title_textsize = 0x7f0b0048;
    public static final int pop_more_height = 0x7f0b003c;
    public static final int pop_more_width = 0x7f0b003d;
    public static final int popupwindows_item_height = 0x7f0b004a;
    public static final int pull_up_list_height = 0x7f0b003a;
    public static final int question_answer_padding = 0x7f0b0030;
    public static final int recorder_orientation_padding = 0x7f0b0041;
    public static final int register_input_height = 0x7f0b0027;
    public static final int register_margin = 0x7f0b0051;
    public static final int report_padding_h = 0x7f0b0028;
    public static final int round_radius = 0x7f0b001b;
    public static final int score_item_height = 0x7f0b005d;
    public static final int search_bar_height = 0x7f0b0050;
    public static final int slidingmenu = 0x7f0b004c;
    public static final int tab_height = 0x7f0b0055;
    public static final int tab_padding_left_right = 0x7f0b0054;
    public static final int tab_padding_top_bottom = 0x7f0b0053;
    public static final int text_forecast_label_size = 0x7f0b002b;
    public static final int text_large = 0x7f0b001c;
    public static final int text_little = 0x7f0b001d;
    public static final int text_live_more_school_name = 0x7f0b0068;
    public static final int text_live_quit_view_count = 0x7f0b0067;
    public static final int text_live_user_address = 0x7f0b0066;
    public static final int text_live_user_name = 0x7f0b0065;
    public static final int text_my_user_name = 0x7f0b0069;
    public static final int text_normal = 0x7f0b001e;
    public static final int text_report_answer_count = 0x7f0b0024;
    public static final int text_report_answer_size = 0x7f0b002c;
    public static final int text_report_exercise_stat = 0x7f0b0025;
    public static final int text_report_forecast = 0x7f0b0023;
    public static final int text_report_max_score = 0x7f0b0026;
    public static final int text_report_score_normal_size = 0x7f0b002a;
    public static final int text_size_large = 0x7f0b004f;
    public static final int text_size_medium = 0x7f0b004e;
    public static final int text_size_small = 0x7f0b004d;
    public static final int text_tip_normal = 0x7f0b0029;
    /**
     * text_xlarge holds 0x7f0b0000, the lowest dimension value, although it sorts last among the
     * text_ names. activity_horizontal_margin and activity_vertical_margin follow at 0x01 and
     * 0x02.
     */
    public static final int text_xlarge = 0x7f0b0000;
    /**
     * The four time_line_ values run line_left_margin 0x59, line_width 0x5a, content_left_margin
     * 0x5b, content_right_margin 0x5c, which is not the listed order.
     */
    public static final int time_line_content_left_margin = 0x7f0b005b;
    public static final int time_line_content_right_margin = 0x7f0b005c;
    public static final int time_line_line_left_margin = 0x7f0b0059;
    public static final int time_line_line_width = 0x7f0b005a;
    public static final int topbar_button_minwidth = 0x7f0b003e;
    public static final int topbar_button_tl_minwidth = 0x7f0b003f;
    public static final int topbar_recorder_vertical_marginh = 0x7f0b0040;
    public static final int user_list_item_height = 0x7f0b0060;
    public static final int user_list_item_icon_size = 0x7f0b0061;
    public static final int user_list_item_right_icon_size = 0x7f0b0062;
  }

  /**
   * 308 values from 0x7f020000 to 0x7f020133. Unlike ResAttr or ResColor, the name order here
   * matches the value order line for line, so each entry's zero-based position in the list equals
   * its low 16 bits: albums_bg is 0x7f020000 and welcome_bg, at position 307, is 0x7f020133.
   */
  public static final class ResDrawable {
    public static final int albums_bg = 0x7f020000;
    public static final int albums_icon_bg = 0x7f020001;
    public static final int back_seletor = 0x7f020002;
    public static final int background_tab = 0x7f020003;
    public static final int bar_back = 0x7f020004;
    public static final int bar_back_black = 0x7f020005;
    public static final int bar_back_press_black = 0x7f020006;
    public static final int bar_back_pressed = 0x7f020007;
    public static final int base_edit_input = 0x7f020008;
    public static final int base_edit_input_more = 0x7f020009;
    public static final int bg = 0x7f02000a;
    public static final int bg_transparent = 0x7f02000b;
    public static final int bgd_relatly_line = 0x7f02000c;
    public static final int camera = 0x7f02000d;
    public static final int check_left_btn = 0x7f02000e;
    public static final int check_right_btn = 0x7f02000f;
    public static final int check_single_btn = 0x7f020010;
    public static final int default_ptr_flip = 0x7f020011;
    public static final int dialog_waiting_bg = 0x7f020012;
    public static final int dialog_warring_bg = 0x7f020013;
    public static final int fab_label_background = 0x7f020014;
    public static final int find_friend_btn_bg = 0x7f020015;
    public static final int ic_done_grey600_18dp = 0x7f020016;
    public static final int ic_launcher_actionbar = 0x7f020017;
    /**
     * icon_1_d through icon_3_n form three adjacent pairs in 0x18–0x1d, with each _d entry one
     * below its _n partner.
     */
    public static final int icon_1_d = 0x7f020018;
    public static final int icon_1_n = 0x7f020019;
    public static final int icon_2_d = 0x7f02001a;
    public static final int icon_2_n = 0x7f02001b;
    public static final int icon_3_d = 0x7f02001c;
    public static final int icon_3_n = 0x7f02001d;
    public static final int icon_add_user_iamge = 0x7f02001e;
    public static final int icon_addpic_focused = 0x7f02001f;
    public static final int icon_addpic_unfocused = 0x7f020020;
    public static final int icon_data_select = 0x7f020021;
    public static final int icon_home_bottom = 0x7f020022;
    public static final int icon_live = 0x7f020023;
    public static final int icon_live_add_image = 0x7f020024;
    public static final int icon_live_close = 0x7f020025;
    public static final int icon_live_detail_back = 0x7f020026;
    public static final int icon_live_detail_view_count = 0x7f020027;
    public static final int icon_live_down = 0x7f020028;
    public static final int icon_live_flash = 0x7f020029;
    public static final int icon_live_map_view_count = 0x7f02002a;
    public static final int icon_live_position = 0x7f02002b;
    public static final int icon_live_position_white = 0x7f02002c;
    public static final int icon_live_switch = 0x7f02002d;
    public static final int icon_live_up = 0x7f02002e;
    public static final int icon_logo = 0x7f02002f;
    public static final int icon_map_live_reset = 0x7f020030;
    public static final int icon_more_live_add = 0x7f020031;
    public static final int icon_msg_search_black = 0x7f020032;
    public static final int icon_my_about = 0x7f020033;
    public static final int icon_my_feedback = 0x7f020034;
    public static final int icon_my_more = 0x7f020035;
    public static final int icon_my_setting = 0x7f020036;
    public static final int icon_phone = 0x7f020037;
    public static final int icon_school = 0x7f020038;
    public static final int icon_search = 0x7f020039;
    public static final int icon_sex_man = 0x7f02003a;
    public static final int icon_sex_unknow = 0x7f02003b;
    public static final int icon_sex_woman = 0x7f02003c;
    public static final int icon_sms_code = 0x7f02003d;
    public static final int icon_user_default_iamge = 0x7f02003e;
    public static final int icon_v = 0x7f02003f;
    public static final int icon_view = 0x7f020040;
    public static final int image_default = 0x7f020041;
    public static final int image_error = 0x7f020042;
    public static final int left_btn = 0x7f020043;
    public static final int left_btn_select = 0x7f020044;
    public static final int list_item_bg = 0x7f020045;
    public static final int list_item_pressed_bg = 0x7f020046;
    public static final int list_item_select = 0x7f020047;
    public static final int live_default_image = 0x7f020048;
    public static final int live_detail_report_bg = 0x7f020049;
    public static final int live_feedback_commit_bg = 0x7f02004a;
    public static final int live_feedback_text_bg = 0x7f02004b;
    public static final int live_more_search_search_bg = 0x7f02004c;
    public static final int live_more_search_send_bg = 0x7f02004d;
    public static final int live_more_toast_bg = 0x7f02004e;
    /**
     * Each live_overlay_ name is followed by its _press variant at the next value, e.g.
     * live_overlay_live 0x7f020051 and live_overlay_live_press 0x7f020052. ResLayout repeats the
     * same six names, prefixed with layout_, at 0x7f03001a–0x7f03001f.
     */
    public static final int live_overlay_history = 0x7f02004f;
    public static final int live_overlay_history_press = 0x7f020050;
    public static final int live_overlay_live = 0x7f020051;
    public static final int live_overlay_live_press = 0x7f020052;
    public static final int live_overlay_prediction = 0x7f020053;
    public static final int live_overlay_prediction_press = 0x7f020054;
    public static final int live_point = 0x7f020055;
    public static final int live_point_white = 0x7f020056;
    public static final int live_quit_back_bg = 0x7f020057;
    public static final int live_search_bg = 0x7f020058;
    public static final int live_search_item_bg = 0x7f020059;
    public static final int live_type_bg = 0x7f02005a;
    public static final int live_user_info_bg = 0x7f02005b;
    public static final int live_user_info_dialog_back_bg = 0x7f02005c;
    public static final int live_user_info_dialog_bg = 0x7f02005d;
    public static final int live_view_count_bg = 0x7f02005e;
    public static final int loading = 0x7f02005f;
    public static final int login_button = 0x7f020060;
    public static final int login_button_text = 0x7f020061;
    public static final int login_login_bg = 0x7f020062;
    public static final int login_quit_bg = 0x7f020063;
    public static final int map_live_tpye_history = 0x7f020064;
    public static final int map_live_tpye_live = 0x7f020065;
    public static final int map_live_tpye_prediction = 0x7f020066;
    public static final int mm_submenu = 0x7f020067;
    public static final int origin_check_nor = 0x7f020068;
    public static final int origin_check_sel = 0x7f020069;
    public static final int panel_background = 0x7f02006a;
    public static final int popupwindows_item_bottom_bg = 0x7f02006b;
    public static final int popupwindows_item_default_bg = 0x7f02006c;
    public static final int popupwindows_item_middle_bg = 0x7f02006d;
    public static final int popupwindows_item_top_bg = 0x7f02006e;
    /**
     * The rc_ entries run without a break from rc_audio_input_selector at 0x7f02006f to
     * rc_voice_input_toggle_hover at 0x7f02009a, 44 consecutive values.
     */
    public static final int rc_audio_input_selector = 0x7f02006f;
    public static final int rc_audio_toggle = 0x7f020070;
    public static final int rc_audio_toggle_hover = 0x7f020071;
    public static final int rc_audio_toggle_selector = 0x7f020072;
    public static final int rc_cs_admin = 0x7f020073;
    public static final int rc_cs_admin_hover = 0x7f020074;
    public static final int rc_cs_admin_selector = 0x7f020075;
    public static final int rc_edit_text_background = 0x7f020076;
    public static final int rc_edit_text_background_hover = 0x7f020077;
    public static final int rc_edit_text_background_selector = 0x7f020078;
    public static final int rc_edit_text_selector = 0x7f020079;
    public static final int rc_emoji_delete = 0x7f02007a;
    public static final int rc_emotion_toggle = 0x7f02007b;
    public static final int rc_emotion_toggle_hover = 0x7f02007c;
    public static final int rc_emotion_toggle_selector = 0x7f02007d;
    public static final int rc_grid_image_default = 0x7f02007e;
    public static final int rc_indicator = 0x7f02007f;
    public static final int rc_indicator_hover = 0x7f020080;
    public static final int rc_livechat_info_bg = 0x7f020081;
    public static final int rc_livechat_message_bg = 0x7f020082;
    public static final int rc_livechat_new_message_bg = 0x7f020083;
    public static final int rc_origin_check_nor = 0x7f020084;
    public static final int rc_origin_check_sel = 0x7f020085;
    public static final int rc_picsel_back_normal = 0x7f020086;
    public static final int rc_picsel_back_pressed = 0x7f020087;
    public static final int rc_picsel_catalog_pic_shadow = 0x7f020088;
    public static final int rc_picsel_catalog_selected = 0x7f020089;
    public static final int rc_picsel_empty_pic = 0x7f02008a;
    public static final int rc_picsel_pictype_normal = 0x7f02008b;
    public static final int rc_plugin_default = 0x7f02008c;
    public static final int rc_plugin_toggle = 0x7f02008d;
    public static final int rc_plugin_toggle_hover = 0x7f02008e;
    public static final int rc_plugin_toggle_selector = 0x7f02008f;
    public static final int rc_sel_picsel_toolbar_back = 0x7f020090;
    public static final int rc_sel_picsel_toolbar_send = 0x7f020091;
    public static final int rc_selector_grid_camera_mask = 0x7f020092;
    public static final int rc_send_toggle = 0x7f020093;
    public static final int rc_send_toggle_hover = 0x7f020094;
    public static final int rc_send_toggle_selector = 0x7f020095;
    public static final int rc_sp_grid_mask = 0x7f020096;
    public static final int rc_tab_add = 0x7f020097;
    public static final int rc_tab_emoji = 0x7f020098;
    public static final int rc_voice_input_toggle = 0x7f020099;
    public static final int rc_voice_input_toggle_hover = 0x7f02009a;
    public static final int right_btn = 0x7f02009b;
    public static final int right_btn_select = 0x7f02009c;
    public static final int s_search_bg = 0x7f02009d;
    public static final int search_clear = 0x7f02009e;
    public static final int search_clear_normal = 0x7f02009f;
    public static final int search_clear_pressed = 0x7f0200a0;
    public static final int select_check_nor = 0x7f0200a1;
    public static final int select_check_sel = 0x7f0200a2;
    public static final int selector_bar_item_back = 0x7f0200a3;
    public static final int selector_bar_item_back_white = 0x7f0200a4;
    public static final int selector_bg_btn = 0x7f0200a5;
    public static final int selector_home = 0x7f0200a6;
    public static final int selector_message = 0x7f0200a7;
    public static final int selector_my = 0x7f0200a8;
    public static final int selector_pickerview_btn = 0x7f0200a9;
    public static final int single_btn = 0x7f0200aa;
    public static final int single_btn_select = 0x7f0200ab;
    public static final int tab_txt_sel = 0x7f0200ac;
    public static final int text_blue = 0x7f0200ad;
    public static final int title_bar_bg = 0x7f0200ae;
    /**
     * The u-prefixed names, from u1f004 at 0x7f0200af to u2b50 at 0x7f020130, are 130 consecutive
     * values in string order, with u1f6bf (0x7f02011e) directly followed by u23f0 (0x7f02011f).
     */
    public static final int u1f004 = 0x7f0200af;
    public static final int u1f30f = 0x7f0200b0;
    public static final int u1f319 = 0x7f0200b1;
    public static final int u1f332 = 0x7f0200b2;
    public static final int u1f339 = 0x7f0200b3;
    public static final int u1f33b = 0x7f0200b4;
    public static final int u1f349 = 0x7f0200b5;
    public static final int u1f356 = 0x7f0200b6;
    public static final int u1f35a = 0x7f0200b7;
    public static final int u1f366 = 0x7f0200b8;
    public static final int u1f36b = 0x7f0200b9;
    public static final int u1f377 = 0x7f0200ba;
    public static final int u1f37b = 0x7f0200bb;
    public static final int u1f381 = 0x7f0200bc;
    public static final int u1f382 = 0x7f0200bd;
    public static final int u1f384 = 0x7f0200be;
    public static final int u1f389 = 0x7f0200bf;
    public static final int u1f393 = 0x7f0200c0;
    public static final int u1f3a4 = 0x7f0200c1;
    public static final int u1f3b2 = 0x7f0200c2;
    public static final int u1f3b5 = 0x7f0200c3;
    public static final int u1f3c0 = 0x7f0200c4;
    public static final int u1f3c2 = 0x7f0200c5;
    public static final int u1f3e1 = 0x7f0200c6;
    public static final int u1f434 = 0x7f0200c7;
    public static final int u1f436 = 0x7f0200c8;
    public static final int u1f437 = 0x7f0200c9;
    public static final int u1f44a = 0x7f0200ca;
    public static final int u1f44c = 0x7f0200cb;
    public static final int u1f44d = 0x7f0200cc;
    public static final int u1f44e = 0x7f0200cd;
    public static final int u1f44f = 0x7f0200ce;
    public static final int u1f451 = 0x7f0200cf;
    public static final int u1f46a = 0x7f0200d0;
    public static final int u1f46b = 0x7f0200d1;
    public static final int u1f47b = 0x7f0200d2;
    public static final int u1f47c = 0x7f0200d3;
    public static final int u1f47d = 0x7f0200d4;
    public static final int u1f47f = 0x7f0200d5;
    public static final int u1f484 = 0x7f0200d6;
    public static final int u1f48a = 0x7f0200d7;
    public static final int u1f48b = 0x7f0200d8;
    public static final int u1f48d = 0x7f0200d9;
    public static final int u1f494 = 0x7f0200da;
    public static final int u1f4a1 = 0x7f0200db;
    public static final int u1f4a2 = 0x7f0200dc;
    public static final int u1f4a3 = 0x7f0200dd;
    public static final int u1f4a4 = 0x7f0200de;
    public static final int u1f4a9 = 0x7f0200df;
    public static final int u1f4aa = 0x7f0200e0;
    public static final int u1f4b0 = 0x7f0200e1;
    public static final int u1f4da = 0x7f0200e2;
    public static final int u1f4de = 0x7f0200e3;
    public static final int u1f4e2 = 0x7f0200e4;
    public static final int u1f525 = 0x7f0200e5;
    public static final int u1f52b = 0x7f0200e6;
    public static final int u1f556 = 0x7f0200e7;
    public static final int u1f600 = 0x7f0200e8;
    public static final int u1f601 = 0x7f0200e9;
    public static final int u1f602 = 0x7f0200ea;
    public static final int u1f603 = 0x7f0200eb;
    public static final int u1f605 = 0x7f0200ec;
    public static final int u1f606 = 0x7f0200ed;
    public static final int u1f607 = 0x7f0200ee;
    public static final int u1f608 = 0x7f0200ef;
    public static final int u1f609 = 0x7f0200f0;
    public static final int u1f60a = 0x7f0200f1;
    public static final int u1f60b = 0x7f0200f2;
    public static final int u1f60c = 0x7f0200f3;
    public static final int u1f60d = 0x7f0200f4;
    public static final int u1f60e = 0x7f0200f5;
    public static final int u1f60f = 0x7f0200f6;
    public static final int u1f611 = 0x7f0200f7;
    public static final int u1f612 = 0x7f0200f8;
    public static final int u1f613 = 0x7f0200f9;
    public static final int u1f614 = 0x7f0200fa;
    public static final int u1f615 = 0x7f0200fb;
    public static final int u1f616 = 0x7f0200fc;
    public static final int u1f618 = 0x7f0200fd;
    public static final int u1f61a = 0x7f0200fe;
    public static final int u1f61c = 0x7f0200ff;
    public static final int u1f61d = 0x7f020100;
    public static final int u1f61e = 0x7f020101;
    public static final int u1f61f = 0x7f020102;
    public static final int u1f621 = 0x7f020103;
    public static final int u1f622 = 0x7f020104;
    public static final int u1f623 = 0x7f020105;
    public static final int u1f624 = 0x7f020106;
    public static final int u1f628 = 0x7f020107;
    public static final int u1f629 = 0x7f020108;
    public static final int u1f62a = 0x7f020109;
    public static final int u1f62b = 0x7f02010a;
    public static final int u1f62c = 0x7f02010b;
    public static final int u1f62d = 0x7f02010c;
    public static final int u1f62e = 0x7f02010d;
    public static final int u1f62f = 0x7f02010e;
    public static final int u1f630 = 0x7f02010f;
    public static final int u1f631 = 0x7f020110;
    public static final int u1f632 = 0x7f020111;
    public static final int u1f633 = 0x7f020112;
    public static final int u1f634 = 0x7f020113;
    public static final int u1f635 = 0x7f020114;
    public static final int u1f636 = 0x7f020115;
    public static final int u1f637 = 0x7f020116;
    public static final int u1f648 = 0x7f020117;
    public static final int u1f649 = 0x7f020118;
    public static final int u1f64a = 0x7f020119;
    public static final int u1f64f = 0x7f02011a;
    public static final int u1f680 = 0x7f02011b;
    public static final int u1f6ab = 0x7f02011c;
    public static final int u1f6b2 = 0x7f02011d;
    public static final int u1f6bf = 0x7f02011e;
    public static final int u23f0 = 0x7f02011f;
    public static final int u23f3 = 0x7f020120;
    public static final int u2600 = 0x7f020121;
    public static final int u2601 = 0x7f020122;
    public static final int u2614 = 0x7f020123;
    public static final int u2615 = 0x7f020124;
    public static final int u261d = 0x7f020125;
    public static final int u263a = 0x7f020126;
    public static final int u26a1 = 0x7f020127;
    public static final int u26bd = 0x7f020128;
    public static final int u26c4 = 0x7f020129;
    public static final int u26c5 = 0x7f02012a;
    public static final int u270a = 0x7f02012b;
    public static final int u270b = 0x7f02012c;
    public static final int u270c = 0x7f02012d;
    public static final int u270f = 0x7f02012e;
    public static final int u2744 = 0x7f02012f;
    public static final int u2b50 = 0x7f020130;
    public static final int v1_7_back_blue_nor = 0x7f020131;
    public static final int v1_7_back_hover = 0x7f020132;
    public static final int welcome_bg = 0x7f020133;
  }

  /**
   * 312 view ids from 0x7f090000 to 0x7f090137, listed by name. The lowest values go to rc_back,
   * rc_img and rc_send (0x00–0x02), then to fab_expand_menu_button and fab_label (0x03–0x04).
   */
  public static final class ResId {
    public static final int about_app = 0x7f090019;
    public static final int about_contact = 0x7f09001a;
    public static final int about_copyright = 0x7f090018;
    public static final int about_logo = 0x7f090016;
    public static final int about_version = 0x7f090017;
    public static final int album_lay = 0x7f0900bd;
    public static final int back = 0x7f090102;
    public static final int back_img = 0x7f09002d;
    public static final int bt = 0x7f090030;
    public static final int btnCancel = 0x7f0900ba;
    public static final int btnSubmit = 0x7f0900bc;
    public static final int camera_mask = 0x7f090115;
    public static final int cancel_btn = 0x7f09009c;
    public static final int catalog_listview = 0x7f09010b;
    public static final int catalog_window = 0x7f09010a;
    /**
     * center, left and right (0x05–0x07), none (0x08), pure_cyan, pure_teal and random
     * (0x09–0x0b), ltr and rtl (0x0c–0x0d), large (0x0e), menu (0x0f), mini and normal
     * (0x10–0x11), and down and up (0x12–0x13) form one run of consecutive low values. title_bar
     * follows at 0x14.
     */
    public static final int center = 0x7f090005;
    public static final int checkbox = 0x7f090117;
    public static final int checked_left = 0x7f090127;
    public static final int checked_left_view = 0x7f09012a;
    public static final int checked_right = 0x7f090128;
    public static final int checked_right_view = 0x7f09012b;
    public static final int confirm_btn = 0x7f0900a0;
    public static final int content = 0x7f090088;
    public static final int content_container = 0x7f0900c9;
    public static final int count = 0x7f0900c0;
    public static final int day = 0x7f0900f0;
    public static final int divider = 0x7f090022;
    public static final int divider2 = 0x7f090026;
    public static final int down = 0x7f090012;
    public static final int fab_expand_menu_button = 0x7f090003;
    public static final int fab_label = 0x7f090004;
    public static final int flash = 0x7f090095;
    public static final int gridlist = 0x7f090109;
    public static final int gridview = 0x7f09002e;
    public static final int home_live = 0x7f09002c;
    public static final int home_search = 0x7f0900b0;
    public static final int home_title = 0x7f0900ae;
    public static final int hour = 0x7f0900f1;
    public static final int image = 0x7f0900be;
    public static final int image_layout = 0x7f090111;
    public static final int img_back = 0x7f09002f;
    public static final int index_total = 0x7f090103;
    public static final int input_board = 0x7f09003d;
    public static final int isselected = 0x7f0900bf;
    public static final int item_image_grid_text = 0x7f0900c2;
    public static final int item_popupwindows_camera = 0x7f0900c5;
    public static final int item_popupwindows_cancel = 0x7f0900c7;
    public static final int item_popupwindows_photo = 0x7f0900c6;
    public static final int item_popupwindows_title = 0x7f0900c4;
    public static final int large = 0x7f09000e;
    public static final int layout = 0x7f090098;
    public static final int layout_back = 0x7f090119;
    public static final int left = 0x7f090006;
    public static final int line = 0x7f090015;
    public static final int line2 = 0x7f090028;
    public static final int live_add_image = 0x7f090094;
    public static final int live_back = 0x7f0900de;
    public static final int live_bottom = 0x7f09003c;
    public static final int live_chatlist = 0x7f09003e;
    public static final int live_close = 0x7f09003b;
    public static final int live_close_image = 0x7f090033;
    /**
     * The live_detail_ ids fill 0x7f090046 to 0x7f09005c, 23 values. In value order they begin
     * with live_detail_image, back, report, bg and blur_view, and end with line2 and description,
     * which is not the alphabetical order shown.
     */
    public static final int live_detail_address = 0x7f090055;
    public static final int live_detail_address_image = 0x7f090056;
    public static final int live_detail_back = 0x7f090047;
    public static final int live_detail_bg = 0x7f090049;
    public static final int live_detail_blur_view = 0x7f09004a;
    public static final int live_detail_country = 0x7f090057;
    public static final int live_detail_description = 0x7f09005c;
    public static final int live_detail_image = 0x7f090046;
    public static final int live_detail_line1 = 0x7f090059;
    public static final int live_detail_line2 = 0x7f09005b;
    public static final int live_detail_report = 0x7f090048;
    public static final int live_detail_start_time = 0x7f09005a;
    public static final int live_detail_text = 0x7f09004b;
    public static final int live_detail_time = 0x7f09004c;
    public static final int live_detail_topic = 0x7f090058;
    public static final int live_detail_user = 0x7f09004e;
    public static final int live_detail_user_image = 0x7f09004d;
    public static final int live_detail_user_name = 0x7f090051;
    public static final int live_detail_user_school = 0x7f090052;
    public static final int live_detail_user_school_image = 0x7f090053;
    public static final int live_detail_user_school_name = 0x7f090054;
    public static final int live_detail_view_count_image = 0x7f090050;
    public static final int live_detail_view_count_text = 0x7f09004f;
    /**
     * live_dialog_Report keeps its capital letter and holds 0x7f0900d7, the lowest live_dialog_
     * value. The highest is live_dialog_back at 0x7f0900e8, and live_prohibit and live_back (0xdd,
     * 0xde) fall between them.
     */
    public static final int live_dialog_Report = 0x7f0900d7;
    public static final int live_dialog_back = 0x7f0900e8;
    public static final int live_dialog_line1 = 0x7f0900e1;
    public static final int live_dialog_line2 = 0x7f0900e5;
    public static final int live_dialog_user_address = 0x7f0900df;
    public static final int live_dialog_user_age = 0x7f0900e2;
    public static final int live_dialog_user_image = 0x7f0900d8;
    public static final int live_dialog_user_info1 = 0x7f0900e0;
    public static final int live_dialog_user_info2 = 0x7f0900e4;
    public static final int live_dialog_user_major = 0x7f0900e7;
    public static final int live_dialog_user_name = 0x7f0900db;
    public static final int live_dialog_user_name_sex = 0x7f0900da;
    public static final int live_dialog_user_school = 0x7f0900e6;
    public static final int live_dialog_user_sex = 0x7f0900dc;
    public static final int live_dialog_user_sex_text = 0x7f0900e3;
    public static final int live_dialog_user_vip_tag = 0x7f0900d9;
    public static final int live_header = 0x7f0900ca;
    public static final int live_header_text = 0x7f0900cb;
    public static final int live_image = 0x7f090032;
    public static final int live_info = 0x7f0900cf;
    public static final int live_info_country = 0x7f0900d3;
    public static final int live_info_topic = 0x7f0900ce;
    public static final int live_line = 0x7f0900d2;
    public static final int live_list_item = 0x7f0900cc;
    public static final int live_prohibit = 0x7f0900dd;
    public static final int live_quit = 0x7f090040;
    public static final int live_quit_back = 0x7f090045;
    public static final int live_quit_blur_view = 0x7f090041;
    public static final int live_quit_time = 0x7f090097;
    public static final int live_quit_user_image = 0x7f090042;
    public static final int live_quit_user_name = 0x7f090043;
    public static final int live_quit_view_count = 0x7f090044;
    public static final int live_surface_view = 0x7f090031;
    public static final int live_type = 0x7f0900cd;
    public static final int live_user_image = 0x7f090035;
    public static final int live_user_info = 0x7f090034;
    public static final int live_user_name = 0x7f090036;
    public static final int live_user_school_image = 0x7f090038;
    public static final int live_user_school_info = 0x7f090037;
    public static final int live_user_school_name = 0x7f090039;
    public static final int live_view_count = 0x7f09003a;
    public static final int live_view_count_image = 0x7f0900d0;
    public static final int live_view_count_number = 0x7f0900d1;
    public static final int llToast = 0x7f0900d4;
    public static final int ll_popup = 0x7f0900c3;
    /**
     * In value order, login_code (0x60) comes before login_account (0x61) and login_password
     * (0x62). login_login, login_terms_of_service and login_privacy_policy follow at 0x63, 0x64
     * and 0x65.
     */
    public static final int login_account = 0x7f090061;
    public static final int login_code = 0x7f090060;
    public static final int login_login = 0x7f090063;
    public static final int login_logo = 0x7f09005e;
    public static final int login_password = 0x7f090062;
    public static final int login_privacy_policy = 0x7f090065;
    public static final int login_quit = 0x7f090092;
    public static final int login_terms_of_service = 0x7f090064;
    public static final int ltr = 0x7f09000c;
    public static final int map_live_category = 0x7f0900a8;
    public static final int map_live_country = 0x7f0900ad;
    public static final int map_live_image = 0x7f0900a6;
    public static final int map_live_info = 0x7f0900a5;
    public static final int map_live_time = 0x7f0900ab;
    public static final int map_live_topic = 0x7f0900ac;
    public static final int map_live_type = 0x7f0900a7;
    public static final int map_live_view_count = 0x7f0900aa;
    public static final int map_live_view_count_image = 0x7f0900a9;
    public static final int mapview = 0x7f0900a3;
    public static final int mask = 0x7f090116;
    public static final int menu = 0x7f09000f;
    public static final int message = 0x7f09009b;
    public static final int min = 0x7f0900f2;
    public static final int mini = 0x7f090010;
    public static final int month = 0x7f0900ef;
    public static final int more_action = 0x7f090067;
    public static final int more_search = 0x7f090068;
    public static final int more_wish = 0x7f090069;
    public static final int multiple_actions_down = 0x7f090093;
    public static final int myListView = 0x7f0900a1;
    public static final int my_about = 0x7f0900b7;
    public static final int my_feedback = 0x7f0900b6;
    public static final int my_more = 0x7f0900b8;
    public static final int my_setting = 0x7f0900b9;
    public static final int my_user_image = 0x7f0900b2;
    public static final int my_user_name = 0x7f0900b4;
    public static final int my_user_sex = 0x7f0900b5;
    public static final int my_user_vip_tag = 0x7f0900b3;
    public static final int name = 0x7f0900c1;
    public static final int neutral_btn = 0x7f09009e;
    public static final int new_message = 0x7f09003f;
    public static final int none = 0x7f090008;
    public static final int normal = 0x7f090011;
    public static final int number = 0x7f090112;
    /**
     * optionspicker (0xe9) is one below options1 to options3 (0xea–0xec). timepicker (0xed) is
     * likewise one below year, month, day, hour and min, which run 0xee–0xf2 in that order.
     */
    public static final int options1 = 0x7f0900ea;
    public static final int options2 = 0x7f0900eb;
    public static final int options3 = 0x7f0900ec;
    public static final int optionspicker = 0x7f0900e9;
    public static final int origin_check = 0x7f090106;
    public static final int outmost_container = 0x7f0900c8;
    public static final int pager = 0x7f0900b1;
    public static final int pic_camera = 0x7f090114;
    public static final int pic_type = 0x7f09010c;
    public static final int preview = 0x7f09010f;
    public static final int preview_text = 0x7f090110;
    public static final int pure_cyan = 0x7f090009;
    public static final int pure_teal = 0x7f09000a;
    public static final int random = 0x7f09000b;
    public static final int rc_audio_toggle = 0x7f0900f8;
    public static final int rc_back = 0x7f090000;
    public static final int rc_container_layout = 0x7f0900f9;
    public static final int rc_content = 0x7f0900f3;
    public static final int rc_edit_text = 0x7f0900fd;
    public static final int rc_emoticon_toggle = 0x7f0900fe;
    public static final int rc_extension_layout = 0x7f0900fa;
    public static final int rc_img = 0x7f090001;
    public static final int rc_indicator = 0x7f0900f5;
    public static final int rc_plugin_toggle = 0x7f0900fb;
    public static final int rc_send = 0x7f090002;
    public static final int rc_send_toggle = 0x7f0900fc;
    public static final int rc_switch_layout = 0x7f0900f7;
    public static final int rc_username = 0x7f090118;
    public static final int rc_view_pager = 0x7f0900f4;
    public static final int rc_voice_input_toggle = 0x7f0900f6;
    public static final int reset = 0x7f0900a4;
    public static final int right = 0x7f090007;
    public static final int rl_image = 0x7f09001c;
    public static final int rl_login_account = 0x7f09005f;
    public static final int rl_login_logo = 0x7f09005d;
    public static final int rl_message = 0x7f09009a;
    public static final int rl_more_search = 0x7f090066;
    public static final int rl_name = 0x7f09001f;
    public static final int rl_search_search = 0x7f090089;
    public static final int rl_search_tip = 0x7f09008c;
    public static final int rl_sex = 0x7f090023;
    public static final int root = 0x7f0900a2;
    public static final int rtl = 0x7f09000d;
    public static final int search_action = 0x7f09008a;
    public static final int search_list = 0x7f090091;
    public static final int search_search = 0x7f09008b;
    public static final int search_tag = 0x7f09008e;
    public static final int search_tag_list = 0x7f090090;
    public static final int search_tag_title = 0x7f09008f;
    public static final int search_tip = 0x7f09008d;
    public static final int second_line = 0x7f09009f;
    public static final int select_check = 0x7f090108;
    public static final int selected = 0x7f090113;
    public static final int send = 0x7f090104;
    /**
     * The twelve set-prefixed ids fill 0x7f09011b to 0x7f090126, but the listed order differs from
     * the value order. setECS holds the lowest value and setHuman the highest, while setC, listed
     * first, holds 0x7f090120.
     */
    public static final int setC = 0x7f090120;
    public static final int setCE = 0x7f090123;
    public static final int setCES = 0x7f09011d;
    public static final int setCS = 0x7f09011f;
    public static final int setCSE = 0x7f09011c;
    public static final int setEC = 0x7f090122;
    public static final int setECS = 0x7f09011b;
    public static final int setHuman = 0x7f090126;
    public static final int setRobot = 0x7f090124;
    public static final int setRobotOnly = 0x7f090125;
    public static final int setSC = 0x7f09011e;
    public static final int setSCE = 0x7f090121;
    public static final int setting_save = 0x7f090027;
    public static final int single_line = 0x7f09009d;
    public static final int switch_cam = 0x7f090096;
    public static final int tabs = 0x7f0900af;
    public static final int text = 0x7f090107;
    public static final int textView1 = 0x7f09011a;
    public static final int text_commit = 0x7f09002b;
    public static final int text_feedback_contact = 0x7f09002a;
    public static final int text_feedback_content = 0x7f090029;
    public static final int text_title = 0x7f090129;
    public static final int timepicker = 0x7f0900ed;
    public static final int title = 0x7f090099;
    public static final int title_bar = 0x7f090014;
    public static final int title_checked_left = 0x7f09012c;
    public static final int title_checked_right = 0x7f09012d;
    public static final int title_text_title = 0x7f09012e;
    public static final int toast_line = 0x7f0900d6;
    public static final int toast_title = 0x7f0900d5;
    public static final int toolbar_bottom = 0x7f090105;
    public static final int toolbar_top = 0x7f090101;
    /**
     * The top1 to top5 ids repeat one pattern of six consecutive values: the bare name, then
     * _name, _add, _progress_and_num, _progress and _num. Each block starts six above the previous
     * one, so topN is 0x7f09006a + 6·(N−1). For top5 that gives 0x6a + 24 = 0x82, and top5_num is
     * 0x87.
     */
    public static final int top1 = 0x7f09006a;
    public static final int top1_add = 0x7f09006c;
    public static final int top1_name = 0x7f09006b;
    public static final int top1_num = 0x7f09006f;
    public static final int top1_progress = 0x7f09006e;
    public static final int top1_progress_and_num = 0x7f09006d;
    public static final int top2 = 0x7f090070;
    public static final int top2_add = 0x7f090072;
    public static final int top2_name = 0x7f090071;
    public static final int top2_num = 0x7f090075;
    public static final int top2_progress = 0x7f090074;
    public static final int top2_progress_and_num = 0x7f090073;
    public static final int top3 = 0x7f090076;
    public static final int top3_add = 0x7f090078;
    public static final int top3_name = 0x7f090077;
    public static final int top3_num = 0x7f09007b;
    public static final int top3_progress = 0x7f09007a;
    public static final int top3_progress_and_num = 0x7f090079;
    public static final int top4 = 0x7f09007c;
    public static final int top4_add = 0x7f09007e;
    public static final int top4_name = 0x7f09007d;
    public static final int top4_num = 0x7f090081;
    public static final int top4_progress = 0x7f090080;
    public static final int top4_progress_and_num = 0x7f09007f;
    public static final int top5 = 0x7f090082;
    public static final int top5_add = 0x7f090084;
    public static final int top5_name = 0x7f090083;
    public static final int top5_num = 0x7f090087;
    public static final int top5_progress = 0x7f090086;
    public static final int top5_progress_and_num = 0x7f090085;
    public static final int tvTitle = 0x7f0900bb;
    public static final int type_image = 0x7f09010e;
    public static final int type_text = 0x7f09010d;
    public static final int up = 0x7f090013;
    public static final int user_info_image = 0x7f09001d;
    public static final int user_info_name = 0x7f090021;
    public static final int user_info_name_tip = 0x7f090020;
    public static final int user_info_root_view = 0x7f09001b;
    public static final int user_info_sex = 0x7f090025;
    public static final int user_info_sex_tip = 0x7f090024;
    public static final int user_info_vip_tag = 0x7f09001e;
    public static final int viewpager = 0x7f090100;
    public static final int whole_layout = 0x7f0900ff;
    /**
     * The nine xlistview_ ids are the highest in this holder, 0x7f09012f to 0x7f090137. The three
     * footer ids come first, followed by header_content, header_text, header_hint_textview,
     * header_time, header_arrow and header_progressbar.
     */
    public static final int xlistview_footer_content = 0x7f09012f;
    public static final int xlistview_footer_hint_textview = 0x7f090131;
    public static final int xlistview_footer_progressbar = 0x7f090130;
    public static final int xlistview_header_arrow = 0x7f090136;
    public static final int xlistview_header_content = 0x7f090132;
    public static final int xlistview_header_hint_textview = 0x7f090134;
    public static final int xlistview_header_progressbar = 0x7f090137;
    public static final int xlistview_header_text = 0x7f090133;
    public static final int xlistview_header_time = 0x7f090135;
    public static final int year = 0x7f0900ee;
  }

  /**
   * Four values from 0x7f0a0000 to 0x7f0a0003. The three rc_ entries take 0x00–0x02, and
   * animation_default_duration, though listed first, takes 0x03.
   */
  public static final class ResInteger {
    public static final int animation_default_duration = 0x7f0a0003;
    public static final int rc_audio_encoding_bit_rate = 0x7f0a0000;
    public static final int rc_image_quality = 0x7f0a0001;
    public static final int rc_image_size = 0x7f0a0002;
  }

  /**
   * 68 values from 0x7f030000 to 0x7f030043 whose name order matches their value order, so
   * activity_about is 0x7f030000 and xlistview_header, at position 67, is 0x7f030043.
   */
  public static final class ResLayout {
    public static final int activity_about = 0x7f030000;
    public static final int activity_edit_user_info = 0x7f030001;
    public static final int activity_feedback = 0x7f030002;
    public static final int activity_home = 0x7f030003;
    public static final int activity_image_bucket = 0x7f030004;
    public static final int activity_image_grid = 0x7f030005;
    public static final int activity_live_chatroom = 0x7f030006;
    public static final int activity_live_detail = 0x7f030007;
    public static final int activity_login = 0x7f030008;
    public static final int activity_more = 0x7f030009;
    public static final int activity_privacy = 0x7f03000a;
    public static final int activity_search = 0x7f03000b;
    public static final int activity_setting = 0x7f03000c;
    public static final int activity_welcome = 0x7f03000d;
    public static final int camera_activity = 0x7f03000e;
    public static final int customdialog = 0x7f03000f;
    public static final int fragment_home = 0x7f030010;
    public static final int fragment_live_list = 0x7f030011;
    public static final int fragment_live_map = 0x7f030012;
    public static final int fragment_message = 0x7f030013;
    public static final int fragment_my = 0x7f030014;
    public static final int include_pickerview_topbar = 0x7f030015;
    public static final int item_image_bucket = 0x7f030016;
    public static final int item_image_grid = 0x7f030017;
    public static final int item_popupwindows = 0x7f030018;
    public static final int layout_basepickerview = 0x7f030019;
    public static final int layout_live_overlay_history = 0x7f03001a;
    public static final int layout_live_overlay_history_press = 0x7f03001b;
    public static final int layout_live_overlay_live = 0x7f03001c;
    public static final int layout_live_overlay_live_press = 0x7f03001d;
    public static final int layout_live_overlay_prediction = 0x7f03001e;
    public static final int layout_live_overlay_prediction_press = 0x7f03001f;
    public static final int layout_search_adapter_item = 0x7f030020;
    public static final int listview_item = 0x7f030021;
    public static final int live_list_header = 0x7f030022;
    public static final int live_more_toast = 0x7f030023;
    public static final int live_prohibit_user_dialog = 0x7f030024;
    public static final int live_report_user_dialog = 0x7f030025;
    public static final int live_user_info_dialog = 0x7f030026;
    public static final int pickerview_options = 0x7f030027;
    public static final int pickerview_time = 0x7f030028;
    /**
     * The sixteen rc_ layouts are consecutive, from rc_camera at 0x7f030029 to rc_text_message at
     * 0x7f030038, ending just before tab_main_home at 0x39.
     */
    public static final int rc_camera = 0x7f030029;
    public static final int rc_customize_message = 0x7f03002a;
    public static final int rc_emoji_pager = 0x7f03002b;
    public static final int rc_infor_message = 0x7f03002c;
    public static final int rc_input_audio_input = 0x7f03002d;
    public static final int rc_input_baord = 0x7f03002e;
    public static final int rc_input_edit_text = 0x7f03002f;
    public static final int rc_livechat_message = 0x7f030030;
    public static final int rc_picprev_activity = 0x7f030031;
    public static final int rc_picsel_activity = 0x7f030032;
    public static final int rc_picsel_catalog_listview = 0x7f030033;
    public static final int rc_picsel_grid_camera = 0x7f030034;
    public static final int rc_picsel_grid_item = 0x7f030035;
    public static final int rc_picsel_original = 0x7f030036;
    public static final int rc_picsel_preview = 0x7f030037;
    public static final int rc_text_message = 0x7f030038;
    public static final int tab_main_home = 0x7f030039;
    public static final int tab_main_message = 0x7f03003a;
    public static final int tab_main_my = 0x7f03003b;
    public static final int test_activity = 0x7f03003c;
    public static final int view_back_and_finish_bar = 0x7f03003d;
    public static final int view_back_and_finish_bar_white = 0x7f03003e;
    public static final int view_back_bar = 0x7f03003f;
    public static final int view_back_bar_white = 0x7f030040;
    public static final int view_title_bar = 0x7f030041;
    public static final int xlistview_footer = 0x7f030042;
    public static final int xlistview_header = 0x7f030043;
  }

  /**
   * 159 values from 0x7f050000 to 0x7f05009e, listed by name. The 22 rc_ entries take the lowest
   * run, 0x00–0x15, app_name comes right after at 0x7f050016, and finished holds the highest
   * value.
   */
  public static final class ResString {
    public static final int abort = 0x7f050034;
    public static final int abort_version = 0x7f050035;
    public static final int about_app = 0x7f050074;
    public static final int about_contact = 0x7f050071;
    public static final int about_copyright = 0x7f050070;
    public static final int about_more = 0x7f050075;
    public static final int about_privacy_policy = 0x7f050072;
    public static final int about_terms_of_service = 0x7f050073;
    public static final int app_name = 0x7f050016;
    public static final int back = 0x7f050098;
    public static final int beauty_switcher = 0x7f050023;
    public static final int bgm = 0x7f050026;
    public static final int camera_disabled = 0x7f050021;
    public static final int camera_error_title = 0x7f05001f;
    public static final int cannot_connect_camera = 0x7f050020;
    public static final int change_password = 0x7f050030;
    public static final int change_password_commit = 0x7f050031;
    public static final int click_to_shoot = 0x7f050022;
    public static final int confirm = 0x7f05002d;
    /**
     * Several error-named entries sit together by value: confirm_password_cannot_be_empty 0x62,
     * password_cannot_be_empty 0x63, tip_password_error 0x64, password_length_error 0x65,
     * sms_code_err 0x66 and phone_length_err 0x67.
     */
    public static final int confirm_password_cannot_be_empty = 0x7f050062;
    public static final int d = 0x7f050093;
    public static final int dialog_cancel = 0x7f050039;
    public static final int dialog_confirm = 0x7f05003b;
    public static final int dialog_dismiss = 0x7f05003f;
    public static final int dialog_exit = 0x7f050040;
    public static final int dialog_no = 0x7f050042;
    public static final int dialog_prompt = 0x7f05003a;
    public static final int dialog_title = 0x7f050038;
    public static final int ear_mirror = 0x7f050027;
    public static final int edit_user_info = 0x7f050068;
    public static final int feedback = 0x7f050032;
    public static final int feedback_commit = 0x7f050033;
    public static final int feedback_contact_hint = 0x7f05005d;
    public static final int feedback_hint = 0x7f05005c;
    public static final int finish = 0x7f05003e;
    public static final int finished = 0x7f05009e;
    public static final int flash = 0x7f05002a;
    public static final int home_contact_us_content = 0x7f050096;
    public static final int home_contact_us_title = 0x7f050095;
    public static final int home_live_close = 0x7f050091;
    public static final int home_live_reload_image = 0x7f050092;
    public static final int image_desc = 0x7f050094;
    public static final int live_back = 0x7f05009d;
    public static final int live_close = 0x7f05001b;
    public static final int live_join_chatroom = 0x7f050019;
    public static final int live_new_message = 0x7f05001e;
    public static final int live_pause = 0x7f05001c;
    public static final int live_quit_chatroom = 0x7f05001a;
    public static final int live_resume = 0x7f05001d;
    public static final int live_send_failed = 0x7f050018;
    public static final int live_send_failed_prohibit = 0x7f050017;
    public static final int loading = 0x7f050097;
    public static final int login = 0x7f05002e;
    public static final int logout = 0x7f050036;
    public static final int mobile_verify_resend = 0x7f050037;
    public static final int more_live_search_hint = 0x7f050077;
    public static final int mute = 0x7f050025;
    public static final int myself_about = 0x7f05006e;
    public static final int myself_change_password = 0x7f05006d;
    public static final int myself_feedback = 0x7f05006f;
    public static final int myself_more = 0x7f05006a;
    public static final int myself_more_tip = 0x7f05006b;
    public static final int myself_setting = 0x7f05006c;
    public static final int myself_title = 0x7f050069;
    public static final int not_updated_yet = 0x7f050085;
    public static final int password = 0x7f050043;
    public static final int password_again = 0x7f050047;
    public static final int password_cannot_be_empty = 0x7f050063;
    public static final int password_confirm = 0x7f050048;
    public static final int password_confirm_hint = 0x7f050049;
    public static final int password_input = 0x7f05004a;
    public static final int password_length_error = 0x7f050065;
    public static final int password_new = 0x7f050045;
    public static final int password_old = 0x7f050044;
    public static final int password_reset = 0x7f050046;
    public static final int phone_code_hint = 0x7f05003d;
    public static final int phone_hint = 0x7f05003c;
    public static final int phone_length_err = 0x7f050067;
    /**
     * The eight pickerview_ entries fill 0x89 to 0x90 in the order cancel, submit, year, month,
     * day, hours, minutes, seconds, with time_error just before them at 0x88.
     */
    public static final int pickerview_cancel = 0x7f050089;
    public static final int pickerview_day = 0x7f05008d;
    public static final int pickerview_hours = 0x7f05008e;
    public static final int pickerview_minutes = 0x7f05008f;
    public static final int pickerview_month = 0x7f05008c;
    public static final int pickerview_seconds = 0x7f050090;
    public static final int pickerview_submit = 0x7f05008a;
    public static final int pickerview_year = 0x7f05008b;
    public static final int picture_pip = 0x7f05002b;
    public static final int pip = 0x7f050028;
    public static final int progress_loading = 0x7f05004c;
    public static final int progress_login = 0x7f05004b;
    public static final int progress_upload = 0x7f05004d;
    public static final int progress_waiting = 0x7f05004e;
    public static final int prohibit = 0x7f050099;
    public static final int quit = 0x7f05002f;
    /**
     * rc_quit_custom_service (0x04) sits among the rc_notification_ entries by value, between
     * rc_notification_ticker_text (0x03) and rc_audio_input (0x05).
     */
    public static final int rc_audio_input = 0x7f050005;
    public static final int rc_init_failed = 0x7f050000;
    public static final int rc_notification_new_msg = 0x7f050001;
    public static final int rc_notification_new_plural_msg = 0x7f050002;
    public static final int rc_notification_ticker_text = 0x7f050003;
    public static final int rc_picprev_origin = 0x7f050006;
    public static final int rc_picprev_origin_size = 0x7f050007;
    public static final int rc_picprev_select = 0x7f050008;
    public static final int rc_picsel_catalog_allpic = 0x7f050009;
    public static final int rc_picsel_catalog_number = 0x7f05000a;
    public static final int rc_picsel_pictype = 0x7f05000b;
    public static final int rc_picsel_selected_max = 0x7f05000c;
    public static final int rc_picsel_take_picture = 0x7f05000d;
    public static final int rc_picsel_toolbar = 0x7f05000e;
    public static final int rc_picsel_toolbar_preview = 0x7f05000f;
    public static final int rc_picsel_toolbar_preview_num = 0x7f050010;
    public static final int rc_picsel_toolbar_send = 0x7f050011;
    public static final int rc_picsel_toolbar_send_num = 0x7f050012;
    public static final int rc_plugin_image = 0x7f050013;
    public static final int rc_plugin_location = 0x7f050014;
    public static final int rc_quit_custom_service = 0x7f050004;
    public static final int rc_send = 0x7f050015;
    public static final int register_mobile_hint = 0x7f05004f;
    public static final int register_mobile_label = 0x7f050051;
    public static final int register_password_hint = 0x7f050050;
    public static final int report = 0x7f05009a;
    public static final int report_dialog_title = 0x7f05009c;
    public static final int report_tip = 0x7f05009b;
    public static final int reset_password_confirm_hint = 0x7f050052;
    public static final int reset_password_confirm_label = 0x7f050053;
    public static final int reset_password_reset_hint = 0x7f050054;
    public static final int reset_password_reset_label = 0x7f050055;
    public static final int retrieve_password_title = 0x7f050056;
    public static final int save = 0x7f050041;
    public static final int search_cancel = 0x7f050079;
    public static final int search_hint = 0x7f050076;
    public static final int search_hot = 0x7f05007c;
    public static final int search_search = 0x7f050078;
    public static final int search_send = 0x7f05007a;
    public static final int search_tip = 0x7f05007b;
    public static final int send_sms_to = 0x7f05005f;
    public static final int sms_code_err = 0x7f050066;
    public static final int stop_picture_pip = 0x7f05002c;
    public static final int stop_pip = 0x7f050029;
    public static final int time_error = 0x7f050088;
    public static final int tip_account_empty = 0x7f050057;
    public static final int tip_account_password_wrong = 0x7f050058;
    public static final int tip_code_empty = 0x7f05005a;
    public static final int tip_collect = 0x7f05007d;
    public static final int tip_feedback = 0x7f05005e;
    public static final int tip_login_failed = 0x7f050059;
    public static final int tip_password_error = 0x7f050064;
    public static final int tip_reset_password_success = 0x7f050060;
    public static final int two_input_password = 0x7f050061;
    public static final int updated_at = 0x7f050086;
    public static final int updated_just_now = 0x7f050087;
    public static final int watermark = 0x7f050024;
    /**
     * By value the xlistview_ entries run header_hint_normal, header_hint_ready,
     * header_hint_loading, header_last_time (0x7e–0x81), then footer_hint_normal and
     * footer_hint_ready (0x82–0x83), then header_hint_success (0x84). not_updated_yet, updated_at
     * and updated_just_now follow at 0x85–0x87.
     */
    public static final int xlistview_footer_hint_normal = 0x7f050082;
    public static final int xlistview_footer_hint_ready = 0x7f050083;
    public static final int xlistview_header_hint_loading = 0x7f050080;
    public static final int xlistview_header_hint_normal = 0x7f05007e;
    public static final int xlistview_header_hint_ready = 0x7f05007f;
    public static final int xlistview_header_hint_success = 0x7f050084;
    public static final int xlistview_header_last_time = 0x7f050081;
    public static final int ytk_register_forgot_password = 0x7f05005b;
  }

  /**
   * 21 values from 0x7f0c0000 to 0x7f0c0014. WarringDialog has the lowest value and WaitingDialog
   * the next, although both sort near the end by name; mystyle (0x13) and menu_labels_style (0x14)
   * are the two highest.
   */
  public static final class ResStyle {
    public static final int ActionBar = 0x7f0c0011;
    public static final int ActionBarStyle = 0x7f0c0004;
    public static final int ActionBarTitle = 0x7f0c0012;
    public static final int AppBaseTheme = 0x7f0c0002;
    public static final int AppTheme = 0x7f0c0003;
    public static final int BarItem = 0x7f0c0005;
    public static final int BarTitle = 0x7f0c0006;
    public static final int BarTitleBlack = 0x7f0c0007;
    public static final int Button = 0x7f0c0008;
    /**
     * Button, Button_Primary and Button_Primary_FullLine (0x08–0x0a) are consecutive, as are
     * Divider and Divider_Gray (0x0b–0x0c). The underscores are simply part of each field name.
     */
    public static final int Button_Primary = 0x7f0c0009;
    public static final int Button_Primary_FullLine = 0x7f0c000a;
    public static final int Divider = 0x7f0c000b;
    public static final int Divider_Gray = 0x7f0c000c;
    public static final int Icon = 0x7f0c000d;
    public static final int IconBtnSmall = 0x7f0c000e;
    public static final int IconNormal = 0x7f0c000f;
    public static final int ScrollView = 0x7f0c0010;
    public static final int WaitingDialog = 0x7f0c0001;
    public static final int WarringDialog = 0x7f0c0000;
    public static final int menu_labels_style = 0x7f0c0014;
    public static final int mystyle = 0x7f0c0013;
  }

  /**
   * Every int[] here lists ResAttr values in strictly ascending order, and every ResAttr value
   * appears in exactly one array. The int named Group_attr is the position of ResAttr.attr inside
   * the array Group. Because the arrays follow value order, an index cannot be read off the
   * alphabetical ResAttr listing; it is the value's rank within its group. Unlike the index
   * constants, the arrays are not compile-time constants, so callers read them through the field
   * at run time.
   */
  public static final class ResStyleable {
    /**
     * Holds only 0x7f010046, ResAttr.fab_plusIconColor, so its single index constant is 0.
     */
    public static final int[] AddFloatingActionButton = {
      0x7f010046
    };
    public static final int AddFloatingActionButton_fab_plusIconColor = 0;
    /**
     * 23 consecutive attributes from 0x7f010028 to 0x7f01003e, so every index here equals the
     * ResAttr value minus 0x7f010028. The two interval entries and eight container_ entries take
     * positions 0–9, and the thirteen tag_ entries take 10–22.
     */
    public static final int[] AndroidTagView = {
      0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
      0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
      0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
      0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b,
      0x7f01003c, 0x7f01003d, 0x7f01003e
    };
    /**
     * Worked example: ResAttr.horizontal_interval is 0x7f010029, and 0x7f010029 − 0x7f010028 = 1.
     * It is declared before vertical_interval here, but the position follows the array, not the
     * declaration order.
     */
    public static final int AndroidTagView_horizontal_interval = 1;
    public static final int AndroidTagView_vertical_interval = 0;
    public static final int AndroidTagView_container_border_width = 2;
    public static final int AndroidTagView_container_border_radius = 3;
    public static final int AndroidTagView_container_border_color = 4;
    public static final int AndroidTagView_container_background_color = 5;
    /**
     * container_enable_drag at 0x7f01002e gives 0x2e − 0x28 = 6, and container_drag_sensitivity at
     * 0x2f gives 7, the reverse of their ResAttr listing order.
     */
    public static final int AndroidTagView_container_enable_drag = 6;
    public static final int AndroidTagView_container_drag_sensitivity = 7;
    public static final int AndroidTagView_container_max_lines = 8;
    public static final int AndroidTagView_container_gravity = 9;
    /**
     * tag_border_width is 0x7f010032, and 0x32 − 0x28 = 0x0a = 10, the first tag_ position.
     */
    public static final int AndroidTagView_tag_border_width = 10;
    public static final int AndroidTagView_tag_corner_radius = 11;
    public static final int AndroidTagView_tag_horizontal_padding = 12;
    public static final int AndroidTagView_tag_vertical_padding = 13;
    public static final int AndroidTagView_tag_text_size = 14;
    public static final int AndroidTagView_tag_bd_distance = 15;
    public static final int AndroidTagView_tag_text_color = 16;
    public static final int AndroidTagView_tag_border_color = 17;
    public static final int AndroidTagView_tag_background_color = 18;
    public static final int AndroidTagView_tag_max_length = 19;
    public static final int AndroidTagView_tag_clickable = 20;
    public static final int AndroidTagView_tag_theme = 21;
    /**
     * 0x3e − 0x28 = 0x16 = 22, the last position, one less than the array length of 23.
     */
    public static final int AndroidTagView_tag_text_direction = 22;
    /**
     * Holds the single value 0x7f010027, ResAttr.blurOverlayColor.
     */
    public static final int[] BlurView = {
      0x7f010027
    };
    public static final int BlurView_blurOverlayColor = 0;
    /**
     * Three attributes, 0x7f010020 to 0x7f010022, so index = value − 0x7f010020; chapterTextColor
     * at 0x22 is index 2.
     */
    public static final int[] ChapterAnswerCard = {
      0x7f010020, 0x7f010021, 0x7f010022
    };
    public static final int ChapterAnswerCard_chapterHeight = 0;
    public static final int ChapterAnswerCard_chapterBackground = 1;
    public static final int ChapterAnswerCard_chapterTextColor = 2;
    /**
     * Four attributes, 0x7f010023 to 0x7f010026, in the order border_width, border_color,
     * border_overlay, fill_color, giving indices 0 to 3.
     */
    public static final int[] CircleImageView = {
      0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026
    };
    public static final int CircleImageView_civ_border_width = 0;
    public static final int CircleImageView_civ_border_color = 1;
    public static final int CircleImageView_civ_border_overlay = 2;
    public static final int CircleImageView_civ_fill_color = 3;
    /**
     * Seven attributes from 0x7f01003f to 0x7f010045. fab_colorPressed is index 0 because its
     * value 0x3f is the lowest, even though it sorts after fab_colorNormal by name. The group
     * stops at 0x45, leaving 0x46 to AddFloatingActionButton.
     */
    public static final int[] FloatingActionButton = {
      0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043,
      0x7f010044, 0x7f010045
    };
    public static final int FloatingActionButton_fab_colorPressed = 0;
    public static final int FloatingActionButton_fab_colorDisabled = 1;
    public static final int FloatingActionButton_fab_colorNormal = 2;
    public static final int FloatingActionButton_fab_icon = 3;
    public static final int FloatingActionButton_fab_size = 4;
    /**
     * fab_title is 0x7f010044, and 0x44 − 0x3f = 5.
     */
    public static final int FloatingActionButton_fab_title = 5;
    public static final int FloatingActionButton_fab_stroke_visible = 6;
    /**
     * Eight attributes, 0x7f010047 to 0x7f01004e, so index = value − 0x7f010047. fab_labelStyle
     * (index 5, 0x4c) and fab_labelsPosition (index 6, 0x4d) differ only by an s and the case of
     * one letter.
     */
    public static final int[] FloatingActionsMenu = {
      0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b,
      0x7f01004c, 0x7f01004d, 0x7f01004e
    };
    public static final int FloatingActionsMenu_fab_addButtonColorPressed = 0;
    public static final int FloatingActionsMenu_fab_addButtonColorNormal = 1;
    public static final int FloatingActionsMenu_fab_addButtonSize = 2;
    public static final int FloatingActionsMenu_fab_addButtonPlusIconColor = 3;
    public static final int FloatingActionsMenu_fab_addButtonStrokeVisible = 4;
    public static final int FloatingActionsMenu_fab_labelStyle = 5;
    public static final int FloatingActionsMenu_fab_labelsPosition = 6;
    public static final int FloatingActionsMenu_fab_expandDirection = 7;
    /**
     * Six attributes, 0x7f010011 to 0x7f010016: the three navi entries first, then the three
     * Visible flags, so index = value − 0x7f010011.
     */
    public static final int[] NavigationBar = {
      0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
      0x7f010016
    };
    public static final int NavigationBar_naviLeft = 0;
    public static final int NavigationBar_naviRight = 1;
    public static final int NavigationBar_naviTitle = 2;
    public static final int NavigationBar_leftVisible = 3;
    public static final int NavigationBar_rightVisible = 4;
    public static final int NavigationBar_titleVisible = 5;
    /**
     * Twelve attributes, 0x7f010005 to 0x7f010010, so index = value − 0x7f010005. For example,
     * pstsScrollOffset at 0x7f01000c gives 0x0c − 0x05 = 7.
     */
    public static final int[] PagerSlidingTabStrip = {
      0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
      0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
      0x7f01000f, 0x7f010010
    };
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
    public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
    /**
     * 0x10 − 0x05 = 0x0b = 11, the last position in this array.
     */
    public static final int PagerSlidingTabStrip_selectedTabTextColor = 11;
    /**
     * Two attributes, 0x7f01001e and 0x7f01001f, so statItemTitle is 0 and statItemUnit is 1.
     */
    public static final int[] ReportStatItem = {
      0x7f01001e, 0x7f01001f
    };
    public static final int ReportStatItem_statItemTitle = 0;
    public static final int ReportStatItem_statItemUnit = 1;
    /**
     * Two attributes, 0x7f01001c and 0x7f01001d, so tabPageIndicator is 0 and tabView is 1.
     */
    public static final int[] TabView = {
      0x7f01001c, 0x7f01001d
    };
    public static final int TabView_tabPageIndicator = 0;
    public static final int TabView_tabView = 1;
    /**
     * Five attributes, 0x7f010017 to 0x7f01001b, in the order leftMode, leftDrawable,
     * rightDrawable, titleText, layoutId at positions 0–4. rightVisible and titleVisible, despite
     * their similar names, belong to NavigationBar.
     */
    public static final int[] TitleBar = {
      0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b
    };
    public static final int TitleBar_leftMode = 0;
    public static final int TitleBar_leftDrawable = 1;
    public static final int TitleBar_rightDrawable = 2;
    public static final int TitleBar_titleText = 3;
    public static final int TitleBar_layoutId = 4;
    /**
     * The only group with a lowercase name. It holds the five lowest attribute values, 0x7f010000
     * to 0x7f010004, so each index equals the value's low byte.
     */
    public static final int[] wheelview = {
      0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004
    };
    public static final int wheelview_gravity = 0;
    public static final int wheelview_textSize = 1;
    public static final int wheelview_textColorOut = 2;
    public static final int wheelview_textColorCenter = 3;
    /**
     * dividerColor is 0x7f010004, the fifth and last entry, giving index 4.
     */
    public static final int wheelview_dividerColor = 4;
  }
}
