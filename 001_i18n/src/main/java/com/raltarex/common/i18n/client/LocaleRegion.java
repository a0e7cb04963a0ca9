/*
 * Maps two-letter country codes to English country names, and wraps one code and its name in a
 * serializable value object. The two static blocks run in textual order when the class loads. The
 * first seeds a fixed table, and the second overlays it with the JRE's available locales,
 * replacing names that differ and adding codes the table lacks. The ROOT and named constants are
 * declared after both blocks, so their constructors validate against the finished table. Instances
 * can also be built empty and filled through setters, which skip validation.
 */
package com.raltarex.common.i18n.client;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * Container for locale (country) information based on ISO-3166 country codes.
 */
public class LocaleRegion implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Keys are upper-case codes and values are English names. Only the two static blocks write to
   * the map, so after class loading it is only read. With the default load factor of 0.75, a
   * capacity of 300 gives 512 buckets, so the table resizes only after 384 entries.
   */
  private static final HashMap<String, String> ISO_3166_REGION_CODES = new HashMap<String, String>(300);

  static {

    // Default names; replaced below by the JRE's display names where those differ
    ISO_3166_REGION_CODES.put("AF", "Afghanistan");
    // Keys must be upper case because lookups are case-sensitive and the constructor upper-cases
    // its input before the lookup.
    ISO_3166_REGION_CODES.put("AX", "Åland Islands");
    ISO_3166_REGION_CODES.put("AL", "Albania");
    ISO_3166_REGION_CODES.put("DZ", "Algeria");
    ISO_3166_REGION_CODES.put("AS", "American Samoa");
    ISO_3166_REGION_CODES.put("AD", "Andorra");
    ISO_3166_REGION_CODES.put("AO", "Angola");
    ISO_3166_REGION_CODES.put("AI", "Anguilla");
    ISO_3166_REGION_CODES.put("AQ", "Antarctica");
    ISO_3166_REGION_CODES.put("AG", "Antigua and Barbuda");
    ISO_3166_REGION_CODES.put("AR", "Argentina");
    ISO_3166_REGION_CODES.put("AM", "Armenia");
    ISO_3166_REGION_CODES.put("AW", "Aruba");
    ISO_3166_REGION_CODES.put("AU", "Australia");
    ISO_3166_REGION_CODES.put("AT", "Austria");
    ISO_3166_REGION_CODES.put("AZ", "Azerbaijan");
    ISO_3166_REGION_CODES.put("BS", "Bahamas (the)");
    ISO_3166_REGION_CODES.put("BH", "Bahrain");
    ISO_3166_REGION_CODES.put("BD", "Bangladesh");
    ISO_3166_REGION_CODES.put("BB", "Barbados");
    ISO_3166_REGION_CODES.put("BY", "Belarus");
    ISO_3166_REGION_CODES.put("BE", "Belgium");
    ISO_3166_REGION_CODES.put("BZ", "Belize");
    ISO_3166_REGION_CODES.put("BJ", "Benin");
    ISO_3166_REGION_CODES.put("BM", "Bermuda");
    ISO_3166_REGION_CODES.put("BT", "Bhutan");
    ISO_3166_REGION_CODES.put("BO", "Bolivia (Plurinational State of)");
    ISO_3166_REGION_CODES.put("BQ", "Sint Eustatius and Saba Bonaire");
    ISO_3166_REGION_CODES.put("BA", "Bosnia and Herzegovina");
    ISO_3166_REGION_CODES.put("BW", "Botswana");
    ISO_3166_REGION_CODES.put("BV", "Bouvet Island");
    ISO_3166_REGION_CODES.put("BR", "Brazil");
    ISO_3166_REGION_CODES.put("IO", "British Indian Ocean Territory (the)");
    ISO_3166_REGION_CODES.put("BN", "Brunei Darussalam");
    ISO_3166_REGION_CODES.put("BG", "Bulgaria");
    ISO_3166_REGION_CODES.put("BF", "Burkina Faso");
    ISO_3166_REGION_CODES.put("BI", "Burundi");
    ISO_3166_REGION_CODES.put("CV", "Cabo Verde");
    ISO_3166_REGION_CODES.put("KH", "Cambodia");
    ISO_3166_REGION_CODES.put("CM", "Cameroon");
    ISO_3166_REGION_CODES.put("CA", "Canada");
    ISO_3166_REGION_CODES.put("KY", "Cayman Islands (the)");
    ISO_3166_REGION_CODES.put("CF", "Central African Republic (the)");
    ISO_3166_REGION_CODES.put("TD", "Chad");
    ISO_3166_REGION_CODES.put("CL", "Chile");
    ISO_3166_REGION_CODES.put("CN", "China");
    ISO_3166_REGION_CODES.put("CX", "Christmas Island");
    ISO_3166_REGION_CODES.put("CC", "Cocos (Keeling) Islands (the)");
    ISO_3166_REGION_CODES.put("CO", "Colombia");
    ISO_3166_REGION_CODES.put("KM", "Comoros (the)");
    ISO_3166_REGION_CODES.put("CD", "Congo (the Democratic Republic of the)");
    ISO_3166_REGION_CODES.put("CG", "Congo (the)");
    ISO_3166_REGION_CODES.put("CK", "Cook Islands (the)");
    ISO_3166_REGION_CODES.put("CR", "Costa Rica");
    ISO_3166_REGION_CODES.put("CI", "Côte d'Ivoire");
    ISO_3166_REGION_CODES.put("HR", "Croatia");
    ISO_3166_REGION_CODES.put("CU", "Cuba");
    ISO_3166_REGION_CODES.put("CW", "Curaçao");
    ISO_3166_REGION_CODES.put("CY", "Cyprus");
    ISO_3166_REGION_CODES.put("CZ", "Czech Republic (the)");
    ISO_3166_REGION_CODES.put("DK", "Denmark");
    ISO_3166_REGION_CODES.put("DJ", "Djibouti");
    ISO_3166_REGION_CODES.put("DM", "Dominica");
    ISO_3166_REGION_CODES.put("DO", "Dominican Republic (the)");
    ISO_3166_REGION_CODES.put("EC", "Ecuador");
    ISO_3166_REGION_CODES.put("EG", "Egypt");
    ISO_3166_REGION_CODES.put("SV", "El Salvador");
    ISO_3166_REGION_CODES.put("GQ", "Equatorial Guinea");
    ISO_3166_REGION_CODES.put("ER", "Eritrea");
    ISO_3166_REGION_CODES.put("EE", "Estonia");
    ISO_3166_REGION_CODES.put("ET", "Ethiopia");
    ISO_3166_REGION_CODES.put("FK", "Falkland Islands (the) [Malvinas]");
    ISO_3166_REGION_CODES.put("FO", "Faroe Islands (the)");
    ISO_3166_REGION_CODES.put("FJ", "Fiji");
    ISO_3166_REGION_CODES.put("FI", "Finland");
    ISO_3166_REGION_CODES.put("FR", "France");
    ISO_3166_REGION_CODES.put("GF", "French Guiana");
    ISO_3166_REGION_CODES.put("PF", "French Polynesia");
    ISO_3166_REGION_CODES.put("TF", "French Southern Territories (the)");
    ISO_3166_REGION_CODES.put("GA", "Gabon");
    ISO_3166_REGION_CODES.put("GM", "Gambia (the)");
    ISO_3166_REGION_CODES.put("GE", "Georgia");
    ISO_3166_REGION_CODES.put("DE", "Germany");
    ISO_3166_REGION_CODES.put("GH", "Ghana");
    ISO_3166_REGION_CODES.put("GI", "Gibraltar");
    ISO_3166_REGION_CODES.put("GR", "Greece");
    ISO_3166_REGION_CODES.put("GL", "Greenland");
    ISO_3166_REGION_CODES.put("GD", "Grenada");
    ISO_3166_REGION_CODES.put("GP", "Guadeloupe");
    ISO_3166_REGION_CODES.put("GU", "Guam");
    ISO_3166_REGION_CODES.put("GT", "Guatemala");
    ISO_3166_REGION_CODES.put("GG", "Guernsey");
    ISO_3166_REGION_CODES.put("GN", "Guinea");
    ISO_3166_REGION_CODES.put("GW", "Guinea-Bissau");
    ISO_3166_REGION_CODES.put("GY", "Guyana");
    ISO_3166_REGION_CODES.put("HT", "Haiti");
    ISO_3166_REGION_CODES.put("HM", "Heard Island and McDonald Islands");
    ISO_3166_REGION_CODES.put("VA", "Holy See (the)");
    ISO_3166_REGION_CODES.put("HN", "Honduras");
    ISO_3166_REGION_CODES.put("HK", "Hong Kong");
    ISO_3166_REGION_CODES.put("HU", "Hungary");
    ISO_3166_REGION_CODES.put("IS", "Iceland");
    ISO_3166_REGION_CODES.put("IN", "India");
    ISO_3166_REGION_CODES.put("ID", "Indonesia");
    ISO_3166_REGION_CODES.put("IR", "Iran (Islamic Republic of)");
    ISO_3166_REGION_CODES.put("IQ", "Iraq");
    ISO_3166_REGION_CODES.put("IE", "Ireland");
    ISO_3166_REGION_CODES.put("IM", "Isle of Man");
    ISO_3166_REGION_CODES.put("IL", "Israel");
    ISO_3166_REGION_CODES.put("IT", "Italy");
    ISO_3166_REGION_CODES.put("JM", "Jamaica");
    ISO_3166_REGION_CODES.put("JP", "Japan");
    ISO_3166_REGION_CODES.put("JE", "Jersey");
    ISO_3166_REGION_CODES.put("JO", "Jordan");
    ISO_3166_REGION_CODES.put("KZ", "Kazakhstan");
    ISO_3166_REGION_CODES.put("KE", "Kenya");
    ISO_3166_REGION_CODES.put("KI", "Kiribati");
    ISO_3166_REGION_CODES.put("KP", "Korea (the Democratic People's Republic of)");
    ISO_3166_REGION_CODES.put("KR", "Korea (the Republic of)");
    ISO_3166_REGION_CODES.put("KW", "Kuwait");
    ISO_3166_REGION_CODES.put("KG", "Kyrgyzstan");
    ISO_3166_REGION_CODES.put("LA", "Lao People's Democratic Republic (the)");
    ISO_3166_REGION_CODES.put("LV", "Latvia");
    ISO_3166_REGION_CODES.put("LB", "Lebanon");
    ISO_3166_REGION_CODES.put("LS", "Lesotho");
    ISO_3166_REGION_CODES.put("LR", "Liberia");
    ISO_3166_REGION_CODES.put("LY", "Libya");
    ISO_3166_REGION_CODES.put("LI", "Liechtenstein");
    ISO_3166_REGION_CODES.put("LT", "Lithuania");
    ISO_3166_REGION_CODES.put("LU", "Luxembourg");
    ISO_3166_REGION_CODES.put("MO", "Macao");
    ISO_3166_REGION_CODES.put("MK", "Macedonia (the former Yugoslav Republic of)");
    ISO_3166_REGION_CODES.put("MG", "Madagascar");
    ISO_3166_REGION_CODES.put("MW", "Malawi");
    ISO_3166_REGION_CODES.put("MY", "Malaysia");
    ISO_3166_REGION_CODES.put("MV", "Maldives");
    ISO_3166_REGION_CODES.put("ML", "Mali");
    ISO_3166_REGION_CODES.put("MT", "Malta");
    ISO_3166_REGION_CODES.put("MH", "Marshall Islands (the)");
    ISO_3166_REGION_CODES.put("MQ", "Martinique");
    ISO_3166_REGION_CODES.put("MR", "Mauritania");
    ISO_3166_REGION_CODES.put("MU", "Mauritius");
    ISO_3166_REGION_CODES.put("YT", "Mayotte");
    ISO_3166_REGION_CODES.put("MX", "Mexico");
    ISO_3166_REGION_CODES.put("FM", "Micronesia (Federated States of)");
    ISO_3166_REGION_CODES.put("MD", "Moldova (the Republic of)");
    ISO_3166_REGION_CODES.put("MC", "Monaco");
    ISO_3166_REGION_CODES.put("MN", "Mongolia");
    ISO_3166_REGION_CODES.put("ME", "Montenegro");
    ISO_3166_REGION_CODES.put("MS", "Montserrat");
    ISO_3166_REGION_CODES.put("MA", "Morocco");
    ISO_3166_REGION_CODES.put("MZ", "Mozambique");
    ISO_3166_REGION_CODES.put("MM", "Myanmar");
    ISO_3166_REGION_CODES.put("NA", "Namibia");
    ISO_3166_REGION_CODES.put("NR", "Nauru");
    ISO_3166_REGION_CODES.put("NP", "Nepal");
    ISO_3166_REGION_CODES.put("NL", "Netherlands (the)");
    ISO_3166_REGION_CODES.put("NC", "New Caledonia");
    ISO_3166_REGION_CODES.put("NZ", "New Zealand");
    ISO_3166_REGION_CODES.put("NI", "Nicaragua");
    ISO_3166_REGION_CODES.put("NE", "Niger (the)");
    ISO_3166_REGION_CODES.put("NG", "Nigeria");
    ISO_3166_REGION_CODES.put("NU", "Niue");
    ISO_3166_REGION_CODES.put("NF", "Norfolk Island");
    ISO_3166_REGION_CODES.put("MP", "Northern Mariana Islands (the)");
    ISO_3166_REGION_CODES.put("NO", "Norway");
    ISO_3166_REGION_CODES.put("OM", "Oman");
    ISO_3166_REGION_CODES.put("PK", "Pakistan");
    ISO_3166_REGION_CODES.put("PW", "Palau");
    ISO_3166_REGION_CODES.put("PS", "Palestine");
    ISO_3166_REGION_CODES.put("PA", "Panama");
    ISO_3166_REGION_CODES.put("PG", "Papua New Guinea");
    ISO_3166_REGION_CODES.put("PY", "Paraguay");
    ISO_3166_REGION_CODES.put("PE", "Peru");
    ISO_3166_REGION_CODES.put("PH", "Philippines (the)");
    ISO_3166_REGION_CODES.put("PN", "Pitcairn");
    ISO_3166_REGION_CODES.put("PL", "Poland");
    ISO_3166_REGION_CODES.put("PT", "Portugal");
    ISO_3166_REGION_CODES.put("PR", "Puerto Rico");
    ISO_3166_REGION_CODES.put("QA", "Qatar");
    ISO_3166_REGION_CODES.put("RE", "Réunion");
    ISO_3166_REGION_CODES.put("RO", "Romania");
    ISO_3166_REGION_CODES.put("RU", "Russian Federation (the)");
    ISO_3166_REGION_CODES.put("RW", "Rwanda");
    ISO_3166_REGION_CODES.put("BL", "Saint Barthélemy");
    ISO_3166_REGION_CODES.put("SH", "Saint Helena Ascension and Tristan da Cunha");
    ISO_3166_REGION_CODES.put("KN", "Saint Kitts and Nevis");
    ISO_3166_REGION_CODES.put("LC", "Saint Lucia");
    ISO_3166_REGION_CODES.put("MF", "Saint Martin (French part)");
    ISO_3166_REGION_CODES.put("PM", "Saint Pierre and Miquelon");
    ISO_3166_REGION_CODES.put("VC", "Saint Vincent and the Grenadines");
    ISO_3166_REGION_CODES.put("WS", "Samoa");
    ISO_3166_REGION_CODES.put("SM", "San Marino");
    ISO_3166_REGION_CODES.put("ST", "Sao Tome and Principe");
    ISO_3166_REGION_CODES.put("SA", "Saudi Arabia");
    ISO_3166_REGION_CODES.put("SN", "Senegal");
    ISO_3166_REGION_CODES.put("RS", "Serbia");
    ISO_3166_REGION_CODES.put("SC", "Seychelles");
    ISO_3166_REGION_CODES.put("SL", "Sierra Leone");
    ISO_3166_REGION_CODES.put("SG", "Singapore");
    ISO_3166_REGION_CODES.put("SX", "Sint Maarten (Dutch part)");
    ISO_3166_REGION_CODES.put("SK", "Slovakia");
    ISO_3166_REGION_CODES.put("SI", "Slovenia");
    ISO_3166_REGION_CODES.put("SB", "Solomon Islands");
    ISO_3166_REGION_CODES.put("SO", "Somalia");
    ISO_3166_REGION_CODES.put("ZA", "South Africa");
    ISO_3166_REGION_CODES.put("GS", "South Georgia and the South Sandwich Islands");
    ISO_3166_REGION_CODES.put("SS", "South Sudan");
    ISO_3166_REGION_CODES.put("ES", "Spain");
    ISO_3166_REGION_CODES.put("LK", "Sri Lanka");
    ISO_3166_REGION_CODES.put("SD", "Sudan (the)");
    ISO_3166_REGION_CODES.put("SR", "Suriname");
    ISO_3166_REGION_CODES.put("SJ", "Svalbard and Jan Mayen");
    ISO_3166_REGION_CODES.put("SZ", "Swaziland");
    ISO_3166_REGION_CODES.put("SE", "Sweden");
    ISO_3166_REGION_CODES.put("CH", "Switzerland");
    ISO_3166_REGION_CODES.put("SY", "Syrian Arab Republic");
    ISO_3166_REGION_CODES.put("TW", "Taiwan (Province of China)");
    ISO_3166_REGION_CODES.put("TJ", "Tajikistan");
    ISO_3166_REGION_CODES.put("TZ", "United Republic of Tanzania");
    ISO_3166_REGION_CODES.put("TH", "Thailand");
    ISO_3166_REGION_CODES.put("TL", "Timor-Leste");
    ISO_3166_REGION_CODES.put("TG", "Togo");
    ISO_3166_REGION_CODES.put("TK", "Tokelau");
    ISO_3166_REGION_CODES.put("TO", "Tonga");
    ISO_3166_REGION_CODES.put("TT", "Trinidad and Tobago");
    ISO_3166_REGION_CODES.put("TN", "Tunisia");
    ISO_3166_REGION_CODES.put("TR", "Turkey");
    ISO_3166_REGION_CODES.put("TM", "Turkmenistan");
    ISO_3166_REGION_CODES.put("TC", "Turks and Caicos Islands (the)");
    ISO_3166_REGION_CODES.put("TV", "Tuvalu");
    ISO_3166_REGION_CODES.put("UG", "Uganda");
    ISO_3166_REGION_CODES.put("UA", "Ukraine");
    ISO_3166_REGION_CODES.put("AE", "United Arab Emirates (the)");
    ISO_3166_REGION_CODES.put("GB", "United Kingdom of Great Britain and Northern Ireland (the)");
    ISO_3166_REGION_CODES.put("UM", "United States Minor Outlying Islands (the)");
    ISO_3166_REGION_CODES.put("US", "United States of America (the)");
    ISO_3166_REGION_CODES.put("UY", "Uruguay");
    ISO_3166_REGION_CODES.put("UZ", "Uzbekistan");
    ISO_3166_REGION_CODES.put("VU", "Vanuatu");
    ISO_3166_REGION_CODES.put("VE", "Venezuela (Bolivarian Republic of)");
    ISO_3166_REGION_CODES.put("VN", "Viet Nam");
    ISO_3166_REGION_CODES.put("VG", "Virgin Islands (British)");
    ISO_3166_REGION_CODES.put("VI", "Virgin Islands (U.S.)");
    ISO_3166_REGION_CODES.put("WF", "Wallis and Futuna");
    ISO_3166_REGION_CODES.put("EH", "Western Sahara*");
    ISO_3166_REGION_CODES.put("YE", "Yemen");
    ISO_3166_REGION_CODES.put("ZM", "Zambia");
    ISO_3166_REGION_CODES.put("ZW", "Zimbabwe");
  }

  /**
   * The no-argument constructor leaves this null, and a setter can set it to null. equals and
   * hashCode call methods on it, so it must be set before either of them is used.
   */
  private String m_regionCode;

  /**
   * Stays null for ROOT, for null or empty constructor input, and after the no-argument
   * constructor.
   */
  private String m_regionName;

  static {
    // Load all of the values from the JRE
    Locale[] availableLocales = Locale.getAvailableLocales();
    for (Locale loc : availableLocales) {
      // Locale.getCountry returns an empty string for language-only locales such as plain English.
      // For some locales it returns a three-digit UN M.49 area code rather than two letters, so
      // such numeric keys can enter the map through the put below.
      String countryCode = loc.getCountry();
      // Asking for the name in Locale.ENGLISH keeps the names independent of the JVM's default
      // locale.
      String countryName = loc.getDisplayCountry(Locale.ENGLISH);
      if (!countryCode.isEmpty()) {
        if (ISO_3166_REGION_CODES.containsKey(countryCode)) {
          // Many locales share one country, so the same code is checked several times. Once the
          // first replacement has happened, later checks find equal names and do nothing. For
          // example, if the JRE names "US" "United States", the seeded "United States of America
          // (the)" is replaced once and a single message is logged.
          if (!countryName.equals(ISO_3166_REGION_CODES.get(countryCode))) {
            // The message is logged at FINE, which the default java.util.logging setup (level
            // INFO) does not print.
            Logger
                .getLogger(LocaleRegion.class.getName())
                .fine(
                    "Country code " + countryCode + ": replacing country name "
                        + ISO_3166_REGION_CODES.get(countryCode) + " with " + countryName);
            // The JRE's English display name wins over the default, so names depend on the JVM
            // but not on its default locale. The map is filled once, at class-load time.
            ISO_3166_REGION_CODES.replace(countryCode, countryName);
          }
        } else {
          // A code missing from the seed table is added under the JRE's English name, which makes
          // it valid for validateRegionCode and the constructor.
          ISO_3166_REGION_CODES.put(countryCode, countryName);
        }
      }
    }
  }

  /**
   * The empty code means "no region": its code is "" and its name is null, so new LocaleRegion("")
   * and new LocaleRegion(null) are both equal to it.
   */
  public static final LocaleRegion ROOT = new LocaleRegion("");

  /**
   * These constants are validated like any other construction. A code missing from the map would
   * throw IllegalArgumentException during static initialization and make the class unusable. All
   * six codes are in the seed table, so they pass.
   */
  public static final LocaleRegion BRAZIL = new LocaleRegion("BR");
  public static final LocaleRegion CHINA = new LocaleRegion("CN");
  public static final LocaleRegion HONG_KONG = new LocaleRegion("HK");
  public static final LocaleRegion MONGOLIA = new LocaleRegion("MN");
  public static final LocaleRegion SINGAPORE = new LocaleRegion("SG");
  public static final LocaleRegion TAIWAN = new LocaleRegion("TW");

  /**
   * Both fields stay null until the setters are called.
   */
  public LocaleRegion() {
  }

  /**
   * Null or empty input gives the ROOT state. Any other input is upper-cased, checked and resolved
   * to a name. For example, "br" becomes "BR", is found in the map and gets Brazil's name. "xx"
   * becomes "XX", is not found, and throws IllegalArgumentException without a message.
   */
  public LocaleRegion(String regionCode) {
    if (regionCode == null || regionCode.length() == 0) {
      m_regionCode = "";
    } else {
      // Using a fixed English locale avoids locale-specific case rules. Under a Turkish default
      // locale, "in".toUpperCase() would produce a dotted capital I, and the lookup would miss.
      m_regionCode = regionCode.toUpperCase(Locale.ENGLISH);
      if (!validateRegionCode(m_regionCode)) {
        throw new IllegalArgumentException();
      }
      // Validation has just confirmed that the key exists, and every stored value is a non-null
      // name, so the name is never null on this path.
      m_regionName = ISO_3166_REGION_CODES.get(m_regionCode);
    }
  }

  public String getRegionCode() {
    return m_regionCode;
  }

  public String getRegionName() {
    return m_regionName;
  }

  /**
   * Unlike the constructor, this neither upper-cases nor validates its argument, and it does not
   * update the name, so the code and the name can drift apart. Both fields feed equals and
   * hashCode, so an instance must not be changed while it sits in a hash-based collection.
   */
  public void setRegionCode(String regionCode) {
    m_regionCode = regionCode;
  }

  /**
   * Changing the name also changes equality: two regions with the same code but different names
   * are not equal.
   */
  public void setRegionName(String regionName) {
    m_regionName = regionName;
  }

  @Override
  public String toString() {
    // Returns only the code, so ROOT prints as an empty string and an instance built with the
    // no-argument constructor prints as null.
    return m_regionCode;
  }

  /**
   * Validates an expected ISO-3166 country/region code (including ROOT using an empty string)
   * against the known region codes, which include those of the current JVM's Locale list.
   *
   * @param regionCode
   *          the code to validate.
   * @return true if the code is empty or a known region code.
   */
  public static boolean validateRegionCode(String regionCode) {
    // The empty check comes first, so "" is valid without a lookup. A null argument throws
    // NullPointerException because isEmpty is called on it. The check ignores case: "br" and "BR"
    // are both valid. The constructor passes a code that is already upper case, so there the
    // second toUpperCase changes nothing, but it matters for other callers.
    return (regionCode.isEmpty() || ISO_3166_REGION_CODES.containsKey(regionCode.toUpperCase(Locale.ENGLISH)));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LocaleRegion)) {
      return false;
    }

    LocaleRegion region = (LocaleRegion) o;

    // The code is compared first; if this object's code is null, this line throws
    // NullPointerException.
    if (!m_regionCode.equals(region.m_regionCode)) {
      return false;
    }
    // This compares the names safely when either is null, so two ROOT-state objects with null
    // names are equal.
    if (m_regionName != null ? !m_regionName.equals(region.m_regionName) : region.m_regionName != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // hashCode uses the same two fields as equals, so objects that are equal always have equal
    // hash codes. For ROOT, "".hashCode() is 0 and the null name adds 0, so the result is 31 * 0 +
    // 0 = 0.
    int result = m_regionCode.hashCode();
    result = 31 * result + (m_regionName != null ? m_regionName.hashCode() : 0);
    return result;
  }

}
