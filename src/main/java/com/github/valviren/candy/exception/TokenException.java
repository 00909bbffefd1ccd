/*
 * Unchecked exception that carries only a token error message.
 */
package com.github.valviren.candy.exception;

/**
 * @description token异常
 */

public class TokenException extends RuntimeException {
    public TokenException(String message) {
        super(message);
    }
}
