/*
 * Shows one in-app purchase package. The constructor inflates package_view, binds the discount
 * price, original price and title text views, and strikes through the original price. setPackage
 * then fills these views from an IapPackage. Lookups run in a fixed order with id tracking the
 * view being sought, so a missing view throws a NullPointerException that names it.
 */
package app.ui;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.snaptik5.videodownloader.nologo.R;

import kotlin.jvm.internal.Intrinsics;

import binding.PackageViewBinding;

import billing.IapPackage;

public final class PackageItemView extends ConstraintLayout {
    public final PackageViewBinding binding;

    public PackageItemView(Context context, AttributeSet set) {
        super(context, set);
        LayoutInflater.from(context).inflate(R.layout.package_view, this);
        int id = R.id.discount_price;
        TextView discountPrice = ViewBindings.findChildViewById(this, R.id.discount_price);
        if (discountPrice != null) {
            id = R.id.original_price;
            TextView originalPrice = ViewBindings.findChildViewById(this, R.id.original_price);
            if (originalPrice != null) {
                id = R.id.package_title;
                TextView packageTitle = ViewBindings.findChildViewById(this, R.id.package_title);
                if (packageTitle != null) {
                    this.binding = new PackageViewBinding(this, discountPrice, originalPrice, packageTitle);
                    // OR-ing adds the strike-through flag and keeps any paint flags already set.
                    originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    public final void setPackage(IapPackage iapPackage) {
        Intrinsics.checkNotNullParameter(iapPackage, "iapPackage");
        // Both prices are shown with a "$" prefix joined onto the package's value.
        this.binding.discountPrice.setText("$" + iapPackage.discountPrice);
        this.binding.originalPrice.setText("$" + iapPackage.originalPrice);
        TextView originalPriceView = this.binding.originalPrice;
        Intrinsics.checkNotNullExpressionValue(originalPriceView, "binding.originalPrice");
        CharSequence originalPrice = iapPackage.originalPrice;
        // A null or empty original price hides the view. For example, "" gives 1 and the view is
        // GONE, while "9.99" gives 0 and it is VISIBLE.
        int noOriginalPrice = (originalPrice == null || originalPrice.length() == 0) ? 1 : 0;
        // GONE leaves no space for the view.
        originalPriceView.setVisibility(noOriginalPrice != 0 ? View.GONE : View.VISIBLE);
        this.binding.packageTitle.setText(iapPackage.title);
    }
}
