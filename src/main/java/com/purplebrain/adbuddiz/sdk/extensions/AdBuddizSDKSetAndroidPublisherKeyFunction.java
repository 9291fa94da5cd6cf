/*
 * Passes the first ActionScript argument to the SDK as the publisher key, as a string. If the
 * argument is missing or not a string, the error is only passed to the log hook, and null is
 * always returned.
 */
package com.purplebrain.adbuddiz.sdk.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class AdBuddizSDKSetAndroidPublisherKeyFunction implements FREFunction {

    @Override
    public FREObject call(FREContext ctx, FREObject[] args) {
        try {
            AdBuddizLog.log_v("setAndroidPublisherKey()");
            AdBuddiz.setPublisherKey(args[0].getAsString());
        } catch (Throwable t) {
            AdBuddizLog.log_e("setAndroidPublisherKey()", t);
        }
        return null;
    }

}
