package app.di;

import app.analytics.Analytics;
import app.blocking.BlockingRepository;
import app.chat2.MediaRepository;
import app.data.AppRepository;
import app.files.LiveDataRegistry;
import app.find.RoomListSource;
import app.find.UserRepository;
import app.home.UserActivityHolder;
import app.init.MainRepository;
import app.room.RoomRepository;

import L4.G_2;

import android.app.Application;

import com.renbetra.ui.MainViewModel;
import com.renbetra.ui.about.AboutViewModel;
import com.renbetra.ui.blocking.BlockingViewModel;
import com.renbetra.ui.chat.ChatViewModel;
import com.renbetra.ui.chat.filemanager.FileManagerViewModel;
import com.renbetra.ui.chat.sheet.ChatExitEmptyViewModel;
import com.renbetra.ui.find.FindViewModel;
import com.renbetra.ui.home.HomeViewModel;
import com.renbetra.ui.permission.PermissionViewModel;
import com.renbetra.ui.room.RoomViewModel;
import com.renbetra.ui.rule.RuleViewModel;
import com.renbetra.ui.settings.SettingsViewModel;
import com.renbetra.ui.welcome.WelcomeViewModel;

/**
 * Builds every view model on demand through SwitchingProvider, and each id maps to one class name.
 */
public final class ViewModelComponent extends ViewModelBase {

    public final AppComponent appComponent;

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
     * The ids 0 to 13 must match the switch cases in SwitchingProvider.get; renumbering one side
     * alone makes a provider build the wrong view model or hit the AssertionError.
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
    public final G_2 a() {
        // The map is sized for exactly 14 entries; adding a view model means raising this number
        // and the builder capacity below together.
        R4.b_2.j(14, "expectedSize");
        L4.r_2.a_2 builder = new L4.r_2.a_2<>(14);
        // Keys are fully qualified names, so the two FindViewModel classes in different packages
        // stay distinct.
        builder.b("com.renbetra.ui.about.AboutViewModel", this.aboutViewModelProvider);
        builder.b("com.renbetra.ui.blocking.BlockingViewModel", this.blockingViewModelProvider);
        builder.b("com.renbetra.ui.chat.sheet.ChatExitEmptyViewModel", this.chatExitEmptyViewModelProvider);
        builder.b("com.renbetra.ui.chat.ChatViewModel", this.chatViewModelProvider);
        builder.b("com.renbetra.ui.chat.filemanager.FileManagerViewModel", this.fileManagerViewModelProvider);
        builder.b("com.renbetra.ui.find.FindViewModel", this.findViewModelProvider);
        builder.b("com.renbetra.ui.home.find.FindViewModel", this.homeFindViewModelProvider);
        builder.b("com.renbetra.ui.home.HomeViewModel", this.homeViewModelProvider);
        builder.b("com.renbetra.ui.MainViewModel", this.mainViewModelProvider);
        builder.b("com.renbetra.ui.permission.PermissionViewModel", this.permissionViewModelProvider);
        builder.b("com.renbetra.ui.room.RoomViewModel", this.roomViewModelProvider);
        builder.b("com.renbetra.ui.rule.RuleViewModel", this.ruleViewModelProvider);
        builder.b("com.renbetra.ui.settings.SettingsViewModel", this.settingsViewModelProvider);
        builder.b("com.renbetra.ui.welcome.WelcomeViewModel", this.welcomeViewModelProvider);
        return builder.a();
    }

    @Override
    public final G_2 b() {
        // No assisted or keyed extras are supplied, so this always returns the shared G_2.h value.
        return G_2.h;
    }

    /**
     * One class serves every view model, chosen by providerId, so that a separate provider class
     * is not needed per type.
     */
    public static final class SwitchingProvider<T> implements y7.b_2<T> {

        public final AppComponent appComponent;

        public final ViewModelComponent viewModelComponent;

        public final int providerId;

        public SwitchingProvider(AppComponent appComponent, ViewModelComponent viewModelComponent, int providerId) {
            this.appComponent = appComponent;
            this.viewModelComponent = viewModelComponent;
            this.providerId = providerId;
        }

        @Override
        public final T get() {
            // Every call builds a new view model; nothing is cached here, so retention depends on
            // the caller.
            switch (providerId) {
                case 0: // com.renbetra.ui.about.AboutViewModel
                // Each cast is unchecked; the caller must request the type that matches the id or
                // a ClassCastException follows at use.
                return (T) new AboutViewModel(this.appComponent.appRepository());

                case 1: // com.renbetra.ui.blocking.BlockingViewModel
                // A new BlockingRepository is made per view model, so its state is not shared
                // between instances.
                return (T) new BlockingViewModel(this.appComponent.appRepository(), new BlockingRepository(this.viewModelComponent.appComponent.appRepository(), this.viewModelComponent.appComponent.appConfigProvider.get(), this.viewModelComponent.appComponent.analyticsProvider.get()), this.appComponent.analyticsProvider.get());

                case 2: // com.renbetra.ui.chat.sheet.ChatExitEmptyViewModel
                return (T) new ChatExitEmptyViewModel(this.appComponent.sessionManagerProvider.get(), this.appComponent.analyticsProvider.get());

                case 3: // com.renbetra.ui.chat.ChatViewModel
                return (T) new ChatViewModel(this.appComponent.chatRepositoryProvider.get(), this.appComponent.chatConnection(), this.appComponent.appRepository(), this.appComponent.mediaRepositoryProvider.get(), this.appComponent.chatSettingsProvider.get(), AppComponent.messageSender(this.appComponent), this.appComponent.sessionStateProvider.get(), this.appComponent.sessionManagerProvider.get(), this.appComponent.analyticsProvider.get());

                case 4: // com.renbetra.ui.chat.filemanager.FileManagerViewModel
                // LiveDataRegistry is also created per view model and reads the same content
                // resolver that is passed directly.
                return (T) new FileManagerViewModel(this.appComponent.contentResolverProvider.get(), new LiveDataRegistry(this.viewModelComponent.appComponent.contentResolverProvider.get(), this.viewModelComponent.appComponent.appConfigProvider.get()), this.appComponent.appRepository(), this.appComponent.mediaRepositoryProvider.get());

                case 5: // com.renbetra.ui.find.FindViewModel
                return (T) new FindViewModel(this.appComponent.appRepository(), this.appComponent.findRepositoryProvider.get(), this.appComponent.analyticsProvider.get());

                case 6: // com.renbetra.ui.home.find.FindViewModel
                // This is the home-package FindViewModel, written fully qualified because the
                // import already names the other one.
                return (T) new com.renbetra.ui.home.find.FindViewModel(this.appComponent.appRepository(), this.appComponent.findMatchRepositoryProvider.get(), this.appComponent.sessionStateProvider.get(), this.appComponent.sessionManagerProvider.get(), this.appComponent.analyticsProvider.get());

                case 7: // com.renbetra.ui.home.HomeViewModel
                return (T) new HomeViewModel(this.appComponent.mainEventBusProvider.get(), this.appComponent.appRepository(), new UserActivityHolder(this.viewModelComponent.appComponent.homeRemoteDataProvider.get(), this.viewModelComponent.appComponent.analyticsProvider.get()), this.appComponent.sessionStateProvider.get(), this.appComponent.sessionManagerProvider.get(), this.appComponent.userRepositoryProvider.get(), this.appComponent.analyticsProvider.get());

                case 8: { // com.renbetra.ui.MainViewModel
                    AppComponent component = this.viewModelComponent.appComponent;
                    AppRepository repository = component.appRepository();
                    Analytics analytics = component.analyticsProvider.get();
                    UserRepository userRepository = component.userRepositoryProvider.get();
                    // The cast requires the application context held by the module to be an
                    // ApplicationBase; any other context fails here.
                    Application application = d4.G_2.f((ApplicationBase) component.applicationContextModule.b);
                    // This runs before MainRepository is built, so the application value is
                    // checked by D.d_2.f before it is used.
                    D.d_2.f(application);
                    // MainRepository is not shared; each MainViewModel owns its own.
                    MainRepository mainRepository = new MainRepository(repository, analytics, userRepository, application);
                    return (T) new MainViewModel(mainRepository, this.appComponent.appRepository(), this.appComponent.analyticsProvider.get());
                }

                case 9: // com.renbetra.ui.permission.PermissionViewModel
                return (T) new PermissionViewModel(this.appComponent.appRepository());

                case 10: { // com.renbetra.ui.room.RoomViewModel
                    AppComponent component = this.viewModelComponent.appComponent;
                    // RoomListSource and RoomRepository are built fresh per RoomViewModel,
                    // wrapping the shared api service.
                    RoomListSource roomListSource = new RoomListSource(component.apiServiceProvider.get());
                    AppRepository repository = component.appRepository();
                    Analytics analytics = component.analyticsProvider.get();
                    MediaRepository mediaRepository = component.mediaRepositoryProvider.get();
                    Application application = d4.G_2.f((ApplicationBase) component.applicationContextModule.b);
                    D.d_2.f(application);
                    RoomRepository roomRepository = new RoomRepository(roomListSource, repository, analytics, mediaRepository, application);
                    return (T) new RoomViewModel(roomRepository, this.appComponent.analyticsProvider.get());
                }

                case 11: // com.renbetra.ui.rule.RuleViewModel
                return (T) new RuleViewModel(this.appComponent.appRepository());

                case 12: // com.renbetra.ui.settings.SettingsViewModel
                return (T) new SettingsViewModel(this.appComponent.appRepository());

                case 13: // com.renbetra.ui.welcome.WelcomeViewModel
                return (T) new WelcomeViewModel(this.appComponent.appRepository());

                // Reached only if an id outside 0 to 13 is passed in, which the constructor never
                // does.
                default: throw new AssertionError(providerId);
            }
        }
    }

}
