/*
 * Inflates information_item_view into itself and binds its content text view and icon image view
 * into an InformationItemViewBinding. If either view is missing, the constructor throws a
 * NullPointerException instead of leaving binding unset.
 */
package app.ui;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.snaptik5.videodownloader.nologo.R;

import binding.InformationItemViewBinding;

public final class InformationItemView extends ConstraintLayout {
    public final InformationItemViewBinding binding;

    public InformationItemView(Context context, AttributeSet set) {
        super(context, set);
        LayoutInflater.from(context).inflate(R.layout.information_item_view, this);
        
        // id follows each lookup, so the message names the view that failed; if content is found
        // but icon is missing, icon's resource name is reported.
        int id = R.id.content;
        TextView content = ViewBindings.findChildViewById(this, R.id.content);
        if (content != null) {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(this, R.id.icon);
            if (icon != null) {
                this.binding = new InformationItemViewBinding(this, content, icon);
                return;
            }
        }
        
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }
}
