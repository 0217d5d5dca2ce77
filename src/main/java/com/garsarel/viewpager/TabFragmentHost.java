package com.garsarel.viewpager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * TabHost whose tabs each show a fragment in the container given to setup. A tab's fragment is
 * made the first time the tab is chosen and is detached, not destroyed, when another tab is.
 */
public class TabFragmentHost extends TabHost implements TabHost.OnTabChangeListener, TabHost.TabContentFactory {

    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private TabInfo currentTab;

    private static final class TabInfo {
        final String tag;
        final Class<?> fragmentClass;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> fragmentClass, Bundle args) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager fragmentManager, int containerId) {
        setup();
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        setOnTabChangedListener(this);
    }

    public void addTab(TabSpec spec, Class<?> fragmentClass, Bundle args) {
        spec.setContent(this);
        tabs.add(new TabInfo(spec.getTag(), fragmentClass, args));
        addTab(spec);
        // The first tab is shown at once; where TabHost has already reported it, the repeat is ignored.
        if (tabs.size() == 1) {
            onTabChanged(spec.getTag());
        }
    }

    /**
     * The tab content itself is an empty view; the fragment is shown in the container instead.
     */
    @Override
    public View createTabContent(String tag) {
        return new View(context);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        if (newTab == currentTab) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentTab != null && currentTab.fragment != null) {
            transaction.detach(currentTab.fragment);
        }
        if (newTab.fragment == null) {
            newTab.fragment = Fragment.instantiate(context, newTab.fragmentClass.getName(), newTab.args);
            transaction.add(containerId, newTab.fragment, newTab.tag);
        } else {
            transaction.attach(newTab.fragment);
        }
        currentTab = newTab;
        transaction.commit();
    }
}
