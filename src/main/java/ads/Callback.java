package ads;

/** Takes one value. */
public interface Callback {
    void accept(Object obj);
}
