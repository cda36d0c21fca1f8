package app.action;

/**
 * Non-final fields, so none is a compile-time constant and none can serve as a switch case label
 * or annotation value. Values follow no fixed step between neighbouring names: colorF is
 * 2131099710 but colorG is 2131099714, and colory is 2131099702 while colorz is 2131099704. Never
 * derive one id from another by adding an offset; read each field by name.
 */
public abstract class ColorResources {
    public static int BADGE_BACKGROUND = com.garrorio.evromex.R.color.badge_background;
    public static int colorA = 2131099705;
    public static int colorA0 = 2131099775;
    public static int colorA1 = 2131099892;
    public static int colorB = 2131099706;
    public static int colorB0 = 2131099777;
    public static int colorB1 = 2131099893;
    public static int colorC = 2131099707;
    public static int colorC0 = 2131099778;
    public static int colorC1 = 2131099894;
    public static int colorD = 2131099708;
    public static int colorD0 = 2131099779;
    public static int colorD1 = 2131099895;
    public static int colorE = 2131099709;
    public static int colorE0 = 2131099780;
    public static int colorE1 = 2131099896;
    /**
     * From colorF on, the uppercase names have only a '0' variant; only colorA through colorE
     * carry a '1' variant.
     */
    public static int colorF = 2131099710;
    public static int colorF0 = 2131099781;
    public static int colorG = 2131099714;
    public static int colorG0 = 2131099783;
    public static int colorH = 2131099715;
    public static int colorH0 = 2131099784;
    public static int colorI = 2131099716;
    public static int colorI0 = 2131099785;
    public static int colorJ = 2131099718;
    public static int colorJ0 = 2131099786;
    public static int colorK = 2131099719;
    public static int colorK0 = 2131099787;
    public static int colorL = 2131099720;
    public static int colorL0 = 2131099788;
    public static int colorM = 2131099721;
    public static int colorM0 = 2131099789;
    public static int colorN = 2131099722;
    public static int colorN0 = 2131099790;
    public static int colorO = 2131099723;
    public static int colorO0 = 2131099791;
    public static int colorP = 2131099724;
    public static int colorP0 = 2131099792;
    public static int colorQ = 2131099725;
    public static int colorQ0 = 2131099793;
    public static int colorR = 2131099726;
    public static int colorR0 = 2131099794;
    public static int colorS = 2131099727;
    public static int colorS0 = 2131099795;
    public static int colorT = 2131099728;
    public static int colorT0 = 2131099796;
    public static int colorU = 2131099729;
    public static int colorU0 = 2131099797;
    public static int colorV = 2131099730;
    public static int colorV0 = 2131099798;
    public static int colorW = 2131099731;
    public static int colorW0 = 2131099799;
    public static int colorX = 2131099732;
    public static int colorX0 = 2131099800;
    public static int colorY = 2131099733;
    public static int colorY0 = 2131099801;
    public static int colorZ = 2131099734;
    public static int colorZ0 = 2131099802;
    /**
     * Lowercase names sort below the uppercase ones in value, e.g. colora is 2131099677 against
     * colorA at 2131099705.
     */
    public static int colora = 2131099677;
    public static int colora0 = 2131099735;
    public static int colora1 = 2131099803;
    public static int colorb = 2131099679;
    public static int colorb0 = 2131099736;
    public static int colorb1 = 2131099804;
    public static int colorc = 2131099680;
    public static int colorc0 = 2131099737;
    public static int colorc1 = 2131099805;
    public static int colord = 2131099681;
    public static int colord0 = 2131099738;
    /**
     * The '1' values jump here, from colorc1 at 2131099805 to colord1 at 2131099864, so the
     * suffixes do not form one run.
     */
    public static int colord1 = 2131099864;
    public static int colore = 2131099682;
    public static int colore0 = 2131099739;
    public static int colore1 = 2131099865;
    public static int colorf = 2131099683;
    public static int colorf0 = 2131099740;
    public static int colorf1 = 2131099866;
    public static int colorg = 2131099684;
    public static int colorg0 = 2131099741;
    public static int colorg1 = 2131099867;
    public static int colorh = 2131099685;
    public static int colorh0 = 2131099742;
    public static int colorh1 = 2131099868;
    public static int colori = 2131099686;
    public static int colori0 = 2131099743;
    public static int colori1 = 2131099869;
    public static int colorj = 2131099687;
    public static int colorj0 = 2131099744;
    public static int colorj1 = 2131099870;
    public static int colork = 2131099688;
    public static int colork0 = 2131099745;
    public static int colork1 = 2131099871;
    public static int colorl = 2131099689;
    public static int colorl0 = 2131099760;
    public static int colorl1 = 2131099873;
    public static int colorm = 2131099690;
    public static int colorm0 = 2131099761;
    public static int colorm1 = 2131099874;
    public static int colorn = 2131099691;
    public static int colorn0 = 2131099762;
    public static int colorn1 = 2131099875;
    public static int coloro = 2131099692;
    public static int coloro0 = 2131099763;
    public static int coloro1 = 2131099876;
    public static int colorp = 2131099693;
    public static int colorp0 = 2131099764;
    public static int colorp1 = 2131099877;
    public static int colorq = 2131099694;
    public static int colorq0 = 2131099765;
    public static int colorq1 = 2131099878;
    public static int colorr = 2131099695;
    public static int colorr0 = 2131099766;
    public static int colorr1 = 2131099879;
    public static int colors = 2131099696;
    public static int colors0 = 2131099767;
    public static int colors1 = 2131099880;
    public static int colort = 2131099697;
    public static int colort0 = 2131099768;
    public static int colort1 = 2131099881;
    public static int coloru = 2131099698;
    public static int coloru0 = 2131099769;
    public static int coloru1 = 2131099882;
    public static int colorv = 2131099699;
    public static int colorv0 = 2131099770;
    public static int colorv1 = 2131099883;
    public static int colorw = 2131099700;
    public static int colorw0 = 2131099771;
    public static int colorw1 = 2131099888;
    public static int colorx = 2131099701;
    public static int colorx0 = 2131099772;
    public static int colorx1 = 2131099889;
    public static int colory = 2131099702;
    public static int colory0 = 2131099773;
    public static int colory1 = 2131099890;
    public static int colorz = 2131099704;
    public static int colorz0 = 2131099774;
    public static int colorz1 = 2131099891;
}
