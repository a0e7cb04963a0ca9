package com.raltarex.common.i18n;

/**
 * This class represents the 12-argument message keys. <a
 * href="http://en.wikipedia.org/wiki/Fully_qualified_name">Fully qualified
 * name</a>
 *
 */
public class MsgKey12Arg extends MsgKeyAbstract {
    private static final long serialVersionUID = 1L;

    /**
     * Constructor used internally by MsgKey Java Annotation Processor
     *
     * @param fdn
     *            {@link String} containing the fully qualified name with twelve
     *            arguments for the message key.
     */
    public MsgKey12Arg(String fdn) {
        super(fdn);
    }

    /* (non-Javadoc)
     * @see com.raltarex.common.i18n.MsgKeyAbstract#getRequiredNumArgs()
     */
    @Override
    public Integer getRequiredNumArgs() {
        // LocalizedString compares this value with the number of params it receives, and only logs
        // a mismatch when debug logging is on.
        return 12;
    }
}
