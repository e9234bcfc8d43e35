package com.valvalix.asdherb;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
