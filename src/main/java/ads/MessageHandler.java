package ads;

import java.util.Map;

/**
 * Handles a message sent by an ad: the object it concerns and the message's parameters.
 */
public interface MessageHandler {
    void apply(Object obj, Map<String, String> params);
}
