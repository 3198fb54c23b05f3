// Lines moved out of src/main/java/app/ui/handlers/HiltBaseFragment.java: mode 0, the Hilt base of the partner-left dialog (ChatExitEmptyDialog), whose injector has no members; each branch below was the mode-0 case of one member.
                LayoutInflater inflater = super.B(bundle);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));

                // The first null check skips the lock once the manager exists; the second, under
                // the lock, stops two threads from each creating one.
                if (this.component == null) {
                    synchronized (this.componentLock) {
                        if (this.component == null) {
                            this.component = new ComponentManager(this);
                        }
                    }
                }
                return this.component.generatedComponent();

                return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());

                // With no base context, returns null unless disableContextFix is set; otherwise it
                // returns the wrapper.
                if (super.h() == null && !this.disableContextFix) {
                    return null;
                }
                initializeContextWrapper();
                return this.componentManager;

                this.G = true;
                ComponentContextWrapper componentContextWrapper = this.componentManager;
                // Rejects a second attach to a different activity; a matching activity, or no
                // wrapper yet, passes.
                Preconditions.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeContextWrapper();
                // injected makes the injection step run once per instance, even though both u and
                // v reach it.
                if (!this.injected) {
                    this.injected = true;
                    ChatExitEmptyDialogInjector injector = (ChatExitEmptyDialogInjector) generatedComponent();
                    ChatExitEmptyDialog dialog = (ChatExitEmptyDialog) this;
                    injector.getClass();
                    return;
                }
                return;

                // super.v runs before the wrapper is created, and injection comes last.
                super.v(context);
                initializeContextWrapper();
                if (!this.injected) {
                    this.injected = true;
                    ChatExitEmptyDialogInjector injector = (ChatExitEmptyDialogInjector) generatedComponent();
                    ChatExitEmptyDialog dialog = (ChatExitEmptyDialog) this;
                    injector.getClass();
                    return;
                }
                return;

    /**
     * Same as initializeComponentContext; mode 0 calls this one.
     */
    public void initializeContextWrapper() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.h(), this);
            this.disableContextFix = ContextUtils.isGetContextFixDisabled(super.h());
        }
    }
