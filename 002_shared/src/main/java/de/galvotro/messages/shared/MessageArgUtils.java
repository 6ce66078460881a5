/*
 * Turns a message key's argument types and optional names into a one-line comment, or returns null
 * when the key has no arguments.
 */
package de.galvotro.messages.shared;

import de.galvotro.messages.MessageKeyWithArgs;

import org.apache.commons.lang3.StringUtils;

public class MessageArgUtils {
    public static String getCommentFor(MessageKeyWithArgs key) {

        String comment = null;
        if (key.hasArgs()) {
            String[] argTypes = key.getArgTypes();
            String[] argNames = key.getArgNames();

            StringBuilder messageArgComment = new StringBuilder();
            boolean first = true;
            // Example: types java.lang.Integer and java.util.Date with names count and null give
            // {0}/{count}: Integer, {1}: java.util.Date; argNames must be at least as long as
            // argTypes.
            for (int i = 0; i < argTypes.length; i++) {
                if (first) {
                    first = false;
                } else {
                    messageArgComment.append(", ");
                }
                messageArgComment.append("{").append(i).append("}");
                if (argNames[i] != null) {
                    messageArgComment.append("/{").append(argNames[i]).append("}");
                }
                messageArgComment.append(": ");

                String argType = StringUtils.removeStart(argTypes[i], "java.lang.");
                messageArgComment.append(argType);
            }
            comment = messageArgComment.toString();
        }

        return comment;
    }
}
