package di

/** The application module handed to AppComponent; it provides nothing of its own. */
class AppModule
