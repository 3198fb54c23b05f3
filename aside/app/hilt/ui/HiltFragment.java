package app.hilt.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.componentmanagers.ActivityComponentManager;
import app.componentmanagers.FragmentContextWrapper;
import app.components.ComponentManager;
import app.contextfix.ContextChecks;
import app.util.Preconditions;
import app.viewmodels.ViewModelFactories;

import com.renbetra.ui.rule.RuleFragment;

/**
 * Fragment base that wraps its context and inflater in a FragmentContextWrapper and injects itself
 * once on first attach.
 */
public abstract class HiltFragment extends Fragment implements ComponentManager {

    public FragmentContextWrapper componentManager;
    public volatile ActivityComponentManager generatedComponent;
    public final Object lock = new Object();
    public boolean injected = false;
    public boolean contextReady;

    public HiltFragment() {
        super();
    }

    public HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        var inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapped context rather than the plain one returned by super.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    /**
     * Builds the wrapper only once; later calls keep the first wrapper even if the fragment is
     * attached again.
     */
    public final void ensureContext() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = new FragmentContextWrapper(context, this);
            contextReady = ContextChecks.check(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the field is volatile so a thread that skips the lock sees a
        // fully built manager.
        if (generatedComponent == null) {
            synchronized (lock) {
                if (generatedComponent == null) {
                    generatedComponent = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponent.get();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.attach(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attachment, super returns null and no wrapper has been built yet, so null is
        // passed through.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureContext();
            return componentManager;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach is allowed only to the same activity that the existing wrapper was built
        // around.
        Preconditions.checkState(
                componentManager == null
                        || ActivityComponentManager.getActivity(
                                componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        // The injected flag stops a second injection when both onAttach overloads run for one
        // attach.
        if (!injected) {
            injected = true;
            ((FragmentComponent) generatedComponent())
                    .injectFragment((RuleFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            ((FragmentComponent) generatedComponent())
                    .injectFragment((RuleFragment) this);
        }
    }
}
