/*
 * Unchecked exception carrying a server message that LujiujiuJsonCallback.getErrorMessage passes
 * through unchanged.
 */
package com.lu99.lailu.net;

public class LujiujiuException extends RuntimeException {
    public LujiujiuException(String message) {
        super(message);
    }
}
