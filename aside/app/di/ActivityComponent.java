package app.di;

import com.renbetra.ui.MainActivity;

import app.fragment.FragmentComponentBuilder;
import app.init.MainLifecycleObserver;
import app.viewmodel.ViewModelComponentBuilder;

/**
 * Activity-scoped component; it holds the application and retained components it was built from
 * and passes both down to view model and fragment builders.
 */
public final class ActivityComponent extends ActivityBase {

    public final ActivityComponent self = this;

    public final AppComponent appComponent;

    public final RetainedComponent retainedComponent;

    public ActivityComponent(AppComponent appComponent, RetainedComponent retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public final t7.a_2.c_2 a() {
        // The key set must list exactly the same fourteen class names that ViewModelComponent
        // registers; a name missing here leaves its provider unreachable even though it is
        // registered.
        return new t7.a_2.c_2(L4.s_2.s("com.renbetra.ui.about.AboutViewModel", "com.renbetra.ui.blocking.BlockingViewModel", "com.renbetra.ui.chat.sheet.ChatExitEmptyViewModel", "com.renbetra.ui.chat.ChatViewModel", "com.renbetra.ui.chat.filemanager.FileManagerViewModel", "com.renbetra.ui.find.FindViewModel", new String[]{"com.renbetra.ui.home.find.FindViewModel", "com.renbetra.ui.home.HomeViewModel", "com.renbetra.ui.MainViewModel", "com.renbetra.ui.permission.PermissionViewModel", "com.renbetra.ui.room.RoomViewModel", "com.renbetra.ui.rule.RuleViewModel", "com.renbetra.ui.settings.SettingsViewModel", "com.renbetra.ui.welcome.WelcomeViewModel"}), new ViewModelComponentBuilder(appComponent, retainedComponent));
    }

    @Override
    public final void b(MainActivity activity) {
        // The provider result is discarded, so this call only forces the provider to resolve
        // before the activity fields are set.
        appComponent.mainActivityStateProvider.get();
        activity.appRepository = appComponent.appRepository();
        activity.lifecycleObserver = new MainLifecycleObserver();
        appComponent.analyticsProvider.get();
    }

    @Override
    public final FragmentComponentBuilder c() {
        FragmentComponentBuilder builder = new FragmentComponentBuilder();
        builder.appComponent = appComponent;
        // The fragment builder gets this same activity instance, so fragments share its retained
        // component rather than a new one.
        builder.activityComponent = self;
        return builder;
    }

}
