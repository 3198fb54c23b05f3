// Lines moved out of src/main/java/app/hilt/ui/NavigationCallback.java: the read of the blocking
// screen's delegated binding properties, a field R8 kept that Kotlin does not expose.
import app.reflect.KProperty;

                /**
                 * The properties are read from a static field, so no screen instance is needed.
                 */
                KProperty<Object>[] properties = BlockingFragment.bindingProperties;
