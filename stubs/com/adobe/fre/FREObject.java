/* Stand-in for the AIR runtime's FRE Java API (not served): an ActionScript value handed across. */
package com.adobe.fre;

public class FREObject {
    private final Object value;

    private FREObject(final Object value) {
        this.value = value;
    }

    /**
     * This stub never throws FREWrongThreadException; the AIR runtime does when FREObjects are
     * used off the calling thread.
     */
    public static FREObject newObject(final boolean value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(final int value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(final String value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return (Boolean) as(Boolean.class);
    }

    public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return (Integer) as(Integer.class);
    }

    public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return (String) as(String.class);
    }

    private Object as(final Class<?> type) throws FRETypeMismatchException {
        if (!type.isInstance(value)) {
            throw new FRETypeMismatchException("not a " + type.getSimpleName() + ": " + value);
        }
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
