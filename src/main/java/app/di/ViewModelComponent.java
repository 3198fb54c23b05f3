/*
 * Supplies the app's view models by class name. The constructor creates fourteen
 * SwitchingProviders tagged with ids 0 to 13, getHiltViewModelMap publishes them under the view
 * models' fully qualified class names, and each provider's get() switches on its id to construct
 * one view model with dependencies taken from the AppComponent. No provider caches its result, so
 * each get() that reaches a case builds a new view model and new per-instance repositories. Ids,
 * fields and map keys are tied together only by the numbers in the constructor and the case
 * labels, so a change to one must be mirrored in the others.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import settings.SettingsRepository;
import stomp.StompWrapper;

import app.blocking.BlockingRepository;
import app.find.UserRepository;
import app.home.UserActivityHolder;
import app.room.RoomRepository;
import app.chat2.SocketRepository2;
import app.files.LiveDataRegistry;
import app.init.MainRepository;

import android.app.Application;

import com.renbetra.ui.MainViewModel;
import com.renbetra.ui.about.AboutViewModel;
import com.renbetra.ui.home.HomeViewModel;
import com.renbetra.ui.permission.PermissionViewModel;
import com.renbetra.ui.settings.SettingsViewModel;
import com.renbetra.ui.welcome.WelcomeViewModel;
import com.renbetra.ui.blocking.BlockingViewModel;
import com.renbetra.ui.find.FindViewModel;
import com.renbetra.ui.room.RoomViewModel;
import com.renbetra.ui.rule.RuleViewModel;
import com.renbetra.ui.chat.ChatViewModel;
import com.renbetra.ui.chat.filemanager.FileManagerViewModel;

public final class ViewModelComponent extends ViewModelBase {

    public final AppComponent appComponent;

    /**
     * One provider per view model, each differing only in its id; within this class these fields
     * are read only by getHiltViewModelMap.
     */
    public final SwitchingProvider aboutViewModelProvider;

    public final SwitchingProvider blockingViewModelProvider;

    public final SwitchingProvider chatExitEmptyViewModelProvider;

    public final SwitchingProvider chatViewModelProvider;

    public final SwitchingProvider fileManagerViewModelProvider;

    public final SwitchingProvider findViewModelProvider;

    public final SwitchingProvider homeFindViewModelProvider;

    public final SwitchingProvider homeViewModelProvider;

    public final SwitchingProvider mainViewModelProvider;

    public final SwitchingProvider permissionViewModelProvider;

    public final SwitchingProvider roomViewModelProvider;

    public final SwitchingProvider ruleViewModelProvider;

    public final SwitchingProvider settingsViewModelProvider;

    public final SwitchingProvider welcomeViewModelProvider;

    /**
     * retainedComponent is accepted but not stored. Each provider receives this component's
     * AppComponent twice, directly and through viewModelComponent, so in get() this.appComponent
     * and viewModelComponent.appComponent are the same object.
     */
    public ViewModelComponent(AppComponent appComponent, RetainedComponent retainedComponent) {
        this.appComponent = appComponent;
        this.aboutViewModelProvider = new SwitchingProvider<>(appComponent, this, 0);
        this.blockingViewModelProvider = new SwitchingProvider<>(appComponent, this, 1);
        this.chatExitEmptyViewModelProvider = new SwitchingProvider<>(appComponent, this, 2);
        this.chatViewModelProvider = new SwitchingProvider<>(appComponent, this, 3);
        this.fileManagerViewModelProvider = new SwitchingProvider<>(appComponent, this, 4);
        this.findViewModelProvider = new SwitchingProvider<>(appComponent, this, 5);
        this.homeFindViewModelProvider = new SwitchingProvider<>(appComponent, this, 6);
        this.homeViewModelProvider = new SwitchingProvider<>(appComponent, this, 7);
        this.mainViewModelProvider = new SwitchingProvider<>(appComponent, this, 8);
        this.permissionViewModelProvider = new SwitchingProvider<>(appComponent, this, 9);
        this.roomViewModelProvider = new SwitchingProvider<>(appComponent, this, 10);
        this.ruleViewModelProvider = new SwitchingProvider<>(appComponent, this, 11);
        this.settingsViewModelProvider = new SwitchingProvider<>(appComponent, this, 12);
        this.welcomeViewModelProvider = new SwitchingProvider<>(appComponent, this, 13);
    }

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The expected size of 14 matches the 14 puts below. buildOrThrow throws
        // IllegalArgumentException if a key is put twice; the two FindViewModel entries are
        // distinct keys because their packages differ (com.renbetra.ui.find versus
        // com.renbetra.ui.home.find). LazyClassKeyMap.of then exposes the string-keyed map as one
        // keyed by Class.
        ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(14);
        builder.put("com.renbetra.ui.about.AboutViewModel", this.aboutViewModelProvider);
        builder.put("com.renbetra.ui.blocking.BlockingViewModel", this.blockingViewModelProvider);
        builder.put("com.renbetra.ui.chat.sheet.ChatExitEmptyViewModel", this.chatExitEmptyViewModelProvider);
        builder.put("com.renbetra.ui.chat.ChatViewModel", this.chatViewModelProvider);
        builder.put("com.renbetra.ui.chat.filemanager.FileManagerViewModel", this.fileManagerViewModelProvider);
        builder.put("com.renbetra.ui.find.FindViewModel", this.findViewModelProvider);
        builder.put("com.renbetra.ui.home.find.FindViewModel", this.homeFindViewModelProvider);
        builder.put("com.renbetra.ui.home.HomeViewModel", this.homeViewModelProvider);
        builder.put("com.renbetra.ui.MainViewModel", this.mainViewModelProvider);
        builder.put("com.renbetra.ui.permission.PermissionViewModel", this.permissionViewModelProvider);
        builder.put("com.renbetra.ui.room.RoomViewModel", this.roomViewModelProvider);
        builder.put("com.renbetra.ui.rule.RuleViewModel", this.ruleViewModelProvider);
        builder.put("com.renbetra.ui.settings.SettingsViewModel", this.settingsViewModelProvider);
        builder.put("com.renbetra.ui.welcome.WelcomeViewModel", this.welcomeViewModelProvider);
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No assisted or keyed extras are supplied, so this is always the empty map.
        return ImmutableMap.of();
    }

    /**
     * A single provider class serves every view model. The id fixed at construction picks the
     * switch case, and each unchecked (T) cast relies on callers reaching the provider through its
     * matching map entry.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {

        public final AppComponent appComponent;

        public final ViewModelComponent viewModelComponent;

        /**
         * Set once from the constructor to a value from 0 to 13, so a given provider always builds
         * the same view model type.
         */
        public final int providerId;

        public SwitchingProvider(AppComponent appComponent, ViewModelComponent viewModelComponent, int providerId) {
            this.appComponent = appComponent;
            this.viewModelComponent = viewModelComponent;
            this.providerId = providerId;
        }

        @Override
        public final T get() {
            // The cases are not in numeric order; a Java switch matches by value, so their order
            // has no effect.
            switch (providerId) {
                case 0: // com.renbetra.ui.about.AboutViewModel
                // Every case obtains its settings repository through its own
                // createSettingsRepository call.
                return (T) new AboutViewModel(this.appComponent.createSettingsRepository());

                case 1: // com.renbetra.ui.blocking.BlockingViewModel
                // The StompWrapper reaches BlockingViewModel twice, once inside the new
                // BlockingRepository and once directly, through two separate get() calls on the
                // same provider; the BlockingRepository is built fresh for each view model.
                return (T) new BlockingViewModel(this.appComponent.createSettingsRepository(), new BlockingRepository(this.viewModelComponent.appComponent.createSettingsRepository(), this.viewModelComponent.appComponent.getApiService().get(), this.viewModelComponent.appComponent.getStompWrapper().get()), this.appComponent.getStompWrapper().get());

                case 5: // com.renbetra.ui.find.FindViewModel
                // Cases 5 and 6 build two different FindViewModel classes. This one, in
                // com.renbetra.ui.find, uses getFindRepository, while case 6 uses
                // getFindRepository2 plus the two ad repositories and needs its fully qualified
                // name.
                return (T) new FindViewModel(this.appComponent.createSettingsRepository(), this.appComponent.getFindRepository().get(), this.appComponent.getStompWrapper().get());

                case 6: // com.renbetra.ui.home.find.FindViewModel
                return (T) new com.renbetra.ui.home.find.FindViewModel(this.appComponent.createSettingsRepository(), this.appComponent.getFindRepository2().get(), this.appComponent.getAdRepository().get(), this.appComponent.getAdNativeRepository().get(), this.appComponent.getStompWrapper().get());

                case 7: // com.renbetra.ui.home.HomeViewModel
                // UserActivityHolder is built new for each HomeViewModel from the home remote data
                // and the stomp wrapper; the other arguments come from the component's providers.
                return (T) new HomeViewModel(this.appComponent.getSessionManager().get(), this.appComponent.createSettingsRepository(), new UserActivityHolder(this.viewModelComponent.appComponent.getHomeRemoteData().get(), this.viewModelComponent.appComponent.getStompWrapper().get()), this.appComponent.getAdRepository().get(), this.appComponent.getAdNativeRepository().get(), this.appComponent.getFindRateLimiter().get(), this.appComponent.getStompWrapper().get());

                case 8: { // com.renbetra.ui.MainViewModel
                    // component is the same AppComponent as this.appComponent; the locals below
                    // build MainRepository's arguments in constructor order.
                    AppComponent component = this.viewModelComponent.appComponent;
                    SettingsRepository settingsRepository = component.createSettingsRepository();
                    StompWrapper stompWrapper = component.getStompWrapper().get();
                    app.find.FindRepository findRepository = component.getFindRepository().get();
                    Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.getModule()));
                    // This runs before MainRepository is built, so the application value is
                    // checked by Preconditions before it is used.
                    Preconditions.checkNotNullFromProvides(application);
                    // Had the application been null, checkNotNullFromProvides would already have
                    // thrown NullPointerException, so MainRepository never receives null here.
                    MainRepository mainRepository = new MainRepository(settingsRepository, stompWrapper, findRepository, application);
                    // MainViewModel also receives its own settings repository and stomp wrapper,
                    // fetched again apart from the ones handed to MainRepository.
                    return (T) new MainViewModel(mainRepository, this.appComponent.createSettingsRepository(), this.appComponent.getStompWrapper().get());
                }

                case 9: // com.renbetra.ui.permission.PermissionViewModel
                // Cases 0, 9, 11, 12 and 13 each need nothing but a settings repository.
                return (T) new PermissionViewModel(this.appComponent.createSettingsRepository());
                case 3: // com.renbetra.ui.chat.ChatViewModel
                // The message sender comes from the static createMessageSender on AppComponent's
                // companion, given this component. The database repository comes from
                // createDatabaseRepository, and the socket, filter and ad dependencies come from
                // providers.
                return (T) new ChatViewModel(this.appComponent.getSocketRepository().get(), this.appComponent.createDatabaseRepository(), this.appComponent.createSettingsRepository(), this.appComponent.getSocketRepository2().get(), this.appComponent.getAntiVulgarRepository().get(), AppComponent.Companion.createMessageSender(this.appComponent), this.appComponent.getAdRepository().get(), this.appComponent.getAdNativeRepository().get(), this.appComponent.getStompWrapper().get());

                case 10: { // com.renbetra.ui.room.RoomViewModel
                    AppComponent component = this.viewModelComponent.appComponent;
                    // UserRepository and RoomRepository are built fresh per RoomViewModel,
                    // wrapping the shared user DAO.
                    UserRepository userRepository = new UserRepository(component.getUserDao().get());
                    SettingsRepository settingsRepository = component.createSettingsRepository();
                    StompWrapper stompWrapper = component.getStompWrapper().get();
                    SocketRepository2 socketRepository2 = component.getSocketRepository2().get();
                    Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.getModule()));
                    // The same null check as in case 8: a null application throws
                    // NullPointerException before RoomRepository is built.
                    Preconditions.checkNotNullFromProvides(application);
                    RoomRepository roomRepository = new RoomRepository(userRepository, settingsRepository, stompWrapper, socketRepository2, application);
                    // RoomViewModel gets another StompWrapper from a separate get() call, besides
                    // the one held inside RoomRepository.
                    return (T) new RoomViewModel(roomRepository, this.appComponent.getStompWrapper().get());
                }
                case 4: // com.renbetra.ui.chat.filemanager.FileManagerViewModel
                // LiveDataRegistry is created per view model and reads the app's content resolver.
                return (T) new FileManagerViewModel(new LiveDataRegistry(this.viewModelComponent.appComponent.getContentResolver().get()));

                case 11: // com.renbetra.ui.rule.RuleViewModel
                return (T) new RuleViewModel(this.appComponent.createSettingsRepository());

                case 12: // com.renbetra.ui.settings.SettingsViewModel
                return (T) new SettingsViewModel(this.appComponent.createSettingsRepository());

                case 13: // com.renbetra.ui.welcome.WelcomeViewModel
                return (T) new WelcomeViewModel(this.appComponent.createSettingsRepository());

                // Reached for id 2 (ChatExitEmptyViewModel, which has no case here) and for any id
                // outside 0 to 13.
                default: throw new AssertionError(providerId);
            }
        }
    }

}
