/*
 * createEngine hands PictureSelector one shared GlideEngine, whose overloads map each of the
 * library's image requests to a Glide load. The preview overload decodes a bitmap first and uses
 * its size to choose between the normal view and the zoomable long-image view. It also drives the
 * optional loading callback: shown when the load starts, hidden when it fails or finishes.
 */
package com.nortetia.jy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The image engine handed to PictureSelector: album covers, grid thumbnails, previews and GIFs are
 * all drawn with Glide.
 */
public class ImageConfigUtil {

    /**
     * The engine keeps no state, so one instance serves every caller.
     */
    private static final ImageEngine ENGINE = new GlideEngine();

    public static ImageEngine createEngine() {
        return ENGINE;
    }

    private static class GlideEngine implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            // Plain load with Glide's defaults and no placeholder.
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * Preview: a long image (see MediaUtils.isLongImg) goes into the zoomable longImageView,
         * anything else into imageView. The callback, if any, shows a spinner while loading.
         */
        @Override
        public void loadImage(Context context, String url, final ImageView imageView,
                              final SubsamplingScaleImageView longImageView,
                              final OnImageCompleteCallback callback) {
            // asBitmap gives the decoded width and height, which setResource needs to choose a
            // view; the target is bound to imageView only for placeholder and error drawables.
            Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    // super sets the placeholder on imageView before the spinner is shown.
                    super.onLoadStarted(placeholder);
                    if (callback != null) {
                        callback.onShowLoading();
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // The spinner is hidden on failure too; otherwise it would stay visible.
                    super.onLoadFailed(errorDrawable);
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                }

                @Override
                protected void setResource(Bitmap resource) {
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                    // The spinner is already hidden, so a null bitmap just leaves both views as
                    // they are.
                    if (resource == null) {
                        return;
                    }
                    // Without a longImageView this is always false, so the long-image branch below
                    // never touches a null view.
                    boolean isLongImage = longImageView != null
                            && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    if (longImageView != null) {
                        longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                    }
                    // Exactly one of the two views is visible after a load.
                    imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
                    if (isLongImage) {
                        // A long image may be zoomed and quick-scaled, with centre-crop as its
                        // minimum scale so it fills the view width.
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        // cachedBitmap: Glide owns the bitmap, so the view must not recycle it.
                        longImageView.setImage(ImageSource.cachedBitmap(resource),
                                new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            });
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView) {
            // Delegates with a null callback, so no spinner is shown for this overload.
            loadImage(context, url, imageView, longImageView, null);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Album covers are decoded at 180×180 and centre-cropped, which keeps memory small for
            // the folder list.
            Glide.with(context)
                    .load(url)
                    .override(180, 180)
                    .centerCrop()
                    .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
                    .into(imageView);
        }

        @Override
        public void loadAsGifImage(Context context, String url, ImageView imageView) {
            // asGif keeps the animation; a plain load might show only one frame.
            Glide.with(context).asGif().load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // Grid thumbnails use 200×200 with centre-crop and the library's placeholder while
            // loading.
            Glide.with(context)
                    .load(url)
                    .override(200, 200)
                    .centerCrop()
                    .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
                    .into(imageView);
        }
    }
}
