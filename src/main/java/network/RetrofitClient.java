package network;

import retrofit2.Retrofit;

/**
 * The shared Retrofit client of the alerts server. The server's address is the system property
 * "alerts.baseUrl", by default the stand-in server on this machine.
 */
public class RetrofitClient {
    public static String baseUrl = System.getProperty("alerts.baseUrl", "http://127.0.0.1:8080/");
    public static Retrofit retrofit;
}
