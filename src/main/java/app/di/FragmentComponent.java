/*
 * Injects fields into the find dialog and the chat fragment, and gives the rules screen an empty
 * inject; view model factories come from the owning ActivityComponent. Audio players are built
 * from the application context, and lifecycle observers are created new on each inject call.
 */
package app.di;

import com.renbetra.ui.rule.RuleFragment;
import com.renbetra.ui.chat.ChatFragment;

import app.audio.AudioPlayer;
import app.chat.ChatLifecycleObserver;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponent extends FragmentBase {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public FragmentComponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity, so fragments get the same view model name set and
        // ViewModelComponentBuilder setup as their activity, though each call still builds a new
        // factory.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void inject(app.find2.FindDialogFragment fragment) {
        fragment.audioPlayer = new app.audio.AudioPlayer(dagger.hilt.android.internal.Contexts.getApplication(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.getModule())));
        // This observer is app.find2.ChatLifecycleObserver, a different class from the app.chat
        // one imported above and used for ChatFragment.
        fragment.findLifecycle = new app.find2.ChatLifecycleObserver();
    }

    @Override
    public final void injectFragment(RuleFragment fragment) {
        // The rules screen has no injected fields.
    }

    @Override
    public final void injectChatFragment(ChatFragment fragment) {
        fragment.chatLifecycle = new ChatLifecycleObserver();
        // Each player is a fresh AudioPlayer, so the two are never the same object.
        fragment.audioPlayerIn = new AudioPlayer(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.getModule())));
        fragment.audioPlayerOut = new AudioPlayer(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.getModule())));
    }

}
