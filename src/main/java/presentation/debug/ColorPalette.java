/*
 * Builds a fixed table of Compose colors as static long fields, each set once from a numeric
 * literal through ColorKt.Color when ColorPalette is first initialized, with the class reachable
 * only through its single instance. Many literals repeat, singly or as whole runs in the same
 * order. Each copy is a separate field, so a change to one does not reach its twins and every copy
 * has to be edited on its own.
 */
package presentation.debug;

import androidx.compose.ui.graphics.ColorKt;

/**
 * All fields are private static, so only code inside this class can read them; other code can hold
 * the palette only as the instance below or as a ColorsBase.
 */
public final class ColorPalette implements com.evromex.android.presentation.debug.ColorsBase {

    /**
     * Set first in textual order, before any color field, which works because the empty
     * constructor reads none of them. Touching instance starts class initialization, which then
     * runs all 220 ColorKt.Color calls top to bottom; as method results these fields are not
     * compile-time constants.
     */
    public static final ColorPalette instance = new ColorPalette();
    /**
     * Values above 2147483647 (Integer.MAX_VALUE) cannot be int literals, so they are written as
     * long literals and go through Color(long). Smaller ones go through Color(int).
     */
    private static final long color1 = ColorKt.Color(4294704123L);
    private static final long color2 = ColorKt.Color(4291612364L);
    /**
     * color3 and color4 hold the same literal, which recurs at color63, color70, color94, color105
     * and later fields.
     */
    private static final long color3 = ColorKt.Color(4294967295L);
    private static final long color4 = ColorKt.Color(4294967295L);
    private static final long color5 = ColorKt.Color(4293783021L);
    private static final long color6 = ColorKt.Color(4292269782L);
    private static final long color7 = ColorKt.Color(4294178291L);
    private static final long color8 = ColorKt.Color(4293059810L);
    /**
     * color9 repeats the literal of color2.
     */
    private static final long color9 = ColorKt.Color(4291612364L);
    private static final long color10 = ColorKt.Color(4293783534L);
    private static final long color11 = ColorKt.Color(4292665308L);
    private static final long color12 = ColorKt.Color(4292665308L);
    /**
     * color13 through color17 fall strictly from 4289901749 to 4280494122. Later fields reuse
     * these literals one by one, such as color16 at color64, color66 and color142, and color17 at
     * color65, color74, color97, color138, color175 and color177.
     */
    private static final long color13 = ColorKt.Color(4289901749L);
    private static final long color14 = ColorKt.Color(4287730580L);
    private static final long color15 = ColorKt.Color(4284835947L);
    private static final long color16 = ColorKt.Color(4282336327L);
    private static final long color17 = ColorKt.Color(4280494122L);
    /**
     * Here the group switches between Color(long) and Color(int). 3003121664 and 2566914048 exceed 2147483647, so
     * they need the long form. 520093696, 687865856, 855638016 and 1711276032 fit in an int.
     */
    private static final long color18 = ColorKt.Color(3003121664L);
    private static final long color19 = ColorKt.Color(520093696);
    private static final long color20 = ColorKt.Color(687865856);
    private static final long color21 = ColorKt.Color(855638016);
    private static final long color22 = ColorKt.Color(1711276032);
    private static final long color23 = ColorKt.Color(2566914048L);
    /**
     * color24 and color25 repeat 4278190080, the largest of the run; color19 through color25 rise
     * from 520093696 upward, while color18 sits apart at 3003121664.
     */
    private static final long color24 = ColorKt.Color(4278190080L);
    private static final long color25 = ColorKt.Color(4278190080L);
    /**
     * color26 through color30 rise from 234881023 to 3221225471. The first three fit in an int;
     * color29, at 2164260863, is the first over 2147483647 and so the first to need the L form.
     * The same five literals come back at color100 through color104.
     */
    private static final long color26 = ColorKt.Color(234881023);
    private static final long color27 = ColorKt.Color(654311423);
    private static final long color28 = ColorKt.Color(1308622847);
    private static final long color29 = ColorKt.Color(2164260863L);
    private static final long color30 = ColorKt.Color(3221225471L);
    /**
     * The trio 4278234182, 4278228797, 4278223156 in color31 to color33 appears again, in the same
     * order, at color79 to color81, color131 to color133 and color162 to color164; color47,
     * color77 and color127 also reuse the first of the three.
     */
    private static final long color31 = ColorKt.Color(4278234182L);
    private static final long color32 = ColorKt.Color(4278228797L);
    private static final long color33 = ColorKt.Color(4278223156L);
    /**
     * color34 and color35 return as color134 and color135. With 4286765987 placed between them
     * they form color179 to color181, and that trio repeats at color218 to color220.
     */
    private static final long color34 = ColorKt.Color(4283944324L);
    private static final long color35 = ColorKt.Color(4289587651L);
    private static final long color36 = ColorKt.Color(4292473827L);
    /**
     * 4281828045 also fills color59, color90, color165 and color191.
     */
    private static final long color37 = ColorKt.Color(4281828045L);
    private static final long color38 = ColorKt.Color(4292996344L);
    private static final long color39 = ColorKt.Color(4285746085L);
    private static final long color40 = ColorKt.Color(4293584114L);
    private static final long color41 = ColorKt.Color(4294628352L);
    private static final long color42 = ColorKt.Color(4294900185L);
    private static final long color43 = ColorKt.Color(4293935455L);
    private static final long color44 = ColorKt.Color(4294828775L);
    private static final long color45 = ColorKt.Color(4294287390L);
    private static final long color46 = ColorKt.Color(4294898141L);
    private static final long color47 = ColorKt.Color(4278234182L);
    private static final long color48 = ColorKt.Color(4286960529L);
    private static final long color49 = ColorKt.Color(4289257903L);
    private static final long color50 = ColorKt.Color(4292211672L);
    private static final long color51 = ColorKt.Color(4292748099L);
    private static final long color52 = ColorKt.Color(4294616742L);
    /**
     * color52 to color58 are not in order: color55, at 4294825742, dips below both color54 and
     * color56.
     */
    private static final long color53 = ColorKt.Color(4294953930L);
    private static final long color54 = ColorKt.Color(4294961897L);
    private static final long color55 = ColorKt.Color(4294825742L);
    private static final long color56 = ColorKt.Color(4294960497L);
    private static final long color57 = ColorKt.Color(4294963092L);
    private static final long color58 = ColorKt.Color(4294965182L);
    private static final long color59 = ColorKt.Color(4281828045L);
    private static final long color60 = ColorKt.Color(4286164453L);
    private static final long color61 = ColorKt.Color(4290237942L);
    private static final long color62 = ColorKt.Color(4293522430L);
    private static final long color63 = ColorKt.Color(4294967295L);
    private static final long color64 = ColorKt.Color(4282336327L);
    private static final long color65 = ColorKt.Color(4280494122L);
    private static final long color66 = ColorKt.Color(4282336327L);
    private static final long color67 = ColorKt.Color(4285559669L);
    private static final long color68 = ColorKt.Color(4285559669L);
    private static final long color69 = ColorKt.Color(4287730580L);
    private static final long color70 = ColorKt.Color(4294967295L);
    private static final long color71 = ColorKt.Color(4293783534L);
    private static final long color72 = ColorKt.Color(4289901749L);
    private static final long color73 = ColorKt.Color(4294967295L);
    private static final long color74 = ColorKt.Color(4280494122L);
    private static final long color75 = ColorKt.Color(4292345911L);
    private static final long color76 = ColorKt.Color(4292748099L);
    private static final long color77 = ColorKt.Color(4278234182L);
    /**
     * The literal 4280382914 is used again at color123.
     */
    private static final long color78 = ColorKt.Color(4280382914L);
    private static final long color79 = ColorKt.Color(4278234182L);
    private static final long color80 = ColorKt.Color(4278228797L);
    private static final long color81 = ColorKt.Color(4278223156L);
    /**
     * color82 to color89 reuse earlier literals: color82 equals color41, color84 equals color45,
     * color86 equals color43 and color88 equals color39.
     */
    private static final long color82 = ColorKt.Color(4294628352L);
    private static final long color83 = ColorKt.Color(4294696768L);
    private static final long color84 = ColorKt.Color(4294287390L);
    private static final long color85 = ColorKt.Color(4294490198L);
    private static final long color86 = ColorKt.Color(4293935455L);
    private static final long color87 = ColorKt.Color(4294209671L);
    private static final long color88 = ColorKt.Color(4285746085L);
    private static final long color89 = ColorKt.Color(4288051388L);
    private static final long color90 = ColorKt.Color(4281828045L);
    private static final long color91 = ColorKt.Color(4285112794L);
    private static final long color92 = ColorKt.Color(4289901749L);
    private static final long color93 = ColorKt.Color(4292665308L);
    private static final long color94 = ColorKt.Color(4294967295L);
    private static final long color95 = ColorKt.Color(4287730580L);
    private static final long color96 = ColorKt.Color(4284835947L);
    private static final long color97 = ColorKt.Color(4280494122L);
    private static final long color98 = ColorKt.Color(4292665308L);
    private static final long color99 = ColorKt.Color(4289901749L);
    /**
     * Same five literals as color26 to color30, in the same order. Since they are separate fields,
     * a change to one run has to be copied to the other by hand if both should stay equal.
     */
    private static final long color100 = ColorKt.Color(234881023);
    private static final long color101 = ColorKt.Color(654311423);
    private static final long color102 = ColorKt.Color(1308622847);
    private static final long color103 = ColorKt.Color(2164260863L);
    private static final long color104 = ColorKt.Color(3221225471L);
    private static final long color105 = ColorKt.Color(4294967295L);
    private static final long color106 = ColorKt.Color(4294967295L);
    /**
     * color107 through color114 repeat color18 through color25 literal for literal, including the
     * drop from the long 3003121664 to the int 520093696 that follows it.
     */
    private static final long color107 = ColorKt.Color(3003121664L);
    private static final long color108 = ColorKt.Color(520093696);
    private static final long color109 = ColorKt.Color(687865856);
    private static final long color110 = ColorKt.Color(855638016);
    private static final long color111 = ColorKt.Color(1711276032);
    private static final long color112 = ColorKt.Color(2566914048L);
    private static final long color113 = ColorKt.Color(4278190080L);
    private static final long color114 = ColorKt.Color(4278190080L);
    private static final long color115 = ColorKt.Color(4292748099L);
    private static final long color116 = ColorKt.Color(4294085260L);
    private static final long color117 = ColorKt.Color(4294949818L);
    private static final long color118 = ColorKt.Color(4294958042L);
    private static final long color119 = ColorKt.Color(4291670331L);
    private static final long color120 = ColorKt.Color(4292921448L);
    private static final long color121 = ColorKt.Color(4294960497L);
    private static final long color122 = ColorKt.Color(4294963092L);
    private static final long color123 = ColorKt.Color(4280382914L);
    private static final long color124 = ColorKt.Color(4286164453L);
    private static final long color125 = ColorKt.Color(4288595182L);
    private static final long color126 = ColorKt.Color(4291486461L);
    private static final long color127 = ColorKt.Color(4278234182L);
    private static final long color128 = ColorKt.Color(4286960529L);
    private static final long color129 = ColorKt.Color(4289257903L);
    private static final long color130 = ColorKt.Color(4290898886L);
    private static final long color131 = ColorKt.Color(4278234182L);
    private static final long color132 = ColorKt.Color(4278228797L);
    private static final long color133 = ColorKt.Color(4278223156L);
    private static final long color134 = ColorKt.Color(4283944324L);
    private static final long color135 = ColorKt.Color(4289587651L);
    private static final long color136 = ColorKt.Color(4278190080L);
    private static final long color137 = ColorKt.Color(4284179046L);
    private static final long color138 = ColorKt.Color(4280494122L);
    private static final long color139 = ColorKt.Color(4294967295L);
    /**
     * color140 through color148 never decrease: they climb from 4281283896 to 4285559669, held for
     * color146 and color147, then reach 4289901749. Within the run, color142 reuses color16 and
     * color145 reuses color15.
     */
    private static final long color140 = ColorKt.Color(4281283896L);
    private static final long color141 = ColorKt.Color(4282074183L);
    private static final long color142 = ColorKt.Color(4282336327L);
    private static final long color143 = ColorKt.Color(4283257687L);
    private static final long color144 = ColorKt.Color(4284179046L);
    private static final long color145 = ColorKt.Color(4284835947L);
    private static final long color146 = ColorKt.Color(4285559669L);
    private static final long color147 = ColorKt.Color(4285559669L);
    private static final long color148 = ColorKt.Color(4289901749L);
    /**
     * In color149 to color155 the int form covers color149 to color152, up to 1728053247, and the
     * long form starts at color153 with 2583691263. color150 to color155 match color207 to
     * color212 exactly.
     */
    private static final long color149 = ColorKt.Color(234881023);
    private static final long color150 = ColorKt.Color(1090519039);
    private static final long color151 = ColorKt.Color(1308622847);
    private static final long color152 = ColorKt.Color(1728053247);
    private static final long color153 = ColorKt.Color(2583691263L);
    private static final long color154 = ColorKt.Color(3439329279L);
    private static final long color155 = ColorKt.Color(4294967295L);
    private static final long color156 = ColorKt.Color(4278190080L);
    /**
     * color157 to color161, from 218103808 to 2566914048, come back unchanged as color199 to
     * color203.
     */
    private static final long color157 = ColorKt.Color(218103808);
    private static final long color158 = ColorKt.Color(3003121664L);
    private static final long color159 = ColorKt.Color(687865856);
    private static final long color160 = ColorKt.Color(1291845632);
    private static final long color161 = ColorKt.Color(2566914048L);
    private static final long color162 = ColorKt.Color(4278234182L);
    private static final long color163 = ColorKt.Color(4278228797L);
    private static final long color164 = ColorKt.Color(4278223156L);
    private static final long color165 = ColorKt.Color(4281828045L);
    /**
     * color166 to color169 take the same literals as color39, color41, color43 and color45.
     */
    private static final long color166 = ColorKt.Color(4285746085L);
    private static final long color167 = ColorKt.Color(4294628352L);
    private static final long color168 = ColorKt.Color(4293935455L);
    private static final long color169 = ColorKt.Color(4294287390L);
    private static final long color170 = ColorKt.Color(4294967295L);
    private static final long color171 = ColorKt.Color(4293783534L);
    private static final long color172 = ColorKt.Color(4292665308L);
    private static final long color173 = ColorKt.Color(4292665308L);
    private static final long color174 = ColorKt.Color(4287730580L);
    private static final long color175 = ColorKt.Color(4280494122L);
    private static final long color176 = ColorKt.Color(4294967295L);
    private static final long color177 = ColorKt.Color(4280494122L);
    private static final long color178 = ColorKt.Color(4294949818L);
    private static final long color179 = ColorKt.Color(4283944324L);
    private static final long color180 = ColorKt.Color(4286765987L);
    private static final long color181 = ColorKt.Color(4289587651L);
    /**
     * color182 to color191 are color82 to color91 with each adjacent pair swapped. For example,
     * color82 is 4294628352 and color83 is 4294696768, while color182 is 4294696768 and color183
     * is 4294628352.
     */
    private static final long color182 = ColorKt.Color(4294696768L);
    private static final long color183 = ColorKt.Color(4294628352L);
    private static final long color184 = ColorKt.Color(4294490198L);
    private static final long color185 = ColorKt.Color(4294287390L);
    private static final long color186 = ColorKt.Color(4294209671L);
    private static final long color187 = ColorKt.Color(4293935455L);
    private static final long color188 = ColorKt.Color(4288051388L);
    private static final long color189 = ColorKt.Color(4285746085L);
    private static final long color190 = ColorKt.Color(4285112794L);
    private static final long color191 = ColorKt.Color(4281828045L);
    private static final long color192 = ColorKt.Color(4285559669L);
    private static final long color193 = ColorKt.Color(4287730580L);
    private static final long color194 = ColorKt.Color(4294967295L);
    private static final long color195 = ColorKt.Color(4292665308L);
    private static final long color196 = ColorKt.Color(4293783534L);
    private static final long color197 = ColorKt.Color(4294967295L);
    private static final long color198 = ColorKt.Color(4287730580L);
    private static final long color199 = ColorKt.Color(218103808);
    private static final long color200 = ColorKt.Color(3003121664L);
    private static final long color201 = ColorKt.Color(687865856);
    private static final long color202 = ColorKt.Color(1291845632);
    private static final long color203 = ColorKt.Color(2566914048L);
    private static final long color204 = ColorKt.Color(4278190080L);
    private static final long color205 = ColorKt.Color(4294967295L);
    private static final long color206 = ColorKt.Color(654311423);
    /**
     * From here to color212 the literals equal color150 to color155; color206 starts this run with
     * 654311423, where color149 had 234881023.
     */
    private static final long color207 = ColorKt.Color(1090519039);
    private static final long color208 = ColorKt.Color(1308622847);
    private static final long color209 = ColorKt.Color(1728053247);
    private static final long color210 = ColorKt.Color(2583691263L);
    private static final long color211 = ColorKt.Color(3439329279L);
    private static final long color212 = ColorKt.Color(4294967295L);
    private static final long color213 = ColorKt.Color(4278190080L);
    /**
     * color214 through color217 all take 4294949818, the same literal as color117 and color178.
     */
    private static final long color214 = ColorKt.Color(4294949818L);
    private static final long color215 = ColorKt.Color(4294949818L);
    private static final long color216 = ColorKt.Color(4294949818L);
    private static final long color217 = ColorKt.Color(4294949818L);
    private static final long color218 = ColorKt.Color(4283944324L);
    private static final long color219 = ColorKt.Color(4286765987L);
    private static final long color220 = ColorKt.Color(4289587651L);

    /**
     * Being private, the constructor cannot be called from other classes, so the instance field is
     * the only object this class creates.
     */
    private ColorPalette() {}

}
