/*
 * Holds an AdContent together with a JSONObject in two final fields.
 */
package ads;

import org.json.JSONObject;

public final class AdResponse {
    public final AdContent ad;
    public final JSONObject json;

    public AdResponse(AdContent ad, JSONObject json) {
        this.ad = ad;
        this.json = json;
    }
}
