package com.galvatro.util;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.filestack.Config;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.util.EdDomainUtility;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * Filestack access for the app: the client configuration for uploads, and read urls signed with a
 * short-lived security policy for files on the Filestack CDN.
 */
public class FilestackUtil {

    private static final String CDN_BASE_URL = Filestack.FILE_STACK_BASE_URL;
    private static final long POLICY_LIFETIME_SECONDS = 60 * 60;
    private static final String THUMBNAIL_TRANSFORMATION = "resize=width:400,fit:max";

    private FilestackUtil() {
    }

    private static Properties properties(Context context) {
        return EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context));
    }

    private static String property(Context context, String key) {
        Object value = properties(context).get(key);
        return value != null ? value.toString() : null;
    }

    /**
     * The upload client configuration: the API key, with a read/store policy when the secret is
     * configured.
     */
    public static Config getConfig(Context context) {
        String apiKey = property(context, EdDomainConstant.filestackApiKey);
        String secret = property(context, EdDomainConstant.filestackSecretKey);
        if (secret == null || secret.isEmpty()) {
            return new Config(apiKey);
        }
        String policy = createPolicy("\"read\",\"store\",\"pick\",\"convert\"");
        return new Config(apiKey, policy, sign(policy, secret));
    }

    /**
     * The url signed for reading (a resized thumbnail when asked), or null when the url holds no
     * Filestack handle or no secret is configured.
     */
    public static String resolveUrl(Context context, String url, boolean isThumbnail) {
        String handle = getHandle(url);
        if (handle == null) {
            return null;
        }
        String secret = property(context, EdDomainConstant.filestackSecretKey);
        if (secret == null || secret.isEmpty()) {
            return null;
        }
        String policy = createPolicy("\"read\",\"convert\"");
        String signature = sign(policy, secret);
        StringBuilder resolved = new StringBuilder(CDN_BASE_URL);
        if (isThumbnail) {
            resolved.append(THUMBNAIL_TRANSFORMATION).append('/');
        }
        resolved.append("security=p:").append(policy).append(",s:").append(signature).append('/').append(handle);
        return resolved.toString();
    }

    /**
     * The file handle: the last segment of a Filestack CDN url.
     */
    public static String getHandle(String url) {
        if (url == null) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri.getHost() == null || !uri.getHost().contains(EdDataConstant.filestackContentType)) {
                return null;
            }
            String handle = uri.getLastPathSegment();
            return handle != null && !handle.isEmpty() && !handle.contains(":") ? handle : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes the freshly loaded card in place of the shown one. When its media are the same files,
     * the already signed urls are kept and the listener hears true, so that the images need not
     * load again; otherwise the new card's urls are signed and the listener hears false.
     */
    public static Card mergeCard(Card currentCard, Card newCard, OnMediaMergedListener listener, Context context) {
        if (newCard == null) {
            return currentCard;
        }
        boolean sameMedia = currentCard != null && sameMedia(currentCard, newCard);
        if (sameMedia) {
            newCard.filestack = currentCard.filestack;
            if (newCard.link != null && currentCard.link != null) {
                newCard.link.imageUrl = currentCard.link.imageUrl;
            }
            newCard.providerImage = currentCard.providerImage;
        } else {
            newCard = PresentationUtility.resolveCardMedia(context, newCard);
        }
        if (listener != null) {
            listener.onMediaMerged(sameMedia);
        }
        return newCard;
    }

    private static boolean sameMedia(Card currentCard, Card newCard) {
        List<Filestack> current = currentCard.filestack;
        List<Filestack> fresh = newCard.filestack;
        if (current == null || fresh == null) {
            if (current != fresh) {
                return false;
            }
        } else {
            if (current.size() != fresh.size()) {
                return false;
            }
            for (int i = 0; i < current.size(); i++) {
                String a = current.get(i) != null ? current.get(i).handle : null;
                String b = fresh.get(i) != null ? fresh.get(i).handle : null;
                if (a == null ? b != null : !a.equals(b)) {
                    return false;
                }
            }
        }
        String currentLinkImage = currentCard.link != null ? mediaKey(currentCard.link.imageUrl) : null;
        String newLinkImage = newCard.link != null ? mediaKey(newCard.link.imageUrl) : null;
        if (currentLinkImage == null ? newLinkImage != null : !currentLinkImage.equals(newLinkImage)) {
            return false;
        }
        String currentProvider = mediaKey(currentCard.providerImage);
        String newProvider = mediaKey(newCard.providerImage);
        return currentProvider == null ? newProvider == null : currentProvider.equals(newProvider);
    }

    private static String mediaKey(String url) {
        String handle = getHandle(url);
        return handle != null ? handle : url;
    }

    private static String createPolicy(String calls) {
        long expiry = System.currentTimeMillis() / 1000 + POLICY_LIFETIME_SECONDS;
        String json = String.format(Locale.US, "{\"expiry\":%d,\"call\":[%s]}", expiry, calls);
        return Base64.encodeToString(json.getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private static String sign(String policy, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
            byte[] digest = mac.doFinal(policy.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Unable to sign the Filestack policy ==>> " + e.getMessage());
            }
            return "";
        }
    }

    /**
     * Told whether the merged card kept the media of the card it replaced.
     */
    public interface OnMediaMergedListener {
        void onMediaMerged(boolean sameMedia);
    }
}
