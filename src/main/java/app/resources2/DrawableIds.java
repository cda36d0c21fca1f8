/*
 * Holds fixed int literals and fields copied from R.drawable when the class initializes. The
 * literal block declares ID_A to ID_Z first and then interleaves ID_a with ID_a0 and so on, but
 * sorted by value the names run ID_a to ID_z, ID_A to ID_Z, then ID_a0 to ID_v0, strictly rising,
 * so no two literals share a number. Several named fields copy the same R entry, so an equality
 * test on these ints cannot tell such aliases apart.
 */
package app.resources2;

public abstract class DrawableIds {

  /**
   * The literals are fixed numbers, not read from R, so they keep exactly the values written here
   * whatever R holds.
   */
  public static int ID_A = 2131231192;

  public static int ID_B = 2131231196;

  public static int ID_C = 2131231198;

  public static int ID_D = 2131231206;

  public static int ID_E = 2131231210;

  public static int ID_F = 2131231215;

  public static int ID_G = 2131231234;

  public static int ID_H = 2131231245;

  public static int ID_I = 2131231253;

  public static int ID_J = 2131231256;

  public static int ID_K = 2131231276;

  public static int ID_L = 2131231280;

  public static int ID_M = 2131231286;

  public static int ID_N = 2131231288;

  public static int ID_O = 2131231292;

  public static int ID_P = 2131231296;

  public static int ID_Q = 2131231327;

  public static int ID_R = 2131231331;

  public static int ID_S = 2131231333;

  public static int ID_T = 2131231344;

  public static int ID_U = 2131231352;

  public static int ID_V = 2131231356;

  public static int ID_W = 2131231367;

  public static int ID_X = 2131231369;

  public static int ID_Y = 2131231379;

  public static int ID_Z = 2131231382;

  /**
   * Ordering example: ID_a is 2131230860 and ID_z is 2131231184, just below ID_A at 2131231192, so
   * every lowercase name sorts before every uppercase one even though ID_A is declared first.
   */
  public static int ID_a = 2131230860;

  /**
   * ID_a0 at 2131231402 starts the suffixed series just above ID_Z at 2131231382; the series ends
   * at ID_v0, and its last three values, 2131231748 to 2131231750, are consecutive.
   */
  public static int ID_a0 = 2131231402;

  public static int ID_b = 2131230869;

  public static int ID_b0 = 2131231410;

  public static int ID_c = 2131231012;

  public static int ID_c0 = 2131231418;

  public static int ID_d = 2131231037;

  public static int ID_d0 = 2131231420;

  public static int ID_e = 2131231041;

  public static int ID_e0 = 2131231424;

  public static int ID_f = 2131231043;

  public static int ID_f0 = 2131231441;

  public static int ID_g = 2131231051;

  public static int ID_g0 = 2131231453;

  public static int ID_h = 2131231052;

  public static int ID_h0 = 2131231455;

  public static int ID_i = 2131231057;

  public static int ID_i0 = 2131231471;

  public static int ID_j = 2131231061;

  public static int ID_j0 = 2131231473;

  public static int ID_k = 2131231069;

  public static int ID_k0 = 2131231508;

  public static int ID_l = 2131231075;

  public static int ID_l0 = 2131231519;

  public static int ID_m = 2131231090;

  public static int ID_m0 = 2131231525;

  public static int ID_n = 2131231097;

  public static int ID_n0 = 2131231530;

  public static int ID_o = 2131231098;

  public static int ID_o0 = 2131231534;

  public static int ID_p = 2131231103;

  public static int ID_p0 = 2131231536;

  public static int ID_q = 2131231113;

  public static int ID_q0 = 2131231540;

  public static int ID_r = 2131231124;

  public static int ID_r0 = 2131231542;

  public static int ID_s = 2131231129;

  public static int ID_s0 = 2131231546;

  public static int ID_t = 2131231133;

  public static int ID_t0 = 2131231748;

  public static int ID_u = 2131231137;

  public static int ID_u0 = 2131231749;

  public static int ID_v = 2131231145;

  public static int ID_v0 = 2131231750;

  public static int ID_w = 2131231149;

  public static int ID_x = 2131231169;

  public static int ID_y = 2131231180;

  public static int ID_z = 2131231184;

  /**
   * From here each field copies its R entry at class initialization; not being final, it is no
   * constant expression and cannot label a switch case.
   */
  public static int placeholder = com.garrorio.evromex.R.drawable.placeholder;

  public static int bottomSheetBackground = com.garrorio.evromex.R.drawable.bottom_sheet_background;

  /**
   * homeAsUpIcon and navigationIcon further down both copy R.drawable.home_as_up_icon, so the two
   * names always give one image.
   */
  public static int homeAsUpIcon = com.garrorio.evromex.R.drawable.home_as_up_icon;

  public static int subscriptionError = com.garrorio.evromex.R.string.subscriptionErrorButton;
  public static int ic_add_to_collection = com.garrorio.evromex.R.drawable.ic_add_to_collection;
  public static int ic_add_to_my_week = com.garrorio.evromex.R.drawable.ic_add_to_my_week;
  public static int ic_add_to_shopping_list = com.garrorio.evromex.R.drawable.ic_add_to_shopping_list;
  public static int ic_bookmark = com.garrorio.evromex.R.drawable.ic_bookmark;
  public static int ic_bookmark_highlighted = com.garrorio.evromex.R.drawable.ic_bookmark_highlighted;
  public static int ic_bookmark_circle_highlighted = com.garrorio.evromex.R.drawable.ic_bookmark_circle_highlighted;
  public static int ic_cook_today = com.garrorio.evromex.R.drawable.ic_cook_today;
  /**
   * icBlend through icWarmUp use camelCase names for snake_case R entries, for example
   * icBoiledEggMode copies ic_boiled_egg_mode; icCreatedRecipes and the later ic_created_recipes
   * both copy ic_created_recipes and so hold equal values.
   */
  public static int icBlend = com.garrorio.evromex.R.drawable.ic_blend;
  public static int icBoiledEggMode = com.garrorio.evromex.R.drawable.ic_boiled_egg_mode;
  public static int icBoiledRice = com.garrorio.evromex.R.drawable.ic_boiled_rice;
  public static int icCleaning = com.garrorio.evromex.R.drawable.ic_cleaning;
  public static int icCooking = com.garrorio.evromex.R.drawable.ic_cooking;
  public static int icCreatedRecipes = com.garrorio.evromex.R.drawable.ic_created_recipes;
  public static int icDough = com.garrorio.evromex.R.drawable.ic_dough;
  public static int icFermentMode = com.garrorio.evromex.R.drawable.ic_ferment_mode;
  public static int icGatherIngredients = com.garrorio.evromex.R.drawable.ic_gather_ingredients;
  public static int icGrate = com.garrorio.evromex.R.drawable.ic_grate;
  public static int icKettle = com.garrorio.evromex.R.drawable.ic_kettle;
  public static int icManualValues = com.garrorio.evromex.R.drawable.ic_manual_values;
  public static int icOpenCooking = com.garrorio.evromex.R.drawable.ic_open_cooking;
  public static int icPeeling = com.garrorio.evromex.R.drawable.ic_peeling;
  public static int icReverse = com.garrorio.evromex.R.drawable.ic_reverse;
  public static int icScale = com.garrorio.evromex.R.drawable.ic_scale;
  public static int icSensor = com.garrorio.evromex.R.drawable.ic_sensor;
  public static int icSlice = com.garrorio.evromex.R.drawable.ic_slice;
  public static int icSlowCooking = com.garrorio.evromex.R.drawable.ic_slow_cooking;
  public static int icSousVide = com.garrorio.evromex.R.drawable.ic_sous_vide;
  public static int icSpiralising = com.garrorio.evromex.R.drawable.ic_spiralising;
  public static int icStatusAlert = com.garrorio.evromex.R.drawable.ic_status_alert;
  public static int icStatusCheck = com.garrorio.evromex.R.drawable.ic_status_check;
  public static int icStatusDone = com.garrorio.evromex.R.drawable.ic_status_done;
  public static int icStatusError = com.garrorio.evromex.R.drawable.ic_status_error;
  public static int icStatusInfo = com.garrorio.evromex.R.drawable.ic_status_info;
  public static int icStirringSoft = com.garrorio.evromex.R.drawable.ic_stirring_soft;
  public static int icSugarStages = com.garrorio.evromex.R.drawable.ic_sugar_stages;
  public static int icTemperatureHigh = com.garrorio.evromex.R.drawable.ic_temperature_high;
  public static int icThickeningMode = com.garrorio.evromex.R.drawable.ic_thickening_mode;
  public static int icTurbo = com.garrorio.evromex.R.drawable.ic_turbo;
  public static int icVaroma = com.garrorio.evromex.R.drawable.ic_varoma;
  public static int icWarmUp = com.garrorio.evromex.R.drawable.ic_warm_up;
  public static int ic_created_recipes = com.garrorio.evromex.R.drawable.ic_created_recipes;
  public static int ic_share = com.garrorio.evromex.R.drawable.ic_share;
  /**
   * close and closeIcon both copy R.drawable.close_icon; they are still separate fields, so
   * assigning one leaves the other unchanged.
   */
  public static int close = com.garrorio.evromex.R.drawable.close_icon;
  public static int navigationIcon = com.garrorio.evromex.R.drawable.home_as_up_icon;
  public static int rating_play_store_image = com.garrorio.evromex.R.drawable.rating_play_store_image;
  public static int emptyNotifications = com.garrorio.evromex.R.drawable.empty_notifications;
  public static int trailingIcon = com.garrorio.evromex.R.drawable.trailing_icon;
  public static int closeIcon = com.garrorio.evromex.R.drawable.close_icon;
  /**
   * offlineErrorImage, maintenanceErrorImage and genericErrorImage all copy error_primary_image,
   * so the three error states show one picture; giving one state its own image means pointing only
   * that field at another R entry.
   */
  public static int offlineErrorImage = com.garrorio.evromex.R.drawable.error_primary_image;
  public static int maintenanceErrorImage = com.garrorio.evromex.R.drawable.error_primary_image;
  public static int genericErrorImage = com.garrorio.evromex.R.drawable.error_primary_image;
  /**
   * takePhoto, photoLibrary and browseFiles share their names with StringIds fields that copy
   * R.string entries, so where both classes are statically imported each use must be qualified by
   * its class or the name is ambiguous.
   */
  public static int takePhoto = com.garrorio.evromex.R.drawable.photo_source_take_photo;
  public static int photoLibrary = com.garrorio.evromex.R.drawable.photo_source_photo_library;
  public static int browseFiles = com.garrorio.evromex.R.drawable.photo_source_browse_files;
}
