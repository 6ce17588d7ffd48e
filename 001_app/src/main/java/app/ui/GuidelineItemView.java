/*
 * Inflates guideline_item_view into itself and binds its two required text views, step and
 * step_content, into a GuidelineItemViewBinding. The nested GuidelineItem describes one guideline
 * step with a step number, a content string resource, an optional highlight resource and whether
 * it is the last step, and it compares and hashes all four fields.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.snaptik5.videodownloader.nologo.R;

import androidx.viewbinding.ViewBindings;

import app.player.GuidelineItemViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class GuidelineItemView extends ConstraintLayout {
    public final GuidelineItemViewBinding binding;

    public GuidelineItemView(Context context, AttributeSet set) {
        super(context, set);
        // Passing this as the parent attaches the inflated views under this view, which is why the
        // lookups below search this.
        LayoutInflater.from(context).inflate(R.layout.guideline_item_view, this);
        int id = R.id.step;
        // id is set before each lookup, so a missing view makes the exception name that view's
        // resource.
        AppCompatTextView step = ViewBindings.findChildViewById(this, R.id.step);
        if (step != null) {
            id = R.id.step_content;
            TextView stepContent = ViewBindings.findChildViewById(this, R.id.step_content);
            if (stepContent != null) {
                this.binding = new GuidelineItemViewBinding(this, step, stepContent);
                // Returning here skips the throw; binding is final, so every path either assigns
                // it or throws.
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    public static final class GuidelineItem {
        public final int step;
        public final int contentRes;
        public final Integer highlightContentRes;
        public final boolean isLastStep;

        public GuidelineItem(int step, int contentRes, Integer highlightContentRes, boolean isLastStep) {
            this.step = step;
            this.contentRes = contentRes;
            this.highlightContentRes = highlightContentRes;
            this.isLastStep = isLastStep;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof GuidelineItem)) return false;
            GuidelineItem o = (GuidelineItem) other;
            if (this.step != o.step) return false;
            if (this.contentRes != o.contentRes) return false;
            if (!Intrinsics.areEqual(this.highlightContentRes, o.highlightContentRes)) return false;
            return this.isLastStep == o.isLastStep;
        }

        public int hashCode() {
            // Example: step 2, contentRes 5, no highlight, last step: (2*31+5)*31 = 2077, then
            // (2077+0)*31 = 64387, then +1 gives 64388.
            int result = ((this.step * 31) + this.contentRes) * 31;
            Integer highlight = this.highlightContentRes;
            result = (result + (highlight == null ? 0 : highlight.hashCode())) * 31;
            boolean lastStep = this.isLastStep;
            return result + (lastStep ? 1 : 0);
        }

        public String toString() {
            return "GuidelineItem(step=" + this.step + ", contentRes=" + this.contentRes + ", highlightContentRes=" + this.highlightContentRes + ", isLastStep=" + this.isLastStep + ')';
        }
    }
}
