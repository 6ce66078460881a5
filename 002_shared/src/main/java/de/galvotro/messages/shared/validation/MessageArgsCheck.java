/*
 * Declares a check of a message against its argument types and names, yielding a list of strings
 * and leaving type compatibility to a TypeChecker.
 */
package de.galvotro.messages.shared.validation;

import java.util.List;
import java.util.Set;

public interface MessageArgsCheck {

    List<String> checkMessage(String message, String[] argTypes, String[] argNames, TypeChecker typeChecker);

    public static interface TypeChecker {

        boolean isCompatibleWith(String argType, Set<String> acceptedTypes);

    }

}
