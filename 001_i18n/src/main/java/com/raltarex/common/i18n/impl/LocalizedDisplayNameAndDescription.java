/*
 * Keeps per-locale display-name and description strings for one item and answers lookups by
 * walking from the requested locale toward more generic ones. Each map is filled from XML elements
 * carrying an xml:lang attribute, optionally topped up from a resource bundle for supported
 * locales the XML lacks, or set one entry at a time. Lookups go through one LocalizedValueResolver
 * per map, which reads and also writes that same map, because every fallback hit is stored under
 * the requested locale. The resolvers are transient and are rebuilt on deserialization, while the
 * maps themselves are serialized.
 */
package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.BundleId;
import com.raltarex.common.i18n.LocaleConvert;
import com.raltarex.common.i18n.LocalizationHelper;
import com.raltarex.common.i18n.LocalizedResourceResolverException;
import com.raltarex.common.i18n.MsgKey0Arg;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LocalizedDisplayNameAndDescription implements Serializable {
    private final static long serialVersionUID = 1L;

    // the default locale represents no-language resources and must be equal to Locale.ROOT
    protected final static Locale DEFAULT_LOCALE = Locale.ROOT;

	/**
	 * Locale.ROOT holds the text given with no language or as "default"; entries the resolver
	 * caches after a fallback live here too, so they also show up in the exported maps.
	 */
	private final ConcurrentMap<Locale, String> m_displayNameMap;
    private final ConcurrentMap<Locale, String> m_descriptionMap;

    /**
     * Kept only so readResolve can rebuild the resolvers with the same default; may be null.
     */
    private final Locale m_defaultLocale;
    /**
     * Transient because readResolve recreates both resolvers around the deserialized maps.
     */
    private final transient LocalizedResourceResolver<String> m_displayNameResolver;
    private final transient LocalizedResourceResolver<String> m_descriptionResolver;

    private LocalizedDisplayNameAndDescription (
        final Locale defaultLocale,
        final ConcurrentMap<Locale, String> displayNames,
        final ConcurrentMap<Locale, String> descriptions
    ) {
        m_defaultLocale = defaultLocale;
        m_displayNameMap = displayNames;
        // A null default picks the map-only constructor, whose implicit super() gives the resolver
        // English as its default; a default of Locale.ROOT or with an empty code becomes
        // Locale.ROOT in the resolver.
        m_displayNameResolver =
            defaultLocale == null
                ? new LocalizedValueResolver (m_displayNameMap)
                : new LocalizedValueResolver (defaultLocale, m_displayNameMap);
        m_descriptionMap = descriptions;
        m_descriptionResolver =
            defaultLocale == null
                ? new LocalizedValueResolver (m_descriptionMap)
                : new LocalizedValueResolver (defaultLocale, m_descriptionMap);
    }

    /**
     * Resolution uses English as the default, so a request for fr_CA with only ROOT and en entries
     * tries fr_CA, then fr, then en, and the English text wins over ROOT.
     */
    public LocalizedDisplayNameAndDescription () {
        this (null);
    }

    public LocalizedDisplayNameAndDescription (final Locale defaultLocale) {
        this (defaultLocale, new ConcurrentHashMap<Locale, String>(), new ConcurrentHashMap<Locale, String>());
    }

    protected final static class LocalizedValueResolver extends LocalizedResourceResolver<String> {
        private final Map<Locale, String> m_resMap;

        public LocalizedValueResolver (final Locale defaultLocale, Map<Locale, String> map) {
            super(defaultLocale);
            m_resMap = map;
        }

        public LocalizedValueResolver (Map<Locale, String> map) {
            m_resMap = map;
        }

        /**
         * Implementation of LocalizedResourceResolver#resolve(Locale), just looks for
         * the value within the map.
         * 
         * @see LocalizedResourceResolver#resolve(java.util.Locale) 
         */
        @Override
        protected String resolve (Locale localeCode) {
            // An empty map yields "" for any locale, so getResource never throws for an item with
            // no texts; a non-empty map returns null for an absent locale, which makes the base
            // class try a more generic one.
            return m_resMap.isEmpty()
                ? "" // optimization
                // the localized map stores the default values using the default locale as a key (which is actually Locale.ROOT)
                // that's why we have to replace Locale.ROOT with the default locale
                // see populateLocaleMap
                : Locale.ROOT.equals (localeCode) ? m_resMap.get (DEFAULT_LOCALE) : m_resMap.get (localeCode);
        }

        /**
         * Runs only after getResource found the value under a different locale than requested, so
         * the lookup here is not null; storing it under the requested locale makes the next lookup
         * hit at once.
         */
        @Override
        protected void associate (Locale requestedLocale, Locale actualLocale) {
            final String value = m_resMap.get (actualLocale);
            assert value != null;
            m_resMap.put (requestedLocale, value);
        }
    }

    /**
     * When no entry is found anywhere in the fallback chain, the resolver's checked exception
     * comes out wrapped in a RuntimeException.
     */
    public final String getDescription (final Locale locale) {
        try {
            return m_descriptionResolver.getResource (locale);
        } catch (LocalizedResourceResolverException e) {
            throw new RuntimeException (e);
        }
    }

    public final String getDisplayName (final Locale locale) {
        try {
            return m_displayNameResolver.getResource (locale);
        } catch (LocalizedResourceResolverException e) {
            throw new RuntimeException (e);
        }
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so a null locale or text throws
     * NullPointerException; the default text lives under Locale.ROOT.
     */
    public final void setDisplayName (final Locale locale, final String displayName) {
        m_displayNameMap.put (locale, displayName);
    }

    public final void setDescription (final Locale locale, final String description) {
        m_descriptionMap.put (locale, description);
    }

    /**
     * Replaces every description, including cached fallback entries, with the node list's
     * contents; a null list leaves the map empty.
     */
    public final void initDescriptionsFromXML (final NodeList nodes) {
        m_descriptionMap.clear();
        populateLocaleMap (nodes, m_descriptionMap);
    }

    public final void initDisplayNamesFromXML (final NodeList nodes) {
        m_displayNameMap.clear();
        populateLocaleMap (nodes, m_displayNameMap);
    }

    /**
     * A non-empty alternate bundle name switches to bundle-backed population; a null or empty name
     * behaves like the one-argument form and ignores supportedLocales.
     */
    public final void
    initDescriptionsFromXML (final NodeList nodes, final Set<Locale> supportedLocales, final String altRBName) {
        m_descriptionMap.clear();

        if (altRBName == null || altRBName.length() < 1) {
            populateLocaleMap (nodes, m_descriptionMap);
        } else {
            assert
                supportedLocales != null && supportedLocales.size() > 0
                : "Supported locale set be specified if alt bundle is specified. Alt Bundle:"
                    + altRBName;
            populateLocaleMap (nodes, altRBName, supportedLocales, m_descriptionMap);
        }
    }

    public final void
    initDisplayNamesFromXML (final NodeList nodes, final Set<Locale> supportedLocales, final String altRBName) {
        m_displayNameMap.clear();

        if (altRBName == null || altRBName.length() < 1) {
            populateLocaleMap (nodes, m_displayNameMap);
        } else {
            assert
                supportedLocales != null && supportedLocales.size() > 0
                : "Supported locale set should be specified if alt bundle is specified. Alt Bundle:"
                    + altRBName;
            populateLocaleMap (nodes, altRBName, supportedLocales, m_displayNameMap);
        }
    }

    /**
     * Builds a new HashMap keyed by code strings: the ROOT entry, whose toString is empty, keeps
     * the key "", and every other locale is converted by LocaleConvert to an RFC 3066 code;
     * changes to the result do not reach this object.
     */
    public final Map<String, String> getDisplayNameMap () {
        final Map<String, String> newDisplayNameMap = new HashMap<String, String> (m_displayNameMap.size());
        for (final Map.Entry<Locale, String> entry : m_displayNameMap.entrySet()) {
            final String localeCode = entry.getKey().toString();
            newDisplayNameMap.put (localeCode.length() == 0 ? "" : LocaleConvert.getRFC3066CodeForJavaLocaleCode (localeCode), entry.getValue());
        }
        return newDisplayNameMap;
    }

    public final Map<String, String> getDescriptionMap () {
        final Map<String, String> newDescriptionMap = new HashMap<String, String> (m_descriptionMap.size());
        for (final Map.Entry<Locale, String> entry : m_descriptionMap.entrySet()) {
            final String localeCode = entry.getKey().toString();
             newDescriptionMap.put (localeCode.length() == 0 ? "" : LocaleConvert.getRFC3066CodeForJavaLocaleCode (localeCode), entry.getValue());
        }
        return newDescriptionMap;
    }

    /**
     * Each node must be an Element; an absent, empty or "default" xml:lang stores the text under
     * Locale.ROOT, any other value goes through LocaleConvert, and a later node with the same
     * language replaces an earlier one.
     */
    protected final void populateLocaleMap (final NodeList nodes, final Map<Locale, String> localeMap) {
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                final Element el = (Element) nodes.item(i);
                // DOM getAttribute returns an empty string rather than null for a missing
                // attribute, which the empty check below covers.
                final String lang = el.getAttribute ("xml:lang");
                final String textvalue = el.getTextContent ();

                // use the default locale to store the default values so we know how to retrieve them
                localeMap.put (
                    lang != null && lang.length() != 0 && !lang.equalsIgnoreCase ("default")
                    ? LocaleConvert.getLocaleFromCode (lang)
                    : DEFAULT_LOCALE,
                    textvalue
                );
            }
        }
    }

    /**
     * @throws java.util.MissingResourceException
     */
    protected final void
    populateLocaleMap (
        final NodeList nodes,
        final String altBundleName,
        final Set<Locale> supportedLocales,
        final Map<Locale, String> localeMap
    )
        throws MissingResourceException {
        // When the node list is null or empty the method returns before the bundle is read, so the
        // map stays as the caller left it.
        assert supportedLocales != null && !supportedLocales.isEmpty();
        assert altBundleName != null;

        final String keyName;

        // We know the name for all the nodes passed exists.
        if (nodes != null && nodes.getLength() > 0) {
            // The first node's element name doubles as the message key looked up in the alternate
            // bundle, which is why every node must share that name.
            keyName = nodes.item (0).getNodeName ();
            for (int i = 0; i < nodes.getLength(); i++) {
                final Element el = (Element) nodes.item(i);
                assert el.getNodeName ().equals (keyName) : "All nodes in node list are expected to have the same name";

                final String lang = el.getAttribute ("xml:lang");
                final String textvalue = el.getTextContent ();
                // use the default locale to store the default values so we know how to retrieve them
                localeMap.put (
                    lang != null && lang.length() != 0 && !lang.equalsIgnoreCase ("default")
                    ? LocaleConvert.getLocaleFromCode (lang)
                    : DEFAULT_LOCALE,
                    textvalue
                );
            }
        } else {
            return;
        }

        // For each supported locale the XML left out, the bundle is asked for the key in that
        // locale; a MissingResourceException just leaves that locale without an entry, to be
        // covered by fallback at lookup time. Example: XML with en and default plus supported {en,
        // fr} queries the bundle only for fr.
        synchronized (this) {
            for (Locale loc : supportedLocales) {
                if (!localeMap.containsKey (loc)) {
                    try {
                        localeMap.put (
                            loc,
                            LocalizationHelper.getString (
                                new BundleId (altBundleName),
                                new MsgKey0Arg (keyName),
                                loc
                            )
                        );
                    } catch (MissingResourceException e) {
                        // ignore for current locale
                    }
                }
            }
        }
    }

    /**
     * Deserialization restores the maps and default locale but not the transient resolvers, so a
     * fresh instance is built from them; it shares the deserialized maps rather than copying them.
     */
    Object readResolve () {
        // re-creating resolver cache that is marked transient
        return new LocalizedDisplayNameAndDescription (m_defaultLocale, m_displayNameMap, m_descriptionMap);
    }
}
