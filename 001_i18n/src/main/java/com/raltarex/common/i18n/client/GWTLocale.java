package com.raltarex.common.i18n.client;

/**
 * GWT version of Java Locale class.
 *
 */
public final class GWTLocale {

    /**
     * The empty, root locale (i.e., "")
     */
    public static final GWTLocale ROOT = new GWTLocale("", "", "", "");

    /**
     * All four parts are non-null after construction because each setter turns a null code into an
     * empty one.
     */
    private LocaleLanguage m_localeLanguage;

    private LocaleScript m_localeScript;

    private LocaleRegion m_localeRegion;

    private LocaleVariant m_localeVariant;

    /**
     * This form of the GWTLocale constructor creates an instance representing a specific locale.
     * A null value for any part is treated as the empty String.
     *
     * @param languageCode
     *            String representing the language of the Locale. For
     *            example: "en", "ja", "zh", etc.
     * @param scriptCode
     *            String representing the script of the Locale. For example:
     *            "Latn", "Cyrl", "Hans", etc.)
     * @param regionCode
     *            String representing the region of the Locale. For example: "US", "JP", "CN", etc.
     * @param variantCode
     *            String representing the variant of the Locale.
     */
    public GWTLocale(final String languageCode, final String scriptCode, final String regionCode, final String variantCode) {
        setLocaleLanguage(languageCode);
        setLocaleScript(scriptCode);
        setLocaleRegion(regionCode);
        setLocaleVariant(variantCode);
    }

    /**
     * 3-arg Constructor
     *
     * @param languageCode language code string
     * @param localeRegion string value of the locale region
     * @param localeVariant string value of the locale variant
     *
     * @see GWTLocale#GWTLocale(String, String, String, String)
     */
    public GWTLocale(final String languageCode, final String localeRegion, final String localeVariant) {
        // The script is left empty. The second argument is the region, not the script.
        this(languageCode, "", localeRegion, localeVariant);
    }

    /**
     * 2-arg Constructor
     *
     * @param languageCode String representation of language code.
     * @param regionCode String representing the region of the locale. For example: "US", "JP", "CN", etc.
     */
    public GWTLocale(final String languageCode, final String regionCode) {
        this(languageCode, "", regionCode, "");
    }

    /**
     * 1-arg Constructor
     *
     * @param languageCode String language code
     */
    public GWTLocale(final String languageCode) {
        this(languageCode, "", "", "");
    }

    /**
     * 1-arg Constructor to create a GWTLocale from a LocaleBean.
     *
     * @param localeBean LocaleBean to use to create a GWTLocale.
     */
    public GWTLocale(final LocaleBean localeBean) {
        // LocaleBean getters return ROOT parts for unset fields, so none of these calls reaches a
        // null part.
        this(
            localeBean.getLanguage().getLanguageCode(),
            localeBean.getScript().getScriptCode(),
            localeBean.getRegion().getRegionCode(),
            localeBean.getVariant().getVariantCode());
    }

    /**
     * An empty code gives root parts, and a code not starting with a letter throws
     * IllegalArgumentException from LocaleBean.fromString. The parsed locale goes through
     * LocaleUtils.overrideLocales, and that result is returned.
     */
    public static GWTLocale fromString(final String localeCode) {
        if (localeCode == null) {
            throw new IllegalArgumentException("Null localeCode passed");
        }
        final LocaleBean localeBean = LocaleBean.fromString(localeCode);

        return LocaleUtils.overrideLocales(new GWTLocale(localeBean));
    }

    /**
     * Returns a <code>String</code> that represents the region of this locale.
     * The region name is optional; if it is undefined then the empty String, "", is returned.
     *
     * @return The region for this locale; possibly the empty String, "".
     */
    public String getCountry() {
        // Returns the same value as getRegion, under the name java.util.Locale uses.
        return m_localeRegion.getRegionCode();
    }

    /**
     * Null becomes the empty code so that getters and toString never meet a null part.
     */
    protected void setLocaleLanguage(final String localeLanguage) {
        if (localeLanguage == null) {
            m_localeLanguage = new LocaleLanguage("");
        } else {
            m_localeLanguage = new LocaleLanguage(localeLanguage);
        }
    }

    protected void setLocaleScript(final String localeScript) {
        if (localeScript == null) {
            m_localeScript = new LocaleScript("");
        } else {
            m_localeScript = new LocaleScript(localeScript);
        }
    }

    protected void setLocaleRegion(final String regionCode) {
        if (regionCode == null) {
            m_localeRegion = new LocaleRegion("");
        } else {
            m_localeRegion = new LocaleRegion(regionCode);
        }
    }

    protected void setLocaleVariant(final String variantCode) {
        if (variantCode == null) {
            m_localeVariant = new LocaleVariant("");
        } else {
            m_localeVariant = new LocaleVariant(variantCode);
        }
    }

    public LocaleLanguage getLocaleLanguage() {
        return m_localeLanguage;
    }

    public LocaleScript getLocaleScript() {
        return m_localeScript;
    }

    public LocaleRegion getLocaleRegion() {
        return m_localeRegion;
    }

    public LocaleVariant getLocaleVariant() {
        return m_localeVariant;
    }

    /**
     * Returns a <code>String</code> that represents the language of this locale.
     *
     * @return The language code representing the {@link LocaleLanguage} of this locale.
     */
    public String getLanguage() {
        return m_localeLanguage.getLanguageCode();
    }

    /**
     * Returns a <code>String</code> that represents the script of this locale.
     *
     * @return The code representing the {@link LocaleScript} of this locale.
     */
    public String getScript() {
        return m_localeScript.getScriptCode();
    }

    /**
     * Returns a <code>String</code> that represents the region of this locale.
     *
     * @return The code representing the {@link LocaleRegion} of this locale.
     */
    public String getRegion() {
        return m_localeRegion.getRegionCode();
    }

    /**
     * Returns a <code>String</code> that represents the variant of this locale.
     *
     * @return The code representing the {@link LocaleVariant} of this locale.
     */
    public String getVariant() {
        return m_localeVariant.getVariantCode();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The class is final, so instanceof admits only GWTLocale itself.
        if (!(o instanceof GWTLocale)) return false;

        final GWTLocale gwtLocale = (GWTLocale) o;

        if (m_localeLanguage != null ? !m_localeLanguage.equals(gwtLocale.m_localeLanguage) : gwtLocale.m_localeLanguage != null)
            return false;
        if (m_localeScript != null ? !m_localeScript.equals(gwtLocale.m_localeScript) : gwtLocale.m_localeScript != null)
            return false;
        if (m_localeRegion != null ? !m_localeRegion.equals(gwtLocale.m_localeRegion) : gwtLocale.m_localeRegion != null)
            return false;
        return m_localeVariant != null ?
            m_localeVariant.equals(gwtLocale.m_localeVariant) :
            gwtLocale.m_localeVariant == null;
    }

    @Override
    public int hashCode() {
        int result = (m_localeLanguage != null ? m_localeLanguage.hashCode() : 0);
        result = 31 * result + (m_localeScript != null ? m_localeScript.hashCode() : 0);
        result = 31 * result + (m_localeRegion != null ? m_localeRegion.hashCode() : 0);
        result = 31 * result + (m_localeVariant != null ? m_localeVariant.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Non-empty parts are joined by '_' in the order language, script, region, variant, with
        // no trailing separator. For example, ("en","Latn","US","") gives "en_Latn_US",
        // ("en","","","POSIX") gives "en_POSIX", and ROOT gives "". This order differs from
        // LocaleBean.toString.
        final String lang = m_localeLanguage.getLanguageCode();
        final String script = m_localeScript.getScriptCode();
        final String region = m_localeRegion.getRegionCode();
        final String variant = m_localeVariant.getVariantCode();

        // A separator follows a part only when some later part is non-empty.
        String langSep = ""; // Language separator
        if (!lang.isEmpty()) {
            if (!script.isEmpty() || !region.isEmpty() || !variant.isEmpty()) {
                langSep = "_";
            }
        }

        String scriptSep = ""; // Script separator
        if (!script.isEmpty()) {
            if (!region.isEmpty() || !variant.isEmpty()) {
                scriptSep = "_";
            }
        }

        String regionSep = ""; // Region separator
        if (!region.isEmpty()) {
            if (!variant.isEmpty()) {
                regionSep = "_";
            }
        }

        return lang + langSep + script + scriptSep + region + regionSep + variant;
    }
}
