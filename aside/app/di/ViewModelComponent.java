// Lines moved out of src/main/java/app/di/ViewModelComponent.java: case 2, the partner-left dialog's
// view model, which the built dialog (without its native ad) does not use, the imports the other
// cases no longer need, and Guava's internal CollectPreconditions.checkNonnegative that R8 inlined
// into the map's builder.
import app.chat2.MediaRepository;
import app.find.UserRepository;
import L4.G_2;
import com.renbetra.ui.chat.sheet.ChatExitEmptyViewModel;

        R4.b_2.j(14, "expectedSize");

                case 2: // com.renbetra.ui.chat.sheet.ChatExitEmptyViewModel
                /**
                 * Each call builds a new view model, taking the session manager and analytics from
                 * their providers at the moment of creation.
                 */
                return (T) new ChatExitEmptyViewModel(this.appComponent.sessionManagerProvider.get(), this.appComponent.analyticsProvider.get());



