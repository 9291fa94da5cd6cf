/*
 * Drives the AdBuddiz AIR extension through AirRuntimeExample: functions are called by name on one
 * context, status events are read back with awaitEvent, and log lines are read from Robolectric's
 * ShadowLog. setUp starts the host, creates the context from the extension's class name, sets log
 * level Info and an empty Android key, then clears the log. As a result, each test starts keyless,
 * with an empty log, and sets a key itself when it needs ads to succeed.
 */
package com.purplebrain.adbuddiz.sdk.extensions;

import static example.AirRuntimeExample.awaitEvent;
import static example.AirRuntimeExample.createContext;
import static example.AirRuntimeExample.events;
import static example.AirRuntimeExample.startHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import example.AirRuntimeExample;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdBuddizSDKExtensionTest {
    private FREContext context;

    @Before
    public void setUp() throws Exception {
        startHost();
        context = createContext("com.purplebrain.adbuddiz.sdk.extensions.AdBuddizSDKExtension");
        call("setLogLevel", "Info");
        // An empty key is what makes the keyless cases report MISSING_PUBLISHER_KEY.
        call("setAndroidPublisherKey", "");
        // Cleared after the setup calls so that their own SDK lines never reach a test's sdkLog.
        ShadowLog.clear();
    }

    private FREObject call(final String name, final Object... args) throws Exception {
        return AirRuntimeExample.call(context, name, args);
    }

    /**
     * With no argument the call carries no placement, so tests cover both the plain and the
     * placement form.
     */
    private boolean ready(final Object... placement) throws Exception {
        return call("isReadyToShowAd", placement).getAsBool();
    }

    /** The ad SDK's own log lines since the last look, as "level message". */
    private static List<String> sdkLog() {
        final List<String> lines = new ArrayList<String>();
        for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdBuddiz")) {
            // Only ERROR maps to "E"; every other level, warnings included, is shown as "I".
            lines.add((item.type == Log.ERROR ? "E " : "I ") + item.msg);
        }
        ShadowLog.clear();
        return lines;
    }

    @Test
    public void withAKeyAdsAreCachedReadyAndShown() throws Exception {
        assertNull(call("setAndroidPublisherKey", "key-1"));
        assertNull(call("cacheAds"));
        assertEquals("", awaitEvent("didCacheAd"));
        assertTrue(ready());
        assertTrue(ready("menu"));
        assertNull(call("showAd"));
        assertEquals("", awaitEvent("didShowAd"));
        call("showAd", "menu");
        assertEquals("", awaitEvent("didShowAd"));
    }

    @Test
    public void withoutAKeyCachingAndShowingFail() throws Exception {
        // Only the iOS key is set, so the Android key stays empty from setUp.
        assertNull(call("setIOSPublisherKey", "ios-key"));
        call("cacheAds");
        // A failed cacheAds is reported through didFailToShowAd, not a separate caching event.
        assertEquals("MISSING_PUBLISHER_KEY", awaitEvent("didFailToShowAd"));
        assertFalse(ready());
        assertFalse(ready("menu"));
        call("showAd");
        assertEquals("MISSING_PUBLISHER_KEY", awaitEvent("didFailToShowAd"));
        // The empty queue proves that no didCacheAd or other event arrived besides the two
        // failures.
        assertTrue(events.isEmpty());
    }

    @Test
    public void showingBeforeCachingFails() throws Exception {
        call("setAndroidPublisherKey", "key-2");
        // A key is set but cacheAds was never called, so the failure is NO_AD_CACHED rather than
        // MISSING_PUBLISHER_KEY.
        call("showAd", "menu");
        assertEquals("NO_AD_CACHED", awaitEvent("didFailToShowAd"));
    }

    @Test
    public void logLevelDecidesWhatTheSdkLogs() throws Exception {
        // The order matters: the keyless call logs the error line, and the keyed call at 96 logs
        // "Ad cached".
        call("cacheAds");
        call("setAndroidPublisherKey", "key-3");
        call("cacheAds");
        assertEquals(List.of("E Cannot show ad: MISSING_PUBLISHER_KEY", "I Ad cached"), sdkLog());

        // At Error, the keyed cacheAds at 100 logs nothing. After the unknown level "Loud", the
        // keyless call at 103 still logs its error, giving one line.
        call("setLogLevel", "Error");
        call("cacheAds");
        call("setLogLevel", "Loud");
        call("setAndroidPublisherKey", "");
        call("cacheAds");
        assertEquals(List.of("E Cannot show ad: MISSING_PUBLISHER_KEY"), sdkLog());

        // Silent hides even the error from a keyless cacheAds.
        call("setLogLevel", "Silent");
        call("cacheAds");
        assertTrue(sdkLog().isEmpty());
    }

    @Test
    public void testModeIsSaidInTheLog() throws Exception {
        assertNull(call("setTestModeActive"));
        call("setAndroidPublisherKey", "key-4");
        call("cacheAds");
        // The test-mode line is logged ahead of "Ad cached".
        assertEquals(List.of("I Test mode is active", "I Ad cached"), sdkLog());
    }

    @Test
    public void logNativeWritesToTheNativeLog() throws Exception {
        assertNull(call("logNative", "from ActionScript"));
        // logNative writes under the tag AdBuddizSDK, not the SDK's own AdBuddiz tag, so sdkLog
        // never sees it.
        assertEquals("from ActionScript", ShadowLog.getLogsForTag("AdBuddizSDK").get(0).msg);
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("AdBuddizSDK").get(0).type);
    }
}
