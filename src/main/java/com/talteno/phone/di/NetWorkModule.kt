/*
 * Builds the app's single HTTP stack for Hilt: one OkHttp client with connectivity, header and
 * logging interceptors, one Moshi instance with custom value adapters, and one Retrofit. Moshi and
 * the OkHttpClient feed into provideRetrofit, and its result feeds every service provider, so all
 * services share one base URL, client and set of converters. Building Retrofit also resolves the
 * server environment and stores a derived URL in LawkApplicationBase.fourthBaseUrlOffline as a
 * side effect.
 */
package com.talteno.phone.di

import adapter.BigDecimalAdapter
import adapter.LocalDateAdapter
import adapter.OffsetDateTimeAdapter
import android.app.Application
import android.content.Context
import android.util.Log
import app.api.AccountApi
import app.api.CityWalkService
import app.api.OtaService
import app.api.RoadBookService
import app.api.SportsApi
import com.talteno.base.remoteConfig.Environment2
import com.talteno.base.remoteConfig.RemoteConfigHolder
import com.talteno.base.remoteConfig.RemoteConfigManager
import com.talteno.phone.LawkApplicationBase
import com.slack.eithernet.ApiResultCallAdapterFactory
import com.slack.eithernet.ApiResultConverterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.addAdapter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import app.interceptor.HeaderInterceptor
import app.interceptor.NetworkCheckInterceptor
import java.math.BigDecimal
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.remote.SecondaryApi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * 网络相关依赖（OkHttp + Retrofit）
 */
@Module
@InstallIn(SingletonComponent::class)
object NetWorkModule {

    /**
     * Applied to connect, read and write alike, so each phase may wait up to 15 seconds.
     */
    private const val TIMEOUT_SECONDS = 15L

    /**
     * 网络监听
     */
    @Singleton
    @Provides
    fun provideConnectivityInterceptor(@ApplicationContext applicationContext: Context)
            : NetworkCheckInterceptor {
        return NetworkCheckInterceptor(applicationContext)
    }

    /**
     * 日志拦截器
     */
    @Singleton
    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // At NONE nothing is logged; the redacted headers only matter once the level is
            // raised, and then their values are masked.
            level = HttpLoggingInterceptor.Level.NONE
            redactHeader("Cookie")
            redactHeader("Authorization")
            redactHeader("Sign")
        }
    }

    /**
     * The reified addAdapter extension is experimental, hence the opt-in.
     */
    @OptIn(ExperimentalStdlibApi::class)
    @Singleton
    @Provides
    fun provideMoshi(): Moshi {
        // Typed adapters are added first and the reflective Kotlin factory last, so BigDecimal,
        // OffsetDateTime and LocalDate use the custom adapters rather than reflection.
        return Moshi.Builder()
            .addAdapter<BigDecimal>(
                BigDecimalAdapter,
            )
            .addAdapter<OffsetDateTime>(
                OffsetDateTimeAdapter,
            )
            .addAdapter<LocalDate>(
                LocalDateAdapter,
            )
            .addLast(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
            .build()
    }


    /**
     * OkHttpClient
     */
    @Singleton
    @Provides
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        connectivityInterceptor: NetworkCheckInterceptor
    ): OkHttpClient {
        // Application interceptors run in the order added, the connectivity check before
        // HeaderInterceptor; the logging network interceptor sits closer to the wire, so it sees
        // any header changes HeaderInterceptor makes.
        return OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addNetworkInterceptor(loggingInterceptor)
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(HeaderInterceptor())
            .build()
    }

    /**
     * Retrofit
     */
    @Singleton
    @Provides
    fun provideRetrofit(
        application: Application,
        okHttpClient: OkHttpClient,
        moshi: Moshi,
    ): Retrofit {
        val packageEnvironment = RemoteConfigManager.getInstance().getServerEnv(application)

        Log.i("NetworkModule", "provideRetrofit: env=${packageEnvironment}")

        // Known DEV or PRE values map to their enum; any other string falls back to ONLINE.
        val environment = when (packageEnvironment) {
            Environment2.DEV.value -> Environment2.DEV
            Environment2.PRE.value -> Environment2.PRE
            else -> Environment2.ONLINE
        }

        // This static field is written each time the provider runs, which is once because the
        // Retrofit is a singleton. The ApiResult converter is registered ahead of Moshi so it sees
        // response bodies first. validateEagerly makes a malformed service method fail when its
        // service is created rather than on the first call.
        LawkApplicationBase.fourthBaseUrlOffline =
            RemoteConfigHolder.api.getBaseUrl(environment)

        /**
         * Retrofit is a type-safe HTTP client for Android and Java
         */
        return Retrofit.Builder()
            .addConverterFactory(ApiResultConverterFactory)
            .addCallAdapterFactory(ApiResultCallAdapterFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .validateEagerly(true)
            .baseUrl(LawkApplicationBase.baseUrl)
            .client(okHttpClient)
            .build()
    }

    /**
     * 四应用
     */
    @Singleton
    @Provides
    fun provideFourthApi(retrofit: Retrofit): RoadBookService {
        // Each service provider is a singleton, so one proxy per interface is created from the
        // shared Retrofit. With validateEagerly, creating the proxy checks every method of the
        // interface.
        return retrofit.create(RoadBookService::class.java)
    }

    /**
     * 五应用
     */
    @Singleton
    @Provides
    fun provideFifthApi(retrofit: Retrofit): SportsApi {
        return retrofit.create(SportsApi::class.java)
    }


    /**
     * Service
     */
    @Singleton
    @Provides
    fun provideMainApi(retrofit: Retrofit): OtaService {
        return retrofit.create(OtaService::class.java)
    }

    /**
     * Service B
     */
    @Singleton
    @Provides
    fun provideSecondaryApi(retrofit: Retrofit): SecondaryApi {
        return retrofit.create(SecondaryApi::class.java)
    }

    /**
     * 三级服务
     */
    @Singleton
    @Provides
    fun provideThirdApi(retrofit: Retrofit): CityWalkService {
        return retrofit.create(CityWalkService::class.java)
    }

    /**
     * 账号应用
     */
    @Singleton
    @Provides
    fun provideNestedApi(retrofit: Retrofit): AccountApi.Service {
        return retrofit.create(AccountApi.Service::class.java)
    }
}
