package com.talletro.ganeshagame.android;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
