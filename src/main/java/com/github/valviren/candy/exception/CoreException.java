/*
 * Unchecked exception that carries only a business error message.
 */
package com.github.valviren.candy.exception;

/**
 * @description 业务异常
 */

public class CoreException extends RuntimeException {
    public CoreException(String message) {
        super(message);
    }
}
