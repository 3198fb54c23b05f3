// Lines moved out of src/main/java/app/di/AppComponent.kt: createContextWrapper (nothing calls it;
// core.AppContextWrapper is not in the app), and the Retrofit and OkHttp internals that R8 inlined
// into ComponentProvider branches 3, 4 and 5, replaced there by Retrofit.Builder and OkHttpClient.Builder.
        /**
         * module.b must be an ApplicationBase, or the cast throws ClassCastException.
         */
        fun createContextWrapper(appComponent: AppComponent): AppContextWrapper {
            val application = appComponent.module.b as ApplicationBase
            return AppContextWrapper(application)
        }


// branch 3
                    // Every call on the proxy is handled by J8.z_2, which is built from the
                    // retrofit instance.
                    Proxy.newProxyInstance(
                        service.classLoader,
                        arrayOf<Class<*>>(service),
                        J8.z_2(retrofit)
                    )
                }

// branch 4
                    val okHttpClient: u8.n_2 = component.okHttpClient.get()
                    // Here we construct the Retrofit
                    Timber.d("provideRetrofit")

                    val a: J8.v_2 = J8.v_2.b
                    val arrayList = ArrayList<Any>()
                    val arrayList2 = ArrayList<J8.c_2.a_2>()

                    val urlBuilder = okhttp3.d_2.a_2()
                    urlBuilder.c(null, "https://service.example")
                    val baseUrl = urlBuilder.a()

                    // The last path segment must be empty, which is how a trailing slash shows.
                    // Otherwise construction stops here.
                    val pathSegments = baseUrl.f
                    if ("" != pathSegments[pathSegments.size - 1]) {
                        throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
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
                        okHttpClient,
                        baseUrl,
                        Collections.unmodifiableList(arrayList4),
                        Collections.unmodifiableList(arrayList3),
                        c
                    )
                }

// branch 5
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

// branch 9: Room's builder fields set by R8 in place of fallbackToDestructiveMigration()
                    builder.l = false
                    builder.m_3 = true
                    builder.b()
