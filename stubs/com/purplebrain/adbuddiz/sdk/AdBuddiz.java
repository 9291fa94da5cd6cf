/*
 * Stand-in for the ad SDK's facade (an ad service, not rebuilt): no ad is fetched or drawn. With no
 * publisher key, caching and showing fail; with one, caching makes an ad ready to show. The log
 * level decides which of its lines reach the Android log.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public final class AdBuddiz {
    private static final String TAG = "AdBuddiz";

    private static String publisherKey;
    private static AdBuddizLogLevel logLevel = AdBuddizLogLevel.Info;
    private static AdBuddizDelegate delegate;
    private static boolean adCached;
    private static Activity activity;

    /** A new key drops the ad cached under the old one. */
    public static void setPublisherKey(final String key) {
        publisherKey = key;
        adCached = false;
    }

    public static void setLogLevel(final AdBuddizLogLevel level) {
        logLevel = level;
    }

    public static void setTestModeActive() {
        info("Test mode is active");
    }

    public static void setDelegate(final AdBuddizDelegate newDelegate) {
        delegate = newDelegate;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void cacheAds(final Activity caller) {
        activity = caller;
        if (!hasPublisherKey()) {
            fail(AdBuddizError.MISSING_PUBLISHER_KEY);
            return;
        }
        adCached = true;
        info("Ad cached");
        if (delegate != null) {
            delegate.didCacheAd();
        }
    }

    public static boolean isReadyToShowAd(final Activity caller) {
        activity = caller;
        return adCached;
    }

    public static boolean isReadyToShowAd(final Activity caller, final String placement) {
        return isReadyToShowAd(caller);
    }

    public static void showAd(final Activity caller) {
        if (!isReadyToShowAd(caller)) {
            fail(!hasPublisherKey() ? AdBuddizError.MISSING_PUBLISHER_KEY : AdBuddizError.NO_AD_CACHED);
            return;
        }
        info("Ad shown");
        if (delegate != null) {
            delegate.didShowAd();
        }
    }

    public static void showAd(final Activity caller, final String placement) {
        showAd(caller);
    }

    private static boolean hasPublisherKey() {
        return publisherKey != null && !publisherKey.isEmpty();
    }

    private static void fail(final AdBuddizError error) {
        if (logLevel != AdBuddizLogLevel.Silent) {
            Log.e(TAG, "Cannot show ad: " + error);
        }
        if (delegate != null) {
            delegate.didFailToShowAd(error);
        }
    }

    private static void info(final String message) {
        if (logLevel == AdBuddizLogLevel.Info) {
            Log.i(TAG, message);
        }
    }
}
