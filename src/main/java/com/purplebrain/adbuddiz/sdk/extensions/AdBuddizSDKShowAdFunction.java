/*
 * Asks the SDK to show an ad in the context's activity. When an argument is given, it is passed as
 * a string to the overload that takes a parameter; otherwise the activity-only overload is used.
 * Errors go to the log hook.
 */
package com.purplebrain.adbuddiz.sdk.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class AdBuddizSDKShowAdFunction implements FREFunction {

    @Override
    public FREObject call(FREContext ctx, FREObject[] args) {
        try {
            AdBuddizLog.log_v("showAd()");
            if (args.length > 0) {
                String parameter = args[0].getAsString();
                AdBuddiz.showAd(ctx.getActivity(), parameter);
            } else {
                AdBuddiz.showAd(ctx.getActivity());
            }

        } catch (Throwable t) {
            AdBuddizLog.log_e("showAd()", t);
        }
        return null;
    }

}
