/*
 * Writes the first ActionScript argument to the Android log at info level. If the argument is
 * missing or not a string, the error is caught and passed to the log hook.
 */
package com.purplebrain.adbuddiz.sdk.extensions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AdBuddizSDKLogNativeFunction implements FREFunction {

    @Override
    public FREObject call(FREContext ctx, FREObject[] args) {
        try {
            AdBuddizLog.log_v("logNative()");
            Log.i("AdBuddizSDK", args[0].getAsString());
        } catch (Throwable t) {
            AdBuddizLog.log_e("logNative()", t);
        }
        return null;
    }

}
