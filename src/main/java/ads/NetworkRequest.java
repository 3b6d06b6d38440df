package ads;

import java.util.ArrayList;
import java.util.List;

/**
 * A network request: it is told its response or error, records markers of its progress, and
 * notes under its lock whether a response was delivered.
 */
public abstract class NetworkRequest<T> {
    public final Object lock = new Object();
    public boolean responseDelivered;
    public final List<String> markers = new ArrayList<>();

    public void addMarker(String marker) {
        synchronized (markers) {
            markers.add(marker);
        }
    }

    public abstract void deliverResponse(T response);

    public abstract void deliverError(RequestError error);
}
