/*
 * Feeds a caller-owned fragment list to a ViewPager2. The adapter is bound to the host fragment's
 * lifecycle and child fragment manager.
 */
package com.elravo.base.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of a ViewPager2 from a fragment list.
 */
public class Vp2FragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public Vp2FragmentAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt instance at that index instead of creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
