package ads;

/** Holds the current value. */
public class ValueHolder {
    public Object current;
}
