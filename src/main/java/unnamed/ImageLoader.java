package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

/** Loads an image from a URL into a view with Glide, with the request options given, if any. */
public final class ImageLoader {

    public static void load(Context context, String url, Object config, Object options, ImageView view) {
        RequestBuilder<?> request = Glide.with(context).load(url);
        if (options instanceof BaseRequestOptions) {
            request = request.apply((BaseRequestOptions<?>) options);
        }
        request.into(view);
    }

    public static void loadImage(Context context, String url, Object config, Object options, ImageView view) {
        load(context, url, config, options, view);
    }

    public static void load(Context context, String url, ImageView view) {
        load(context, url, null, null, view);
    }
}
