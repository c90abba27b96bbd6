package com.midenix.telnovo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
