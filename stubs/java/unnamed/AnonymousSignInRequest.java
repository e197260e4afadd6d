package unnamed;

import com.google.firebase.auth.internal.zzad;

import java.util.UUID;

/**
 * Stand-in for Firebase Authentication's anonymous sign-up request (kind 1). No Firebase backend is
 * served here: the new anonymous user gets a random uid.
 */
public class AnonymousSignInRequest extends AuthRequest {
    public final String tenantId;
    public final int kind;

    public AnonymousSignInRequest(String tenantId, int kind) {
        this.tenantId = tenantId;
        this.kind = kind;
    }

    @Override
    public zzad perform() {
        zzad user = new zzad(UUID.randomUUID().toString().replace("-", ""), true);
        user.K = true;
        return user;
    }
}
