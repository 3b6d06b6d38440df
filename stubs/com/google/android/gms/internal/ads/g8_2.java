package com.google.android.gms.internal.ads;

import java.util.concurrent.TimeUnit;

import ads.PendingResult;

/**
 * Stand-in for the ad SDK's internal future helpers: u(value) is a future already done with value.
 */
public final class g8_2 {
    private g8_2() {
    }

    public static <V> PendingResult<V> u(V value) {
        return new PendingResult<V>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public V get() {
                return value;
            }

            @Override
            public V get(long timeout, TimeUnit unit) {
                return value;
            }
        };
    }
}
