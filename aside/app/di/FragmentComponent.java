// Lines moved out of src/main/java/app/di/FragmentComponent.java: the injection of the find dialog,
// which comes back with that screen.

    @Override
    public final void b(app.find2.FindDialogFragment fragment) {
        fragment.audioPlayer = AppComponent.soundPlayer(appComponent);
        fragment.findLifecycle = new app.find2.FindLifecycleObserver();
    }
