/*
 * Navigation contract: chainable fragment replacement in a container, and going back.
 */
package com.melretix.mvvmframework.core.navigation;

import android.support.v4.app.Fragment;

public interface Navigator {
    Navigator replaceFragment(Fragment fragment, int containerId, boolean addToBackStack, boolean animate);
    void goBack();
}
