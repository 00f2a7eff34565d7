/*
 * Checked exception holding only a message, which callers must catch or declare.
 */
package com.ralsavia.goldbus.utils.exception;

public class BadRequestException extends Exception {

    public BadRequestException(String message) {
        super(message);
    }

}
