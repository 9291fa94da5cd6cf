package com.purplebrain.adbuddiz.sdk.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * iOS publisher key is ignored on Android.
 */
public class AdBuddizSDKSetIOSPublisherKeyFunction implements FREFunction {

    @Override
    public FREObject call(FREContext ctx, FREObject[] args) {
        // Arguments are not read, so any number, including none, may be passed.
        return null;
    }

}
