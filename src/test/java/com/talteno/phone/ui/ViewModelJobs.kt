package com.talteno.phone.ui

import android.app.Application
import com.slack.eithernet.ApiResultCallAdapterFactory
import com.slack.eithernet.ApiResultConverterFactory
import com.talteno.base.AppEnv
import com.talteno.phone.LawkApplicationBase
import com.talteno.phone.di.NetWorkModule
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import wearable.Links

/** What the view-model tests share: the app's start-up, its Retrofit, and a view model's side effects. */
object ViewModelJobs {

    /** The app as its start-up leaves it for these view models: logger, data stores, build flavour. */
    fun startApp(): Application {
        val app = RuntimeEnvironment.getApplication()
        // the installed package's version, which the request headers report
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            versionName = "2.7.7"
            longVersionCode = 20707
        }
        Links.startApp(app)
        AppEnv.instance.init(app)
        return app
    }

    /** The app's Retrofit as NetWorkModule joins it (its client and Moshi), on the API stand-in's base URL. */
    fun retrofit(app: Application): Retrofit = Retrofit.Builder()
        .addConverterFactory(ApiResultConverterFactory)
        .addCallAdapterFactory(ApiResultCallAdapterFactory)
        .addConverterFactory(MoshiConverterFactory.create(NetWorkModule.provideMoshi()))
        .validateEagerly(true)
        .baseUrl(LawkApplicationBase.baseUrl)
        .client(
            NetWorkModule.provideOkHttpClient(
                NetWorkModule.provideHttpLoggingInterceptor(),
                NetWorkModule.provideConnectivityInterceptor(app),
            )
        )
        .build()

    /** Every side effect the view model posts from now on, as it posts them. */
    fun <S : Any, E : Any> effects(host: ContainerHost<S, E>): List<E> {
        val list = Collections.synchronizedList(ArrayList<E>())
        CoroutineScope(Dispatchers.Default).launch { host.container.sideEffectFlow.collect { list.add(it) } }
        return list
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    fun await(condition: () -> Boolean) = Links.await({ condition() }, 15)
}
