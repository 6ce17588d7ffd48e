/*
 * Shows either recommended videos or recommended apps, chosen by the integer "type" extra of the
 * launching intent. onCreate inflates the layout by hand, checks that the fragment container and
 * toolbar exist, and builds the binding from them. It then maps the extra to a RecommendationTypes
 * value, titles the toolbar, installs it as the support action bar and adds the matching list
 * fragment to the container. An unhandled value ends in NoWhenBranchMatchedException, and a
 * missing view ends in the NullPointerException at the bottom of onCreate.
 */
package com.video.downloader.snapx.ui.recommendation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import app.main.BaseActivity;
import app.databinding.ActivityRecommendationBinding;
import app.dialogs.MultiClickListener;
import app.enums.RecommendationTypes;
import app.recommendation.apps.RecommendationAppsFragment;
import app.recommendation.video.RecommendationVideosFragment;

import com.snaptik5.videodownloader.nologo.R;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendationActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any read; the checks below throw an uninitialized-property error
     * if it is unset.
     */
    public ActivityRecommendationBinding binding;
    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null parent with false leaves the view unattached until setContentView below makes it
        // the content.
        View rootView = getLayoutInflater().inflate(R.layout.activity_recommendation, null, false);
        // missingId holds the id being checked, so a missing child view ends in a NullPointerException
        // naming that id's resource.
        int missingId = R.id.fragment_container_view;
        if (ViewBindings.findChildViewById(rootView, R.id.fragment_container_view) != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                // The root is cast to LinearLayout, so the layout's root element must be one.
                this.binding = new ActivityRecommendationBinding((LinearLayout) rootView, toolbar);
                setContentView(rootView);
                ActivityRecommendationBinding currentBinding = this.binding;
                if (currentBinding != null) {
                    // The listener is set before the intent is read, so the toolbar has it even
                    // when no intent is present.
                    currentBinding.toolbar.setOnClickListener(new MultiClickListener(2, this));
                    Intent intent = getIntent();
                    // With no intent, onCreate returns here, leaving the toolbar untitled, not set
                    // as the action bar, and the container empty.
                    if (intent != null) {
                        // A missing extra reads as DEFAULT_TYPE, 0, which indexes the first entry
                        // of the array from values(2). An index outside that array throws
                        // ArrayIndexOutOfBoundsException.
                        int typeIndex = intent.getIntExtra("type", DEFAULT_TYPE);
                        int recommendationType = RecommendationTypes.values(2)[typeIndex];
                        int ordinal = RecommendationTypes.ordinalOf(recommendationType);
                        // Only ordinals 0 and 1 are handled. Ordinal 0 picks the
                        // recommended_videos title and later RecommendationVideosFragment; ordinal
                        // 1 picks recommended_apps and RecommendationAppsFragment.
                        if (ordinal == 0 || ordinal == 1) {
                            String title = getString(ordinal == 0 ? R.string.recommended_videos : R.string.recommended_apps);
                            Intrinsics.checkNotNullExpressionValue(title, "when (type) {\n          …commended_apps)\n        }");
                            ActivityRecommendationBinding titleBinding = this.binding;
                            if (titleBinding != null) {
                                titleBinding.toolbar.setTitle(title);
                                ActivityRecommendationBinding toolbarBinding = this.binding;
                                if (toolbarBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Toolbar supportToolbar = toolbarBinding.toolbar;
                                Intrinsics.checkNotNullExpressionValue(supportToolbar, "binding.toolbar");
                                // The title is set on the toolbar first, and then
                                // setSupportActionBar makes that toolbar the activity's action
                                // bar.
                                setSupportActionBar(supportToolbar);
                                FragmentManager supportFragmentManager = getSupportFragmentManager();
                                Objects.requireNonNull(supportFragmentManager);
                                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                // The ordinal is taken again from the same type, so the added
                                // fragment matches the title chosen above.
                                int fragmentOrdinal = RecommendationTypes.ordinalOf(recommendationType);
                                if (fragmentOrdinal != 0) {
                                    if (fragmentOrdinal != 1) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    RecommendationAppsFragment recommendationAppsFragment = new RecommendationAppsFragment();
                                    transaction.add(R.id.fragment_container_view, recommendationAppsFragment);
                                } else {
                                    RecommendationVideosFragment recommendationVideosFragment = new RecommendationVideosFragment();
                                    transaction.add(R.id.fragment_container_view, recommendationVideosFragment);
                                }
                                // commit schedules the add instead of running it at once, so the
                                // fragment appears after onCreate returns.
                                transaction.commit();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Reached only when a required child view is missing, with missingId naming the one that failed.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
