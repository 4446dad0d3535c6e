package com.talteno.base.db

import com.talteno.base.proto.UserDataStore
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

// Read errors fall back to the default user; any other failure is rethrown.
internal suspend fun getUserBlock(): UserDataStore.User = DataStoreUtils.userDataStore.data.catch {
    if (it is IOException) {
        // Emitting the default here lets first() still return a value when the read fails.
        emit(UserDataStore.User.getDefaultInstance())
    } else {
        throw it
    }
}.first()
