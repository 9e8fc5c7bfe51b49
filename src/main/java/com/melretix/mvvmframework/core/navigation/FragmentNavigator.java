/*
 * Navigator that swaps fragments inside a container of the host's activity and steps back through
 * the fragment back stack. Both methods do nothing when the host reports no activity available.
 * replaceFragment returns this so calls can be chained.
 */
package com.melretix.mvvmframework.core.navigation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.melretix.mvvmframework.R;
import com.melretix.mvvmframework.core.base.ActivityHost;

public class FragmentNavigator implements Navigator {

    private ActivityHost host;

    public FragmentNavigator(ActivityHost host) {
        this.host = host;
    }

    @Override
    public Navigator replaceFragment(Fragment fragment, int containerId, boolean addToBackStack, boolean animate) {
        if(!host.isActivityAvailable()) return this;

        AppCompatActivity activity = host.getActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(animate) {
            // Enter and exit animations for moving forward, then the pop enter and pop exit
            // animations used when this entry is popped.
            transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }

        if(addToBackStack) {
            // The back stack entry is named after the fragment's class, so two fragments of one
            // class share an entry name.
            transaction.replace(containerId, fragment).addToBackStack(fragment.getClass().getName()).commit();
        } else {
            // commit is asynchronous; the replacement happens when the fragment manager next runs
            // its pending transactions.
            transaction.replace(containerId, fragment).commit();
        }

        return this;
    }

    @Override
    public void goBack() {
        if(!host.isActivityAvailable()) return;

        AppCompatActivity activity = host.getActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // While fragments remain on the back stack, going back pops the latest one. With none
        // left, the activity finishes, after any shared element transition.
        if(fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }
}
