package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle's MutableLiveData: LiveData whose value anyone may set or post.
 */
public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
