package app.di;

/**
 * Groups the application-level contracts, including AppInitializer, which ApplicationBase casts
 * its component to.
 */
public abstract class ServiceBase implements AppInitializer, r7.a_2.a_3, u7.c_2.a_2, x7.a_2 {

}
