package unnamed;

import android.os.Binder;

import com.welvetro.mobile.services.PlayerService;

/** What PlayerService hands a bound client: the service itself, and through it the player. */
public final class PlayerBinder extends Binder {

    public final PlayerService service;

    public PlayerBinder(PlayerService service) {
        this.service = service;
    }
}
