/*
 * Receives the result of the Retrofit alerts request. A successful response with a body is posted
 * to the view model's LiveData, which its observers then hear. Every other outcome is only logged.
 */
package alert;

import android.util.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the server's alerts to the view model; a failed request is logged.
 */
public class AlertsCallback implements Callback<List<AlertItem>> {
    public final AlertViewModel viewModel;

    public AlertsCallback(AlertViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<AlertItem>> call, Response<List<AlertItem>> response) {
        // A 2xx response with a null body also goes to the else branch and is logged with its
        // code.
        if (response.isSuccessful() && response.body() != null) {
            viewModel.alerts.postValue(response.body());
        } else {
            Log.e("Alerts", "HTTP " + response.code());
        }
    }

    @Override
    public void onFailure(Call<List<AlertItem>> call, Throwable t) {
        // Called for network or conversion failures. The view model keeps whatever it held.
        Log.e("Alerts", "request failed", t);
    }
}
