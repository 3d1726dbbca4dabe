/*
 * Serves as the Dagger members injector for MainActivity. injectMembers runs the AppCompatActivity
 * injector first, then sets the public presenter field from presenterProvider.get(). create is the
 * static factory that builds it from those two dependencies.
 */
package com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views;

import android.support.v7.app.AppCompatActivity;

import app.lock.contract.AppLockFragmentContract;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivity_MembersInjector
    implements MembersInjector<MainActivity> {
  private final MembersInjector<AppCompatActivity>
      activityInjector;

  private final
      Provider<AppLockFragmentContract.MenuPresenter>
      presenterProvider;

  public MainActivity_MembersInjector(
      MembersInjector<AppCompatActivity>
          activityInjector,
      Provider<AppLockFragmentContract.MenuPresenter>
          presenterProvider) {

    // These asserts only run when assertions are enabled, so a null dependency otherwise shows up
    // only when injectMembers calls it.
    assert activityInjector != null;
    this.activityInjector = activityInjector;

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static
      MembersInjector<MainActivity>
      create(
          MembersInjector<AppCompatActivity>
              activityInjector,
          Provider<AppLockFragmentContract.MenuPresenter>
              presenterProvider) {

    return new MainActivity_MembersInjector(activityInjector, presenterProvider);
  }

  @Override
  public void injectMembers(
      MainActivity instance) {

    // Null is rejected with a descriptive NullPointerException before either injector is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Superclass injection comes before the presenter assignment, the same order
    // LockerFragment_MembersInjector uses.
    this.activityInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

}
