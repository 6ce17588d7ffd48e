package com.video.downloader.snapx.domain.model;

import androidx.annotation.Keep;

import kotlin.collections.CollectionsKt;

/**
 * Represents a source from which media can be downloaded.
 * This enum is used to categorize media based on its origin, such as TikTok, Instagram, Facebook, or Twitter.
 */
@Keep
public enum MediaSource {
    /**
     * Represents TikTok as a media source.
     */
    TIKTOK,

    /**
     * Represents Instagram as a media source.
     */
    INSTAGRAM,

    /**
     * Represents Facebook as a media source.
     */
    FACEBOOK,

    /**
     * Represents Twitter as a media source.
     */
    TWITTER;

    /**
     * All three lists are shared static instances, so callers must not modify the list returned by
     * getMediaSourcesForApp.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Each list holds the same four sources and puts that app's own platform first.
         */
        private final static java.util.List<MediaSource> mediaSourcesForSnapinstaApp = CollectionsKt.listOf(
                MediaSource.INSTAGRAM, MediaSource.TIKTOK, MediaSource.FACEBOOK, MediaSource.TWITTER
        );

        private final static java.util.List<MediaSource> mediaSourcesForSnaptikApp = CollectionsKt.listOf(
                MediaSource.TIKTOK, MediaSource.INSTAGRAM, MediaSource.FACEBOOK, MediaSource.TWITTER
        );

        private final static java.util.List<MediaSource> mediaSourcesForSnapsaveApp = CollectionsKt.listOf(
                MediaSource.FACEBOOK, MediaSource.TIKTOK, MediaSource.INSTAGRAM, MediaSource.TWITTER
        );

        private Companion() {

        }

        // The order of the sources depends on the app build name.
        public static java.util.List<MediaSource> getMediaSourcesForApp() {
            // The build name is fixed to "snaptik5", which matches neither name checked below, so
            // this always returns the TikTok-first list.
            String buildName = "snaptik5";
            boolean isSnapinsta = buildName.equals("snapinsta");
            java.util.List<MediaSource> snapinstaSources = mediaSourcesForSnapinstaApp;
            if (!isSnapinsta) {
                String buildName2 = "snaptik5";
                boolean isSnapsave = buildName2.equals("snapsave");
                java.util.List<MediaSource> snapsaveSources = mediaSourcesForSnapsaveApp;
                if (isSnapsave) {
                    return snapsaveSources;
                }
                return mediaSourcesForSnaptikApp;
            }
            return snapinstaSources;
        }
    }
}
