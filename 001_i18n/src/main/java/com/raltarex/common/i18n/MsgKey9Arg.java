package com.raltarex.common.i18n;

/**
 * This class represents the 9-argument message keys. <a
 * href="http://en.wikipedia.org/wiki/Fully_qualified_name">Fully qualified
 * name</a>
 *
 */
public class MsgKey9Arg extends MsgKeyAbstract {
    private static final long serialVersionUID = 1L;

    /**
     * Constructor used internally by MsgKey Java Annotation Processor
     *
     * @param fdn
     *            {@link String} containing the fully qualified name with nine arguments
     *            for the message key.
     */
    public MsgKey9Arg(String fdn) {
        super(fdn);
    }

    /* (non-Javadoc)
     * @see com.raltarex.common.i18n.MsgKeyAbstract#getRequiredNumArgs()
     */
    @Override
    public Integer getRequiredNumArgs() {
        // Each translation of a key of this class must use exactly the placeholders {0} through
        // {8}, or arguments go missing or unused.
        return 9;
    }
}
