/*
 * Converts share content objects into Android Bundles for two request formats, and adds small
 * helpers for strings, URIs, sizes and crash-reporting configuration. Each share builder branches
 * on the concrete content type, starts from a common base bundle and then adds keys for that type.
 * The native builder uses keys prefixed "com.facebook.platform.extra." and the web builder uses
 * plain keys. In the web format, media is first turned into attachments, which are passed together
 * to j.a before their b values go into the bundle.
 */
package app.core;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.internal.j;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBundles {

    /**
     * Only indexes 0 and 1 are checked. Fewer than two arguments throw
     * ArrayIndexOutOfBoundsException, and any further arguments are ignored.
     */
    public static boolean areFirstTwoNonNull(Object ... data) {
        for (int i = 0; i < 2; ++i) {
            if (data[i] == null) {
                return false;
            }
        }
        return true;
    }
    /**
     * Indexes 0 to 3 must each be non-null and non-empty. Fewer than four arguments throw
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean areFirstFourNonEmpty(String ... data) {
        for (int i = 0; i < 4; ++i) {
            if (TextUtils.isEmpty(data[i])) {
                return false;
            }
        }
        return true;
    }

    // Builds the share bundle with "com.facebook.platform.extra." keys
    public static Bundle createNativeShareBundle(
            final UUID callId,
            final ShareContent content,
            final boolean dataErrorsFatal) {
        Validate.e(content, "shareContent");
        Validate.e(callId, "callId");

        // Stays null for any content type that no branch below assigns, and the caller receives
        // that null.
        Bundle params = null;

        // Link content gets the shared base keys plus title, description and image under the
        // prefixed keys.
        if (content instanceof ShareLinkContent) {
            ShareLinkContent linkContent = (ShareLinkContent) content;
            params = createNativeBaseBundle(linkContent, dataErrorsFatal);
            com.facebook.internal.n.E(
                    params,
                    "com.facebook.platform.extra.TITLE",
                    linkContent.h);
            com.facebook.internal.n.E(
                    params,
                    "com.facebook.platform.extra.DESCRIPTION",
                    linkContent.g);
            com.facebook.internal.n.F(
                    params,
                    "com.facebook.platform.extra.IMAGE",
                    linkContent.i);
        } else if (content instanceof SharePhotoContent) {
            SharePhotoContent photoContent = (SharePhotoContent) content;
            // Photo URLs come from the content and the call id before the base bundle is built.
            // They are copied into a new ArrayList because putStringArrayList takes that type.
            List<String> photoUrls = com.facebook.share.internal.i.d(photoContent, callId);
            params = createNativeBaseBundle(photoContent, dataErrorsFatal);
            params.putStringArrayList(
                    "com.facebook.platform.extra.PHOTOS",
                    new ArrayList<String>(photoUrls));
        } else if (content instanceof ShareVideoContent) {
            ShareVideoContent videoContent = (ShareVideoContent) content;
        } else if (content instanceof ShareOpenGraphContent) {
            ShareOpenGraphContent openGraphContent = (ShareOpenGraphContent) content;
            try {
                // The action JSON is built first. A JSONException in this block is rethrown as
                // FacebookException with the original message appended.
                JSONObject openGraphActionJSON = com.facebook.share.internal.i.j(callId, openGraphContent);
                params = createNativeBaseBundle(openGraphContent, dataErrorsFatal);
                com.facebook.internal.n.E(
                        params,
                        "com.facebook.platform.extra.PREVIEW_PROPERTY_NAME",
                        openGraphContent.h);
                com.facebook.internal.n.E(
                        params,
                        "com.facebook.platform.extra.ACTION_TYPE",
                        openGraphContent.g.c());
                com.facebook.internal.n.E(
                        params,
                        "com.facebook.platform.extra.ACTION",
                        openGraphActionJSON.toString());
            } catch (JSONException e) {
                throw new FacebookException("Unable to create a JSON Object from the provided ShareOpenGraphContent: "
                        + e.getMessage());
            }
        }

        return params;
    }

    /**
     * Builds the share bundle with plain keys, storing attachments for media content.
     */
    public static Bundle createWebShareBundle(final UUID callId, final ShareContent shareContent, final boolean dataErrorsFatal) {
        Validate.e(shareContent, "shareContent");
        Validate.e(callId, "callId");

        // Stays null for any content type that no branch below assigns.
        Bundle webParams = null;

        if (shareContent instanceof ShareLinkContent) {
            ShareLinkContent linkContent = (ShareLinkContent) shareContent;
            webParams = createBaseBundle(linkContent, dataErrorsFatal);
            com.facebook.internal.n.E(webParams, "TITLE", linkContent.h);
            com.facebook.internal.n.E(webParams, "DESCRIPTION", linkContent.g);
            com.facebook.internal.n.F(webParams, "IMAGE", linkContent.i);
            // Unlike the native bundle, link content here also carries QUOTE. linkContent.a is
            // passed twice, under MESSENGER_LINK and under TARGET_DISPLAY.
            com.facebook.internal.n.E(webParams, "QUOTE", linkContent.j);
            com.facebook.internal.n.F(webParams, "MESSENGER_LINK", linkContent.a);
            com.facebook.internal.n.F(webParams, "TARGET_DISPLAY", linkContent.a);
        } else if (shareContent instanceof SharePhotoContent) {
            SharePhotoContent photoContent = (SharePhotoContent) shareContent;
            List<String> photoUrls = com.facebook.share.internal.i.d(photoContent, callId);
            webParams = createBaseBundle(photoContent, dataErrorsFatal);
            webParams.putStringArrayList("PHOTOS", new ArrayList<String>(photoUrls));
        } else if (shareContent instanceof ShareVideoContent) {
            ShareVideoContent videoContent = (ShareVideoContent) shareContent;
            String videoUrl = null;
            ShareVideo video = videoContent.j;
            // Without a video, videoUrl stays null and VIDEO is passed as null. With a video, one
            // attachment is built from its URI and the call id, handed to j.a as a one-element
            // list, and its b value is used for VIDEO.
            if (video != null) {
                Uri videoUri = video.b;
                File attachmentsDirectory = j.a;
                Validate.e(videoUri, "attachmentUri");
                j.b attachment = new j.b(callId, null, videoUri, null);
                ArrayList<j.b> attachments = new ArrayList<j.b>(1);
                attachments.add(attachment);
                j.a(attachments);
                videoUrl = attachment.b;
            }
            webParams = createBaseBundle(videoContent, dataErrorsFatal);
            com.facebook.internal.n.E(webParams, "TITLE", videoContent.h);
            com.facebook.internal.n.E(webParams, "DESCRIPTION", videoContent.g);
            com.facebook.internal.n.E(webParams, "VIDEO", videoUrl);
        } else if (shareContent instanceof ShareOpenGraphContent) {
            ShareOpenGraphContent openGraphContent = (ShareOpenGraphContent) shareContent;
            try {
                // The action JSON from i.j is passed through i.i with false before it is
                // serialized under ACTION.
                JSONObject ogJSON =
                        com.facebook.share.internal.i.i(
                                com.facebook.share.internal.i.j(callId, openGraphContent),
                                false);
                webParams = createBaseBundle(openGraphContent, dataErrorsFatal);
                com.facebook.internal.n.E(
                        webParams,
                        "PREVIEW_PROPERTY_NAME",
                        (String)com.facebook.share.internal.i.c(openGraphContent.h).second);
                com.facebook.internal.n.E(
                        webParams,
                        "ACTION_TYPE",
                        openGraphContent.g.c());
                com.facebook.internal.n.E(
                        webParams,
                        "ACTION",
                        ogJSON.toString());
            } catch (JSONException e) {
                throw new FacebookException("Unable to create a JSON Object from the provided ShareOpenGraphContent: "
                        + e.getMessage());
            }
        } else if (shareContent instanceof ShareMediaContent) {
            ShareMediaContent mediaContent = (ShareMediaContent) shareContent;
            List<ShareMedia> media = mediaContent.g;
            List<Bundle> mediaInfo = null;

            // Each medium yields one attachment and one bundle with type and uri, e.g. two media
            // give two attachments and a MEDIA list of two bundles. A null or empty media list
            // leaves mediaInfo null, so MEDIA is omitted.
            if (media != null) {
                ArrayList<j.b> attachments = new ArrayList<j.b>();
                ArrayList<Bundle> photoBundles = new ArrayList<Bundle>();
                for (ShareMedia medium : media) {
                    j.b attachment =
                            com.facebook.share.internal.i.a(callId, medium);
                    attachments.add(attachment);
                    Bundle mediumBundle = new Bundle();
                    mediumBundle.putString("type", MediaTypeNames.nameOf(medium.a()));
                    mediumBundle.putString("uri", attachment.b);
                    photoBundles.add(mediumBundle);
                }
                mediaInfo = photoBundles;
                if (photoBundles.size() == 0) {
                    mediaInfo = null;
                }
                // All attachments go to j.a in one call after the loop.
                j.a(attachments);
            }
            webParams = createBaseBundle(mediaContent, dataErrorsFatal);
            if (mediaInfo != null) {
                webParams.putParcelableArrayList("MEDIA", new ArrayList<>(mediaInfo));
            }
        } else if (shareContent instanceof CameraEffectContent) {
            CameraEffectContent cameraEffectContent = (CameraEffectContent) shareContent;
            Bundle effectTextures = null;

            CameraEffectTextures textures = cameraEffectContent.i;
            if (textures != null) {
                effectTextures = new Bundle();
                ArrayList<j.b> attachments = new ArrayList<j.b>();

                // Each texture value is looked up twice. A Uri value becomes the URI argument and
                // a Bitmap value the bitmap argument, with the other left null. Each attachment's
                // b value is then stored in effectTextures under the texture's name.
                for (String textureName : textures.a.keySet()) {
                    Object textureValue = textures.a.get(textureName);
                    Uri textureUri = textureValue instanceof Uri ? (Uri) textureValue : null;
                    Object textureBitmapValue = textures.a.get(textureName);
                    j.b attachment =
                            com.facebook.share.internal.i.b(
                                    callId,
                                    textureUri,
                                    textureBitmapValue instanceof Bitmap ?
                                            (Bitmap) textureBitmapValue :
                                            null
                            );
                    attachments.add(attachment);
                    effectTextures.putString(textureName, attachment.b);
                }
                j.a(attachments);
            }
            webParams = createBaseBundle(cameraEffectContent, dataErrorsFatal);
            com.facebook.internal.n.E(
                    webParams,
                    "effect_id",
                    cameraEffectContent.g);

            // effect_textures is added only when the content has textures.
            if (effectTextures != null) {
                webParams.putBundle("effect_textures", effectTextures);
            }

            try {
                JSONObject effectArgsJSON =
                        com.facebook.share.internal.b.a(cameraEffectContent.h);
                // effect_arguments is written only when the JSON built from the arguments is
                // non-null. A JSONException is rethrown as FacebookException.
                if (effectArgsJSON != null) {
                    com.facebook.internal.n.E(
                            webParams,
                            "effect_arguments",
                            effectArgsJSON.toString());
                }
            } catch (JSONException e) {
                throw new FacebookException(
                        "Unable to create a JSON Object from the provided CameraEffectArguments: "
                                + e.getMessage());
            }
        } else if (shareContent instanceof ShareMessengerGenericTemplateContent) {
            // Each template branch creates the base bundle first and then lets a d helper add its
            // keys to that bundle. A JSONException is rethrown as FacebookException.
            ShareMessengerGenericTemplateContent genericTemplateContent = (ShareMessengerGenericTemplateContent)shareContent;
            webParams = createBaseBundle(genericTemplateContent, dataErrorsFatal);
            try {
                com.facebook.share.internal.d.b(webParams, genericTemplateContent);
            } catch(JSONException e) {
                throw new FacebookException("Unable to create a JSON Object from the provided ShareMessengerGenericTemplateContent: "
                        + e.getMessage());
            }
        } else if (shareContent instanceof ShareMessengerOpenGraphMusicTemplateContent) {
            ShareMessengerOpenGraphMusicTemplateContent openGraphTemplateContent = (ShareMessengerOpenGraphMusicTemplateContent)shareContent;
            webParams = createBaseBundle(openGraphTemplateContent, dataErrorsFatal);
            try {
                com.facebook.share.internal.d.d(webParams, openGraphTemplateContent);
            } catch(JSONException e) {
                throw new FacebookException("Unable to create a JSON Object from the provided ShareMessengerOpenGraphMusicTemplateContent: "
                        + e.getMessage());
            }
        } else if (shareContent instanceof ShareMessengerMediaTemplateContent) {
            ShareMessengerMediaTemplateContent shareMessengerMediaTemplateContent = (ShareMessengerMediaTemplateContent)shareContent;
            webParams = createBaseBundle(shareMessengerMediaTemplateContent, dataErrorsFatal);
            try {
                com.facebook.share.internal.d.c(webParams, shareMessengerMediaTemplateContent);
            } catch(JSONException e) {
                throw new FacebookException("Unable to create a JSON Object from the provided ShareMessengerMediaTemplateContent: "
                        + e.getMessage());
            }
        } else if (shareContent instanceof ShareStoryContent) {
            ShareStoryContent storyContent = (ShareStoryContent) shareContent;
            ShareMedia backgroundMedia = storyContent.g;
            SharePhoto stickerMedia = storyContent.h;
            Bundle backgroundParcelable;
            // Background media follows the same one-attachment-per-medium path as
            // ShareMediaContent, plus an "extension" entry when i.e returns non-null for the
            // attachment's e_3. Only the first resulting bundle is kept as bg_asset.
            if (backgroundMedia == null) {
                backgroundParcelable = null;
            } else {
                ArrayList<ShareMedia> backgroundMediaList = new ArrayList<>();
                backgroundMediaList.add(backgroundMedia);

                List<Bundle> mediaInfo = null;

                ArrayList<j.b> attachments = new ArrayList<j.b>();
                ArrayList<Bundle> photoBundles = new ArrayList<Bundle>();
                for (ShareMedia medium : backgroundMediaList) {
                    j.b attachment =
                            com.facebook.share.internal.i.a(callId, medium);
                    attachments.add(attachment);
                    Bundle mediumBundle = new Bundle();
                    mediumBundle.putString("type", MediaTypeNames.nameOf(medium.a()));
                    mediumBundle.putString("uri", attachment.b);

                    String ext = com.facebook.share.internal.i.e(attachment.e_3);
                    if (ext != null) {
                        com.facebook.internal.n.E(mediumBundle, "extension", ext);
                    }

                    photoBundles.add(mediumBundle);
                }
                mediaInfo = photoBundles;
                if (photoBundles.size() == 0) {
                    mediaInfo = null;
                }
                j.a(attachments);
                backgroundParcelable = mediaInfo.get(0);
            }

            Bundle stickerParcelable;
            // The sticker photo is wrapped in a one-element list, null attachments are skipped,
            // and an empty list is set to null. Bundles with uri and an optional extension are
            // then made, and the first one becomes interactive_asset_uri.
            if (stickerMedia == null) {
                stickerParcelable = null;
            } else {
                ArrayList<SharePhoto> stickerMediaList = new ArrayList<>();
                stickerMediaList.add(stickerMedia);

                List<Bundle> mediaInfo = null;

                ArrayList<j.b> attachments = null;
                attachments = new ArrayList<j.b>();
                for (SharePhoto medium : stickerMediaList) {
                    j.b attachment =
                            com.facebook.share.internal.i.a(
                                    callId,
                                    medium);
                    if (attachment != null) {
                        attachments.add(attachment);
                    }
                }

                if (attachments.size() == 0) {
                    attachments = null;
                }

                if (attachments != null) {
                    List<Bundle> photoBundles = new ArrayList<Bundle>();
                    for (j.b attachment : attachments) {
                        Bundle mediumBundle = new Bundle();
                        mediumBundle.putString("uri", attachment.b);

                        String ext = com.facebook.share.internal.i.e(attachment.e_3);
                        if (ext != null) {
                            com.facebook.internal.n.E(mediumBundle, "extension", ext);
                        }

                        photoBundles.add(mediumBundle);
                    }
                    mediaInfo = photoBundles;
                    if (photoBundles.size() == 0) {
                        mediaInfo = null;
                    }
                }
                j.a(attachments);
                stickerParcelable = mediaInfo.get(0);
            }

            webParams = createBaseBundle(storyContent, dataErrorsFatal);
            // Both asset bundles are stored as Parcelables, and each is omitted when its media is
            // absent.
            if (backgroundParcelable != null) {
                webParams.putParcelable("bg_asset", backgroundParcelable);
            }
            if (stickerParcelable != null) {
                webParams.putParcelable("interactive_asset_uri", stickerParcelable);
            }
            List<String> topBackgroundColors = storyContent.i;
            List<String> colors = null;
            if (topBackgroundColors != null) {
                // The colors are wrapped read-only and then copied into an ArrayList for the
                // bundle. The list is put only when n.y is false for it.
                colors = Collections.unmodifiableList(topBackgroundColors);
            }
            if (!com.facebook.internal.n.y(colors)) {
                webParams.putStringArrayList(
                        "top_background_color_list", new ArrayList<String>(colors));
            }
            com.facebook.internal.n.E(webParams, "content_url", storyContent.j);
        }

        return webParams;
    }

    /**
     * Creates the common part of a bundle with "com.facebook.platform.extra." keys.
     */
    public static Bundle createNativeBaseBundle(
            ShareContent shareContent,
            boolean dataErrorsFatal) {
        // Carries link, place and ref plus the failure flag, which is written for every content
        // type. FRIENDS is written only when n.y is false for the people ids.
        Bundle bundle = new Bundle();
        com.facebook.internal.n.F(
                bundle,
                "com.facebook.platform.extra.LINK",
                shareContent.a);
        com.facebook.internal.n.E(
                bundle,
                "com.facebook.platform.extra.PLACE",
                shareContent.c);
        com.facebook.internal.n.E(
                bundle,
                "com.facebook.platform.extra.REF",
                shareContent.e);
        bundle.putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", dataErrorsFatal);
        List<String> peopleIds = shareContent.b;
        if (!com.facebook.internal.n.y(peopleIds)) {
            bundle.putStringArrayList(
                    "com.facebook.platform.extra.FRIENDS",
                    new ArrayList<String>(peopleIds));
        }
        return bundle;
    }

    /**
     * Creates the common part of a bundle with plain keys.
     */
    public static Bundle createBaseBundle(
            ShareContent shareContent,
            boolean dataErrorsFatal) {
        // Same as the native base but with plain keys, plus PAGE, and HASHTAG taken from the
        // hashtag's a field when a hashtag is set.
        Bundle bundle = new Bundle();
        com.facebook.internal.n.F(
                bundle,
                "LINK",
                shareContent.a);
        com.facebook.internal.n.E(
                bundle,
                "PLACE",
                shareContent.c);
        com.facebook.internal.n.E(
                bundle,
                "PAGE",
                shareContent.d);
        com.facebook.internal.n.E(
                bundle,
                "REF",
                shareContent.e);
        bundle.putBoolean("DATA_FAILURES_FATAL", dataErrorsFatal);
        List<String> peopleIds = shareContent.b;
        if (!com.facebook.internal.n.y(peopleIds)) {
            bundle.putStringArrayList(
                    "FRIENDS",
                    new ArrayList<String>(peopleIds));
        }
        ShareHashtag shareHashtag = shareContent.f;
        if (shareHashtag != null) {
            com.facebook.internal.n.E(
                    bundle,
                    "HASHTAG",
                    shareHashtag.a);
        }
        return bundle;
    }

    public static void formatWithTag(String prefix, String format, Object arg1) {
        prefixTransportTag(prefix);

        String.format(format, arg1);
    }

    /**
     * The given tag is placed after the fixed "TransportRuntime." prefix.
     */
    public static String prefixTransportTag(String tag) {
        return StringConcatUtil.concat("TransportRuntime.", tag);
    }

    /**
     * True for null or zero length, so "" gives true while " " gives false. isEmptyText below
     * performs the same check.
     */
    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True only for content-scheme URIs whose authority is the MediaStore authority. A null uri
     * gives false.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null
                && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * Copies manifest metadata into the config. The first three getString values are passed even
     * when missing, in which case they are null. Keys guarded by containsKey leave the config
     * untouched when absent. The unguarded boolean reads always overwrite: send threads and the
     * exception handler default to true, and persisting the user defaults to false.
     */
    public static void applyManifestMetadata(com.bugsnag.android.e config, Bundle manifestMetadata) {
        config.c(manifestMetadata.getString("com.bugsnag.android.BUILD_UUID"));
        config.b(manifestMetadata.getString("com.bugsnag.android.APP_VERSION"));
        config.f(manifestMetadata.getString("com.bugsnag.android.RELEASE_STAGE"));

        if (manifestMetadata.containsKey("com.bugsnag.android.VERSION_CODE")) {
            config.d = manifestMetadata.getInt("com.bugsnag.android.VERSION_CODE");
        }

        // A notify endpoint that is present but null or empty throws IllegalArgumentException. A
        // missing or empty sessions endpoint sets g to null and o_3 to false, though a later
        // AUTO_CAPTURE_SESSIONS key can set o_3 again.
        if (manifestMetadata.containsKey("com.bugsnag.android.ENDPOINT")) {
            String endpoint = manifestMetadata.getString("com.bugsnag.android.ENDPOINT");
            String sessionEndpoint =
                    manifestMetadata.getString("com.bugsnag.android.SESSIONS_ENDPOINT");
            if (isNullOrEmpty(endpoint)) {
                throw new IllegalArgumentException("Notify endpoint cannot be empty or null.");
            } else {
                config.f = endpoint;
                if (isNullOrEmpty(sessionEndpoint)) {
                    config.g = null;
                    config.o_3 = false;
                } else {
                    config.g = sessionEndpoint;
                }
            }
        }

        @SuppressWarnings("deprecation")
        boolean sendThreads = manifestMetadata.getBoolean("com.bugsnag.android.SEND_THREADS", true);
        config.k = sendThreads;

        config.m =
                manifestMetadata.getBoolean("com.bugsnag.android.PERSIST_USER_BETWEEN_SESSIONS", false);

        if (manifestMetadata.containsKey("com.bugsnag.android.DETECT_NDK_CRASHES")) {
            config.s = manifestMetadata.getBoolean("com.bugsnag.android.DETECT_NDK_CRASHES");
        }

        if (manifestMetadata.containsKey("com.bugsnag.android.DETECT_ANRS")) {
            config.r = manifestMetadata.getBoolean("com.bugsnag.android.DETECT_ANRS");
        }

        if (manifestMetadata.containsKey("com.bugsnag.android.AUTO_CAPTURE_SESSIONS")) {
            config.o_3 = manifestMetadata.getBoolean("com.bugsnag.android.AUTO_CAPTURE_SESSIONS");
        }

        @SuppressWarnings("deprecation")
        boolean enableExceptionHandler =
                manifestMetadata.getBoolean("com.bugsnag.android.ENABLE_EXCEPTION_HANDLER", true);
        config.l = enableExceptionHandler;
    }  

    /**
     * Interleaves characters from the two input strings. The characters from each string will be
     * joined into the new string, taking one at a time in an alternating fashion, i.e. abc and 123
     * will be joined to a1b2c3.
     */
    public static String interleaveStrings(String string1, String string2) {
        // string1 must be as long as string2 or one character longer, and any other difference
        // throws. For example, "abc" and "12" give "a1b2c", while "ab" and "123" throw.
        int lengthDiff = string1.length() - string2.length();
        if (lengthDiff < 0 || lengthDiff > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        final int bufferLength = string1.length() + string2.length();
        StringBuilder output = new StringBuilder(bufferLength);
        for (int i = 0; i < string1.length(); ++i) {
            output.append(string1.charAt(i));
            if (string2.length() > i) {
                output.append(string2.charAt(i));
            }
        }

        return output.toString();
    }

    public static boolean isValidSize(int width, int height) {
        // The check fails when either dimension is Integer.MIN_VALUE, the width is above 512 or
        // the height is above 384. Zero and other negative values pass.
        return (width != Integer.MIN_VALUE
                && height != Integer.MIN_VALUE
                && width <= 512
                && height <= 384);
    }
}
