/*
 * Contract for injecting a MainActivity and returning that same activity.
 */
package com.rennetix.applockapplicationlocker.eternal_dependency;

import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.MainActivity;

public interface MainSubcomponent {
    MainActivity inject(MainActivity injectTo);
}
