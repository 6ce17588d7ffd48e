package app.menu.actions;

import aa.p0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.v0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import pf.b_2;

/**
 * Base fragment that supports injection and ViewModel factory integration.
 */
public abstract class InjectableFragment
        extends n_2
        implements b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean hasHiltContext;
    public volatile f_2 fragmentComponentManager;
    public final Object fragmentComponentLock = new Object();
    public boolean injected = false;

    /**
     * The check passed with this message requires any existing wrapper to belong to this same
     * activity. Injection then runs only if the other attach path has not done it yet.
     */
    @Override
    public final void B(Activity activity) {
        c0 = true;
        ViewComponentManager$FragmentContextWrapper wrapper = contextWrapper;
        p0_2.j(wrapper == null
                        || f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((RatingDialogInjector) c()).inject((RatingDialogFragment) this);
        }
    }

    /**
     * Clones the inflater with a FragmentContextWrapper bound to this fragment, so views inflated
     * through it see that wrapped context.
     */
    @Override
    public final LayoutInflater I(Bundle bundle) {
        LayoutInflater inflater = super.I(bundle);
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    /**
     * Same double-checked lazy creation as the activity base: one manager per fragment, assigned
     * only under fragmentComponentLock.
     */
    @Override
    public final Object c() {
        if (fragmentComponentManager == null) {
            synchronized (fragmentComponentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new f_2(this);
                }
            }
        }
        return fragmentComponentManager.c();
    }

    /**
     * Builds the wrapper only once. Later calls keep the first wrapper, and hasHiltContext is
     * recorded at that same moment.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.g();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            hasHiltContext = lf.a_2.a(super.g());
        }
    }

    /**
     * Both attach paths share the injected flag. Whichever runs first injects, and the other finds
     * the flag already set.
     */
    @Override
    public final void C(Context context) {
        super.C(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((RatingDialogInjector) c()).inject((RatingDialogFragment) this);
        }
    }

    /**
     * Returns null only when the base context is null and hasHiltContext is false. Otherwise it
     * returns the wrapper, never the raw context.
     */
    @Override
    public final Context g() {
        if (super.g() == null && !hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final v0_2.b_2 h() {
        return nf.a_2.b(this, super.h());
    }
}
