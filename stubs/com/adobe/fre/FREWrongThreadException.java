/* Stand-in for the AIR runtime's FRE Java API (not served). */
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
    public FREWrongThreadException() {
    }

    public FREWrongThreadException(final String message) {
        super(message);
    }
}
