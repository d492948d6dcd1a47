package com.firebase.jobdispatcher;

/** Stand-in for the job dispatcher's trigger (obfuscated name kept): a is "now". */
public final class v {
    public static final v a = new v();
}
