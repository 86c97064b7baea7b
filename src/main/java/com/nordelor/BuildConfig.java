package com.nordelor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
