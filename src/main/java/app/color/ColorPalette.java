/*
 * Builds a fixed set of color values through ColorFactory and hands each out through its own
 * static getter. Every field is a private static final long, set once in declaration order when
 * the class is first initialized, so getters only read stored results. Literals above
 * Integer.MAX_VALUE (2147483647) carry an L suffix and go through fromArgbLong, while smaller ones
 * fit an int and go through fromArgbInt. Results from both overloads are kept as long.
 */
package app.color;

import app.graphics.ColorFactory;

/**
 * Abstract with only static members, so it is never constructed with new; callers use the getters.
 */
public abstract class ColorPalette {
    /**
     * 4294704123 is above 2147483647, so it cannot be an int literal; the L suffix makes it a
     * long, which selects fromArgbLong.
     */
    private static final long ARGB_4294704123 = ColorFactory.fromArgbLong(4294704123L);

    private static final long ARGB_4293783021 = ColorFactory.fromArgbLong(4293783021L);

    /**
     * Each initializer depends only on its own literal, so reordering fields changes no value,
     * though it changes the order of ColorFactory calls during class initialization.
     */
    private static final long ARGB_4292269782 = ColorFactory.fromArgbLong(4292269782L);

    private static final long ARGB_4294178291 = ColorFactory.fromArgbLong(4294178291L);

    private static final long ARGB_4293059810 = ColorFactory.fromArgbLong(4293059810L);

    private static final long ARGB_4291612364 = ColorFactory.fromArgbLong(4291612364L);

    /**
     * Each field name repeats the literal passed in, and that name is the only link from a getter
     * back to its input; changing a literal without renaming leaves the two out of step.
     */
    private static final long ARGB_4293783534 = ColorFactory.fromArgbLong(4293783534L);

    private static final long ARGB_4292665308 = ColorFactory.fromArgbLong(4292665308L);

    private static final long ARGB_4289901749 = ColorFactory.fromArgbLong(4289901749L);

    private static final long ARGB_4287730580 = ColorFactory.fromArgbLong(4287730580L);

    private static final long ARGB_4285559669 = ColorFactory.fromArgbLong(4285559669L);

    private static final long ARGB_4284835947 = ColorFactory.fromArgbLong(4284835947L);

    /**
     * The literals are not sorted: 4282336327 sits after 4284835947 and before 4283257687, so find
     * fields by name rather than by position.
     */
    private static final long ARGB_4282336327 = ColorFactory.fromArgbLong(4282336327L);

    private static final long ARGB_4283257687 = ColorFactory.fromArgbLong(4283257687L);

    private static final long ARGB_4284179046 = ColorFactory.fromArgbLong(4284179046L);

    private static final long ARGB_4280494122 = ColorFactory.fromArgbLong(4280494122L);

    private static final long ARGB_4281283896 = ColorFactory.fromArgbLong(4281283896L);

    private static final long ARGB_4282074183 = ColorFactory.fromArgbLong(4282074183L);

    /**
     * 4294967295 is the largest literal in the class; every literal here lies between 218103808
     * and this value.
     */
    private static final long ARGB_4294967295 = ColorFactory.fromArgbLong(4294967295L);

    /**
     * From here down to 234881023 the literals decrease; 3439329279 through 2164260863 exceed
     * 2147483647 and use fromArgbLong, and the rest fit an int.
     */
    private static final long ARGB_3439329279 = ColorFactory.fromArgbLong(3439329279L);

    private static final long ARGB_3221225471 = ColorFactory.fromArgbLong(3221225471L);

    private static final long ARGB_2583691263 = ColorFactory.fromArgbLong(2583691263L);

    /**
     * 2164260863 is the smallest literal in this run still above 2147483647, so it is the last one
     * here that needs the long overload.
     */
    private static final long ARGB_2164260863 = ColorFactory.fromArgbLong(2164260863L);

    /**
     * 1728053247 is below 2147483647, so it is written as a plain int literal and passed to
     * fromArgbInt; raising it past that bound would require fromArgbLong and an L suffix.
     */
    private static final long ARGB_1728053247 = ColorFactory.fromArgbInt(1728053247);

    private static final long ARGB_1308622847 = ColorFactory.fromArgbInt(1308622847);

    private static final long ARGB_1090519039 = ColorFactory.fromArgbInt(1090519039);

    private static final long ARGB_654311423 = ColorFactory.fromArgbInt(654311423);

    /**
     * 234881023 closes the decreasing run that started at 3439329279.
     */
    private static final long ARGB_234881023 = ColorFactory.fromArgbInt(234881023);

    /**
     * A second decreasing run starts here and ends at 218103808, switching from fromArgbLong to
     * fromArgbInt after 2147483648.
     */
    private static final long ARGB_4278190080 = ColorFactory.fromArgbLong(4278190080L);

    private static final long ARGB_2566914048 = ColorFactory.fromArgbLong(2566914048L);

    /**
     * 2147483648 is exactly Integer.MAX_VALUE + 1, the smallest literal in the class that must use
     * fromArgbLong; without the L it would not compile.
     */
    private static final long ARGB_2147483648 = ColorFactory.fromArgbLong(2147483648L);

    /**
     * 1711276032 is the first value in this run at or below 2147483647, hence the switch to
     * fromArgbInt.
     */
    private static final long ARGB_1711276032 = ColorFactory.fromArgbInt(1711276032);

    private static final long ARGB_1291845632 = ColorFactory.fromArgbInt(1291845632);

    private static final long ARGB_855638016 = ColorFactory.fromArgbInt(855638016);

    private static final long ARGB_687865856 = ColorFactory.fromArgbInt(687865856);

    private static final long ARGB_520093696 = ColorFactory.fromArgbInt(520093696);

    private static final long ARGB_301989888 = ColorFactory.fromArgbInt(301989888);

    /**
     * 218103808 is the smallest literal anywhere in the class.
     */
    private static final long ARGB_218103808 = ColorFactory.fromArgbInt(218103808);

    /**
     * From here through 4278212131 the literals decrease, and all of them are above 2147483647, so
     * each uses fromArgbLong.
     */
    private static final long ARGB_4292473827 = ColorFactory.fromArgbLong(4292473827L);

    private static final long ARGB_4291620570 = ColorFactory.fromArgbLong(4291620570L);

    private static final long ARGB_4289587651 = ColorFactory.fromArgbLong(4289587651L);

    private static final long ARGB_4286765987 = ColorFactory.fromArgbLong(4286765987L);

    private static final long ARGB_4283944324 = ColorFactory.fromArgbLong(4283944324L);

    private static final long ARGB_4281056613 = ColorFactory.fromArgbLong(4281056613L);

    /**
     * Uses 4278234182L, the same literal as ARGB_4278234182_2 further down; each field holds the
     * result of its own fromArgbLong call.
     */
    private static final long ARGB_4278234182 = ColorFactory.fromArgbLong(4278234182L);

    private static final long ARGB_4278228797 = ColorFactory.fromArgbLong(4278228797L);

    private static final long ARGB_4278223156 = ColorFactory.fromArgbLong(4278223156L);

    private static final long ARGB_4278217772 = ColorFactory.fromArgbLong(4278217772L);

    private static final long ARGB_4278212131 = ColorFactory.fromArgbLong(4278212131L);

    /**
     * 4294628352, 4294696768 and 4294900185 rise in order, and each exceeds the int range, so it
     * takes the long overload.
     */
    private static final long ARGB_4294628352 = ColorFactory.fromArgbLong(4294628352L);

    private static final long ARGB_4294696768 = ColorFactory.fromArgbLong(4294696768L);

    private static final long ARGB_4294900185 = ColorFactory.fromArgbLong(4294900185L);

    /**
     * The _2 suffix only keeps this name apart from ARGB_4281828045, which is built from the same
     * 4281828045L; each of the two has its own getter.
     */
    private static final long ARGB_4281828045_2 = ColorFactory.fromArgbLong(4281828045L);

    private static final long ARGB_4285112794 = ColorFactory.fromArgbLong(4285112794L);

    private static final long ARGB_4292996344 = ColorFactory.fromArgbLong(4292996344L);

    private static final long ARGB_4285746085 = ColorFactory.fromArgbLong(4285746085L);

    private static final long ARGB_4288051388 = ColorFactory.fromArgbLong(4288051388L);

    private static final long ARGB_4293584114 = ColorFactory.fromArgbLong(4293584114L);

    private static final long ARGB_4294287390 = ColorFactory.fromArgbLong(4294287390L);

    private static final long ARGB_4294490198 = ColorFactory.fromArgbLong(4294490198L);

    private static final long ARGB_4294898141 = ColorFactory.fromArgbLong(4294898141L);

    private static final long ARGB_4289490965 = ColorFactory.fromArgbLong(4289490965L);

    private static final long ARGB_4293935455 = ColorFactory.fromArgbLong(4293935455L);

    private static final long ARGB_4294209671 = ColorFactory.fromArgbLong(4294209671L);

    private static final long ARGB_4294828775 = ColorFactory.fromArgbLong(4294828775L);

    private static final long ARGB_4279778848 = ColorFactory.fromArgbLong(4279778848L);

    private static final long ARGB_4278223659 = ColorFactory.fromArgbLong(4278223659L);

    private static final long ARGB_4278230589 = ColorFactory.fromArgbLong(4278230589L);

    /**
     * The _2 suffix separates this field from ARGB_4278234182, which receives the same
     * 4278234182L; getARGB_4278234182_2 reads this one.
     */
    private static final long ARGB_4278234182_2 = ColorFactory.fromArgbLong(4278234182L);

    /**
     * Seven fields from 4283088741 up to 4294245365 increase in order, all needing fromArgbLong.
     */
    private static final long ARGB_4283088741 = ColorFactory.fromArgbLong(4283088741L);

    private static final long ARGB_4286960529 = ColorFactory.fromArgbLong(4286960529L);

    private static final long ARGB_4289257903 = ColorFactory.fromArgbLong(4289257903L);

    private static final long ARGB_4290898886 = ColorFactory.fromArgbLong(4290898886L);

    private static final long ARGB_4292211672 = ColorFactory.fromArgbLong(4292211672L);

    private static final long ARGB_4293261543 = ColorFactory.fromArgbLong(4293261543L);

    private static final long ARGB_4294245365 = ColorFactory.fromArgbLong(4294245365L);

    /**
     * From 4285204763 through 4294965239 the literals increase across eleven fields, all above
     * 2147483647.
     */
    private static final long ARGB_4285204763 = ColorFactory.fromArgbLong(4285204763L);

    private static final long ARGB_4292345911 = ColorFactory.fromArgbLong(4292345911L);

    private static final long ARGB_4292748099 = ColorFactory.fromArgbLong(4292748099L);

    private static final long ARGB_4293797448 = ColorFactory.fromArgbLong(4293797448L);

    private static final long ARGB_4294085260 = ColorFactory.fromArgbLong(4294085260L);

    private static final long ARGB_4294616742 = ColorFactory.fromArgbLong(4294616742L);

    private static final long ARGB_4294949818 = ColorFactory.fromArgbLong(4294949818L);

    private static final long ARGB_4294953930 = ColorFactory.fromArgbLong(4294953930L);

    private static final long ARGB_4294958042 = ColorFactory.fromArgbLong(4294958042L);

    private static final long ARGB_4294961897 = ColorFactory.fromArgbLong(4294961897L);

    private static final long ARGB_4294965239 = ColorFactory.fromArgbLong(4294965239L);

    /**
     * 4282596384 to 4294959156 rise over four fields, then the run restarts at 4291670331 and
     * rises to 4294966249.
     */
    private static final long ARGB_4282596384 = ColorFactory.fromArgbLong(4282596384L);

    private static final long ARGB_4287592192 = ColorFactory.fromArgbLong(4287592192L);

    private static final long ARGB_4294825742 = ColorFactory.fromArgbLong(4294825742L);

    private static final long ARGB_4294959156 = ColorFactory.fromArgbLong(4294959156L);

    private static final long ARGB_4291670331 = ColorFactory.fromArgbLong(4291670331L);

    private static final long ARGB_4292921448 = ColorFactory.fromArgbLong(4292921448L);

    private static final long ARGB_4294104939 = ColorFactory.fromArgbLong(4294104939L);

    private static final long ARGB_4294960497 = ColorFactory.fromArgbLong(4294960497L);

    private static final long ARGB_4294963092 = ColorFactory.fromArgbLong(4294963092L);

    private static final long ARGB_4294965182 = ColorFactory.fromArgbLong(4294965182L);

    private static final long ARGB_4294966249 = ColorFactory.fromArgbLong(4294966249L);

    private static final long ARGB_4279645782 = ColorFactory.fromArgbLong(4279645782L);

    private static final long ARGB_4280841663 = ColorFactory.fromArgbLong(4280841663L);

    private static final long ARGB_4280382914 = ColorFactory.fromArgbLong(4280382914L);

    private static final long ARGB_4281828045 = ColorFactory.fromArgbLong(4281828045L);

    /**
     * 4286164453 up to 4294310398 increase across seven fields in a row.
     */
    private static final long ARGB_4286164453 = ColorFactory.fromArgbLong(4286164453L);

    private static final long ARGB_4288595182 = ColorFactory.fromArgbLong(4288595182L);

    private static final long ARGB_4290237942 = ColorFactory.fromArgbLong(4290237942L);

    private static final long ARGB_4291486461 = ColorFactory.fromArgbLong(4291486461L);

    private static final long ARGB_4292603135 = ColorFactory.fromArgbLong(4292603135L);

    private static final long ARGB_4293522430 = ColorFactory.fromArgbLong(4293522430L);

    private static final long ARGB_4294310398 = ColorFactory.fromArgbLong(4294310398L);

    private static final long ARGB_4294916912 = ColorFactory.fromArgbLong(4294916912L);

    /**
     * Each color follows the same pattern: a field named after its literal, with the overload
     * chosen by whether that literal exceeds 2147483647.
     */
    private static final long ARGB_4294919482 = ColorFactory.fromArgbLong(4294919482L);

  /**
   * Each getter only reads the field set during class initialization, so no call reaches
   * ColorFactory and repeated calls return the same long.
   */
  public static final long getARGB_4288051388() {
    return ARGB_4288051388;
  }

  /**
   * Getters are not listed in field order; find the one for a field by the literal in its name.
   */
  public static final long getARGB_4285559669() {
    return ARGB_4285559669;
  }

  public static final long getARGB_4294828775() {
    return ARGB_4294828775;
  }

  public static final long getARGB_4284835947() {
    return ARGB_4284835947;
  }

  public static final long getARGB_4293935455() {
    return ARGB_4293935455;
  }

  public static final long getARGB_4282336327() {
    return ARGB_4282336327;
  }

  public static final long getARGB_4294209671() {
    return ARGB_4294209671;
  }

  public static final long getARGB_4283257687() {
    return ARGB_4283257687;
  }

  public static final long getARGB_4294900185() {
    return ARGB_4294900185;
  }

  public static final long getARGB_4284179046() {
    return ARGB_4284179046;
  }

  public static final long getARGB_4294628352() {
    return ARGB_4294628352;
  }

  /**
   * Returns the field built from 4294967295L, the largest literal in the class.
   */
  public static final long getARGB_4294967295() {
    return ARGB_4294967295;
  }

  public static final long getARGB_4294696768() {
    return ARGB_4294696768;
  }

  /**
   * Backed by a fromArgbInt result; callers still receive a long, the same type as for the fields
   * built with fromArgbLong.
   */
  public static final long getARGB_654311423() {
    return ARGB_654311423;
  }

  public static final long getARGB_4293522430() {
    return ARGB_4293522430;
  }

  public static final long getARGB_1090519039() {
    return ARGB_1090519039;
  }

  public static final long getARGB_4291486461() {
    return ARGB_4291486461;
  }

  public static final long getARGB_1308622847() {
    return ARGB_1308622847;
  }

  public static final long getARGB_4290237942() {
    return ARGB_4290237942;
  }

  /**
   * Reads a fromArgbInt-built field; 1728053247 is the largest literal in the class passed as an
   * int.
   */
  public static final long getARGB_1728053247() {
    return ARGB_1728053247;
  }

  public static final long getARGB_4288595182() {
    return ARGB_4288595182;
  }

  public static final long getARGB_234881023() {
    return ARGB_234881023;
  }

  public static final long getARGB_4286164453() {
    return ARGB_4286164453;
  }

  public static final long getARGB_2164260863() {
    return ARGB_2164260863;
  }

  /**
   * Reads the plain ARGB_4281828045 field, not its _2 twin, though both start from 4281828045L.
   */
  public static final long getARGB_4281828045() {
    return ARGB_4281828045;
  }

  public static final long getARGB_2583691263() {
    return ARGB_2583691263;
  }

  public static final long getARGB_4280382914() {
    return ARGB_4280382914;
  }

  public static final long getARGB_3221225471() {
    return ARGB_3221225471;
  }

  public static final long getARGB_4292211672() {
    return ARGB_4292211672;
  }

  public static final long getARGB_3439329279() {
    return ARGB_3439329279;
  }

  public static final long getARGB_4290898886() {
    return ARGB_4290898886;
  }

  public static final long getARGB_4289257903() {
    return ARGB_4289257903;
  }

  public static final long getARGB_4286960529() {
    return ARGB_4286960529;
  }

  /**
   * Reads the _2 field; getARGB_4278234182 reads the other field built from the same literal.
   */
  public static final long getARGB_4278234182_2() {
    return ARGB_4278234182_2;
  }

  public static final long getARGB_4294961897() {
    return ARGB_4294961897;
  }

  public static final long getARGB_4285204763() {
    return ARGB_4285204763;
  }

  public static final long getARGB_4294958042() {
    return ARGB_4294958042;
  }

  public static final long getARGB_4294953930() {
    return ARGB_4294953930;
  }

  public static final long getARGB_4294949818() {
    return ARGB_4294949818;
  }

  public static final long getARGB_4294616742() {
    return ARGB_4294616742;
  }

  public static final long getARGB_4294085260() {
    return ARGB_4294085260;
  }

  /**
   * Reads the field for 4278190080, the first literal of the second decreasing run.
   */
  public static final long getARGB_4278190080() {
    return ARGB_4278190080;
  }

  public static final long getARGB_4293797448() {
    return ARGB_4293797448;
  }

  public static final long getARGB_520093696() {
    return ARGB_520093696;
  }

  public static final long getARGB_4292748099() {
    return ARGB_4292748099;
  }

  public static final long getARGB_687865856() {
    return ARGB_687865856;
  }

  public static final long getARGB_4292345911() {
    return ARGB_4292345911;
  }

  public static final long getARGB_855638016() {
    return ARGB_855638016;
  }

  public static final long getARGB_4294965182() {
    return ARGB_4294965182;
  }

  public static final long getARGB_1291845632() {
    return ARGB_1291845632;
  }

  public static final long getARGB_4282596384() {
    return ARGB_4282596384;
  }

  /**
   * Reads the field for 1711276032, the second-largest literal sent through fromArgbInt.
   */
  public static final long getARGB_1711276032() {
    return ARGB_1711276032;
  }

  public static final long getARGB_4294963092() {
    return ARGB_4294963092;
  }

  /**
   * Returns the field built from the smallest literal, 218103808, through fromArgbInt.
   */
  public static final long getARGB_218103808() {
    return ARGB_218103808;
  }

  public static final long getARGB_4294960497() {
    return ARGB_4294960497;
  }

  /**
   * Returns the field built from 2147483648L, the first value beyond the int range.
   */
  public static final long getARGB_2147483648() {
    return ARGB_2147483648;
  }

  public static final long getARGB_4292921448() {
    return ARGB_4292921448;
  }

  public static final long getARGB_2566914048() {
    return ARGB_2566914048;
  }

  public static final long getARGB_4291670331() {
    return ARGB_4291670331;
  }

  public static final long getARGB_301989888() {
    return ARGB_301989888;
  }

  public static final long getARGB_4294825742() {
    return ARGB_4294825742;
  }

  public static final long getARGB_4292996344() {
    return ARGB_4292996344;
  }

  public static final long getARGB_4287592192() {
    return ARGB_4287592192;
  }

  /**
   * Counterpart of getARGB_4281828045, reading the _2 field.
   */
  public static final long getARGB_4281828045_2() {
    return ARGB_4281828045_2;
  }

  public static final long getARGB_4294919482() {
    return ARGB_4294919482;
  }

  public static final long getARGB_4285112794() {
    return ARGB_4285112794;
  }

  public static final long getARGB_4294916912() {
    return ARGB_4294916912;
  }

  public static final long getARGB_4289587651() {
    return ARGB_4289587651;
  }

  public static final long getARGB_4294704123() {
    return ARGB_4294704123;
  }

  public static final long getARGB_4292473827() {
    return ARGB_4292473827;
  }

  public static final long getARGB_4280494122() {
    return ARGB_4280494122;
  }

  public static final long getARGB_4286765987() {
    return ARGB_4286765987;
  }

  public static final long getARGB_4281283896() {
    return ARGB_4281283896;
  }

  public static final long getARGB_4283944324() {
    return ARGB_4283944324;
  }

  public static final long getARGB_4282074183() {
    return ARGB_4282074183;
  }

  /**
   * Reads the field without a suffix; its _2 twin has its own getter, getARGB_4278234182_2.
   */
  public static final long getARGB_4278234182() {
    return ARGB_4278234182;
  }

  public static final long getARGB_4293783021() {
    return ARGB_4293783021;
  }

  public static final long getARGB_4278228797() {
    return ARGB_4278228797;
  }

  public static final long getARGB_4292269782() {
    return ARGB_4292269782;
  }

  public static final long getARGB_4278223156() {
    return ARGB_4278223156;
  }

  public static final long getARGB_4294178291() {
    return ARGB_4294178291;
  }

  public static final long getARGB_4294898141() {
    return ARGB_4294898141;
  }

  public static final long getARGB_4293059810() {
    return ARGB_4293059810;
  }

  public static final long getARGB_4294287390() {
    return ARGB_4294287390;
  }

  public static final long getARGB_4291612364() {
    return ARGB_4291612364;
  }

  public static final long getARGB_4289490965() {
    return ARGB_4289490965;
  }

  public static final long getARGB_4293783534() {
    return ARGB_4293783534;
  }

  public static final long getARGB_4294490198() {
    return ARGB_4294490198;
  }

  public static final long getARGB_4292665308() {
    return ARGB_4292665308;
  }

  public static final long getARGB_4293584114() {
    return ARGB_4293584114;
  }

  public static final long getARGB_4289901749() {
    return ARGB_4289901749;
  }

  public static final long getARGB_4285746085() {
    return ARGB_4285746085;
  }

  /**
   * Like every getter here it is static final, so a subclass cannot declare a static method with
   * the same signature that hides it.
   */
  public static final long getARGB_4287730580() {
    return ARGB_4287730580;
  }
}
