package com;

public class Reflect {

    // Gives Jni its key suffix from its key setting
    public static String func(int code, String str) {
        // Returns str unchanged whatever code is, so the suffix equals the setting.
        return str;
    }
}
