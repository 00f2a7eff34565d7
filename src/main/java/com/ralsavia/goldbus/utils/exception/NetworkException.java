/*
 * Checked exception that passes its message to Exception, with no cause kept.
 */
package com.ralsavia.goldbus.utils.exception;

public class NetworkException extends Exception {

    public NetworkException(String message) {
        super(message);
    }

}
