package com.raltarex.common.i18n;

import java.io.Serializable;

/**
 * Identifies a resource bundle by its base name, the fully qualified name of the bundle class, for
 * example "com.raltarex.common.i18n.I18nRsrc".
 */
public final class BundleId implements Serializable {
    /**
     * Keep this value fixed; changing it makes ids serialized before the change unreadable.
     */
    private static final long serialVersionUID = 1L;

    private final String m_bundleName;

    /**
     * @param bundleName
     *            the base name of the resource bundle.
     */
    public BundleId(String bundleName) {
        m_bundleName = bundleName;
    }

    /**
     * @return the base name of the resource bundle, as passed to ResourceBundle.getBundle.
     */
    @Override
    public String toString() {
        return m_bundleName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BundleId that = (BundleId) o;

        // Ids are equal when their base names are equal, and two null names count as equal.
        return m_bundleName != null ? m_bundleName.equals(that.m_bundleName) : that.m_bundleName == null;
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, which agrees with equals treating two null names as equal.
        return m_bundleName != null ? m_bundleName.hashCode() : 0;
    }
}
