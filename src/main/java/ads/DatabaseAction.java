package ads;

/** An action run against a database handed in. */
public interface DatabaseAction {
    Object apply(Object database);
}
