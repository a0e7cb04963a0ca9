package com.raltarex.common.i18n.client;

import java.io.Serializable;

/**
 * Base class of the GWT client message keys. A key carries the text under which its message is
 * stored in a resource bundle.
 */
public abstract class GwtMsgKeyAbstract implements Serializable {
    private static final long serialVersionUID = 1L;

    private String m_fdn;

    /**
     * @param fdn
     *            {@link String} containing the fully qualified name of the message key.
     */
    protected GwtMsgKeyAbstract(final String fdn) {
        m_fdn = fdn;
    }

    /**
     * @return the key text used in the resource bundles.
     */
    @Override
    public String toString() {
        // equals and hashCode are not overridden, so two keys with the same text are not equal;
        // compare their toString text.
        return m_fdn;
    }
}
