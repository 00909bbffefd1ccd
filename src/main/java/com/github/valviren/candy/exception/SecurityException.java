/*
 * Unchecked exception with a message, thrown by SecurityInterceptor to deny a request.
 */
package com.github.valviren.candy.exception;

/**
 * @description 权限异常
 */

public class SecurityException extends RuntimeException {
    public SecurityException(String message) {
        super(message);
    }
}
