package ads;

/** An ad session. */
public interface AdSession {
}
