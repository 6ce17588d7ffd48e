/*
 * Renders a titled, numbered how-to list for downloading from one media source. Eight fixed step
 * lists, a normal and an auto-saved variant for each source, are built once in static
 * initializers. populateGuidelines picks one list by source and flag, clears the view, adds a bold
 * title naming the source, then adds one GuidelineItemView per step. Each step's text is a string
 * resource, optionally formatted with a second resource whose text is then bolded inside the
 * result, and the last step shows a done icon instead of its number.
 */
package com.video.downloader.snapx.ui.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.domain.model.MediaSource;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import util.Dimensions;

import app.ui.GuidelineItemView;

public class DownloadGuidelineView extends LinearLayout {

    /**
     * This two-argument constructor lets the view be inflated from XML. It stacks children
     * vertically with 16 dp padding on every side and adds no children until populateGuidelines
     * runs.
     */
    public DownloadGuidelineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);

        int padding = Dimensions.dpToPx(context, 16);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Each item holds, in order: the step number, the content string resource, an optional
     * resource whose text is substituted into the content and made bold, and whether it is the
     * final step. In every list the second step's highlight is the app name.
     */
    public static final java.util.List<GuidelineItemView.GuidelineItem> tiktokGuidelineSteps;

    static {
        tiktokGuidelineSteps = CollectionsKt.listOf(
                new GuidelineItemView.GuidelineItem(1, R.string.guideline_tiktok_step1, Integer.valueOf(R.string.guideline_tiktok_step1_highlihgt), false),
                new GuidelineItemView.GuidelineItem(2, R.string.guideline_step_open_snaptik_app, Integer.valueOf(R.string.app_name), false),
                new GuidelineItemView.GuidelineItem(3, R.string.guideline_step_autofilled_link, null, false),
                new GuidelineItemView.GuidelineItem(4, R.string.guideline_step_click_download_button, Integer.valueOf(R.string.cw_download), false),
                new GuidelineItemView.GuidelineItem(5, R.string.cw_done, null, true)
        );
    }
    public static final java.util.List<GuidelineItemView.GuidelineItem> instagramGuidelineSteps;

    static {
        instagramGuidelineSteps = CollectionsKt.listOf(
                new GuidelineItemView.GuidelineItem(1, R.string.guideline_insta_step1, Integer.valueOf(R.string.guideline_insta_step1_highlihgt), false),
                new GuidelineItemView.GuidelineItem(2, R.string.guideline_step_open_snaptik_app, Integer.valueOf(R.string.app_name), false),
                new GuidelineItemView.GuidelineItem(3, R.string.guideline_step_autofilled_link, null, false),
                new GuidelineItemView.GuidelineItem(4, R.string.guideline_step_click_download_option, Integer.valueOf(R.string.cw_download_video), false),
                new GuidelineItemView.GuidelineItem(5, R.string.cw_done, null, true)
        );
    }

    public final static java.util.List<GuidelineItemView.GuidelineItem> facebookGuidelineSteps;

    static {
        facebookGuidelineSteps = CollectionsKt.listOf(
                new GuidelineItemView.GuidelineItem(1, R.string.guideline_facebook_step1, Integer.valueOf(R.string.guideline_facebook_step1_highlihgt), false),
                new GuidelineItemView.GuidelineItem(2, R.string.guideline_step_open_snaptik_app, Integer.valueOf(R.string.app_name), false),
                new GuidelineItemView.GuidelineItem(3, R.string.guideline_step_autofilled_link, null, false),
                new GuidelineItemView.GuidelineItem(4, R.string.guideline_step_click_download_option, Integer.valueOf(R.string.cw_download_video), false),
                new GuidelineItemView.GuidelineItem(5, R.string.cw_done, null, true)
        );
    }

    public static final java.util.List<GuidelineItemView.GuidelineItem> twitterGuidelineSteps;

    static {
        twitterGuidelineSteps = CollectionsKt.listOf(
                new GuidelineItemView.GuidelineItem(1, R.string.guideline_twitter_step1, Integer.valueOf(R.string.guideline_twitter_step1_highlihgt), false),
                new GuidelineItemView.GuidelineItem(2, R.string.guideline_step_open_snaptik_app, Integer.valueOf(R.string.app_name), false),
                new GuidelineItemView.GuidelineItem(3, R.string.guideline_step_autofilled_link, null, false),
                new GuidelineItemView.GuidelineItem(4, R.string.guideline_step_click_download_button, Integer.valueOf(R.string.cw_download), false),
                new GuidelineItemView.GuidelineItem(5, R.string.cw_done, null, true)
        );
    }

    /**
     * Auto-saved variants have four items: the source's first step and the app step, then the done
     * text as an ordinary numbered step, and an auto-save step marked last.
     */
    public static final java.util.List<GuidelineItemView.GuidelineItem> tiktokSavedSteps;

    static {
        tiktokSavedSteps = CollectionsKt.listOf(
                new GuidelineItemView.GuidelineItem(1, R.string.guideline_tiktok_step1, Integer.valueOf(R.string.guideline_tiktok_step1_highlihgt), false),
                new GuidelineItemView.GuidelineItem(2, R.string.guideline_step_open_snaptik_app, Integer.valueOf(R.string.app_name), false),
                new GuidelineItemView.GuidelineItem(3, R.string.cw_done, null, false),
                new GuidelineItemView.GuidelineItem(4, R.string.guideline_step_auto_save, null, true)
        );
    }

    public static final java.util.List<GuidelineItemView.GuidelineItem> instagramSavedSteps;

    static {
        instagramSavedSteps = CollectionsKt.listOf(
                new GuidelineItemView.GuidelineItem(1, R.string.guideline_insta_step1, Integer.valueOf(R.string.guideline_insta_step1_highlihgt), false),
                new GuidelineItemView.GuidelineItem(2, R.string.guideline_step_open_snaptik_app, Integer.valueOf(R.string.app_name), false),
                new GuidelineItemView.GuidelineItem(3, R.string.cw_done, null, false),
                new GuidelineItemView.GuidelineItem(5, R.string.guideline_step_auto_save, null, true)
        );
    }

    public static final java.util.List<GuidelineItemView.GuidelineItem> facebookSavedSteps;

    static {
        facebookSavedSteps = CollectionsKt.listOf(
                new GuidelineItemView.GuidelineItem(1, R.string.guideline_facebook_step1, Integer.valueOf(R.string.guideline_facebook_step1_highlihgt), false),
                new GuidelineItemView.GuidelineItem(2, R.string.guideline_step_open_snaptik_app, Integer.valueOf(R.string.app_name), false),
                new GuidelineItemView.GuidelineItem(3, R.string.cw_done, null, false),
                new GuidelineItemView.GuidelineItem(4, R.string.guideline_step_auto_save, null, true)
        );
    }

    public static final java.util.List<GuidelineItemView.GuidelineItem> twitterSavedSteps;

    static {
        twitterSavedSteps = CollectionsKt.listOf(
                new GuidelineItemView.GuidelineItem(1, R.string.guideline_twitter_step1, Integer.valueOf(R.string.guideline_twitter_step1_highlihgt), false),
                new GuidelineItemView.GuidelineItem(2, R.string.guideline_step_open_snaptik_app, Integer.valueOf(R.string.app_name), false),
                new GuidelineItemView.GuidelineItem(3, R.string.cw_done, null, false),
                new GuidelineItemView.GuidelineItem(4, R.string.guideline_step_auto_save, null, true)
        );
    }

    /**
     * Calling again replaces the earlier content, because all children are removed before
     * rebuilding. primaryTextColor is applied to the title and to each step's text, but not to the
     * step number.
     */
    public final void populateGuidelines(MediaSource mediaSource, boolean isAutoSaved, int primaryTextColor) {
        java.util.List steps;
        // The list comes from the auto-saved table when isAutoSaved is true and from the normal
        // table otherwise. A null source throws NullPointerException from the switch before any
        // child is removed.
        if (isAutoSaved) {
            switch (mediaSource) {
                case TIKTOK:
                    steps = tiktokSavedSteps;
                    break;
                case INSTAGRAM:
                    steps = instagramSavedSteps;
                    break;
                case FACEBOOK:
                    steps = facebookSavedSteps;
                    break;
                case TWITTER:
                    steps = twitterSavedSteps;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();


            }
        } else {
            switch (mediaSource) {
                case TIKTOK:
                    steps = tiktokGuidelineSteps;
                    break;
                case INSTAGRAM:
                    steps = instagramGuidelineSteps;
                    break;
                case FACEBOOK:
                    steps = facebookGuidelineSteps;
                    break;
                case TWITTER:
                    steps = twitterGuidelineSteps;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        // Removing first keeps repeated calls from stacking titles and steps.
        removeAllViews();

        int typeRes;
        switch (mediaSource) {
            case TIKTOK:
                typeRes = R.string.tiktok;
                break;
            case INSTAGRAM:
                typeRes = R.string.instagram;
                break;
            case FACEBOOK:
                typeRes = R.string.facebook;
                break;
            case TWITTER:
                typeRes = R.string.twitter;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String type = getResources().getString(typeRes);
        // The localized source name is passed as the single format argument of guideline_title.
        String title = getResources().getString(R.string.guideline_title, type);

        Context context = getContext();
        TextView titleView = new TextView(context);
        // The text appearance is applied first because it sets its own typeface. Making the text
        // bold afterwards keeps the style from overriding it.
        TextViewCompat.setTextAppearance(titleView, R.style.Widget_Text_Title);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setTextColor(primaryTextColor);
        titleView.setText(title);
        addView(titleView);

        Iterator iterator = steps.iterator();

        while (iterator.hasNext()) {
            GuidelineItemView.GuidelineItem item = (GuidelineItemView.GuidelineItem) iterator.next();
            Context itemContext = getContext();
            // A fresh item view is created for each step, with null attributes since it is built
            // in code.
            GuidelineItemView view = new GuidelineItemView(itemContext, null);

            // The highlight text is resolved first because it is both the format argument of the
            // content and the text to bold.
            String highlightContent = item.highlightContentRes != null ? view.getResources().getString(item.highlightContentRes) : null;

            Resources res = view.getResources();
            // Without a highlight, the content string is loaded with no format arguments.
            String content = highlightContent != null
                    ? res.getString(item.contentRes, highlightContent)
                    : res.getString(item.contentRes);

            // The highlighted part of the step text is shown in bold.
            TextView textView = view.binding.stepContent;
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(content);
            if (highlightContent != null) {
                // The bold span covers the first occurrence of the highlight, matched
                // case-sensitively. Example: content "Tap Download" with highlight "Download"
                // gives start 4 and end 12. This relies on the formatted content containing the
                // highlight, since setSpan rejects a start of -1 with an exception.
                int startIndex = StringsKt.indexOf((CharSequence) content, highlightContent, 0, false);
                int endIndex = highlightContent.length() + startIndex;
                // INCLUSIVE_INCLUSIVE would also extend the bold to text inserted at either edge,
                // but the text is wrapped in an immutable SpannedString next, so only the current
                // range is bold.
                spannable.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            textView.setText(new SpannedString(spannable));
            view.binding.stepContent.setTextColor(primaryTextColor);

            // The final step drops its number, shows the done check drawable on the left, and
            // narrows its left padding to 6 dp, so its step field is never displayed.
            if (item.isLastStep) {
                view.binding.step.setText("");
                view.binding.step.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stick_done, 0, 0, 0);
                AppCompatTextView stepView = view.binding.step;
                Context viewContext = view.getContext();
                stepView.setPadding(Dimensions.dpToPx(viewContext, 6), stepView.getPaddingTop(), stepView.getPaddingRight(), stepView.getPaddingBottom());
            } else {
                // Other steps show their step field as text, so the numbers come straight from the
                // lists, not from the position in the loop.
                view.binding.step.setText(String.valueOf(item.step));
            }

            Context viewContext = view.getContext();
            // Each item gets 10 dp of top padding to space it from the row above, and keeps its
            // other paddings.
            int vPadding = Dimensions.dpToPx(viewContext, 10);
            view.setPadding(view.getPaddingLeft(), vPadding, view.getPaddingRight(), view.getPaddingBottom());

            // Items are added in list order after the title, so the title stays the first child.
            addView(view);
        }
    }
}
