/*
 * Shows one photo. onCreateView inflates the layout and keeps a binding to its image view, then
 * onViewCreated reads the URL stored in the arguments under "url_bundle_key" and has Glide load it
 * into that view, and onDestroyView drops the binding. The framework calls these methods in that
 * order, and the binding's lifetime depends on it.
 */
package app.media.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import androidx.viewbinding.ViewBindings;
import databinding.FragmentPhotoViewerBinding;
import com.video.downloader.snapx.glide.GlideRequests;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoViewerFragment extends BaseViewerFragment {
    public FragmentPhotoViewerBinding binding;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding. After this, onViewCreated fails its not-null check on the binding.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The request manager is taken from the fragment's context and cast to GlideRequests.
        GlideRequests requestManager = (GlideRequests) Glide.with(requireContext());
        String url = null;
        if (getArguments() != null) {
            url = getArguments().getString("url_bundle_key");
        }
        // Missing arguments and a missing key both end here, so a fragment created without the
        // bundle that MediaPagerAdapter builds throws when its view is created.
        if (url == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        RequestBuilder request = requestManager.load(url);
        FragmentPhotoViewerBinding binding = this.binding;
        // The binding is set only in onCreateView, so onViewCreated must run after it.
        Intrinsics.checkNotNull(binding);
        request.into(binding.photoView);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(
                com.snaptik5.videodownloader.nologo.R.layout.fragment_photo_viewer, container, false);
        int viewId = com.snaptik5.videodownloader.nologo.R.id.photo_view;
        // Looks up the image view under the inflated root; if the layout lacks it, the method
        // throws NullPointerException naming the missing resource.
        ImageView imageView = ViewBindings.findChildViewById(rootView, viewId);
        if (imageView != null) {
            // The cast assumes the root of the layout is a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;
            // This binding is kept for onViewCreated and is cleared in onDestroyView.
            this.binding = new FragmentPhotoViewerBinding(root, imageView);
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
