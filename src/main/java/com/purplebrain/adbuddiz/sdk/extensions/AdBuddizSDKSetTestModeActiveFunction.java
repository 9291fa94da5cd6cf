/*
 * Switches the SDK into test mode. Any arguments are ignored, errors go only to the log hook, and
 * ActionScript receives null.
 */
package com.purplebrain.adbuddiz.sdk.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class AdBuddizSDKSetTestModeActiveFunction implements FREFunction {

    @Override
    public FREObject call(FREContext ctx, FREObject[] args) {
        try {
            AdBuddizLog.log_v("setTestModeActive()");
            AdBuddiz.setTestModeActive();
        } catch (Throwable t) {
            AdBuddizLog.log_e("setTestModeActive()", t);
        }
        return null;
    }
}
