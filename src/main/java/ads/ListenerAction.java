package ads;

/** Acts on a listener or receiver handed in. */
public interface ListenerAction {
    void handle(Object listener, EventFlags flags);

    void attachTo(Object receiver);
}
