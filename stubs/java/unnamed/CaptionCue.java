/*
 * Builds a media3 Cue through Cue.Builder; text and bitmap are set only when non-null, and the
 * window colour only when windowColorSet.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

import androidx.media3.common.text.Cue;

/**
 * Stand-in for media3's Cue constructor (private there): builds the real Cue with the same values.
 */
public class CaptionCue {
    public final Cue cue;

    public CaptionCue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
            float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize,
            float size, float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType, float shearDegrees,
            int zIndex) {
        Cue.Builder builder = new Cue.Builder().setLine(line, lineType).setLineAnchor(lineAnchor).setPosition(position)
                .setPositionAnchor(positionAnchor).setTextSize(textSize, textSizeType).setSize(size)
                .setBitmapHeight(bitmapHeight).setVerticalType(verticalType).setShearDegrees(shearDegrees).setZIndex(zIndex);
        if (text != null) {
            builder.setText(text);
        }
        if (bitmap != null) {
            builder.setBitmap(bitmap);
        }
        builder.setTextAlignment(textAlignment).setMultiRowAlignment(multiRowAlignment);
        if (windowColorSet) {
            builder.setWindowColor(windowColor);
        }
        this.cue = builder.build();
    }
}
