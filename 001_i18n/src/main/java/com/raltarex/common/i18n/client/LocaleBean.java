package com.raltarex.common.i18n.client;

import java.io.Serializable;
import java.util.Locale;

/**
 * Serializable holder for the language, region, script and variant of a locale.
 */
public class LocaleBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Fields may be null after the no-arg constructor or the setters. Getters substitute the ROOT
     * constants, but equals, hashCode and toString use the raw fields, so a null part and a ROOT
     * part are not equal.
     */
    private LocaleLanguage m_language;

    private LocaleRegion m_region;

    private LocaleScript m_script;

    private LocaleVariant m_variant;

    public LocaleBean() {
    }

    public LocaleBean(LocaleLanguage language, LocaleRegion region, LocaleScript script, LocaleVariant variant) {
        m_language = language;
        m_region = region;
        m_script = script;
        m_variant = variant;
    }

    public LocaleLanguage getLanguage() {
        if (m_language == null) {
            return LocaleLanguage.ROOT;
        }
        return m_language;
    }

    public void setLanguage(LocaleLanguage language) {
        m_language = language;
    }

    public LocaleRegion getRegion() {
        if (m_region == null) {
            return LocaleRegion.ROOT;
        }
        return m_region;
    }

    public void setRegion(LocaleRegion region) {
        m_region = region;
    }

    public LocaleScript getScript() {
        if (m_script == null) {
            return LocaleScript.ROOT;
        }
        return m_script;
    }

    public void setScript(LocaleScript script) {
        m_script = script;
    }

    public LocaleVariant getVariant() {
        if (m_variant == null) {
            return LocaleVariant.ROOT;
        }
        return m_variant;
    }

    public void setVariant(LocaleVariant variant) {
        m_variant = variant;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof LocaleBean)) return false;

        LocaleBean that = (LocaleBean) o;

        if (m_language != null ? !m_language.equals(that.m_language) : that.m_language != null) return false;
        if (m_region != null ? !m_region.equals(that.m_region) : that.m_region != null) return false;
        if (m_script != null ? !m_script.equals(that.m_script) : that.m_script != null) return false;
        if (m_variant != null ? !m_variant.equals(that.m_variant) : that.m_variant != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = (m_language != null ? m_language.hashCode() : 0);
        result = 31 * result + (m_region != null ? m_region.hashCode() : 0);
        result = 31 * result + (m_script != null ? m_script.hashCode() : 0);
        result = 31 * result + (m_variant != null ? m_variant.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Empty or null parts are skipped. For example, en, US, Latn gives "en_US_#Latn", and en
        // with script Latn and no region gives "en#Latn".
        StringBuilder builder = new StringBuilder();
        if (m_language != null && !m_language.getLanguageCode().isEmpty()) {
            builder.append(m_language.getLanguageCode());
        }
        if (m_region != null && !m_region.getRegionCode().isEmpty()) {
            if (m_language != null && !m_language.getLanguageCode().isEmpty()) {
                builder.append("_");
            }
            builder.append(m_region.getRegionCode());
        }

        if (m_script != null && !m_script.getScriptCode().isEmpty()) {
            //if no region, then just appending # before script
            if (m_region != null && !m_region.getRegionCode().isEmpty()) {
                builder.append("_");
            }
            builder.append("#").append(m_script.getScriptCode());
        }

        if (m_variant != null && !m_variant.getVariantCode().isEmpty()) {
            //an underscore separates the variant from a preceding language, script or region
            if ((m_script != null && !m_script.getScriptCode().isEmpty())
                || (m_region != null && !m_region.getRegionCode().isEmpty())
                || (m_language != null && !m_language.getLanguageCode().isEmpty())) {
                builder.append("_");
            }
            builder.append(m_variant.getVariantCode());
        }
        return builder.toString();
    }

    /**
     * Creates a LocaleBean from a locale code.
     *
     * The parts of the code are separated by '_' or '-'. The first part is the language.
     * A second part longer than three characters is a script, otherwise it is a region.
     * After a script, the third part is a region; without a script, the rest of the code
     * after the region is the variant.
     *
     * @param localeCode locale code; the empty String yields the root locale
     * @throws IllegalArgumentException invalid localeCode
     * @return the created LocaleBean
     */
    public static LocaleBean fromString(final String localeCode) throws IllegalArgumentException {

        // defaults
        LocaleLanguage lang = LocaleLanguage.ROOT;
        LocaleRegion region = LocaleRegion.ROOT;
        LocaleScript script = LocaleScript.ROOT;
        LocaleVariant variant = LocaleVariant.ROOT;

        // An empty code gives the root locale. A null code throws NullPointerException here.
        if (localeCode.isEmpty()) { // taking care of empty edge case
            return new LocaleBean(lang, region, script, variant);
        }

        String localeLowerCase = localeCode.toLowerCase(Locale.ENGLISH);

        // The first character must be a letter a-z in either case. Only this check uses the
        // lowercased copy; the parts below keep the original casing, so "en_us" gives region "us".
        if (localeLowerCase.matches("^[a-z].*") == false) {
            throw new IllegalArgumentException("Locale code " + localeCode + " is invalid");
        }

        // Splits on '_' or '-'; the character class also matches '|'. The first character is a
        // letter, so the array always has at least one part.
        String[] argArray = localeCode.split("[_|-]");
        if (argArray.length == 0) {
            throw new IllegalArgumentException(
                "Locale code " + localeCode + " has invalid number of parts: " + String.valueOf(argArray.length));
        }
        //setting everything in order
        if (argArray.length >= 1) {
            lang = new LocaleLanguage(argArray[0]);
        }

        if (argArray.length >= 2) {
            // Length decides the kind: "zh_Hans" gives a script, "en_US" a region, and "es_419" a
            // region because it has three characters.
            if (argArray[1].length() > 3) { //if has more than 3 characters, it must be a script
                script = new LocaleScript(argArray[1]);
            } else {//else, 3 or less must be a region
                region = new LocaleRegion(argArray[1]);
            }
        }

        if (argArray.length >= 3) {
            // With a script, the third part is the region, e.g. "zh_Hans_CN" gives script Hans and
            // region CN.
            if (!(script.equals(LocaleScript.ROOT))) {
                region = new LocaleRegion(argArray[2]); //it will be a region
            } else { //it will be a variant, only if no script is present
                // Without a script, the variant is all text after the region, separators included,
                // so "en_US_POSIX_x" gives variant "POSIX_x".
                variant = getLocaleVariant(localeCode, region);
            }
        }

        if (argArray.length >= 4) {
            if (variant.equals(LocaleVariant.ROOT)) {
                variant = getLocaleVariant(localeCode, region);
            }
        }

        return new LocaleBean(lang, region, script, variant);

    }

    private static LocaleVariant getLocaleVariant(String localeCode, LocaleRegion region) {
        String regionStr = region.getRegionCode();
        // The region is located by its first occurrence in the whole code, and the one separator
        // after it is skipped. For "en_US_POSIX", indexOf gives 3, plus 2 plus 1 is 6, which
        // yields "POSIX".
        return new LocaleVariant(localeCode.substring(localeCode.indexOf(regionStr) + regionStr.length() + 1));
    }

}
