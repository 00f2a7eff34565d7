/*
 * Checked exception with a message and no cause, which callers must catch or declare.
 */
package com.ralsavia.goldbus.utils.exception;

public class InternalServerError extends Exception {

    public InternalServerError(String message) {
        super(message);
    }

}
