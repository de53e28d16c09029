package com.raldero.util;

/**
 * A checked exception, so callers must catch it or declare it.
 */
public class CdjException extends Exception{
    /**
     * A fixed id keeps the serialized form compatible as long as the fields do not change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Leaves both the message and the cause null.
     */
    public CdjException() {
    }

    /**
     * Constructs a new {@code Exception} that includes the current stack trace.
     *
     * @param detailMessage the detail message for this exception.
     * @param throwable     the cause of this exception.
     */
    public CdjException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Constructs a new {@code Exception} that includes the current stack trace.
     *
     * @param detailMessage the detail message for this exception.
     */
    public CdjException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace and the
     * specified cause.
     *
     * @param throwable the cause of this exception.
     */
    public CdjException(Throwable throwable) {
        super(throwable);
    }
}
