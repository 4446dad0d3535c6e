package com.talteno.phone.di;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import org.jetbrains.annotations.NotNull;

/**
 * Provides different coroutine dispatchers at app-wide scope.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class DispatcherModule {

    /**
     * Single shared instance. The private constructor keeps it the only one.
     */
    @NotNull
    public static final DispatcherModule INSTANCE = new DispatcherModule();

    private DispatcherModule() {
    }

    /**
     * Use for background IO operations
     * @return IO dispatcher for coroutines
     */
    @IoDispatcherQualifier
    @Provides
    @NotNull
    public final CoroutineDispatcher provideIoDispatcher() {
        // Each provider returns the shared dispatchers from Dispatchers and creates no thread
        // pools of its own.
        return Dispatchers.getIO();
    }

    /**
     * Use for UI-related operations
     * @return Main dispatcher for coroutines
     */
    @MainDispatcherQualifier
    @Provides
    @NotNull
    public final CoroutineDispatcher provideMainDispatcher() {
        return Dispatchers.getMain();
    }

    /**
     * Use for heavy computational tasks
     * @return Dispatcher optimized for CPU resources
     */
    @DefaultDispatcherQualifier
    @Provides
    @NotNull
    public final CoroutineDispatcher provideDefaultDispatcher() {
        return Dispatchers.getDefault();
    }

    /**
     * Use for immediate UI updates
     * @return Immediate main dispatcher for coroutines
     */
    @MainImmediateDispatcherQualifier
    @Provides
    @NotNull
    public final CoroutineDispatcher provideMainImmediateDispatcher() {
        // The immediate variant runs work in place when already on the main thread instead of
        // posting it again.
        return Dispatchers.getMain().getImmediate();
    }
}
