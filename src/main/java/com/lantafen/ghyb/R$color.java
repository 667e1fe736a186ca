/*
 * Maps each color resource name of the app to the integer ID that Android resource lookups take,
 * such as Resources.getColor or ContextCompat.getColor. Every ID has the form 0x7fTTEEEE: 0x7f is
 * the app package, TT is 06 for this color type, and EEEE is the entry index. Indexes start at 0
 * and rise by one per constant in ASCII order of name, so a name's position in the list fixes its
 * value. The class holds no state and no methods; callers only read these constants and pass them
 * to the platform, which resolves them against the packaged resource table.
 */
package com.lantafen.ghyb;

/**
 * Final class with only static final int fields, so nothing here is created or changed at run
 * time. Each field is a compile-time constant, so Java copies its value into every class that
 * reads it when that class is compiled. Changing a value here therefore does not reach callers
 * built earlier; they keep the old ID until they are recompiled together with the resource table.
 */
public final class R$color {
    /**
     * Index 0 goes to White because uppercase letters sort before lowercase in ASCII (W is 0x57, a
     * is 0x61), so it comes ahead of every abc_ name. Java names are case-sensitive, so this and
     * white at the end of the list are two separate entries with separate IDs, 0x7f060000 and
     * 0x7f060183, and may resolve to different colors.
     */
    public static final int White = 0x7f060000;
    /**
     * The abc_ entries run from index 0x01 to 0x19. Where a name exists in _dark and _light forms,
     * the two sort next to each other and get neighbouring IDs, here 0x7f060001 and 0x7f060002;
     * the pairing comes only from the names, and nothing in the ID links one to the other.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060003;
    public static final int abc_btn_colored_text_material = 0x7f060004;
    public static final int abc_color_highlight_material = 0x7f060005;
    public static final int abc_decor_view_status_guard = 0x7f060006;
    public static final int abc_decor_view_status_guard_light = 0x7f060007;
    public static final int abc_hint_foreground_material_dark = 0x7f060008;
    public static final int abc_hint_foreground_material_light = 0x7f060009;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000a;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000b;
    public static final int abc_primary_text_material_dark = 0x7f06000c;
    public static final int abc_primary_text_material_light = 0x7f06000d;
    /**
     * A name sorts ahead of every longer name it prefixes, so abc_search_url_text takes 0x0e and
     * its _normal, _pressed and _selected forms follow at 0x0f, 0x10 and 0x11. The step from 0x0f
     * to 0x10 is plain hexadecimal carry; each index stays one more than the entry before.
     */
    public static final int abc_search_url_text = 0x7f06000e;
    public static final int abc_search_url_text_normal = 0x7f06000f;
    public static final int abc_search_url_text_pressed = 0x7f060010;
    public static final int abc_search_url_text_selected = 0x7f060011;
    public static final int abc_secondary_text_material_dark = 0x7f060012;
    public static final int abc_secondary_text_material_light = 0x7f060013;
    public static final int abc_tint_btn_checkable = 0x7f060014;
    public static final int abc_tint_default = 0x7f060015;
    public static final int abc_tint_edittext = 0x7f060016;
    public static final int abc_tint_seek_thumb = 0x7f060017;
    public static final int abc_tint_spinner = 0x7f060018;
    public static final int abc_tint_switch_track = 0x7f060019;
    /**
     * accent_ sorts after every abc_ name because its second character c follows b, which puts it
     * at 0x1a.
     */
    public static final int accent_material_dark = 0x7f06001a;
    public static final int accent_material_light = 0x7f06001b;
    /**
     * androidx_ comes before anythink_ because d precedes y at the third character, which fixes
     * 0x1c and 0x1d for the two androidx_ names and makes the anythink_ run start at 0x1e.
     */
    public static final int androidx_core_ripple_material_light = 0x7f06001c;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f06001d;
    /**
     * The anythink_ run holds 33 entries, from 0x1e through 0x3e (0x3e minus 0x1e is 0x20, plus
     * one). Adding or removing any name in this run, or anywhere earlier in ASCII order, moves the
     * index of every later entry, so these IDs hold only for the resource table they were
     * generated with and are not fit to store across builds.
     */
    public static final int anythink_color_999999 = 0x7f06001e;
    public static final int anythink_color_cccccc = 0x7f06001f;
    public static final int anythink_color_d9ffffff = 0x7f060020;
    public static final int anythink_color_spread = 0x7f060021;
    public static final int anythink_common_white = 0x7f060022;
    /**
     * Hexadecimal text inside a name such as this one is part of the name only. The int value is a
     * resource ID, not an ARGB color, so it must go through a resource lookup before use; handing
     * 0x7f060023 straight to a setter that takes an ARGB int, such as View.setBackgroundColor,
     * would use that number's own bits as the color.
     */
    public static final int anythink_confirm_dialog_0244e5 = 0x7f060023;
    public static final int anythink_confirm_dialog_cccccc = 0x7f060024;
    public static final int anythink_confirm_dialog_d8d8d8 = 0x7f060025;
    public static final int anythink_confirm_dialog_d9000000 = 0x7f060026;
    public static final int anythink_dailog_background_color = 0x7f060027;
    public static final int anythink_reward_black = 0x7f060028;
    public static final int anythink_reward_cta_bg = 0x7f060029;
    public static final int anythink_reward_desc_textcolor = 0x7f06002a;
    public static final int anythink_reward_endcard_hor_bg = 0x7f06002b;
    public static final int anythink_reward_endcard_land_bg = 0x7f06002c;
    public static final int anythink_reward_endcard_line_bg = 0x7f06002d;
    public static final int anythink_reward_endcard_vast_bg = 0x7f06002e;
    public static final int anythink_reward_kiloo_background = 0x7f06002f;
    public static final int anythink_reward_minicard_bg = 0x7f060030;
    public static final int anythink_reward_six_black_transparent = 0x7f060031;
    public static final int anythink_reward_title_textcolor = 0x7f060032;
    public static final int anythink_reward_white = 0x7f060033;
    public static final int anythink_splash_background_color = 0x7f060034;
    public static final int anythink_splash_cta_color_single = 0x7f060035;
    public static final int anythink_video_common_alertview_bg = 0x7f060036;
    public static final int anythink_video_common_alertview_cancel_button_bg_default = 0x7f060037;
    public static final int anythink_video_common_alertview_cancel_button_bg_pressed = 0x7f060038;
    public static final int anythink_video_common_alertview_cancel_button_textcolor = 0x7f060039;
    public static final int anythink_video_common_alertview_confirm_button_bg_default = 0x7f06003a;
    public static final int anythink_video_common_alertview_confirm_button_bg_pressed = 0x7f06003b;
    public static final int anythink_video_common_alertview_confirm_button_textcolor = 0x7f06003c;
    public static final int anythink_video_common_alertview_content_textcolor = 0x7f06003d;
    public static final int anythink_video_common_alertview_title_textcolor = 0x7f06003e;
    /**
     * audio_catalog_item follows the whole anythink_ run because u sorts after n at the second
     * character, giving it 0x3f.
     */
    public static final int audio_catalog_item = 0x7f06003f;
    public static final int background_floating_material_dark = 0x7f060040;
    public static final int background_floating_material_light = 0x7f060041;
    public static final int background_material_dark = 0x7f060042;
    public static final int background_material_light = 0x7f060043;
    /**
     * black, black_font and black_font_alpha sit at 0x44, 0x45 and 0x46, since a shorter name
     * sorts before any name it prefixes, as with abc_search_url_text.
     */
    public static final int black = 0x7f060044;
    public static final int black_font = 0x7f060045;
    public static final int black_font_alpha = 0x7f060046;
    public static final int bottom_container_bg = 0x7f060047;
    public static final int bright_foreground_disabled_material_dark = 0x7f060048;
    public static final int bright_foreground_disabled_material_light = 0x7f060049;
    public static final int bright_foreground_inverse_material_dark = 0x7f06004a;
    public static final int bright_foreground_inverse_material_light = 0x7f06004b;
    public static final int bright_foreground_material_dark = 0x7f06004c;
    public static final int bright_foreground_material_light = 0x7f06004d;
    /**
     * bul_black sorts before button_material_dark because l (0x6c) precedes t (0x74) at the third
     * character, giving 0x4e against 0x4f.
     */
    public static final int bul_black = 0x7f06004e;
    public static final int button_material_dark = 0x7f06004f;
    public static final int button_material_light = 0x7f060050;
    public static final int cardview_dark_background = 0x7f060051;
    public static final int cardview_light_background = 0x7f060052;
    public static final int cardview_shadow_end_color = 0x7f060053;
    public static final int cardview_shadow_start_color = 0x7f060054;
    public static final int checkbox_themeable_attribute_color = 0x7f060055;
    /**
     * color_00000000 has ID 0x7f060056, not zero; the name says nothing about the value. Every
     * field here is nonzero, and Android treats resource ID 0 as no resource, so a 0 held in a
     * variable meant for one of these IDs can only mean that no color was set.
     */
    public static final int color_00000000 = 0x7f060056;
    public static final int color_548C00 = 0x7f060057;
    public static final int color_eaeaea = 0x7f060058;
    public static final int color_f5f7fb = 0x7f060059;
    public static final int color_ff3400 = 0x7f06005a;
    public static final int color_ff4d36 = 0x7f06005b;
    public static final int color_ff5b29 = 0x7f06005c;
    public static final int color_ff5f4a = 0x7f06005d;
    public static final int color_ff8806 = 0x7f06005e;
    public static final int color_ffff0000 = 0x7f06005f;
    public static final int color_ffff7827 = 0x7f060060;
    /**
     * The design_ names span 0x61 to 0x86. design_dark_default_ names come before design_default_
     * ones because a precedes e after the d, so the dark set holds 0x63 to 0x6f and the default
     * set 0x70 to 0x7c, thirteen entries each in the same suffix order; matching names differ by
     * 13, for example _color_background at 0x63 and 0x70.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f060061;
    public static final int design_box_stroke_color = 0x7f060062;
    public static final int design_dark_default_color_background = 0x7f060063;
    public static final int design_dark_default_color_error = 0x7f060064;
    public static final int design_dark_default_color_on_background = 0x7f060065;
    public static final int design_dark_default_color_on_error = 0x7f060066;
    public static final int design_dark_default_color_on_primary = 0x7f060067;
    public static final int design_dark_default_color_on_secondary = 0x7f060068;
    public static final int design_dark_default_color_on_surface = 0x7f060069;
    public static final int design_dark_default_color_primary = 0x7f06006a;
    public static final int design_dark_default_color_primary_dark = 0x7f06006b;
    public static final int design_dark_default_color_primary_variant = 0x7f06006c;
    public static final int design_dark_default_color_secondary = 0x7f06006d;
    public static final int design_dark_default_color_secondary_variant = 0x7f06006e;
    public static final int design_dark_default_color_surface = 0x7f06006f;
    public static final int design_default_color_background = 0x7f060070;
    public static final int design_default_color_error = 0x7f060071;
    public static final int design_default_color_on_background = 0x7f060072;
    public static final int design_default_color_on_error = 0x7f060073;
    public static final int design_default_color_on_primary = 0x7f060074;
    public static final int design_default_color_on_secondary = 0x7f060075;
    public static final int design_default_color_on_surface = 0x7f060076;
    public static final int design_default_color_primary = 0x7f060077;
    public static final int design_default_color_primary_dark = 0x7f060078;
    public static final int design_default_color_primary_variant = 0x7f060079;
    public static final int design_default_color_secondary = 0x7f06007a;
    public static final int design_default_color_secondary_variant = 0x7f06007b;
    public static final int design_default_color_surface = 0x7f06007c;
    public static final int design_error = 0x7f06007d;
    public static final int design_fab_shadow_end_color = 0x7f06007e;
    public static final int design_fab_shadow_mid_color = 0x7f06007f;
    public static final int design_fab_shadow_start_color = 0x7f060080;
    public static final int design_fab_stroke_end_inner_color = 0x7f060081;
    public static final int design_fab_stroke_end_outer_color = 0x7f060082;
    public static final int design_fab_stroke_top_inner_color = 0x7f060083;
    public static final int design_fab_stroke_top_outer_color = 0x7f060084;
    public static final int design_icon_tint = 0x7f060085;
    public static final int design_snackbar_background_color = 0x7f060086;
    public static final int dim_foreground_disabled_material_dark = 0x7f060087;
    public static final int dim_foreground_disabled_material_light = 0x7f060088;
    public static final int dim_foreground_material_dark = 0x7f060089;
    public static final int dim_foreground_material_light = 0x7f06008a;
    public static final int error_color_material_dark = 0x7f06008b;
    public static final int error_color_material_light = 0x7f06008c;
    /**
     * The exo_ entries occupy 0x8d to 0x94, eight names, and sort after error_ because x follows r
     * at the second character.
     */
    public static final int exo_black_opacity_60 = 0x7f06008d;
    public static final int exo_black_opacity_70 = 0x7f06008e;
    public static final int exo_bottom_bar_background = 0x7f06008f;
    public static final int exo_edit_mode_background_color = 0x7f060090;
    public static final int exo_error_message_background_color = 0x7f060091;
    public static final int exo_styled_error_message_background = 0x7f060092;
    public static final int exo_white = 0x7f060093;
    public static final int exo_white_opacity_70 = 0x7f060094;
    public static final int foreground_material_dark = 0x7f060095;
    public static final int foreground_material_light = 0x7f060096;
    public static final int gray_bg = 0x7f060097;
    public static final int highlighted_text_material_dark = 0x7f060098;
    public static final int highlighted_text_material_light = 0x7f060099;
    public static final int hint_text = 0x7f06009a;
    public static final int main_bg = 0x7f06009b;
    public static final int material_blue_grey_800 = 0x7f06009c;
    public static final int material_blue_grey_900 = 0x7f06009d;
    public static final int material_blue_grey_950 = 0x7f06009e;
    public static final int material_deep_teal_200 = 0x7f06009f;
    public static final int material_deep_teal_500 = 0x7f0600a0;
    /**
     * Numeric suffixes are compared as text, not as numbers: material_grey_100, _300, _50 and _600
     * take 0xa1, 0xa2, 0xa3 and 0xa4, so _50 lands after _300. An index therefore says nothing
     * about the size of a number in the name.
     */
    public static final int material_grey_100 = 0x7f0600a1;
    public static final int material_grey_300 = 0x7f0600a2;
    public static final int material_grey_50 = 0x7f0600a3;
    public static final int material_grey_600 = 0x7f0600a4;
    public static final int material_grey_800 = 0x7f0600a5;
    public static final int material_grey_850 = 0x7f0600a6;
    public static final int material_grey_900 = 0x7f0600a7;
    /**
     * Nine names form three sets of _disabled, _emphasis_high_type and _emphasis_medium for
     * on_background, on_primary and on_surface, starting at 0xa8, 0xab and 0xae;
     * material_on_surface_stroke then follows at 0xb1 by the prefix rule.
     */
    public static final int material_on_background_disabled = 0x7f0600a8;
    public static final int material_on_background_emphasis_high_type = 0x7f0600a9;
    public static final int material_on_background_emphasis_medium = 0x7f0600aa;
    public static final int material_on_primary_disabled = 0x7f0600ab;
    public static final int material_on_primary_emphasis_high_type = 0x7f0600ac;
    public static final int material_on_primary_emphasis_medium = 0x7f0600ad;
    public static final int material_on_surface_disabled = 0x7f0600ae;
    public static final int material_on_surface_emphasis_high_type = 0x7f0600af;
    public static final int material_on_surface_emphasis_medium = 0x7f0600b0;
    public static final int material_on_surface_stroke = 0x7f0600b1;
    public static final int material_slider_active_tick_marks_color = 0x7f0600b2;
    public static final int material_slider_active_track_color = 0x7f0600b3;
    public static final int material_slider_halo_color = 0x7f0600b4;
    public static final int material_slider_inactive_tick_marks_color = 0x7f0600b5;
    public static final int material_slider_inactive_track_color = 0x7f0600b6;
    public static final int material_slider_thumb_color = 0x7f0600b7;
    /**
     * The mbridge_ run covers 42 entries from 0xb8 to 0xe1 and follows every material_ name
     * because b comes after a at the second character.
     */
    public static final int mbridge_common_white = 0x7f0600b8;
    public static final int mbridge_cpb_blue = 0x7f0600b9;
    public static final int mbridge_cpb_blue_dark = 0x7f0600ba;
    public static final int mbridge_cpb_complete_state_selector = 0x7f0600bb;
    public static final int mbridge_cpb_error_state_selector = 0x7f0600bc;
    public static final int mbridge_cpb_green = 0x7f0600bd;
    public static final int mbridge_cpb_green_dark = 0x7f0600be;
    public static final int mbridge_cpb_grey = 0x7f0600bf;
    public static final int mbridge_cpb_idle_state_selector = 0x7f0600c0;
    public static final int mbridge_cpb_red = 0x7f0600c1;
    public static final int mbridge_cpb_red_dark = 0x7f0600c2;
    public static final int mbridge_cpb_white = 0x7f0600c3;
    public static final int mbridge_interstitial_black = 0x7f0600c4;
    public static final int mbridge_interstitial_white = 0x7f0600c5;
    public static final int mbridge_nativex_cta_txt_nor = 0x7f0600c6;
    public static final int mbridge_nativex_cta_txt_pre = 0x7f0600c7;
    public static final int mbridge_nativex_land_cta_bg_nor = 0x7f0600c8;
    public static final int mbridge_nativex_por_cta_bg_nor = 0x7f0600c9;
    public static final int mbridge_nativex_por_cta_bg_pre = 0x7f0600ca;
    public static final int mbridge_nativex_sound_bg = 0x7f0600cb;
    public static final int mbridge_reward_black = 0x7f0600cc;
    public static final int mbridge_reward_cta_bg = 0x7f0600cd;
    public static final int mbridge_reward_desc_textcolor = 0x7f0600ce;
    public static final int mbridge_reward_endcard_hor_bg = 0x7f0600cf;
    public static final int mbridge_reward_endcard_land_bg = 0x7f0600d0;
    public static final int mbridge_reward_endcard_line_bg = 0x7f0600d1;
    public static final int mbridge_reward_endcard_vast_bg = 0x7f0600d2;
    public static final int mbridge_reward_kiloo_background = 0x7f0600d3;
    public static final int mbridge_reward_minicard_bg = 0x7f0600d4;
    public static final int mbridge_reward_six_black_transparent = 0x7f0600d5;
    public static final int mbridge_reward_title_textcolor = 0x7f0600d6;
    public static final int mbridge_reward_white = 0x7f0600d7;
    public static final int mbridge_splash_count_time_skip_text_color = 0x7f0600d8;
    public static final int mbridge_video_common_alertview_bg = 0x7f0600d9;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0600da;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0600db;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0600dc;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0600dd;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0600de;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0600df;
    public static final int mbridge_video_common_alertview_content_textcolor = 0x7f0600e0;
    public static final int mbridge_video_common_alertview_title_textcolor = 0x7f0600e1;
    /**
     * The mtrl_ run holds 51 entries, 0xe2 through 0x114, and follows mbridge_ since t sorts after
     * b at the second character.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0600e2;
    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f0600e3;
    public static final int mtrl_bottom_nav_item_tint = 0x7f0600e4;
    public static final int mtrl_bottom_nav_ripple_color = 0x7f0600e5;
    public static final int mtrl_btn_bg_color_selector = 0x7f0600e6;
    public static final int mtrl_btn_ripple_color = 0x7f0600e7;
    public static final int mtrl_btn_stroke_color_selector = 0x7f0600e8;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0600e9;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f0600ea;
    public static final int mtrl_btn_text_color_disabled = 0x7f0600eb;
    public static final int mtrl_btn_text_color_selector = 0x7f0600ec;
    public static final int mtrl_btn_transparent_bg_color = 0x7f0600ed;
    public static final int mtrl_calendar_item_stroke_color = 0x7f0600ee;
    public static final int mtrl_calendar_selected_range = 0x7f0600ef;
    public static final int mtrl_card_view_foreground = 0x7f0600f0;
    public static final int mtrl_card_view_ripple = 0x7f0600f1;
    public static final int mtrl_chip_background_color = 0x7f0600f2;
    public static final int mtrl_chip_close_icon_tint = 0x7f0600f3;
    public static final int mtrl_chip_ripple_color = 0x7f0600f4;
    public static final int mtrl_chip_surface_color = 0x7f0600f5;
    public static final int mtrl_chip_text_color = 0x7f0600f6;
    public static final int mtrl_choice_chip_background_color = 0x7f0600f7;
    public static final int mtrl_choice_chip_ripple_color = 0x7f0600f8;
    public static final int mtrl_choice_chip_text_color = 0x7f0600f9;
    public static final int mtrl_error = 0x7f0600fa;
    public static final int mtrl_fab_bg_color_selector = 0x7f0600fb;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f0600fc;
    public static final int mtrl_fab_ripple_color = 0x7f0600fd;
    public static final int mtrl_filled_background_color = 0x7f0600fe;
    public static final int mtrl_filled_icon_tint = 0x7f0600ff;
    /**
     * The index passes 0xff on the line above and becomes 0x100 here. The entry field takes four
     * hex digits, up to 0xffff, or 65,536 entries for this type, so the carry leaves the type byte
     * 06 in 0x7f060100 untouched.
     */
    public static final int mtrl_filled_stroke_color = 0x7f060100;
    public static final int mtrl_indicator_text_color = 0x7f060101;
    public static final int mtrl_navigation_item_background_color = 0x7f060102;
    public static final int mtrl_navigation_item_icon_tint = 0x7f060103;
    public static final int mtrl_navigation_item_text_color = 0x7f060104;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060105;
    public static final int mtrl_outlined_icon_tint = 0x7f060106;
    public static final int mtrl_outlined_stroke_color = 0x7f060107;
    public static final int mtrl_popupmenu_overlay_color = 0x7f060108;
    public static final int mtrl_scrim_color = 0x7f060109;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f06010a;
    public static final int mtrl_tabs_icon_color_selector = 0x7f06010b;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06010c;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06010d;
    public static final int mtrl_tabs_ripple_color = 0x7f06010e;
    public static final int mtrl_text_btn_text_color_selector = 0x7f06010f;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060110;
    public static final int mtrl_textinput_disabled_color = 0x7f060111;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060112;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060113;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060114;
    public static final int notification_action_color_filter = 0x7f060115;
    public static final int notification_icon_bg_color = 0x7f060116;
    public static final int notification_material_background_media_default_color = 0x7f060117;
    public static final int primary_dark_material_dark = 0x7f060118;
    public static final int primary_dark_material_light = 0x7f060119;
    public static final int primary_material_dark = 0x7f06011a;
    public static final int primary_material_light = 0x7f06011b;
    public static final int primary_text_default_material_dark = 0x7f06011c;
    public static final int primary_text_default_material_light = 0x7f06011d;
    public static final int primary_text_disabled_material_dark = 0x7f06011e;
    public static final int primary_text_disabled_material_light = 0x7f06011f;
    public static final int progress_bar_defalut_color = 0x7f060120;
    public static final int purple_200 = 0x7f060121;
    public static final int purple_500 = 0x7f060122;
    public static final int purple_700 = 0x7f060123;
    public static final int radiobutton_themeable_attribute_color = 0x7f060124;
    public static final int ripple_material_dark = 0x7f060125;
    public static final int ripple_material_light = 0x7f060126;
    public static final int secondary_text_default_material_dark = 0x7f060127;
    public static final int secondary_text_default_material_light = 0x7f060128;
    public static final int secondary_text_disabled_material_dark = 0x7f060129;
    public static final int secondary_text_disabled_material_light = 0x7f06012a;
    /**
     * splitter, style_color and the switch_thumb_ names fall in the order p, t, w at the second
     * character, giving 0x12b, 0x12c and then 0x12d onward.
     */
    public static final int splitter = 0x7f06012b;
    public static final int style_color = 0x7f06012c;
    public static final int switch_thumb_disabled_material_dark = 0x7f06012d;
    public static final int switch_thumb_disabled_material_light = 0x7f06012e;
    public static final int switch_thumb_material_dark = 0x7f06012f;
    public static final int switch_thumb_material_light = 0x7f060130;
    public static final int switch_thumb_normal_material_dark = 0x7f060131;
    public static final int switch_thumb_normal_material_light = 0x7f060132;
    public static final int tab_font_default = 0x7f060133;
    public static final int tab_font_select = 0x7f060134;
    public static final int teal_200 = 0x7f060135;
    public static final int teal_700 = 0x7f060136;
    /**
     * test_mtrl_calendar_day precedes test_mtrl_calendar_day_selected by the prefix rule, at 0x137
     * and 0x138.
     */
    public static final int test_mtrl_calendar_day = 0x7f060137;
    public static final int test_mtrl_calendar_day_selected = 0x7f060138;
    public static final int tooltip_background_dark = 0x7f060139;
    public static final int tooltip_background_light = 0x7f06013a;
    /**
     * The tt_ run is the longest with one prefix in this list: 71 entries from 0x13b to 0x181
     * (0x181 minus 0x13b is 0x46, which is 70, plus one).
     */
    public static final int tt_adx_logo_des_bg = 0x7f06013b;
    public static final int tt_adx_logo_desc = 0x7f06013c;
    public static final int tt_app_detail_bg = 0x7f06013d;
    public static final int tt_app_detail_line_bg = 0x7f06013e;
    public static final int tt_app_detail_privacy_text_bg = 0x7f06013f;
    public static final int tt_app_detail_stroke_bg = 0x7f060140;
    public static final int tt_appdownloader_notification_material_background_color = 0x7f060141;
    public static final int tt_appdownloader_notification_title_color = 0x7f060142;
    /**
     * tt_appdownloader_s1, s13, s18, s4 and s8 take 0x143 to 0x147 in that text order; s4 follows
     * s18 because 4 sorts after 1.
     */
    public static final int tt_appdownloader_s1 = 0x7f060143;
    public static final int tt_appdownloader_s13 = 0x7f060144;
    public static final int tt_appdownloader_s18 = 0x7f060145;
    public static final int tt_appdownloader_s4 = 0x7f060146;
    public static final int tt_appdownloader_s8 = 0x7f060147;
    public static final int tt_cancle_bg = 0x7f060148;
    public static final int tt_common_download_bg = 0x7f060149;
    public static final int tt_common_download_btn_bg = 0x7f06014a;
    public static final int tt_dislike_dialog_background = 0x7f06014b;
    public static final int tt_dislike_transparent = 0x7f06014c;
    public static final int tt_divider = 0x7f06014d;
    public static final int tt_download_app_name = 0x7f06014e;
    public static final int tt_download_bar_background = 0x7f06014f;
    public static final int tt_download_bar_background_new = 0x7f060150;
    public static final int tt_download_text_background = 0x7f060151;
    public static final int tt_draw_btn_back = 0x7f060152;
    public static final int tt_full_background = 0x7f060153;
    public static final int tt_full_interaction_bar_background = 0x7f060154;
    public static final int tt_full_interaction_dialog_background = 0x7f060155;
    public static final int tt_full_screen_skip_bg = 0x7f060156;
    public static final int tt_full_status_bar_color = 0x7f060157;
    public static final int tt_header_font = 0x7f060158;
    public static final int tt_heise3 = 0x7f060159;
    public static final int tt_listview = 0x7f06015a;
    public static final int tt_listview_press = 0x7f06015b;
    public static final int tt_rating_comment = 0x7f06015c;
    public static final int tt_rating_comment_vertical = 0x7f06015d;
    public static final int tt_rating_star = 0x7f06015e;
    public static final int tt_skip_red = 0x7f06015f;
    public static final int tt_ssxinbaise4 = 0x7f060160;
    public static final int tt_ssxinbaise4_press = 0x7f060161;
    public static final int tt_ssxinheihui3 = 0x7f060162;
    public static final int tt_ssxinhongse1 = 0x7f060163;
    /**
     * The tt_ssxinmian names show the same text order: suffixes 1, 11, 15, 6, 7 and 8 map to 0x164
     * through 0x169.
     */
    public static final int tt_ssxinmian1 = 0x7f060164;
    public static final int tt_ssxinmian11 = 0x7f060165;
    public static final int tt_ssxinmian15 = 0x7f060166;
    public static final int tt_ssxinmian6 = 0x7f060167;
    public static final int tt_ssxinmian7 = 0x7f060168;
    public static final int tt_ssxinmian8 = 0x7f060169;
    public static final int tt_ssxinxian11 = 0x7f06016a;
    public static final int tt_ssxinxian11_selected = 0x7f06016b;
    public static final int tt_ssxinxian3 = 0x7f06016c;
    public static final int tt_ssxinxian3_press = 0x7f06016d;
    public static final int tt_ssxinzi12 = 0x7f06016e;
    public static final int tt_ssxinzi15 = 0x7f06016f;
    public static final int tt_ssxinzi4 = 0x7f060170;
    public static final int tt_ssxinzi9 = 0x7f060171;
    public static final int tt_text_font = 0x7f060172;
    public static final int tt_titlebar_background_dark = 0x7f060173;
    public static final int tt_titlebar_background_ffffff = 0x7f060174;
    public static final int tt_titlebar_background_light = 0x7f060175;
    public static final int tt_trans_black = 0x7f060176;
    public static final int tt_trans_half_black = 0x7f060177;
    public static final int tt_transparent = 0x7f060178;
    public static final int tt_video_player_text = 0x7f060179;
    public static final int tt_video_player_text_withoutnight = 0x7f06017a;
    public static final int tt_video_playerbg_color = 0x7f06017b;
    public static final int tt_video_shadow_color = 0x7f06017c;
    public static final int tt_video_shaoow_color_fullscreen = 0x7f06017d;
    public static final int tt_video_time_color = 0x7f06017e;
    public static final int tt_video_traffic_tip_background_color = 0x7f06017f;
    public static final int tt_video_transparent = 0x7f060180;
    public static final int tt_white = 0x7f060181;
    /**
     * ttdownloader_transparent follows every tt_ name because the underscore (0x5f) sorts before d
     * (0x64) at the third character, so the tt_ run ends at tt_white, 0x181, and this entry takes
     * 0x182.
     */
    public static final int ttdownloader_transparent = 0x7f060182;
    /**
     * white is the last entry at index 0x183, which is 387, so the list holds 388 colors from
     * 0x7f060000 up. A new color whose name sorts after white would take 0x184; one that sorts
     * earlier would push white and every name after it up by one.
     */
    public static final int white = 0x7f060183;
}
