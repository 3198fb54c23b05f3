/*
 * Builds the app's dependencies by hand: each field wraps a ComponentProvider in DoubleCheck, so
 * its numbered branch runs on the first get() and that instance is returned afterwards. Branches
 * reach each other through these fields, so one get() can build a chain, such as apiService asking
 * retrofit, which asks okHttpClient, or a DAO opening appDatabase. SettingsRepository,
 * DatabaseRepository and MessageSender are not cached: their create methods make a new object per
 * call over the cached parts. Nothing is built while the fields are initialized, so their
 * declaration order does not matter.
 */
package app.di

import timber.log.Timber

import app.ads.AdNativeRepository
import app.ads.AdRepository
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import app.chat2.AntiVulgarRepository
import app.chat2.DatabaseRepository
import app.chat2.MessageSender
import app.chat2.SocketRepository
import app.chat2.SocketRepository2
import androidx.room.Room
import com.renbetra.db.AppDatabase
import com.google.common.collect.ImmutableSet
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import chat.dao.MessageDao
import chat.dao.UserDao
import data.ChatApi
import settings.SettingsRepository
import di.AppModule
import app.find.FindRateLimiter
import app.find.FindRepository
import app.find.UserRepository
import app.home.HomeRemoteData
import network.AppAuthenticator
import app.chat.ChatRemoteData
import app.find2.FindRepository as FindRepository2
import app.init.AppInitializer
import session.SessionManager
import stomp.StompWrapper
import javax.inject.Provider
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Each field's number matches the ComponentProvider branch that builds its type. For example, 9
 * builds AppDatabase and 4 builds Retrofit, so a number must change together with its branch.
 */
class AppComponent(
    val dependencies: AppModule,
    val module: ApplicationContextModule
) : ServiceBase() {

    val component: AppComponent = this
    /**
     * DoubleCheck.provider caches the first result of the wrapped provider under a lock, so each
     * of these fields yields one shared instance for the life of this component; for example,
     * every SettingsRepository is built over the same SharedPreferences.
     */
    val sharedPreferences: Provider<SharedPreferences> = DoubleCheck.provider(ComponentProvider(this, 1))
    val appInitializer: Provider<AppInitializer> = DoubleCheck.provider(ComponentProvider(this, 0))
    val stompWrapper: Provider<StompWrapper> = DoubleCheck.provider(ComponentProvider(this, 2))
    val okHttpClient: Provider<OkHttpClient> = DoubleCheck.provider(ComponentProvider(this, 5))
    val retrofit: Provider<Retrofit> = DoubleCheck.provider(ComponentProvider(this, 4))
    /**
     * The first get() here builds three objects in order of need: branch 3 asks retrofit (4),
     * which asks okHttpClient (5). Later gets return the cached ChatApi without touching either.
     */
    val apiService: Provider<ChatApi> = DoubleCheck.provider(ComponentProvider(this, 3))
    val adNativeRepository: Provider<AdNativeRepository> = DoubleCheck.provider(ComponentProvider(this, 6))
    /**
     * One Room database backs both DAO fields, since branches 8 and 10 each read this cached
     * provider rather than building their own.
     */
    val appDatabase: Provider<AppDatabase> = DoubleCheck.provider(ComponentProvider(this, 9))
    val messageDao: Provider<MessageDao> = DoubleCheck.provider(ComponentProvider(this, 8))
    val userDao: Provider<UserDao> = DoubleCheck.provider(ComponentProvider(this, 10))
    val socketRepository: Provider<SocketRepository> = DoubleCheck.provider(ComponentProvider(this, 7))
    val socketRepository2: Provider<SocketRepository2> = DoubleCheck.provider(ComponentProvider(this, 11))
    val antiVulgarRepository: Provider<AntiVulgarRepository> = DoubleCheck.provider(ComponentProvider(this, 12))
    val adRepository: Provider<AdRepository> = DoubleCheck.provider(ComponentProvider(this, 13))
    val contentResolver: Provider<ContentResolver> = DoubleCheck.provider(ComponentProvider(this, 14))
    val findRateLimiter: Provider<FindRateLimiter> = DoubleCheck.provider(ComponentProvider(this, 16))
    val findRepository: Provider<FindRepository> = DoubleCheck.provider(ComponentProvider(this, 15))
    val findRepository2: Provider<FindRepository2> = DoubleCheck.provider(ComponentProvider(this, 17))
    val sessionManager: Provider<SessionManager> = DoubleCheck.provider(ComponentProvider(this, 18))
    val homeRemoteData: Provider<HomeRemoteData> = DoubleCheck.provider(ComponentProvider(this, 19))

    /**
     * Returns an empty immutable set, so no value is supplied for this Hilt flag.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return ImmutableSet.of()
    }

    /**
     * Each activity's retained component is built by a new builder over this component.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return RetainedComponentBuilder(component)
    }

    /**
     * Makes a new DatabaseRepository on each call, but over the cached DAOs; the first call
     * anywhere builds the database through branches 8, 9 and 10.
     */
    fun createDatabaseRepository(): DatabaseRepository {
        return DatabaseRepository(
            messageDao.get(),
            userDao.get()
        )
    }

    /**
     * Makes a new SettingsRepository on each call over the one cached SharedPreferences, so
     * separate instances read and write the same stored values.
     */
    fun createSettingsRepository(): SettingsRepository {
        return SettingsRepository(
            sharedPreferences.get()
        )
    }

    companion object {
        /**
         * Returns a new MessageSender on each call; within this class branch 12 calls it. A first
         * call can build much of the graph, because socketRepository2 needs socketRepository, the
         * chat API and the STOMP wrapper.
         */
        fun createMessageSender(appComponent: AppComponent): MessageSender {
            // Собираем зависимости из других провайдеров
            val context = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module))
            // Throws if the application context is null, before any other dependency is requested.
            Preconditions.checkNotNullFromProvides(context)
            val socketRepository = appComponent.socketRepository.get()
            val databaseRepository = appComponent.createDatabaseRepository()
            val settingsRepository = appComponent.createSettingsRepository()
            val socketRepository2 = appComponent.socketRepository2.get()
            // chatApi and the one inside ChatRemoteData are the same cached ChatApi, since
            // apiService is a DoubleCheck provider; only the ChatRemoteData wrapper is new.
            val chatApi = appComponent.apiService.get()
            val chatRemoteData = ChatRemoteData(appComponent.apiService.get())

            // Создаем и возвращаем экземпляр MessageSender
            return MessageSender(
                context,
                socketRepository,
                databaseRepository,
                settingsRepository,
                socketRepository2,
                chatApi,
                chatRemoteData
            )
        }
    }

    // Создаёт зависимость по её номеру
    class ComponentProvider<T>(
        val component: AppComponent,
        val id: Int
    ) : Provider<T> {

        /**
         * The unchecked cast does no check here, so a branch returning the wrong type for its
         * field fails only where the caller uses the value, as a ClassCastException; an id with no
         * branch throws AssertionError carrying that id.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Behind DoubleCheck a branch runs until it returns once; if it throws, nothing is
            // cached and the next get() runs it again. A branch that reads another field's get()
            // builds that dependency first when needed.
            return when (id) {
                0 -> {
                    // Branches 0, 6, 7, 11, 13, 15, 17 and 18 take the Application through
                    // Contexts.getApplication and null-check it; branches 1, 9 and 14 use the
                    // module's context as given.
                    val context = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.module))
                    Preconditions.checkNotNullFromProvides(context)
                    val settingsRepository = component.createSettingsRepository()
                    AppInitializer(context, settingsRepository)
                }
                1 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.module)
                    val packageName = context.packageName
                    // This is the default preferences file name, so a package a.b gives
                    // a.b_preferences.
                    context.getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
                }
                // StompWrapper has no dependencies; its one cached instance is shared by branches
                // 11, 15, 17 and 18.
                2 -> StompWrapper()
                3 -> {
                    val retrofit: Retrofit = component.retrofit.get()

                    // These checks reject ChatApi before create: it must be an interface, and
                    // neither it nor any interface above it may declare type parameters.
                    if (!ChatApi::class.java.isInterface) {
                        throw IllegalArgumentException("API declarations must be interfaces.")
                    }
                    // Breadth-first walk over ChatApi and its super-interfaces. If ChatApi
                    // extended a generic Base<T>, the second pass finds Base and throws "Type
                    // parameters are unsupported on <Base's name> which is an interface of
                    // <ChatApi's name>"; the suffix is left off only when ChatApi itself is
                    // generic.
                    val deque = ArrayDeque<Class<*>>(1)
                    deque.add(ChatApi::class.java)
                    while (!deque.isEmpty()) {
                        val candidate = deque.removeFirst()

                        if (candidate.typeParameters.isNotEmpty()) {
                            var message = "Type parameters are unsupported on " + candidate.name
                            if (candidate != ChatApi::class.java) {
                                message += " which is an interface of " + ChatApi::class.java.name
                            }
                            throw IllegalArgumentException(message)
                        }

                        // Queues every direct super-interface, so the loop ends once the whole
                        // hierarchy has been checked; an interface reached by two paths is simply
                        // checked twice.
                        Collections.addAll(deque, *candidate.interfaces)
                    }

                    // Retrofit builds the proxy whose calls go through the OkHttp client.
                    retrofit.create(ChatApi::class.java)
                }
                4 -> {
                    // Getting the client here builds it through branch 5 on first use, so Retrofit
                    // shares the same cached OkHttpClient as any other reader of that field.
                    val okHttpClient: OkHttpClient = component.okHttpClient.get()
                    // Here we construct the Retrofit
                    Timber.d("provideRetrofit")

                    // The server address is a setting; it defaults to https://service.example/.
                    val baseUrl = AppState.serverUrl.toHttpUrl()

                    val pathSegments = baseUrl.pathSegments
                    if ("" != pathSegments[pathSegments.size - 1]) {
                        throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
                    }

                    // The shared AppState.json encodes request bodies and decodes responses for
                    // ChatApi calls through the converter factory below.
                    val json = AppState.json
                    // This is the Content-Type the converter puts on request bodies it writes.
                    val mediaType = "application/json; charset=utf-8".toMediaType()
                    // Добавляем фабрику конвертера
                    Retrofit.Builder()
                        .client(okHttpClient)
                        .baseUrl(baseUrl)
                        .addConverterFactory(json.asConverterFactory(mediaType))
                        .build()
                }
                5 -> {
                    val builder = OkHttpClient.Builder()
                    // Lets OkHttp retry a request silently after certain connection problems, such
                    // as a stale pooled connection.
                    builder.retryOnConnectionFailure(true)
                    // A list holding only HTTP_1_1 keeps OkHttp from negotiating HTTP/2; OkHttp
                    // rejects protocol lists that lack HTTP_1_1 unless they hold just
                    // H2_PRIOR_KNOWLEDGE.
                    val protocols = Collections.singletonList(Protocol.HTTP_1_1)
                    builder.protocols(protocols)

                    // All four limits are 60 seconds. callTimeout bounds the whole call, retries
                    // included, so a 40-second connect leaves at most 20 seconds for the rest even
                    // though each per-step limit is 60.
                    val timeout = 60
                    val timeoutUnit = TimeUnit.SECONDS
                    builder.callTimeout(timeout.toLong(), timeoutUnit)
                    builder.connectTimeout(timeout.toLong(), timeoutUnit)
                    builder.readTimeout(timeout.toLong(), timeoutUnit)
                    builder.writeTimeout(timeout.toLong(), timeoutUnit)
                    // OkHttp asks AppAuthenticator for a replacement request when a response comes
                    // back 401.
                    builder.authenticator(AppAuthenticator())

                    builder.build()
                }
                6 -> {
                    // Создаем и возвращаем экземпляр AdNativeRepository
                    val context = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.module))
                    Preconditions.checkNotNullFromProvides(context)
                    AdNativeRepository(context)
                }
                7 -> {
                    val context = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.module))
                    Preconditions.checkNotNullFromProvides(context)
                    val databaseRepository = component.createDatabaseRepository()
                    val settingsRepository = component.createSettingsRepository()
                    SocketRepository(context, databaseRepository, settingsRepository)
                }
                8 -> {
                    // Reading appDatabase builds the Room database through branch 9 if no DAO has
                    // asked yet; checkNotNullFromProvides throws if Room returns null.
                    val appDatabase = component.appDatabase.get()
                    val dao = appDatabase.messageDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao
                }
                9 -> {
                    // Room uses the third argument as the database file name, so a different name
                    // would open a separate, empty database.
                    val builder = Room.databaseBuilder(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.module),
                        AppDatabase::class.java,
                        "com.renbetra.database"
                    )
                    // When the schema version changes and no migration is given, Room drops and
                    // recreates the tables, so the stored rows are lost instead of the open
                    // failing.
                    builder.fallbackToDestructiveMigration()
                    builder.build()
                }
                10 -> {
                    // Same pattern as branch 8; both DAOs come from the one cached database.
                    val appDatabase = component.appDatabase.get()
                    val dao = appDatabase.userDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao
                }
                11 -> {
                    // Branch 11 reuses the cached SocketRepository from branch 7 and the cached
                    // ChatApi, but gets its own new DatabaseRepository, ChatRemoteData and
                    // SettingsRepository.
                    val socketRepository = component.socketRepository.get()
                    val databaseRepository = component.createDatabaseRepository()
                    val chatRemoteData = ChatRemoteData(component.apiService.get())
                    val settingsRepository = component.createSettingsRepository()
                    val stompWrapper = component.stompWrapper.get()
                    val context = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.module))
                    Preconditions.checkNotNullFromProvides(context)

                    SocketRepository2(
                        socketRepository,
                        databaseRepository,
                        chatRemoteData,
                        settingsRepository,
                        stompWrapper,
                        context
                    )
                }
                12 -> {
                    val databaseRepository = component.createDatabaseRepository()
                    // The MessageSender made here belongs to this AntiVulgarRepository alone;
                    // making it first builds socketRepository2 and everything that needs, if that
                    // has not happened yet.
                    val messageSender = createMessageSender(component)

                    AntiVulgarRepository(
                        databaseRepository,
                        messageSender,
                        component.createSettingsRepository(),
                        component.apiService.get()
                    )
                }
                13 -> {
                    val context = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.module))
                    Preconditions.checkNotNullFromProvides(context)
                    AdRepository(context)
                }
                14 -> {
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.module).contentResolver
                }
                15 -> {
                    // Branches 15 and 17 take the same inputs; each builds its own UserRepository
                    // and SettingsRepository but shares the cached userDao, stompWrapper,
                    // socketRepository2 and findRateLimiter.
                    val userDao = component.userDao.get()
                    // Each call wraps userDao in a new UserRepository.
                    val userRepository = UserRepository(userDao)
                    val settingsRepository = component.createSettingsRepository()
                    val stompWrapper = component.stompWrapper.get()
                    val socketRepository2 = component.socketRepository2.get()
                    val findRateLimiter = component.findRateLimiter.get()
                    val context = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.module))
                    Preconditions.checkNotNullFromProvides(context)

                    FindRepository(
                        userRepository,
                        settingsRepository,
                        stompWrapper,
                        socketRepository2,
                        findRateLimiter,
                        context
                    )
                }
                16 -> {
                    // One FindRateLimiter is cached here, so both find repositories hold the same
                    // instance and whatever state it keeps.
                    FindRateLimiter(component.createSettingsRepository())
                }
                17 -> {
                    val userDao = component.userDao.get()
                    val userRepository = UserRepository(userDao)
                    val settingsRepository = component.createSettingsRepository()
                    val stompWrapper = component.stompWrapper.get()
                    val socketRepository2 = component.socketRepository2.get()
                    val findRateLimiter = component.findRateLimiter.get()
                    val context = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.module))
                    Preconditions.checkNotNullFromProvides(context)

                    FindRepository2(
                        userRepository,
                        settingsRepository,
                        stompWrapper,
                        socketRepository2,
                        findRateLimiter,
                        context
                    )
                }
                18 -> {
                    val context = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.module))
                    Preconditions.checkNotNullFromProvides(context)
                    // SessionManager shares the one StompWrapper with the socket and find
                    // repositories.
                    SessionManager(
                        context,
                        component.stompWrapper.get()
                    )
                }
                19 -> {
                    // HomeRemoteData gets the cached ChatApi and a new SettingsRepository.
                    HomeRemoteData(
                        component.apiService.get(),
                        component.createSettingsRepository()
                    )
                }
                else -> throw AssertionError(id)
            } as T
        }
    }
}
