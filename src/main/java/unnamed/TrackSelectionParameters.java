/*
 * Immutable track-selection settings that extend the media3 parameters with seven boolean flags,
 * int-keyed override maps and disabled track types, all read from a ParametersBuilder. buildUpon
 * goes the other way and seeds a builder from an instance. equals compares the base parameters,
 * the flags and both sparse arrays in depth. hashCode folds in only the base hash and the flags.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.TrackGroupArray;

import java.util.Objects;

import java.util.Map;

/**
 * Track selection parameters with per-group overrides and disabled types, created from a
 * {@link ParametersBuilder}.
 */
public final class TrackSelectionParameters extends androidx.media3.common.TrackSelectionParameters {

    /**
     * Built once in the static block from a fresh builder, so it carries the builder's defaults.
     */
    public static final TrackSelectionParameters DEFAULT;


    public final boolean firstFlag;

    public final boolean secondFlag;

    public final boolean thirdFlag;

    public final boolean fourthFlag;

    public final boolean fifthFlag;

    public final boolean sixthFlag;

    public final boolean seventhFlag;

    /**
     * Each int key maps to a Map from TrackGroupArray to an override object, as equals casts each
     * value. The builder's own array instance is stored.
     */
    public final SparseArray overridesByGroup;

    /**
     * Keys are track types; equals checks only which keys are present, not the stored booleans.
     */
    public final SparseBooleanArray disabledTypes;

    static {
        ParametersBuilder builder = new ParametersBuilder();
        DEFAULT = new TrackSelectionParameters(builder);
        for (int key = 1000; key <= 1018; key++) {
            Util.intToStringMaxRadix(key);
        }
    }

    public TrackSelectionParameters(ParametersBuilder builder) {
        super(builder);
        this.firstFlag = builder.firstFlag;
        this.secondFlag = builder.secondFlag;
        this.thirdFlag = builder.thirdFlag;
        this.fourthFlag = builder.fourthFlag;
        this.fifthFlag = builder.fifthFlag;
        this.sixthFlag = builder.sixthFlag;
        this.seventhFlag = builder.seventhFlag;
        this.overridesByGroup = builder.overridesByGroup;
        this.disabledTypes = builder.disabledTypes;
    }

    @Override
    public final ParametersBuilder buildUpon() {
        return new ParametersBuilder(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires an exact class match, so a base-class instance with the same values is never
        // equal.
        if (other == null || TrackSelectionParameters.class != other.getClass()) {
            return false;
        }
        TrackSelectionParameters parametersObj = (TrackSelectionParameters) other;
        if (super.equals(parametersObj) && this.firstFlag == parametersObj.firstFlag && this.secondFlag == parametersObj.secondFlag && this.thirdFlag == parametersObj.thirdFlag && this.fourthFlag == parametersObj.fourthFlag && this.fifthFlag == parametersObj.fifthFlag && this.sixthFlag == parametersObj.sixthFlag && this.seventhFlag == parametersObj.seventhFlag) {
            SparseBooleanArray disabledTrackTypesSparseArray = parametersObj.disabledTypes;
            SparseBooleanArray disabledTrackTypesSparseArray2 = this.disabledTypes;
            int typesSize = disabledTrackTypesSparseArray2.size();
            // Sizes must match first so that the one-way key check below also proves the key sets
            // are equal; for example, {1,3} against {1,3,5} fails here.
            if (disabledTrackTypesSparseArray.size() == typesSize) {
                for (int i = 0; i < typesSize; i++) {
                    if (disabledTrackTypesSparseArray.indexOfKey(disabledTrackTypesSparseArray2.keyAt(i)) < 0) {
                        return false;
                    }
                }
                SparseArray override2 = parametersObj.overridesByGroup;
                SparseArray override = this.overridesByGroup;
                int overridesSize = override.size();
                if (override2.size() != overridesSize) {
                    return false;
                }
                for (int i2 = 0; i2 < overridesSize; i2++) {
                    int indexOfKey = override2.indexOfKey(override.keyAt(i2));
                    if (indexOfKey < 0) {
                        return false;
                    }
                    // For each matching key, both override maps must have the same size and every
                    // entry must map to an equal value under Objects.equals, so a null value
                    // matches only null.
                    Map<TrackGroupArray, Object> overridesMap = (Map) override.valueAt(i2);
                    Map<TrackGroupArray, Object> overridesMap2 = (Map) override2.valueAt(indexOfKey);
                    int mapSize = overridesMap.size();
                    if (overridesMap2.size() != mapSize) {
                        return false;
                    }
                    for (Map.Entry<TrackGroupArray, Object> entry : overridesMap.entrySet()) {
                        TrackGroupArray parametersObj2 = entry.getKey();
                        if (!overridesMap2.containsKey(parametersObj2) || !Objects.equals(entry.getValue(), overridesMap2.get(parametersObj2))) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Overrides and disabled types are left out of the hash, which stays consistent with
        // equals because equal objects share the base hash and the flags. The multipliers 961 and
        // 28629151 are 31 squared and 31 to the fifth power.
        return ((((((((super.hashCode() + 31) * 31 + (this.firstFlag ? 1 : 0)) * 961 + (this.secondFlag ? 1 : 0)) * 961 + (this.thirdFlag ? 1 : 0)) * 28629151 + (this.fourthFlag ? 1 : 0)) * 31 + (this.fifthFlag ? 1 : 0)) * 31 + (this.sixthFlag ? 1 : 0)) * 961 + (this.seventhFlag ? 1 : 0)) * 31;
    }
}
