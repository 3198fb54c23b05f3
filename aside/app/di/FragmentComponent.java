// Lines moved out of src/main/java/app/di/FragmentComponent.java: the injection of the chat, which comes back with that screen.
import com.renbetra.ui.chat.ChatFragment;

import app.chat.ChatLifecycleObserver;

    @Override
    public final void c(ChatFragment fragment) {
        fragment.chatLifecycle = new ChatLifecycleObserver();
        // The incoming player comes from the shared AppComponent factory, while the outgoing one
        // below is a fresh AudioPlayer each injection, so the two are never the same object.
        fragment.audioPlayerIn = AppComponent.soundPlayer(appComponent);
        fragment.audioPlayerOut = new app.audio.AudioPlayer((ApplicationBase) appComponent.applicationContextModule.b);
    }

