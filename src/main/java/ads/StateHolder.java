package ads;

/** Holds a state, as an Integer, starting at the one given. */
public final class StateHolder extends ValueHolder {
    public StateHolder(int initialState) {
        this.current = initialState;
    }
}
