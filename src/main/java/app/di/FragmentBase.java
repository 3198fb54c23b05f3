package app.di;

import app.home.HomeFragmentInjector;
import app.room.RoomFragmentInjector;
import app.rule.RuleFragmentInjector;
import com.renbetra.ui.welcome.WelcomeFragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares one injector per fragment type, so FragmentComponent must implement every injection
 * method these interfaces require; adding a fragment injector here forces a matching method there.
 */
public abstract class FragmentBase implements HomeFragmentInjector, RoomFragmentInjector, RuleFragmentInjector, WelcomeFragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
        dagger.hilt.android.components.FragmentComponent {

}
