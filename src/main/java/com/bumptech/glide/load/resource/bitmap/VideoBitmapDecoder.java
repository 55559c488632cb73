package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * An {@link com.bumptech.glide.load.ResourceDecoder} for decoding frames/thumbnails from
 * {@link android.os.ParcelFileDescriptor} containing
 * video data.
 * <p>
 * <p> By default uses a default frame that is selected by the media framework on the video
 * represented by the file descriptor.
 */
public class VideoBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    /**
     * Frame time used to indicate that the default frame should be used.
     */
    public static final long DEFAULT_FRAME = -1;

    /**
     * Frame time used to represent the target frame time in microseconds.
     */
    public static final Option<Long> TARGET_FRAME = Option.disk("com.bumptech.glide.load.resource.bitmap"
            + ".VideoBitmapDecode.TargetFrame", DEFAULT_FRAME, new Option.CacheKeyUpdater<Long>() {
        // One eight-byte buffer is shared by every cache-key update for this option. The lock
        // below keeps two threads from writing the frame time into it at the same time.
        private final ByteBuffer buffer = ByteBuffer.allocate(Long.SIZE / Byte.SIZE);

        @Override
        public void update(byte[] keyBytes, Long value, MessageDigest messageDigest) {
            messageDigest.update(keyBytes);
            synchronized (buffer) {
                // Rewind before each write so putLong always fills bytes 0 to 7. Without this, a
                // second call would start at position 8 and overflow the buffer.
                buffer.position(0);
                messageDigest.update(buffer.putLong(value).array());
            }
        }
    });
    /**
     * Option passed to {@link MediaMetadataRetriever#getFrameAtTime(long, int)} when a target
     * frame is requested.
     *
     * @see android.media.MediaMetadataRetriever
     */
    public static final Option<Integer> FRAME_OPTION = Option.disk(
            "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.FrameOption", null,
            new Option.CacheKeyUpdater<Integer>() {
                private final ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);

                @Override
                public void update(byte[] keyBytes, Integer value,
                                   MessageDigest messageDigest) {
                    // A null frame option adds neither the key nor a value to the digest. Requests
                    // without an option therefore hash the same as when the option is never set.
                    if (value == null) {
                        return;
                    }

                    messageDigest.update(keyBytes);
                    synchronized (buffer) {
                        // Rewind for the same reason as above, here for the four-byte int.
                        buffer.position(0);
                        messageDigest.update(buffer.putInt(value).array());
                    }
                }
            });
    private static final MediaMetadataRetrieverFactory DEFAULT_FACTORY =
            new MediaMetadataRetrieverFactory();

    private final BitmapPool bitmapPool;
    private final MediaMetadataRetrieverFactory factory;

    /**
     * Creates an {@link ResourceDecoder} that will decode an
     * {@link Bitmap} from a {@link MediaMetadataRetriever}, using the bitmap pool of the
     * given context's {@link Glide} instance.
     *
     * @param context The context used to look up the {@link Glide} instance.
     */
    public VideoBitmapDecoder(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    /**
     * Creates an {@link ResourceDecoder} that will decode an
     * {@link Bitmap} from a {@link MediaMetadataRetriever}.
     *
     * @param bitmapPool The pool handed to the resulting {@link BitmapResource}.
     */
    public VideoBitmapDecoder(BitmapPool bitmapPool) {
        this(bitmapPool, DEFAULT_FACTORY);
    }

    /**
     * Package-private so another factory can supply the retriever.
     */
    VideoBitmapDecoder(BitmapPool bitmapPool, MediaMetadataRetrieverFactory factory) {
        this.bitmapPool = bitmapPool;
        this.factory = factory;
    }

    @Override
    public boolean handles(ParcelFileDescriptor source, Options options) {
        // A source is accepted only if a fresh retriever takes the descriptor. The retriever is
        // released whether or not that succeeds.
        MediaMetadataRetriever mediaMetadataRetriever = factory.build();
        try {
            mediaMetadataRetriever.setDataSource(source.getFileDescriptor());
        } catch (RuntimeException ex) {
            // The descriptor could not be opened as a media source.
            return false;
        } finally {
            mediaMetadataRetriever.release();
        }
        return true;
    }

    @Override
    public Resource<Bitmap> decode(ParcelFileDescriptor resource, int outWidth, int outHeight,
                                   Options options) throws IOException {
        long frameTimeMicros = options.get(TARGET_FRAME);
        // Only -1 may be negative. For example, 0 and 5000000 pass, while -5 throws before any
        // retriever is created.
        if (frameTimeMicros < 0 && frameTimeMicros != DEFAULT_FRAME) {
            throw new IllegalArgumentException("Requested frame must be non-negative, or "
                    + "DEFAULT_FRAME, given: " + frameTimeMicros);
        }

        Integer frameOpt = options.get(FRAME_OPTION);
        MediaMetadataRetriever mediaMetadataRetriever = factory.build();
        Bitmap result;
        try {
            mediaMetadataRetriever.setDataSource(resource.getFileDescriptor());
            // DEFAULT_FRAME lets the media framework choose the frame. A time with no option uses
            // the one-argument overload, and only a set option reaches the two-argument call.
            if (frameTimeMicros == DEFAULT_FRAME) {
                result = mediaMetadataRetriever.getFrameAtTime();
            } else if (frameOpt == null) {
                result = mediaMetadataRetriever.getFrameAtTime(frameTimeMicros);
            } else {
                result = mediaMetadataRetriever.getFrameAtTime(frameTimeMicros, frameOpt);
            }
        } finally {
            // Runs even when setDataSource or frame extraction throws, so each retriever created
            // here is released.
            mediaMetadataRetriever.release();
        }
        resource.close();
        return BitmapResource.obtain(result, bitmapPool);
    }

    /**
     * Creates a new retriever on each call, so no retriever is ever shared between handles and
     * decode.
     */
    static class MediaMetadataRetrieverFactory {
        public MediaMetadataRetriever build() {
            return new MediaMetadataRetriever();
        }
    }
}
