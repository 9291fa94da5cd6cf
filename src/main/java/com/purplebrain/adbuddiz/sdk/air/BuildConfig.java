package com.purplebrain.adbuddiz.sdk.air;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
