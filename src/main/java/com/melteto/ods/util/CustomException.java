package com.melteto.ods.util;

/**
 * A server refusal; its message is shown to the user by the Application's RxJava error handler.
 */
public class CustomException extends RuntimeException {
    public CustomException(String message) {
        super(message);
    }
}
