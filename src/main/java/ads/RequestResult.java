package ads;

/** The outcome of a network request: a result, or the error it failed with. */
public final class RequestResult<T> {
    public final T result;
    public final RequestError error;

    private RequestResult(T result, RequestError error) {
        this.result = result;
        this.error = error;
    }

    public RequestResult(RequestError error) {
        this(null, error);
    }

    public static <T> RequestResult<T> success(T result) {
        return new RequestResult<>(result, null);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
