package com.purplebrain.adbuddiz.sdk.extensions;

/**
 * Logging hooks of the AIR binding; output is disabled.
 */
public class AdBuddizLog {
    
    /**
     * Neither this flag nor the tag below is read by the hooks, so changing either one turns no
     * logging on.
     */
    private static final  boolean SHOULD_LOG = false;
    private static final String TAG_BINDING = "AdBuddizAirBinding";
    
    /**
     * Verbose logging hook; writes nothing while logging is disabled.
     * @param message text to log
     */
    public static void log_v(String message) {
    }
    
    /**
     * Error logging hook; writes nothing while logging is disabled.
     * @param message text to log
     * @param e error to log
     */
    public static void log_e(String message, Throwable e) {
    }
    
}
