/*
 * Builds a fixed catalogue of text styles once, when the class initializes, and hands out the same
 * instances through static getters. Every style comes from createTextStyle, which fills a
 * TextStyle with just a font size, a line height, a weight from FontWeight and a font family,
 * leaving the other arguments zero or null. Per-scale helpers such as createDisplayLarge fix the
 * size and line height and take only the weight, and the static block calls them once per field.
 * defaultStyle is the one field set by its own initializer, which runs before the static block.
 */
package app.typography;

import text.TextStyleFlags;
import text.TextStyle;

import style.PlatformStyle;
import style.FontFamilyValue;

import unit.FontResources;

import font.FontStyleValue;

/**
 * Abstract and made only of static members, so callers use the getters and never need an instance.
 */
public abstract class Typography {
    /**
     * Each field below is a blank final assigned once in the static block; Java rejects the class
     * if any is left unassigned or assigned twice there. Display and headline scales have four
     * weights, LIGHT included.
     */
    private static final TextStyle displayLargeLight;
    private static final TextStyle displayLargeRegular;
    private static final TextStyle displayLargeMedium;
    private static final TextStyle displayLargeBold;
    private static final TextStyle displayMediumLight;
    private static final TextStyle displayMediumRegular;
    private static final TextStyle displayMediumMedium;
    private static final TextStyle displayMediumBold;
    private static final TextStyle displaySmallLight;
    private static final TextStyle displaySmallRegular;
    private static final TextStyle displaySmallMedium;
    private static final TextStyle displaySmallBold;
    private static final TextStyle headlineLargeLight;
    private static final TextStyle headlineLargeRegular;
    private static final TextStyle headlineLargeMedium;
    private static final TextStyle headlineLargeBold;
    private static final TextStyle headlineMediumLight;
    private static final TextStyle headlineMediumRegular;
    private static final TextStyle headlineMediumMedium;
    private static final TextStyle headlineMediumBold;
    private static final TextStyle headlineSmallLight;
    private static final TextStyle headlineSmallRegular;
    private static final TextStyle headlineSmallMedium;
    private static final TextStyle headlineSmallBold;
    /**
     * Built inline in the static block, not by a helper: bodyLarge is 18 sp over 27 sp and
     * bodyMedium 22 sp over 32 sp, both REGULAR.
     */
    private static final TextStyle bodyLarge;
    private static final TextStyle bodyMedium;
    /**
     * Title, label, body, caption, overline, tiny, micro and nano scales come in REGULAR, MEDIUM
     * and BOLD only; none has a LIGHT variant.
     */
    private static final TextStyle titleLargeRegular;
    private static final TextStyle titleLargeMedium;
    private static final TextStyle titleLargeBold;
    private static final TextStyle titleMediumRegular;
    private static final TextStyle titleMediumMedium;
    private static final TextStyle titleMediumBold;
    private static final TextStyle titleSmallRegular;
    private static final TextStyle titleSmallMedium;
    private static final TextStyle titleSmallBold;
    private static final TextStyle labelLargeRegular;
    private static final TextStyle labelLargeMedium;
    private static final TextStyle labelLargeBold;
    private static final TextStyle labelMediumRegular;
    private static final TextStyle labelMediumMedium;
    private static final TextStyle labelMediumBold;
    /**
     * Despite the shared prefix these come from createBodyMedium at 14 sp over 20 sp, not from the
     * 22 sp bodyMedium above.
     */
    private static final TextStyle bodyMediumRegular;
    private static final TextStyle bodyMediumMedium;
    private static final TextStyle bodyMediumBold;
    private static final TextStyle bodySmallRegular;
    private static final TextStyle bodySmallMedium;
    private static final TextStyle bodySmallBold;
    private static final TextStyle captionRegular;
    private static final TextStyle captionMedium;
    private static final TextStyle captionBold;
    private static final TextStyle overlineRegular;
    private static final TextStyle overlineMedium;
    private static final TextStyle overlineBold;
    private static final TextStyle labelTinyRegular;
    private static final TextStyle labelTinyMedium;
    private static final TextStyle labelTinyBold;
    private static final TextStyle microRegular;
    private static final TextStyle microMedium;
    private static final TextStyle microBold;
    private static final TextStyle nanoRegular;
    private static final TextStyle nanoMedium;
    private static final TextStyle nanoBold;
    /**
     * Java runs static initializers in textual order, so this call happens before the static
     * block; it reads only FontWeight and FontFamilyValue, never another field of this class, so
     * it cannot pick up an unassigned value.
     */
    private static final TextStyle defaultStyle = createDefaultStyle();
    /**
     * These last four fields are built inline in the static block, all at MEDIUM weight.
     */
    private static final TextStyle titleDefault;
    private static final TextStyle subtitleDefault;
    private static final TextStyle subtitleBrand;
    private static final TextStyle captionDefault;

    /**
     * Returns 22 sp text on a 28 sp line at REGULAR weight.
     */
    public static final TextStyle getDefaultStyle() {
        return Typography.defaultStyle;
    }

    /**
     * Like every getter here, returns the one instance built during class initialization; repeated
     * calls give the same reference.
     */
    public static final TextStyle getDisplayLargeLight() {
        return Typography.displayLargeLight;
    }

    public static final TextStyle getDisplayLargeRegular() {
        return Typography.displayLargeRegular;
    }

    public static final TextStyle getDisplayLargeMedium() {
        return Typography.displayLargeMedium;
    }

    public static final TextStyle getDisplayLargeBold() {
        return Typography.displayLargeBold;
    }

    public static final TextStyle getDisplayMediumLight() {
        return Typography.displayMediumLight;
    }

    public static final TextStyle getDisplayMediumRegular() {
        return Typography.displayMediumRegular;
    }

    public static final TextStyle getDisplayMediumMedium() {
        return Typography.displayMediumMedium;
    }

    public static final TextStyle getDisplayMediumBold() {
        return Typography.displayMediumBold;
    }

    public static final TextStyle getDisplaySmallLight() {
        return Typography.displaySmallLight;
    }

    public static final TextStyle getDisplaySmallRegular() {
        return Typography.displaySmallRegular;
    }

    public static final TextStyle getDisplaySmallMedium() {
        return Typography.displaySmallMedium;
    }

    public static final TextStyle getDisplaySmallBold() {
        return Typography.displaySmallBold;
    }

    public static final TextStyle getHeadlineLargeLight() {
        return Typography.headlineLargeLight;
    }

    public static final TextStyle getHeadlineLargeRegular() {
        return Typography.headlineLargeRegular;
    }

    public static final TextStyle getHeadlineLargeMedium() {
        return Typography.headlineLargeMedium;
    }

    public static final TextStyle getHeadlineLargeBold() {
        return Typography.headlineLargeBold;
    }

    public static final TextStyle getHeadlineMediumLight() {
        return Typography.headlineMediumLight;
    }

    public static final TextStyle getHeadlineMediumRegular() {
        return Typography.headlineMediumRegular;
    }

    public static final TextStyle getHeadlineMediumMedium() {
        return Typography.headlineMediumMedium;
    }

    public static final TextStyle getHeadlineMediumBold() {
        return Typography.headlineMediumBold;
    }

    public static final TextStyle getHeadlineSmallLight() {
        return Typography.headlineSmallLight;
    }

    public static final TextStyle getHeadlineSmallRegular() {
        return Typography.headlineSmallRegular;
    }

    public static final TextStyle getHeadlineSmallMedium() {
        return Typography.headlineSmallMedium;
    }

    public static final TextStyle getHeadlineSmallBold() {
        return Typography.headlineSmallBold;
    }

    /**
     * 18 sp on 27 sp, a line ratio of 1.5; no helper builds this scale, so it has no weighted
     * variants.
     */
    public static final TextStyle getBodyLarge() {
        return Typography.bodyLarge;
    }

    /**
     * Returns the 22 sp style, larger than any createBodyMedium variant such as
     * getBodyMediumRegular at 14 sp.
     */
    public static final TextStyle getBodyMedium() {
        return Typography.bodyMedium;
    }

    public static final TextStyle getLabelTinyRegular() {
        return Typography.labelTinyRegular;
    }

    public static final TextStyle getLabelTinyMedium() {
        return Typography.labelTinyMedium;
    }

    public static final TextStyle getLabelTinyBold() {
        return Typography.labelTinyBold;
    }

    public static final TextStyle getMicroRegular() {
        return Typography.microRegular;
    }

    public static final TextStyle getMicroMedium() {
        return Typography.microMedium;
    }

    public static final TextStyle getMicroBold() {
        return Typography.microBold;
    }

    public static final TextStyle getNanoRegular() {
        return Typography.nanoRegular;
    }

    public static final TextStyle getNanoMedium() {
        return Typography.nanoMedium;
    }

    public static final TextStyle getNanoBold() {
        return Typography.nanoBold;
    }

    public static final TextStyle getTitleMediumBold() {
        return Typography.titleMediumBold;
    }

    /**
     * Same size, line height, weight and family as getTitleLargeMedium, 18 sp over 30 sp at
     * MEDIUM, but a separate instance.
     */
    public static final TextStyle getTitleDefault() {
        return Typography.titleDefault;
    }

    /**
     * Matches getTitleMediumMedium, 16 sp over 26 sp at MEDIUM, as a separate instance.
     */
    public static final TextStyle getSubtitleDefault() {
        return Typography.subtitleDefault;
    }

    /**
     * Differs from getSubtitleDefault only in the font family, which comes from
     * FontFamilyValue.Companion.getAlternate.
     */
    public static final TextStyle getSubtitleBrand() {
        return Typography.subtitleBrand;
    }

    /**
     * Matches getCaptionMedium, 12 sp over 20 sp at MEDIUM, as a separate instance.
     */
    public static final TextStyle getCaptionDefault() {
        return Typography.captionDefault;
    }

    public static final TextStyle getTitleMediumMedium() {
        return Typography.titleMediumMedium;
    }

    public static final TextStyle getTitleMediumRegular() {
        return Typography.titleMediumRegular;
    }

    public static final TextStyle getTitleSmallRegular() {
        return Typography.titleSmallRegular;
    }

    public static final TextStyle getTitleSmallMedium() {
        return Typography.titleSmallMedium;
    }

    public static final TextStyle getTitleSmallBold() {
        return Typography.titleSmallBold;
    }

    public static final TextStyle getTitleLargeRegular() {
        return Typography.titleLargeRegular;
    }

    public static final TextStyle getTitleLargeMedium() {
        return Typography.titleLargeMedium;
    }

    public static final TextStyle getTitleLargeBold() {
        return Typography.titleLargeBold;
    }

    public static final TextStyle getBodyMediumRegular() {
        return Typography.bodyMediumRegular;
    }

    public static final TextStyle getBodyMediumMedium() {
        return Typography.bodyMediumMedium;
    }

    public static final TextStyle getBodyMediumBold() {
        return Typography.bodyMediumBold;
    }

    public static final TextStyle getBodySmallRegular() {
        return Typography.bodySmallRegular;
    }

    public static final TextStyle getBodySmallMedium() {
        return Typography.bodySmallMedium;
    }

    public static final TextStyle getBodySmallBold() {
        return Typography.bodySmallBold;
    }

    public static final TextStyle getCaptionRegular() {
        return Typography.captionRegular;
    }

    public static final TextStyle getCaptionMedium() {
        return Typography.captionMedium;
    }

    public static final TextStyle getCaptionBold() {
        return Typography.captionBold;
    }

    public static final TextStyle getOverlineRegular() {
        return Typography.overlineRegular;
    }

    public static final TextStyle getOverlineMedium() {
        return Typography.overlineMedium;
    }

    public static final TextStyle getOverlineBold() {
        return Typography.overlineBold;
    }

    public static final TextStyle getLabelLargeRegular() {
        return Typography.labelLargeRegular;
    }

    public static final TextStyle getLabelLargeMedium() {
        return Typography.labelLargeMedium;
    }

    public static final TextStyle getLabelLargeBold() {
        return Typography.labelLargeBold;
    }

    public static final TextStyle getLabelMediumRegular() {
        return Typography.labelMediumRegular;
    }

    public static final TextStyle getLabelMediumMedium() {
        return Typography.labelMediumMedium;
    }

    public static final TextStyle getLabelMediumBold() {
        return Typography.labelMediumBold;
    }

    /**
     * Every style in the class is built here, so a change to the fixed arguments reaches all of
     * them at once. Only four positions vary: the font size is the second argument, the weight the
     * sixth, the family the thirteenth and the line height the eighteenth. Each call creates its
     * own TextStyleFlags and PlatformStyle, so no two styles share those objects.
     */
    private static TextStyle createTextStyle(long fontSizeValue, long lineHeight, FontStyleValue defaultTextStyle, FontFamilyValue fontFamilyValue) {
        return new TextStyle(0,
            fontSizeValue,
            null,
            null,
            null,
            defaultTextStyle,
            null,
            0,
            null,
            null,
            null,
            0,
            fontFamilyValue,
            null,
            null,
            0,
            0,
            lineHeight,
            null,
            new TextStyleFlags(false),
            new PlatformStyle(PlatformStyle.Kind.Companion.getDefault(), PlatformStyle.Mode.Companion.getDefault(), null),
            0,
            0,
            null,
            // bit mask of the constructor arguments left at their defaults
            15069149,
            null);
    }

    /**
     * Example: sp(22) becomes the font size and sp(28) the line height, so lines are 6 sp taller
     * than the type; the weight is REGULAR and the family the default one.
     */
    private static TextStyle createDefaultStyle() {
        return createTextStyle(FontResources.sp(22),
            FontResources.sp(28),
            FontWeight.REGULAR.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    /**
     * Largest scale: createDisplayLarge(FontWeight.LIGHT) yields 36 sp on a 46 sp line with
     * LIGHT's attributes; the weight is the only input, so all four display-large fields share
     * size and line height.
     */
    private static TextStyle createDisplayLarge(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(36),
            FontResources.sp(46),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    /**
     * 32 sp on a 40 sp line; the display scales step down 36, 32, 24 sp in size.
     */
    private static TextStyle createDisplayMedium(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(32),
            FontResources.sp(40),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    /**
     * 24 sp on 32 sp, 8 sp of extra line height as in createDisplayMedium, while
     * createDisplayLarge adds 10 sp.
     */
    private static TextStyle createDisplaySmall(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(24),
            FontResources.sp(32),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    private static TextStyle createHeadlineLarge(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(20),
            FontResources.sp(26),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    /**
     * 18 sp on 24 sp, the same font size as createTitleLarge and createTitleSmall, whose lines are
     * 30 and 22 sp.
     */
    private static TextStyle createHeadlineMedium(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(18),
            FontResources.sp(24),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    /**
     * Same 16 sp over 20 sp as createLabelLarge, so headlineSmall and labelLarge fields of one
     * weight hold equal settings in distinct objects.
     */
    private static TextStyle createHeadlineSmall(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(16),
            FontResources.sp(20),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    /**
     * 10 sp on a 16 sp line, the same font size as createMicro but with a taller line.
     */
    private static TextStyle createLabelTiny(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(10),
            FontResources.sp(16),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    /**
     * 10 sp on 12 sp, a line-to-size ratio of 1.2, the smallest of any helper; createTitleSmall
     * comes next at 22 over 18.
     */
    private static TextStyle createMicro(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(10),
            FontResources.sp(12),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    /**
     * 8 sp on 14 sp: the smallest font size of any helper, yet the largest line ratio, 1.75.
     */
    private static TextStyle createNano(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(8),
            FontResources.sp(14),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    private static TextStyle createLabelLarge(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(16),
            FontResources.sp(20),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    /**
     * 14 sp on 22 sp; createBodyMedium and createBodySmall use the same 14 sp font and differ only
     * in line height, 20 and 18 sp.
     */
    private static TextStyle createLabelMedium(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(14),
            FontResources.sp(22),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    private static TextStyle createCaption(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(12),
            FontResources.sp(20),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    private static TextStyle createOverline(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(12),
            FontResources.sp(15),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    /**
     * Backs only the bodyMedium Regular, Medium and Bold fields; the plain bodyMedium field is
     * built inline at 22 sp.
     */
    private static TextStyle createBodyMedium(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(14),
            FontResources.sp(20),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    private static TextStyle createBodySmall(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(14),
            FontResources.sp(18),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    /**
     * Title line heights fall 30, 26, 22 sp from large to small, while font sizes run 18, 16, 18
     * sp, so createTitleSmall matches createTitleLarge in size.
     */
    private static TextStyle createTitleLarge(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(18),
            FontResources.sp(30),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    /**
     * 16 sp on 26 sp, the metrics that subtitleDefault and subtitleBrand repeat inline.
     */
    private static TextStyle createTitleMedium(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(16),
            FontResources.sp(26),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    private static TextStyle createTitleSmall(FontWeight fontWeight) {
        return createTextStyle(FontResources.sp(18),
            FontResources.sp(22),
            fontWeight.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }

    static {
        // Runs after defaultStyle's initializer. Each group below calls one helper once per
        // weight; the FontWeight constants initialize on first use, building their attributes
        // before any style reads them.
        displayLargeLight = Typography.createDisplayLarge(FontWeight.LIGHT);
        displayLargeRegular = Typography.createDisplayLarge(FontWeight.REGULAR);
        displayLargeMedium = Typography.createDisplayLarge(FontWeight.MEDIUM);
        displayLargeBold = Typography.createDisplayLarge(FontWeight.BOLD);

        displayMediumLight = Typography.createDisplayMedium(FontWeight.LIGHT);
        displayMediumRegular = Typography.createDisplayMedium(FontWeight.REGULAR);
        displayMediumMedium = Typography.createDisplayMedium(FontWeight.MEDIUM);
        displayMediumBold = Typography.createDisplayMedium(FontWeight.BOLD);

        displaySmallLight = Typography.createDisplaySmall(FontWeight.LIGHT);
        displaySmallRegular = Typography.createDisplaySmall(FontWeight.REGULAR);
        displaySmallMedium = Typography.createDisplaySmall(FontWeight.MEDIUM);
        displaySmallBold = Typography.createDisplaySmall(FontWeight.BOLD);

        headlineLargeLight = Typography.createHeadlineLarge(FontWeight.LIGHT);
        headlineLargeRegular = Typography.createHeadlineLarge(FontWeight.REGULAR);
        headlineLargeMedium = Typography.createHeadlineLarge(FontWeight.MEDIUM);
        headlineLargeBold = Typography.createHeadlineLarge(FontWeight.BOLD);

        headlineMediumLight = Typography.createHeadlineMedium(FontWeight.LIGHT);
        headlineMediumRegular = Typography.createHeadlineMedium(FontWeight.REGULAR);
        headlineMediumMedium = Typography.createHeadlineMedium(FontWeight.MEDIUM);
        headlineMediumBold = Typography.createHeadlineMedium(FontWeight.BOLD);

        headlineSmallLight = Typography.createHeadlineSmall(FontWeight.LIGHT);
        headlineSmallRegular = Typography.createHeadlineSmall(FontWeight.REGULAR);
        headlineSmallMedium = Typography.createHeadlineSmall(FontWeight.MEDIUM);
        headlineSmallBold = Typography.createHeadlineSmall(FontWeight.BOLD);

        bodyLarge = Typography.createTextStyle(FontResources.sp(18),
            FontResources.sp(27),
            FontWeight.REGULAR.getAttributes(),
            FontFamilyValue.Companion.getDefault());
        // Shares defaultStyle's 22 sp font size but uses a 32 sp line instead of 28 sp.
        bodyMedium = Typography.createTextStyle(FontResources.sp(22),
            FontResources.sp(32),
            FontWeight.REGULAR.getAttributes(),
            FontFamilyValue.Companion.getDefault());

        // From here each scale gets REGULAR, MEDIUM and BOLD in that order; no assignment reads
        // another field, so the order of these lines does not affect the results.
        titleLargeRegular = Typography.createTitleLarge(FontWeight.REGULAR);
        titleLargeMedium = Typography.createTitleLarge(FontWeight.MEDIUM);
        titleLargeBold = Typography.createTitleLarge(FontWeight.BOLD);

        titleMediumRegular = Typography.createTitleMedium(FontWeight.REGULAR);
        titleMediumMedium = Typography.createTitleMedium(FontWeight.MEDIUM);
        titleMediumBold = Typography.createTitleMedium(FontWeight.BOLD);

        titleSmallRegular = Typography.createTitleSmall(FontWeight.REGULAR);
        titleSmallMedium = Typography.createTitleSmall(FontWeight.MEDIUM);
        titleSmallBold = Typography.createTitleSmall(FontWeight.BOLD);

        labelLargeRegular = Typography.createLabelLarge(FontWeight.REGULAR);
        labelLargeMedium = Typography.createLabelLarge(FontWeight.MEDIUM);
        labelLargeBold = Typography.createLabelLarge(FontWeight.BOLD);

        labelMediumRegular = Typography.createLabelMedium(FontWeight.REGULAR);
        labelMediumMedium = Typography.createLabelMedium(FontWeight.MEDIUM);
        labelMediumBold = Typography.createLabelMedium(FontWeight.BOLD);

        bodyMediumRegular = Typography.createBodyMedium(FontWeight.REGULAR);
        bodyMediumMedium = Typography.createBodyMedium(FontWeight.MEDIUM);
        bodyMediumBold = Typography.createBodyMedium(FontWeight.BOLD);

        bodySmallRegular = Typography.createBodySmall(FontWeight.REGULAR);
        bodySmallMedium = Typography.createBodySmall(FontWeight.MEDIUM);
        bodySmallBold = Typography.createBodySmall(FontWeight.BOLD);

        captionRegular = Typography.createCaption(FontWeight.REGULAR);
        captionMedium = Typography.createCaption(FontWeight.MEDIUM);
        captionBold = Typography.createCaption(FontWeight.BOLD);

        overlineRegular = Typography.createOverline(FontWeight.REGULAR);
        overlineMedium = Typography.createOverline(FontWeight.MEDIUM);
        overlineBold = Typography.createOverline(FontWeight.BOLD);

        labelTinyRegular = Typography.createLabelTiny(FontWeight.REGULAR);
        labelTinyMedium = Typography.createLabelTiny(FontWeight.MEDIUM);
        labelTinyBold = Typography.createLabelTiny(FontWeight.BOLD);

        microRegular = Typography.createMicro(FontWeight.REGULAR);
        microMedium = Typography.createMicro(FontWeight.MEDIUM);
        microBold = Typography.createMicro(FontWeight.BOLD);

        // Nano is the last helper-built group; everything assigned after it is built inline.
        nanoRegular = Typography.createNano(FontWeight.REGULAR);
        nanoMedium = Typography.createNano(FontWeight.MEDIUM);
        nanoBold = Typography.createNano(FontWeight.BOLD);

        // The last four styles call createTextStyle directly with MEDIUM, repeating the
        // title-large, title-medium and caption metrics.
        titleDefault = Typography.createTextStyle(FontResources.sp(18),
            FontResources.sp(30),
            FontWeight.MEDIUM.getAttributes(),
            FontFamilyValue.Companion.getDefault());
        subtitleDefault = Typography.createTextStyle(FontResources.sp(16),
            FontResources.sp(26),
            FontWeight.MEDIUM.getAttributes(),
            FontFamilyValue.Companion.getDefault());
        // The only style using the alternate family; every other style in the class uses
        // FontFamilyValue.Companion.getDefault.
        subtitleBrand = Typography.createTextStyle(FontResources.sp(16),
            FontResources.sp(26),
            FontWeight.MEDIUM.getAttributes(),
            FontFamilyValue.Companion.getAlternate());
        captionDefault = Typography.createTextStyle(FontResources.sp(12),
            FontResources.sp(20),
            FontWeight.MEDIUM.getAttributes(),
            FontFamilyValue.Companion.getDefault());
    }
}
