/* Stand-in for the AIR runtime's FRE Java API (not served): the extension's initializer class. */
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
