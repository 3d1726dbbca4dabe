/*
 * Contract for injecting a LockerFragment and returning that same fragment.
 */
package com.rennetix.applockapplicationlocker.eternal_dependency;

import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.LockerFragment;

public interface ViewSubcomponent {
    LockerFragment inject(LockerFragment injectTo);
}
