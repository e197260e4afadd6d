/*
 * Builds a dialog that shows only an image, loaded by Glide from a drawable resource, on a
 * transparent vertical layout centred in the window. All setup happens in the constructor, and the
 * class adds no methods, so showing and dismissing use the inherited Dialog methods.
 */
package com.welvetro.mobile.comman;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.welvetro.mobile.R;

public class ProgressbarManager extends Dialog {

    private final ImageView imageView;

    public ProgressbarManager(Context context) {
        super(context, R.style.TransparentProgressDialog);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        // With cancelable set to false, the back key does not close the dialog; it goes away only
        // when code dismisses it.
        setCancelable(false);
        setOnCancelListener(null);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView = new ImageView(context);

        // Disk caching is turned off for this load, so the image is neither written to nor read
        // from Glide's disk cache.
        Glide.with(context).load(R.drawable.ic_action_bird).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(new DrawableImageViewTarget(imageView));

        layout.addView(imageView, params);
        addContentView(layout, params);
    }


}
