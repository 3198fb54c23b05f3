package app.di;

import com.renbetra.ui.chat.ChatFragment;

import app.chat.ChatLifecycleObserver;

public final class FragmentComponent extends FragmentBase {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    /**
     * Both references come from the creating activity, so fragment scope never builds its own
     * application or activity graph.
     */
    public FragmentComponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final t7.a_2.c_2 a() {
        // Fragments reuse the activity's view model key set instead of keeping their own.
        return activityComponent.a();
    }

    @Override
    public final void b(app.find2.FindDialogFragment fragment) {
        fragment.audioPlayer = AppComponent.soundPlayer(appComponent);
        fragment.findLifecycle = new app.find2.FindLifecycleObserver();
    }

    @Override
    public final void c(ChatFragment fragment) {
        fragment.chatLifecycle = new ChatLifecycleObserver();
        // The incoming player comes from the shared AppComponent factory, while the outgoing one
        // below is a fresh AudioPlayer each injection, so the two are never the same object.
        fragment.audioPlayerIn = AppComponent.soundPlayer(appComponent);
        fragment.audioPlayerOut = new app.audio.AudioPlayer((ApplicationBase) appComponent.applicationContextModule.b);
    }

}
