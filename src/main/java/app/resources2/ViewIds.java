/*
 * Holds fixed literals whose names sort by value as ID_a to ID_z, ID_A to ID_Z, ID_a0 to ID_z0,
 * then ID_A0 to ID_R0, strictly rising, followed by fields copied from R.id entries when the class
 * initializes. Apart from recyclerView and planner, each R-backed field takes the name of its R
 * entry unchanged.
 */
package app.resources2;

public abstract class ViewIds {

  /**
   * ID_A is declared first but sorts after every lowercase name: ID_z is 2131362122 and ID_A is
   * 2131362125.
   */
  public static int ID_A = 2131362125;

  public static int ID_A0 = 2131362951;

  public static int ID_B = 2131362126;

  public static int ID_B0 = 2131362955;

  public static int ID_C = 2131362168;

  public static int ID_C0 = 2131362958;

  public static int ID_D = 2131362170;

  public static int ID_D0 = 2131362964;

  public static int ID_E = 2131362172;

  public static int ID_E0 = 2131362965;

  public static int ID_F = 2131362177;

  public static int ID_F0 = 2131362972;

  public static int ID_G = 2131362256;

  public static int ID_G0 = 2131362973;

  public static int ID_H = 2131362264;

  public static int ID_H0 = 2131362993;

  public static int ID_I = 2131362281;

  public static int ID_I0 = 2131362995;

  public static int ID_J = 2131362297;

  public static int ID_J0 = 2131362998;

  public static int ID_K = 2131362307;

  public static int ID_K0 = 2131363001;

  public static int ID_L = 2131362318;

  public static int ID_L0 = 2131363005;

  public static int ID_M = 2131362326;

  public static int ID_M0 = 2131363007;

  public static int ID_N = 2131362342;

  public static int ID_N0 = 2131363008;

  public static int ID_O = 2131362343;

  public static int ID_O0 = 2131363034;

  public static int ID_P = 2131362344;

  public static int ID_P0 = 2131363035;

  public static int ID_Q = 2131362352;

  public static int ID_Q0 = 2131363038;

  public static int ID_R = 2131362354;

  public static int ID_R0 = 2131363052;

  public static int ID_S = 2131362392;

  /**
   * ID_S to ID_Z have no 0 counterpart; the uppercase suffixed series stops at ID_R0.
   */
  public static int ID_T = 2131362397;

  public static int ID_U = 2131362400;

  public static int ID_V = 2131362416;

  public static int ID_W = 2131362424;

  public static int ID_X = 2131362453;

  public static int ID_Y = 2131362509;

  public static int ID_Z = 2131362512;

  /**
   * ID_a at 2131361808 is the smallest literal here and ID_R0 at 2131363052 the largest; ID_A0
   * (2131362951) follows ID_z0 (2131362950) by exactly one.
   */
  public static int ID_a = 2131361808;

  public static int ID_a0 = 2131362563;

  public static int ID_b = 2131361863;

  public static int ID_b0 = 2131362564;

  public static int ID_c = 2131361911;

  public static int ID_c0 = 2131362572;

  public static int ID_d = 2131361915;

  public static int ID_d0 = 2131362581;

  public static int ID_e = 2131361916;

  public static int ID_e0 = 2131362589;

  public static int ID_f = 2131361917;

  public static int ID_f0 = 2131362590;

  public static int ID_g = 2131361918;

  public static int ID_g0 = 2131362591;

  public static int ID_h = 2131361920;

  public static int ID_h0 = 2131362596;

  public static int ID_i = 2131361935;

  public static int ID_i0 = 2131362613;

  public static int ID_j = 2131361936;

  public static int ID_j0 = 2131362629;

  public static int ID_k = 2131361958;

  public static int ID_k0 = 2131362634;

  public static int ID_l = 2131361959;

  public static int ID_l0 = 2131362635;

  public static int ID_m = 2131361962;

  public static int ID_m0 = 2131362651;

  public static int ID_n = 2131361964;

  public static int ID_n0 = 2131362682;

  public static int ID_o = 2131361965;

  public static int ID_o0 = 2131362699;

  public static int ID_p = 2131361966;

  public static int ID_p0 = 2131362709;

  public static int ID_q = 2131361967;

  public static int ID_q0 = 2131362739;

  public static int ID_r = 2131361982;

  public static int ID_r0 = 2131362796;

  public static int ID_s = 2131362035;

  public static int ID_s0 = 2131362797;

  public static int ID_t = 2131362042;

  public static int ID_t0 = 2131362885;

  public static int ID_u = 2131362043;

  public static int ID_u0 = 2131362893;

  public static int ID_v = 2131362067;

  public static int ID_v0 = 2131362926;

  public static int ID_w = 2131362069;

  public static int ID_w0 = 2131362927;

  public static int ID_x = 2131362094;

  public static int ID_x0 = 2131362928;

  public static int ID_y = 2131362110;

  public static int ID_y0 = 2131362949;

  public static int ID_z = 2131362122;

  public static int ID_z0 = 2131362950;

  /**
   * From here each field copies an R.id entry at class initialization; it holds the id only, so
   * finding the view still needs a lookup such as findViewById on an inflated layout.
   */
  public static int animationA = com.garrorio.evromex.R.id.animationA;
  public static int animationB = com.garrorio.evromex.R.id.animationB;
  public static int animation_view = com.garrorio.evromex.R.id.animation_view;
  public static int appBar = com.garrorio.evromex.R.id.appBar;
  public static int button = com.garrorio.evromex.R.id.button;
  public static int buttonRow = com.garrorio.evromex.R.id.buttonRow;
  public static int caption = com.garrorio.evromex.R.id.caption;
  public static int cardIcon = com.garrorio.evromex.R.id.cardIcon;
  public static int cardImage = com.garrorio.evromex.R.id.cardImage;
  public static int cardOverlay = com.garrorio.evromex.R.id.cardOverlay;
  public static int cardTitle = com.garrorio.evromex.R.id.cardTitle;
  public static int column_text = com.garrorio.evromex.R.id.column_text;
  public static int container = com.garrorio.evromex.R.id.container;
  public static int contentLayout = com.garrorio.evromex.R.id.contentLayout;
  public static int contentScrollView = com.garrorio.evromex.R.id.contentScrollView;
  public static int detailLayout = com.garrorio.evromex.R.id.detailLayout;
  public static int divider = com.garrorio.evromex.R.id.divider;
  public static int errorView = com.garrorio.evromex.R.id.errorView;
  public static int fab = com.garrorio.evromex.R.id.fab;
  /**
   * firstText and first_text copy two different R.id entries, as do secondText and second_text, so
   * a lookup with one does not find a view tagged with the other.
   */
  public static int firstButton = com.garrorio.evromex.R.id.firstButton;
  public static int firstText = com.garrorio.evromex.R.id.firstText;
  public static int first_text = com.garrorio.evromex.R.id.first_text;
  public static int form_icon_image = com.garrorio.evromex.R.id.form_icon_image;
  public static int form_title_text = com.garrorio.evromex.R.id.form_title_text;
  public static int guideline = com.garrorio.evromex.R.id.guideline;
  public static int guidelineImage = com.garrorio.evromex.R.id.guidelineImage;
  public static int icon_image = com.garrorio.evromex.R.id.icon_image;
  public static int image = com.garrorio.evromex.R.id.image;
  public static int input = com.garrorio.evromex.R.id.input;
  public static int inputDivider = com.garrorio.evromex.R.id.inputDivider;
  public static int inputIcon = com.garrorio.evromex.R.id.inputIcon;
  public static int inputLayout = com.garrorio.evromex.R.id.inputLayout;
  /**
   * The input_ and label_ fields are numbered in words; label_fifth exists, but input_ stops at
   * input_fourth.
   */
  public static int input_first = com.garrorio.evromex.R.id.input_first;
  public static int input_fourth = com.garrorio.evromex.R.id.input_fourth;
  public static int input_second = com.garrorio.evromex.R.id.input_second;
  public static int input_third = com.garrorio.evromex.R.id.input_third;
  public static int label_fifth = com.garrorio.evromex.R.id.label_fifth;
  public static int label_first = com.garrorio.evromex.R.id.label_first;
  public static int label_fourth = com.garrorio.evromex.R.id.label_fourth;
  public static int label_second = com.garrorio.evromex.R.id.label_second;
  public static int label_text = com.garrorio.evromex.R.id.label_text;
  public static int label_third = com.garrorio.evromex.R.id.label_third;
  public static int list_message_text = com.garrorio.evromex.R.id.list_message_text;
  public static int loadingMessage = com.garrorio.evromex.R.id.loadingMessage;
  public static int loadingView = com.garrorio.evromex.R.id.loadingView;
  public static int message_icon = com.garrorio.evromex.R.id.message_icon;
  public static int message_text = com.garrorio.evromex.R.id.message_text;
  public static int pager = com.garrorio.evromex.R.id.pager;
  /**
   * primaryButton and secondaryButton are separate ids from firstButton and secondButton above;
   * each of the four copies its own entry.
   */
  public static int primaryButton = com.garrorio.evromex.R.id.primaryButton;
  public static int recycler_list = com.garrorio.evromex.R.id.recycler_list;
  public static int row_text = com.garrorio.evromex.R.id.row_text;
  public static int scroll = com.garrorio.evromex.R.id.scroll;
  public static int scrollFormHeader = com.garrorio.evromex.R.id.scrollFormHeader;
  public static int scrollFormTitle = com.garrorio.evromex.R.id.scrollFormTitle;
  public static int scrollView = com.garrorio.evromex.R.id.scrollView;
  public static int scroll_icon_image = com.garrorio.evromex.R.id.scroll_icon_image;
  public static int secondButton = com.garrorio.evromex.R.id.secondButton;
  public static int secondText = com.garrorio.evromex.R.id.secondText;
  public static int second_text = com.garrorio.evromex.R.id.second_text;
  public static int secondaryButton = com.garrorio.evromex.R.id.secondaryButton;
  public static int spacer = com.garrorio.evromex.R.id.spacer;
  public static int status_image = com.garrorio.evromex.R.id.status_image;
  public static int subtitle = com.garrorio.evromex.R.id.subtitle;
  public static int subtitle_text = com.garrorio.evromex.R.id.subtitle_text;
  public static int tabs = com.garrorio.evromex.R.id.tabs;
  public static int title_text = com.garrorio.evromex.R.id.title_text;
  public static int toolbar = com.garrorio.evromex.R.id.toolbar;
  public static int toolbarContent = com.garrorio.evromex.R.id.toolbarContent;
  public static int viewFlipper = com.garrorio.evromex.R.id.viewFlipper;
  /**
   * etPhone through btnResetPassword copy six entries with et and btn prefixes, unlike the
   * snake_case and plain camelCase names around them.
   */
  public static int etPhone = com.garrorio.evromex.R.id.etPhone;
  public static int etCode = com.garrorio.evromex.R.id.etCode;
  public static int btnSendCode = com.garrorio.evromex.R.id.btnSendCode;
  public static int etNewPassword = com.garrorio.evromex.R.id.etNewPassword;
  public static int etConfirmPassword = com.garrorio.evromex.R.id.etConfirmPassword;
  public static int btnResetPassword = com.garrorio.evromex.R.id.btnResetPassword;
  public static int viewPagerAppBar = com.garrorio.evromex.R.id.viewPagerAppBar;
  /**
   * recyclerView copies R.id.recycler_view, so its name differs from its R entry; recycler_list
   * above is a different id.
   */
  public static int recyclerView = com.garrorio.evromex.R.id.recycler_view;



  public static int badge_image = com.garrorio.evromex.R.id.badge_image;
  public static int div = com.garrorio.evromex.R.id.div;
  public static int frame = com.garrorio.evromex.R.id.frame;
  public static int name_text = com.garrorio.evromex.R.id.name_text;
  public static int profile_icon_image = com.garrorio.evromex.R.id.profile_icon_image;
  public static int profile_image = com.garrorio.evromex.R.id.profile_image;
    /**
     * confirmButton, cancelButton, titleText and messageText are separate ids from button,
     * title_text and message_text above, so a lookup with one does not find a view tagged with
     * another.
     */
    public static int confirmButton = com.garrorio.evromex.R.id.confirmButton;
    public static int cancelButton = com.garrorio.evromex.R.id.cancelButton;
    public static int titleText = com.garrorio.evromex.R.id.titleText;
    public static int messageText = com.garrorio.evromex.R.id.messageText;
  /**
   * planner copies R.id.meal_plan, so the id is declared as meal_plan, not planner.
   */
  public static int planner = com.garrorio.evromex.R.id.meal_plan;
  /**
   * toolbarTitle copies its own entry, separate from toolbar, toolbarContent and title_text above.
   */
  public static int toolbarTitle = com.garrorio.evromex.R.id.toolbarTitle;
  public static int webView = com.garrorio.evromex.R.id.webView;
  public static int webViewFragmentContainer = com.garrorio.evromex.R.id.webViewFragmentContainer;
  public static int playerView = com.garrorio.evromex.R.id.playerView;
}
