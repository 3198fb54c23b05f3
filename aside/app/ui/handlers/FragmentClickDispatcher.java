// Lines moved out of src/main/java/app/ui/handlers/FragmentClickDispatcher.java: the kinds other than 0 (the complaint), 2 (the room's search), 3 (declining the rules) and the default (the file manager's Up), which belong to other versions' dialogs and screens or are library code R8 merged in.
import androidx.appcompat.app.d_2;
import androidx.media3.ui.PlayerControlView;
import androidx.navigation.c_2;
import app.chat.ChatFragmentEventCallback;
import app.chat.IsExitChatCoroutine;
import app.home.FragmentCallback;
import app.ui.NavigationUtils;
import jobs.CoroutineHelper;
import com.renbetra.R;
import com.renbetra.ui.about.AboutFragment;
import com.renbetra.ui.chat.ChatFragment;
import com.renbetra.ui.chat.ChatFragment.ObserverAdapter;
import com.renbetra.ui.permission.PermissionFragment;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;
import player.Player;
import player.TrackSelectionParameters;
import common.StringUtil;
import reflect.KProperty;

            /**
             * Kind 1 calls observeActiveFragment on a PermissionFragment target and does nothing
             * more.
             */
            case 1:
                ((PermissionFragment) this.target).observeActiveFragment();
                return;
            case 4:
                /**
                 * Kind 4 reaches the PlayerControlView through the target's this$0$ field and
                 * reads its player from k0.
                 */
                PlayerControlView playerControlView = ((PlayerControlView.a_2) this.target).this$0$;
                Player player = playerControlView.k0;
                // 29: command to change track selection parameters
                if (player != null && player.isCommandAvailable(29)) {
                    // Only a non-null player with command 29 available gets here; the parameters
                    // are rebuilt with b(1) and i(1) and set on that same player.
                    TrackSelectionParameters parameters = playerControlView.k0.getTrackSelectionParameters();
                    player.setTrackSelectionParameters(parameters.buildUpon().b(1).i(1).build());
                    // The resource string is stored in slot 1 of g.k before l is dismissed;
                    // otherwise the click changes nothing.
                    String string = playerControlView.getResources().getString(2132017371);
                    playerControlView.g.k[1] = string;
                    playerControlView.l.dismiss();
                    return;
                }
                return;
            case 5:
                /**
                 * Kind 5 hands both the activity target and the clicked view to
                 * IntegrationInspectorActivity.d.
                 */
                IntegrationInspectorActivity.d((IntegrationInspectorActivity) this.target, view);
                return;
            case 6:
                AboutFragment aboutFragment = (AboutFragment) this.target;
                /**
                 * getClass null-checks the fragment; navigation happens only when
                 * navControllerAtDestination returns a controller for R.id.about_fragment.
                 */
                aboutFragment.getClass();
                c_2 navControllerAtDestination = NavigationUtils.navControllerAtDestination(R.id.about_fragment, aboutFragment);
                if (navControllerAtDestination != null) {
                    navControllerAtDestination.j(R.id.action_aboutFragment_to_main_menu_fragment, null, null);
                    return;
                }
                return;
            case 7:
                ChatFragment chatFragment2 = (ChatFragment) this.target;
                /**
                 * Kind 7 builds a liveData from IsExitChatCoroutine over the chat view model. It
                 * passes that liveData to d, together with the owner from m() and an
                 * ObserverAdapter around ChatFragmentEventCallback mode 1.
                 */
                CoroutineHelper.liveData(emptyContext, new IsExitChatCoroutine(chatFragment2.getViewModel(), null)).d(chatFragment2.m(), new ObserverAdapter(new ChatFragmentEventCallback(chatFragment2, 1)));
                return;
