package com.firebase.jobdispatcher;

/** Stand-in for the job dispatcher's retry strategy (obfuscated name kept): a is the default. */
public final class u {
    public static final u a = new u();
}
