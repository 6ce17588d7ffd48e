/*
 * Pager adapter that turns each MediaUiModel into a viewer fragment. Videos get a
 * VideoViewerFragment and photos get a PhotoViewerFragment, and both receive the item's path under
 * "url_bundle_key". The list is stored as passed, so its current size is the page count.
 */
package app.media.viewer;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.video.downloader.snapx.ui.viewer.MediaViewerActivity;

import androidx.core.os.BundleKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

public final class MediaPagerAdapter extends FragmentStateAdapter {
   public final List<MediaUiModel> items;

   public MediaPagerAdapter(ArrayList<MediaUiModel> items, MediaViewerActivity activity) {
      super(activity);
      this.items = items;
   }

   @Override
   public final Fragment createFragment(int position) {
      MediaUiModel item = this.items.get(position);
      // Branches on the enum ordinal, so VIDEO must stay at 0 and PHOTO at 1; reordering MediaType
      // swaps which fragment is chosen.
      int ordinal = item.type.ordinal();
      if (ordinal != 0) {
         if (ordinal == 1) {
            String photoUrl = item.path;
            Intrinsics.checkNotNullParameter(photoUrl, "photoUrl");
            PhotoViewerFragment photoFragment = new PhotoViewerFragment();
            photoFragment.setArguments(BundleKt.bundleOf(new Pair<>("url_bundle_key", photoUrl)));
            return photoFragment;
         } else {
            // Any constant added to MediaType without a matching branch here ends up at this
            // throw.
            throw new NoWhenBranchMatchedException();
         }
      } else {
         String videoUrl = item.path;
         Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
         VideoViewerFragment videoFragment = new VideoViewerFragment();
         videoFragment.setArguments(BundleKt.bundleOf(new Pair<>("url_bundle_key", videoUrl)));
         return videoFragment;
      }
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }
}
