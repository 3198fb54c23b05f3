package app.ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.c_2;
import androidx.lifecycle.i0_2;

import app.find2.FindDialogFragment;
import app.find2.FindDialogInjector;

import preconditions.Preconditions;

import contexts.ContextUtils;
import factories.ViewModelFactories;
import managers.ComponentContextWrapper;
import managers.ComponentManager;

import components.GeneratedComponentManager;

/**
 * Mode 0 is for ChatExitEmptyDialog and any other mode for FindDialogFragment; the subclass must
 * match its mode, or the casts in u and v fail.
 */
public abstract class HiltBaseFragment extends c_2 implements GeneratedComponentManager {
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ComponentManager component;
    public ComponentContextWrapper componentManager;
    public final Object componentLock;
    public boolean disableContextFix;
    public boolean injected;
    public final int mode;

    /**
     * Both branches do the same thing; mode only matters in the later switches.
     */
    public HiltBaseFragment(int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.componentLock = new Object();
                this.injected = false;
                return;
            default:
                this.componentLock = new Object();
                this.injected = false;
                return;
        }
    }

    @Override
    public final LayoutInflater B(Bundle bundle) {
        switch (this.mode) {
            case 0:
                LayoutInflater inflater = super.B(bundle);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            default:
                LayoutInflater inflater2 = super.B(bundle);
                return inflater2.cloneInContext(new ComponentContextWrapper(inflater2, this));
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.mode) {
            case 0:
                // The first null check skips the lock once the manager exists; the second, under
                // the lock, stops two threads from each creating one.
                if (this.component == null) {
                    synchronized (this.componentLock) {
                        if (this.component == null) {
                            this.component = new ComponentManager(this);
                        }
                    }
                }
                return this.component.generatedComponent();
            default:
                if (this.component == null) {
                    synchronized (this.componentLock) {
                        if (this.component == null) {
                            this.component = new ComponentManager(this);
                        }
                    }
                }
                return this.component.generatedComponent();
        }
    }

    /**
     * Creates the wrapper only once; disableContextFix is read from the base context at that first
     * call and never refreshed.
     */
    public void initializeContextWrapper() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.h(), this);
            this.disableContextFix = ContextUtils.isGetContextFixDisabled(super.h());
        }
    }

    /**
     * Same as initializeContextWrapper; the other mode calls this one.
     */
    public void initializeComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.h(), this);
            this.disableContextFix = ContextUtils.isGetContextFixDisabled(super.h());
        }
    }

    @Override
    public final i0_2 getDefaultViewModelProviderFactory() {
        switch (this.mode) {
            case 0:
                return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final Context h() {
        switch (this.mode) {
            case 0:
                // With no base context, returns null unless disableContextFix is set; otherwise it
                // returns the wrapper.
                if (super.h() == null && !this.disableContextFix) {
                    return null;
                }
                initializeContextWrapper();
                return this.componentManager;
            default:
                if (super.h() == null && !this.disableContextFix) {
                    return null;
                }
                initializeComponentContext();
                return this.componentManager;
        }
    }

    @Override
    public final void u(Activity activity) {
        switch (this.mode) {
            case 0:
                this.G = true;
                ComponentContextWrapper componentContextWrapper = this.componentManager;
                // Rejects a second attach to a different activity; a matching activity, or no
                // wrapper yet, passes.
                Preconditions.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeContextWrapper();
                // injected makes the injection step run once per instance, even though both u and
                // v reach it.
                if (!this.injected) {
                    this.injected = true;
                    ChatExitEmptyDialogInjector injector = (ChatExitEmptyDialogInjector) generatedComponent();
                    ChatExitEmptyDialog dialog = (ChatExitEmptyDialog) this;
                    injector.getClass();
                    return;
                }
                return;
            default:
                this.G = true;
                ComponentContextWrapper componentContextWrapper2 = this.componentManager;
                Preconditions.checkState(componentContextWrapper2 == null || ComponentManager.findActivity(componentContextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeComponentContext();
                if (!this.injected) {
                    this.injected = true;
                    ((FindDialogInjector) generatedComponent()).inject((FindDialogFragment) this);
                    return;
                }
                return;
        }
    }

    @Override
    public final void v(Context context) {
        switch (this.mode) {
            case 0:
                // super.v runs before the wrapper is created, and injection comes last.
                super.v(context);
                initializeContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    ChatExitEmptyDialogInjector injector = (ChatExitEmptyDialogInjector) generatedComponent();
                    ChatExitEmptyDialog dialog = (ChatExitEmptyDialog) this;
                    injector.getClass();
                    return;
                }
                return;
            default:
                super.v(context);
                initializeComponentContext();
                // Same once-only guard as in u: whichever of u and v runs first does the
                // injection.
                if (!this.injected) {
                    this.injected = true;
                    ((FindDialogInjector) generatedComponent()).inject((FindDialogFragment) this);
                    return;
                }
                return;
        }
    }
}
