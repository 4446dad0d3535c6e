/*
 * Hilt module for the singleton component that supplies the app's SharedPreferences and an
 * application-wide coroutine scope. The scope runs on whatever dispatcher is bound under
 * DefaultDispatcherQualifier.
 */
package com.talteno.phone.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * App级别的全局依赖
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * PREFS_NAME is also opened directly by DownLoadHelper, so both read and write the same
     * preference file.
     */
    companion object {
        /** SharedPreferences 文件名 */
        const val PREFS_NAME = "lawk_prefer"

        /** 加密 SharedPreferences 文件名 */
        const val SECURE_PREFS_NAME = "lawk_secure_prefer"
    }

    /**
     * 提供 SharedPreferences 实例
     */
    @Provides
    @Singleton
    fun providePreferences(
        application: Application
    ): SharedPreferences {
        return application.getSharedPreferences(
            PREFS_NAME,
            Context.MODE_PRIVATE
        )
    }

    /**
     * 提供全局协程作用域
     */
    @Provides
    @Singleton
    @ApplicationScopeQualifier
    fun provideScope(
        @DefaultDispatcherQualifier defaultDispatcher: CoroutineDispatcher
    ): CoroutineScope {
        // SupervisorJob keeps one failed child coroutine from cancelling the scope or its other
        // children.
        return CoroutineScope(
            SupervisorJob() + defaultDispatcher
        )
    }
}
