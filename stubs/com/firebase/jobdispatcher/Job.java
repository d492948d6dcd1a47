package com.firebase.jobdispatcher;

import android.os.Bundle;

/**
 * Stand-in for the job dispatcher's job and its builder. The stand-in runs each job once, at
 * once, so constraints, recurrence, lifetime, trigger and retry strategy are accepted and unused.
 */
public class Job {
    final Class<? extends JobService> service;
    final String tag;
    final Bundle extras;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        extras = builder.extras;
    }

    public static class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private Bundle extras;

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setConstraints(int[] constraints) {
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            return this;
        }

        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            return this;
        }

        /**
         * Builds without checks, whereas the library's build validates the builder and throws a
         * ValidationException when, for example, the service or tag is missing.
         */
        public Job build() {
            return new Job(this);
        }
    }
}
