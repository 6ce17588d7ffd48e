/*
 * Builds the link-input row: a URL field, a paste button, a loading indicator and four source
 * tabs, all found in an inflated layout. The constructor labels the tabs from
 * MediaSource.Companion.getMediaSourcesForApp(), gives each tab a TabClickListener for its index,
 * draws the selection once and wires the paste button. The other fields are set by
 * InputDownloadItemModel's bind methods. They take effect only when that model's handlePostBind
 * calls refreshTabs and updates the field and indicator. Tab index, source-list index and
 * selectedPosition all refer to the same position.
 */
package app.ui.download;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import app.databinding.InputDownloadBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import app.iap.coroutines.PasteButtonClickAction;
import kotlin.Unit;
import androidx.core.widget.TextViewCompat;
import androidx.viewbinding.ViewBindings;

import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.domain.model.MediaSource;
import com.video.downloader.snapx.ui.customview.ProgressView;

import java.util.Iterator;
import java.util.List;

public final class InputDownloadView extends LinearLayout {

    /**
     * Assigned only after all seven lookups succeed. Otherwise the constructor throws.
     */
    public final InputDownloadBinding binding;

    /**
     * Fixed order tab1 to tab4. Index i here matches index i of the source list for labels, clicks
     * and selection styling.
     */
    public final List<TextView> tabViews;

    /**
     * Indexes both tabViews and MediaSource.Companion.getMediaSourcesForApp(). refreshTabs calls get with this
     * value unchecked, so it must stay below the number of sources.
     */
    public int selectedPosition;

    /**
     * Read by the model's handlePostBind to fill the URL field. Setting it here shows nothing by
     * itself.
     */
    public String downloadUrl;

    public boolean loading;

    /**
     * Invoked by TabClickListener with the tapped tab's source. While it is null, tab taps do
     * nothing.
     */
    public Function1<? super MediaSource, Unit> onTabClickListener;

    /**
     * Set and cleared by the model's bind and unbind. The constructor hands this whole view to
     * PasteButtonClickAction.
     */
    public Function1<? super String, Unit> pasteButtonClickListener;

    public final Function1<MediaSource, Unit> getOnTabClickListener() {
        return (Function1<MediaSource, Unit>) this.onTabClickListener;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final Function1<String, Unit> getPasteButtonClickListener() {
        return (Function1<String, Unit>) this.pasteButtonClickListener;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setOnTabClickListener(Function1<? super MediaSource, Unit> onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public final void setPasteButtonClickListener(Function1<? super String, Unit> pasteButtonClickListener) {
        this.pasteButtonClickListener = pasteButtonClickListener;
    }

    /**
     * Only stores the index. refreshTabs must run before the tabs and hint reflect it.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public InputDownloadView(Context context) {
        super(context, null);
        // Inflating with this as the root adds the layout's views as children of this
        // LinearLayout, so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.input_download_view, this);
        int missingId = R.id.download_url;
        EditText downloadUrlInput = ViewBindings.findChildViewById(this, R.id.download_url);
        if (downloadUrlInput != null) {
            missingId = R.id.loading_progress;
            ProgressView loadingProgress = ViewBindings.findChildViewById(this, R.id.loading_progress);
            if (loadingProgress != null) {
                missingId = R.id.paste_button;
                TextView pasteButton = ViewBindings.findChildViewById(this, R.id.paste_button);
                if (pasteButton != null) {
                    missingId = R.id.tab1;
                    TextView tab1 = ViewBindings.findChildViewById(this, R.id.tab1);
                    if (tab1 != null) {
                        missingId = R.id.tab2;
                        TextView tab2 = ViewBindings.findChildViewById(this, R.id.tab2);
                        if (tab2 != null) {
                            missingId = R.id.tab3;
                            TextView tab3 = ViewBindings.findChildViewById(this, R.id.tab3);
                            if (tab3 != null) {
                                missingId = R.id.tab4;
                                TextView tab4 = ViewBindings.findChildViewById(this, R.id.tab4);
                                if (tab4 != null) {
                                    this.binding = new InputDownloadBinding(this, downloadUrlInput, loadingProgress, pasteButton, tab1, tab2, tab3, tab4);
                                    this.tabViews = CollectionsKt.listOf(new TextView[]{tab1, tab2, tab3, tab4});
                                    // The orientation is set in code, so the inflated children are
                                    // stacked vertically.
                                    this.setOrientation(LinearLayout.VERTICAL);

                                    int position = 0;
                                    // Labels the tabs by index. getOrNull skips any source past
                                    // the fourth tab, and a tab with no matching source keeps its
                                    // layout text. Example: with three sources, tab4 is not
                                    // labelled by this loop.
                                    Iterator sourceIterator = MediaSource.Companion.getMediaSourcesForApp().iterator();

                                    while (sourceIterator.hasNext()) {
                                        Object item = sourceIterator.next();
                                        int next = position + 1;
                                        // position becomes negative only after int overflow, and
                                        // in that case throwIndexOverflow throws.
                                        if (position < 0) {
                                            CollectionsKt.throwIndexOverflow();
                                        }

                                        MediaSource mediaSource = (MediaSource) item;
                                        TextView tab = CollectionsKt.getOrNull(this.tabViews, position);
                                        if (tab != null) {
                                            tab.setText(this.titleFor(mediaSource));
                                        }
                                        position = next;
                                    }

                                    int index = 0;
                                    Iterator<TextView> tabIterator = this.tabViews.iterator();

                                    while (tabIterator.hasNext()) {
                                        Object item = tabIterator.next();
                                        int next = index + 1;
                                        if (index < 0) {
                                            CollectionsKt.throwIndexOverflow();
                                        }

                                        TextView tab = (TextView) item;
                                        // Each listener captures its own tab index, so tapping tab
                                        // i reports source i.
                                        tab.setOnClickListener(new TabClickListener(this, index));
                                        index = next;
                                    }

                                    // Draws the initial selection for selectedPosition 0. This
                                    // reads the first source, so an empty source list makes the
                                    // constructor throw here.
                                    this.refreshTabs();
                                    this.binding.pasteButton.setOnClickListener(new PasteButtonClickAction(1, this));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(this.getResources().getResourceName(missingId)));
    }

    /**
     * Restyles every tab, then sets the URL hint from the selected source. Example:
     * selectedPosition 2 gives tab3 the selected style and background and gives the others the
     * plain style, and the hint uses the title of source 2. An index that is valid in the source
     * list but past the fourth tab highlights no tab.
     */
    public final void refreshTabs() {
        int index = 0;
        Iterator<TextView> iterator = this.tabViews.iterator();


        while (iterator.hasNext()) {
            Object item = iterator.next();
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            TextView tab = (TextView) item;
            boolean selected = index == this.selectedPosition;
            if (selected) {
                TextViewCompat.setTextAppearance(tab, R.style.HomeScreen_Text_VideoTabSelection);
                tab.setBackgroundResource(R.drawable.video_tab_item_background);
            } else {
                TextViewCompat.setTextAppearance(tab, R.style.HomeScreen_Text_VideoTab);
                // A fully transparent colour clears the background used to mark the
                // selected tab.
                tab.setBackgroundColor(Color.TRANSPARENT);
            }
            index = next;
        }

        TextView urlInput = this.binding.downloadUrl;
        Resources resources = this.getResources();
        // The selected source's title is passed as the single format argument of the hint string.
        String hint = resources.getString(R.string.edt_hint_input_download_link, new Object[]{this.titleFor(MediaSource.Companion.getMediaSourcesForApp().get(this.selectedPosition))});
        urlInput.setHint(hint);
    }

    /**
     * Maps each of four sources to its title string. Any other constant reaches default and throws
     * NoWhenBranchMatchedException, and a null source throws NullPointerException at the switch.
     */
    public final String titleFor(MediaSource source) {
        int titleRes;
        switch (source) {
            case TIKTOK:
                titleRes = R.string.tiktok;
                break;
            case INSTAGRAM:
                titleRes = R.string.instagram;
                break;
            case FACEBOOK:
                titleRes = R.string.facebook;
                break;
            case TWITTER:
                titleRes = R.string.twitter;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        String title = getResources().getString(titleRes);
        return title;
    }
}
