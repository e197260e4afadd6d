package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

/**
 * Stand-in for the builder of media3's DefaultTrackSelector.Parameters in the older form that
 * unnamed.TrackSelectionParameters was decompiled from (the served builder is final and has other
 * fields): the seven selector flags, the per-renderer overrides and the disabled renderers.
 */
public final class ParametersBuilder extends androidx.media3.common.TrackSelectionParameters.Builder {

    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public boolean fourthFlag;
    public boolean fifthFlag;
    public boolean sixthFlag;
    public boolean seventhFlag;
    public SparseArray overridesByGroup;
    public SparseBooleanArray disabledTypes;

    public ParametersBuilder() {
        super();
        overridesByGroup = new SparseArray();
        disabledTypes = new SparseBooleanArray();
    }

    public ParametersBuilder(TrackSelectionParameters parameters) {
        super(parameters);
        firstFlag = parameters.firstFlag;
        secondFlag = parameters.secondFlag;
        thirdFlag = parameters.thirdFlag;
        fourthFlag = parameters.fourthFlag;
        fifthFlag = parameters.fifthFlag;
        sixthFlag = parameters.sixthFlag;
        seventhFlag = parameters.seventhFlag;
        overridesByGroup = parameters.overridesByGroup.clone();
        disabledTypes = parameters.disabledTypes.clone();
    }

    @Override
    public TrackSelectionParameters build() {
        return new TrackSelectionParameters(this);
    }
}
