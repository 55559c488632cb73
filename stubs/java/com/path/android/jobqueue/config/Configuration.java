// Stand-in for com.path.android.jobqueue.config.Configuration of android-priority-jobqueue 1.3.x (only 1.1.2 is served).
package com.path.android.jobqueue.config;

import android.content.Context;

import com.path.android.jobqueue.di.DependencyInjector;

public class Configuration {
    public static final int DEFAULT_THREAD_KEEP_ALIVE_SECONDS = 15;
    public static final int MAX_CONSUMER_COUNT = 5;
    public static final int MIN_CONSUMER_COUNT = 0;

    private final Context appContext;
    private int consumerKeepAlive = DEFAULT_THREAD_KEEP_ALIVE_SECONDS;
    private int maxConsumerCount = MAX_CONSUMER_COUNT;
    private int minConsumerCount = MIN_CONSUMER_COUNT;
    private DependencyInjector dependencyInjector;

    private Configuration(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getAppContext() {
        return appContext;
    }

    public int getConsumerKeepAlive() {
        return consumerKeepAlive;
    }

    public int getMaxConsumerCount() {
        return maxConsumerCount;
    }

    public int getMinConsumerCount() {
        return minConsumerCount;
    }

    public DependencyInjector getDependencyInjector() {
        return dependencyInjector;
    }

    public static final class Builder {
        private final Configuration configuration;

        public Builder(Context context) {
            configuration = new Configuration(context);
        }

        /** Seconds an idle consumer above the minimum count waits for work before it ends. */
        public Builder consumerKeepAlive(int keepAlive) {
            configuration.consumerKeepAlive = keepAlive;
            return this;
        }

        public Builder maxConsumerCount(int count) {
            configuration.maxConsumerCount = count;
            return this;
        }

        public Builder minConsumerCount(int count) {
            configuration.minConsumerCount = count;
            return this;
        }

        public Builder injector(DependencyInjector injector) {
            configuration.dependencyInjector = injector;
            return this;
        }

        /**
         * Unlike the library's builder, which keeps the counts as set, this raises a max below 1
         * to 1 and caps the min at the max, so max 0 and min 3 become 1 and 1.
         */
        public Configuration build() {
            if (configuration.maxConsumerCount < 1) {
                configuration.maxConsumerCount = 1;
            }
            if (configuration.minConsumerCount > configuration.maxConsumerCount) {
                configuration.minConsumerCount = configuration.maxConsumerCount;
            }
            return configuration;
        }
    }
}
