package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.zzbdd;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the ad SDK's internal error helper: i(th, params) turns what a load threw into an
 * ad error (an ExecutionException is unwrapped first). The code follows the public error codes: 0
 * internal, 1 invalid request, 2 network; params, the request's parameters, are not needed here.
 */
public final class a_2 {
    private a_2() {
    }

    public static zzbdd i(Throwable th, String params) {
        while (th instanceof ExecutionException && th.getCause() != null) {
            th = th.getCause();
        }
        zzbdd error = new zzbdd();
        if (th instanceof IOException || th instanceof TimeoutException) {
            error.l = 2;
        } else if (th instanceof IllegalArgumentException) {
            error.l = 1;
        }
        error.message = th.getMessage() != null ? th.getMessage() : th.getClass().getName();
        return error;
    }
}
