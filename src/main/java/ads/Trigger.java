package ads;

/** Something that fires once told to. */
public interface Trigger {
    void fire();
}
