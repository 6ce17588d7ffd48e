package app.recommendation.apps;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import hilt.components.ComponentManager;
import hilt.contextfix.ContextFix;
import hilt.factories.ViewModelFactories;

import utils.Checks;

/**
 * Hilt base for RecommendationAppsFragment: wraps the context and injects at most once per
 * instance.
 */
public abstract class BaseHiltFragment extends BaseDialogFragment implements ComponentManager {
  public ViewComponentManager$FragmentContextWrapper contextWrapper;
  public boolean contextWrapped;
  public volatile FragmentComponentManager componentManager;
  public final Object lock = new Object();
  public boolean injected = false;

  @Override
  public final void C(Context context) {
    super.C(context);
    ensureContextWrapper();
    // injected is shared with B(); whichever runs first injects and the other skips.
    if (!injected) {
      injected = true;
      ((ComponentInjector) generatedComponent()).inject((RecommendationAppsFragment) this);
    }
  }

  @Override
  public final void B(Activity activity) {
        this.c0 = true;
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        // Fails when attached to a different activity than the one the existing wrapper was built
        // for.
        Checks.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ComponentInjector) generatedComponent()).inject((RecommendationAppsFragment) this);
        }
    }

  @Override
  public final LayoutInflater I(Bundle bundle) {
    LayoutInflater inflater = super.I(bundle);
    // Views inflated through this inflater see the Hilt context wrapper.
    return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.g();
      contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
      // Computed once together with the wrapper, then reused by g().
      contextWrapped = ContextFix.isFixDisabled(super.g());
    }
  }

  /**
   * Double-checked locking; componentManager is volatile so other threads see a fully built
   * instance.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context g() {
    // Gives null only when there is no base context and contextWrapped is false; otherwise the
    // wrapper is created on demand.
    if (super.g() == null && !contextWrapped) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory h() {
    return ViewModelFactories.getFragmentFactory(this, super.h());
  }
}
