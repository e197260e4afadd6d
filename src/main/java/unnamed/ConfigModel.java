package unnamed;

import com.welvetro.mobile.network.APIInterface;

/** The app's server interface ({@link APIInterface}) under the name the newer screens use. */
public interface ConfigModel extends APIInterface {
}
