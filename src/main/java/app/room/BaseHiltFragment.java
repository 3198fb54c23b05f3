/*
 * Gives a fragment a Hilt component. On attach it builds a context wrapper tied to the fragment,
 * creates the component manager once and marks injection done. getContext and layout inflation
 * then hand out that wrapper instead of the raw host context. Subclasses must be RoomFragment,
 * since attaching casts this to that type.
 */
package app.room;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import com.renbetra.ui.room.RoomFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public BaseHiltFragment() {}

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper makes views inflated by this fragment see the component context
        // instead of the host's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /** Creates the wrapping context on first use. */
    public final void initializeComponentContext() {
        // Runs only once: later calls keep the first wrapper and flag even if the host context
        // changes.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach, super.getContext() is null. In that case null is returned
        // unless the fix was disabled when the wrapper was built; then that earlier wrapper is
        // still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Throws if a wrapper already exists for a different activity, meaning this fragment
        // instance is being attached to a second host.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // In androidx, onAttach(Context) can also call onAttach(Activity) during one attach, so
        // this flag makes the block run only once.
        if (!injected) {
            injected = true;
            RoomFragmentInjector injector = (RoomFragmentInjector) generatedComponent();
            RoomFragment fragment = (RoomFragment) this;
            // The room screen has no injected members: only the casts check the types.
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            RoomFragmentInjector injector = (RoomFragmentInjector) generatedComponent();
            RoomFragment fragment = (RoomFragment) this;
            // The room screen has no injected members: only the casts check the types.
        }
    }
}
