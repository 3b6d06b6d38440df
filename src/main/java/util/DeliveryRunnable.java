package util;

import ads.NetworkRequest;
import ads.RequestResult;

/**
 * Delivers a request's result, or its error, to the request, then runs the extra runnable if
 * there is one. Posted to the thread that should hear of the outcome.
 */
public final class DeliveryRunnable implements Runnable {
    private final NetworkRequest<?> request;
    private final RequestResult<?> response;
    private final Runnable runnable;

    public DeliveryRunnable(NetworkRequest<?> request, RequestResult<?> response, Runnable runnable) {
        this.request = request;
        this.response = response;
        this.runnable = runnable;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (response.isSuccess()) {
            ((NetworkRequest<Object>) request).deliverResponse(response.result);
        } else {
            request.deliverError(response.error);
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}
