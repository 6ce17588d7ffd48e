package app.recommendation.video;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.video.downloader.snapx.domain.model.RecommendationVideo;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.os.BundleKt;

public final class DownloadClickListener implements View.OnClickListener {
    public final RecommendationVideoPlayerSheet sheet;

    public DownloadClickListener(RecommendationVideoPlayerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        RecommendationVideo video;
        // The result is sent only when a parent fragment exists, but the sheet is dismissed either
        // way.
        Fragment parent = sheet.getParentFragment();
        if (parent != null) {
            Pair<String, String>[] pairs = new Pair[1];
            Bundle arguments = sheet.getArguments();
            video = arguments != null ? (RecommendationVideo) arguments.getParcelable("video") : null;
            // The sheet's arguments must carry a "video" parcelable; if it is missing, this check
            // fails.
            Intrinsics.checkNotNull(video);
            pairs[0] = new Pair<>("download_url_key", video.getUrl());
            Bundle result = BundleKt.bundleOf(pairs);
            // Sent on the manager that shows the sheet (the parent's child manager), where the
            // listener registers with this request key and reads the URL under download_url_key.
            sheet.getParentFragmentManager().setFragmentResult("DOWNLOAD_VIDEO_REQUEST", result);
        }
        // Dismissing with state loss allowed means a click after state is saved does not throw.
        sheet.dismissAllowingStateLoss();
    }
}
