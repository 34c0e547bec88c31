package mk.noureddine.newsengine.utils;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import mk.noureddine.newsengine.R;

/**
 * Applies the app's colours to views that the theme does not reach. Colours are read through the
 * view's context, so the night variants follow the current night mode.
 */
public final class Style {

    private Style() {
    }

    public static void setTheme(TabLayout tabLayout) {
        Context context = tabLayout.getContext();
        tabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.tab));
        tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.tabText),
                ContextCompat.getColor(context, R.color.tabSelectedText));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public static void setTheme(NavigationView navigationView) {
        Context context = navigationView.getContext();
        ColorStateList text = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.drawerText));
        navigationView.setBackgroundColor(ContextCompat.getColor(context, R.color.drawer));
        navigationView.setItemTextColor(text);
        navigationView.setItemIconTintList(text);
    }

}
