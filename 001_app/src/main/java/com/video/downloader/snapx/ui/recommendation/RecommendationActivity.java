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

/**
 * Hosts one recommendation list chosen by the "type" int extra: ordinal 0 shows videos and ordinal
 * 1 shows apps.
 */
public final class RecommendationActivity extends BaseActivity {

    public ActivityRecommendationBinding binding;
    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_recommendation, null, false);
        // i holds the id being checked, so a missing child view ends in a NullPointerException
        // naming that id's resource.
        int i = R.id.fragment_container_view;
        if (ViewBindings.findChildViewById(inflate, R.id.fragment_container_view) != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
            if (toolbar != null) {
                this.binding = new ActivityRecommendationBinding((LinearLayout) inflate, toolbar);
                setContentView((LinearLayout) inflate);
                ActivityRecommendationBinding activityRecommendationBinding = this.binding;
                if (activityRecommendationBinding != null) {
                    activityRecommendationBinding.toolbar.setOnClickListener(new MultiClickListener(2, this));
                    Intent intent = getIntent();
                    // With no intent, the layout and toolbar listener are set up but no fragment
                    // is added and the title stays unset.
                    if (intent != null) {
                        // A missing extra falls back to DEFAULT_TYPE. An index outside the array
                        // from values(2) throws before any fragment work.
                        int intExtra = intent.getIntExtra("type", DEFAULT_TYPE);
                        int recommendationType = RecommendationTypes.values(2)[intExtra];
                        int ordinalOf = RecommendationTypes.ordinalOf(recommendationType);
                        // Any ordinal other than 0 or 1 throws NoWhenBranchMatchedException before
                        // the title is set or anything is added.
                        if (ordinalOf == 0 || ordinalOf == 1) {
                            String string = getString(ordinalOf == 0 ? R.string.recommended_videos : R.string.recommended_apps);
                            Intrinsics.checkNotNullExpressionValue(string, "when (type) {\n          …commended_apps)\n        }");
                            ActivityRecommendationBinding activityRecommendationBinding2 = this.binding;
                            if (activityRecommendationBinding2 != null) {
                                activityRecommendationBinding2.toolbar.setTitle(string);
                                ActivityRecommendationBinding activityRecommendationBinding3 = this.binding;
                                if (activityRecommendationBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Toolbar toolbar2 = activityRecommendationBinding3.toolbar;
                                Intrinsics.checkNotNullExpressionValue(toolbar2, "binding.toolbar");
                                setSupportActionBar(toolbar2);
                                FragmentManager supportFragmentManager = getSupportFragmentManager();
                                Objects.requireNonNull(supportFragmentManager);
                                // One transaction adds the chosen fragment into
                                // fragment_container_view. commit schedules it rather than running
                                // it at once.
                                FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
                                int ordinalOf2 = RecommendationTypes.ordinalOf(recommendationType);
                                // Must cover the same ordinals as the earlier check, or a value
                                // passing that check throws here after the title is set.
                                if (ordinalOf2 != 0) {
                                    if (ordinalOf2 != 1) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    RecommendationAppsFragment recommendationAppsFragment = new RecommendationAppsFragment();
                                    backStackRecord.add(R.id.fragment_container_view, recommendationAppsFragment);
                                } else {
                                    RecommendationVideosFragment recommendationVideosFragment = new RecommendationVideosFragment();
                                    backStackRecord.add(R.id.fragment_container_view, recommendationVideosFragment);
                                }
                                backStackRecord.commit();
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
        // Reached only when a required child view is missing, with i naming the one that failed.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
