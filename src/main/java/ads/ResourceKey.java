/*
 * Value key of a name, two zzkc values, a type and flags, compared field by field and hashed from
 * all five.
 */
package ads;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.d_2;
import com.google.android.gms.internal.ads.zzkc;

import helpers.Hashes;

import java.util.Objects;

public final class ResourceKey {
    public final String name;
    public final int flags;
    public final zzkc tagValue;
    public final zzkc trackType;
    public final int type;

    public ResourceKey(String name, zzkc tagValue, zzkc trackType, int type, int flags) {
        // At most one of type and flags may be non-zero; d_2.a receives that condition.
        d_2.a(type == 0 || flags == 0);
        // TextUtils.isEmpty is true for null as well as for an empty string, so both end in
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(name)) {
            this.name = name;
            // fails on a null value
            Objects.requireNonNull(tagValue);
            this.tagValue = tagValue;
            this.trackType = trackType;
            this.type = type;
            this.flags = flags;
            return;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && ResourceKey.class == obj.getClass()) {
                ResourceKey resourceKey = (ResourceKey) obj;
                if (this.type == resourceKey.type && this.flags == resourceKey.flags && this.name.equals(resourceKey.name) && this.tagValue.equals(resourceKey.tagValue) && this.trackType.equals(resourceKey.trackType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from ((type + 527) * 31 + flags) * 31, mixes in the name through Hashes.combine,
        // adds tagValue's hash, multiplies by 31 and adds trackType's hash; type 1 and flags 0
        // give a seed of 528 * 31 * 31 = 507408.
        return this.trackType.hashCode() + ((this.tagValue.hashCode() + Hashes.combine(this.name, (((this.type + 527) * 31) + this.flags) * 31, 31)) * 31);
    }
}
