package com.example.JapaneseAssistance;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
