package de.galvotro.messages;

/**
 * An argument of a message; the provider uses its name or its index, whichever it supports.
 */
public interface MessageArg {

    /**
     * Returns the name of the message argument.
     * <p>
     * Relevant when the provider processing the message supports named arguments.
     */
    String getName();

    /**
     * Returns the index of the message argument.
     * <p>
     * Relevant when the provider processing the message doesn't support named arguments.
     */
    int getIndex();

    /** Returns the source type of the message argument. */
    String getType();

}
