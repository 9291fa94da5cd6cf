/*
 * Maps a log level name sent from ActionScript to the SDK's log level.
 */
package com.purplebrain.adbuddiz.sdk.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

public class AdBuddizSDKSetLogLevelFunction implements FREFunction {

    @Override
    public FREObject call(FREContext ctx, FREObject[] args) {
        try {
            AdBuddizLog.log_v("setLogLevel()");
            String type = args[0].getAsString();
            // Matching is exact and case-sensitive, so only "Info", "Error" and "Silent" change
            // the level. Any other value, such as "info", or null leaves the current level
            // unchanged.
            if (type != null && "Info".equals(type)) {
                AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
            } else if (type != null && "Error".equals(type)) {
                AdBuddiz.setLogLevel(AdBuddizLogLevel.Error);
            } else if (type != null && "Silent".equals(type)) {
                AdBuddiz.setLogLevel(AdBuddizLogLevel.Silent);
            }
        } catch (Throwable t) {
            AdBuddizLog.log_e("setLogLevel()", t);
        }
        return null;
    }
}
