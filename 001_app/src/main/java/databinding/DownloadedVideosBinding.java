/*
 * Binds the fragment_downloaded_videos layout, which holds a toolbar, a loading ProgressBar, an
 * EpoxyRecyclerView and an included empty-state view wrapped in its own EmptyStateBinding. bind
 * resolves these four children in order and builds the nested binding as soon as the empty view is
 * found. inflate only creates the root before calling bind. The empty field therefore holds a
 * binding object rather than a view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.EmptyStateBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.snaptik5.videodownloader.nologo.R;

/**
 * Binding of layout fragment_downloaded_videos.
 */
public final class DownloadedVideosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateBinding empty;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public DownloadedVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding empty, @NonNull ProgressBar loading,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.empty = empty;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_downloaded_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedVideosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.empty;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Runs before loading is looked up, so the nested bind happens even if a later view turns
      // out to be missing and this whole call throws.
      EmptyStateBinding binding_empty = EmptyStateBinding.bind(empty);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // EpoxyRecyclerView comes from the Epoxy library, and the layout must use that class or a
      // subclass for this ID.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new DownloadedVideosBinding((ConstraintLayout) rootView, binding_empty, loading,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
