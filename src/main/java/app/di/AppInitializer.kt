package app.di

/**
 * The application's component as ApplicationBase sees it: ApplicationBase builds it before the app
 * starts. (The class app.init.AppInitializer is another thing: the app's start-up work.)
 */
interface AppInitializer
