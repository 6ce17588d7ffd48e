/*
 * Binds the downloaded_media_info_item_view layout, whose ConstraintLayout root is exposed both
 * through getRoot and as the rootLayout field. bind looks up the author name, duration, menu icon,
 * media source view, title and thumbnail children. It casts the root itself for rootLayout and
 * passes everything to the public constructor. inflate only produces a root and forwards it to
 * bind. The root step never sets id or breaks out, because the root cannot be missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.ui.customview.MediaSourceView;

/**
 * Binding of layout downloaded_media_info_item_view; its root is root_layout.
 */
public final class DownloadedMediaInfoItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView iconMenu;

  @NonNull
  public final MediaSourceView mediaSource;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeableImageView videoIcon;

  /**
   * Takes rootLayout in second position and stores it twice, as rootView and rootLayout, so both
   * names always refer to the same object.
   */
  public DownloadedMediaInfoItemViewBinding(@NonNull TextView authorName,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView duration,
      @NonNull ImageView iconMenu, @NonNull MediaSourceView mediaSource, @NonNull TextView title,
      @NonNull ShapeableImageView videoIcon) {
    this.rootView = rootLayout;
    this.authorName = authorName;
    this.duration = duration;
    this.iconMenu = iconMenu;
    this.mediaSource = mediaSource;
    this.rootLayout = rootLayout;
    this.title = title;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedMediaInfoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the result gets no parent-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedMediaInfoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.downloaded_media_info_item_view, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedMediaInfoItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.icon_menu;
      ImageView iconMenu = ViewBindings.findChildViewById(rootView, id);
      if (iconMenu == null) {
        break missingId;
      }

      id = R.id.media_source;
      MediaSourceView mediaSource = ViewBindings.findChildViewById(rootView, id);
      if (mediaSource == null) {
        break missingId;
      }

      // The root is not searched for but cast directly, so this step cannot break out. A root that
      // is not a ConstraintLayout throws ClassCastException instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_icon;
      // ShapeableImageView is a Material Components type, so a plain ImageView under video_icon
      // would fail this assignment.
      ShapeableImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which differs from the field order: rootLayout
      // comes second, after authorName.
      return new DownloadedMediaInfoItemViewBinding(authorName, rootLayout, duration, iconMenu,
          mediaSource, title, videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
