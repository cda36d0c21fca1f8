/*
 * Holds literals ID_a to ID_z, whose values rise with the letter, then fields copied from R.layout
 * entries when the class initializes. Many named fields copy an entry another field already
 * copies, so several names give the same layout and an equality test on the ints cannot tell them
 * apart.
 */
package app.resources2;

public abstract class LayoutIds {

  /**
   * ID_a to ID_e are consecutive, 2131558428 to 2131558432; after them the gaps widen up to ID_z
   * at 2131558717.
   */
  public static int ID_a = 2131558428;

  public static int ID_b = 2131558429;

  public static int ID_c = 2131558430;

  public static int ID_d = 2131558431;

  public static int ID_e = 2131558432;

  public static int ID_f = 2131558438;

  public static int ID_g = 2131558442;

  public static int ID_h = 2131558457;

  public static int ID_i = 2131558458;

  public static int ID_j = 2131558459;

  public static int ID_k = 2131558460;

  public static int ID_l = 2131558462;

  public static int ID_m = 2131558463;

  public static int ID_n = 2131558466;

  public static int ID_o = 2131558467;

  public static int ID_p = 2131558468;

  public static int ID_q = 2131558469;

  public static int ID_r = 2131558470;

  public static int ID_s = 2131558501;

  public static int ID_t = 2131558519;

  public static int ID_u = 2131558539;

  public static int ID_v = 2131558541;

  public static int ID_w = 2131558619;

  public static int ID_x = 2131558635;

  public static int ID_y = 2131558714;

  public static int ID_z = 2131558717;

  /**
   * Each field from here is read from R at class initialization and is not final, so it cannot
   * serve as a switch case label.
   */
  public static int button = com.garrorio.evromex.R.layout.button;
  public static int card = com.garrorio.evromex.R.layout.card;
  public static int loading = com.garrorio.evromex.R.layout.loading;
  public static int lottie = com.garrorio.evromex.R.layout.lottie;
  public static int nestedScroll = com.garrorio.evromex.R.layout.nested_scroll;
  public static int scrollForm = com.garrorio.evromex.R.layout.scroll_form;
  public static int text = com.garrorio.evromex.R.layout.text;
  public static int textInput = com.garrorio.evromex.R.layout.text_input;
  public static int toolbarLayout = com.garrorio.evromex.R.layout.toolbar_layout;
  public static int v2_lottie = com.garrorio.evromex.R.layout.v2_lottie;
  public static int v2_scroll_buttons = com.garrorio.evromex.R.layout.v2_scroll_buttons;
  public static int v2_scroll_content_constraint = com.garrorio.evromex.R.layout.v2_scroll_content_constraint;
  public static int v2_scroll_content_recycler = com.garrorio.evromex.R.layout.v2_scroll_content_recycler;
  public static int v2_scroll_form = com.garrorio.evromex.R.layout.v2_scroll_form;
  public static int v2_text_pair_column = com.garrorio.evromex.R.layout.v2_text_pair_column;
  public static int v2_text_view = com.garrorio.evromex.R.layout.v2_text_view;
  public static int v3_scroll_space = com.garrorio.evromex.R.layout.v3_scroll_space;
  public static int viewPager = com.garrorio.evromex.R.layout.view_pager;
  /**
   * intro through outro repeat layouts named above: intro is v2_lottie, textOnly is
   * v3_scroll_space, image is nested_scroll, assets is lottie and outro is
   * v2_scroll_content_recycler, so each holds the same value as its twin.
   */
  public static int intro = com.garrorio.evromex.R.layout.v2_lottie;
  public static int textOnly = com.garrorio.evromex.R.layout.v3_scroll_space;
  public static int image = com.garrorio.evromex.R.layout.nested_scroll;
  public static int assets = com.garrorio.evromex.R.layout.lottie;
  public static int outro = com.garrorio.evromex.R.layout.v2_scroll_content_recycler;
  /**
   * description, recipe, action and close copy view_model_ entries that no other field in this
   * class names.
   */
  public static int description = com.garrorio.evromex.R.layout.view_model_description;

  public static int recipe = com.garrorio.evromex.R.layout.view_model_recipe;

  public static int action = com.garrorio.evromex.R.layout.view_model_action_item;

  public static int close = com.garrorio.evromex.R.layout.view_model_close;

  /**
   * action_sheet and actionDialog copy separate entries, action_sheet and action_dialog, so the
   * two are built from different layouts.
   */
  public static int action_sheet = com.garrorio.evromex.R.layout.action_sheet;

    public static int actionDialog = com.garrorio.evromex.R.layout.action_dialog;
  public static int webViewLayout = com.garrorio.evromex.R.layout.web_view_layout;
  /**
   * webViewActivity, CREATED_RECIPE_SHARING and activityMideVioDetail all copy web_view_activity,
   * so the three names give one layout; webViewLayout above copies the distinct web_view_layout
   * entry.
   */
  public static int webViewActivity = com.garrorio.evromex.R.layout.web_view_activity;
  public static int CREATED_RECIPE_SHARING = com.garrorio.evromex.R.layout.web_view_activity;
  public static int activityMideVioDetail = com.garrorio.evromex.R.layout.web_view_activity;
  public static int videoPlayer = com.garrorio.evromex.R.layout.video_player;
  public static int dataProtectionWebView = com.garrorio.evromex.R.layout.data_protection_web_view;
}
