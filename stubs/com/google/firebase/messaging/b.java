package com.google.firebase.messaging;

import java.util.Map;

/** Stand-in for Firebase Cloud Messaging's message (obfuscated name kept): a() is its data. */
public class b {
    private final Map<String, String> data;

    public b(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> a() {
        return data;
    }
}
