/*
 * Keeps string-related int values in two kinds of public static fields: a long run of hard-coded
 * numbers, and fields copied from the generated R.string class when this class initializes. No
 * method reads or combines them here; each field is an independent value. Since none is final,
 * readers get whatever value the field holds at that moment, not a number inlined at compile time,
 * and any assignment elsewhere changes it for every reader.
 */
package app.action;

public abstract class StringResources {
    /**
     * The uppercase series stringA to stringZ rises strictly in declaration order, from 2131952512
     * up to 2131952798, with gaps from one to 135; nothing here depends on that order or on the
     * gaps.
     */
    public static int stringA = 2131952512;
    public static int stringB = 2131952521;
    public static int stringC = 2131952523;
    public static int stringD = 2131952524;
    public static int stringE = 2131952527;
    public static int stringF = 2131952528;
    public static int stringG = 2131952529;
    public static int stringH = 2131952530;
    public static int stringI = 2131952531;
    public static int stringJ = 2131952532;
    public static int stringK = 2131952533;
    public static int stringL = 2131952534;
    public static int stringM = 2131952536;
    public static int stringN = 2131952539;
    public static int stringO = 2131952541;
    public static int stringP = 2131952542;
    public static int stringQ = 2131952543;
    public static int stringR = 2131952678;
    public static int stringS = 2131952684;
    public static int stringT = 2131952689;
    public static int stringU = 2131952690;
    public static int stringV = 2131952692;
    public static int stringW = 2131952694;
    public static int stringX = 2131952696;
    public static int stringY = 2131952700;
    public static int stringZ = 2131952798;
    /**
     * From here lowercase names alternate with names ending in 0; they form two separate rising
     * series, not one, so neighbouring lines are not consecutive values. stringa is 2131951654
     * while stringa0 is 2131952799.
     */
    public static int stringa = 2131951654;
    /**
     * The 0-suffixed series starts one above stringZ, 2131952798 + 1 = 2131952799, and climbs to
     * 2131953259 at stringo0.
     */
    public static int stringa0 = 2131952799;
    public static int stringb = 2131951655;
    public static int stringb0 = 2131952807;
    public static int stringc = 2131951656;
    public static int stringc0 = 2131952808;
    public static int stringd = 2131951657;
    public static int stringd0 = 2131952819;
    public static int stringe = 2131951726;
    public static int stringe0 = 2131952840;
    public static int stringf = 2131951731;
    public static int stringf0 = 2131952841;
    public static int stringg = 2131951804;
    public static int stringg0 = 2131952842;
    public static int stringh = 2131951827;
    public static int stringh0 = 2131952843;
    public static int stringi = 2131951995;
    public static int stringi0 = 2131952844;
    public static int stringj = 2131952001;
    public static int stringj0 = 2131952845;
    public static int stringk = 2131952007;
    public static int stringk0 = 2131952846;
    public static int stringl = 2131952008;
    public static int stringl0 = 2131952933;
    public static int stringm = 2131952009;
    public static int stringm0 = 2131952934;
    public static int stringn = 2131952012;
    public static int stringn0 = 2131953258;
    public static int stringo = 2131952024;
    public static int stringo0 = 2131953259;
    /**
     * Past the last 0-suffixed field, the lowercase series continues alone from stringp to
     * stringz, still rising.
     */
    public static int stringp = 2131952030;
    public static int stringq = 2131952288;
    public static int stringr = 2131952339;
    public static int strings = 2131952344;
    public static int stringt = 2131952346;
    public static int stringu = 2131952414;
    public static int stringv = 2131952440;
    public static int stringw = 2131952468;
    public static int stringx = 2131952483;
    public static int stringy = 2131952484;
    /**
     * stringz at 2131952511 sits one below stringA, so the lowercase and uppercase runs meet
     * without overlap; across all 67 hard-coded fields no value repeats.
     */
    public static int stringz = 2131952511;
    /**
     * The R.string-backed fields start here. Each copies the int from the named generated field
     * once, at class initialization; if a string resource is renamed or removed, this class stops
     * compiling until the reference is updated.
     */
    public static int positiveTextRes = com.garrorio.evromex.R.string.dialog_positive_text;
    public static int switchTextRes = com.garrorio.evromex.R.string.dialog_switch_text;
    public static int titleResId = com.garrorio.evromex.R.string.dialog_title;
    public static int messageResId = com.garrorio.evromex.R.string.dialog_message;
    public static int nextPageAction = com.garrorio.evromex.R.string.app_tour_next;
    public static int lastPageAction = com.garrorio.evromex.R.string.app_tour_done;
    public static int notification_center = com.garrorio.evromex.R.string.notification_center;
    public static int privacyPolicyMessage = com.garrorio.evromex.R.string.privacy_policy_message;
    public static int privacyPolicyDialogMessage = com.garrorio.evromex.R.string.privacy_policy_dialog_message;
    public static int privacyPolicyDialogRetry = com.garrorio.evromex.R.string.privacy_policy_dialog_retry;
    public static int closeApp = com.garrorio.evromex.R.string.close_app;
    public static int noBrowserError = com.garrorio.evromex.R.string.no_browser_error;
    public static int L = com.garrorio.evromex.R.string.string_2131952534;
    public static int M = com.garrorio.evromex.R.string.string_2131952536;
    public static int N = com.garrorio.evromex.R.string.string_2131952539;
    public static int O = com.garrorio.evromex.R.string.string_2131952541;
    public static int P = com.garrorio.evromex.R.string.string_2131952542;
    public static int Q = com.garrorio.evromex.R.string.string_2131952543;
    public static int R = com.garrorio.evromex.R.string.string_2131952678;
    public static int S = com.garrorio.evromex.R.string.string_2131952684;
    /**
     * The include_ fields mirror their R.string names exactly, underscores included, so a search
     * for the resource name finds the field too.
     */
    public static int include_vil_subtitle_2_bt_top_margin = com.garrorio.evromex.R.string.include_vil_subtitle_2_bt_top_margin;
    public static int include_ftm_snack_bar_bt_trailing = com.garrorio.evromex.R.string.include_ftm_snack_bar_bt_trailing;
    public static int include_ftm_subtitle_2_bt_top_margin = com.garrorio.evromex.R.string.include_ftm_subtitle_2_bt_top_margin;
    public static int include_ftm_subtitle_2_portion = com.garrorio.evromex.R.string.include_ftm_subtitle_2_portion;
    public static int include_lls_subtitle_2_bt_top_margin = com.garrorio.evromex.R.string.include_lls_subtitle_2_bt_top_margin;
    public static int include_lls_top_button = com.garrorio.evromex.R.string.include_lls_top_button;
    public static int include_vil_subtitle_2_cook_mode = com.garrorio.evromex.R.string.include_vil_subtitle_2_cook_mode;
    public static int include_vil_subtitle_2_my_collection = com.garrorio.evromex.R.string.include_vil_subtitle_2_my_collection;
    public static int include_ftm_title_bt_top_margin = com.garrorio.evromex.R.string.include_ftm_title_bt_top_margin;
    public static int include_ftm_subtitle_1_bt_top_margin = com.garrorio.evromex.R.string.include_ftm_subtitle_1_bt_top_margin;
    /**
     * Field names here are camelCase and do not equal the resource names, so searching by resource
     * name will not find them; loginTitleText, for example, copies widget_login_title.
     */
    public static int loginTitleText = com.garrorio.evromex.R.string.widget_login_title;
    public static int loginMessageText = com.garrorio.evromex.R.string.widget_login_message;
    public static int loginButtonText = com.garrorio.evromex.R.string.widget_login_button;
    public static int widgetUnavailableText = com.garrorio.evromex.R.string.widget_unavailable;
    public static int widgetHeaderText = com.garrorio.evromex.R.string.widget_header;
    public static int latestRecipesWidgetTitle = com.garrorio.evromex.R.string.latest_recipes_widget_title;
}
