package com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views;

import android.support.v7.app.AppCompatActivity;

import app.lock.contract.AppLockFragmentContract;
import inject.Injector;
import provider.InstanceProvider;

/**
 * Fills MainActivity's fields: first the base AppCompatActivity members, then presenter from
 * presenterProvider.
 */
public final class MainActivity_MembersInjector
    implements Injector<MainActivity> {
  private final Injector<AppCompatActivity>
      activityInjector;

  private final
      InstanceProvider<AppLockFragmentContract.MenuPresenter>
      presenterProvider;

  public MainActivity_MembersInjector(
      Injector<AppCompatActivity>
          activityInjector,
      InstanceProvider<AppLockFragmentContract.MenuPresenter>
          presenterProvider) {

    // These checks run only with assertions enabled, so null arguments usually pass through here.
    assert activityInjector != null;
    this.activityInjector = activityInjector;

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static
      Injector<MainActivity>
      create(
          Injector<AppCompatActivity>
              activityInjector,
          InstanceProvider<AppLockFragmentContract.MenuPresenter>
              presenterProvider) {

    return new MainActivity_MembersInjector(activityInjector, presenterProvider);
  }

  @Override
  public void injectMembers(
      MainActivity instance) {

    // A null instance is rejected before any member is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Base members go first, then presenterProvider.get() runs on every injection.
    this.activityInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

}
