package app.ui.extensions

import app.resources2.StringIds
import java.util.Locale

/**
 * Extracts the portion of a string after the first colon.
 * If no colon exists, it returns the original string.
 */
fun String.substringAfterColon(): String {
    // Without a colon the whole string comes back, trimmed either way, e.g. "Name: Bob" gives
    // "Bob" and "Bob " gives "Bob". Only the first colon splits, so "a:b:c" gives "b:c".
    return this.substringAfter(':', this).trim()
}

/**
 * Returns the language code from a language tag string (e.g., "en-US" -> "en").
 */
fun String.languageFromTag(): String {
    // The language is normalised to lower case, so "EN-us" gives "en". An ill-formed tag yields an
    // empty language. languageLabelRes maps that empty language to the English label. It also
    // falls back to the full tag only for "zh-Hans", "zh-Hans-CN" and "zh-Hant", so "zh-Hant-TW"
    // or plain "zh" also get English.
    return Locale.forLanguageTag(this).language
}

/**
 * Maps a language tag to a language label resource ID.
 * Chinese variants are matched on the full tag.
 * Returns the English label resource if no match is found.
 */
fun String.languageLabelRes(): Int = when (this.languageFromTag()) {
    "bg" -> StringIds.languageBulgarian // Bulgarian
    "cs" -> StringIds.languageCzech // Czech
    "de" -> StringIds.languageGerman // German
    "el" -> StringIds.languageGreek // Greek
    "en" -> StringIds.languageEnglish // English
    "fr" -> StringIds.languageFrench // French
    "es" -> StringIds.languageSpanish // Spanish
    "it" -> StringIds.languageItalian // Italian
    "nl" -> StringIds.languageDutch // Dutch
    "pl" -> StringIds.languagePolish // Polish
    "pt" -> StringIds.languagePortuguese // Portuguese
    "hu" -> StringIds.languageHungarian // Hungarian
    "ro" -> StringIds.languageRomanian // Romanian
    "tr" -> StringIds.languageTurkish // Turkish
    else -> when (this) {
        "zh-Hans", "zh-Hans-CN" -> StringIds.languageChineseSimplified // Chinese (simplified)
        "zh-Hant" -> StringIds.languageChineseTraditional               // Chinese (traditional)
        else -> StringIds.languageEnglish                               // English
    }
}

/**
 * Matching is exact and case-sensitive on two-letter upper-case region codes, e.g. "DE" maps but
 * "de" or "DEU" gives null. Callers must handle null for any region not listed here, including an
 * empty string.
 */
fun String.countryLabelRes(): Int? = when (this) {
    "AE" -> StringIds.countryUnitedArabEmirates // United Arab Emirates
    "AR" -> StringIds.countryArgentina  // Argentina
    "AT" -> StringIds.countryAustria  // Austria
    "AU" -> StringIds.countryAustralia  // Australia
    "BE" -> StringIds.countryBelgium  // Belgium
    "BR" -> StringIds.countryBrazil  // Brazil
    "BG" -> StringIds.countryBulgaria  // Bulgaria
    "CA" -> StringIds.countryCanada  // Canada
    "CH" -> StringIds.countrySwitzerland // Switzerland
    "CL" -> StringIds.countryChile  // Chile
    "CN" -> StringIds.countryChina  // China
    "CO" -> StringIds.countryColombia  // Colombia
    "CY" -> StringIds.countryCyprus  // Cyprus
    "CZ" -> StringIds.countryCzechRepublic  // Czech Republic
    "DE" -> StringIds.countryGermany // Germany
    "DK" -> StringIds.countryDenmark  // Denmark
    "EG" -> StringIds.countryEgypt  // Egypt
    "EE" -> StringIds.countryEstonia  // Estonia
    "ES" -> StringIds.countrySpain // Spain
    "FR" -> StringIds.countryFrance // France
    "GR" -> StringIds.countryGreece // Greece
    "GT" -> StringIds.countryGuatemala // Guatemala
    "HU" -> StringIds.countryHungary // Hungary
    "IS" -> StringIds.countryIceland // Iceland
    "ID" -> StringIds.countryIndonesia // Indonesia
    "IE" -> StringIds.countryIreland // Ireland
    "IL" -> StringIds.countryIsrael // Israel
    "IT" -> StringIds.countryItaly // Italy
    "KW" -> StringIds.countryKuwait // Kuwait
    "LT" -> StringIds.countryLithuania // Lithuania
    "LU" -> StringIds.countryLuxembourg // Luxembourg
    "MA" -> StringIds.countryMorocco // Morocco
    "MX" -> StringIds.countryMexico // Mexico
    "MT" -> StringIds.countryMalta // Malta
    "MY" -> StringIds.countryMalaysia // Malaysia
    "NL" -> StringIds.countryNetherlands // Netherlands
    "NO" -> StringIds.countryNorway // Norway
    "NZ" -> StringIds.countryNewZealand // New Zealand
    "PA" -> StringIds.countryPanama // Panama
    "PY" -> StringIds.countryParaguay // Paraguay
    "PE" -> StringIds.countryPeru // Peru
    "PL" -> StringIds.countryPoland // Poland
    "PT" -> StringIds.countryPortugal // Portugal
    "PH" -> StringIds.countryPhilippines // Philippines
    "RO" -> StringIds.countryRomania // Romania
    "SA" -> StringIds.countrySaudiArabia // Saudi Arabia
    "SG" -> StringIds.countrySingapore // Singapore
    "ZA" -> StringIds.countrySouthAfrica // South Africa
    "SE" -> StringIds.countrySweden // Sweden
    "TW" -> StringIds.countryTaiwan // Taiwan
    "TH" -> StringIds.countryThailand // Thailand
    "TR" -> StringIds.countryTurkey // Turkey
    "UA" -> StringIds.countryUkraine // Ukraine
    "GB" -> StringIds.countryUnitedKingdom // United Kingdom
    "US" -> StringIds.countryUnitedStates // United States
    "UY" -> StringIds.countryUruguay // Uruguay
    "VN" -> StringIds.countryVietnam // Vietnam
    else -> null
}
