// Stand-in for the afinal library's FinalBitmap: shows an image url on a view, handing on to Glide.
package net.tsz.afinal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class FinalBitmap {

    private final Context context;

    private FinalBitmap(Context context) {
        this.context = context;
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    /** An ImageView gets the image as its content, any other view as its background. */
    public void display(View view, String url) {
        show(view, Glide.with(context).load(url));
    }

    public void display(View view, String url, int width, int height) {
        show(view, Glide.with(context).load(url).override(width, height));
    }

    private void show(final View view, DrawableRequestBuilder<String> request) {
        if (view instanceof ImageView) {
            request.into((ImageView) view);
            return;
        }
        request.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource,
                                        GlideAnimation<? super GlideDrawable> animation) {
                view.setBackgroundDrawable(resource);
            }
        });
    }
}
