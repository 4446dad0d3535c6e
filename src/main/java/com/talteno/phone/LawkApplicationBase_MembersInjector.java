/*
 * Sets four injected fields on a LawkApplicationBase instance from Dagger providers. The
 * constructor, or create, stores one provider per field. injectMembers calls get() on each
 * provider and writes the result through the static inject methods, which assign the field
 * directly and can also be called on their own. Each injectMembers call asks every provider again,
 * so calling it twice reassigns all four fields.
 */
package com.talteno.phone;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.remote.SecondaryApi;
import app.api.OtaService;
import app.api.AccountApi;

@DaggerGenerated
@QualifierMetadata
public final class LawkApplicationBase_MembersInjector implements MembersInjector<LawkApplicationBase> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<AccountApi.Service> userRepoProvider;

  /**
   * Field names do not follow types: homeRepo receives an OtaService and remoteRepo a
   * SecondaryApi.
   */
  private final Provider<OtaService> homeRepoProvider;

  private final Provider<SecondaryApi> remoteRepoProvider;

  public LawkApplicationBase_MembersInjector(Provider<SharedPreferences> preferencesProvider,
      Provider<AccountApi.Service> userRepoProvider, Provider<OtaService> homeRepoProvider,
      Provider<SecondaryApi> remoteRepoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userRepoProvider = userRepoProvider;
    this.homeRepoProvider = homeRepoProvider;
    this.remoteRepoProvider = remoteRepoProvider;
  }

  /**
   * A static factory equivalent to the constructor. Providers go in field order: preferences,
   * user, home, remote.
   */
  public static MembersInjector<LawkApplicationBase> create(
      Provider<SharedPreferences> preferencesProvider, Provider<AccountApi.Service> userRepoProvider,
      Provider<OtaService> homeRepoProvider, Provider<SecondaryApi> remoteRepoProvider
      ) {
    return new LawkApplicationBase_MembersInjector(preferencesProvider, userRepoProvider, homeRepoProvider, remoteRepoProvider);
  }

  /**
   * Records the target field by its fully qualified name, tying this method to
   * LawkApplicationBase.homeRepo.
   */
  @InjectedFieldSignature("com.talteno.phone.LawkApplicationBase.homeRepo")
  public static void injectHomeRepo(LawkApplicationBase instance, OtaService homeRepo) {
    // Assigns the field directly from another class, so homeRepo can't be private in
    // LawkApplicationBase; the same holds for the other three fields.
    instance.homeRepo = homeRepo;
  }

  @InjectedFieldSignature("com.talteno.phone.LawkApplicationBase.preferences")
  public static void injectPreferences(LawkApplicationBase instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.talteno.phone.LawkApplicationBase.remoteRepo")
  public static void injectRemoteRepo(LawkApplicationBase instance,
      SecondaryApi remoteRepo) {
    instance.remoteRepo = remoteRepo;
  }

  @InjectedFieldSignature("com.talteno.phone.LawkApplicationBase.userRepo")
  public static void injectUserRepo(LawkApplicationBase instance, AccountApi.Service userRepo) {
    instance.userRepo = userRepo;
  }

  @Override
  public void injectMembers(LawkApplicationBase instance) {
    // Fields are set one at a time in this order. If a provider throws, the fields already
    // assigned keep their new values and the later ones are left untouched.
    injectPreferences(instance, preferencesProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectHomeRepo(instance, homeRepoProvider.get());
    injectRemoteRepo(instance, remoteRepoProvider.get());
  }
}
