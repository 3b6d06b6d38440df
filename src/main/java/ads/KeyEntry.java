/*
 * Holds one key of a KeyCollection in four final fields: its material, its status, its numeric id
 * and its output prefix type. None of the arguments is checked, so each getter returns exactly
 * what the constructor received, including null.
 */
package ads;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

/** A key of a KeyCollection. */
public final class KeyEntry {
    private final KeyData keyData;
    private final KeyStatusType status;
    private final int keyId;
    private final OutputPrefixType outputPrefixType;

    public KeyEntry(KeyData keyData, KeyStatusType status, int keyId, OutputPrefixType outputPrefixType) {
        this.keyData = keyData;
        this.status = status;
        this.keyId = keyId;
        this.outputPrefixType = outputPrefixType;
    }

    public KeyData getKeyData() {
        return keyData;
    }

    public KeyStatusType getStatus() {
        return status;
    }

    public int getKeyId() {
        return keyId;
    }

    public OutputPrefixType getOutputPrefixType() {
        return outputPrefixType;
    }
}
