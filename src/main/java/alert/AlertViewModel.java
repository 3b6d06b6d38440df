package alert;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Holds the alerts fetched from the server for the alert list.
 */
public class AlertViewModel {
    public MutableLiveData<List<AlertItem>> alerts;
}
