package com.raltarex.common.i18n.impl;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * An {@link Enumeration} of exactly one element.
 */
public final class SingleElementEnumeration<T> implements Enumeration<T> {
    /**
     * A null element is allowed; it is returned once like any other.
     */
    private final T m_element;
    private boolean m_consumed = false;

    /**
     * @param element the one element to enumerate.
     */
    public SingleElementEnumeration(T element) {
        m_element = element;
    }

    @Override
    public boolean hasMoreElements() {
        return !m_consumed;
    }

    @Override
    public T nextElement() {
        if (m_consumed) {
            throw new NoSuchElementException();
        }
        // Set before returning, so a second call throws NoSuchElementException, as the Enumeration
        // contract requires.
        m_consumed = true;
        return m_element;
    }
}
