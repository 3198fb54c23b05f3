package app.di

import timber.log.Timber

import app.ads.AdNativeRepository
import app.ads.AdRepository
import android.content.ContentResolver
import android.content.SharedPreferences
import app.chat2.AntiVulgarRepository
import app.chat2.DatabaseRepository
import app.chat2.MessageSender
import app.chat2.SocketRepository
import app.chat2.SocketRepository2
import com.renbetra.db.AppDatabase
import core.AppContextWrapper
import d4.G_2
import chat.dao.MessageDao
import chat.dao.UserDao
import data.ChatApi
import settings.SettingsRepository
import di.AppModule
import app.find.FindRateLimiter
import find.FindRepository
import app.find.UserRepository
import app.home.HomeRemoteData
import J8.A_2
import L4.H_2
import network.AppAuthenticator
import app.chat.ChatRemoteData
import search.FindRepository2
import app.init.AppInitializer
import session.SessionManager
import socket.StompWrapper
import y7.b_2
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Each field's number matches the ComponentProvider branch that builds its type. For example, 9
 * builds AppDatabase and 4 builds A_2, so a number must change together with its branch.
 */
class AppComponent(
    val dependencies: AppModule,
    val module: B6.d_2
) : BaseAppComponent() {

    val component: AppComponent = this
    val sharedPreferences: b_2<SharedPreferences> = M.c_2.k(this, 1)
    val appRepository: b_2<AppInitializer> = M.c_2.k(this, 0)
    val deviceIdProvider: b_2<StompWrapper> = M.c_2.k(this, 2)
    val okHttpClient: b_2<u8.n_2> = M.c_2.k(this, 5)
    val retrofit: b_2<A_2> = M.c_2.k(this, 4)
    val apiService: b_2<ChatApi> = M.c_2.k(this, 3)
    val storage: b_2<AdNativeRepository> = M.c_2.k(this, 6)
    val appDatabase: b_2<AppDatabase> = M.c_2.k(this, 9)
    val firstDao: b_2<MessageDao> = M.c_2.k(this, 8)
    val secondDao: b_2<UserDao> = M.c_2.k(this, 10)
    val repository: b_2<SocketRepository> = M.c_2.k(this, 7)
    val syncRepository: b_2<SocketRepository2> = M.c_2.k(this, 11)
    val workManagerHelper: b_2<AntiVulgarRepository> = M.c_2.k(this, 12)
    val settingsStore: b_2<AdRepository> = M.c_2.k(this, 13)
    val contentResolver: b_2<ContentResolver> = M.c_2.k(this, 14)
    val featureFlags: b_2<FindRateLimiter> = M.c_2.k(this, 16)
    val notificationsController: b_2<FindRepository> = M.c_2.k(this, 15)
    val eventsController: b_2<FindRepository2> = M.c_2.k(this, 17)
    val sessionManager: b_2<SessionManager> = M.c_2.k(this, 18)
    val jobScheduler: b_2<HomeRemoteData> = M.c_2.k(this, 19)

    /**
     * This returns a new B6.d_2 that wraps this component, not the module passed to the
     * constructor.
     */
    override fun getDefaultConfig(): H_2 {
        return H_2.k
    }

    override fun getComponentModule(): B6.d_2 {
        return B6.d_2(component)
    }

    /**
     * Each call builds a new DatabaseRepository from the DAOs of fields 8 and 10.
     */
    fun createDataSources(): DatabaseRepository {
        return DatabaseRepository(
            firstDao.get(),
            secondDao.get()
        )
    }

    /**
     * Each call builds a new SettingsRepository over the preferences of field 1.
     */
    fun createSettingsHelper(): SettingsRepository {
        return SettingsRepository(
            sharedPreferences.get()
        )
    }

    companion object {
        /**
         * module.b must be an ApplicationBase, or the cast throws ClassCastException.
         */
        fun createContextWrapper(appComponent: AppComponent): AppContextWrapper {
            val application = appComponent.module.b as ApplicationBase
            return AppContextWrapper(application)
        }

        /**
         * Each call builds a new MessageSender, which needs providers 7, 11 and 3 together with
         * field 1's preferences.
         */
        fun createMessageSender(appComponent: AppComponent): MessageSender {
            // Собираем зависимости из других провайдеров
            val context = G_2.f(appComponent.module.b as ApplicationBase)
            D.d_2.f(context)
            val repository = appComponent.repository.get()
            val dataSources = appComponent.createDataSources()
            val settingsHelper = appComponent.createSettingsHelper()
            val socketRepository2 = appComponent.syncRepository.get()
            val chatApi = appComponent.apiService.get()
            // apiService is read twice: once passed as is, and once wrapped in ChatRemoteData.
            val messageRemoteDataSource = appComponent.apiService.get()

            val messageRemoteDataSourcex = ChatRemoteData(messageRemoteDataSource)

            // Создаем и возвращаем экземпляр MessageSender
            return MessageSender(
                context,
                repository,
                dataSources,
                settingsHelper,
                socketRepository2,
                chatApi,
                messageRemoteDataSourcex
            )
        }
    }

    // Создаёт зависимость по её номеру
    class ComponentProvider<T>(
        val component: AppComponent,
        val id: Int
    ) : b_2<T> {

        /**
         * Erasure makes the cast to T unchecked. A mismatched T fails only where the caller uses
         * the value.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Branches call get on other fields, so a cycle between numbers would recurse until
            // the stack overflows.
            return when (id) {
                0 -> {
                    val context = G_2.f(component.module.b as ApplicationBase)
                    D.d_2.f(context)
                    val deviceIdProvider = component.createSettingsHelper()
                    AppInitializer(context, deviceIdProvider)
                }
                1 -> {
                    val context = component.module.b as ApplicationBase
                    val packageName = context.packageName
                    // This is the default preferences file name, so a package a.b gives
                    // a.b_preferences. Mode 0 is MODE_PRIVATE.
                    val str = packageName + "_preferences"

                    val sharedPreferences = context.getSharedPreferences(str, 0)
                    sharedPreferences
                }
                2 -> StompWrapper()
                3 -> {
                    val retrofit: A_2 = component.retrofit.get()

                    // Proxy.newProxyInstance accepts only interfaces, so a class is rejected
                    // before the proxy is built.
                    if (!ChatApi::class.java.isInterface) {
                        throw IllegalArgumentException("API declarations must be interfaces.")
                    }
                    // This is a breadth-first walk over ChatApi and every interface it extends. A
                    // generic interface anywhere is rejected, and the message names ChatApi when
                    // the generic one is a parent.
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

                        Collections.addAll(deque, *candidate.interfaces)
                    }

                    val service = ChatApi::class.java
                    // Every call on the proxy is handled by J8.z_2, which is built from the
                    // retrofit instance.
                    Proxy.newProxyInstance(
                        service.classLoader,
                        arrayOf<Class<*>>(service),
                        J8.z_2(retrofit)
                    )
                }
                4 -> {
                    // Branch 4 needs branch 5 first, and branch 3 in turn needs branch 4.
                    val okHttpClient2: u8.n_2 = component.okHttpClient.get()
                    // Here we construct the Retrofit
                    Timber.d("provideRetrofit")

                    val a: J8.v_2 = J8.v_2.b
                    val arrayList = ArrayList<Any>()
                    val arrayList2 = ArrayList<J8.c_2.a_2>()

                    val urlBuilder = okhttp3.d_2.a_2()
                    urlBuilder.c(null, "https://service.example")
                    val b = urlBuilder.a()

                    // The last path segment must be empty, which is how a trailing slash shows.
                    // Otherwise construction stops here.
                    val pathSegments = b.f
                    if ("" != pathSegments[pathSegments.size - 1]) {
                        throw IllegalArgumentException("baseUrl must end in /: $b")
                    }

                    val json = AppState.json
                    // This media type goes with the JSON converter factory added below.
                    val mediaType = okhttp3.e_2.a_2.a("application/json; charset=utf-8")
                    // Добавляем фабрику конвертера
                    arrayList.add(J5.a_2(mediaType, J5.c_2.a_2(json)))

                    val c = a.a()
                    val arrayList3 = ArrayList(arrayList2)
                    val q = J8.i_2(c)
                    // arrayList2 is still empty, so the call-adapter list holds only J8.e_2.a
                    // followed by q.
                    arrayList3.addAll(Arrays.asList<J8.c_2.a_2>(J8.e_2.a, q))

                    // Capacity is the added converters plus the two fixed ones, so one JSON
                    // factory gives 3.
                    val size = arrayList.size + 2
                    val arrayList4 = ArrayList<Any>(size)
                    // The order is J8.a_2 first, then the added factories, then J8.p_2.a last.
                    val a2 = J8.a_2()
                    a2.a = true
                    arrayList4.add(a2)
                    arrayList4.addAll(arrayList)
                    arrayList4.addAll(Collections.singletonList(J8.p_2.a))

                    // Both lists are passed as unmodifiable views.
                    A_2(
                        okHttpClient2,
                        b,
                        Collections.unmodifiableList(arrayList4),
                        Collections.unmodifiableList(arrayList3),
                        c
                    )
                }
                5 -> {
                    val builder = u8.n_2.a_2()
                    builder.f = true
                    // Only HTTP/1.1 is offered.
                    val protocols = Collections.singletonList(u8.o_2.HTTP_1_1)
                    builder.a(protocols)

                    // The same 60-second value goes into all four timeout fields.
                    val timeout = 60
                    val timeoutUnit = TimeUnit.SECONDS
                    builder.v = v8.b_2.b(timeout.toLong(), timeoutUnit)
                    builder.x = v8.b_2.b(timeout.toLong(), timeoutUnit)
                    builder.y = v8.b_2.b(timeout.toLong(), timeoutUnit)
                    builder.w = v8.b_2.b(timeout.toLong(), timeoutUnit)
                    builder.g = AppAuthenticator()

                    u8.n_2(builder)
                }
                6 -> {
                    // Создаем и возвращаем экземпляр AdNativeRepository
                    val context = G_2.f(component.module.b as ApplicationBase)
                    D.d_2.f(context)
                    AdNativeRepository(context)
                }
                7 -> {
                    val context = G_2.f(component.module.b as ApplicationBase)
                    D.d_2.f(context)
                    val dataSources = component.createDataSources()
                    val chatSettings = component.createSettingsHelper()
                    SocketRepository(context, dataSources, chatSettings)
                }
                8 -> {
                    val appDatabase = component.appDatabase.get()
                    val dao = appDatabase.actionDao()
                    D.d_2.f(dao)
                    dao
                }
                9 -> {
                    val builder = E1.m_2.a(
                        component.module.b as ApplicationBase,
                        AppDatabase::class.java,
                        "com.renbetra.database"
                    )
                    builder.l = false
                    builder.m_3 = true
                    builder.b()
                }
                10 -> {
                    val appDatabase = component.appDatabase.get()
                    val dao = appDatabase.recordDao()
                    D.d_2.f(dao)
                    dao
                }
                11 -> {
                    // Branch 11 needs branches 7, 3 and 2. Branches 15 and 17 need 11, so either
                    // one builds that whole chain.
                    val socketRepository = component.repository.get()
                    val dataSources = component.createDataSources()
                    val messageRemoteDataSource = component.apiService.get()
                    val messageRemoteDataSourcex = ChatRemoteData(messageRemoteDataSource)
                    val chatSettings = component.createSettingsHelper()
                    val uuid1 = component.deviceIdProvider.get()
                    val context = G_2.f(component.module.b as ApplicationBase)
                    D.d_2.f(context)

                    SocketRepository2(
                        socketRepository,
                        dataSources,
                        messageRemoteDataSourcex,
                        chatSettings,
                        uuid1,
                        context
                    )
                }
                12 -> {
                    val dataSources = component.createDataSources()
                    // createMessageSender builds providers 7, 11 and 3 again for this repository.
                    val messageSender = createMessageSender(component)

                    AntiVulgarRepository(
                        dataSources,
                        messageSender,
                        component.createSettingsHelper(),
                        component.apiService.get()
                    )
                }
                13 -> {
                    val context = G_2.f(component.module.b as ApplicationBase)
                    D.d_2.f(context)
                    AdRepository(context)
                }
                14 -> {
                    val appModule = component.dependencies
                    val contentResolver = (component.module.b as ApplicationBase).contentResolver
                    contentResolver
                }
                15 -> {
                    val userDao = component.secondDao.get()
                    // Each call wraps secondDao in a new UserRepository.
                    val userRepository = UserRepository(userDao)
                    val chatSettings = component.createSettingsHelper()
                    val uuid = component.deviceIdProvider.get()
                    val socketRepository2 = component.syncRepository.get()
                    val featureFlags = component.featureFlags.get()
                    val context = G_2.f(component.module.b as ApplicationBase)
                    D.d_2.f(context)

                    // Branch 17 passes the same six inputs in the same order.
                    FindRepository(
                        userRepository,
                        chatSettings,
                        uuid,
                        socketRepository2,
                        featureFlags,
                        context
                    )
                }
                16 -> {
                    // Branch 16 reads only field 1's preferences through a new SettingsRepository.
                    FindRateLimiter(component.createSettingsHelper())
                }
                17 -> {
                    val userDao = component.secondDao.get()
                    val userRepository = UserRepository(userDao)
                    val chatSettings = component.createSettingsHelper()
                    val uuid = component.deviceIdProvider.get()
                    val socketRepository2 = component.syncRepository.get()
                    val featureFlags = component.featureFlags.get()
                    val context = G_2.f(component.module.b as ApplicationBase)
                    D.d_2.f(context)

                    FindRepository2(
                        userRepository,
                        chatSettings,
                        uuid,
                        socketRepository2,
                        featureFlags,
                        context
                    )
                }
                18 -> {
                    val context = G_2.f(component.module.b as ApplicationBase)
                    D.d_2.f(context)
                    SessionManager(
                        context,
                        component.deviceIdProvider.get()
                    )
                }
                19 -> {
                    val remoteDataSource = component.apiService.get()
                    val linkUtils = component.createSettingsHelper()
                    HomeRemoteData(
                        remoteDataSource,
                        linkUtils
                    )
                }
                else -> throw AssertionError(id)
            } as T
        }
    }
}
