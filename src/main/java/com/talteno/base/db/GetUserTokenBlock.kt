package com.talteno.base.db

import com.talteno.base.proto.TokenDataStore
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

// Read errors fall back to the default token; any other failure is rethrown.
internal suspend fun getUserTokenBlock(): TokenDataStore.Token = DataStoreUtils.tokenDataStore.data.catch {
    if (it is IOException) {
        // Emitting the default here lets first() still return a token when the read fails.
        emit(TokenDataStore.Token.getDefaultInstance())
    } else {
        throw it
    }
}.first()
