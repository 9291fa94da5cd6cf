/*
 * Bridges the ActionScript cacheAds call to the ad SDK and sends the SDK's callbacks back to
 * ActionScript as status events. call stores the runtime context and registers this instance as
 * the SDK delegate before it asks for ads to be cached. Each callback then dispatches an
 * asynchronous status event through that stored context, using the callback's name as the event
 * code. Every step runs inside a try block, so failures go only to the log hook and never reach
 * the runtime.
 */
package com.purplebrain.adbuddiz.sdk.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;

public class AdBuddizSDKCacheAdsFunction implements FREFunction, AdBuddizDelegate {

    /**
     * Null until call runs. A callback that arrives before that throws inside its own try block,
     * and the error is only logged.
     */
    private FREContext context = null;
    
    @Override
    public FREObject call(FREContext ctx, FREObject[] args) {
        try {
            AdBuddizLog.log_v("cacheAds()");
            context = ctx;
            // The delegate is registered before cacheAds so that callbacks caused by this request
            // find the context already stored.
            AdBuddiz.setDelegate(this);
            AdBuddiz.cacheAds(ctx.getActivity());
        } catch (Throwable t) {
            AdBuddizLog.log_e("cacheAds()", t);
        }
        
        // ActionScript receives no value from this call.
        return null;
    }

    @Override
    public void didCacheAd() {
        try {
            AdBuddizLog.log_v("didCacheAd");
            context.dispatchStatusEventAsync("didCacheAd", "");
        } catch (Throwable t) {
            AdBuddizLog.log_e("didCacheAd", t);
        }        
    }

    @Override
    public void didClick() {
        try {
            AdBuddizLog.log_v("didClick");
            context.dispatchStatusEventAsync("didClick", "");
        } catch (Throwable t) {
            AdBuddizLog.log_e("didClick", t);
        }
    }

    @Override
    public void didFailToShowAd(AdBuddizError error) {
        try {
            AdBuddizLog.log_v("didFailToShowAd:"+error);
            // The error's toString text is sent as the event level, so ActionScript can tell one
            // failure from another.
            context.dispatchStatusEventAsync("didFailToShowAd", error.toString());
        } catch (Throwable t) {
            AdBuddizLog.log_e("didFailToShowAd", t);
        }
    }

    @Override
    public void didHideAd() {
        try {
            AdBuddizLog.log_v("didHideAd");
            context.dispatchStatusEventAsync("didHideAd", "");
        } catch (Throwable t) {
            AdBuddizLog.log_e("didHideAd", t);
        }
    }

    @Override
    public void didShowAd() {
        try {
            AdBuddizLog.log_v("didShowAd");
            context.dispatchStatusEventAsync("didShowAd", "");
        } catch (Throwable t) {
            AdBuddizLog.log_e("didShowAd", t);
        }
    }
}
