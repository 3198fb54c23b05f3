package app.room;

/**
 * The room screen's base casts its component to this type; the screen has no injected members.
 */
public interface RoomFragmentInjector {
}
