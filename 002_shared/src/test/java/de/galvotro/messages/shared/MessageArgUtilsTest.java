/*
 * Checks that getCommentFor lists each argument of a message with index, name where one is set,
 * and short type name, and gives null for a message without arguments.
 */
package de.galvotro.messages.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.galvotro.messages.ResolvableMessage;

import org.junit.jupiter.api.Test;

class MessageArgUtilsTest {

    @Test
    void commentNamesIndexNameAndShortTypeOfEachArg() {
        ResolvableMessage message = new ResolvableMessage("greeting",
                new String[] { "java.lang.String", "int" }, new String[] { "name", null },
                new Object[] { "Ann", 2 });

        // Index 0 has the name "name", giving "{0}/{name}: String"; index 1 has none, giving "{1}:
        // int"; the package is dropped from the type.
        assertEquals("{0}/{name}: String, {1}: int", MessageArgUtils.getCommentFor(message));
        // No arguments yield null, not an empty string.
        assertNull(MessageArgUtils.getCommentFor(
                new ResolvableMessage("title", new String[0], new String[0], new Object[0])));
    }
}
