package ads;

/** The state of an ad loader. */
public interface LoaderState {
}
