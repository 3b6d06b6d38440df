package ads;

/** The content of an ad, handed to a PayloadReceiver. */
public interface AdPayload {
}
