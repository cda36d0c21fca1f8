/*
 * Holds ints, most copied from R.string entries when the class initializes; the ID_ block between
 * the deep-link group and genericError is fixed literals instead. Several fields copy one shared R
 * entry, such as genericError and genericErrorMessage, and a few names also appear in DrawableIds
 * with a different resource type. No field is final, so none is a compile-time constant or usable
 * as a switch case label.
 */
package app.resources2;

public abstract class StringIds {

  // The deep-link routes of app.deeplink.DeepLinkRouter.
  public static int recipeDetail = com.garrorio.evromex.R.string.deeplink_recipe_detail;
  /**
   * mideVioDetail copies deeplink_created_recipe_detail, so its field name and R name differ;
   * trace this route by the R name.
   */
  public static int mideVioDetail = com.garrorio.evromex.R.string.deeplink_created_recipe_detail;
  public static int myWeek = com.garrorio.evromex.R.string.deeplink_my_week;
  public static int profile = com.garrorio.evromex.R.string.deeplink_profile;
  /**
   * profilePreferences and profilePreferencesFallback further down copy two separate R entries, so
   * the two texts can differ; the same holds for galtaRexTab and galtaRexTabFallback.
   */
  public static int profilePreferences = com.garrorio.evromex.R.string.deeplink_profile_preferences;
  public static int tutorials = com.garrorio.evromex.R.string.deeplink_tutorials;
  public static int dataProtection = com.garrorio.evromex.R.string.deeplink_data_protection;
  public static int dataProtectionSettings = com.garrorio.evromex.R.string.deeplink_data_protection_settings;
  public static int served = com.garrorio.evromex.R.string.deeplink_served;
  public static int profilePreferencesFallback = com.garrorio.evromex.R.string.deeplink_profile_preferences_fallback;
  /**
   * galtaRexTab and its fallback copy the deeplink_created_recipes_tab entries; as with
   * mideVioDetail, the field name does not match the R name, so the R name has to be read here.
   */
  public static int galtaRexTab = com.garrorio.evromex.R.string.deeplink_created_recipes_tab;
  public static int galtaRexTabFallback = com.garrorio.evromex.R.string.deeplink_created_recipes_tab_fallback;
  public static int profileMembership = com.garrorio.evromex.R.string.deeplink_profile_membership;

  /**
   * By value the literals run ID_a (2131951652) to ID_z, ID_A to ID_Z, ID_a0 to ID_z0, ID_A0 to
   * ID_Z0, and so on by suffix, ending at ID_s5 (2131953257); they rise strictly, so no two share
   * a number.
   */
  public static int ID_A = 2131952029;

  /**
   * At these boundaries the step is exactly one: ID_Z is 2131952362 and ID_a0 is 2131952363, ID_z0
   * is 2131952388 and ID_A0 is 2131952389; elsewhere there are gaps, such as ID_Z3 at 2131952730
   * and ID_a4 at 2131952742.
   */
  public static int ID_A0 = 2131952389;

  public static int ID_A1 = 2131952563;

  public static int ID_A2 = 2131952615;

  public static int ID_A3 = 2131952667;

  public static int ID_A4 = 2131952984;

  public static int ID_B = 2131952031;

  public static int ID_B0 = 2131952391;

  public static int ID_B1 = 2131952564;

  public static int ID_B2 = 2131952616;

  public static int ID_B3 = 2131952668;

  public static int ID_B4 = 2131953045;

  public static int ID_C = 2131952148;

  public static int ID_C0 = 2131952392;

  public static int ID_C1 = 2131952565;

  public static int ID_C2 = 2131952617;

  public static int ID_C3 = 2131952669;

  public static int ID_C4 = 2131953046;

  public static int ID_D = 2131952190;

  public static int ID_D0 = 2131952393;

  public static int ID_D1 = 2131952566;

  public static int ID_D2 = 2131952618;

  public static int ID_D3 = 2131952670;

  public static int ID_D4 = 2131953048;

  public static int ID_E = 2131952194;

  public static int ID_E0 = 2131952394;

  public static int ID_E1 = 2131952567;

  public static int ID_E2 = 2131952619;

  public static int ID_E3 = 2131952671;

  public static int ID_E4 = 2131953061;

  public static int ID_F = 2131952212;

  public static int ID_F0 = 2131952395;

  public static int ID_F1 = 2131952568;

  public static int ID_F2 = 2131952620;

  public static int ID_F3 = 2131952672;

  public static int ID_F4 = 2131953063;

  public static int ID_G = 2131952213;

  public static int ID_G0 = 2131952396;

  public static int ID_G1 = 2131952569;

  public static int ID_G2 = 2131952621;

  public static int ID_G3 = 2131952673;

  public static int ID_G4 = 2131953083;

  public static int ID_H = 2131952223;

  public static int ID_H0 = 2131952397;

  public static int ID_H1 = 2131952570;

  public static int ID_H2 = 2131952622;

  public static int ID_H3 = 2131952674;

  public static int ID_H4 = 2131953094;

  public static int ID_I = 2131952297;

  public static int ID_I0 = 2131952398;

  public static int ID_I1 = 2131952571;

  public static int ID_I2 = 2131952623;

  public static int ID_I3 = 2131952675;

  public static int ID_I4 = 2131953106;

  public static int ID_J = 2131952298;

  public static int ID_J0 = 2131952399;

  public static int ID_J1 = 2131952572;

  public static int ID_J2 = 2131952624;

  public static int ID_J3 = 2131952676;

  public static int ID_J4 = 2131953123;

  public static int ID_K = 2131952339;

  public static int ID_K0 = 2131952400;

  public static int ID_K1 = 2131952573;

  public static int ID_K2 = 2131952625;

  public static int ID_K3 = 2131952698;

  public static int ID_K4 = 2131953131;

  public static int ID_L = 2131952347;

  public static int ID_L0 = 2131952401;

  public static int ID_L1 = 2131952574;

  public static int ID_L2 = 2131952626;

  public static int ID_L3 = 2131952699;

  public static int ID_L4 = 2131953142;

  public static int ID_M = 2131952348;

  public static int ID_M0 = 2131952402;

  public static int ID_M1 = 2131952575;

  public static int ID_M2 = 2131952627;

  public static int ID_M3 = 2131952700;

  public static int ID_M4 = 2131953148;

  public static int ID_N = 2131952349;

  public static int ID_N0 = 2131952403;

  public static int ID_N1 = 2131952576;

  public static int ID_N2 = 2131952628;

  public static int ID_N3 = 2131952701;

  public static int ID_N4 = 2131953149;

  public static int ID_O = 2131952350;

  public static int ID_O0 = 2131952404;

  public static int ID_O1 = 2131952577;

  public static int ID_O2 = 2131952629;

  public static int ID_O3 = 2131952702;

  public static int ID_O4 = 2131953151;

  public static int ID_P = 2131952351;

  public static int ID_P0 = 2131952405;

  public static int ID_P1 = 2131952578;

  public static int ID_P2 = 2131952630;

  public static int ID_P3 = 2131952703;

  public static int ID_P4 = 2131953155;

  public static int ID_Q = 2131952353;

  public static int ID_Q0 = 2131952415;

  public static int ID_Q1 = 2131952579;

  public static int ID_Q2 = 2131952631;

  public static int ID_Q3 = 2131952704;

  public static int ID_Q4 = 2131953159;

  public static int ID_R = 2131952354;

  public static int ID_R0 = 2131952416;

  public static int ID_R1 = 2131952580;

  public static int ID_R2 = 2131952632;

  public static int ID_R3 = 2131952706;

  public static int ID_R4 = 2131953160;

  public static int ID_S = 2131952355;

  public static int ID_S0 = 2131952418;

  public static int ID_S1 = 2131952581;

  public static int ID_S2 = 2131952633;

  public static int ID_S3 = 2131952708;

  public static int ID_S4 = 2131953161;

  public static int ID_T = 2131952356;

  public static int ID_T0 = 2131952419;

  public static int ID_T1 = 2131952582;

  public static int ID_T2 = 2131952634;

  public static int ID_T3 = 2131952709;

  public static int ID_T4 = 2131953162;

  public static int ID_U = 2131952357;

  public static int ID_U0 = 2131952420;

  public static int ID_U1 = 2131952583;

  public static int ID_U2 = 2131952635;

  public static int ID_U3 = 2131952717;

  public static int ID_U4 = 2131953163;

  public static int ID_V = 2131952358;

  public static int ID_V0 = 2131952421;

  public static int ID_V1 = 2131952584;

  public static int ID_V2 = 2131952636;

  public static int ID_V3 = 2131952718;

  public static int ID_V4 = 2131953167;

  public static int ID_W = 2131952359;

  public static int ID_W0 = 2131952422;

  public static int ID_W1 = 2131952585;

  public static int ID_W2 = 2131952637;

  public static int ID_W3 = 2131952719;

  public static int ID_W4 = 2131953168;

  public static int ID_X = 2131952360;

  public static int ID_X0 = 2131952423;

  public static int ID_X1 = 2131952586;

  public static int ID_X2 = 2131952638;

  public static int ID_X3 = 2131952720;

  public static int ID_X4 = 2131953169;

  public static int ID_Y = 2131952361;

  public static int ID_Y0 = 2131952426;

  public static int ID_Y1 = 2131952587;

  public static int ID_Y2 = 2131952639;

  public static int ID_Y3 = 2131952721;

  public static int ID_Y4 = 2131953170;

  public static int ID_Z = 2131952362;

  public static int ID_Z0 = 2131952428;

  public static int ID_Z1 = 2131952588;

  public static int ID_Z2 = 2131952640;

  public static int ID_Z3 = 2131952730;

  public static int ID_Z4 = 2131953171;

  public static int ID_a = 2131951652;

  public static int ID_a0 = 2131952363;

  public static int ID_a1 = 2131952429;

  public static int ID_a2 = 2131952589;

  public static int ID_a3 = 2131952641;

  public static int ID_a4 = 2131952742;

  /**
   * The 5 suffix exists only from ID_a5 to ID_s5, 2131953173 to 2131953257; the letters t to z
   * stop at suffix 4.
   */
  public static int ID_a5 = 2131953173;

  public static int ID_b = 2131951724;

  public static int ID_b0 = 2131952364;

  public static int ID_b1 = 2131952431;

  public static int ID_b2 = 2131952590;

  public static int ID_b3 = 2131952642;

  public static int ID_b4 = 2131952743;

  public static int ID_b5 = 2131953174;

  public static int ID_c = 2131951725;

  public static int ID_c0 = 2131952365;

  public static int ID_c1 = 2131952433;

  public static int ID_c2 = 2131952591;

  public static int ID_c3 = 2131952643;

  public static int ID_c4 = 2131952744;

  public static int ID_c5 = 2131953175;

  public static int ID_d = 2131951731;

  public static int ID_d0 = 2131952366;

  public static int ID_d1 = 2131952434;

  public static int ID_d2 = 2131952592;

  public static int ID_d3 = 2131952644;

  public static int ID_d4 = 2131952745;

  public static int ID_d5 = 2131953176;

  public static int ID_e = 2131951732;

  public static int ID_e0 = 2131952367;

  public static int ID_e1 = 2131952436;

  public static int ID_e2 = 2131952593;

  public static int ID_e3 = 2131952645;

  public static int ID_e4 = 2131952746;

  public static int ID_e5 = 2131953177;

  public static int ID_f = 2131951739;

  public static int ID_f0 = 2131952368;

  public static int ID_f1 = 2131952437;

  public static int ID_f2 = 2131952594;

  public static int ID_f3 = 2131952646;

  public static int ID_f4 = 2131952772;

  public static int ID_f5 = 2131953178;

  public static int ID_g = 2131951741;

  public static int ID_g0 = 2131952369;

  public static int ID_g1 = 2131952463;

  public static int ID_g2 = 2131952595;

  public static int ID_g3 = 2131952647;

  public static int ID_g4 = 2131952773;

  public static int ID_g5 = 2131953179;

  public static int ID_h = 2131951806;

  public static int ID_h0 = 2131952370;

  public static int ID_h1 = 2131952468;

  public static int ID_h2 = 2131952596;

  public static int ID_h3 = 2131952648;

  public static int ID_h4 = 2131952777;

  public static int ID_h5 = 2131953180;

  public static int ID_i = 2131951809;

  public static int ID_i0 = 2131952371;

  public static int ID_i1 = 2131952499;

  public static int ID_i2 = 2131952597;

  public static int ID_i3 = 2131952649;

  public static int ID_i4 = 2131952780;

  public static int ID_i5 = 2131953181;

  public static int ID_j = 2131951811;

  public static int ID_j0 = 2131952372;

  public static int ID_j1 = 2131952544;

  public static int ID_j2 = 2131952598;

  public static int ID_j3 = 2131952650;

  public static int ID_j4 = 2131952808;

  public static int ID_j5 = 2131953186;

  public static int ID_k = 2131951812;

  public static int ID_k0 = 2131952373;

  public static int ID_k1 = 2131952545;

  public static int ID_k2 = 2131952599;

  public static int ID_k3 = 2131952651;

  public static int ID_k4 = 2131952809;

  public static int ID_k5 = 2131953187;

  public static int ID_l = 2131951814;

  public static int ID_l0 = 2131952374;

  public static int ID_l1 = 2131952546;

  public static int ID_l2 = 2131952600;

  public static int ID_l3 = 2131952652;

  public static int ID_l4 = 2131952823;

  public static int ID_l5 = 2131953189;

  public static int ID_m = 2131951823;

  public static int ID_m0 = 2131952375;

  public static int ID_m1 = 2131952547;

  public static int ID_m2 = 2131952601;

  public static int ID_m3 = 2131952653;

  public static int ID_m4 = 2131952826;

  public static int ID_m5 = 2131953190;

  public static int ID_n = 2131951905;

  public static int ID_n0 = 2131952376;

  public static int ID_n1 = 2131952550;

  public static int ID_n2 = 2131952602;

  public static int ID_n3 = 2131952654;

  public static int ID_n4 = 2131952827;

  public static int ID_n5 = 2131953215;

  public static int ID_o = 2131951932;

  public static int ID_o0 = 2131952377;

  public static int ID_o1 = 2131952551;

  public static int ID_o2 = 2131952603;

  public static int ID_o3 = 2131952655;

  public static int ID_o4 = 2131952829;

  public static int ID_o5 = 2131953227;

  public static int ID_p = 2131951996;

  public static int ID_p0 = 2131952378;

  public static int ID_p1 = 2131952552;

  public static int ID_p2 = 2131952604;

  public static int ID_p3 = 2131952656;

  public static int ID_p4 = 2131952830;

  public static int ID_p5 = 2131953251;

  public static int ID_q = 2131952000;

  public static int ID_q0 = 2131952379;

  public static int ID_q1 = 2131952553;

  public static int ID_q2 = 2131952605;

  public static int ID_q3 = 2131952657;

  public static int ID_q4 = 2131952836;

  public static int ID_q5 = 2131953255;

  public static int ID_r = 2131952001;

  public static int ID_r0 = 2131952380;

  public static int ID_r1 = 2131952554;

  public static int ID_r2 = 2131952606;

  public static int ID_r3 = 2131952658;

  public static int ID_r4 = 2131952850;

  public static int ID_r5 = 2131953256;

  public static int ID_s = 2131952010;

  public static int ID_s0 = 2131952381;

  public static int ID_s1 = 2131952555;

  public static int ID_s2 = 2131952607;

  public static int ID_s3 = 2131952659;

  public static int ID_s4 = 2131952852;

  public static int ID_s5 = 2131953257;

  public static int ID_t = 2131952013;

  public static int ID_t0 = 2131952382;

  public static int ID_t1 = 2131952556;

  public static int ID_t2 = 2131952608;

  public static int ID_t3 = 2131952660;

  public static int ID_t4 = 2131952853;

  public static int ID_u = 2131952015;

  public static int ID_u0 = 2131952383;

  public static int ID_u1 = 2131952557;

  public static int ID_u2 = 2131952609;

  public static int ID_u3 = 2131952661;

  public static int ID_u4 = 2131952859;

  public static int ID_v = 2131952016;

  public static int ID_v0 = 2131952384;

  public static int ID_v1 = 2131952558;

  public static int ID_v2 = 2131952610;

  public static int ID_v3 = 2131952662;

  public static int ID_v4 = 2131952860;

  public static int ID_w = 2131952023;

  public static int ID_w0 = 2131952385;

  public static int ID_w1 = 2131952559;

  public static int ID_w2 = 2131952611;

  public static int ID_w3 = 2131952663;

  public static int ID_w4 = 2131952864;

  public static int ID_x = 2131952025;

  public static int ID_x0 = 2131952386;

  public static int ID_x1 = 2131952560;

  public static int ID_x2 = 2131952612;

  public static int ID_x3 = 2131952664;

  public static int ID_x4 = 2131952897;

  public static int ID_y = 2131952026;

  public static int ID_y0 = 2131952387;

  public static int ID_y1 = 2131952561;

  public static int ID_y2 = 2131952613;

  public static int ID_y3 = 2131952665;

  public static int ID_y4 = 2131952971;

  public static int ID_z = 2131952027;

  public static int ID_z0 = 2131952388;

  public static int ID_z1 = 2131952562;

  public static int ID_z2 = 2131952614;

  public static int ID_z3 = 2131952666;

  public static int ID_z4 = 2131952972;

  /**
   * genericError and genericErrorMessage further down both copy generic_error, so a change to that
   * one string changes the text behind both fields.
   */
  public static int genericError = com.garrorio.evromex.R.string.generic_error;
  /**
   * staleMessage, sendCommandError and cookingCenterTitle copy cooking_ entries, but their field
   * names drop that prefix, so search the string resources by the R names here.
   */
  public static int staleMessage = com.garrorio.evromex.R.string.cooking_stale_message;
  public static int sendCommandError = com.garrorio.evromex.R.string.cooking_send_command_error;
  public static int cookingCenterTitle = com.garrorio.evromex.R.string.cooking_center_title;

  public static int countdownFormat = com.garrorio.evromex.R.string.countdownFormat;
  public static int passwordStepTitle = com.garrorio.evromex.R.string.passwordStepTitle;
  public static int countdownFinished = com.garrorio.evromex.R.string.countdownFinished;
  /**
   * The noActiveSubscription and noFullSubscription fields come as title and message pairs, each
   * copying its own R entry, so each of the four texts can change alone.
   */
  public static int noActiveSubscriptionTitle = com.garrorio.evromex.R.string.noActiveSubscriptionTitle;
  public static int noActiveSubscriptionMessage = com.garrorio.evromex.R.string.noActiveSubscriptionMessage;
  public static int noFullSubscriptionTitle = com.garrorio.evromex.R.string.noFullSubscriptionTitle;
  public static int noFullSubscriptionMessage = com.garrorio.evromex.R.string.noFullSubscriptionMessage;
  /**
   * Each country field copies the R entry with exactly its own name, and the list is alphabetical
   * by field name, so a missing country shows up where its name would sort.
   */
  public static int countryArgentina = com.garrorio.evromex.R.string.countryArgentina;
  public static int countryAustralia = com.garrorio.evromex.R.string.countryAustralia;
  public static int countryAustria = com.garrorio.evromex.R.string.countryAustria;
  public static int countryBelgium = com.garrorio.evromex.R.string.countryBelgium;
  public static int countryBrazil = com.garrorio.evromex.R.string.countryBrazil;
  public static int countryBulgaria = com.garrorio.evromex.R.string.countryBulgaria;
  public static int countryCanada = com.garrorio.evromex.R.string.countryCanada;
  public static int countryChile = com.garrorio.evromex.R.string.countryChile;
  public static int countryChina = com.garrorio.evromex.R.string.countryChina;
  public static int countryColombia = com.garrorio.evromex.R.string.countryColombia;
  public static int countryCyprus = com.garrorio.evromex.R.string.countryCyprus;
  public static int countryCzechRepublic = com.garrorio.evromex.R.string.countryCzechRepublic;
  public static int countryDenmark = com.garrorio.evromex.R.string.countryDenmark;
  public static int countryEgypt = com.garrorio.evromex.R.string.countryEgypt;
  public static int countryEstonia = com.garrorio.evromex.R.string.countryEstonia;
  public static int countryFrance = com.garrorio.evromex.R.string.countryFrance;
  public static int countryGermany = com.garrorio.evromex.R.string.countryGermany;
  public static int countryGreece = com.garrorio.evromex.R.string.countryGreece;
  public static int countryGuatemala = com.garrorio.evromex.R.string.countryGuatemala;
  public static int countryHungary = com.garrorio.evromex.R.string.countryHungary;
  public static int countryIceland = com.garrorio.evromex.R.string.countryIceland;
  public static int countryIndonesia = com.garrorio.evromex.R.string.countryIndonesia;
  public static int countryIreland = com.garrorio.evromex.R.string.countryIreland;
  public static int countryIsrael = com.garrorio.evromex.R.string.countryIsrael;
  public static int countryItaly = com.garrorio.evromex.R.string.countryItaly;
  public static int countryKuwait = com.garrorio.evromex.R.string.countryKuwait;
  public static int countryLithuania = com.garrorio.evromex.R.string.countryLithuania;
  public static int countryLuxembourg = com.garrorio.evromex.R.string.countryLuxembourg;
  public static int countryMalaysia = com.garrorio.evromex.R.string.countryMalaysia;
  public static int countryMalta = com.garrorio.evromex.R.string.countryMalta;
  public static int countryMexico = com.garrorio.evromex.R.string.countryMexico;
  public static int countryMorocco = com.garrorio.evromex.R.string.countryMorocco;
  public static int countryNetherlands = com.garrorio.evromex.R.string.countryNetherlands;
  public static int countryNewZealand = com.garrorio.evromex.R.string.countryNewZealand;
  public static int countryNorway = com.garrorio.evromex.R.string.countryNorway;
  public static int countryPanama = com.garrorio.evromex.R.string.countryPanama;
  public static int countryParaguay = com.garrorio.evromex.R.string.countryParaguay;
  public static int countryPeru = com.garrorio.evromex.R.string.countryPeru;
  public static int countryPhilippines = com.garrorio.evromex.R.string.countryPhilippines;
  public static int countryPoland = com.garrorio.evromex.R.string.countryPoland;
  public static int countryPortugal = com.garrorio.evromex.R.string.countryPortugal;
  public static int countryRomania = com.garrorio.evromex.R.string.countryRomania;
  public static int countrySaudiArabia = com.garrorio.evromex.R.string.countrySaudiArabia;
  public static int countrySingapore = com.garrorio.evromex.R.string.countrySingapore;
  public static int countrySouthAfrica = com.garrorio.evromex.R.string.countrySouthAfrica;
  public static int countrySpain = com.garrorio.evromex.R.string.countrySpain;
  public static int countrySweden = com.garrorio.evromex.R.string.countrySweden;
  public static int countrySwitzerland = com.garrorio.evromex.R.string.countrySwitzerland;
  public static int countryTaiwan = com.garrorio.evromex.R.string.countryTaiwan;
  public static int countryThailand = com.garrorio.evromex.R.string.countryThailand;
  public static int countryTurkey = com.garrorio.evromex.R.string.countryTurkey;
  public static int countryUkraine = com.garrorio.evromex.R.string.countryUkraine;
  public static int countryUnitedArabEmirates = com.garrorio.evromex.R.string.countryUnitedArabEmirates;
  public static int countryUnitedKingdom = com.garrorio.evromex.R.string.countryUnitedKingdom;
  public static int countryUnitedStates = com.garrorio.evromex.R.string.countryUnitedStates;
  public static int countryUruguay = com.garrorio.evromex.R.string.countryUruguay;
  public static int countryVietnam = com.garrorio.evromex.R.string.countryVietnam;
  /**
   * The language fields follow the same rule as the countries: field name equals R name,
   * alphabetical, with languageChineseSimplified and languageChineseTraditional as two separate
   * entries.
   */
  public static int languageBulgarian = com.garrorio.evromex.R.string.languageBulgarian;
  public static int languageChineseSimplified = com.garrorio.evromex.R.string.languageChineseSimplified;
  public static int languageChineseTraditional = com.garrorio.evromex.R.string.languageChineseTraditional;
  public static int languageCzech = com.garrorio.evromex.R.string.languageCzech;
  public static int languageDutch = com.garrorio.evromex.R.string.languageDutch;
  public static int languageEnglish = com.garrorio.evromex.R.string.languageEnglish;
  public static int languageFrench = com.garrorio.evromex.R.string.languageFrench;
  public static int languageGerman = com.garrorio.evromex.R.string.languageGerman;
  public static int languageGreek = com.garrorio.evromex.R.string.languageGreek;
  public static int languageHungarian = com.garrorio.evromex.R.string.languageHungarian;
  public static int languageItalian = com.garrorio.evromex.R.string.languageItalian;
  public static int languagePolish = com.garrorio.evromex.R.string.languagePolish;
  public static int languagePortuguese = com.garrorio.evromex.R.string.languagePortuguese;
  public static int languageRomanian = com.garrorio.evromex.R.string.languageRomanian;
  public static int languageSpanish = com.garrorio.evromex.R.string.languageSpanish;
  public static int languageTurkish = com.garrorio.evromex.R.string.languageTurkish;
  /**
   * These action labels keep their R entries' snake_case names and pair by name with DrawableIds
   * icons, for example add_to_collection here and ic_add_to_collection there; the pairing is by
   * name only, as the two ints come from different R classes.
   */
  public static int add_to_collection = com.garrorio.evromex.R.string.add_to_collection;
  public static int add_to_my_week = com.garrorio.evromex.R.string.add_to_my_week;
  public static int add_to_shopping_list = com.garrorio.evromex.R.string.add_to_shopping_list;
  public static int add_bookmark = com.garrorio.evromex.R.string.add_bookmark;
  public static int remove_bookmark = com.garrorio.evromex.R.string.remove_bookmark;
  /**
   * remove_bookmark_circle is a separate entry from remove_bookmark and matches the
   * ic_bookmark_circle_highlighted icon in DrawableIds by name.
   */
  public static int remove_bookmark_circle = com.garrorio.evromex.R.string.remove_bookmark_circle;
  public static int cook_today = com.garrorio.evromex.R.string.cook_today;
  public static int add_to_created_recipes = com.garrorio.evromex.R.string.add_to_created_recipes;
  public static int share = com.garrorio.evromex.R.string.share;
  public static int shareRecipeError = com.garrorio.evromex.R.string.shareRecipeError;
  /**
   * From here to celErInputTextLabelStyleSample2 each field name is its R name with the fsb_
   * prefix dropped and snake_case turned to camelCase: fsb_cel_er_title_sample1 becomes
   * celErTitleSample1, and fontStylesTitle follows the same rule for fsb_font_styles_title.
   */
  public static int celErTitleSample1 = com.garrorio.evromex.R.string.fsb_cel_er_title_sample1;
  public static int celErTitleSample2 = com.garrorio.evromex.R.string.fsb_cel_er_title_sample2;
  public static int celErDescLgSample1 = com.garrorio.evromex.R.string.fsb_cel_er_desc_lg_sample1;
  public static int celErDescLgSample2 = com.garrorio.evromex.R.string.fsb_cel_er_desc_lg_sample2;
  public static int celErDescMdSample1 = com.garrorio.evromex.R.string.fsb_cel_er_desc_md_sample1;
  public static int celErDescMdSample2 = com.garrorio.evromex.R.string.fsb_cel_er_desc_md_sample2;
  public static int celErCelYourLocationSample1 = com.garrorio.evromex.R.string.fsb_cel_er_cel_your_location_sample1;
  public static int celErCelYourLocationSample2 = com.garrorio.evromex.R.string.fsb_cel_er_cel_your_location_sample2;
  public static int celErDescSmSample1 = com.garrorio.evromex.R.string.fsb_cel_er_desc_sm_sample1;
  public static int celErDescSmSample2 = com.garrorio.evromex.R.string.fsb_cel_er_desc_sm_sample2;
  public static int celErInputFieldLabelSample1 = com.garrorio.evromex.R.string.fsb_cel_er_input_field_label_sample1;
  public static int celErInputFieldLabelSample2 = com.garrorio.evromex.R.string.fsb_cel_er_input_field_label_sample2;
  public static int celErInputFieldHintSample1 = com.garrorio.evromex.R.string.fsb_cel_er_input_field_hint_sample1;
  public static int celErInputFieldHintSample2 = com.garrorio.evromex.R.string.fsb_cel_er_input_field_hint_sample2;
  public static int celErBtnTextLgSample1 = com.garrorio.evromex.R.string.fsb_cel_er_btn_text_lg_sample1;
  public static int celErBtnTextLgSample2 = com.garrorio.evromex.R.string.fsb_cel_er_btn_text_lg_sample2;
  /**
   * The prf fields repeat the Sample1 and Sample2 pairing; each pair copies two distinct R
   * entries, and both must exist in R or these initializers do not compile.
   */
  public static int prfErDescLgSample1 = com.garrorio.evromex.R.string.fsb_prf_er_desc_lg_sample1;
  public static int prfErDescLgSample2 = com.garrorio.evromex.R.string.fsb_prf_er_desc_lg_sample2;
  public static int prfErDescSmSample1 = com.garrorio.evromex.R.string.fsb_prf_er_desc_sm_sample1;
  public static int prfErDescSmSample2 = com.garrorio.evromex.R.string.fsb_prf_er_desc_sm_sample2;
  public static int prfErDescMdSample1 = com.garrorio.evromex.R.string.fsb_prf_er_desc_md_sample1;
  public static int prfErDescMdSample2 = com.garrorio.evromex.R.string.fsb_prf_er_desc_md_sample2;
  public static int prfErBodySample1 = com.garrorio.evromex.R.string.fsb_prf_er_body_sample1;
  public static int prfErBodySample2 = com.garrorio.evromex.R.string.fsb_prf_er_body_sample2;
  /**
   * prfErEmailNumberDateOfBirthSample1 copies fsb_prf_er_email_number_date_of_birth_sample1 word
   * for word, so renaming either side alone breaks the reference.
   */
  public static int prfErEmailNumberLabelSample1 = com.garrorio.evromex.R.string.fsb_prf_er_email_number_label_sample1;
  public static int prfErEmailNumberLabelSample2 = com.garrorio.evromex.R.string.fsb_prf_er_email_number_label_sample2;
  public static int prfErEmailNumberValueSample1 = com.garrorio.evromex.R.string.fsb_prf_er_email_number_value_sample1;
  public static int prfErEmailNumberValueSample2 = com.garrorio.evromex.R.string.fsb_prf_er_email_number_value_sample2;
  public static int prfErLinePhoneNumberSample1 = com.garrorio.evromex.R.string.fsb_prf_er_line_phone_number_sample1;
  public static int prfErLinePhoneNumberSample2 = com.garrorio.evromex.R.string.fsb_prf_er_line_phone_number_sample2;
  public static int prfErEmailNumberDateOfBirthSample1 = com.garrorio.evromex.R.string.fsb_prf_er_email_number_date_of_birth_sample1;
  public static int prfErEmailNumberDateOfBirthSample2 = com.garrorio.evromex.R.string.fsb_prf_er_email_number_date_of_birth_sample2;
  public static int prfErPlusServicesTitleSample1 = com.garrorio.evromex.R.string.fsb_prf_er_plus_services_title_sample1;
  public static int prfErPlusServicesTitleSample2 = com.garrorio.evromex.R.string.fsb_prf_er_plus_services_title_sample2;
  public static int prfErVasPlusDescLgSample1 = com.garrorio.evromex.R.string.fsb_prf_er_vas_plus_desc_lg_sample1;
  public static int prfErVasPlusDescLgSample2 = com.garrorio.evromex.R.string.fsb_prf_er_vas_plus_desc_lg_sample2;
  public static int prfErServiceDescSmSample1 = com.garrorio.evromex.R.string.fsb_prf_er_service_desc_sm_sample1;
  public static int prfErServiceDescSmSample2 = com.garrorio.evromex.R.string.fsb_prf_er_service_desc_sm_sample2;
  public static int prfErReadWebSample1 = com.garrorio.evromex.R.string.fsb_prf_er_read_web_sample1;
  public static int prfErReadWebSample2 = com.garrorio.evromex.R.string.fsb_prf_er_read_web_sample2;
  /**
   * The srt2 fields keep the digit in both spellings, so srt2ErWeatherDescSmSample1 copies
   * fsb_srt2_er_weather_desc_sm_sample1.
   */
  public static int srt2ErWeatherDescSmSample1 = com.garrorio.evromex.R.string.fsb_srt2_er_weather_desc_sm_sample1;
  public static int srt2ErWeatherDescSmSample2 = com.garrorio.evromex.R.string.fsb_srt2_er_weather_desc_sm_sample2;
  public static int srt2ErWeatherDescLgSample1 = com.garrorio.evromex.R.string.fsb_srt2_er_weather_desc_lg_sample1;
  public static int srt2ErWeatherDescLgSample2 = com.garrorio.evromex.R.string.fsb_srt2_er_weather_desc_lg_sample2;
  public static int srt2ErWeatherDescMdSample1 = com.garrorio.evromex.R.string.fsb_srt2_er_weather_desc_md_sample1;
  public static int srt2ErWeatherDescMdSample2 = com.garrorio.evromex.R.string.fsb_srt2_er_weather_desc_md_sample2;
  public static int srt2ErKnowCardDescSmSample1 = com.garrorio.evromex.R.string.fsb_srt2_er_know_card_desc_sm_sample1;
  public static int srt2ErKnowCardDescSmSample2 = com.garrorio.evromex.R.string.fsb_srt2_er_know_card_desc_sm_sample2;
  /**
   * The webviewEr fields keep a lowercase v, matching the single word webview in their R names,
   * unlike the webView spelling of LayoutIds field names.
   */
  public static int webviewErTitleSample1 = com.garrorio.evromex.R.string.fsb_webview_er_title_sample1;
  public static int webviewErTitleSample2 = com.garrorio.evromex.R.string.fsb_webview_er_title_sample2;
  public static int webviewErDescMdSample1 = com.garrorio.evromex.R.string.fsb_webview_er_desc_md_sample1;
  public static int webviewErDescMdSample2 = com.garrorio.evromex.R.string.fsb_webview_er_desc_md_sample2;
  public static int notificationErFilterTitleSample1 = com.garrorio.evromex.R.string.fsb_notification_er_filter_title_sample1;
  public static int notificationErFilterTitleSample2 = com.garrorio.evromex.R.string.fsb_notification_er_filter_title_sample2;
  /**
   * notificationErErDescMdSample1 keeps the doubled Er, copying the doubled er of
   * fsb_notification_er_er_desc_md_sample1.
   */
  public static int notificationErErDescMdSample1 = com.garrorio.evromex.R.string.fsb_notification_er_er_desc_md_sample1;
  public static int notificationErErDescMdSample2 = com.garrorio.evromex.R.string.fsb_notification_er_er_desc_md_sample2;
  public static int notificationErAlignNetworkSample1 = com.garrorio.evromex.R.string.fsb_notification_er_align_network_sample1;
  public static int notificationErAlignNetworkSample2 = com.garrorio.evromex.R.string.fsb_notification_er_align_network_sample2;
  public static int notificationErTimeAgoSample1 = com.garrorio.evromex.R.string.fsb_notification_er_time_ago_sample1;
  public static int notificationErTimeAgoSample2 = com.garrorio.evromex.R.string.fsb_notification_er_time_ago_sample2;
  public static int notificationErFilterCheckedUncheckedSample1 = com.garrorio.evromex.R.string.fsb_notification_er_filter_checked_unchecked_sample1;
  public static int notificationErFilterCheckedUncheckedSample2 = com.garrorio.evromex.R.string.fsb_notification_er_filter_checked_unchecked_sample2;
  public static int notificationErAlignMsgDescSample1 = com.garrorio.evromex.R.string.fsb_notification_er_align_msg_desc_sample1;
  public static int notificationErAlignMsgDescSample2 = com.garrorio.evromex.R.string.fsb_notification_er_align_msg_desc_sample2;
  /**
   * This run declares three Sample1 fields before their Sample2 counterparts instead of
   * alternating pairs, so match a pair by name, not by position.
   */
  public static int notificationErFilterUncheckedSample1 = com.garrorio.evromex.R.string.fsb_notification_er_filter_unchecked_sample1;
  public static int notificationErErDescUncheckedSample1 = com.garrorio.evromex.R.string.fsb_notification_er_er_desc_unchecked_sample1;
  public static int notificationErAlignNetworkUncheckedSample1 = com.garrorio.evromex.R.string.fsb_notification_er_align_network_unchecked_sample1;
  public static int notificationErFilterUncheckedSample2 = com.garrorio.evromex.R.string.fsb_notification_er_filter_unchecked_sample2;
  public static int notificationErErDescUncheckedSample2 = com.garrorio.evromex.R.string.fsb_notification_er_er_desc_unchecked_sample2;
  public static int notificationErAlignNetworkUncheckedSample2 = com.garrorio.evromex.R.string.fsb_notification_er_align_network_unchecked_sample2;
  public static int notificationErTimeAgoCheckedSample1 = com.garrorio.evromex.R.string.fsb_notification_er_time_ago_checked_sample1;
  public static int notificationErTimeAgoCheckedSample2 = com.garrorio.evromex.R.string.fsb_notification_er_time_ago_checked_sample2;
  public static int notificationErFilterCategoryTextSample1 = com.garrorio.evromex.R.string.fsb_notification_er_filter_category_text_sample1;
  public static int notificationErFilterCategoryTextSample2 = com.garrorio.evromex.R.string.fsb_notification_er_filter_category_text_sample2;
  public static int notificationErAlignMsgDescDetailSample1 = com.garrorio.evromex.R.string.fsb_notification_er_align_msg_desc_detail_sample1;
  public static int notificationErAlignMsgDescDetailSample2 = com.garrorio.evromex.R.string.fsb_notification_er_align_msg_desc_detail_sample2;
  /**
   * addPaymentAddPaymentlabelSample1 keeps the lowercase l of paymentlabel from its R name; the
   * other addPayment fields capitalise each word.
   */
  public static int addPaymentAddPaymentlabelSample1 = com.garrorio.evromex.R.string.fsb_add_payment_add_paymentlabel_sample1;
  public static int addPaymentAddPaymentlabelSample2 = com.garrorio.evromex.R.string.fsb_add_payment_add_paymentlabel_sample2;
  public static int addPaymentAddPaymentDescLgSample1 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_desc_lg_sample1;
  public static int addPaymentAddPaymentDescLgSample2 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_desc_lg_sample2;
  public static int addPaymentAddPaymentDescSmSample1 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_desc_sm_sample1;
  public static int addPaymentAddPaymentDescSmSample2 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_desc_sm_sample2;
  public static int addPaymentAddPaymentValueSample1 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_value_sample1;
  public static int addPaymentAddPaymentValueSample2 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_value_sample2;
  public static int addPaymentAddPaymentMediumSample1 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_medium_sample1;
  public static int addPaymentAddPaymentMediumSample2 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_medium_sample2;
  public static int addPaymentAddPaymentDetailSample1 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_detail_sample1;
  public static int addPaymentAddPaymentDetailSample2 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_detail_sample2;
  /**
   * In the first two addCard runs the three Sample1 fields come before their Sample2 counterparts,
   * while the later addCard fields alternate, so pairs are matched by name.
   */
  public static int addCardBodySample1 = com.garrorio.evromex.R.string.fsb_add_card_body_sample1;
  public static int addCardLinkSample1 = com.garrorio.evromex.R.string.fsb_add_card_link_sample1;
  public static int addCardFieldSample1 = com.garrorio.evromex.R.string.fsb_add_card_field_sample1;
  public static int addCardBodySample2 = com.garrorio.evromex.R.string.fsb_add_card_body_sample2;
  public static int addCardLinkSample2 = com.garrorio.evromex.R.string.fsb_add_card_link_sample2;
  public static int addCardFieldSample2 = com.garrorio.evromex.R.string.fsb_add_card_field_sample2;
  public static int addCardAvsBodySample1 = com.garrorio.evromex.R.string.fsb_add_card_avs_body_sample1;
  public static int addCardAddressLineSample1 = com.garrorio.evromex.R.string.fsb_add_card_address_line_sample1;
  public static int addCardAddressDescLgSample1 = com.garrorio.evromex.R.string.fsb_add_card_address_desc_lg_sample1;
  public static int addCardAvsBodySample2 = com.garrorio.evromex.R.string.fsb_add_card_avs_body_sample2;
  public static int addCardAddressLineSample2 = com.garrorio.evromex.R.string.fsb_add_card_address_line_sample2;
  public static int addCardAddressDescLgSample2 = com.garrorio.evromex.R.string.fsb_add_card_address_desc_lg_sample2;
  public static int addPaymentAddPaymentSelectedSample1 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_selected_sample1;
  public static int addPaymentAddPaymentSelectedSample2 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_selected_sample2;
  public static int addPaymentAddPaymentBlueButtonSample1 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_blue_button_sample1;
  public static int addPaymentAddPaymentBlueButtonSample2 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_blue_button_sample2;
  public static int addPaymentAddPaymentCheckSample1 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_check_sample1;
  public static int addPaymentAddPaymentCheckSample2 = com.garrorio.evromex.R.string.fsb_add_payment_add_payment_check_sample2;
  public static int addCardHeaderSample1 = com.garrorio.evromex.R.string.fsb_add_card_header_sample1;
  public static int addCardHeaderSample2 = com.garrorio.evromex.R.string.fsb_add_card_header_sample2;
  public static int addCardLabelSample1 = com.garrorio.evromex.R.string.fsb_add_card_label_sample1;
  public static int addCardLabelSample2 = com.garrorio.evromex.R.string.fsb_add_card_label_sample2;
  public static int addCardDescLgSample1 = com.garrorio.evromex.R.string.fsb_add_card_desc_lg_sample1;
  public static int addCardDescLgSample2 = com.garrorio.evromex.R.string.fsb_add_card_desc_lg_sample2;
  public static int addCardErrBodySample1 = com.garrorio.evromex.R.string.fsb_add_card_err_body_sample1;
  public static int addCardErrBodySample2 = com.garrorio.evromex.R.string.fsb_add_card_err_body_sample2;
  public static int addCardErrAddressSample1 = com.garrorio.evromex.R.string.fsb_add_card_err_address_sample1;
  public static int addCardErrAddressSample2 = com.garrorio.evromex.R.string.fsb_add_card_err_address_sample2;
  public static int addCardErrAddressDescSample1 = com.garrorio.evromex.R.string.fsb_add_card_err_address_desc_sample1;
  public static int addCardErrAddressDescSample2 = com.garrorio.evromex.R.string.fsb_add_card_err_address_desc_sample2;
  public static int weatherMapErTitleSample1 = com.garrorio.evromex.R.string.fsb_weather_map_er_title_sample1;
  public static int weatherMapErTitleSample2 = com.garrorio.evromex.R.string.fsb_weather_map_er_title_sample2;
  /**
   * weatherMapErLocatioNameSample1 spells locatio exactly as its R entry does; the field must name
   * that entry exactly, so a rename in the resources needs the same rename here.
   */
  public static int weatherMapErLocatioNameSample1 = com.garrorio.evromex.R.string.fsb_weather_map_er_locatio_name_sample1;
  public static int weatherMapErLocatioNameSample2 = com.garrorio.evromex.R.string.fsb_weather_map_er_locatio_name_sample2;
  public static int weatherMapErLocationCoordsSample1 = com.garrorio.evromex.R.string.fsb_weather_map_er_location_coords_sample1;
  public static int weatherMapErLocationCoordsSample2 = com.garrorio.evromex.R.string.fsb_weather_map_er_location_coords_sample2;
  /**
   * These six cel fields continue the cel group declared higher up, with the other sample groups
   * in between.
   */
  public static int celErTimeAgoSample1 = com.garrorio.evromex.R.string.fsb_cel_er_time_ago_sample1;
  public static int celErTimeAgoSample2 = com.garrorio.evromex.R.string.fsb_cel_er_time_ago_sample2;
  public static int celErInputTextUnselectedStyleSample1 = com.garrorio.evromex.R.string.fsb_cel_er_input_text_unselected_style_sample1;
  public static int celErInputTextUnselectedStyleSample2 = com.garrorio.evromex.R.string.fsb_cel_er_input_text_unselected_style_sample2;
  public static int celErInputTextLabelStyleSample1 = com.garrorio.evromex.R.string.fsb_cel_er_input_text_label_style_sample1;
  public static int celErInputTextLabelStyleSample2 = com.garrorio.evromex.R.string.fsb_cel_er_input_text_label_style_sample2;
  public static int fontStylesTitle = com.garrorio.evromex.R.string.fsb_font_styles_title;
    /**
     * messageWithLinks copies action_dialog_message_with_links, which pairs by R name with
     * LayoutIds.actionDialog and its action_dialog layout.
     */
    public static int messageWithLinks = com.garrorio.evromex.R.string.action_dialog_message_with_links;
  /**
   * The three rating_ strings keep their R names and match DrawableIds.rating_play_store_image by
   * prefix.
   */
  public static int rating_play_store_title = com.garrorio.evromex.R.string.rating_play_store_title;
  public static int rating_play_store_positive_button = com.garrorio.evromex.R.string.rating_play_store_positive_button;
  public static int rating_play_store_negative_button = com.garrorio.evromex.R.string.rating_play_store_negative_button;
  /**
   * Most collection fields drop the collection_ prefix, for example recipeRemoveSuccess copies
   * collection_recipe_remove_success, while collectionFetchError and others keep it, so trace them
   * by the R name.
   */
  public static int collectionFetchError = com.garrorio.evromex.R.string.collection_fetch_error;
  public static int collectionLoadingError = com.garrorio.evromex.R.string.collection_loading_error;
  public static int recipeRemoveSuccess = com.garrorio.evromex.R.string.collection_recipe_remove_success;
  public static int recipeRemoveError = com.garrorio.evromex.R.string.collection_recipe_remove_error;
  public static int listShareError = com.garrorio.evromex.R.string.collection_list_share_error;
  public static int collectionRemoveSuccess = com.garrorio.evromex.R.string.collection_remove_success;
  public static int collectionRemoveError = com.garrorio.evromex.R.string.collection_remove_error;
  /**
   * collectionDownloadRemoved and the two delete fields copy entries distinct from the two remove
   * fields, so remove and delete messages can differ.
   */
  public static int collectionDownloadRemoved = com.garrorio.evromex.R.string.collection_download_removed;
  public static int collectionDeleteSuccess = com.garrorio.evromex.R.string.collection_delete_success;
  public static int collectionDeleteError = com.garrorio.evromex.R.string.collection_delete_error;

  // The web pages' hand-offs (EvromexWebView, WebPageFragment, RnMvpFragment).
  public static int recipeLinkRegex = com.garrorio.evromex.R.string.url_recipe_link;
  /**
   * The Regex fields hold only the int id of url_ strings; the pattern text has to be resolved
   * through the resources before it can be compiled, and urlRegex copies url_external_link.
   */
  public static int homeLinkRegex = com.garrorio.evromex.R.string.url_home_link;
  public static int urlRegex = com.garrorio.evromex.R.string.url_external_link;
  public static int externalLinkMessage = com.garrorio.evromex.R.string.external_link_message;
  public static int openInBrowserLabel = com.garrorio.evromex.R.string.open_in_browser;
  public static int dontShowAgainLabel = com.garrorio.evromex.R.string.dont_show_again;
  /**
   * These four fields also copy url_ entries whatever their suffix says; for example
   * stringReaderUrl copies url_delegate_action and stringForgotPasswordHtml copies
   * url_forgot_password.
   */
  public static int stringRecipePopupUrl = com.garrorio.evromex.R.string.url_recipe_popup;
  public static int stringReaderUrl = com.garrorio.evromex.R.string.url_delegate_action;
  public static int stringForgotPasswordHtml = com.garrorio.evromex.R.string.url_forgot_password;
  public static int stringLoginErrorInfoHtml = com.garrorio.evromex.R.string.url_login_error_information;
  public static int webPagePrintJobName = com.garrorio.evromex.R.string.web_page_print_job;
  /**
   * These four copy collection_ entries too, though declared in this later group, and the word
   * order differs: moveRecipeCollectionErrorMessage copies collection_move_recipe_error.
   */
  public static int recipeAddedToCollection = com.garrorio.evromex.R.string.collection_recipe_added;
  public static int addRecipeToCollectionFailed = com.garrorio.evromex.R.string.collection_add_recipe_failed;
  public static int moveRecipeCollectionErrorMessage = com.garrorio.evromex.R.string.collection_move_recipe_error;
  public static int moveRecipeCollectionSuccessMessage = com.garrorio.evromex.R.string.collection_move_recipe_success;
  /**
   * emptyNotificationsTitle and emptyNotificationsMessage pair by name with
   * DrawableIds.emptyNotifications, which copies the empty_notifications drawable.
   */
  public static int emptyNotificationsTitle = com.garrorio.evromex.R.string.empty_notifications_title;
  public static int emptyNotificationsMessage = com.garrorio.evromex.R.string.empty_notifications_message;
  public static int notificationCenterTitle = com.garrorio.evromex.R.string.notification_center;
  public static int errorNoActivityFound = com.garrorio.evromex.R.string.error_no_activity_found;
  /**
   * The offline, maintenance and generic errors each have their own title, but genericErrorMessage
   * copies generic_error like genericError above, and the three matching DrawableIds images all
   * copy one shared drawable.
   */
  public static int offlineErrorTitle = com.garrorio.evromex.R.string.error_offline_title;
  public static int offlineErrorMessage = com.garrorio.evromex.R.string.error_offline_message;
  public static int maintenanceErrorTitle = com.garrorio.evromex.R.string.error_maintenance_title;
  public static int maintenanceErrorMessage = com.garrorio.evromex.R.string.error_maintenance_message;
  public static int genericErrorTitle = com.garrorio.evromex.R.string.error_generic_title;
  public static int genericErrorMessage = com.garrorio.evromex.R.string.generic_error;
  /**
   * errorAction copies try_again_button_text, so every screen that uses this field shows that one
   * label.
   */
  public static int errorAction = com.garrorio.evromex.R.string.try_again_button_text;
  /**
   * saveBitmapError copies served_save_bitmap_error, dropping the served_ prefix as
   * DimenIds.spacing does.
   */
  public static int saveBitmapError = com.garrorio.evromex.R.string.served_save_bitmap_error;
  public static int loadAvatarListFailed = com.garrorio.evromex.R.string.load_avatar_list_failed;
  /**
   * The three permissionDenied fields copy photo_permission_denied_ entries; the photo part of the
   * R name is not in the field names.
   */
  public static int permissionDeniedSettings = com.garrorio.evromex.R.string.photo_permission_denied_settings;
  public static int permissionDeniedTitle = com.garrorio.evromex.R.string.photo_permission_denied_title;
  public static int permissionDeniedMessage = com.garrorio.evromex.R.string.photo_permission_denied_message;
  /**
   * These three copy R.string photo_source_ entries; DrawableIds has same-named fields for the
   * matching drawables, so qualify them by class where both are statically imported.
   */
  public static int takePhoto = com.garrorio.evromex.R.string.photo_source_take_photo;
  public static int photoLibrary = com.garrorio.evromex.R.string.photo_source_photo_library;
  public static int browseFiles = com.garrorio.evromex.R.string.photo_source_browse_files;
}
