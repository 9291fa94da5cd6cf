/* Stand-in for the AIR runtime's FRE Java API (not served). */
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
    public FRETypeMismatchException() {
    }

    public FRETypeMismatchException(final String message) {
        super(message);
    }
}
