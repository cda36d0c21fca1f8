package app.resources2;

/**
 * Four rising runs make up the value order: ID_a to ID_z (2131361808 to 2131362122), then ID_A to
 * ID_Z (2131362125 to 2131362512), then ID_a0 to ID_z0 (2131362563 to 2131362950), then ID_A0 to
 * ID_R0 (2131362951 to 2131363052). The source interleaves these runs alphabetically, so a
 * neighbouring line is not the neighbouring value. Steps between values are uneven, from 1 to more
 * than 100. The fields are mutable statics rather than constants, so they cannot appear as switch
 * case labels, and every read sees the current assignment.
 */
public abstract class ViewIds {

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

  public static int ID_T = 2131362397;

  public static int ID_U = 2131362400;

  public static int ID_V = 2131362416;

  public static int ID_W = 2131362424;

  public static int ID_X = 2131362453;

  public static int ID_Y = 2131362509;

  public static int ID_Z = 2131362512;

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

  public static int recyclerView = com.garrorio.evromex.R.id.recycler_view;

  public static int container = com.garrorio.evromex.R.id.container;

  public static int toolbar = com.garrorio.evromex.R.id.toolbar;

}
