/*
 * Row view for one recommended app. The constructor inflates its layout into itself, checks that
 * each required child exists, keeps three of them in a binding, sets a ripple background and
 * starts an endless spin on the fifth star. The app and click listener are plain holders:
 * AppItemViewModel's bind fills them and its post-bind step reads them back, and getApp() throws
 * until setApp() has run.
 */
package app.recommendation.apps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.domain.model.RecommendationApp;

import databinding.AppItemViewBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class AppItemView extends ConstraintLayout {
    public final AppItemViewBinding binding;
    public RecommendationApp app;
    public View.OnClickListener clickListener;

    public AppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's children directly to this view, so the
        // lookups below search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.app_item_view, this);
        // missingId always holds the id being checked, so the exception below names the first view that
        // was not found.
        int missingId = R.id.btnStar1;
        // Stars one to four, install and stars are only checked for presence; their references are
        // not kept.
        if (((ImageView) ViewBindings.findChildViewById(this, R.id.btnStar1)) != null) {
            missingId = R.id.btnStar2;
            if (((ImageView) ViewBindings.findChildViewById(this, R.id.btnStar2)) != null) {
                missingId = R.id.btnStar3;
                if (((ImageView) ViewBindings.findChildViewById(this, R.id.btnStar3)) != null) {
                    missingId = R.id.btnStar4;
                    if (((ImageView) ViewBindings.findChildViewById(this, R.id.btnStar4)) != null) {
                        missingId = R.id.btnStar5;
                        ImageView btnStar5 = ViewBindings.findChildViewById(this, R.id.btnStar5);
                        if (btnStar5 != null) {
                            missingId = R.id.icon;
                            ShapeableImageView icon = ViewBindings.findChildViewById(this, R.id.icon);
                            if (icon != null) {
                                missingId = R.id.install;
                                if (((TextView) ViewBindings.findChildViewById(this, R.id.install)) != null) {
                                    missingId = R.id.stars;
                                    if (((LinearLayout) ViewBindings.findChildViewById(this, R.id.stars)) != null) {
                                        missingId = R.id.title;
                                        TextView title = ViewBindings.findChildViewById(this, R.id.title);
                                        if (title != null) {
                                            // The binding gets this view plus the fifth star, icon
                                            // and title, the only children that later code
                                            // reaches.
                                            this.binding = new AppItemViewBinding(this, btnStar5, icon, title);
                                            setBackgroundResource(R.drawable.ripple_rounded_background);

                                            // One full turn about the view's own centre, at half
                                            // its width and half its height.
                                            RotateAnimation rotateAnimation = new RotateAnimation(
                                                    0f, 360f,
                                                    Animation.RELATIVE_TO_SELF, 0.5f,
                                                    Animation.RELATIVE_TO_SELF, 0.5f
                                            );
                                            // Each turn takes 600 ms, after a 500 ms start offset.
                                            rotateAnimation.setDuration(600);
                                            rotateAnimation.setStartOffset(500);
                                            // INFINITE repeats and a linear interpolator give a
                                            // steady spin that never ends by itself; nothing in
                                            // this class cancels it.
                                            rotateAnimation.setRepeatCount(Animation.INFINITE);
                                            rotateAnimation.setInterpolator(new LinearInterpolator());
                                            btnStar5.startAnimation(rotateAnimation);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup gave null; the resource name tells which view was missing.
        String resName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * While app is still null, that is before setApp() has run, this throws the
     * uninitialized-property exception naming "app".
     */
    public final RecommendationApp getApp() {
        RecommendationApp recommendationApp = this.app;
        if (recommendationApp != null) {
            return recommendationApp;
        }
        Intrinsics.throwUninitializedPropertyAccessException("app");
        // Not reached, because the call above always throws.
        throw null;
    }

    public final void setApp(RecommendationApp recommendationApp) {
        // Null is rejected, so setApp() can never clear app.
        Intrinsics.checkNotNullParameter(recommendationApp, "<set-?>");
        this.app = recommendationApp;
    }

    public final OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * May be null; AppItemViewModel.unbind passes null to drop the listener.
     */
    public final void setClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
