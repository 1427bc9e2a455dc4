/*
 * Stand-in for com.google.firebase.dynamiclinks.DynamicLink, a Firebase dynamic link and its
 * builders. Links are made locally. The long link (getUri) is the domain prefix with the settings
 * as query parameters: link (the deep link), apn, amv, afl (Android package, minimum version,
 * fallback), ibi, isi, imv, ifl (iOS bundle id, App Store id, minimum version, fallback), st, sd,
 * si (social title, description, image), each only when set. buildShortDynamicLink succeeds at
 * once (a Task completed through play-services-tasks' Tasks) with the short link
 * <domain prefix>/<base-36 hash of the long link> and the preview link <short link>?d=1; the
 * short links made in this JVM are kept, so that FirebaseDynamicLinks resolves them.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DynamicLink {

    /** The long link of each short link made here. */
    static final Map<Uri, Uri> SHORT_LINKS = new ConcurrentHashMap<>();

    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    /** The long link. */
    public Uri getUri() {
        return uri;
    }

    public static class Builder {

        private final Map<String, String> params = new LinkedHashMap<>();
        private String domainUriPrefix;
        private Map<String, String> android = new LinkedHashMap<>();
        private Map<String, String> ios = new LinkedHashMap<>();
        private Map<String, String> social = new LinkedHashMap<>();

        Builder() {
        }

        public Builder setLink(Uri link) {
            put(params, "link", link);
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            android = parameters.params;
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            ios = parameters.params;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            social = parameters.params;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            Uri.Builder uri = Uri.parse(domainUriPrefix).buildUpon();
            for (Map<String, String> group : Arrays.asList(params, android, ios, social)) {
                for (Map.Entry<String, String> param : group.entrySet()) {
                    uri.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
            return new DynamicLink(uri.build());
        }

        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            Uri longLink = buildDynamicLink().getUri();
            String prefix = domainUriPrefix.endsWith("/") ? domainUriPrefix : domainUriPrefix + "/";
            final Uri shortLink = Uri.parse(prefix + Long.toString(longLink.toString().hashCode() & 0xffffffffL, 36));
            SHORT_LINKS.put(shortLink, longLink);
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return shortLink.buildUpon().appendQueryParameter("d", "1").build();
                }
            });
        }
    }

    public static class AndroidParameters {

        private final Map<String, String> params;

        private AndroidParameters(Map<String, String> params) {
            this.params = params;
        }

        public static class Builder {

            private final Map<String, String> params = new LinkedHashMap<>();

            public Builder(String packageName) {
                put(params, "apn", packageName);
            }

            public Builder setMinimumVersion(int minimumVersion) {
                put(params, "amv", minimumVersion);
                return this;
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                put(params, "afl", fallbackUrl);
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(params);
            }
        }
    }

    public static class IosParameters {

        private final Map<String, String> params;

        private IosParameters(Map<String, String> params) {
            this.params = params;
        }

        public static class Builder {

            private final Map<String, String> params = new LinkedHashMap<>();

            public Builder(String bundleId) {
                put(params, "ibi", bundleId);
            }

            public Builder setAppStoreId(String appStoreId) {
                put(params, "isi", appStoreId);
                return this;
            }

            public Builder setMinimumVersion(String minimumVersion) {
                put(params, "imv", minimumVersion);
                return this;
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                put(params, "ifl", fallbackUrl);
                return this;
            }

            public IosParameters build() {
                return new IosParameters(params);
            }
        }
    }

    public static class SocialMetaTagParameters {

        private final Map<String, String> params;

        private SocialMetaTagParameters(Map<String, String> params) {
            this.params = params;
        }

        public static class Builder {

            private final Map<String, String> params = new LinkedHashMap<>();

            public Builder() {
            }

            public Builder setTitle(String title) {
                put(params, "st", title);
                return this;
            }

            public Builder setDescription(String description) {
                put(params, "sd", description);
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                put(params, "si", imageUrl);
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(params);
            }
        }
    }

    /** Sets a query parameter, or drops it when the value is null. */
    private static void put(Map<String, String> params, String name, Object value) {
        if (value == null) {
            params.remove(name);
        } else {
            params.put(name, String.valueOf(value));
        }
    }
}
