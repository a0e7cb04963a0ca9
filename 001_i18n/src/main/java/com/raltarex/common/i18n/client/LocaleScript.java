/*
 * Holds a script code and its English name, checked against a class-wide table of script codes
 * that is filled once when the class loads. The static block first loads a fixed list of codes. It
 * then walks every locale the running JVM offers, lets the JVM's English script name replace the
 * listed one, and adds any codes the list lacks. Constructors and validateScriptCode title-case
 * their input before looking it up, so codes match whatever their case. The ROOT and Han constants
 * are built after the table is filled, which their constructor calls need.
 */
package com.raltarex.common.i18n.client;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * Code to define which default script applies to a locale identifier (ISO 15924).
 */
public class LocaleScript implements Serializable {
  /**
   * Only the two instance fields are serialized; the static table is not, and each JVM that loads
   * the class builds its own.
   */
  private static final long serialVersionUID = 1L;
  
  /**
   * Maps title-case script codes (first letter upper, the rest lower) to English names; it is
   * written only in the static block and read by the constructor and validateScriptCode. Static
   * initializers run in source order, so this declaration must stay above the static block and
   * above the constants that construct instances.
   */
  private static final HashMap<String, String> VALID_SCRIPT_CODES = new HashMap<String, String>();
  
  /**
   * Title-cased code such as "Hant", or "" for ROOT; equals and hashCode call methods on it, so it
   * must not be null when they run.
   */
  private String m_scriptCode;
  /**
   * Name found in the table for m_scriptCode; it is null when the code has no entry, as for ROOT,
   * because the empty code is never added to the table.
   */
  private String m_scriptName;
  
  static {
    VALID_SCRIPT_CODES.put("Adlm", "Adlam");
    VALID_SCRIPT_CODES.put("Afak", "Afaka");
    VALID_SCRIPT_CODES.put("Aghb", "Caucasian Albanian");
    VALID_SCRIPT_CODES.put("Ahom", "Ahom, Tai Ahom");
    VALID_SCRIPT_CODES.put("Arab", "Arabic");
    VALID_SCRIPT_CODES.put("Aran", "Arabic (Nastaliq variant)");
    VALID_SCRIPT_CODES.put("Armi", "Imperial Aramaic");
    VALID_SCRIPT_CODES.put("Armn", "Armenian");
    VALID_SCRIPT_CODES.put("Avst", "Avestan");
    VALID_SCRIPT_CODES.put("Bali", "Balinese");
    VALID_SCRIPT_CODES.put("Bamu", "Bamum");
    VALID_SCRIPT_CODES.put("Bass", "Bassa Vah");
    VALID_SCRIPT_CODES.put("Batk", "Batak");
    VALID_SCRIPT_CODES.put("Beng", "Bengali");
    VALID_SCRIPT_CODES.put("Blis", "Blissymbols");
    VALID_SCRIPT_CODES.put("Bopo", "Bopomofo");
    VALID_SCRIPT_CODES.put("Brah", "Brahmi");
    VALID_SCRIPT_CODES.put("Brai", "Braille");
    VALID_SCRIPT_CODES.put("Bugi", "Buginese");
    VALID_SCRIPT_CODES.put("Buhd", "Buhid");
    VALID_SCRIPT_CODES.put("Cakm", "Chakma");
    VALID_SCRIPT_CODES.put("Cans", "Unified Canadian Aboriginal Syllabics");
    VALID_SCRIPT_CODES.put("Cari", "Carian");
    VALID_SCRIPT_CODES.put("Cham", "Cham");
    VALID_SCRIPT_CODES.put("Cher", "Cherokee");
    VALID_SCRIPT_CODES.put("Cirt", "Cirth");
    VALID_SCRIPT_CODES.put("Copt", "Coptic");
    VALID_SCRIPT_CODES.put("Cprt", "Cypriot");
    VALID_SCRIPT_CODES.put("Cyrl", "Cyrillic");
    VALID_SCRIPT_CODES.put("Cyrs", "Cyrillic (Old Church Slavonic variant)");
    VALID_SCRIPT_CODES.put("Deva", "Devanagari (Nagari)");
    VALID_SCRIPT_CODES.put("Dsrt", "Deseret (Mormon)");
    VALID_SCRIPT_CODES.put("Dupl", "Duployan shorthand, Duployan stenography");
    VALID_SCRIPT_CODES.put("Egyd", "Egyptian demotic");
    VALID_SCRIPT_CODES.put("Egyh", "Egyptian hieratic");
    VALID_SCRIPT_CODES.put("Egyp", "Egyptian hieroglyphs");
    VALID_SCRIPT_CODES.put("Elba", "Elbasan");
    VALID_SCRIPT_CODES.put("Ethi", "Ethiopic (Ge\u02bbez)");
    VALID_SCRIPT_CODES.put("Geok", "Khutsuri (Asomtavruli and Nuskhuri)");
    VALID_SCRIPT_CODES.put("Geor", "Georgian (Mkhedruli)");
    VALID_SCRIPT_CODES.put("Glag", "Glagolitic");
    VALID_SCRIPT_CODES.put("Goth", "Gothic");
    VALID_SCRIPT_CODES.put("Gran", "Grantha");
    VALID_SCRIPT_CODES.put("Grek", "Greek");
    VALID_SCRIPT_CODES.put("Gujr", "Gujarati");
    VALID_SCRIPT_CODES.put("Guru", "Gurmukhi");
    VALID_SCRIPT_CODES.put("Hang", "Hangul (Hang\u016dl, Hangeul)");
    VALID_SCRIPT_CODES.put("Hani", "Han (Hanzi, Kanji, Hanja)");
    VALID_SCRIPT_CODES.put("Hano", "Hanunoo (Hanun\u00f3o)");
    VALID_SCRIPT_CODES.put("Hans", "Han (Simplified variant)");
    VALID_SCRIPT_CODES.put("Hant", "Han (Traditional variant)");
    VALID_SCRIPT_CODES.put("Hatr", "Hatran");
    VALID_SCRIPT_CODES.put("Hebr", "Hebrew");
    VALID_SCRIPT_CODES.put("Hira", "Hiragana");
    VALID_SCRIPT_CODES.put("Hluw", "Anatolian Hieroglyphs (Luwian Hieroglyphs, Hittite Hieroglyphs)");
    VALID_SCRIPT_CODES.put("Hmng", "Pahawh Hmong");
    VALID_SCRIPT_CODES.put("Hrkt", "Japanese syllabaries (alias for Hiragana + Katakana)");
    VALID_SCRIPT_CODES.put("Hung", "Old Hungarian (Hungarian Runic)");
    VALID_SCRIPT_CODES.put("Inds", "Indus (Harappan)");
    VALID_SCRIPT_CODES.put("Ital", "Old Italic (Etruscan, Oscan, etc.)");
    VALID_SCRIPT_CODES.put("Java", "Javanese");
    VALID_SCRIPT_CODES.put("Jpan", "Japanese (alias for Han + Hiragana + Katakana)");
    VALID_SCRIPT_CODES.put("Jurc", "Jurchen");
    VALID_SCRIPT_CODES.put("Kali", "Kayah Li");
    VALID_SCRIPT_CODES.put("Kana", "Katakana");
    VALID_SCRIPT_CODES.put("Khar", "Kharoshthi");
    VALID_SCRIPT_CODES.put("Khmr", "Khmer");
    VALID_SCRIPT_CODES.put("Khoj", "Khojki");
    VALID_SCRIPT_CODES.put("Kitl", "Khitan large script");
    VALID_SCRIPT_CODES.put("Kits", "Khitan small script");
    VALID_SCRIPT_CODES.put("Knda", "Kannada");
    VALID_SCRIPT_CODES.put("Kore", "Korean (alias for Hangul + Han)");
    VALID_SCRIPT_CODES.put("Kpel", "Kpelle");
    VALID_SCRIPT_CODES.put("Kthi", "Kaithi");
    VALID_SCRIPT_CODES.put("Lana", "Tai Tham (Lanna)");
    VALID_SCRIPT_CODES.put("Laoo", "Lao");
    VALID_SCRIPT_CODES.put("Latf", "Latin (Fraktur variant)");
    VALID_SCRIPT_CODES.put("Latg", "Latin (Gaelic variant)");
    VALID_SCRIPT_CODES.put("Latn", "Latin");
    VALID_SCRIPT_CODES.put("Lepc", "Lepcha (R\u00f3ng)");
    VALID_SCRIPT_CODES.put("Limb", "Limbu");
    VALID_SCRIPT_CODES.put("Lina", "Linear A");
    VALID_SCRIPT_CODES.put("Linb", "Linear B");
    VALID_SCRIPT_CODES.put("Lisu", "Lisu (Fraser)");
    VALID_SCRIPT_CODES.put("Loma", "Loma");
    VALID_SCRIPT_CODES.put("Lyci", "Lycian");
    VALID_SCRIPT_CODES.put("Lydi", "Lydian");
    VALID_SCRIPT_CODES.put("Mahj", "Mahajani");
    VALID_SCRIPT_CODES.put("Mand", "Mandaic, Mandaean");
    VALID_SCRIPT_CODES.put("Mani", "Manichaean");
    VALID_SCRIPT_CODES.put("Marc", "Marchen");
    VALID_SCRIPT_CODES.put("Maya", "Mayan hieroglyphs");
    VALID_SCRIPT_CODES.put("Mend", "Mende Kikakui");
    VALID_SCRIPT_CODES.put("Merc", "Meroitic Cursive");
    VALID_SCRIPT_CODES.put("Mero", "Meroitic Hieroglyphs");
    VALID_SCRIPT_CODES.put("Mlym", "Malayalam");
    VALID_SCRIPT_CODES.put("Modi", "Modi, Mo\u1e0d\u012b");
    VALID_SCRIPT_CODES.put("Mong", "Mongolian");
    VALID_SCRIPT_CODES.put("Moon", "Moon (Moon code, Moon script, Moon type)");
    VALID_SCRIPT_CODES.put("Mroo", "Mro, Mru");
    VALID_SCRIPT_CODES.put("Mtei", "Meitei Mayek (Meithei, Meetei)");
    VALID_SCRIPT_CODES.put("Mult", "Multani");
    VALID_SCRIPT_CODES.put("Mymr", "Myanmar (Burmese)");
    VALID_SCRIPT_CODES.put("Narb", "Old North Arabian (Ancient North Arabian)");
    VALID_SCRIPT_CODES.put("Nbat", "Nabataean");
    VALID_SCRIPT_CODES.put("Nkgb", "Nakhi Geba ('Na-'Khi \u00b2Gg\u014f-\u00b9baw, Naxi Geba)");
    VALID_SCRIPT_CODES.put("Nkoo", "N\u2019Ko");
    VALID_SCRIPT_CODES.put("Nshu", "N\u00fcshu");
    VALID_SCRIPT_CODES.put("Ogam", "Ogham");
    VALID_SCRIPT_CODES.put("Olck", "Ol Chiki (Ol Cemet\u2019, Ol, Santali)");
    VALID_SCRIPT_CODES.put("Orkh", "Old Turkic, Orkhon Runic");
    VALID_SCRIPT_CODES.put("Orya", "Oriya");
    VALID_SCRIPT_CODES.put("Osge", "Osage");
    VALID_SCRIPT_CODES.put("Osma", "Osmanya");
    VALID_SCRIPT_CODES.put("Palm", "Palmyrene");
    VALID_SCRIPT_CODES.put("Pauc", "Pau Cin Hau");
    VALID_SCRIPT_CODES.put("Perm", "Old Permic");
    VALID_SCRIPT_CODES.put("Phag", "Phags-pa");
    VALID_SCRIPT_CODES.put("Phli", "Inscriptional Pahlavi");
    VALID_SCRIPT_CODES.put("Phlp", "Psalter Pahlavi");
    VALID_SCRIPT_CODES.put("Phlv", "Book Pahlavi");
    VALID_SCRIPT_CODES.put("Phnx", "Phoenician");
    VALID_SCRIPT_CODES.put("Plrd", "Miao (Pollard)");
    VALID_SCRIPT_CODES.put("Prti", "Inscriptional Parthian");
    VALID_SCRIPT_CODES.put("Qaaa", "Reserved for private use (start)");
    VALID_SCRIPT_CODES.put("Qabx", "Reserved for private use (end)");
    VALID_SCRIPT_CODES.put("Rjng", "Rejang (Redjang, Kaganga)");
    VALID_SCRIPT_CODES.put("Roro", "Rongorongo");
    VALID_SCRIPT_CODES.put("Runr", "Runic");
    VALID_SCRIPT_CODES.put("Samr", "Samaritan");
    VALID_SCRIPT_CODES.put("Sara", "Sarati");
    VALID_SCRIPT_CODES.put("Sarb", "Old South Arabian");
    VALID_SCRIPT_CODES.put("Saur", "Saurashtra");
    VALID_SCRIPT_CODES.put("Sgnw", "SignWriting");
    VALID_SCRIPT_CODES.put("Shaw", "Shavian (Shaw)");
    VALID_SCRIPT_CODES.put("Shrd", "Sharada, \u015a\u0101rad\u0101");
    VALID_SCRIPT_CODES.put("Sidd", "Siddham, Siddha\u1e43, Siddham\u0101t\u1e5bk\u0101");
    VALID_SCRIPT_CODES.put("Sind", "Khudawadi, Sindhi");
    VALID_SCRIPT_CODES.put("Sinh", "Sinhala");
    VALID_SCRIPT_CODES.put("Sora", "Sora Sompeng");
    VALID_SCRIPT_CODES.put("Sund", "Sundanese");
    VALID_SCRIPT_CODES.put("Sylo", "Syloti Nagri");
    VALID_SCRIPT_CODES.put("Syrc", "Syriac");
    VALID_SCRIPT_CODES.put("Syre", "Syriac (Estrangelo variant)");
    VALID_SCRIPT_CODES.put("Syrj", "Syriac (Western variant)");
    VALID_SCRIPT_CODES.put("Syrn", "Syriac (Eastern variant)");
    VALID_SCRIPT_CODES.put("Tagb", "Tagbanwa");
    VALID_SCRIPT_CODES.put("Takr", "Takri, \u1e6c\u0101kr\u012b, \u1e6c\u0101\u1e45kr\u012b");
    VALID_SCRIPT_CODES.put("Tale", "Tai Le");
    VALID_SCRIPT_CODES.put("Talu", "New Tai Lue");
    VALID_SCRIPT_CODES.put("Taml", "Tamil");
    VALID_SCRIPT_CODES.put("Tang", "Tangut");
    VALID_SCRIPT_CODES.put("Tavt", "Tai Viet");
    VALID_SCRIPT_CODES.put("Telu", "Telugu");
    VALID_SCRIPT_CODES.put("Teng", "Tengwar");
    VALID_SCRIPT_CODES.put("Tfng", "Tifinagh (Berber)");
    VALID_SCRIPT_CODES.put("Tglg", "Tagalog (Baybayin, Alibata)");
    VALID_SCRIPT_CODES.put("Thaa", "Thaana");
    VALID_SCRIPT_CODES.put("Thai", "Thai");
    VALID_SCRIPT_CODES.put("Tibt", "Tibetan");
    VALID_SCRIPT_CODES.put("Tirh", "Tirhuta");
    VALID_SCRIPT_CODES.put("Ugar", "Ugaritic");
    VALID_SCRIPT_CODES.put("Vaii", "Vai");
    VALID_SCRIPT_CODES.put("Visp", "Visible Speech");
    VALID_SCRIPT_CODES.put("Wara", "Warang Citi (Varang Kshiti)");
    VALID_SCRIPT_CODES.put("Wole", "Woleai");
    VALID_SCRIPT_CODES.put("Xpeo", "Old Persian");
    VALID_SCRIPT_CODES.put("Xsux", "Cuneiform, Sumero-Akkadian");
    VALID_SCRIPT_CODES.put("Yiii", "Yi");
    VALID_SCRIPT_CODES.put("Zinh", "Code for inherited script");
    VALID_SCRIPT_CODES.put("Zmth", "Mathematical notation");
    VALID_SCRIPT_CODES.put("Zsym", "Symbols");
    VALID_SCRIPT_CODES.put("Zxxx", "Code for unwritten documents");
    VALID_SCRIPT_CODES.put("Zyyy", "Code for undetermined script");
    VALID_SCRIPT_CODES.put("Zzzz", "Code for uncoded script");

    // Iterate through Java's locale.
    Locale locales[] = Locale.getAvailableLocales();
    // Locale already reports script codes title-cased, so they match the table keys directly; a
    // locale with no script reports an empty code and is skipped below.
    for (Locale loc : locales) {
      String scriptCode = loc.getScript();
      // The display name is the English one, whatever locale the JVM starts with.
      String scriptName = loc.getDisplayScript(Locale.ENGLISH);

      // Only locales naming a script are processed; for example plain en_US gives "" and changes
      // nothing, while a locale with script Hant either confirms or rewrites the "Hant" entry.
      if (!scriptCode.isEmpty()) {
        if (VALID_SCRIPT_CODES.containsKey(scriptCode)) {
          // Java built-in definition takes precedence.
          if (!scriptName.equals(VALID_SCRIPT_CODES.get(scriptCode))) {
            // log this.
            Logger.getLogger(LocaleLanguage.class.getName())
              .fine("Script code " + scriptCode + ": replacing script name " + VALID_SCRIPT_CODES.get(scriptCode) + " with " + scriptName);
            // Overwrites the listed name with the JVM's English name, so later lookups return the
            // JVM's wording; the message is logged at FINE under LocaleLanguage's logger name and
            // only when the two names differ.
            VALID_SCRIPT_CODES.replace(scriptCode, scriptName);
          }
        } else {
          // otherwise register new one.
          VALID_SCRIPT_CODES.put(scriptCode, scriptName);
        }
      }
    }
  }
  
  
  /**
   * The empty code passes validateScriptCode without a lookup, so ROOT gets code "" and a null
   * name.
   */
  public static final LocaleScript ROOT = new LocaleScript("");
  /**
   * These constants are created only after the static block has run; placed above it, the "Hant"
   * and "Hans" lookups would find no entry and the constructor would throw while the class
   * initializes.
   */
  public static final LocaleScript HAN_TRADITIONAL = new LocaleScript("Hant");
  public static final LocaleScript HAN_SIMPLIFIED = new LocaleScript("Hans");

  /**
   * Leaves code and name null until setScriptCode and setScriptName are called; equals and
   * hashCode dereference the code, so it must be set before either is used.
   */
  public LocaleScript() {
  }

  /**
   * Constructs a new instance with the given script code. The script name is automatically filled in if the
   * script code string is a known one.
   *
   * @param scriptCode    Valid script code.
   *
   * @throws IllegalArgumentException if script code is not valid
   */
  public LocaleScript(String scriptCode) {

    // A null code fails here with a NullPointerException from validateScriptCode; a non-empty code
    // absent from the table gets an IllegalArgumentException with no message.
    if ( !validateScriptCode(scriptCode)) {
      throw new IllegalArgumentException();
    }
    
    // The empty code is kept as is because substring(0,1) would throw on a string of length zero.
    if (scriptCode.length() == 0) {
      m_scriptCode = "";
    } else {
      // English casing rules keep the default locale (for example Turkish dotless i) from changing
      // the letters: "hANT" becomes "H" + "ant" = "Hant", the same key validateScriptCode just
      // found.
      m_scriptCode = scriptCode.substring(0,1).toUpperCase(Locale.ENGLISH) + scriptCode.substring(1).toLowerCase(Locale.ENGLISH); // script code formatting rules
    }
    
    // Looks the name up with the normalized code; for "Hans" this gives "Han (Simplified variant)"
    // unless a JVM locale replaced that name during class loading.
    m_scriptName = VALID_SCRIPT_CODES.get(m_scriptCode);
  }

  public String getScriptCode() {
    return m_scriptCode;
  }

  public String getScriptName() {
    return m_scriptName;
  }

  /**
   * Stores the value as given: it is neither validated nor title-cased, and the name is not looked
   * up again, so code and name can stop matching the table.
   */
  public void setScriptCode(String scriptCode) {
    m_scriptCode = scriptCode;
  }

  /**
   * Overrides the table name for this instance only; because equals and hashCode include the name,
   * two instances with the same code but different names are unequal.
   */
  public void setScriptName(String scriptName) {
    m_scriptName = scriptName;
  }

  public static boolean validateScriptCode(String scriptCode) {
    // Empty input is valid and skips the lookup; any other input is title-cased as in the
    // constructor before the key test, so "LATN", "latn" and "Latn" all pass. A null argument
    // throws NullPointerException from isEmpty.
    return scriptCode.isEmpty() || VALID_SCRIPT_CODES.containsKey(scriptCode.substring(0,1).toUpperCase(Locale.ENGLISH) + scriptCode.substring(1).toLowerCase(Locale.ENGLISH));
  }

  @Override
  public String toString() {
    // Returns only the code, such as "Hant", or "" for ROOT; the name is not included.
    return m_scriptCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LocaleScript)) return false;

    LocaleScript that = (LocaleScript) o;

    // Codes are compared exactly; constructor input is title-cased, so "hant" and "Hant" give
    // equal instances, but codes stored through setScriptCode are not normalized.
    if (!m_scriptCode.equals(that.m_scriptCode)) return false;
    // Names are compared null-safely, so ROOT's null name matches another null name but not an
    // empty string.
    if (m_scriptName != null ? !m_scriptName.equals(that.m_scriptName) : that.m_scriptName != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields equals compares, so equal instances get equal hashes; a null name
    // contributes 0.
    int result = m_scriptCode.hashCode();
    result = 31 * result + (m_scriptName != null ? m_scriptName.hashCode() : 0);
    return result;
  }
}
