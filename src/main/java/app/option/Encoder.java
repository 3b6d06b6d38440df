package app.option;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Writes a value to a file.
 *
 * @param <T> the type of the value written
 */
public interface Encoder<T> {

    /**
     * Writes data to file.
     *
     * @param data    the value to write
     * @param file    the file to write to
     * @param options the options of the request
     * @return true if the write succeeded
     */
    boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
