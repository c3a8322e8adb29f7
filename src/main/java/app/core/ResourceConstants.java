/*
 * Holds int constants grouped as error codes, a no-error entry, abc_ prefixed labels and
 * descriptions, and two trailing entries, each with a large fixed value.
 */
package app.core;

public final class ResourceConstants
{
    /**
     * The number in each name is not its value: ERROR_CODE_2001 holds 2131951675, so comparing
     * against 2001 never matches, and ERROR_CODE_2001 through ERROR_CODE_2260 take eleven
     * consecutive values.
     */
    public static final int ERROR_CODE_2001 = 2131951675;
    public static final int ERROR_CODE_2002 = 2131951676;
    public static final int ERROR_CODE_2003 = 2131951677;
    public static final int ERROR_CODE_2004 = 2131951678;
    public static final int ERROR_CODE_2005 = 2131951679;
    public static final int ERROR_CODE_2006 = 2131951680;
    public static final int ERROR_CODE_2007 = 2131951681;
    public static final int ERROR_CODE_2230 = 2131951682;
    public static final int ERROR_CODE_2240 = 2131951683;
    public static final int ERROR_CODE_2250 = 2131951684;
    public static final int ERROR_CODE_2260 = 2131951685;
    /**
     * ERROR_CODE_9999 breaks the run, sitting four above ERROR_CODE_2260 rather than one.
     */
    public static final int ERROR_CODE_9999 = 2131951689;
    public static final int NO_ERROR = 2131951702;
    /**
     * As static final ints with constant initializers these are inlined into compiling callers, so
     * a changed value takes effect there only after those callers are recompiled.
     */
    public static final int abc_action_bar_home_description = 2131952124;
    public static final int abc_action_bar_up_description = 2131952125;
    public static final int abc_action_menu_overflow_description = 2131952126;
    public static final int abc_action_mode_done = 2131952127;
    public static final int abc_activity_chooser_view_see_all = 2131952128;
    public static final int abc_activitychooserview_choose_application = 2131952129;
    public static final int abc_capital_off = 2131952130;
    public static final int abc_capital_on = 2131952131;
    public static final int abc_menu_alt_shortcut_label = 2131952132;
    public static final int abc_menu_ctrl_shortcut_label = 2131952133;
    public static final int abc_menu_delete_shortcut_label = 2131952134;
    public static final int abc_menu_enter_shortcut_label = 2131952135;
    public static final int abc_menu_function_shortcut_label = 2131952136;
    public static final int abc_menu_meta_shortcut_label = 2131952137;
    public static final int abc_menu_shift_shortcut_label = 2131952138;
    public static final int abc_menu_space_shortcut_label = 2131952139;
    public static final int abc_menu_sym_shortcut_label = 2131952140;
    public static final int abc_prepend_shortcut_label = 2131952141;
    public static final int abc_search_hint = 2131952142;
    public static final int abc_searchview_description_clear = 2131952143;
    public static final int abc_searchview_description_query = 2131952144;
    public static final int abc_searchview_description_search = 2131952145;
    public static final int abc_searchview_description_submit = 2131952146;
    public static final int abc_searchview_description_voice = 2131952147;
    public static final int abc_shareactionprovider_share_with = 2131952148;
    public static final int abc_shareactionprovider_share_with_application = 2131952149;
    public static final int abc_toolbar_collapse_description = 2131952150;
    /**
     * These two follow the abc_ block after a gap, while the abc_ entries themselves run
     * consecutively from 2131952124 to 2131952150.
     */
    public static final int search_menu_title = 2131952340;
    public static final int status_bar_notification_info_overflow = 2131952341;

}
