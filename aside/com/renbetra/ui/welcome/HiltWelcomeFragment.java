package com.renbetra.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.i0_2;

import components.GeneratedComponentManager;
import contexts.ContextUtils;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import serializers.EnumSerializers;
import viewmodels.ViewModelFactories;

/**
 * Base fragment that ties the fragment to its generated component and gives it a component-aware
 * context.
 */
public abstract class HiltWelcomeFragment extends androidx.preference.f_2 implements GeneratedComponentManager {
    public ComponentContextWrapper componentContext;
    public boolean contextFixDisabled;
    public boolean componentInjected = false;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final LayoutInflater B(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.B(bundle);
        // Views inflated through this inflater see the wrapped context rather than the plain one.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        // The wrapper is built once and then reused; the context-fix flag is read at that same
        // moment.
        if (this.componentContext == null) {
            Context context = super.h();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.contextFixDisabled = ContextUtils.isContextFixDisabled(super.h());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked on componentLock so only one ComponentManager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final i0_2 getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context h() {
        // With no base context this returns null, unless the context fix is disabled, in which
        // case the wrapper is built or reused anyway.
        if (super.h() == null && !this.contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final void u(Activity activity) {
        G = true;
        ComponentContextWrapper context = this.componentContext;
        // The wrapper lives across attaches, so a second attach to a different activity is
        // rejected instead of keeping the old context.
        EnumSerializers.checkState(context == null || ComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag makes injection run once, whichever of u and v is called first.
        if (!this.componentInjected) {
            this.componentInjected = true;
            WelcomeFragmentComponent component = (WelcomeFragmentComponent) generatedComponent();
            // The component declares no members, so only the casts and the null check remain
            WelcomeFragment.PreferencesFragment fragment = (WelcomeFragment.PreferencesFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void v(Context context) {
        super.v(context);
        initializeComponentContext();
        if (!this.componentInjected) {
            this.componentInjected = true;
            WelcomeFragmentComponent component = (WelcomeFragmentComponent) generatedComponent();
            // The component declares no members, so only the casts and the null check remain
            WelcomeFragment.PreferencesFragment fragment = (WelcomeFragment.PreferencesFragment) this;
            component.getClass();
        }
    }
}
