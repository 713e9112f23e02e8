/*
 * switchFragment hides every visible fragment in the given container in one transaction, adds the
 * target on first use and shows it.
 */
package com.nortetia.jy.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Tab switching inside one container: the target fragment is added the first time and shown, the
 * other fragments of that container are hidden (not removed), so each keeps its views and data.
 */
public class FragmentSwitcher {

    public static void switchFragment(FragmentManager manager, Fragment target, int containerId) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            // getId() is the container a fragment was added to, so fragments in other containers
            // are not touched.
            if (fragment != target && fragment.getId() == containerId && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        // Adding a fragment that is already added would throw, so it is added only on first use.
        if (!target.isAdded()) {
            transaction.add(containerId, target);
        }
        transaction.show(target);
        // Unlike commit(), this does not throw after onSaveInstanceState; the switch may then be
        // lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }
}
