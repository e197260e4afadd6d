package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for androidx.vectordrawable's package-private VectorDrawableCommon: a drawable that
 * draws through the platform drawable in delegate.
 */
public abstract class DelegatingDrawable extends Drawable {
    public Drawable delegate;

    @Override
    public void draw(Canvas canvas) {
        // Without a delegate this draws nothing, while androidx's VectorDrawableCompat then draws
        // its own vector paths.
        if (this.delegate != null) {
            this.delegate.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.delegate != null) {
            this.delegate.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (this.delegate != null) {
            this.delegate.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return this.delegate != null ? this.delegate.getOpacity() : PixelFormat.TRANSLUCENT;
    }
}
