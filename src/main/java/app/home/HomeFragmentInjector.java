package app.home;

/**
 * The home screen's base casts its component to this type; the screen has no injected members.
 */
public interface HomeFragmentInjector {
}
