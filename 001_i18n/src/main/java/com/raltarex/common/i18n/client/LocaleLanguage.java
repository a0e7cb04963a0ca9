/*
 * Represents a language by an ISO 639 code and resolves its English name from two static tables
 * built once when the class loads: a two-letter table merged with the runtime's installed locales,
 * and a three-letter table filled only from a fixed list. The constructor checks the code with
 * validateLanguageCode, lowercases it, picks a table by the code's length, and asks
 * java.util.Locale for a name when the table gives none. The predefined constants such as ROOT and
 * ENGLISH are built by that same constructor, so both tables must be filled before them. Equality,
 * hash and string form come from the stored code and name.
 */
package com.raltarex.common.i18n.client;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * This class contains information about languages. It holds an ISO 639-1 or ISO 639-2 language code and it
 * has a getter method to provide the corresponding language name. It can be also used almost like the
 * java.util.Locale class, but it abstracts the country and variant codes.
 */
public class LocaleLanguage implements Serializable
{

	/**
	 * Generated serial ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Keys are lowercase language codes and values are English names. Despite the name, it is not
	 * limited to two-letter codes, because the locale loop in the static block adds whatever codes
	 * the runtime lists. The capacity is only a sizing hint; the map grows as entries are added.
	 * It is private and written only in the static block, so after class loading its content no
	 * longer changes.
	 */
	private static final HashMap<String, String> ISO_639_1_CODES = new HashMap<String, String>(200);
	/**
	 * Declared final but assigned inside the static block, after the locale loop has run. It is
	 * filled only from the hand-written three-letter list, never from the runtime, so its names
	 * are the same on every installation. It is read by validateLanguageCode and by the
	 * constructor for three-letter input.
	 */
	private static final HashMap<String, String> ISO_639_2_CODES;

	// standard map of language codes and names
	static
	{
		// Static initializers run in text order, so this block fills both maps before the ROOT and
		// language constants further down call the constructor. If those constants were placed
		// above the block, validateLanguageCode would search an empty two-letter map and then a
		// null three-letter map, and class initialization would fail on the first non-empty code
		// such as "zh".
		ISO_639_1_CODES.put("aa", "Afar");
		ISO_639_1_CODES.put("ab", "Abkhazian");
		ISO_639_1_CODES.put("ae", "Avestan");
		ISO_639_1_CODES.put("af", "Afrikaans");
		ISO_639_1_CODES.put("ak", "Akan");
		ISO_639_1_CODES.put("am", "Amharic");
		ISO_639_1_CODES.put("an", "Aragonese");
		ISO_639_1_CODES.put("ar", "Arabic");
		ISO_639_1_CODES.put("as", "Assamese");
		ISO_639_1_CODES.put("av", "Avaric");
		ISO_639_1_CODES.put("ay", "Aymara");
		ISO_639_1_CODES.put("az", "Azerbaijani");
		ISO_639_1_CODES.put("ba", "Bashkir");
		ISO_639_1_CODES.put("be", "Belarusian");
		ISO_639_1_CODES.put("bg", "Bulgarian");
		ISO_639_1_CODES.put("bh", "Bihari languages");
		ISO_639_1_CODES.put("bi", "Bislama");
		ISO_639_1_CODES.put("bm", "Bambara");
		ISO_639_1_CODES.put("bn", "Bengali");
		ISO_639_1_CODES.put("bo", "Tibetan");
		ISO_639_1_CODES.put("br", "Breton");
		ISO_639_1_CODES.put("bs", "Bosnian");
		ISO_639_1_CODES.put("ca", "Catalan");
		ISO_639_1_CODES.put("ce", "Chechen");
		ISO_639_1_CODES.put("ch", "Chamorro");
		ISO_639_1_CODES.put("co", "Corsican");
		ISO_639_1_CODES.put("cr", "Cree");
		ISO_639_1_CODES.put("cs", "Czech");
		ISO_639_1_CODES.put("cu", "Church Slavic");
		ISO_639_1_CODES.put("cv", "Chuvash");
		ISO_639_1_CODES.put("cy", "Welsh");
		ISO_639_1_CODES.put("da", "Danish");
		ISO_639_1_CODES.put("de", "German");
		ISO_639_1_CODES.put("dv", "Divehi");
		ISO_639_1_CODES.put("dz", "Dzongkha");
		ISO_639_1_CODES.put("ee", "Ewe");
		ISO_639_1_CODES.put("el", "Greek");
		ISO_639_1_CODES.put("en", "English");
		ISO_639_1_CODES.put("eo", "Esperanto");
		ISO_639_1_CODES.put("es", "Spanish");
		ISO_639_1_CODES.put("et", "Estonian");
		ISO_639_1_CODES.put("eu", "Basque");
		ISO_639_1_CODES.put("fa", "Persian");
		ISO_639_1_CODES.put("ff", "Fulah");
		ISO_639_1_CODES.put("fi", "Finnish");
		ISO_639_1_CODES.put("fj", "Fijian");
		ISO_639_1_CODES.put("fo", "Faroese");
		ISO_639_1_CODES.put("fr", "French");
		ISO_639_1_CODES.put("fy", "Western Frisian");
		ISO_639_1_CODES.put("ga", "Irish");
		ISO_639_1_CODES.put("gd", "Scottish Gaelic");
		ISO_639_1_CODES.put("gl", "Galician");
		ISO_639_1_CODES.put("gn", "Guarani");
		ISO_639_1_CODES.put("gu", "Gujarati");
		ISO_639_1_CODES.put("gv", "Manx");
		ISO_639_1_CODES.put("ha", "Hausa");
		ISO_639_1_CODES.put("he", "Hebrew");
		ISO_639_1_CODES.put("hi", "Hindi");
		ISO_639_1_CODES.put("ho", "Hiri Motu");
		ISO_639_1_CODES.put("hr", "Croatian");
		ISO_639_1_CODES.put("ht", "Haitian");
		ISO_639_1_CODES.put("hu", "Hungarian");
		ISO_639_1_CODES.put("hy", "Armenian");
		ISO_639_1_CODES.put("hz", "Herero");
		ISO_639_1_CODES.put("ia", "Interlingua");
		ISO_639_1_CODES.put("id", "Indonesian");
		// "id" and "in" are both keys with the same name, as are "he" and "iw", so either spelling
		// passes validation and resolves to one name.
		ISO_639_1_CODES.put("in", "Indonesian");
		ISO_639_1_CODES.put("ie", "Interlingue");
		ISO_639_1_CODES.put("ig", "Igbo");
		ISO_639_1_CODES.put("ii", "Sichuan Yi");
		ISO_639_1_CODES.put("ik", "Inupiaq");
		ISO_639_1_CODES.put("io", "Ido");
		ISO_639_1_CODES.put("is", "Icelandic");
		ISO_639_1_CODES.put("it", "Italian");
		ISO_639_1_CODES.put("iu", "Inuktitut");
		ISO_639_1_CODES.put("iw", "Hebrew");
		ISO_639_1_CODES.put("ja", "Japanese");
		ISO_639_1_CODES.put("jv", "Javanese");
		ISO_639_1_CODES.put("ka", "Georgian");
		ISO_639_1_CODES.put("kg", "Kongo");
		ISO_639_1_CODES.put("ki", "Kikuyu");
		ISO_639_1_CODES.put("kj", "Kuanyama");
		ISO_639_1_CODES.put("kk", "Kazakh");
		ISO_639_1_CODES.put("kl", "Kalaallisut");
		ISO_639_1_CODES.put("km", "Central Khmer");
		ISO_639_1_CODES.put("kn", "Kannada");
		ISO_639_1_CODES.put("ko", "Korean");
		ISO_639_1_CODES.put("kr", "Kanuri");
		ISO_639_1_CODES.put("ks", "Kashmiri");
		ISO_639_1_CODES.put("ku", "Kurdish");
		ISO_639_1_CODES.put("kv", "Komi");
		ISO_639_1_CODES.put("kw", "Cornish");
		ISO_639_1_CODES.put("ky", "Kirghiz");
		ISO_639_1_CODES.put("la", "Latin");
		ISO_639_1_CODES.put("lb", "Luxembourgish");
		ISO_639_1_CODES.put("lg", "Ganda");
		ISO_639_1_CODES.put("li", "Limburgan");
		ISO_639_1_CODES.put("ln", "Lingala");
		ISO_639_1_CODES.put("lo", "Lao");
		ISO_639_1_CODES.put("lt", "Lithuanian");
		ISO_639_1_CODES.put("lu", "Luba-Katanga");
		ISO_639_1_CODES.put("lv", "Latvian");
		ISO_639_1_CODES.put("mg", "Malagasy");
		ISO_639_1_CODES.put("mh", "Marshallese");
		ISO_639_1_CODES.put("mi", "Maori");
		ISO_639_1_CODES.put("mk", "Macedonian");
		ISO_639_1_CODES.put("ml", "Malayalam");
		ISO_639_1_CODES.put("mn", "Mongolian");
		ISO_639_1_CODES.put("mr", "Marathi");
		ISO_639_1_CODES.put("ms", "Malay");
		ISO_639_1_CODES.put("mt", "Maltese");
		ISO_639_1_CODES.put("my", "Burmese");
		ISO_639_1_CODES.put("na", "Nauru");
		// This literal and a few later ones hold non-ASCII letters, so the stored names are right
		// only when the source is compiled with the encoding it is saved in.
		ISO_639_1_CODES.put("nb", "Norwegian Bokmål");
		ISO_639_1_CODES.put("nd", "Ndebele");
		ISO_639_1_CODES.put("ne", "Nepali");
		ISO_639_1_CODES.put("ng", "Ndonga");
		ISO_639_1_CODES.put("nl", "Dutch");
		ISO_639_1_CODES.put("nn", "Norwegian Nynorsk");
		ISO_639_1_CODES.put("no", "Norwegian");
		// Names are not unique: "nd" and "nr" both map to Ndebele, so a name cannot be turned back
		// into a single code.
		ISO_639_1_CODES.put("nr", "Ndebele");
		ISO_639_1_CODES.put("nv", "Navaho");
		ISO_639_1_CODES.put("ny", "Chichewa");
		ISO_639_1_CODES.put("oc", "Occitan post 1500");
		ISO_639_1_CODES.put("oj", "Ojibwa");
		ISO_639_1_CODES.put("om", "Oromo");
		ISO_639_1_CODES.put("or", "Oriya");
		ISO_639_1_CODES.put("os", "Ossetian");
		ISO_639_1_CODES.put("pa", "Panjabi");
		ISO_639_1_CODES.put("pi", "Pali");
		ISO_639_1_CODES.put("pl", "Polish");
		ISO_639_1_CODES.put("ps", "Pushto");
		ISO_639_1_CODES.put("pt", "Portuguese");
		ISO_639_1_CODES.put("qu", "Quechua");
		ISO_639_1_CODES.put("rm", "Romansh");
		ISO_639_1_CODES.put("rn", "Rundi");
		ISO_639_1_CODES.put("ro", "Romanian");
		ISO_639_1_CODES.put("ru", "Russian");
		ISO_639_1_CODES.put("rw", "Kinyarwanda");
		ISO_639_1_CODES.put("sa", "Sanskrit");
		ISO_639_1_CODES.put("sc", "Sardinian");
		ISO_639_1_CODES.put("sd", "Sindhi");
		ISO_639_1_CODES.put("se", "Northern Sami");
		ISO_639_1_CODES.put("sg", "Sango");
		ISO_639_1_CODES.put("si", "Sinhala");
		ISO_639_1_CODES.put("sk", "Slovak");
		ISO_639_1_CODES.put("sl", "Slovenian");
		ISO_639_1_CODES.put("sm", "Samoan");
		ISO_639_1_CODES.put("sn", "Shona");
		ISO_639_1_CODES.put("so", "Somali");
		ISO_639_1_CODES.put("sq", "Albanian");
		ISO_639_1_CODES.put("sr", "Serbian");
		ISO_639_1_CODES.put("ss", "Swati");
		ISO_639_1_CODES.put("st", "Sotho");
		ISO_639_1_CODES.put("su", "Sundanese");
		ISO_639_1_CODES.put("sv", "Swedish");
		ISO_639_1_CODES.put("sw", "Swahili");
		ISO_639_1_CODES.put("ta", "Tamil");
		ISO_639_1_CODES.put("te", "Telugu");
		ISO_639_1_CODES.put("tg", "Tajik");
		ISO_639_1_CODES.put("th", "Thai");
		ISO_639_1_CODES.put("ti", "Tigrinya");
		ISO_639_1_CODES.put("tk", "Turkmen");
		ISO_639_1_CODES.put("tl", "Tagalog");
		ISO_639_1_CODES.put("tn", "Tswana");
		ISO_639_1_CODES.put("to", "Tonga");
		ISO_639_1_CODES.put("tr", "Turkish");
		ISO_639_1_CODES.put("ts", "Tsonga");
		ISO_639_1_CODES.put("tt", "Tatar");
		ISO_639_1_CODES.put("tw", "Twi");
		ISO_639_1_CODES.put("ty", "Tahitian");
		ISO_639_1_CODES.put("ug", "Uighur");
		ISO_639_1_CODES.put("uk", "Ukrainian");
		ISO_639_1_CODES.put("ur", "Urdu");
		ISO_639_1_CODES.put("uz", "Uzbek");
		ISO_639_1_CODES.put("ve", "Venda");
		ISO_639_1_CODES.put("vi", "Vietnamese");
		ISO_639_1_CODES.put("vo", "Volapük");
		ISO_639_1_CODES.put("wa", "Walloon");
		ISO_639_1_CODES.put("wo", "Wolof");
		ISO_639_1_CODES.put("xh", "Xhosa");
		ISO_639_1_CODES.put("yi", "Yiddish");
		ISO_639_1_CODES.put("yo", "Yoruba");
		ISO_639_1_CODES.put("za", "Zhuang");
		ISO_639_1_CODES.put("zh", "Chinese");
		ISO_639_1_CODES.put("zu", "Zulu");

		// update language codes based on installed Java Locales
		Locale[] locales = Locale.getAvailableLocales();
		// This loop runs once, during class loading. It overwrites the hand-written names with the
		// English names the runtime gives, whatever the default locale, and entries the list lacks
		// are added. The map's contents, and with them the results of validateLanguageCode, vary
		// with the installed runtime.
		for (Locale loc : locales)
		{
			// Locale reports its language in lowercase, which matches the lowercase keys above and
			// the lowercasing done in validateLanguageCode and the constructor. For the root
			// locale it reports the empty string.
			String langCode = loc.getLanguage();
			String langName = loc.getDisplayLanguage(Locale.ENGLISH);
			// Locales without a language, such as the root locale, are skipped here, so the empty
			// string never becomes a key. validateLanguageCode accepts empty input through its own
			// test instead.
			if (!langCode.isEmpty())
			{ // ISO_639_1_CODES
				// Many installed locales share one language, one per country or variant, so the
				// same code comes round many times. After the first pass has stored the runtime's
				// name, the names match and later iterations change nothing.
				if (ISO_639_1_CODES.containsKey(langCode))
				{
					// Only a differing name leads to the log entry and the replacement; an equal
					// name leaves the entry as it is.
					if (!langName.equals(ISO_639_1_CODES.get(langCode)))
					{
						// Logged at FINE, so the message appears only when that level is enabled,
						// although the string is still concatenated on every replacement.
						Logger.getLogger(LocaleLanguage.class.getName()).fine("Language code " + langCode +
								": replacing language name " + ISO_639_1_CODES.get(langCode) + " with " + langName);
						// replace is enough because the key is known to be present. The
						// hand-written name is lost, and getLanguageName returns the runtime's
						// wording for this code from then on.
						ISO_639_1_CODES.replace(langCode, langName);
					}
				}
				else
				{
					// Nothing here limits the code's length, so three-letter codes the runtime
					// lists also land in this map. validateLanguageCode then accepts them, while
					// the constructor still looks a three-letter code up in ISO_639_2_CODES by
					// length.
					ISO_639_1_CODES.put(langCode, langName);
				}
			}
		}

		// standard map of ISO 639-2 language codes and names (3-letter codes)
		ISO_639_2_CODES = new HashMap<String, String>(600);
		// Bibliographic and terminological forms of the same language both appear, for example
		// "alb" and "sqi" or "ger" and "deu", and both resolve to the same name, so either form
		// validates.
		ISO_639_2_CODES.put("aar", "Afar");
		ISO_639_2_CODES.put("abk", "Abkhazian");
		ISO_639_2_CODES.put("ace", "Achinese");
		ISO_639_2_CODES.put("ach", "Acoli");
		ISO_639_2_CODES.put("ada", "Adangme");
		ISO_639_2_CODES.put("ady", "Adyghe");
		ISO_639_2_CODES.put("afa", "Afro-Asiatic languages");
		ISO_639_2_CODES.put("afh", "Afrihili");
		ISO_639_2_CODES.put("afr", "Afrikaans");
		ISO_639_2_CODES.put("ain", "Ainu");
		ISO_639_2_CODES.put("aka", "Akan");
		ISO_639_2_CODES.put("akk", "Akkadian");
		ISO_639_2_CODES.put("alb", "Albanian");
		ISO_639_2_CODES.put("ale", "Aleut");
		ISO_639_2_CODES.put("alg", "Algonquian languages");
		ISO_639_2_CODES.put("alt", "Southern Altai");
		ISO_639_2_CODES.put("amh", "Amharic");
		// Historical codes reuse the modern name: "ang" and "enm" read English just like "eng",
		// and the same holds for the French, German, Greek, Irish and Persian entries below.
		// getLanguageName therefore cannot tell these codes apart; only getLanguageCode can.
		ISO_639_2_CODES.put("ang", "English");
		ISO_639_2_CODES.put("anp", "Angika");
		ISO_639_2_CODES.put("apa", "Apache languages");
		ISO_639_2_CODES.put("ara", "Arabic");
		ISO_639_2_CODES.put("arc", "Aramaic ");
		ISO_639_2_CODES.put("arg", "Aragonese");
		ISO_639_2_CODES.put("arm", "Armenian");
		ISO_639_2_CODES.put("arn", "Mapudungun");
		ISO_639_2_CODES.put("arp", "Arapaho");
		ISO_639_2_CODES.put("art", "Artificial languages");
		ISO_639_2_CODES.put("arw", "Arawak");
		ISO_639_2_CODES.put("asm", "Assamese");
		ISO_639_2_CODES.put("ast", "Asturian");
		ISO_639_2_CODES.put("ath", "Athapascan languages");
		ISO_639_2_CODES.put("aus", "Australian languages");
		ISO_639_2_CODES.put("ava", "Avaric");
		ISO_639_2_CODES.put("ave", "Avestan");
		ISO_639_2_CODES.put("awa", "Awadhi");
		ISO_639_2_CODES.put("aym", "Aymara");
		ISO_639_2_CODES.put("aze", "Azerbaijani");
		ISO_639_2_CODES.put("bad", "Banda languages");
		ISO_639_2_CODES.put("bai", "Bamileke languages");
		ISO_639_2_CODES.put("bak", "Bashkir");
		ISO_639_2_CODES.put("bal", "Baluchi");
		ISO_639_2_CODES.put("bam", "Bambara");
		ISO_639_2_CODES.put("ban", "Balinese");
		ISO_639_2_CODES.put("baq", "Basque");
		ISO_639_2_CODES.put("bas", "Basaa");
		ISO_639_2_CODES.put("bat", "Baltic languages");
		ISO_639_2_CODES.put("bej", "Beja");
		ISO_639_2_CODES.put("bel", "Belarusian");
		ISO_639_2_CODES.put("bem", "Bemba");
		ISO_639_2_CODES.put("ben", "Bengali");
		ISO_639_2_CODES.put("ber", "Berber languages");
		ISO_639_2_CODES.put("bho", "Bhojpuri");
		ISO_639_2_CODES.put("bih", "Bihari languages");
		ISO_639_2_CODES.put("bik", "Bikol");
		ISO_639_2_CODES.put("bin", "Bini");
		ISO_639_2_CODES.put("bis", "Bislama");
		ISO_639_2_CODES.put("bla", "Siksika");
		ISO_639_2_CODES.put("bnt", "Bantu languages");
		ISO_639_2_CODES.put("bod", "Tibetan");
		ISO_639_2_CODES.put("bos", "Bosnian");
		ISO_639_2_CODES.put("bra", "Braj");
		ISO_639_2_CODES.put("bre", "Breton");
		ISO_639_2_CODES.put("btk", "Batak languages");
		ISO_639_2_CODES.put("bua", "Buriat");
		ISO_639_2_CODES.put("bug", "Buginese");
		ISO_639_2_CODES.put("bul", "Bulgarian");
		ISO_639_2_CODES.put("bur", "Burmese");
		ISO_639_2_CODES.put("byn", "Blin");
		ISO_639_2_CODES.put("cad", "Caddo");
		ISO_639_2_CODES.put("cai", "Central American Indian languages");
		ISO_639_2_CODES.put("car", "Galibi Carib");
		ISO_639_2_CODES.put("cat", "Catalan");
		ISO_639_2_CODES.put("cau", "Caucasian languages");
		ISO_639_2_CODES.put("ceb", "Cebuano");
		ISO_639_2_CODES.put("cel", "Celtic languages");
		ISO_639_2_CODES.put("ces", "Czech");
		ISO_639_2_CODES.put("cha", "Chamorro");
		ISO_639_2_CODES.put("chb", "Chibcha");
		ISO_639_2_CODES.put("che", "Chechen");
		ISO_639_2_CODES.put("chg", "Chagatai");
		ISO_639_2_CODES.put("chi", "Chinese");
		ISO_639_2_CODES.put("chk", "Chuukese");
		ISO_639_2_CODES.put("chm", "Mari");
		ISO_639_2_CODES.put("chn", "Chinook jargon");
		ISO_639_2_CODES.put("cho", "Choctaw");
		ISO_639_2_CODES.put("chp", "Chipewyan");
		ISO_639_2_CODES.put("chr", "Cherokee");
		ISO_639_2_CODES.put("chu", "Church Slavic");
		ISO_639_2_CODES.put("chv", "Chuvash");
		ISO_639_2_CODES.put("chy", "Cheyenne");
		ISO_639_2_CODES.put("cmc", "Chamic languages");
		ISO_639_2_CODES.put("cop", "Coptic");
		ISO_639_2_CODES.put("cor", "Cornish");
		ISO_639_2_CODES.put("cos", "Corsican");
		// The four keys "cpe", "cpf", "cpp" and "crp" share this name. Because equals compares
		// codes before names, objects built from these keys stay unequal.
		ISO_639_2_CODES.put("cpe", "Creoles and pidgins");
		ISO_639_2_CODES.put("cpf", "Creoles and pidgins");
		ISO_639_2_CODES.put("cpp", "Creoles and pidgins");
		ISO_639_2_CODES.put("cre", "Cree");
		ISO_639_2_CODES.put("crh", "Crimean Turkish");
		ISO_639_2_CODES.put("crp", "Creoles and pidgins");
		ISO_639_2_CODES.put("csb", "Kashubian");
		ISO_639_2_CODES.put("cus", "Cushitic languages");
		ISO_639_2_CODES.put("cym", "Welsh");
		ISO_639_2_CODES.put("cze", "Czech");
		ISO_639_2_CODES.put("dak", "Dakota");
		ISO_639_2_CODES.put("dan", "Danish");
		ISO_639_2_CODES.put("dar", "Dargwa");
		ISO_639_2_CODES.put("day", "Land Dayak languages");
		ISO_639_2_CODES.put("del", "Delaware");
		ISO_639_2_CODES.put("den", "Slave (Athapascan)");
		ISO_639_2_CODES.put("deu", "German");
		ISO_639_2_CODES.put("dgr", "Dogrib");
		ISO_639_2_CODES.put("din", "Dinka");
		ISO_639_2_CODES.put("div", "Divehi");
		ISO_639_2_CODES.put("doi", "Dogri");
		ISO_639_2_CODES.put("dra", "Dravidian languages");
		ISO_639_2_CODES.put("dsb", "Lower Sorbian");
		ISO_639_2_CODES.put("dua", "Duala");
		ISO_639_2_CODES.put("dum", "Dutch");
		ISO_639_2_CODES.put("dut", "Flemish");
		ISO_639_2_CODES.put("dyu", "Dyula");
		ISO_639_2_CODES.put("dzo", "Dzongkha");
		ISO_639_2_CODES.put("efi", "Efik");
		ISO_639_2_CODES.put("egy", "Egyptian (Ancient)");
		ISO_639_2_CODES.put("eka", "Ekajuk");
		ISO_639_2_CODES.put("ell", "Greek");
		ISO_639_2_CODES.put("elx", "Elamite");
		ISO_639_2_CODES.put("eng", "English");
		ISO_639_2_CODES.put("enm", "English");
		ISO_639_2_CODES.put("epo", "Esperanto");
		ISO_639_2_CODES.put("est", "Estonian");
		ISO_639_2_CODES.put("eus", "Basque");
		ISO_639_2_CODES.put("ewe", "Ewe");
		ISO_639_2_CODES.put("ewo", "Ewondo");
		ISO_639_2_CODES.put("fan", "Fang");
		ISO_639_2_CODES.put("fao", "Faroese");
		ISO_639_2_CODES.put("fas", "Persian");
		ISO_639_2_CODES.put("fat", "Fanti");
		ISO_639_2_CODES.put("fij", "Fijian");
		ISO_639_2_CODES.put("fil", "Filipino");
		ISO_639_2_CODES.put("fin", "Finnish");
		ISO_639_2_CODES.put("fiu", "Finno-Ugrian languages");
		ISO_639_2_CODES.put("fon", "Fon");
		ISO_639_2_CODES.put("fra", "French");
		ISO_639_2_CODES.put("fre", "French");
		ISO_639_2_CODES.put("frm", "French");
		ISO_639_2_CODES.put("fro", "French");
		ISO_639_2_CODES.put("frr", "Northern Frisian");
		ISO_639_2_CODES.put("frs", "Eastern Frisian");
		ISO_639_2_CODES.put("fry", "Western Frisian");
		ISO_639_2_CODES.put("ful", "Fulah");
		ISO_639_2_CODES.put("fur", "Friulian");
		ISO_639_2_CODES.put("gaa", "Ga");
		ISO_639_2_CODES.put("gay", "Gayo");
		ISO_639_2_CODES.put("gba", "Gbaya");
		ISO_639_2_CODES.put("gem", "Germanic languages");
		ISO_639_2_CODES.put("geo", "Georgian");
		ISO_639_2_CODES.put("ger", "German");
		ISO_639_2_CODES.put("gez", "Geez");
		ISO_639_2_CODES.put("gil", "Gilbertese");
		ISO_639_2_CODES.put("gla", "Scottish Gaelic");
		ISO_639_2_CODES.put("gle", "Irish");
		ISO_639_2_CODES.put("glg", "Galician");
		ISO_639_2_CODES.put("glv", "Manx");
		ISO_639_2_CODES.put("gmh", "German");
		ISO_639_2_CODES.put("goh", "German");
		ISO_639_2_CODES.put("gon", "Gondi");
		ISO_639_2_CODES.put("gor", "Gorontalo");
		ISO_639_2_CODES.put("got", "Gothic");
		ISO_639_2_CODES.put("grb", "Grebo");
		ISO_639_2_CODES.put("grc", "Greek");
		ISO_639_2_CODES.put("gre", "Greek");
		ISO_639_2_CODES.put("grn", "Guarani");
		ISO_639_2_CODES.put("gsw", "Swiss German");
		ISO_639_2_CODES.put("guj", "Gujarati");
		ISO_639_2_CODES.put("gwi", "Gwich'in");
		ISO_639_2_CODES.put("hai", "Haida");
		ISO_639_2_CODES.put("hat", "Haitian");
		ISO_639_2_CODES.put("hau", "Hausa");
		ISO_639_2_CODES.put("haw", "Hawaiian");
		ISO_639_2_CODES.put("heb", "Hebrew");
		ISO_639_2_CODES.put("her", "Herero");
		ISO_639_2_CODES.put("hil", "Hiligaynon");
		ISO_639_2_CODES.put("him", "Himachali");
		ISO_639_2_CODES.put("hin", "Hindi");
		ISO_639_2_CODES.put("hit", "Hittite");
		ISO_639_2_CODES.put("hmn", "Hmong");
		ISO_639_2_CODES.put("hmo", "Hiri Motu");
		ISO_639_2_CODES.put("hrv", "Croatian");
		ISO_639_2_CODES.put("hsb", "Upper Sorbian");
		ISO_639_2_CODES.put("hun", "Hungarian");
		ISO_639_2_CODES.put("hup", "Hupa");
		ISO_639_2_CODES.put("hye", "Armenian");
		ISO_639_2_CODES.put("iba", "Iban");
		ISO_639_2_CODES.put("ibo", "Igbo");
		ISO_639_2_CODES.put("ice", "Icelandic");
		ISO_639_2_CODES.put("ido", "Ido");
		ISO_639_2_CODES.put("iii", "Sichuan Yi");
		ISO_639_2_CODES.put("ijo", "Ijo languages");
		ISO_639_2_CODES.put("iku", "Inuktitut");
		ISO_639_2_CODES.put("ile", "Interlingue");
		ISO_639_2_CODES.put("ilo", "Iloko");
		ISO_639_2_CODES.put("ina", "Interlingua (International Auxiliary Language Association)");
		ISO_639_2_CODES.put("inc", "Indic languages");
		ISO_639_2_CODES.put("ind", "Indonesian");
		ISO_639_2_CODES.put("ine", "Indo-European languages");
		ISO_639_2_CODES.put("inh", "Ingush");
		ISO_639_2_CODES.put("ipk", "Inupiaq");
		ISO_639_2_CODES.put("ira", "Iranian languages");
		ISO_639_2_CODES.put("iro", "Iroquoian languages");
		ISO_639_2_CODES.put("isl", "Icelandic");
		ISO_639_2_CODES.put("ita", "Italian");
		ISO_639_2_CODES.put("jav", "Javanese");
		ISO_639_2_CODES.put("jbo", "Lojban");
		ISO_639_2_CODES.put("jpn", "Japanese");
		ISO_639_2_CODES.put("jpr", "Judeo-Persian");
		ISO_639_2_CODES.put("jrb", "Judeo-Arabic");
		ISO_639_2_CODES.put("kaa", "Kara-Kalpak");
		ISO_639_2_CODES.put("kab", "Kabyle");
		ISO_639_2_CODES.put("kac", "Kachin");
		ISO_639_2_CODES.put("kal", "Kalaallisut");
		ISO_639_2_CODES.put("kam", "Kamba");
		ISO_639_2_CODES.put("kan", "Kannada");
		ISO_639_2_CODES.put("kar", "Karen languages");
		ISO_639_2_CODES.put("kas", "Kashmiri");
		ISO_639_2_CODES.put("kat", "Georgian");
		ISO_639_2_CODES.put("kau", "Kanuri");
		ISO_639_2_CODES.put("kaw", "Kawi");
		ISO_639_2_CODES.put("kaz", "Kazakh");
		ISO_639_2_CODES.put("kbd", "Kabardian");
		ISO_639_2_CODES.put("kha", "Khasi");
		ISO_639_2_CODES.put("khi", "Khoisan languages");
		ISO_639_2_CODES.put("khm", "Central Khmer");
		ISO_639_2_CODES.put("kho", "Khotanese");
		ISO_639_2_CODES.put("kik", "Kikuyu");
		ISO_639_2_CODES.put("kin", "Kinyarwanda");
		ISO_639_2_CODES.put("kir", "Kirghiz");
		ISO_639_2_CODES.put("kmb", "Kimbundu");
		ISO_639_2_CODES.put("kok", "Konkani");
		ISO_639_2_CODES.put("kom", "Komi");
		ISO_639_2_CODES.put("kon", "Kongo");
		ISO_639_2_CODES.put("kor", "Korean");
		ISO_639_2_CODES.put("kos", "Kosraean");
		ISO_639_2_CODES.put("kpe", "Kpelle");
		ISO_639_2_CODES.put("krc", "Karachay-Balkar");
		ISO_639_2_CODES.put("krl", "Karelian");
		ISO_639_2_CODES.put("kro", "Kru languages");
		ISO_639_2_CODES.put("kru", "Kurukh");
		ISO_639_2_CODES.put("kua", "Kuanyama");
		ISO_639_2_CODES.put("kum", "Kumyk");
		ISO_639_2_CODES.put("kur", "Kurdish");
		ISO_639_2_CODES.put("kut", "Kutenai");
		ISO_639_2_CODES.put("lad", "Ladino");
		ISO_639_2_CODES.put("lah", "Lahnda");
		ISO_639_2_CODES.put("lam", "Lamba");
		ISO_639_2_CODES.put("lao", "Lao");
		ISO_639_2_CODES.put("lat", "Latin");
		ISO_639_2_CODES.put("lav", "Latvian");
		ISO_639_2_CODES.put("lez", "Lezghian");
		ISO_639_2_CODES.put("lim", "Limburgan");
		ISO_639_2_CODES.put("lin", "Lingala");
		ISO_639_2_CODES.put("lit", "Lithuanian");
		ISO_639_2_CODES.put("lol", "Mongo");
		ISO_639_2_CODES.put("loz", "Lozi");
		ISO_639_2_CODES.put("ltz", "Luxembourgish");
		ISO_639_2_CODES.put("lua", "Luba-Lulua");
		ISO_639_2_CODES.put("lub", "Luba-Katanga");
		ISO_639_2_CODES.put("lug", "Ganda");
		ISO_639_2_CODES.put("lui", "Luiseno");
		ISO_639_2_CODES.put("lun", "Lunda");
		ISO_639_2_CODES.put("luo", "Luo");
		ISO_639_2_CODES.put("lus", "Lushai");
		ISO_639_2_CODES.put("mac", "Macedonian");
		ISO_639_2_CODES.put("mad", "Madurese");
		ISO_639_2_CODES.put("mag", "Magahi");
		ISO_639_2_CODES.put("mah", "Marshallese");
		ISO_639_2_CODES.put("mai", "Maithili");
		ISO_639_2_CODES.put("mak", "Makasar");
		ISO_639_2_CODES.put("mal", "Malayalam");
		ISO_639_2_CODES.put("man", "Mandingo");
		ISO_639_2_CODES.put("mao", "Maori");
		ISO_639_2_CODES.put("map", "Austronesian languages");
		ISO_639_2_CODES.put("mar", "Marathi");
		ISO_639_2_CODES.put("mas", "Masai");
		ISO_639_2_CODES.put("may", "Malay");
		ISO_639_2_CODES.put("mdf", "Moksha");
		ISO_639_2_CODES.put("mdr", "Mandar");
		ISO_639_2_CODES.put("men", "Mende");
		ISO_639_2_CODES.put("mga", "Irish");
		ISO_639_2_CODES.put("mic", "Mi'kmaq");
		ISO_639_2_CODES.put("min", "Minangkabau");
		ISO_639_2_CODES.put("mis", "Uncoded languages");
		ISO_639_2_CODES.put("mkd", "Macedonian");
		ISO_639_2_CODES.put("mkh", "Mon-Khmer languages");
		ISO_639_2_CODES.put("mlg", "Malagasy");
		ISO_639_2_CODES.put("mlt", "Maltese");
		ISO_639_2_CODES.put("mnc", "Manchu");
		ISO_639_2_CODES.put("mni", "Manipuri");
		ISO_639_2_CODES.put("mno", "Manobo languages");
		ISO_639_2_CODES.put("moh", "Mohawk");
		ISO_639_2_CODES.put("mon", "Mongolian");
		ISO_639_2_CODES.put("mos", "Mossi");
		ISO_639_2_CODES.put("mri", "Maori");
		ISO_639_2_CODES.put("msa", "Malay");
		ISO_639_2_CODES.put("mul", "Multiple languages");
		ISO_639_2_CODES.put("mun", "Munda languages");
		ISO_639_2_CODES.put("mus", "Creek");
		ISO_639_2_CODES.put("mwl", "Mirandese");
		ISO_639_2_CODES.put("mwr", "Marwari");
		ISO_639_2_CODES.put("mya", "Burmese");
		ISO_639_2_CODES.put("myn", "Mayan languages");
		ISO_639_2_CODES.put("myv", "Erzya");
		ISO_639_2_CODES.put("nah", "Nahuatl languages");
		ISO_639_2_CODES.put("nai", "North American Indian languages");
		ISO_639_2_CODES.put("nap", "Neapolitan");
		ISO_639_2_CODES.put("nau", "Nauru");
		ISO_639_2_CODES.put("nav", "Navajo");
		ISO_639_2_CODES.put("nbl", "Ndebele");
		ISO_639_2_CODES.put("nde", "Ndebele");
		ISO_639_2_CODES.put("ndo", "Ndonga");
		ISO_639_2_CODES.put("nds", "Low German");
		ISO_639_2_CODES.put("nep", "Nepali");
		ISO_639_2_CODES.put("new", "Nepal Bhasa");
		ISO_639_2_CODES.put("nia", "Nias");
		ISO_639_2_CODES.put("nic", "Niger-Kordofanian languages");
		ISO_639_2_CODES.put("niu", "Niuean");
		ISO_639_2_CODES.put("nld", "Flemish");
		ISO_639_2_CODES.put("nno", "Norwegian Nynorsk");
		ISO_639_2_CODES.put("nob", "Bokmål");
		ISO_639_2_CODES.put("nog", "Nogai");
		ISO_639_2_CODES.put("non", "Norse");
		ISO_639_2_CODES.put("nor", "Norwegian");
		ISO_639_2_CODES.put("nqo", "N'Ko");
		ISO_639_2_CODES.put("nso", "Pedi");
		ISO_639_2_CODES.put("nub", "Nubian languages");
		ISO_639_2_CODES.put("nwc", "Classical Newari");
		ISO_639_2_CODES.put("nya", "Chichewa");
		ISO_639_2_CODES.put("nym", "Nyamwezi");
		ISO_639_2_CODES.put("nyn", "Nyankole");
		ISO_639_2_CODES.put("nyo", "Nyoro");
		ISO_639_2_CODES.put("nzi", "Nzima");
		ISO_639_2_CODES.put("oci", "Occitan (post 1500)");
		ISO_639_2_CODES.put("oji", "Ojibwa");
		ISO_639_2_CODES.put("ori", "Oriya");
		ISO_639_2_CODES.put("orm", "Oromo");
		ISO_639_2_CODES.put("osa", "Osage");
		ISO_639_2_CODES.put("oss", "Ossetian");
		ISO_639_2_CODES.put("ota", "Turkish");
		ISO_639_2_CODES.put("oto", "Otomian languages");
		ISO_639_2_CODES.put("paa", "Papuan languages");
		ISO_639_2_CODES.put("pag", "Pangasinan");
		ISO_639_2_CODES.put("pal", "Pahlavi");
		ISO_639_2_CODES.put("pam", "Pampanga");
		ISO_639_2_CODES.put("pan", "Panjabi");
		ISO_639_2_CODES.put("pap", "Papiamento");
		ISO_639_2_CODES.put("pau", "Palauan");
		ISO_639_2_CODES.put("peo", "Persian");
		ISO_639_2_CODES.put("per", "Persian");
		ISO_639_2_CODES.put("phi", "Philippine languages");
		ISO_639_2_CODES.put("phn", "Phoenician");
		ISO_639_2_CODES.put("pli", "Pali");
		ISO_639_2_CODES.put("pol", "Polish");
		ISO_639_2_CODES.put("pon", "Pohnpeian");
		ISO_639_2_CODES.put("por", "Portuguese");
		ISO_639_2_CODES.put("pra", "Prakrit languages");
		ISO_639_2_CODES.put("pro", "Provençal");
		ISO_639_2_CODES.put("pus", "Pushto");
		ISO_639_2_CODES.put("que", "Quechua");
		ISO_639_2_CODES.put("raj", "Rajasthani");
		ISO_639_2_CODES.put("rap", "Rapanui");
		ISO_639_2_CODES.put("rar", "Rarotongan");
		ISO_639_2_CODES.put("roa", "Romance languages");
		ISO_639_2_CODES.put("roh", "Romansh");
		ISO_639_2_CODES.put("rom", "Romany");
		ISO_639_2_CODES.put("ron", "Moldovan");
		ISO_639_2_CODES.put("rum", "Romanian");
		ISO_639_2_CODES.put("run", "Rundi");
		ISO_639_2_CODES.put("rup", "Aromanian");
		ISO_639_2_CODES.put("rus", "Russian");
		ISO_639_2_CODES.put("sad", "Sandawe");
		ISO_639_2_CODES.put("sag", "Sango");
		ISO_639_2_CODES.put("sah", "Sakha");
		ISO_639_2_CODES.put("sai", "South American Indian languages");
		ISO_639_2_CODES.put("sal", "Salishan languages");
		ISO_639_2_CODES.put("sam", "Samaritan Aramaic");
		ISO_639_2_CODES.put("san", "Sanskrit");
		ISO_639_2_CODES.put("sas", "Sasak");
		ISO_639_2_CODES.put("sat", "Santali");
		ISO_639_2_CODES.put("scn", "Sicilian");
		ISO_639_2_CODES.put("sco", "Scots");
		ISO_639_2_CODES.put("sel", "Selkup");
		ISO_639_2_CODES.put("sem", "Semitic languages");
		ISO_639_2_CODES.put("sga", "Irish");
		ISO_639_2_CODES.put("sgn", "Sign Languages");
		ISO_639_2_CODES.put("shn", "Shan");
		ISO_639_2_CODES.put("sid", "Sidamo");
		ISO_639_2_CODES.put("sin", "Sinhala");
		ISO_639_2_CODES.put("sio", "Siouan languages");
		ISO_639_2_CODES.put("sit", "Sino-Tibetan languages");
		ISO_639_2_CODES.put("sla", "Slavic languages");
		ISO_639_2_CODES.put("slk", "Slovak");
		ISO_639_2_CODES.put("slo", "Slovak");
		ISO_639_2_CODES.put("slv", "Slovenian");
		ISO_639_2_CODES.put("sma", "Southern Sami");
		ISO_639_2_CODES.put("sme", "Northern Sami");
		ISO_639_2_CODES.put("smi", "Sami languages");
		ISO_639_2_CODES.put("smj", "Lule Sami");
		ISO_639_2_CODES.put("smn", "Inari Sami");
		ISO_639_2_CODES.put("smo", "Samoan");
		ISO_639_2_CODES.put("sms", "Skolt Sami");
		ISO_639_2_CODES.put("sna", "Shona");
		ISO_639_2_CODES.put("snd", "Sindhi");
		ISO_639_2_CODES.put("snk", "Soninke");
		ISO_639_2_CODES.put("sog", "Sogdian");
		ISO_639_2_CODES.put("som", "Somali");
		ISO_639_2_CODES.put("son", "Songhai languages");
		ISO_639_2_CODES.put("sot", "Sotho");
		ISO_639_2_CODES.put("spa", "Spanish");
		ISO_639_2_CODES.put("sqi", "Albanian");
		ISO_639_2_CODES.put("srd", "Sardinian");
		ISO_639_2_CODES.put("srn", "Sranan Tongo");
		ISO_639_2_CODES.put("srp", "Serbian");
		ISO_639_2_CODES.put("srr", "Serer");
		ISO_639_2_CODES.put("ssa", "Nilo-Saharan languages");
		ISO_639_2_CODES.put("ssw", "Swati");
		ISO_639_2_CODES.put("suk", "Sukuma");
		ISO_639_2_CODES.put("sun", "Sundanese");
		ISO_639_2_CODES.put("sus", "Susu");
		ISO_639_2_CODES.put("sux", "Sumerian");
		ISO_639_2_CODES.put("swa", "Swahili");
		ISO_639_2_CODES.put("swe", "Swedish");
		ISO_639_2_CODES.put("syc", "Classical Syriac");
		ISO_639_2_CODES.put("syr", "Syriac");
		ISO_639_2_CODES.put("tah", "Tahitian");
		ISO_639_2_CODES.put("tai", "Tai languages");
		ISO_639_2_CODES.put("tam", "Tamil");
		ISO_639_2_CODES.put("tat", "Tatar");
		ISO_639_2_CODES.put("tel", "Telugu");
		ISO_639_2_CODES.put("tem", "Timne");
		ISO_639_2_CODES.put("ter", "Tereno");
		ISO_639_2_CODES.put("tet", "Tetum");
		ISO_639_2_CODES.put("tgk", "Tajik");
		ISO_639_2_CODES.put("tgl", "Tagalog");
		ISO_639_2_CODES.put("tha", "Thai");
		ISO_639_2_CODES.put("tib", "Tibetan");
		ISO_639_2_CODES.put("tig", "Tigre");
		ISO_639_2_CODES.put("tir", "Tigrinya");
		ISO_639_2_CODES.put("tiv", "Tiv");
		ISO_639_2_CODES.put("tkl", "Tokelau");
		ISO_639_2_CODES.put("tlh", "Klingon");
		ISO_639_2_CODES.put("tli", "Tlingit");
		ISO_639_2_CODES.put("tmh", "Tamashek");
		ISO_639_2_CODES.put("tog", "Tonga (Nyasa)");
		ISO_639_2_CODES.put("ton", "Tonga (Tonga Islands)");
		ISO_639_2_CODES.put("tpi", "Tok Pisin");
		ISO_639_2_CODES.put("tsi", "Tsimshian");
		ISO_639_2_CODES.put("tsn", "Tswana");
		ISO_639_2_CODES.put("tso", "Tsonga");
		ISO_639_2_CODES.put("tuk", "Turkmen");
		ISO_639_2_CODES.put("tum", "Tumbuka");
		ISO_639_2_CODES.put("tup", "Tupi languages");
		ISO_639_2_CODES.put("tur", "Turkish");
		ISO_639_2_CODES.put("tut", "Altaic languages");
		ISO_639_2_CODES.put("tvl", "Tuvalu");
		ISO_639_2_CODES.put("twi", "Twi");
		ISO_639_2_CODES.put("tyv", "Tuvinian");
		ISO_639_2_CODES.put("udm", "Udmurt");
		ISO_639_2_CODES.put("uga", "Ugaritic");
		ISO_639_2_CODES.put("uig", "Uighur");
		ISO_639_2_CODES.put("ukr", "Ukrainian");
		ISO_639_2_CODES.put("umb", "Umbundu");
		// Special entries such as "mis", "mul" and "und" are keys like any other, so they pass
		// validateLanguageCode and produce a LocaleLanguage with a name.
		ISO_639_2_CODES.put("und", "Undetermined");
		ISO_639_2_CODES.put("urd", "Urdu");
		ISO_639_2_CODES.put("uzb", "Uzbek");
		ISO_639_2_CODES.put("vai", "Vai");
		ISO_639_2_CODES.put("ven", "Venda");
		ISO_639_2_CODES.put("vie", "Vietnamese");
		ISO_639_2_CODES.put("vol", "Volapük");
		ISO_639_2_CODES.put("vot", "Votic");
		ISO_639_2_CODES.put("wak", "Wakashan languages");
		ISO_639_2_CODES.put("wal", "Wolaitta");
		ISO_639_2_CODES.put("war", "Waray");
		ISO_639_2_CODES.put("was", "Washo");
		ISO_639_2_CODES.put("wel", "Welsh");
		ISO_639_2_CODES.put("wen", "Sorbian languages");
		ISO_639_2_CODES.put("wln", "Walloon");
		ISO_639_2_CODES.put("wol", "Wolof");
		ISO_639_2_CODES.put("xal", "Kalmyk");
		ISO_639_2_CODES.put("xho", "Xhosa");
		ISO_639_2_CODES.put("yao", "Yao");
		ISO_639_2_CODES.put("yap", "Yapese");
		ISO_639_2_CODES.put("yid", "Yiddish");
		ISO_639_2_CODES.put("yor", "Yoruba");
		ISO_639_2_CODES.put("ypk", "Yupik languages");
		ISO_639_2_CODES.put("zap", "Zapotec");
		ISO_639_2_CODES.put("zbl", "Blissymbols");
		ISO_639_2_CODES.put("zen", "Zenaga");
		ISO_639_2_CODES.put("zgh", "Standard Moroccan Tamazight");
		ISO_639_2_CODES.put("zha", "Zhuang");
		ISO_639_2_CODES.put("zho", "Chinese");
		ISO_639_2_CODES.put("znd", "Zande languages");
		ISO_639_2_CODES.put("zul", "Zulu");
		ISO_639_2_CODES.put("zun", "Zuni");
		// The three-letter map is complete here, before the predefined constants below are
		// constructed and read it.
		ISO_639_2_CODES.put("zza", "Zaza");
	}

	/**
	 * ISO 639-1 or ISO 639-2 language code
	 */
	private String m_languageCode;

	/**
	 * Name of the language which corresponds to the language code according to the
	 * <code>ISO_639_1_CODES</code> or <code>ISO_639_2_CODES</code>.
	 */
	private String m_languageName;

	/**
	 * A <code>LocaleLanguage</code> with empty language code.
	 */
	public static final LocaleLanguage ROOT = new LocaleLanguage("");

	/**
	 * A <code>LocaleLanguage</code> with "zh" language code.
	 */
	public static final LocaleLanguage CHINESE = new LocaleLanguage("zh");

	/**
	 * A <code>LocaleLanguage</code> with "da" language code.
	 */
	public static final LocaleLanguage DANISH = new LocaleLanguage("da");

	/**
	 * A <code>LocaleLanguage</code> with "nl" language code.
	 */
	public static final LocaleLanguage DUTCH = new LocaleLanguage("nl");

	/**
	 * A <code>LocaleLanguage</code> with "en" language code.
	 */
	public static final LocaleLanguage ENGLISH = new LocaleLanguage("en");

	/**
	 * A <code>LocaleLanguage</code> with "fr" language code.
	 */
	public static final LocaleLanguage FRENCH = new LocaleLanguage("fr");

	/**
	 * A <code>LocaleLanguage</code> with "de" language code.
	 */
	public static final LocaleLanguage GERMAN = new LocaleLanguage("de");

	/**
	 * A <code>LocaleLanguage</code> with "it" language code.
	 */
	public static final LocaleLanguage ITALIAN = new LocaleLanguage("it");

	/**
	 * A <code>LocaleLanguage</code> with "ja" language code.
	 */
	public static final LocaleLanguage JAPANESE = new LocaleLanguage("ja");

	/**
	 * A <code>LocaleLanguage</code> with "pt" language code.
	 */
	public static final LocaleLanguage PORTUGUESE = new LocaleLanguage("pt");

	/**
	 * A <code>LocaleLanguage</code> with "ru" language code.
	 */
	public static final LocaleLanguage RUSSIAN = new LocaleLanguage("ru");

	/**
	 * A <code>LocaleLanguage</code> with "es" language code.
	 */
	public static final LocaleLanguage SPANISH = new LocaleLanguage("es");

	/**
	 * A <code>LocaleLanguage</code> with "sv" language code.
	 */
	public static final LocaleLanguage SWEDISH = new LocaleLanguage("sv");

	/**
	 * Empty constructor; leaves the language code and name unset.
	 */
	public LocaleLanguage()
	{
	}

	/**
	 * This constructor creates a LocaleLanguage object with the given ISO 639-1 or ISO 639-2 language code.
	 * 
	 * @param languageCode
	 *            language code which can be composed of 2 (ISO-639-1) or 3 (ISO-639-2) letters.
	 *            <code>IllegalArgumentException</code> is thrown if it doesn't contain the language code.
	 */
	public LocaleLanguage(String languageCode)
	{
		// A null code throws NullPointerException inside validateLanguageCode before this test is
		// decided. An unknown code throws IllegalArgumentException with no message, and no object
		// is built.
		if (!validateLanguageCode(languageCode))
		{
			throw new IllegalArgumentException();
		}

		// Empty input is valid and yields the root language: the code is empty and the name stays
		// null. Returning here also skips the Locale fallback below.
		if (languageCode.isEmpty())
		{
			m_languageCode = "";
			return;
		}

		// Lowering with Locale.ENGLISH keeps the result independent of the default locale; with a
		// Turkish default, a plain toLowerCase would turn "IT" into a dotless-i form that matches
		// no key. Example: "EN" becomes "en".
		m_languageCode = languageCode.toLowerCase(Locale.ENGLISH);

		// The length test uses the caller's string, not the lowered copy. Lowering keeps the
		// length for these codes, so a 2-letter input reads ISO_639_1_CODES and a 3-letter input
		// reads ISO_639_2_CODES. Validation accepts a code found in either map, so a code that
		// only the 1-letter-pair map holds can still have a length other than 2 and reach neither
		// branch, leaving the name null.
		if (languageCode.length() == 2)
		{
			// The name may be the runtime's English name rather than the hand-written one, because
			// the static block replaced differing entries. Example: "EN" passes validation, is
			// stored as "en", and its name is read from this map.
			m_languageName = ISO_639_1_CODES.get(m_languageCode);
		}
		else if (languageCode.length() == 3)
		{
			// Three-letter names come only from the fixed list, so "ger" gives German. A code that
			// passed validation only through the runtime-extended two-letter map gets null here
			// and goes on to the fallback.
			m_languageName = ISO_639_2_CODES.get(m_languageCode);
		}

		// Covers three cases: no length branch ran, the chosen map lacks the key, or the stored
		// name is empty.
		if (m_languageName == null || m_languageName.isEmpty())
		{
			// Locale receives the caller's original string and normalizes its case itself.
			Locale loc = new Locale(languageCode);
			String languageName = loc.getDisplayLanguage(Locale.ENGLISH);
			// When the runtime supplies no name, the lowercased code stays and the name is left
			// null or empty.
			if (languageName != null && !languageName.isEmpty())
			{
				// The stored code becomes the Locale's normalized form, so the code and the name
				// both come from the same runtime lookup.
				m_languageCode = loc.getLanguage();
				m_languageName = languageName;
			}
		}
	}

	/**
	 * Returns the code set by the constructor, the empty string for ROOT, or null for an object
	 * made with the no-argument constructor.
	 */
	public String getLanguageCode()
	{
		return m_languageCode;
	}

	/**
	 * May be null: for ROOT, for the no-argument constructor, and when neither the chosen map nor
	 * the runtime supplies a name.
	 */
	public String getLanguageName()
	{
		return m_languageName;
	}

	/**
	 * This method allows to validate if the given language code is really an ISO 639-1 or ISO 639-2 language
	 * code.
	 * 
	 * @param languageCode
	 *            2 or 3 letters language code
	 * @return <code>true</code> if the given code is empty or a known ISO 639-1 or ISO 639-2 language code,
	 *         <code>false</code> if it is not.
	 */
	public static boolean validateLanguageCode(String languageCode)
	{
		// A null argument throws NullPointerException. The code is lowercased with Locale.ENGLISH
		// and tested against both maps regardless of its length. Example: "De" becomes "de" and is
		// found in ISO_639_1_CODES, while "xx" is rejected unless the runtime listed it at class
		// loading. Because the two-letter map depends on the installed runtime, the same code can
		// be valid on one installation and not on another.
		return languageCode.isEmpty() || ISO_639_1_CODES.containsKey(languageCode.toLowerCase(Locale.ENGLISH)) ||
				ISO_639_2_CODES.containsKey(languageCode.toLowerCase(Locale.ENGLISH));
	}

	@Override
	public String toString()
	{
		// Returns only the code, so ROOT prints as the empty string, and two objects that differ
		// only in name print the same.
		return m_languageCode;
	}

	/**
	 * Two <code>LocaleLanguage</code> objects are equal if theirs language codes are the same and theirs
	 * language names are either both null or equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		// The identity shortcut also lets an instance whose code is null equal itself without
		// reaching the dereference below.
		if (this == o)
			return true;
		// instanceof rejects null and also accepts subclasses.
		if (!(o instanceof LocaleLanguage))
			return false;

		LocaleLanguage that = (LocaleLanguage) o;

		// The code is dereferenced without a null check, so an instance from the no-argument
		// constructor throws NullPointerException here when compared to another object. The
		// case-sensitive comparison works because the constructor stores codes lowercased.
		if (!m_languageCode.equals(that.m_languageCode))
			return false;
		// Names are compared too, with two null names counting as equal. Since the two-letter
		// names depend on the runtime, an instance deserialized from another installation can
		// carry a different name and compare unequal to one built locally from the same code.
		if (m_languageName != null ? !m_languageName.equals(that.m_languageName) : that.m_languageName != null)
			return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		// Uses the same two fields as equals, so equal objects hash alike; a null code throws
		// NullPointerException here as it does in equals.
		int result = m_languageCode.hashCode();
		// A null name adds 0. Example: ROOT has code "" with hash 0 and a null name, giving 31 * 0
		// + 0 = 0. For "en" the code hash is 101 * 31 + 110 = 3241, which is multiplied by 31
		// before the name's hash is added.
		result = 31 * result + (m_languageName != null ? m_languageName.hashCode() : 0);
		return result;
	}
}
