// Lines moved out of src/main/java/app/di/FragmentBase.java: the injector interfaces that nothing
// casts a component to: screens without injected members (about, blocking, file manager,
// permission, settings) and sheets the app does not have (chat exit, settings sheet, info).
import app.about.AboutFragmentInjector;
import app.blocking.BlockingFragmentInjector;
import app.chatexit.ChatExitFragmentInjector;
import app.filemanager.FileManagerFragmentInjector;
import app.home.PictureInPictureModeInfo;
import app.info.InfoFragmentInjector;
import app.permission.PermissionFragmentInjector;
import app.settings.SettingsFragmentInjector;
import app.settings.SettingsSheetInjector;

public abstract class FragmentBase implements AboutFragmentInjector, BlockingFragmentInjector, FileManagerFragmentInjector, ChatExitFragmentInjector, PictureInPictureModeInfo, PermissionFragmentInjector, SettingsFragmentInjector, SettingsSheetInjector, InfoFragmentInjector, t7.a_2.b_2, x7.a_2 {
