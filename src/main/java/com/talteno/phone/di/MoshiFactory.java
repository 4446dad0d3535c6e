/*
 * Dagger factory that returns NetWorkModule's Moshi and throws rather than pass on a null.
 */
package com.talteno.phone.di;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class MoshiFactory {
  private MoshiFactory() {
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideMoshi());
  }
}
