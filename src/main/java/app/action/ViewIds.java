package app.action;

/**
 * Non-final fields, so none is a compile-time constant or a valid switch case label. Gaps between
 * neighbours are uneven: viewI is 2131362275 but viewJ is 2131362282, and viewa is 2131361808
 * while viewb is 2131361901. Never compute one id from another; always read the field by name.
 */
public abstract class ViewIds {
    public static int FOR_YOU = com.garrorio.evromex.R.id.for_you;
    public static int HOME = com.garrorio.evromex.R.id.home_tab;
    public static int CATEGORY_SEARCH = com.garrorio.evromex.R.id.category_search;
    public static int MY_RECIPES = com.garrorio.evromex.R.id.my_recipes;
    public static int MEAL_PLAN = com.garrorio.evromex.R.id.meal_plan;
    public static int SHOPPING_LIST = com.garrorio.evromex.R.id.shopping_list;
    public static int FRAGMENT_CONTAINER = com.garrorio.evromex.R.id.fragment_container;
    public static int BADGE_HOST = com.garrorio.evromex.R.id.badge_host;
    public static int viewA = 2131362166;
    public static int viewA0 = 2131362630;
    public static int viewA1 = 2131363051;
    public static int viewB = 2131362268;
    public static int viewB0 = 2131362631;
    public static int viewB1 = 2131363055;
    public static int viewC = 2131362269;
    public static int viewC0 = 2131362632;
    public static int viewC1 = 2131363056;
    /**
     * From viewD on, uppercase names have only a '0' variant; only viewA through viewC also carry
     * a '1' variant.
     */
    public static int viewD = 2131362270;
    public static int viewD0 = 2131362633;
    public static int viewE = 2131362271;
    public static int viewE0 = 2131362647;
    public static int viewF = 2131362272;
    public static int viewF0 = 2131362648;
    public static int viewG = 2131362273;
    public static int viewG0 = 2131362649;
    public static int viewH = 2131362274;
    public static int viewH0 = 2131362650;
    public static int viewI = 2131362275;
    public static int viewI0 = 2131362651;
    public static int viewJ = 2131362282;
    public static int viewJ0 = 2131362652;
    public static int viewK = 2131362287;
    public static int viewK0 = 2131362653;
    public static int viewL = 2131362326;
    public static int viewL0 = 2131362654;
    public static int viewM = 2131362369;
    public static int viewM0 = 2131362655;
    public static int viewN = 2131362377;
    public static int viewN0 = 2131362665;
    public static int viewO = 2131362378;
    public static int viewO0 = 2131362666;
    public static int viewP = 2131362379;
    public static int viewP0 = 2131362667;
    public static int viewQ = 2131362380;
    public static int viewQ0 = 2131362668;
    public static int viewR = 2131362381;
    public static int viewR0 = 2131362669;
    public static int viewS = 2131362382;
    public static int viewS0 = 2131362670;
    public static int viewT = 2131362383;
    public static int viewT0 = 2131362671;
    public static int viewU = 2131362384;
    public static int viewU0 = 2131362706;
    public static int viewV = 2131362386;
    public static int viewV0 = 2131362707;
    public static int viewW = 2131362400;
    public static int viewW0 = 2131362710;
    public static int viewX = 2131362405;
    public static int viewX0 = 2131362739;
    public static int viewY = 2131362410;
    public static int viewY0 = 2131362753;
    public static int viewZ = 2131362411;
    public static int viewZ0 = 2131362755;
    /**
     * Every lowercase letter has both a '0' and a '1' variant, unlike the uppercase run.
     */
    public static int viewa = 2131361808;
    public static int viewa0 = 2131362413;
    public static int viewa1 = 2131362806;
    public static int viewb = 2131361901;
    public static int viewb0 = 2131362414;
    public static int viewb1 = 2131362807;
    public static int viewc = 2131361902;
    public static int viewc0 = 2131362415;
    public static int viewc1 = 2131362808;
    public static int viewd = 2131361915;
    public static int viewd0 = 2131362458;
    public static int viewd1 = 2131362816;
    public static int viewe = 2131361918;
    public static int viewe0 = 2131362493;
    public static int viewe1 = 2131362886;
    public static int viewf = 2131361947;
    public static int viewf0 = 2131362494;
    public static int viewf1 = 2131362887;
    public static int viewg = 2131361970;
    public static int viewg0 = 2131362498;
    public static int viewg1 = 2131362893;
    public static int viewh = 2131361991;
    public static int viewh0 = 2131362505;
    public static int viewh1 = 2131362914;
    public static int viewi = 2131361996;
    public static int viewi0 = 2131362506;
    public static int viewi1 = 2131362915;
    public static int viewj = 2131361997;
    public static int viewj0 = 2131362508;
    public static int viewj1 = 2131362916;
    public static int viewk = 2131361998;
    public static int viewk0 = 2131362509;
    public static int viewk1 = 2131362917;
    public static int viewl = 2131361999;
    public static int viewl0 = 2131362510;
    public static int viewl1 = 2131362920;
    public static int viewm = 2131362000;
    public static int viewm0 = 2131362511;
    public static int viewm1 = 2131362955;
    public static int viewn = 2131362001;
    public static int viewn0 = 2131362514;
    public static int viewn1 = 2131362961;
    public static int viewo = 2131362002;
    public static int viewo0 = 2131362515;
    public static int viewo1 = 2131362964;
    public static int viewp = 2131362018;
    public static int viewp0 = 2131362519;
    public static int viewp1 = 2131362965;
    public static int viewq = 2131362027;
    public static int viewq0 = 2131362530;
    public static int viewq1 = 2131362966;
    public static int viewr = 2131362041;
    public static int viewr0 = 2131362532;
    public static int viewr1 = 2131362975;
    public static int views = 2131362042;
    public static int views0 = 2131362533;
    public static int views1 = 2131362988;
    public static int viewt = 2131362062;
    public static int viewt0 = 2131362544;
    public static int viewt1 = 2131362989;
    public static int viewu = 2131362063;
    public static int viewu0 = 2131362572;
    public static int viewu1 = 2131362990;
    public static int viewv = 2131362085;
    public static int viewv0 = 2131362583;
    public static int viewv1 = 2131362991;
    public static int vieww = 2131362094;
    public static int vieww0 = 2131362605;
    public static int vieww1 = 2131363027;
    public static int viewx = 2131362096;
    public static int viewx0 = 2131362607;
    public static int viewx1 = 2131363033;
    public static int viewy = 2131362104;
    public static int viewy0 = 2131362608;
    public static int viewy1 = 2131363035;
    public static int viewz = 2131362162;
    public static int viewz0 = 2131362629;
    public static int viewz1 = 2131363050;
}
