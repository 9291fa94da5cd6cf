/* Stand-in for the ad SDK (an ad service, not rebuilt): which of its lines the SDK logs. */
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizLogLevel {
    Info, Error, Silent
}
