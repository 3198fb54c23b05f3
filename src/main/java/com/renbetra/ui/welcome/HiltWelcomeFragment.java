/*
 * Base class for a preference fragment that wires Hilt into its lifecycle. It wraps both the
 * fragment's context and its layout inflater in a component-aware context, creates one
 * FragmentComponentManager lazily under a lock, and on the first attach fetches the generated
 * component as a WelcomeFragmentComponent. initializeComponentContext must run before getContext
 * can return the wrapper; both onAttach overloads call it.
 */
package com.renbetra.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltWelcomeFragment extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    /**
     * Built once from the host context; getContext returns this wrapper rather than the raw
     * context.
     */
    public ContextWrapper componentContext;
    /**
     * Read from the host context when the wrapper is built; it decides whether getContext returns
     * null once the fragment is detached.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;
    /**
     * Volatile and guarded by componentLock so the double-checked creation in generatedComponent
     * yields a single manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapped context makes views inflated by this fragment see
        // the Hilt-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper; later attaches reuse it, which the activity
        // check in onAttach(Activity) relies on.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // While detached, with the fix enabled, this returns null instead of the wrapper left over
        // from an earlier attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // Throws if the fragment is attached again to a different activity than the one its stored
        // wrapper belongs to.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag makes injection run once, whichever onAttach is called first.
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException unless the generated component implements
            // WelcomeFragmentComponent; the next cast likewise requires this object to be a
            // WelcomeFragment.PreferencesFragment.
            WelcomeFragmentComponent component = (WelcomeFragmentComponent) generatedComponent();
            // The component declares no members, so only the casts and the null check remain
            WelcomeFragment.PreferencesFragment fragment = (WelcomeFragment.PreferencesFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Same injection steps as the Activity overload, but without the check that the activity
        // matches the stored context.
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            WelcomeFragmentComponent component = (WelcomeFragmentComponent) generatedComponent();
            // The component declares no members, so only the casts and the null check remain
            WelcomeFragment.PreferencesFragment fragment = (WelcomeFragment.PreferencesFragment) this;
            component.getClass();
        }
    }
}
