/*
 * Holds one immutable snapshot of the home screen: the media items, the selected media source,
 * loading and pro flags, errors, recommendation lists and three display flags. Every change builds
 * a new instance through copyWithMask, where a set mask bit keeps the old field. addItem,
 * removeItem and updateItem copy the item list, change the copy and pass it with mask 1022 so that
 * all other fields carry over. Items are matched by urlInfo equality. A null item list is read as
 * empty by addItem, findItem and updateItem but stays null in removeItem. HomeEpoxyCallbacks swaps
 * snapshots in a MutableStateFlow with compareAndSet.
 */
package app.home;

import app.dialog.UiState;

import com.video.downloader.snapx.domain.model.DownloadMediaStatus;
import com.video.downloader.snapx.domain.model.Media;
import com.video.downloader.snapx.domain.model.MediaSource;
import com.video.downloader.snapx.domain.model.RecommendationApp;
import com.video.downloader.snapx.domain.model.RecommendationVideo;
import com.video.downloader.snapx.domain.model.UrlInfo;
import com.video.downloader.snapx.domain.model.VideoQualityItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;

public final class HomeUiState {
    /**
     * May be null, which is not equal to an empty list in equals and gives 0 in hashCode.
     * onDownloadOtherVideoClicked sets it to null.
     */
    public final List<MediaItemUiState> mediaItemUiStates;
    public final MediaSource currentMediaSource;
    public final boolean isLoading;
    public final List<UiState> errors;
    public final boolean isProUser;
    public final List<RecommendationApp> recommendationApps;
    public final List<RecommendationVideo> recommendationVideos;
    public final boolean isGuidelineVisible;
    public final boolean shouldShowDownloadMediaSuccessMessage;
    public final boolean shouldShowRatingOrSharePopup;

    /**
     * Builds the default state through the int constructor.
     */
    public HomeUiState() {
        this(0);
    }

    /**
     * The int argument is ignored. The defaults are: all lists null, not loading, not pro,
     * guideline hidden, rating-or-share popup true, and the source taken from
     * the first of getMediaSourcesForApp.
     */
    public HomeUiState(int i) {
        // first throws NoSuchElementException if getMediaSourcesForApp returns an empty list.
        this(null, (MediaSource) CollectionsKt.first(MediaSource.Companion.getMediaSourcesForApp()), false, null, false, null, null, false, false, true);
    }

    /**
     * Stores each list reference as given, without copying. Only currentMediaSource is checked for
     * null.
     */
    public HomeUiState(List<MediaItemUiState> list, MediaSource mediaSource, boolean isLoading, List<? extends UiState> errors, boolean isProUser, List<RecommendationApp> recommendationApps, List<RecommendationVideo> recommendationVideos, boolean isGuidelineVisible, boolean shouldShowDownloadMediaSuccessMessage, boolean shouldShowRatingOrSharePopup) {
        Intrinsics.checkNotNullParameter(mediaSource, "currentMediaSource");
        this.mediaItemUiStates = list;
        this.currentMediaSource = mediaSource;
        this.isLoading = isLoading;
        // The cast only narrows the wildcard type; no elements are checked.
        this.errors = (List<UiState>) errors;
        this.isProUser = isProUser;
        this.recommendationApps = recommendationApps;
        this.recommendationVideos = recommendationVideos;
        this.isGuidelineVisible = isGuidelineVisible;
        this.shouldShowDownloadMediaSuccessMessage = shouldShowDownloadMediaSuccessMessage;
        this.shouldShowRatingOrSharePopup = shouldShowRatingOrSharePopup;
    }

    /**
     * Puts the item at the front of a copy of the list, so the newest item comes first. A null
     * list counts as empty, and no duplicate check is made. Example: [A, B] plus C gives [C, A,
     * B]. Adding a second item with A's urlInfo leaves two entries, and findItem then returns the
     * newer one.
     */
    public final HomeUiState addItem(MediaItemUiState mediaItemUiState) {
        List list = this.mediaItemUiStates;
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList(list);
        arrayList.add(0, mediaItemUiState);
        return copyWithMask(this, arrayList, null, false, null, false, null, false, false, 1022);
    }

    /**
     * Builds a copy where each set mask bit keeps the field from homeUiState and each clear bit
     * takes the argument. Bits: 1 items, 2 source, 4 loading, 8 errors, 16 pro, 32 apps, 64
     * videos, 128 guideline, 256 success message, 512 rating popup. Example: 1022 sets every bit
     * except 1, so only the item list is replaced by the list argument.
     */
    public static HomeUiState copyWithMask(HomeUiState homeUiState, ArrayList list, MediaSource mediaSource, boolean isLoading, List errors, boolean isProUser, List recommendationApps, boolean isGuidelineVisible, boolean shouldShowSuccessMessage, int mask) {
        List newList = list;
        if ((mask & 1) != 0) {
            newList = homeUiState.mediaItemUiStates;
        }
        if ((mask & 2) != 0) {
            mediaSource = homeUiState.currentMediaSource;
        }
        MediaSource newMediaSource = mediaSource;
        if ((mask & 4) != 0) {
            isLoading = homeUiState.isLoading;
        }
        boolean newIsLoading = isLoading;
        if ((mask & 8) != 0) {
            errors = homeUiState.errors;
        }
        List newErrors = errors;
        if ((mask & 16) != 0) {
            isProUser = homeUiState.isProUser;
        }
        boolean newIsProUser = isProUser;
        if ((mask & 32) != 0) {
            recommendationApps = homeUiState.recommendationApps;
        }
        List newRecommendationApps = recommendationApps;
        // There is no argument for the videos, so a clear bit 64 sets them to null.
        List newRecommendationVideos = (mask & 64) != 0 ? homeUiState.recommendationVideos : null;
        if ((mask & 128) != 0) {
            isGuidelineVisible = homeUiState.isGuidelineVisible;
        }
        boolean newIsGuidelineVisible = isGuidelineVisible;
        if ((mask & 256) != 0) {
            shouldShowSuccessMessage = homeUiState.shouldShowDownloadMediaSuccessMessage;
        }
        boolean newShouldShowSuccessMessage = shouldShowSuccessMessage;
        // Likewise, a clear bit 512 sets the rating popup flag to false.
        boolean newShouldShowRatingPopup = (mask & 512) != 0 ? homeUiState.shouldShowRatingOrSharePopup : false;
        // A clear bit 2 combined with a null source fails here.
        Intrinsics.checkNotNullParameter(newMediaSource, "currentMediaSource");
        return new HomeUiState(newList, newMediaSource, newIsLoading, newErrors, newIsProUser, newRecommendationApps, newRecommendationVideos, newIsGuidelineVisible, newShouldShowSuccessMessage, newShouldShowRatingPopup);
    }

    /**
     * Returns the first item whose urlInfo equals the given one. It returns null when none matches
     * or the list is null.
     */
    public final MediaItemUiState findItem(UrlInfo urlInfo) {
        Intrinsics.checkNotNullParameter(urlInfo, "urlInfo");
        List<MediaItemUiState> list = this.mediaItemUiStates;
        if (list != null) {
            for (MediaItemUiState mediaItemUiState : list) {
                if (Intrinsics.areEqual(mediaItemUiState.urlInfo, urlInfo)) {
                    return mediaItemUiState;
                }
            }
        }
        return null;
    }

    /**
     * Returns a state without any item whose urlInfo equals the given one. It works on a copy, so
     * the old list is untouched. A null list stays null, and the other fields carry over through
     * mask 1022.
     */
    public final HomeUiState removeItem(UrlInfo urlInfo) {
        Intrinsics.checkNotNullParameter(urlInfo, "urlInfo");
        List<MediaItemUiState> list = this.mediaItemUiStates;
        ArrayList arrayList;
        if (list != null) {
            arrayList = new ArrayList(list);
            // write is the next slot for a kept item. Matches are skipped, and later items are
            // moved down over them.
            int write = 0;
            IntIterator it = new kotlin.ranges.IntRange(0, CollectionsKt.getLastIndex(arrayList)).iterator();
            while (it.hasNext()) {
                int nextInt = it.nextInt();
                Object obj = arrayList.get(nextInt);
                MediaItemUiState mediaItemUiState = (MediaItemUiState) obj;
                Intrinsics.checkNotNullParameter(mediaItemUiState, "it");
                if (Boolean.valueOf(Intrinsics.areEqual(mediaItemUiState.urlInfo, urlInfo))) {
                    continue;
                }
                // Example: removing X from [A, X, B] keeps A at 0, skips X, and sets B into slot
                // 1, leaving write at 2.
                if (write != nextInt) {
                    arrayList.set(write, obj);
                }
                write++;
            }
            // Everything from write to the end is now stale and is removed from the last index
            // down, so no element shifts. In the example, index 2 is removed and [A, B] remains.
            if (write < arrayList.size()) {
                int last = CollectionsKt.getLastIndex(arrayList);
                if (write <= last) {
                    while (true) {
                        arrayList.remove(last);
                        if (last == write) {
                            break;
                        }
                        last--;
                    }
                }
            }
        } else {
            arrayList = null;
        }
        return copyWithMask(this, arrayList, null, false, null, false, null, false, false, 1022);
    }

    /**
     * Lists all ten fields in declaration order.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HomeUiState(mediaItemUiStates=");
        sb.append(this.mediaItemUiStates);
        sb.append(", currentMediaSource=");
        sb.append(this.currentMediaSource);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", errors=");
        sb.append(this.errors);
        sb.append(", isProUser=");
        sb.append(this.isProUser);
        sb.append(", recommendationApps=");
        sb.append(this.recommendationApps);
        sb.append(", recommendationVideos=");
        sb.append(this.recommendationVideos);
        sb.append(", isGuidelineVisible=");
        sb.append(this.isGuidelineVisible);
        sb.append(", shouldShowDownloadMediaSuccessMessage=");
        sb.append(this.shouldShowDownloadMediaSuccessMessage);
        sb.append(", shouldShowRatingOrSharePopup=");
        sb.append(this.shouldShowRatingOrSharePopup);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Replaces the item matching urlInfo. When none matches, it returns originalState itself. Here
     * a set mask bit means "not given". Bits: 2 media, 4 status, 8 quality, 16 progress, 32
     * downloadId, 64 mediaFile, 128 totalItemCount, 256 downloadedItemCount, 512 shouldDownloadDefaultQuality, 1024 error, 2048
     * reDownloadVisible, 4096 mediaFiles, 8192 clearMedia.
     */
    public static HomeUiState updateItem(HomeUiState originalState, UrlInfo urlInfo, Media media, DownloadMediaStatus downloadMediaStatus, VideoQualityItem videoQualityItem, Integer progress, Long downloadId, String mediaFile, Integer totalItemCount, Integer downloadedItemCount, boolean shouldDownloadDefaultQuality, UiState error, Boolean reDownloadVisible, List<String> mediaFiles, boolean clearMedia, int mask) {
        Media newMedia;
        DownloadMediaStatus newStatus;
        VideoQualityItem newQuality;
        Integer newProgress;
        Long newDownloadId;
        String newMediaFile;
        Integer newTotalItemCount;
        Integer newDownloadedItemCount;
        boolean newShouldDownloadDefaultQuality;
        UiState newError;
        Boolean newReDownloadVisible;
        List<String> newMediaFiles;
        boolean shouldClearMedia;
        // Each clear bit takes the argument. A set bit makes the value null or false before the
        // fallbacks below.
        if ((mask & 2) != 0) {
            newMedia = null;
        } else {
            newMedia = media;
        }
        if ((mask & 4) != 0) {
            newStatus = null;
        } else {
            newStatus = downloadMediaStatus;
        }
        if ((mask & 8) != 0) {
            newQuality = null;
        } else {
            newQuality = videoQualityItem;
        }
        if ((mask & 16) != 0) {
            newProgress = null;
        } else {
            newProgress = progress;
        }
        if ((mask & 32) != 0) {
            newDownloadId = null;
        } else {
            newDownloadId = downloadId;
        }
        if ((mask & 64) != 0) {
            newMediaFile = null;
        } else {
            newMediaFile = mediaFile;
        }
        if ((mask & 128) != 0) {
            newTotalItemCount = null;
        } else {
            newTotalItemCount = totalItemCount;
        }
        if ((mask & 256) != 0) {
            newDownloadedItemCount = null;
        } else {
            newDownloadedItemCount = downloadedItemCount;
        }
        if ((mask & 512) != 0) {
            newShouldDownloadDefaultQuality = false;
        } else {
            newShouldDownloadDefaultQuality = shouldDownloadDefaultQuality;
        }
        if ((mask & 1024) != 0) {
            newError = null;
        } else {
            newError = error;
        }
        if ((mask & 2048) != 0) {
            newReDownloadVisible = null;
        } else {
            newReDownloadVisible = reDownloadVisible;
        }
        if ((mask & 4096) != 0) {
            newMediaFiles = null;
        } else {
            newMediaFiles = mediaFiles;
        }
        // Same rule with the test reversed: clearMedia applies only when bit 8192 is clear.
        if ((mask & 8192) == 0) {
            shouldClearMedia = clearMedia;
        } else {
            shouldClearMedia = false;
        }
        Intrinsics.checkNotNullParameter(urlInfo, "urlInfo");
        List items = originalState.mediaItemUiStates;
        if (items == null) {
            items = EmptyList.INSTANCE;
        }
        // The list is copied so originalState is never changed. A null list is read as empty, so
        // nothing matches and originalState comes back.
        ArrayList arrayList = new ArrayList(items);
        Object obj;
        Iterator it = arrayList.iterator();
        // Stops at the first item with an equal urlInfo; later items with the same urlInfo are
        // left as they are.
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (Intrinsics.areEqual(((MediaItemUiState) obj).urlInfo, urlInfo)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        MediaItemUiState item = (MediaItemUiState) obj;
        if (item == null) {
            return originalState;
        }
        Media resultMedia;
        // clearMedia overrides any media passed in. Otherwise a null or omitted field, media
        // included, falls back to the item's own value. The exceptions are shouldDownloadDefaultQuality and error,
        // which are always taken from the arguments.
        if (shouldClearMedia) {
            resultMedia = null;
        } else if (newMedia == null) {
            resultMedia = item.media;
        } else {
            resultMedia = newMedia;
        }
        if (newStatus == null) {
            newStatus = item.status;
        }
        // A given progress wins; otherwise the item's int progress is kept.
        int resultProgress = newProgress != null ? newProgress.intValue() : item.progress;
        if (newQuality == null) {
            newQuality = item.quality;
        }
        List resultFiles;
        // With no mediaFiles given, the result is a copy of the item's files with mediaFile
        // appended when present. Example: old [a] with mediaFile b gives [a, b]. A given
        // mediaFiles list replaces the old files, and mediaFile is then ignored.
        if (newMediaFiles == null) {
            List oldFiles = item.mediaFiles;
            if (oldFiles == null) {
                oldFiles = EmptyList.INSTANCE;
            }
            ArrayList files = new ArrayList(oldFiles);
            resultFiles = files;
            if (newMediaFile != null) {
                files.add(newMediaFile);
            }
        } else {
            resultFiles = newMediaFiles;
        }
        Long resultDownloadId = newDownloadId == null ? item.downloadId : newDownloadId;
        Integer resultTotalItemCount = newTotalItemCount == null ? item.totalItemCount : newTotalItemCount;
        Integer resultDownloadedItemCount = newDownloadedItemCount == null ? item.downloadedItemCount : newDownloadedItemCount;
        boolean resultReDownloadVisible = newReDownloadVisible != null ? newReDownloadVisible.booleanValue() : item.reDownloadVisible;
        UrlInfo itemUrlInfo = item.urlInfo;
        Intrinsics.checkNotNullParameter(itemUrlInfo, "urlInfo");
        MediaItemUiState updated = new MediaItemUiState(itemUrlInfo, resultMedia, newStatus, newQuality, resultProgress, resultFiles, resultDownloadId, resultTotalItemCount, resultDownloadedItemCount, newShouldDownloadDefaultQuality, newError, resultReDownloadVisible);
        // indexOf places the new item where the match was, so the list order is kept.
        arrayList.set(arrayList.indexOf(item), updated);
        return copyWithMask(originalState, arrayList, null, false, null, false, null, false, false, 1022);
    }

    /**
     * Compares all ten fields. currentMediaSource is compared by reference and the lists by
     * equals, where null equals only null.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeUiState)) {
            return false;
        }
        HomeUiState homeUiState = (HomeUiState) other;
        if (!Intrinsics.areEqual(this.mediaItemUiStates, homeUiState.mediaItemUiStates)) {
            return false;
        }
        if (this.currentMediaSource != homeUiState.currentMediaSource) {
            return false;
        }
        if (this.isLoading != homeUiState.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errors, homeUiState.errors)) {
            return false;
        }
        if (this.isProUser != homeUiState.isProUser) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recommendationApps, homeUiState.recommendationApps)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recommendationVideos, homeUiState.recommendationVideos)) {
            return false;
        }
        if (this.isGuidelineVisible != homeUiState.isGuidelineVisible) {
            return false;
        }
        if (this.shouldShowDownloadMediaSuccessMessage != homeUiState.shouldShowDownloadMediaSuccessMessage) {
            return false;
        }
        return this.shouldShowRatingOrSharePopup == homeUiState.shouldShowRatingOrSharePopup;
    }

    /**
     * Combines the fields in declaration order with the multiply-by-31 scheme, counting null lists
     * as 0 and booleans as 1 or 0, to match equals. Example: the default state has every list null
     * and only shouldShowRatingOrSharePopup true. It hashes to the source's hash times 31 to the
     * 8th power, plus 1, with int overflow wrapping.
     */
    @Override
    public final int hashCode() {
        int errorsHash;
        List<MediaItemUiState> list = this.mediaItemUiStates;
        int videosHash = 0;
        int sourcePart = (this.currentMediaSource.hashCode() + ((list == null ? 0 : list.hashCode()) * 31)) * 31;
        boolean loading = this.isLoading;
        int lastBit = 1;
        int loadingPart = (sourcePart + (loading ? 1 : 0)) * 31;
        List<UiState> errorList = this.errors;
        if (errorList == null) {
            errorsHash = 0;
        } else {
            errorsHash = errorList.hashCode();
        }
        int errorsPart = (loadingPart + errorsHash) * 31;
        boolean proUser = this.isProUser;
        int proUserPart = (errorsPart + (proUser ? 1 : 0)) * 31;
        List<RecommendationApp> apps = this.recommendationApps;
        int appsPart = (proUserPart + (apps == null ? 0 : apps.hashCode())) * 31;
        List<RecommendationVideo> videos = this.recommendationVideos;
        if (videos != null) {
            videosHash = videos.hashCode();
        }
        int videosPart = (appsPart + videosHash) * 31;
        boolean guidelineVisible = this.isGuidelineVisible;
        int guidelinePart = (videosPart + (guidelineVisible ? 1 : 0)) * 31;
        boolean successMessage = this.shouldShowDownloadMediaSuccessMessage;
        int successPart = (guidelinePart + (successMessage ? 1 : 0)) * 31;
        boolean ratingPopup = this.shouldShowRatingOrSharePopup;
        // lastBit starts at 1 and drops to 0 when the flag is false.
        if (!ratingPopup) {
            lastBit = ratingPopup ? 1 : 0;
        }
        return successPart + lastBit;
    }
}
