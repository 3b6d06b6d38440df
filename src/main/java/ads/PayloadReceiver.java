package ads;

/** Receives an ad's payload. */
public interface PayloadReceiver {
    void receive(AdPayload payload);
}
