package com.raltarex.common.i18n.impl;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Resolves values from a concurrent copy of the given map. Later changes to the caller's map are
 * not seen.
 */
public final class LocalizedMapResolver<RT> extends LocalizedResourceResolver<RT> {
    private final ConcurrentMap<Locale, RT> m_map;

    private static Logger getLogger () {
        return Logger.getLogger (LocalizedMapResolver.class.getName ());
    }

    @SuppressWarnings ({ "deprecation" })
	public LocalizedMapResolver (final Map<Locale, RT> map, final Locale defaultLocale) {
        super(defaultLocale);
        m_map = convertMap (map);
    }

    public LocalizedMapResolver (final Map<Locale, RT> map) {
        super();
        m_map = convertMap (map);
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so such entries in the source map throw
     * here.
     */
    private ConcurrentMap<Locale, RT> convertMap (final Map<Locale, RT> map) {
        assert map != null : "LocalizedMapResolver can not use a null map reference.";
        if (getLogger ().isLoggable (Level.FINEST)) {
            getLogger ().finest ("Created new instance with map " + map);
        }

        // we'll make a copy to make the map concurrent
        final ConcurrentMap<Locale, RT> resultMap = new ConcurrentHashMap<Locale, RT> (map.size());
        for (final Map.Entry<Locale, RT> entry : map.entrySet()) {
            resultMap.put (entry.getKey(), entry.getValue());
        }

        // if the default locale is not among keys and we have an english locale, then use
        // it for the default ROOT
        synchronized (this) {
            // getDefaultLocale is already set by the super constructor at this point. An English
            // value is copied to ROOT only when the default locale has no entry.
            if (!resultMap.containsKey (getDefaultLocale()) && map.containsKey (Locale.ENGLISH)) {
                resultMap.put (Locale.ROOT, map.get (Locale.ENGLISH));
            }
        }

        return resultMap;
    }

    /**
     * Implementation of LocalizedResourceResolver#resolve(Locale), just looks for
     * the value within the map.
     * 
     * @see LocalizedResourceResolver#resolve(java.util.Locale)
     */
    @Override
    protected RT resolve (final Locale localeCode) {
        return m_map.get (localeCode);
    }

    /**
     * Associates the requestedLocale with the value found for the actualLocale in order to speed the
     * return of resource data in the future. An association that is already cached is kept.
     *
     * @param requestedLocale The requested locale
     * @param actualLocale The actual locale
     */
    @Override
    protected void associate (final Locale requestedLocale, final Locale actualLocale) {
        final RT value = m_map.get (actualLocale);
        assert value != null;
        // The first cached association is kept; a differing later value is logged, not stored.
        final RT priorValue = m_map.putIfAbsent (requestedLocale, value);
        if (priorValue != null && !priorValue.equals (value)) {
            getLogger ().fine ("Cached Locale code " + priorValue + " was replaced with " + value);
        }
    }
}
