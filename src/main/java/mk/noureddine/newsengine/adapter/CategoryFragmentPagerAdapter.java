/*
 * Maps page positions 0 to 3 to new home, notification, sources and keywords fragments. Each page
 * takes its title from TITLES at the same index.
 */
package mk.noureddine.newsengine.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import mk.noureddine.newsengine.R;
import mk.noureddine.newsengine.fragment.HomeFragment;
import mk.noureddine.newsengine.fragment.KeywordsFragment;
import mk.noureddine.newsengine.fragment.NotificationFragment;
import mk.noureddine.newsengine.fragment.SourcesFragment;

/**
 * The four pages of MainActivity, in the order its drawer items select them.
 */
public class CategoryFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TITLES = {R.string.nav_home, R.string.nav_notification, R.string.nav_sources, R.string.nav_keywords};
    private final Context context;

    public CategoryFragmentPagerAdapter(Context context, FragmentManager fm) {
        // With this behaviour only the page on screen is resumed; neighbouring pages stay at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position past 2 yields KeywordsFragment. getCount limits positions to 0 through 3,
        // so only 3 reaches the default.
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new NotificationFragment();
            case 2:
                return new SourcesFragment();
            default:
                return new KeywordsFragment();
        }
    }

    @Override
    public int getCount() {
        // The count follows TITLES, so a new page needs both a title here and a case in getItem.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }

}
