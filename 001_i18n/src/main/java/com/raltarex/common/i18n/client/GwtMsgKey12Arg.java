package com.raltarex.common.i18n.client;

/**
 * This class represents the 12-argument message keys. <a
 * href="http://en.wikipedia.org/wiki/Fully_qualified_name" >Fully qualified
 * name</a>
 *
 */
public class GwtMsgKey12Arg extends GwtMsgKeyAbstract {
    private static final long serialVersionUID = 1L;

    /**
     * Constructor used internally by MsgKey Java Annotation Processor
     *
     * @param fdn
     *            {@link String} containing the fully qualified name with twelve
     *            arguments for the message key.
     */
    public GwtMsgKey12Arg(final String fdn) {
        // The name is passed unchanged to GwtMsgKeyAbstract. This class declares no argument count
        // of its own.
        super(fdn);
    }
}
