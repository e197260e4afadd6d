/*
 * Builds a dialog with one TrackSelectionView list for each audio or text type found in the given
 * Tracks, seeded from the current TrackSelectionParameters. A factory must set tracks, parameters
 * and sink before the dialog is shown. onCreateDialog then creates one Listener per shown type,
 * and each view writes its choice into that Listener. On OK, buildParameters folds every Listener
 * into the starting parameters and hands the result to the sink.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.ui.TrackSelectionView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The live player's audio and subtitle track dialog (after the media3 demo's): one list per track
 * type the stream has; OK applies the choice to the player's track selection parameters.
 */
public final class TrackSelectionDialog extends DialogFragment {

    /**
     * The order of this array is the order of the lists in the dialog, and only these two types
     * ever get a list.
     */
    static final int[] TRACK_TYPES = {C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};

    /** One track type's choice, as its TrackSelectionView reports it. */
    public static final class Listener implements TrackSelectionView.TrackSelectionListener {
        public final int trackType;
        public boolean disabled;
        /** TrackGroup to TrackSelectionOverride. */
        public Map overrides;

        /**
         * Starts from the values the view is initialised with, so pressing OK without touching a
         * view keeps that type's current choice.
         */
        public Listener(int trackType, boolean disabled, Map overrides) {
            this.trackType = trackType;
            this.disabled = disabled;
            this.overrides = overrides;
        }

        @Override
        public void onTrackSelectionChanged(boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides) {
            // The view calls this on every change, and the latest map replaces the stored one.
            this.disabled = isDisabled;
            this.overrides = overrides;
        }
    }

    /** Applies the parameters the dialog built. */
    interface ParametersSink {
        void apply(TrackSelectionParameters parameters);
    }

    Tracks tracks;
    TrackSelectionParameters parameters;
    ParametersSink sink;
    DialogInterface.OnDismissListener onDismissListener;
    /**
     * Rebuilt on each onCreateDialog, so buildParameters only covers types that had a list.
     */
    final List<Listener> listeners = new ArrayList<>();

    /** For the player's own track selector; the tracks come from its current mapping. */
    public static TrackSelectionDialog createForTrackSelector(DefaultTrackSelector trackSelector,
                                                              DialogInterface.OnDismissListener onDismissListener) {
        // Null before the selector has mapped any tracks, and the dialog then has no lists.
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.tracks = info == null ? Tracks.EMPTY
                : TrackSelectionUtil.buildTracks(info, new TrackSelection[info.getRendererCount()]);
        dialog.parameters = trackSelector.getParameters();
        dialog.sink = trackSelector::setParameters;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    public static TrackSelectionDialog createForPlayer(Player player, DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.tracks = player.getCurrentTracks();
        dialog.parameters = player.getTrackSelectionParameters();
        dialog.sink = player::setTrackSelectionParameters;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // Cleared because a DialogFragment can create its dialog again, and stale listeners would
        // otherwise be applied twice.
        listeners.clear();
        for (int trackType : TRACK_TYPES) {
            List<Tracks.Group> groups = new ArrayList<>();
            for (Tracks.Group group : tracks.getGroups()) {
                if (group.getType() == trackType) {
                    groups.add(group);
                }
            }
            // A type absent from the stream gets no title, list or Listener, so its parameters
            // stay untouched on OK.
            if (groups.isEmpty()) {
                continue;
            }
            // Keeps the existing overrides that belong to this type's groups, at most one because
            // multiple overrides are not allowed here.
            Map<TrackGroup, TrackSelectionOverride> overrides =
                    TrackSelectionView.filterOverrides(parameters.overrides, groups, false);
            Listener listener = new Listener(trackType, parameters.disabledTrackTypes.contains(trackType), overrides);
            listeners.add(listener);
            TextView title = new TextView(requireContext());
            title.setText(trackType == C.TRACK_TYPE_AUDIO ? "Audio" : "Subtitles");
            content.addView(title);
            TrackSelectionView view = new TrackSelectionView(requireContext());
            view.init(groups, listener.disabled, overrides, null, listener);
            content.addView(view);
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(content);
        return new AlertDialog.Builder(requireContext())
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, (d, which) -> sink.apply(buildParameters()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * Works per shown type. For example, with audio and subtitles shown, each type has its old
     * overrides removed and then gets its disabled flag and new overrides, while overrides of
     * types without a list survive from the starting parameters.
     */
    TrackSelectionParameters buildParameters() {
        TrackSelectionParameters.Builder builder = parameters.buildUpon();
        for (Listener listener : listeners) {
            builder.clearOverridesOfType(listener.trackType);
            builder.setTrackTypeDisabled(listener.trackType, listener.disabled);
            for (Object override : listener.overrides.values()) {
                builder.addOverride((TrackSelectionOverride) override);
            }
        }
        return builder.build();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
