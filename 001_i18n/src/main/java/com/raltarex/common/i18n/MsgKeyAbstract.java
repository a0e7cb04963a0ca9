package com.raltarex.common.i18n;

import java.io.Serializable;

/**
 * Base class of the message keys. A key carries the text under which its message is stored in a
 * resource bundle, and each subclass answers the number of MessageFormat arguments it takes.
 */
public abstract class MsgKeyAbstract implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String m_fdn;

    /**
     * @param fdn
     *            {@link String} containing the fully qualified name of the message key, the key
     *            text used in the resource bundles.
     */
    protected MsgKeyAbstract(String fdn) {
        // The key text is set only here and the field is final, so a key's equality and hash never
        // change.
        m_fdn = fdn;
    }

    /**
     * @return the number of arguments that the message of this key takes.
     */
    public abstract Integer getRequiredNumArgs();

    /**
     * @return the key text used in the resource bundles.
     */
    @Override
    public String toString() {
        return m_fdn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MsgKeyAbstract that = (MsgKeyAbstract) o;

        // Keys must share both subclass and text: a MsgKey1Arg and a MsgKey2Arg with the same text
        // are different keys.
        return m_fdn != null ? m_fdn.equals(that.m_fdn) : that.m_fdn == null;
    }

    @Override
    public int hashCode() {
        // A null text hashes to 0, which agrees with equals treating two null texts as equal.
        return m_fdn != null ? m_fdn.hashCode() : 0;
    }
}
