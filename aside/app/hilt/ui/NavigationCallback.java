// Lines moved out of src/main/java/app/hilt/ui/NavigationCallback.java: kind 1, which takes the blocking screen home; it comes back with that screen.
import app.reflect.KProperty;

            default:
                // The Boolean argument and the binding properties are read but do not affect where
                // navigation goes.
                Boolean bool = (Boolean) p0;
                KProperty<Object>[] properties = BlockingFragment.bindingProperties;
                NavController blockingNavController = NavigationUtils.findNavController(R.id.blockingFragment, (BlockingFragment) fragment);
                if (blockingNavController != null) {
                    blockingNavController.navigate(R.id.action_global_home, null, null);
                }
                return Unit.INSTANCE;
