package com.talrato.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one fragment of a container and hides the others, adding it first when it is not added.
 */
public class FragmentHelper {

    public static void addFragment(FragmentManager fm, int containerId, Fragment fragment, String tag,
                                   boolean addToBackStack) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment other : fm.getFragments()) {
            if (other != fragment && other.getId() == containerId) {
                ft.hide(other);
            }
        }
        if (!fragment.isAdded()) {
            ft.add(containerId, fragment, tag);
        }
        ft.show(fragment);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }
}
