/*
 * Mutable builder that turns a request, a feature list and a minimum version into a Task2. build
 * requires a request. Unless featuresOkSet is true, build also sets featuresOk to whether the
 * feature list is non-empty and every feature's d flag is true.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class TaskOptionsBuilder {
    public Request request;
    public Feature[] features;
    public boolean featuresOk;
    public boolean featuresOkSet;
    public int minVersion;

    public final Task2 build() {


        boolean allAvailable = true;
        // Fails the argument check when no request has been set.
        CastUtils.checkArgument("execute parameter required", request != null);
        // Only derive the flag from the features when it was not set explicitly
        if (!this.featuresOkSet) {
            Feature[] featureArr = this.features;
            // A null or empty feature list counts as not all available, so featuresOk becomes
            // false.
            if (featureArr == null || featureArr.length == 0) {
                allAvailable = false;
            } else {
                int length = featureArr.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (!featureArr[i].d) {
                        allAvailable = false;
                        break;
                    } else {
                        i++;
                    }
                }
            }
            this.featuresOk = allAvailable;
        }
        // The builder itself is passed along with the resolved features, flag and minimum version.
        return new Task2(this, this.features, this.featuresOk, this.minVersion);
    }
}
