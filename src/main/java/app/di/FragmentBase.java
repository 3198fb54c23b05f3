/*
 * Gathers the injector interfaces of the find dialog and the home, rules, welcome, chat and room
 * screens, together with Hilt's fragment entry points, into one abstract type that
 * FragmentComponent extends.
 */
package app.di;

import app.find2.FindDialogInjector;
import app.home.HomeFragmentInjector;
import app.room.RoomFragmentInjector;
import app.rule.RuleFragmentInjector;
import com.renbetra.ui.welcome.WelcomeFragmentComponent;
import app.chat.ChatFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentBase implements FindDialogInjector, HomeFragmentInjector, RuleFragmentInjector, WelcomeFragmentComponent, ChatFragmentInjector, RoomFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
        dagger.hilt.android.components.FragmentComponent {

}
