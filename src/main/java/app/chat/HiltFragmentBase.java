/*
 * Supplies Hilt wiring for ChatFragment. A FragmentComponentManager is created lazily with
 * double-checked locking, and the fragment's context and layout inflater are wrapped so that Hilt
 * bindings reach them. On attach it checks that the activity has not changed, creates the context
 * wrapper, and injects the fragment once through ChatFragmentInjector. getContext returns the
 * wrapper, so ensureComponentManager must run before that wrapper is needed.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import com.renbetra.ui.chat.ChatFragment;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;
  public final Object componentLock = new Object();
  /**
   * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  /**
   * Both onAttach overloads can run during one attach; this flag limits injection to the first.
   */
  public boolean injected = false;
  public boolean disableGetContextFix;

  public HiltFragmentBase() {
  }

  public HiltFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Called for its side effect of creating the manager before it is returned.
    generatedComponent();
    return this.componentManager;
  }

  @Override
  public final Object generatedComponent() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }

    return this.componentManager.generatedComponent();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater carries the component context, so views inflated through it can reach
    // Hilt bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Created once. disableGetContextFix is captured at the same time and only read when super.getContext()
   * is null.
   */
  public final void ensureComponentManager() {
    if (this.componentContext == null) {
      Context context = super.getContext();
      this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      return;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, so view models without Hilt annotations still get the
    // default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Returns null until a base context exists, unless disableGetContextFix was recorded earlier.
    if (super.getContext() == null && !this.disableGetContextFix) {
        // Once disableGetContextFix is true, a null base context no longer short-circuits; the
        // stored wrapper is returned instead.
        return null;
    }

    ensureComponentManager();
    return this.componentContext;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.componentContext;

    // Fails when a wrapper exists and its activity differs from the new one, as for a retained
    // fragment.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );

    this.ensureComponentManager();
    if (!this.injected) {
      this.injected = true;

      ((ChatFragmentInjector) this.generatedComponent()).injectChatFragment((ChatFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    this.ensureComponentManager();
    if (!this.injected) {
      this.injected = true;

      ((ChatFragmentInjector) this.generatedComponent()).injectChatFragment((ChatFragment) this);
    }
  }
}
