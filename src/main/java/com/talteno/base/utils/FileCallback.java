/*
 * Reports a file operation's outcome: the resulting file, or a nullable error message.
 */
package com.talteno.base.utils;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FileCallback {

    void onSuccess(@NotNull File file);
    void onFail(@Nullable String error);
}
