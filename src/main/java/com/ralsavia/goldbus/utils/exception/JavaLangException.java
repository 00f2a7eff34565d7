/*
 * Checked exception holding only a message, so throwing methods must declare it.
 */
package com.ralsavia.goldbus.utils.exception;

public class JavaLangException extends Exception {


    public JavaLangException(String message) {
        super(message);
    }
}
