/*
 * Describes one pager page by its fragment class, optional title and optional arguments. It builds
 * the fragment on demand with Fragment.instantiate and remembers the last instance it created.
 */
package com.market.bee.widget.viewpager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FragmentItem {

    private final String title;
    private final Class<? extends Fragment> fragmentClass;
    // Arguments passed to the fragment when it is created
    private Bundle arguments;

    /**
     * The last instance returned by createFragment; null until the first successful call.
     */
    private Fragment fragment;

    public FragmentItem(Class<? extends Fragment> fragmentClass) {
        // The cast picks the title overload, since a bare null would match both the String and the
        // Bundle constructors.
        this(fragmentClass, (String) null);
    }

    public FragmentItem(Class<? extends Fragment> fragmentClass, Bundle arguments) {
        this(fragmentClass, null, arguments);
    }

    public FragmentItem(Class<? extends Fragment> fragmentClass, String title) {
        this(fragmentClass, title, null);
    }

    public FragmentItem(Class<? extends Fragment> fragmentClass, String title, Bundle arguments) {
        this.fragmentClass = fragmentClass;
        this.title = title;
        if (arguments != null) {
            // A copy, so later changes to the caller's Bundle do not reach fragments built from
            // this item.
            this.arguments = new Bundle(arguments);
        }
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Fragment createFragment(Context context, int position) {
        if (fragmentClass == null) {
            return null;
        }

        fragment = Fragment.instantiate(context, fragmentClass.getName(), arguments);
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
