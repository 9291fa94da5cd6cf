/*
 * Publishes the extension's functions to the AIR runtime under the names ActionScript uses to call
 * them.
 */
package com.purplebrain.adbuddiz.sdk.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class AdBuddizSDKExtensionContext extends FREContext {

    @Override
    public void dispose() {
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // A new map of new function objects is built on each call, so each context gets its own
        // cacheAds instance and its own stored context. The keys must match the ActionScript call
        // names exactly.
        Map<String, FREFunction> fns = new HashMap<String, FREFunction>();
        fns.put("setLogLevel", new AdBuddizSDKSetLogLevelFunction());
        fns.put("setTestModeActive", new AdBuddizSDKSetTestModeActiveFunction());
        fns.put("setAndroidPublisherKey", new AdBuddizSDKSetAndroidPublisherKeyFunction());
        fns.put("setIOSPublisherKey", new AdBuddizSDKSetIOSPublisherKeyFunction());
        fns.put("cacheAds", new AdBuddizSDKCacheAdsFunction());
        fns.put("isReadyToShowAd", new AdBuddizSDKIsReadyToShowAdFunction());
        fns.put("showAd", new AdBuddizSDKShowAdFunction());
        fns.put("logNative", new AdBuddizSDKLogNativeFunction());
        return fns;
    }
}
