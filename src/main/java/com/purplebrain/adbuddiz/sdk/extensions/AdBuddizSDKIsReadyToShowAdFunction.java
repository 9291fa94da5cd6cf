/*
 * Answers the ActionScript isReadyToShowAd call with a Boolean FREObject.
 */
package com.purplebrain.adbuddiz.sdk.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class AdBuddizSDKIsReadyToShowAdFunction implements FREFunction {

    @Override
    public FREObject call(FREContext ctx, FREObject[] args) {
        // Starts as false, so any failure in the SDK query reports "not ready" rather than raising
        // an error.
        boolean isReadyToShow = false;
        try {
            AdBuddizLog.log_v("isReadyToShowAd()");
            // An optional first argument is read as a string and selects the SDK overload that
            // takes a parameter.
            if (args.length > 0) {
                String parameter = args[0].getAsString ();
                isReadyToShow = AdBuddiz.isReadyToShowAd(ctx.getActivity(), parameter);
            } else
                isReadyToShow = AdBuddiz.isReadyToShowAd(ctx.getActivity());
        } catch (Throwable t) {
            AdBuddizLog.log_e("isReadyToShowAd()-c", t);
        }
        
        FREObject returnedValue = null;
        // Wrapping the result has its own try block, so a wrong-thread failure returns null
        // instead of a Boolean.
        try {
            returnedValue = FREObject.newObject(isReadyToShow);
        }
        catch (FREWrongThreadException e) {
            AdBuddizLog.log_e("isReadyToShowAd()-r", e);
        }
        
        return returnedValue;
    }

}
