package ads;

import com.google.android.gms.internal.ads.s8;
import com.google.android.gms.internal.ads.t8;

/** A key of a KeyCollection. */
public final class KeyEntry {
    private final KeyData keyData;
    private final s8 status;
    private final int keyId;
    private final t8 outputPrefixType;

    public KeyEntry(KeyData keyData, s8 status, int keyId, t8 outputPrefixType) {
        this.keyData = keyData;
        this.status = status;
        this.keyId = keyId;
        this.outputPrefixType = outputPrefixType;
    }

    public KeyData getKeyData() {
        return keyData;
    }

    public s8 getStatus() {
        return status;
    }

    public int getKeyId() {
        return keyId;
    }

    public t8 getOutputPrefixType() {
        return outputPrefixType;
    }
}
