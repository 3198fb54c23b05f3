package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.renbetra.ui.home.HomeFragment;

/**
 * A {@link Fragment} whose context is wrapped so that its dependencies can be supplied by a generated component.
 */
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in generatedComponent() sees a component fully built by another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean disableGetContextFix = false;

    public boolean injected = false;

    public ContextWrapper componentContext;

    public InjectableFragment() {
        super();
    }

    public InjectableFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every inflater handed out is cloned into the wrapping context, so inflated views see
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Creates the wrapping context on first use, so that a context is still available after the fragment
     * was detached.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Remembers whether the get-context fix is disabled, which lets getContext() keep
            // returning the wrapper after detach.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the component is created at most once even if generatedComponent() races across
        // threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models of this fragment can be built from the
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * See {@link #initializeComponentContext()} for lifecycle details.
     */
    @Override
    public final Context getContext() {
        // Returns null only when never attached and the get-context fix is on; otherwise the
        // wrapper is always returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper parentContext = componentContext;
        // Fails if a retained fragment is attached again to a different activity than the one its
        // wrapper was built for.
        Preconditions.checkState(parentContext == null || FragmentComponentManager.findActivity(parentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag keeps the injection step to a single run even though both onAttach overloads
        // can be called.
        if (!injected) {
            injected = true;
            // Only checks the component and fragment types; no members are injected.
            ((HomeFragmentInjector) generatedComponent()).getClass();
            HomeFragment homeFragment = (HomeFragment) this;
        }
    }

    /**
     * See {@link #initializeComponentContext()} for lifecycle details.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Same one-time guard as the activity overload, shared through injected.
        if (!injected) {
            injected = true;
            ((HomeFragmentInjector) generatedComponent()).getClass();
            HomeFragment homeFragment = (HomeFragment) this;
        }
    }
}
