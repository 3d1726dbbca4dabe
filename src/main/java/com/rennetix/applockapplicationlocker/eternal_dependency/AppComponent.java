/*
 * Root component contract that creates view and main subcomponents from their modules.
 */
package com.rennetix.applockapplicationlocker.eternal_dependency;

public interface AppComponent {
    ViewSubcomponent plusViewSubcomponent(ViewModule viewModule);

    MainSubcomponent plusMainSubcomponent(MainModule mainModule);

}
