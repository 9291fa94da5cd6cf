/*
 * Entry point of the AIR extension. Each createContext call returns a new context, whatever
 * contextType is, and initialize and dispose do nothing.
 */
package com.purplebrain.adbuddiz.sdk.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AdBuddizSDKExtension implements FREExtension {

    @Override
    public FREContext createContext(String contextType) {
        return new AdBuddizSDKExtensionContext();
    }       

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }
}
