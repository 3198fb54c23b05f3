// Lines moved out of src/main/java/app/di/ViewModelComponent.java: the view models of screens not
// yet in the build, with their imports, and Guava's internal CollectPreconditions.checkNonnegative
// that R8 inlined into the map's builder; each view model comes back with its screen.
import app.analytics.Analytics;
import app.blocking.BlockingRepository;
import app.chat2.MediaRepository;
import app.data.AppRepository;
import app.find.RoomListSource;
import app.find.UserRepository;
import app.room.RoomRepository;
import L4.G_2;
import com.renbetra.ui.blocking.BlockingViewModel;
import com.renbetra.ui.chat.sheet.ChatExitEmptyViewModel;
import com.renbetra.ui.find.FindViewModel;
import com.renbetra.ui.room.RoomViewModel;

        R4.b_2.j(14, "expectedSize");

                case 1: // com.renbetra.ui.blocking.BlockingViewModel
                // A new BlockingRepository is made per view model, so its state is not shared
                // between instances.
                return (T) new BlockingViewModel(this.appComponent.appRepository(), new BlockingRepository(this.viewModelComponent.appComponent.appRepository(), this.viewModelComponent.appComponent.appConfigProvider.get(), this.viewModelComponent.appComponent.analyticsProvider.get()), this.appComponent.analyticsProvider.get());

                case 2: // com.renbetra.ui.chat.sheet.ChatExitEmptyViewModel
                return (T) new ChatExitEmptyViewModel(this.appComponent.sessionManagerProvider.get(), this.appComponent.analyticsProvider.get());

                case 5: // com.renbetra.ui.find.FindViewModel
                return (T) new FindViewModel(this.appComponent.appRepository(), this.appComponent.findRepositoryProvider.get(), this.appComponent.analyticsProvider.get());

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


