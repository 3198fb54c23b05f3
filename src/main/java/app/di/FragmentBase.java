package app.di;

import app.rule.RuleFragmentInjector;
import app.chat.ChatFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares one injector per fragment type, so FragmentComponent must implement every injection
 * method these interfaces require; adding a fragment injector here forces a matching method there.
 */
public abstract class FragmentBase implements RuleFragmentInjector, ChatFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
        dagger.hilt.android.components.FragmentComponent {

}
