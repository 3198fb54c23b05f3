/*
 * Activity-level injection component that fills MainActivity's fields, hands fragments a builder
 * tied to this activity, and gives view models a factory that knows which classes it can build. It
 * keeps the app and retained components it was created with and passes them on. Only the view
 * model builder receives the retained one.
 */
package app.di;

import com.renbetra.ui.MainActivity;

import app.fragment.FragmentComponentBuilder;
import app.init.MainLifecycleObserver;
import app.viewmodel.ViewModelComponentBuilder;

import com.google.common.base.Functions;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

public final class ActivityComponent extends ActivityBase {

    public final ActivityComponent self = this;

    public final AppComponent appComponent;

    public final RetainedComponent retainedComponent;

    public ActivityComponent(AppComponent appComponent, RetainedComponent retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The 14 class names are passed as six arguments plus an array to fit ImmutableSet.of's
        // overloads. Functions.constant(true) maps each name to true, and the same 14 names key
        // ViewModelComponent's provider map.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(Maps.asMap(ImmutableSet.<String>of("com.renbetra.ui.about.AboutViewModel", "com.renbetra.ui.blocking.BlockingViewModel", "com.renbetra.ui.chat.sheet.ChatExitEmptyViewModel", "com.renbetra.ui.chat.ChatViewModel", "com.renbetra.ui.chat.filemanager.FileManagerViewModel", "com.renbetra.ui.find.FindViewModel", new String[]{"com.renbetra.ui.home.find.FindViewModel", "com.renbetra.ui.home.HomeViewModel", "com.renbetra.ui.MainViewModel", "com.renbetra.ui.permission.PermissionViewModel", "com.renbetra.ui.room.RoomViewModel", "com.renbetra.ui.rule.RuleViewModel", "com.renbetra.ui.settings.SettingsViewModel", "com.renbetra.ui.welcome.WelcomeViewModel"}), Functions.constant(true))), new ViewModelComponentBuilder(appComponent, retainedComponent));
    }

    @Override
    public final void injectMainActivity(MainActivity activity) {
        // The initializer and the stomp wrapper are fetched only for the effect of obtaining them,
        // and their values are dropped. The initializer is fetched before the fields are set, and
        // the stomp wrapper after.
        appComponent.getAppInitializer().get();
        activity.settingsRepository = appComponent.createSettingsRepository();
        activity.lifecycleObserver = new MainLifecycleObserver();
        appComponent.getStompWrapper().get();
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        FragmentComponentBuilder builder = new FragmentComponentBuilder();
        builder.appComponent = appComponent;
        builder.activityComponent = self;
        return builder;
    }

}
