package ads;

/** The state of an ad view. */
public interface ViewState {
}
