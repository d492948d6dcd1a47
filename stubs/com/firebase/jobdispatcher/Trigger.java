package com.firebase.jobdispatcher;

/** Stand-in for the job dispatcher's trigger: NOW starts the job at once. */
public final class Trigger {
    public static final Trigger NOW = new Trigger();
}
