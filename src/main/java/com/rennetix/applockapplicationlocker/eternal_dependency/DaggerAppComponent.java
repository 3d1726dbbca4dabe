/*
 * Component wiring for the app. A builder requires an AppModule, and the component wraps that
 * module's Application factory in DoubleCheck so the value is computed once. Each plus call
 * returns a new subcomponent for the module it is given. Each subcomponent builds a provider from
 * its module plus a members injector; inject() fills the fragment or activity it receives and
 * returns the same instance. The main subcomponent's provider is cached with DoubleCheck, while
 * the view subcomponent's provider is not.
 */
package com.rennetix.applockapplicationlocker.eternal_dependency;

import android.app.Application;

import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.LockerFragment;
import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.LockerFragment_MembersInjector;
import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.MainActivity;
import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.MainActivity_MembersInjector;

import app.lock.contract.AppLockFragmentContract;
import app.lock.contract.LockListContract;
import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized by DoubleCheck, so the module's Application is read once and reused afterwards.
   */
  private Provider<Application> applicationProvider;

  private DaggerAppComponent(AppComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  private void initialize(final AppComponentBuilder builder) {

    this.applicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
  }

  @Override
  public ViewSubcomponent plusViewSubcomponent(ViewModule viewModule) {
    // Creates a new subcomponent on every call; separate subcomponents share only this outer
    // component.
    return new ViewSubcomponentImpl(viewModule);
  }

  @Override
  public MainSubcomponent plusMainSubcomponent(MainModule mainModule) {
    return new MainSubcomponentImpl(mainModule);
  }

  public static final class AppComponentBuilder {
    private AppModule appModule;

    private AppComponentBuilder() {}

    /**
     * Calling build() before appModule(...) throws IllegalStateException, and appModule(...)
     * rejects null with NullPointerException.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }

    public AppComponentBuilder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }

  private final class ViewSubcomponentImpl implements ViewSubcomponent {
    private Provider<LockListContract.LockListView> presenterProvider;

    private MembersInjector<LockerFragment> lockerFragmentMembersInjector;

    private final ViewModule viewModule;

    private ViewSubcomponentImpl(ViewModule viewModule) {

      if (viewModule == null) {
        throw new NullPointerException();
      }
      this.viewModule = viewModule;

      initialize();
    }

    private void initialize() {

      // Not wrapped in DoubleCheck, so every get() runs providePresenter again and builds a new
      // interactor and presenter pair.
      this.presenterProvider = ViewModuleProvidePresenterFactory.create(viewModule);

      // MembersInjectors.noOp() takes the place of a supertype injector, so only the fields
      // handled by LockerFragment_MembersInjector are set.
      this.lockerFragmentMembersInjector =
          LockerFragment_MembersInjector.create(MembersInjectors.noOp(), presenterProvider);
    }

    @Override
    public LockerFragment inject(LockerFragment view) {
      // Fills the fragment's injectable fields from presenterProvider and returns the same
      // fragment.
      lockerFragmentMembersInjector.injectMembers(view);
      return view;
    }
  }

  private final class MainSubcomponentImpl implements MainSubcomponent {
    private Provider<AppLockFragmentContract.MenuPresenter> interactorProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private final MainModule mainModule;

    private MainSubcomponentImpl(MainModule mainModule) {

      if (mainModule == null) {
        throw new NullPointerException();
      }
      this.mainModule = mainModule;

      initialize();
    }

    private void initialize() {

      // DoubleCheck keeps the first interactor it builds, so every injection through this
      // subcomponent receives that same instance.
      this.interactorProvider =
          DoubleCheck.provider(MainModuleProvideInteractorFactory.create(mainModule));

      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(MembersInjectors.noOp(), interactorProvider);
    }

    @Override
    public MainActivity inject(MainActivity activity) {
      // Sets the activity's injectable fields from interactorProvider and returns the same
      // activity.
      mainActivityMembersInjector.injectMembers(activity);
      return activity;
    }
  }
}
