/* Stand-in for the AIR runtime's FRE Java API (not served). */
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
    public FREInvalidObjectException() {
    }

    public FREInvalidObjectException(final String message) {
        super(message);
    }
}
