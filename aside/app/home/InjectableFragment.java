package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renbetra.ui.home.HomeFragment;

/**
 * A {@link Fragment} whose context is wrapped so that its dependencies can be supplied by a generated component.
 */
public abstract class InjectableFragment extends Fragment implements x7.b_2 {
    /**
     * Volatile so that the unlocked null check in b() sees a component fully built by another
     * thread.
     */
    public volatile u7.e_2 generatedComponent;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public boolean injectionDone = false;

    public u7.f_2 componentManager;

    public InjectableFragment() {
        super();
    }

    public InjectableFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final LayoutInflater B(Bundle savedInstanceState) {
        LayoutInflater inflater = super.B(savedInstanceState);
        // Every inflater handed out is cloned into the wrapping context, so inflated views see
        // this fragment's component.
        return inflater.cloneInContext(new u7.f_2(inflater, this));
    }

    /**
     * Creates the wrapping context on first use, so that a context is still available after the fragment
     * was detached.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = new u7.f_2(super.getContext(), this);
            // Remembers whether the base context allowed injection, which lets getContext() keep
            // returning the wrapper after detach.
            injected = r7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object b() {
        // Double-checked locking: the component is created at most once even if b() races across
        // threads.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new u7.e_2(this);
                }
            }
        }
        return generatedComponent.b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models of this fragment can be built from the
        // component.
        return t7.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * See {@link #initComponentManager()} for lifecycle details.
     */
    @Override
    public final Context getContext() {
        // Returns null only when never attached and injection was not enabled; otherwise the
        // wrapper is always returned.
        if (super.getContext() == null && !injected) {
            return null;
        } else {
            initComponentManager();
            return componentManager;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        u7.f_2 parentContext = componentManager;
        // Fails if a retained fragment is attached again to a different activity than the one its
        // wrapper was built for.
        d4.J_2.m(parentContext == null || u7.e_2.c(parentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentManager();
        // The flag keeps the injection step to a single run even though both onAttach overloads
        // can be called.
        if (!injectionDone) {
            injectionDone = true;
            // Only checks the component and fragment types; no members are injected.
            ((HomeFragmentInjector) b()).getClass();
            HomeFragment homeFragment = (HomeFragment) this;
        }
    }

    /**
     * See {@link #initComponentManager()} for lifecycle details.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // Same one-time guard as the activity overload, shared through injectionDone.
        if (!injectionDone) {
            injectionDone = true;
            ((HomeFragmentInjector) b()).getClass();
            HomeFragment homeFragment = (HomeFragment) this;
        }
    }
}
