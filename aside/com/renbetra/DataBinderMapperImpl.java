// Lines moved out of src/main/java/com/renbetra/DataBinderMapperImpl.java: the chat_exit_empty_dialog,
// main_activity and find_fragment cases' inlined mapBindings, which the constructors of
// ChatExitEmptyDialogBindingImpl, MainActivityBindingImpl and FindFragmentBindingImpl do now.
        case  LAYOUT_CHATEXITEMPTYDIALOG: {
          // Only this layout's exact tag string is accepted. Any other non-null tag skips the
          // block and ends in the IllegalArgumentException below rather than returning null.
          if ("layout/chat_exit_empty_dialog_0".equals(tag)) {
            // Nine slots cover indices 0 to 8. Slots 2 to 8 match the values in
            // ChatExitEmptyDialogBindingImpl.idMap, and the casts below read slot 0 as the
            // container and slot 1 as the root layout.
            Object[] bindings = new Object[9];
            ViewDataBinding.Y(view, bindings, ChatExitEmptyDialogBindingImpl.idMap, true);
            LinearLayout rootLayout = (LinearLayout) bindings[1];
            Button firstButton = (Button) bindings[5];
            TextView titleText = (TextView) bindings[8];
            Button secondButton = (Button) bindings[6];
            LinearLayout buttonLayout = (LinearLayout) bindings[3];
            TextView messageText = (TextView) bindings[4];
            Object nativeAdRoot = bindings[2];
            // A null slot 2 gives a null nativeAdView without calling bind, so the constructor has
            // to accept a missing ad view.
            NativeAdViewBinding nativeAdView = nativeAdRoot != null ? NativeAdViewBinding.bind((View) nativeAdRoot) : null;
            Button thirdButton = (Button) bindings[7];
            ConstraintLayout containerLayout = (ConstraintLayout) bindings[0];
            ChatExitEmptyDialogBindingImpl binding = new ChatExitEmptyDialogBindingImpl(bindingComponent, view,
                rootLayout, firstButton, titleText, secondButton, nativeAdView, thirdButton, containerLayout);
            // -1 sets every bit while setup runs. It is narrowed to the single bit 1 once the root
            // carries the binding, inside a lock like the one invalidateAll takes on the same
            // field.
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.containerLayout.setTag(null);
            // tag the root view with its binding
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.Z();
            return binding;
          }
          // Reached for any non-null tag other than the expected string; the received tag is
          // appended to the message.
          throw new IllegalArgumentException("The tag for chat_exit_empty_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDFRAGMENT: {
          if ("layout/find_fragment_0".equals(tag)) {
            // Eleven slots cover indices 0 to 10, the highest index read below.
            Object[] bindings = new Object[11];
            ViewDataBinding.Y(view, bindings, FindFragmentBindingImpl.idMap, true);
            LinearLayout firstLayout = (LinearLayout) bindings[10];
            LinearLayout secondLayout = (LinearLayout) bindings[9];
            Button firstButton = (Button) bindings[8];
            Button secondButton = (Button) bindings[7];
            TextView firstText = (TextView) bindings[6];
            LinearLayout thirdLayout = (LinearLayout) bindings[4];
            TextView secondText = (TextView) bindings[2];
            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) bindings[5];
            MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
            TextView thirdText = (TextView) bindings[3];
            ConstraintLayout containerLayout = (ConstraintLayout) bindings[0];
            // Only slot 0 reaches the constructor. The other ten casts still throw
            // ClassCastException if a non-null slot holds another view type, and pass on null.
            FindFragmentBindingImpl binding = new FindFragmentBindingImpl(bindingComponent, view, containerLayout);
            // Same dirty-flag sequence as the chat exit case: -1 during setup, then 1 under the
            // binding's lock.
            binding.mDirtyFlags = -1L;
            binding.containerLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.Z();
            return binding;
          }
          throw new IllegalArgumentException("The tag for find_fragment is invalid. Received: " + tag);
        }

// main_activity
            // Three slots: the root ConstraintLayout, the fragment container and the bottom
            // navigation.
            Object[] bindings = new Object[3];
            ViewDataBinding.Y(view, bindings, MainActivityBindingImpl.idMap, true);
            /**
             * Slots 1 and 2 hold the fragment container and the bottom navigation; only the
             * navigation view is handed to the constructor.
             */
            BottomNavigationView bottomNavigation = (BottomNavigationView) bindings[2];
            FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];
            MainActivityBindingImpl binding = new MainActivityBindingImpl(bindingComponent, view, bottomNavigation);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            /**
             * Storing the binding on the root under R.id.dataBinding lets later lookups on this
             * view return this instance.
             */
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.Z();
            return binding;
