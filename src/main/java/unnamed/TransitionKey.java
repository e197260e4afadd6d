/*
 * Immutable key made of two track groups and a work UUID; equals compares all three fields and
 * hashCode mixes the same three, so equal keys hash alike and it can key hash maps.
 */
package unnamed;

import android.text.TextUtils;

import java.util.UUID;

public final class TransitionKey {
    public final DefaultTrackGroup fromKey;
    public final DefaultTrackGroup toKey;
    public final UUID workId;

    public TransitionKey(DefaultTrackGroup fromKey, DefaultTrackGroup toKey, UUID workId) {
        this.fromKey = fromKey;
        this.toKey = toKey;
        this.workId = workId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransitionKey) {
            TransitionKey transitionKey = (TransitionKey) obj;
            if (this.fromKey.equals(transitionKey.fromKey) && this.toKey.equals(transitionKey.toKey) && this.workId.equals(transitionKey.workId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field hash is XORed in and multiplied by 1000003, so the result depends on field
        // order and swapping fromKey and toKey usually changes it.
        return (((((this.fromKey.hashCode() ^ 1000003) * 1000003) ^ this.toKey.hashCode()) * 1000003) ^ this.workId.hashCode()) * 1000003;
    }

    @Override
    public final String toString() {
        return TextUtils.join(" -> ", this.fromKey);
    }
}
