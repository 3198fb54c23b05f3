// Lines moved out of src/main/java/app/ui/handlers/HiltBaseFragment.java: mode 0, the Hilt base of the partner-left dialog (ChatExitEmptyDialog), whose injector has no members; each branch below was the mode-0 case of one member.
                LayoutInflater inflater = super.B(bundle);
                /**
                 * cloneInContext keeps the inflater's settings but makes views inflated through it
                 * see a ComponentContextWrapper tied to this fragment.
                 */
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));

                /**
                 * The null check repeats inside componentLock, so two callers racing past the
                 * first check still create a single ComponentManager.
                 */
                if (this.componentManager == null) {
                    synchronized (this.componentLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ComponentManager(this);
                        }
                    }
                }
                return this.componentManager.generatedComponent();

                /**
                 * Wraps the factory that super gives with ViewModelFactories.getFragmentFactory.
                 */
                return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());

                // With no base context, returns null unless disableGetContextFix is set; otherwise it
                // returns the wrapper.
                if (super.h() == null && !this.disableGetContextFix) {
                    return null;
                }
                initializeContextWrapper();
                return this.componentContext;

                /**
                 * After G is set, the check fails with the given message when a wrapper already
                 * exists for an activity other than the one now attaching.
                 */
                this.G = true;
                ComponentContextWrapper componentContextWrapper = this.componentContext;
                Preconditions.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initializeContextWrapper();
                /**
                 * injected makes injection happen at most once across both attach paths. The
                 * component is cast to ChatExitEmptyDialogInjector and only null-checked, so
                 * nothing is set on the dialog.
                 */
                if (!this.injected) {
                    this.injected = true;
                    ChatExitEmptyDialogInjector injector = (ChatExitEmptyDialogInjector) generatedComponent();
                    ChatExitEmptyDialog dialog = (ChatExitEmptyDialog) this;
                    injector.getClass();
                    return;
                }
                return;

                /**
                 * The Context path runs super.v first, then the same wrapper setup and once-only
                 * guard as the activity path.
                 */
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
        // The getter and both attach paths call this, so the wrapper exists before any of them
        // returns or injects.
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.h(), this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.h());
        }
    }
