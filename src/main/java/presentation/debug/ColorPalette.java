package presentation.debug;

import M0.v0_2;

/**
 * Holds the palette as private static constants set once at class load. Many values repeat under
 * different names, so editing one constant leaves its twins unchanged.
 */
public final class ColorPalette {

    /**
     * The only instance, because the constructor is private.
     */
    public static final ColorPalette instance = new ColorPalette();
    /**
     * Values above 2147483647 (Integer.MAX_VALUE) cannot be int literals, so they are written as
     * long literals and go through d. Smaller ones go through b as ints.
     */
    private static final long color1 = v0_2.d(4294704123L);
    private static final long color2 = v0_2.d(4291612364L);
    /**
     * color3 and color4 hold the same value, and so do color24 and color25. Each pair must be
     * edited together if they are meant to stay equal.
     */
    private static final long color3 = v0_2.d(4294967295L);
    private static final long color4 = v0_2.d(4294967295L);
    private static final long color5 = v0_2.d(4293783021L);
    private static final long color6 = v0_2.d(4292269782L);
    private static final long color7 = v0_2.d(4294178291L);
    private static final long color8 = v0_2.d(4293059810L);
    private static final long color9 = v0_2.d(4291612364L);
    private static final long color10 = v0_2.d(4293783534L);
    private static final long color11 = v0_2.d(4292665308L);
    private static final long color12 = v0_2.d(4292665308L);
    /**
     * color13 to color17 come back in a different order at color92 to color97. The same literals
     * also appear in later groups.
     */
    private static final long color13 = v0_2.d(4289901749L);
    private static final long color14 = v0_2.d(4287730580L);
    private static final long color15 = v0_2.d(4284835947L);
    private static final long color16 = v0_2.d(4282336327L);
    private static final long color17 = v0_2.d(4280494122L);
    /**
     * Here the group switches between d and b. 3003121664 and 2566914048 exceed 2147483647, so
     * they need the long form. 520093696, 687865856, 855638016 and 1711276032 fit in an int.
     */
    private static final long color18 = v0_2.d(3003121664L);
    private static final long color19 = v0_2.b(520093696);
    private static final long color20 = v0_2.b(687865856);
    private static final long color21 = v0_2.b(855638016);
    private static final long color22 = v0_2.b(1711276032);
    private static final long color23 = v0_2.d(2566914048L);
    private static final long color24 = v0_2.d(4278190080L);
    private static final long color25 = v0_2.d(4278190080L);
    /**
     * color26 to color30 are repeated exactly at color100 to color104.
     */
    private static final long color26 = v0_2.b(234881023);
    private static final long color27 = v0_2.b(654311423);
    private static final long color28 = v0_2.b(1308622847);
    private static final long color29 = v0_2.d(2164260863L);
    private static final long color30 = v0_2.d(3221225471L);
    /**
     * These three literals recur as color79 to color81, color131 to color133 and color162 to
     * color164.
     */
    private static final long color31 = v0_2.d(4278234182L);
    private static final long color32 = v0_2.d(4278228797L);
    private static final long color33 = v0_2.d(4278223156L);
    private static final long color34 = v0_2.d(4283944324L);
    private static final long color35 = v0_2.d(4289587651L);
    private static final long color36 = v0_2.d(4292473827L);
    private static final long color37 = v0_2.d(4281828045L);
    private static final long color38 = v0_2.d(4292996344L);
    private static final long color39 = v0_2.d(4285746085L);
    private static final long color40 = v0_2.d(4293584114L);
    private static final long color41 = v0_2.d(4294628352L);
    private static final long color42 = v0_2.d(4294900185L);
    private static final long color43 = v0_2.d(4293935455L);
    private static final long color44 = v0_2.d(4294828775L);
    private static final long color45 = v0_2.d(4294287390L);
    private static final long color46 = v0_2.d(4294898141L);
    private static final long color47 = v0_2.d(4278234182L);
    private static final long color48 = v0_2.d(4286960529L);
    private static final long color49 = v0_2.d(4289257903L);
    private static final long color50 = v0_2.d(4292211672L);
    private static final long color51 = v0_2.d(4292748099L);
    private static final long color52 = v0_2.d(4294616742L);
    private static final long color53 = v0_2.d(4294953930L);
    private static final long color54 = v0_2.d(4294961897L);
    private static final long color55 = v0_2.d(4294825742L);
    private static final long color56 = v0_2.d(4294960497L);
    private static final long color57 = v0_2.d(4294963092L);
    private static final long color58 = v0_2.d(4294965182L);
    private static final long color59 = v0_2.d(4281828045L);
    private static final long color60 = v0_2.d(4286164453L);
    private static final long color61 = v0_2.d(4290237942L);
    private static final long color62 = v0_2.d(4293522430L);
    private static final long color63 = v0_2.d(4294967295L);
    private static final long color64 = v0_2.d(4282336327L);
    private static final long color65 = v0_2.d(4280494122L);
    private static final long color66 = v0_2.d(4282336327L);
    private static final long color67 = v0_2.d(4285559669L);
    private static final long color68 = v0_2.d(4285559669L);
    private static final long color69 = v0_2.d(4287730580L);
    private static final long color70 = v0_2.d(4294967295L);
    private static final long color71 = v0_2.d(4293783534L);
    private static final long color72 = v0_2.d(4289901749L);
    private static final long color73 = v0_2.d(4294967295L);
    private static final long color74 = v0_2.d(4280494122L);
    private static final long color75 = v0_2.d(4292345911L);
    private static final long color76 = v0_2.d(4292748099L);
    private static final long color77 = v0_2.d(4278234182L);
    private static final long color78 = v0_2.d(4280382914L);
    private static final long color79 = v0_2.d(4278234182L);
    private static final long color80 = v0_2.d(4278228797L);
    private static final long color81 = v0_2.d(4278223156L);
    private static final long color82 = v0_2.d(4294628352L);
    private static final long color83 = v0_2.d(4294696768L);
    private static final long color84 = v0_2.d(4294287390L);
    private static final long color85 = v0_2.d(4294490198L);
    private static final long color86 = v0_2.d(4293935455L);
    private static final long color87 = v0_2.d(4294209671L);
    private static final long color88 = v0_2.d(4285746085L);
    /**
     * color107 to color114 repeat color18 to color25 value for value, in the same order.
     */
    private static final long color89 = v0_2.d(4288051388L);
    private static final long color90 = v0_2.d(4281828045L);
    private static final long color91 = v0_2.d(4285112794L);
    private static final long color92 = v0_2.d(4289901749L);
    private static final long color93 = v0_2.d(4292665308L);
    private static final long color94 = v0_2.d(4294967295L);
    private static final long color95 = v0_2.d(4287730580L);
    private static final long color96 = v0_2.d(4284835947L);
    private static final long color97 = v0_2.d(4280494122L);
    private static final long color98 = v0_2.d(4292665308L);
    private static final long color99 = v0_2.d(4289901749L);
    private static final long color100 = v0_2.b(234881023);
    private static final long color101 = v0_2.b(654311423);
    private static final long color102 = v0_2.b(1308622847);
    private static final long color103 = v0_2.d(2164260863L);
    private static final long color104 = v0_2.d(3221225471L);
    private static final long color105 = v0_2.d(4294967295L);
    private static final long color106 = v0_2.d(4294967295L);
    private static final long color107 = v0_2.d(3003121664L);
    private static final long color108 = v0_2.b(520093696);
    private static final long color109 = v0_2.b(687865856);
    private static final long color110 = v0_2.b(855638016);
    private static final long color111 = v0_2.b(1711276032);
    private static final long color112 = v0_2.d(2566914048L);
    private static final long color113 = v0_2.d(4278190080L);
    private static final long color114 = v0_2.d(4278190080L);
    private static final long color115 = v0_2.d(4292748099L);
    private static final long color116 = v0_2.d(4294085260L);
    private static final long color117 = v0_2.d(4294949818L);
    private static final long color118 = v0_2.d(4294958042L);
    private static final long color119 = v0_2.d(4291670331L);
    private static final long color120 = v0_2.d(4292921448L);
    private static final long color121 = v0_2.d(4294960497L);
    private static final long color122 = v0_2.d(4294963092L);
    private static final long color123 = v0_2.d(4280382914L);
    private static final long color124 = v0_2.d(4286164453L);
    private static final long color125 = v0_2.d(4288595182L);
    private static final long color126 = v0_2.d(4291486461L);
    private static final long color127 = v0_2.d(4278234182L);
    private static final long color128 = v0_2.d(4286960529L);
    private static final long color129 = v0_2.d(4289257903L);
    private static final long color130 = v0_2.d(4290898886L);
    /**
     * This group matches color206 to color211 except for the first value. It is 234881023 here and
     * 654311423 there.
     */
    private static final long color131 = v0_2.d(4278234182L);
    private static final long color132 = v0_2.d(4278228797L);
    private static final long color133 = v0_2.d(4278223156L);
    private static final long color134 = v0_2.d(4283944324L);
    private static final long color135 = v0_2.d(4289587651L);
    private static final long color136 = v0_2.d(4278190080L);
    private static final long color137 = v0_2.d(4284179046L);
    private static final long color138 = v0_2.d(4280494122L);
    /**
     * color157 to color161 are repeated exactly at color199 to color203.
     */
    private static final long color139 = v0_2.d(4294967295L);
    private static final long color140 = v0_2.d(4281283896L);
    private static final long color141 = v0_2.d(4282074183L);
    private static final long color142 = v0_2.d(4282336327L);
    private static final long color143 = v0_2.d(4283257687L);
    private static final long color144 = v0_2.d(4284179046L);
    private static final long color145 = v0_2.d(4284835947L);
    private static final long color146 = v0_2.d(4285559669L);
    private static final long color147 = v0_2.d(4285559669L);
    private static final long color148 = v0_2.d(4289901749L);
    private static final long color149 = v0_2.b(234881023);
    private static final long color150 = v0_2.b(1090519039);
    private static final long color151 = v0_2.b(1308622847);
    private static final long color152 = v0_2.b(1728053247);
    private static final long color153 = v0_2.d(2583691263L);
    private static final long color154 = v0_2.d(3439329279L);
    private static final long color155 = v0_2.d(4294967295L);
    private static final long color156 = v0_2.d(4278190080L);
    private static final long color157 = v0_2.b(218103808);
    private static final long color158 = v0_2.d(3003121664L);
    private static final long color159 = v0_2.b(687865856);
    private static final long color160 = v0_2.b(1291845632);
    private static final long color161 = v0_2.d(2566914048L);
    private static final long color162 = v0_2.d(4278234182L);
    private static final long color163 = v0_2.d(4278228797L);
    private static final long color164 = v0_2.d(4278223156L);
    private static final long color165 = v0_2.d(4281828045L);
    private static final long color166 = v0_2.d(4285746085L);
    private static final long color167 = v0_2.d(4294628352L);
    private static final long color168 = v0_2.d(4293935455L);
    private static final long color169 = v0_2.d(4294287390L);
    private static final long color170 = v0_2.d(4294967295L);
    private static final long color171 = v0_2.d(4293783534L);
    private static final long color172 = v0_2.d(4292665308L);
    private static final long color173 = v0_2.d(4292665308L);
    private static final long color174 = v0_2.d(4287730580L);
    private static final long color175 = v0_2.d(4280494122L);
    private static final long color176 = v0_2.d(4294967295L);
    private static final long color177 = v0_2.d(4280494122L);
    private static final long color178 = v0_2.d(4294949818L);
    private static final long color179 = v0_2.d(4283944324L);
    private static final long color180 = v0_2.d(4286765987L);
    private static final long color181 = v0_2.d(4289587651L);
    private static final long color182 = v0_2.d(4294696768L);
    private static final long color183 = v0_2.d(4294628352L);
    private static final long color184 = v0_2.d(4294490198L);
    private static final long color185 = v0_2.d(4294287390L);
    private static final long color186 = v0_2.d(4294209671L);
    private static final long color187 = v0_2.d(4293935455L);
    private static final long color188 = v0_2.d(4288051388L);
    private static final long color189 = v0_2.d(4285746085L);
    private static final long color190 = v0_2.d(4285112794L);
    private static final long color191 = v0_2.d(4281828045L);
    private static final long color192 = v0_2.d(4285559669L);
    private static final long color193 = v0_2.d(4287730580L);
    private static final long color194 = v0_2.d(4294967295L);
    private static final long color195 = v0_2.d(4292665308L);
    /**
     * Four consecutive constants hold the identical value 4294949818.
     */
    private static final long color196 = v0_2.d(4293783534L);
    private static final long color197 = v0_2.d(4294967295L);
    private static final long color198 = v0_2.d(4287730580L);
    private static final long color199 = v0_2.b(218103808);
    /**
     * color218 to color220 repeat color179 to color181.
     */
    private static final long color200 = v0_2.d(3003121664L);
    private static final long color201 = v0_2.b(687865856);
    private static final long color202 = v0_2.b(1291845632);
    private static final long color203 = v0_2.d(2566914048L);
    private static final long color204 = v0_2.d(4278190080L);
    private static final long color205 = v0_2.d(4294967295L);
    private static final long color206 = v0_2.b(654311423);
    private static final long color207 = v0_2.b(1090519039);
    private static final long color208 = v0_2.b(1308622847);
    private static final long color209 = v0_2.b(1728053247);
    private static final long color210 = v0_2.d(2583691263L);
    private static final long color211 = v0_2.d(3439329279L);
    private static final long color212 = v0_2.d(4294967295L);
    private static final long color213 = v0_2.d(4278190080L);
    private static final long color214 = v0_2.d(4294949818L);
    private static final long color215 = v0_2.d(4294949818L);
    private static final long color216 = v0_2.d(4294949818L);
    private static final long color217 = v0_2.d(4294949818L);
    private static final long color218 = v0_2.d(4283944324L);
    private static final long color219 = v0_2.d(4286765987L);
    private static final long color220 = v0_2.d(4289587651L);

    /**
     * Private, so instance is the only object of this class.
     */
    private ColorPalette() {}

}
