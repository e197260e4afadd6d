package unnamed;

import com.welvetro.mobile.network.APIInterface;

/** The app's server interface ({@link APIInterface}) under the name the login and workers use. */
public interface ApiService extends APIInterface {
}
