/*
 * Keeps a private copy of a view's matrix values and pushes them to the view as its animation
 * matrix. translateX and translateY are written into values indices 2 and 5, the translation
 * slots, on every apply call.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public final class ViewMatrixHolder {
    public final Matrix matrix;
    public final float[] values;
    public final View view;
    public float translateX;
    public float translateY;

    public ViewMatrixHolder(View view, float[] floats) {
        this.matrix = new Matrix();
        this.view = view;
        float[] values = floats.clone();
        this.values = values;
        this.translateX = values[2];
        this.translateY = values[5];
        apply();
    }

    public final void apply() {
        float[] values = this.values;
        values[2] = this.translateX;
        values[5] = this.translateY;
        Matrix matrix = this.matrix;
        matrix.setValues(values);
        this.view.setAnimationMatrix(matrix);
    }
}
