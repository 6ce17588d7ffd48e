package app.recommendation.video;

import androidx.fragment.app.Fragment;

import functions.Function0;

import runtime.LambdaBase;

/**
 * Supplies the fragment given at construction as the view model's owner.
 */
public final class FragmentOwnerProvider extends LambdaBase implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
