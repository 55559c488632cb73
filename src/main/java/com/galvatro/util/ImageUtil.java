/*
 * Loads remote, resource and URI images into Android views through Glide, turns picked content
 * URIs into file paths or upload selections, and picks the best image URL from user, card and
 * channel models. Most loaders first swap a null Context for the application through
 * resolveContext, then pass the URL through PresentationUtility.getResolvedFilestackUrl, and load
 * a drawable resource instead when the result has no text. The three Drawable loaders with
 * listeners share the static retryWithFallbackAllowed flag. The first "forbidden" root cause in
 * any of them clears the flag and posts one reload with the URL re-resolved with flag true, and
 * nothing in this class sets the flag back. The blurred loaders check a feature flag first, then
 * hand the decoded bitmap to Blurry. The path helpers branch on SDK level and document authority,
 * and copy streams they cannot map to a path into a single cache file.
 */
package com.galvatro.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.User;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.navigator.BaseNavigator;
import com.filestack.android.Selection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import timber.log.Timber;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The instance methods reuse the option sets built once per object in the initializer block; the
 * static helpers need no instance.
 */
public class ImageUtil {

    /**
     * Bounds passed to override() for the rectangle, live-stream, overlay and blurred requests, so
     * Glide decodes at most 640x320 pixels instead of the full source size.
     */
    private static final int imageMaxWidth = 640;
    private static final int imageMaxHeight = 320;
    /**
     * Decode size for smallOptions, which only loadCompoundDrawable uses for its non-profile
     * icons.
     */
    private static final int thumbnailWidth = 36;
    private static final int thumbnailHeight = 36;

    /**
     * Every copy made by createTempFileFrom writes this same name in the external cache directory,
     * so each copy overwrites the previous one, and a path returned earlier then points at the
     * newer content.
     */
    private static final String tempFileName = "tempFile.jpg";

    /**
     * Created lazily by getInstance; the loaders depend on its option fields and the static
     * helpers do not touch it.
     */
    private static ImageUtil instance;
    // Allows a single retry after a "forbidden" load failure
    private static boolean retryWithFallbackAllowed = true;
    /**
     * Option templates shared by every call on this instance, so each call does not rebuild them;
     * per-call variants such as errorOptions are built inside the methods instead.
     */
    private RequestOptions circleOptions, rectangleOptions, liveStreamOptions, overlayOptions, smallOptions;

    {
        // Used whenever isProfile is true. It has no override, so Glide sizes the image to the
        // target view before the circle crop.
        circleOptions = new RequestOptions()
                .placeholder(com.galvatro.R.drawable.glide_circular_holder_bg)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(com.galvatro.R.drawable.anonymous_person_big);

        // Default for non-profile images in loadImage, loadUriImage, loadResourceImage,
        // loadBackground and loadZoomableImage; the card placeholder shows on error.
        rectangleOptions = new RequestOptions()
                .placeholder(com.galvatro.R.drawable.glide_rectangle_holder_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(imageMaxWidth, imageMaxHeight)
                .error(com.galvatro.R.drawable.ic_card_image_placeholder);

        // Same as rectangleOptions except for the error drawable, which is the live-stream
        // placeholder.
        liveStreamOptions = new RequestOptions()
                .placeholder(com.galvatro.R.drawable.glide_rectangle_holder_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(imageMaxWidth, imageMaxHeight)
                .error(com.galvatro.R.drawable.live_stream_placeholder);

        // Rectangle sizing with the anonymous person drawable as the error image, used only by
        // loadOverlayImage.
        overlayOptions = new RequestOptions()
                .placeholder(com.galvatro.R.drawable.glide_rectangle_holder_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(imageMaxWidth, imageMaxHeight)
                .error(com.galvatro.R.drawable.anonymous_person_big);

        // 36x36 thumbnail sizing, so a compound drawable next to text stays icon-sized.
        smallOptions = new RequestOptions()
                .placeholder(com.galvatro.R.drawable.rectangle_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(thumbnailWidth, thumbnailHeight)
                .error(com.galvatro.R.drawable.ic_card_image_placeholder);
    }

    /**
     * Takes the class lock only while instance is still null; the second null check inside stops
     * two threads that both passed the first check from each creating an object.
     */
    public static ImageUtil getInstance() {
        if (instance == null) {
            synchronized (ImageUtil.class) {
                if (instance == null) {
                    instance = new ImageUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Shows a remote image, using circle options when isProfile is true and rectangle options
     * otherwise. An empty resolved URL loads the default user or card placeholder instead. A null
     * view or unresolvable context returns quietly, and any throwable is caught and only logged.
     */
    public void loadImage(Context context, final String imageUrl, final AppCompatImageView imageView, final boolean isProfile) {
        try {
            final Context resolved = resolveContext(context);
            if (imageView == null || resolved == null) {
                return;
            }
            // Resolved once and captured by the listener, so a retry starts from this value rather
            // than from the raw imageUrl.
            final String processedUrl = PresentationUtility.getResolvedFilestackUrl(resolved, imageUrl, false);
            // A drawable resource id makes Glide skip the network entirely; real URLs are wrapped
            // in GlideUrlCustomCacheKey before loading.
            Glide.with(resolved)
                    .load(!PresentationUtility.hasText(processedUrl) ? (isProfile ? com.galvatro.R.drawable.ic_default_user : com.galvatro.R.drawable.ic_card_image_placeholder) : new GlideUrlCustomCacheKey(processedUrl))
                    .apply(isProfile ? circleOptions : rectangleOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (e != null) {
                                // Only the first root cause is examined; an exception with no root
                                // causes never triggers a retry.
                                List<Exception> exceptions = e.getRootCauses();
                                if (exceptions.size() > 0) {
                                    String exceptionString = exceptions.get(0).getMessage();
                                    // The whole message must equal "forbidden", ignoring case:
                                    // "Forbidden" triggers the retry, while "403 Forbidden" does
                                    // not. Because the flag is static, one successful retry here
                                    // also blocks retries in the other two loaders.
                                    if (retryWithFallbackAllowed && "forbidden".equalsIgnoreCase(exceptionString)) {
                                        retryWithFallbackAllowed = false;
                                        // The retry resolves the already processed URL again with
                                        // the flag set to true. It goes back through loadImage, so
                                        // it gets the same empty-URL handling, options and
                                        // listener as the first attempt. Glide refuses a load
                                        // started inside its callbacks, so it is posted.
                                        imageView.post(() -> loadImage(resolved, PresentationUtility.getResolvedFilestackUrl(resolved, processedUrl, true), imageView, isProfile));
                                    }
                                }
                            }
                            // Returning false lets Glide go on and show the error drawable from
                            // the options; a posted retry then replaces it if the second load
                            // succeeds.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // False lets Glide place the drawable into the view as usual.
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Throwable t) {
            // Failures are logged only when logging is enabled; otherwise the view simply keeps
            // whatever it showed before.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while loading image ==>> " + t.getMessage() );
            }
        }
    }

    /**
     * Like loadImage, but for non-profile images the caller's errorResource serves as the
     * empty-URL model, the placeholder and the error image. Profile images still use circleOptions
     * and ic_default_user.
     */
    public void loadImageWithDrawable(Context context, final String imageUrl, final AppCompatImageView imageView, final Drawable errorResource, final boolean isProfile) {
        try {
            final Context resolved = resolveContext(context);
            if (imageView == null || resolved == null) {
                return;
            }
            final String processedUrl = PresentationUtility.getResolvedFilestackUrl(resolved, imageUrl, false);
            // Built on every call because the error drawable comes from the caller; it keeps the
            // same 640x320 bound and disk caching as rectangleOptions.
            RequestOptions errorOptions = new RequestOptions()
                    .error(errorResource)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(imageMaxWidth, imageMaxHeight)
                    .placeholder(errorResource);
            // With an empty URL and isProfile false, the errorResource Drawable itself becomes the
            // load model.
            Glide.with(resolved)
                    .load(!PresentationUtility.hasText(processedUrl) ? (
                            isProfile ? com.galvatro.R.drawable.ic_default_user : errorResource) : new GlideUrlCustomCacheKey(processedUrl))
                    .apply(isProfile ? circleOptions : errorOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (e != null) {
                                List<Exception> exceptions = e.getRootCauses();
                                if (exceptions.size() > 0) {
                                    String exceptionString = exceptions.get(0).getMessage();
                                    if (retryWithFallbackAllowed && "forbidden".equalsIgnoreCase(exceptionString)) {
                                        retryWithFallbackAllowed = false;
                                        // The retry passes the same errorResource and isProfile
                                        // values, so the second attempt looks the same as the
                                        // first one.
                                        imageView.post(() -> loadImageWithDrawable(resolved, PresentationUtility.getResolvedFilestackUrl(resolved, processedUrl, true), imageView, errorResource, isProfile));
                                    }
                                }
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while loading image ==>> " + e.getMessage() );
            }
        }
    }

    /**
     * Same flow as loadImage, with a single option set; both the empty-URL case and the error case
     * show the live-stream placeholder.
     */
    public void loadLiveStreamImage(Context context, final String imageUrl, final AppCompatImageView imageView) {
        try {
            final Context resolved = resolveContext(context);
            if (imageView == null || resolved == null) {
                return;
            }
            final String processedUrl = PresentationUtility.getResolvedFilestackUrl(resolved, imageUrl, false);
            Glide.with(resolved)
                    .load(!PresentationUtility.hasText(processedUrl) ? com.galvatro.R.drawable.live_stream_placeholder : new GlideUrlCustomCacheKey(processedUrl))
                    .apply(liveStreamOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (e != null) {
                                List<Exception> exceptions = e.getRootCauses();
                                if (exceptions.size() > 0) {
                                    String exceptionString = exceptions.get(0).getMessage();
                                    if (retryWithFallbackAllowed && "forbidden".equalsIgnoreCase(exceptionString)) {
                                        retryWithFallbackAllowed = false;
                                        // Re-enters loadLiveStreamImage with the URL resolved with
                                        // flag true, using the same one-shot static flag as the
                                        // other loaders.
                                        imageView.post(() -> loadLiveStreamImage(resolved, PresentationUtility.getResolvedFilestackUrl(resolved, processedUrl, true), imageView));
                                    }
                                }
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Throwable t) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while loading Live stream image  ==>> " + t.getMessage() );
            }
        }
    }

    /**
     * Starts the blurred background load before the sharp foreground load. Both use the same
     * imageUrl, and blurImageView is touched only when isBlur is true. Note that context is
     * resolved here and again inside each callee.
     */
    public void loadAvatarImages(Context context, String imageUrl, AppCompatImageView imageView, boolean isProfile, AppCompatImageView blurImageView, boolean isBlur, User userMe) {
        context = resolveContext(context);
        if (context == null) {
            return;
        }
        if (isBlur) {
            loadBlurredImage(context, imageUrl, blurImageView, userMe);
        }
        loadImage(context, imageUrl, imageView, isProfile);
    }

    /**
     * Loads a circle-cropped image where circleHolderPic serves as both the empty-URL model and
     * the error image. Its options are built per call because that drawable varies.
     */
    public void loadCircularImage(Context context, String imageUrl, AppCompatImageView imageView, int circleHolderPic) {
        try {
            context = resolveContext(context);
            if (context == null) {
                return;
            }
            String processedUrl = PresentationUtility.getResolvedFilestackUrl(context, imageUrl, false);
            Glide.with(context)
                    .load(!PresentationUtility.hasText(processedUrl) ? circleHolderPic : new GlideUrlCustomCacheKey(processedUrl))
                    .apply(new RequestOptions()
                            .placeholder(com.galvatro.R.drawable.glide_circular_holder_bg)
                            .transform(new CircleCrop())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(circleHolderPic))
                    .into(imageView);
        } catch (Throwable t) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while loadImageWithCircularPlaceHolder ==>> " + t.getMessage() );
            }
        }
    }

    /**
     * Loads a rectangle image for overlays; an empty URL and a failed load both show the anonymous
     * person drawable.
     */
    public void loadOverlayImage(Context context, String imageUrl, AppCompatImageView imageView) {
        try {
            context = resolveContext(context);
            if (context == null) {
                return;
            }
            String processedUrl = PresentationUtility.getResolvedFilestackUrl(context, imageUrl, false);
            Glide.with(context)
                    .load(!PresentationUtility.hasText(processedUrl) ? com.galvatro.R.drawable.anonymous_person_big : new GlideUrlCustomCacheKey(processedUrl))
                    .apply(overlayOptions)
                    .into(imageView);
        } catch (Throwable t) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while loading loadOverlayDialogImage ==>> " + t.getMessage());
            }
        }
    }

    /**
     * Loads a packaged drawable with the same circle or rectangle treatment used for URLs.
     */
    public void loadResourceImage(Context context, int resource, AppCompatImageView imageView, boolean isProfile) {
        try {
            context = resolveContext(context);
            // The non-short-circuit | still evaluates both null checks; since neither has side
            // effects, the result is the same as ||.
            if (context == null | imageView == null) {
                return;
            }
            Glide.with(context)
                    .load(resource)
                    .apply(isProfile ? circleOptions : rectangleOptions)
                    .into(imageView);
        } catch (Throwable t) {
            // Logged whether or not EdDataConstant.enableLog is set, unlike most other loaders.
            Timber.e("Exception caught while loading image ==>> " + t.getMessage() );
        }
    }

    /**
     * The Uri goes to Glide as-is, with no Filestack URL resolution; a null Uri loads the default
     * user or card placeholder.
     */
    public void loadUriImage(Context context, Uri imageUri, AppCompatImageView imageView, boolean isProfile) {
        try {
            context = resolveContext(context);
            if (context == null) {
                return;
            }
            Glide.with(context)
                    .load((imageUri == null) ? (isProfile ? com.galvatro.R.drawable.ic_default_user : com.galvatro.R.drawable.ic_card_image_placeholder) : imageUri)
                    .apply(isProfile ? circleOptions : rectangleOptions)
                    .into(imageView);
        } catch (Throwable t) {
            Timber.e("Exception caught while loading image ==>> " + t.getMessage() );
        }
    }

    /**
     * Applies a remote image as a RelativeLayout background. An empty URL returns early and leaves
     * the current background in place.
     */
    public void loadBackground(Context context, String imageUrl, final RelativeLayout layout) {
        try {
            context = resolveContext(context);
            if (context == null || !PresentationUtility.hasText(imageUrl)) {
                return;
            }
            final String processedUrl = PresentationUtility.getResolvedFilestackUrl(context, imageUrl, false);
            Glide.with(context)
                    .load(new GlideUrlCustomCacheKey(processedUrl))
                    .apply(rectangleOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            try {
                                if (layout != null) {
                                    // setBackground exists only from API 16; older devices use
                                    // setBackgroundDrawable for the same result.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        layout.setBackground(resource);
                                    } else {
                                        layout.setBackgroundDrawable(resource);
                                    }
                                }
                            } catch (Exception e) {
                                if (EdDataConstant.enableLog) {
                                    Timber.e("Exception caught in onBitmapLoaded ==>> " + e.getMessage());
                                }
                            }
                        }
                    });
        } catch (Throwable t) {
            Timber.e("Exception caught while loading image ==>> " + t.getMessage() );
        }
    }

    /**
     * Loads a remote image and makes it pinch-zoomable. An empty URL returns before any request is
     * made.
     */
    public void loadZoomableImage(Context context, String imageUrl, final AppCompatImageView imageView) {
        try {
            context = resolveContext(context);
            if (context == null || !PresentationUtility.hasText(imageUrl)) {
                return;
            }
            String processedImageUrl = PresentationUtility.getResolvedFilestackUrl(context, imageUrl, false);
            Glide.with(context)
                    .load(new GlideUrlCustomCacheKey(processedImageUrl))
                    .apply(rectangleOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            try {
                                //Zoom out and Zoom in Feature
                                PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageView);
                                imageView.setImageDrawable(resource);
                                photoViewAttacher.update();
                            } catch (Exception e) {
                                if (EdDataConstant.enableLog) {
                                    Timber.e("Exception caught in Zoom out and Zoom in ==>> " + e.getMessage());
                                }
                            }
                        }
                    });
        } catch (Throwable t) {
            Timber.e("Exception caught while loading image ==>> " + t.getMessage() );
        }
    }

    /**
     * Puts an image beside the text as a compound drawable. Unlike the other loaders, imageUrl is
     * not passed through getResolvedFilestackUrl, and only null falls back to a placeholder, so an
     * empty string still goes to Glide.
     */
    public void loadCompoundDrawable(Context context, String imageUrl, final AppCompatTextView textView, final boolean isProfile, final boolean isLeft, final boolean isTop, final boolean isRight, final boolean isBottom) {
        try {
            context = resolveContext(context);
            if (context == null) {
                return;
            }
            Glide.with(context)
                    .load((imageUrl == null) ? (isProfile ? com.galvatro.R.drawable.circle_placeholder : com.galvatro.R.drawable.ic_card_image_placeholder) : imageUrl)
                    .apply(isProfile ? circleOptions : smallOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Flags are checked in the order left, top, right, bottom, and the
                            // first true one wins. Each branch replaces all four compound
                            // drawables, so any others are cleared. If every flag is false, the
                            // text view is left unchanged.
                            if(isLeft) {
                                textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                            } else if (isTop) {
                                textView.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
                            } else if (isRight) {
                                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                            } else if (isBottom) {
                                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, resource);
                            }
                        }
                    });
        } catch (Throwable t) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while loading image ==>> " + t.getMessage() );
            }
        }
    }

    /**
     * Loads src and also sets it as the error image. There is no context resolution and no try
     * block, so this method works only with a usable non-null context.
     */
    public void loadResourceImageWithOptions(Context context, int src, AppCompatImageView imageView) {
        RequestOptions mOptions = new RequestOptions();
        mOptions.error(src);
        Glide.with(context)
                .load(src)
                .apply(mOptions)
                .into(imageView);
    }

    /**
     * If the mobileDisableBlurImageTransformation flag is on, the view gets a plain white drawable
     * and nothing is loaded. Otherwise the image is decoded as a bitmap, bounded to 640x320, and
     * blurred with radius 2. Loading is skipped when the context is a destroyed or finishing
     * Activity.
     */
    public void loadBlurredImage(final Context context, String url, final AppCompatImageView imageView, User userMe) {
        try {
            Context resolved = resolveContext(context);
            if (resolved == null) {
                return;
            }
            if(LaunchDarklyManager.getLaunchDarklyPermission(resolved, userMe, "mobileDisableBlurImageTransformation")) {
                imageView.setImageDrawable(ContextCompat.getDrawable(resolved, com.galvatro.R.drawable.button_white_bg));
            } else {
                imageView.setVisibility(View.VISIBLE);
                String processedUrl = PresentationUtility.getResolvedFilestackUrl(resolved, url, false);
                if (isValidContextForGlide(resolved)) {
                    Glide.with(resolved)
                            .asBitmap()
                            .load((!PresentationUtility.hasText(processedUrl)) ? com.galvatro.R.drawable.ic_card_image_placeholder : new GlideUrlCustomCacheKey(processedUrl))
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(imageMaxWidth, imageMaxHeight)
                                    .error(com.galvatro.R.drawable.ic_card_image_placeholder)
                            )
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // Because the listener returns false, Glide still sets the
                                    // sharp bitmap first; the asynchronous Blurry result replaces
                                    // it once ready. The original context, not the resolved one,
                                    // is handed to Blurry.
                                    if (resource != null) {
                                        Blurry.with(context).radius(2).async().from(resource).into(imageView);
                                    }
                                    return false;
                                }
                            })
                            .into(imageView);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while loading image ==>> " + e.getMessage() );
            }
        }
    }
    /**
     * Same flow as loadBlurredImage; the only difference is that the caller's errorPlaceholder is
     * used when the load fails.
     */
    public void loadBlurredImageWithSize(final Context context, String url, final AppCompatImageView imageView, User userMe, int errorPlaceholder) {
        try {
            Context resolved = resolveContext(context);
            if (resolved == null) {
                return;
            }
            if(LaunchDarklyManager.getLaunchDarklyPermission(resolved, userMe, "mobileDisableBlurImageTransformation")) {
                imageView.setImageDrawable(ContextCompat.getDrawable(resolved, com.galvatro.R.drawable.button_white_bg));
            } else {
                imageView.setVisibility(View.VISIBLE);
                String processedUrl = PresentationUtility.getResolvedFilestackUrl(resolved, url, false);
                if (isValidContextForGlide(resolved)) {
                    Glide.with(resolved)
                            .asBitmap()
                            .load((!PresentationUtility.hasText(processedUrl)) ? com.galvatro.R.drawable.ic_card_image_placeholder : new GlideUrlCustomCacheKey(processedUrl))
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(imageMaxWidth, imageMaxHeight)
                                    .error(errorPlaceholder)
                            )
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    if (resource != null) {
                                        Blurry.with(context).radius(2).async().from(resource).into(imageView);
                                    }
                                    return false;
                                }
                            })
                            .into(imageView);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while loading image ==>> " + e.getMessage() );
            }
        }
    }

    /**
     * Returns false only for a null context, or on API 17 and above for an Activity that is
     * destroyed or finishing. Non-Activity contexts, older APIs and any exception inside the check
     * all return true.
     */
    private boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        try {
            if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                final Activity activity = (Activity) context;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in isValidContextForGlide ==>> " + e.getMessage());
            }
        }
        return true;
    }

    /**
     * Shows a toast instead of opening the viewer only when url is null and there is no user or
     * user.current is below 1. For example, url null with current 0 shows the toast, while url
     * null with current 2 still navigates, with the resolved null URL.
     */
    public void showProfileImage(Context context, String url, String cardId, User user, boolean isCard, boolean isPinned) {
        context = resolveContext(context);
        if (context == null) {
            return;
        }
        if (url == null && (user == null || user.current < 1)) {
            Toast.makeText(context, context.getString(com.galvatro.R.string.profile_picture_error_message), Toast.LENGTH_LONG).show();
        } else {
            BaseNavigator.navigateToImageViewer(context, PresentationUtility.getResolvedFilestackUrl(context, url, false), cardId, user, isCard, isPinned);
        }
    }

    /**
     * Below KitKat, the path comes from the DATA column of the given URI. From KitKat on, document
     * URIs are mapped by provider authority; other URIs are handled by scheme. The method returns
     * null for cases it does not recognise.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String filePath = null;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            try {
                String[] proj = { MediaStore.Images.Media.DATA };
                Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    filePath = cursor.getString(column_index);
                    cursor.close();
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in getBitMapUsingFileUri ==>> " + e.getMessage());
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(context, contentUri)) {
                if (isExternalStorageDocument(contentUri)) {
                    final String docId = DocumentsContract.getDocumentId(contentUri);
                    // A document id such as "primary:DCIM/a.jpg" splits into type "primary" and
                    // "DCIM/a.jpg", giving the external storage root plus "/DCIM/a.jpg".
                    // Non-primary volumes fall through and return null.
                    final String[] split = docId.split(":");
                    final String type = split[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if (isDownloadsDocument(contentUri)) {
                    final String id = DocumentsContract.getDocumentId(contentUri);
                    // The download document id is parsed as a long; a non-numeric id throws
                    // NumberFormatException, which is not caught in this method.
                    final Uri contentUri2 = ContentUris.withAppendedId( Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    return getDataColumn(context, contentUri2, null, null);
                } else if (isMediaDocument(contentUri)) {
                    final String docId = DocumentsContract.getDocumentId(contentUri);
                    final String[] split = docId.split(":");
                    final String type = split[0];
                    Uri contentUri2 = null;
                    // Only the image, video and audio types map to a MediaStore table; any other
                    // type passes a null URI to getDataColumn.
                    if ("image".equals(type)) {
                        contentUri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    // Selects the row whose _id is the part after the colon; for example
                    // "image:42" queries the images table for _id 42.
                    final String selection = "_id=?";
                    final String[] selectionArgs = new String[]{ split[1] };
                    return getDataColumn(context, contentUri2, selection, selectionArgs);
                }
            } else {
                // For non-document URIs, a Google Photos content URI yields its last path segment,
                // other content URIs are copied to the temp file, file URIs return their path, and
                // every other scheme returns null.
                if ("content".equalsIgnoreCase(contentUri.getScheme())) {
                    if (isGooglePhotosUri(contentUri)) {
                        return contentUri.getLastPathSegment();
                    }
                    return getPathFromInputStreamUri(context, contentUri);
                } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
                    return contentUri.getPath();
                }
            }
        }
        return filePath;
    }

    /**
     * Returns the DATA column of the first matching row, or null when there are no rows, the
     * column is missing or the query throws. The cursor is closed in finally on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        Cursor cursor = null;
        String ret = null;
        try {
            final String column = MediaStore.Images.Media.DATA;
            final String[] projection = {column};
            try {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                // getColumnIndex returns -1 when the provider has no DATA column, which avoids the
                // exception getColumnIndexOrThrow would raise.
                if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(column) > -1) {
                    ret = cursor.getString(cursor.getColumnIndexOrThrow(column));
                }


            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in getDataColumn==>> " + e.getMessage());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Identifies documents by their provider authority string; a URI with a null authority fails
     * all four checks.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Builds a device-sourced Selection from the provider's display name, size and MIME type. It
     * returns null when there is no first row, when the size column holds null, or when anything
     * throws.
     */
    public static Selection getSelectionFromUri(Context context, Uri uri) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int columnSize = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (cursor.isNull(columnSize)) {
                    return null;
                } else {
                    String fileName = cursor.getString(columnName);
                    int fileSize = cursor.getInt(columnSize);
                    String mimeType = contentResolver.getType(uri);
                    cursor.close();
                    return new Selection("device", uri, fileSize, mimeType, fileName);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a device-sourced Selection for a local file, or returns null for a null file. The
     * (int) cast keeps only the low 32 bits of the length, so 3,000,000,000 bytes becomes
     * -1,294,967,296. guessContentTypeFromName returns null for an unknown extension.
     */
    public static Selection getSelectionFromFile(File file) {
        if (file != null){
            try {
                int fileSize = (int) file.length();
                String fileMimeType = URLConnection.guessContentTypeFromName(file.getName());
                String fileName = file.getName();
                return new Selection("device", Uri.fromFile(file), fileSize, fileMimeType, fileName);
            }
            catch (Exception e) {
                return null;
            }
        }else{
            return null;
        }
    }

    /**
     * Copies the URI's content into the shared temp file and returns that file's path. It returns
     * null when the authority is null or the open or copy fails; the input stream is closed in
     * every case once opened.
     */
    public static String getPathFromInputStreamUri(Context context, Uri uri) {
        InputStream inputStream = null;
        String filePath = null;

        if (uri.getAuthority() != null) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                File file = createTempFileFrom(context, inputStream);
                if (file != null) {
                    filePath = file.getPath();
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in getImagePathFromInputStreamUri : " + e.getMessage());
                }
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return filePath;
    }

    /**
     * Streams the input in 8192-byte chunks into externalCacheDir/tempFile.jpg, whatever the
     * content type is. It returns null for a null stream. Read and write IOExceptions propagate to
     * the caller, while only a failure to close is swallowed.
     */
    private static File createTempFileFrom(Context context, InputStream inputStream) throws IOException {
        if (inputStream != null) {
            int read;
            byte[] bytes = new byte[8192];
            OutputStream outputStream = null;
            File dir = context.getExternalCacheDir();
            File file = new File(dir, tempFileName);
            try {
                outputStream = new FileOutputStream(file);
                while ((read = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, read);
                }
                outputStream.flush();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught in createTemporalFileFrom : " + e.getMessage());
                    }
                }
            }
            return file;
        }
        return null;
    }

    /**
     * Prefers the large avatar; otherwise it delegates to the medium chain, whose result is
     * already HTTPS-normalised.
     */
    public static String getUserAvatarUrl(User user) {
        String imageUrl = null;
        if (user != null && user.avatarimages != null && user.avatarimages.large != null) {
            imageUrl = user.avatarimages.large;
        } else {
            return getUserMediumImageUrl(user);
        }
        return PresentationUtility.replaceHttpWithHttps(imageUrl);
    }

    /**
     * Fallback order is medium avatar, then picture, then photo; a null user or no match passes
     * null to replaceHttpWithHttps.
     */
    public static String getUserMediumImageUrl(User user) {
        String imageUrl = null;

        if (user != null && user.avatarimages != null && user.avatarimages.medium != null) {
            imageUrl = user.avatarimages.medium;
        } else if (user != null && user.picture != null) {
            imageUrl = user.picture;
        } else if (user != null && user.photo != null) {
            imageUrl = user.photo;
        }

        return PresentationUtility.replaceHttpWithHttps(imageUrl);
    }

    /**
     * Uses the card's medium avatar if present, otherwise its picture.
     */
    public static String getCardImageUrl(Card card) {
        String imageUrl = null;

        if (card != null && card.avatarimages != null && card.avatarimages.medium != null) {
            imageUrl = card.avatarimages.medium;
        } else if (card != null && card.picture != null) {
            imageUrl = card.picture;
        }

        return PresentationUtility.replaceHttpWithHttps(imageUrl);
    }

    /**
     * Walks a fixed priority list: profile URLs, small image URL, first Filestack entry (thumbnail
     * first, then its URL if the type is image or video), first image file resource, link image,
     * video stream image, then banner URLs. Profile and banner strings that are blank after trim
     * are skipped, but the other fields are checked only for null, so an empty imageUrls.small is
     * still chosen.
     */
    public static String getCardProfileImageUrl(Card card) {
        String imageUrl = null;

        if (card != null) {
            if (card.profileImageUrl != null && !card.profileImageUrl.trim().isEmpty()) {
                imageUrl = card.profileImageUrl;
            } else if (card.profileImageUrls != null && card.profileImageUrls.mediumUrl != null && !card.profileImageUrls.mediumUrl.trim().isEmpty()) {
                imageUrl = card.profileImageUrls.mediumUrl;
            } else if (card.profileImageUrls != null && card.profileImageUrls.smallUrl != null && !card.profileImageUrls.smallUrl.trim().isEmpty()) {
                imageUrl = card.profileImageUrls.smallUrl;
            } else if (card.imageUrls != null && card.imageUrls.small != null) {
                imageUrl = card.imageUrls.small;
            } else if (card.filestack != null && card.filestack.size() > 0
                    && card.filestack.get(0).thumbnailUrl != null) {
                imageUrl = card.filestack.get(0).thumbnailUrl;
            } else if (card.filestack != null && card.filestack.size() > 0
                    && (CardTypeUtil.isImageMimeType(card.filestack.get(0).mimetype)
                    || CardTypeUtil.isVideoMimeType(card.filestack.get(0).mimetype))) {
                imageUrl = card.filestack.get(0).url;
            } else if (card.fileResources != null && card.fileResources.size() > 0
                    && card.fileResources.get(0).fileType != null
                    && card.fileResources.get(0).fileType.equalsIgnoreCase("image")) {
                imageUrl = card.fileResources.get(0).fileUrl;
            } else if (card.link != null && card.link.imageUrl != null) {
                imageUrl = card.link.imageUrl;
            } else if (card.videoStream != null && card.videoStream.imageUrl != null) {
                imageUrl = card.videoStream.imageUrl;
            } else if (card.bannerImageUrl != null && !card.bannerImageUrl.trim().isEmpty()) {
                imageUrl = card.bannerImageUrl;
            } else if (card.bannerImageUrls != null && card.bannerImageUrls.mediumUrl != null && !card.bannerImageUrls.mediumUrl.trim().isEmpty()) {
                imageUrl = card.bannerImageUrls.mediumUrl;
            } else if (card.bannerImageUrls != null && card.bannerImageUrls.smallUrl != null && !card.bannerImageUrls.smallUrl.trim().isEmpty()) {
                imageUrl = card.bannerImageUrls.smallUrl;
            }

        }
        return PresentationUtility.replaceHttpWithHttps(imageUrl);
    }

    /**
     * Takes the medium cover, then small, then large; only null counts as missing, so an empty
     * string is returned as-is.
     */
    public static String getUserCoverImageUrl(User user) {
        String imageUrl = null;

        if (user != null && user.coverimages != null) {
            if (user.coverimages.mediumUrl != null) {
                imageUrl = user.coverimages.mediumUrl;
            } else if (user.coverimages.smallUrl != null) {
                imageUrl = user.coverimages.smallUrl;
            } else if (user.coverimages.largeUrl != null) {
                imageUrl = user.coverimages.largeUrl;
            }
        }
        return PresentationUtility.replaceHttpWithHttps(imageUrl);
    }

    /**
     * Prefers the profile images over the banner images, each medium before small, and skips any
     * value that is null or blank after trimming.
     */
    public static String getChannelImageUrl(Channel channel) {
        String imageUrl = null;

        if (channel != null) {
            if (channel.profileImageUrl != null && !channel.profileImageUrl.trim().isEmpty()) {
                imageUrl = channel.profileImageUrl;
            } else if (channel.profileImageUrls != null && channel.profileImageUrls.mediumUrl != null && !channel.profileImageUrls.mediumUrl.trim().isEmpty()) {
                imageUrl = channel.profileImageUrls.mediumUrl;
            } else if (channel.profileImageUrls != null && channel.profileImageUrls.smallUrl != null && !channel.profileImageUrls.smallUrl.trim().isEmpty()) {
                imageUrl = channel.profileImageUrls.smallUrl;
            } else if (channel.bannerImageUrl != null && !channel.bannerImageUrl.trim().isEmpty()) {
                imageUrl = channel.bannerImageUrl;
            } else if (channel.bannerImageUrls != null && channel.bannerImageUrls.mediumUrl != null && !channel.bannerImageUrls.mediumUrl.trim().isEmpty()) {
                imageUrl = channel.bannerImageUrls.mediumUrl;
            } else if (channel.bannerImageUrls != null && channel.bannerImageUrls.smallUrl != null && !channel.bannerImageUrls.smallUrl.trim().isEmpty()) {
                imageUrl = channel.bannerImageUrls.smallUrl;
            }
        }
        return PresentationUtility.replaceHttpWithHttps(imageUrl);
    }

    /**
     * True only for a list of exactly one non-null entry with a thumbnail; for example, two
     * entries that both have thumbnails return false.
     */
    public static boolean hasSingleThumbnail(List<Filestack> filestackList) {
        return filestackList != null &&
                filestackList.size() == 1 &&
                filestackList.get(0) != null &&
                filestackList.get(0).thumbnailUrl != null;
    }

    /**
     * Returns a non-null argument unchanged, otherwise falls back to the application instance, and
     * gives null only when both are unavailable.
     */
    public Context resolveContext(Context original) {
        if (original != null) {
            return original;
        } else if (GalvaTroApplication.getApplication() != null) {
            return GalvaTroApplication.getApplication();
        } else {
            return null;
        }
    }

    /**
     * Same as loadBlurredImage, except the url goes to Glide as a plain string, with no Filestack
     * resolution or custom cache key, and only an empty url falls back to the card placeholder.
     */
    public void loadLocalBlurBitmap(final Context context, String url, final AppCompatImageView imageView, User userMe) {
        try {
            Context resolved = resolveContext(context);
            if (resolved == null) {
                return;
            }
            if(LaunchDarklyManager.getLaunchDarklyPermission(resolved, userMe, "mobileDisableBlurImageTransformation")) {
                imageView.setImageDrawable(ContextCompat.getDrawable(resolved, com.galvatro.R.drawable.button_white_bg));
            } else {
                imageView.setVisibility(View.VISIBLE);
                int holderPic = com.galvatro.R.drawable.ic_card_image_placeholder;
                if (isValidContextForGlide(resolved)) {
                    Glide.with(resolved)
                            .asBitmap()
                            .load(!PresentationUtility.hasText(url) ? holderPic : url)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(imageMaxWidth, imageMaxHeight)
                                    .error(com.galvatro.R.drawable.ic_card_image_placeholder)
                            )
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    if (resource != null) {
                                        Blurry.with(context).radius(2).async().from(resource).into(imageView);
                                    }
                                    return false;
                                }
                            })
                            .into(imageView);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in loadLocalBlurBitmap ==>> " + e.getMessage() );
            }
        }
    }
}
