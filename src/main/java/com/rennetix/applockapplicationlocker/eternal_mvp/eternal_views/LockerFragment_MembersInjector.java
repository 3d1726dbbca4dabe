/*
 * Serves as the Dagger members injector for LockerFragment. injectMembers first runs the injector
 * for the Fragment superclass, then sets the public presenter field from presenterProvider.get().
 * The static create factory builds it from those two dependencies.
 */
package com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views;

import android.app.Fragment;

import app.lock.contract.LockListContract;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LockerFragment_MembersInjector
    implements MembersInjector<LockerFragment> {
  private final MembersInjector<Fragment>
      fragmentInjector;

  private final
      Provider<LockListContract.LockListView>
      presenterProvider;

  public LockerFragment_MembersInjector(
      MembersInjector<Fragment>
          fragmentInjector,
      Provider<LockListContract.LockListView>
          presenterProvider) {

    // These asserts only run when assertions are enabled; otherwise a null dependency surfaces at
    // injection time instead.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static
      MembersInjector<LockerFragment>
      create(
          MembersInjector<Fragment>
              fragmentInjector,
          Provider<LockListContract.LockListView>
              presenterProvider) {

    return new LockerFragment_MembersInjector(fragmentInjector, presenterProvider);
  }

  @Override
  public void injectMembers(
      LockerFragment instance) {


    // Null is rejected explicitly, so the error names its cause instead of failing inside a nested
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Superclass members are injected first, so presenter is assigned last.
    this.fragmentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

}
