package com.firebase.jobdispatcher;

/** Stand-in for the job dispatcher's retry strategy, the default exponential one. */
public final class RetryStrategy {
    /**
     * Holds no backoff times, unlike the library's exponential strategy.
     */
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy();
}
