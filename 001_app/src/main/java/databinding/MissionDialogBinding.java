/*
 * Binds the dialog_fragment_mission layout, giving typed fields for a buy_pro text, two icon
 * texts, two step descriptions and nine plain views: five levels and the four connectors between
 * neighbouring levels. bind resolves all fourteen children in a fixed order and builds the binding
 * only when every one is present; otherwise it throws, naming the first missing ID. inflate
 * creates the tree, optionally attaches it to parent, and forwards the root to bind. The root
 * itself is a LinearLayout held privately and returned by getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.snaptik5.videodownloader.nologo.R;

public final class MissionDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView buyPro;

    /**
     * The level and connector fields are typed as View, so any view class in the layout satisfies
     * them, and callers need a cast for any subtype-specific method.
     */
    @NonNull
    public final View connect12;

    @NonNull
    public final View connect23;

    @NonNull
    public final View connect34;

    @NonNull
    public final View connect45;

    @NonNull
    public final TextView icon1;

    @NonNull
    public final TextView icon2;

    @NonNull
    public final View level1;

    @NonNull
    public final View level2;

    @NonNull
    public final View level3;

    @NonNull
    public final View level4;

    @NonNull
    public final View level5;

    @NonNull
    public final TextView stepOneDes;

    @NonNull
    public final TextView stepTwoDes;

    /**
     * Private, with parameter order matching field order; bind is its only caller.
     */
    private MissionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView buyPro, @NonNull View connect12, @NonNull View connect23, @NonNull View connect34, @NonNull View connect45, @NonNull TextView icon1, @NonNull TextView icon2, @NonNull View level1, @NonNull View level2, @NonNull View level3, @NonNull View level4, @NonNull View level5, @NonNull TextView stepOneDes, @NonNull TextView stepTwoDes) {
        this.rootView = rootView;
        this.buyPro = buyPro;
        this.connect12 = connect12;
        this.connect23 = connect23;
        this.connect34 = connect34;
        this.connect45 = connect45;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
        this.level4 = level4;
        this.level5 = level5;
        this.stepOneDes = stepOneDes;
        this.stepTwoDes = stepTwoDes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_mission, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent; passing null with true throws a
            // NullPointerException here, not the missing-view error.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MissionDialogBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup jumps past the return to the error code after the
        // block, and id still holds the ID that failed.
        missingId: {
            id = R.id.buy_pro;
            TextView buyPro = ViewBindings.findChildViewById(rootView, id);
            if (buyPro == null) {
                break missingId;
            }

            // The connector IDs put underscores between the numbers, as in connect_1_2, while the
            // fields drop them, as in connect12.
            id = R.id.connect_1_2;
            View connect12 = ViewBindings.findChildViewById(rootView, id);
            if (connect12 == null) {
                break missingId;
            }

            id = R.id.connect_2_3;
            View connect23 = ViewBindings.findChildViewById(rootView, id);
            if (connect23 == null) {
                break missingId;
            }

            id = R.id.connect_3_4;
            View connect34 = ViewBindings.findChildViewById(rootView, id);
            if (connect34 == null) {
                break missingId;
            }

            id = R.id.connect_4_5;
            View connect45 = ViewBindings.findChildViewById(rootView, id);
            if (connect45 == null) {
                break missingId;
            }

            id = R.id.icon1;
            TextView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.icon2;
            TextView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.level1;
            View level1 = ViewBindings.findChildViewById(rootView, id);
            if (level1 == null) {
                break missingId;
            }

            id = R.id.level2;
            View level2 = ViewBindings.findChildViewById(rootView, id);
            if (level2 == null) {
                break missingId;
            }

            // If level3 is absent while every earlier view exists, the block exits here with id
            // equal to R.id.level3, and the exception message ends in level3's resource name.
            id = R.id.level3;
            View level3 = ViewBindings.findChildViewById(rootView, id);
            if (level3 == null) {
                break missingId;
            }

            id = R.id.level4;
            View level4 = ViewBindings.findChildViewById(rootView, id);
            if (level4 == null) {
                break missingId;
            }

            id = R.id.level5;
            View level5 = ViewBindings.findChildViewById(rootView, id);
            if (level5 == null) {
                break missingId;
            }

            id = R.id.step_one_des;
            // Step descriptions come last, so a missing one is reported only when every level and
            // connector exists.
            TextView stepOneDes = ViewBindings.findChildViewById(rootView, id);
            if (stepOneDes == null) {
                break missingId;
            }

            id = R.id.step_two_des;
            TextView stepTwoDes = ViewBindings.findChildViewById(rootView, id);
            if (stepTwoDes == null) {
                break missingId;
            }

            // All fourteen lookups passed; the cast requires the layout root to be a LinearLayout.
            return new MissionDialogBinding((LinearLayout) rootView, buyPro, connect12, connect23, connect34, connect45, icon1, icon2, level1, level2, level3, level4, level5, stepOneDes, stepTwoDes);
        }
        // getResourceName turns the numeric ID into a readable name of the form package:type/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
