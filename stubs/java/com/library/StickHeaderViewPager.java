// Stand-in for the StickHeaderViewPager library's StickHeaderViewPager: a vertical layout holding
// a ViewPager of ScrollFragments, filled through StickHeaderViewPagerBuilder
// (stickTo(view).setFragmentManager(fm).addScrollFragments(...).notifyData()).
package com.library;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.library.scroll.ScrollFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickHeaderViewPager extends LinearLayout {

    private final ViewPager viewPager;

    public StickHeaderViewPager(Context context) {
        this(context, null);
    }

    public StickHeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        // The ViewPager is the only layout this stub manages: nothing here pins a header above the
        // pages or ties the header's scrolling to the pages' scrolling, as the library's view
        // does.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public static class StickHeaderViewPagerBuilder {
        private final StickHeaderViewPager target;
        private FragmentManager fragmentManager;
        private final List<ScrollFragment> fragments = new ArrayList<>();

        private StickHeaderViewPagerBuilder(StickHeaderViewPager target) {
            this.target = target;
        }

        public static StickHeaderViewPagerBuilder stickTo(StickHeaderViewPager target) {
            return new StickHeaderViewPagerBuilder(target);
        }

        public StickHeaderViewPagerBuilder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public StickHeaderViewPagerBuilder addScrollFragments(ScrollFragment... scrollFragments) {
            Collections.addAll(fragments, scrollFragments);
            return this;
        }

        public void notifyData() {
            final List<ScrollFragment> pages = new ArrayList<>(fragments);
            target.viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return pages.get(position);
                }

                @Override
                public int getCount() {
                    return pages.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return pages.get(position).getTitle();
                }
            });
        }
    }
}
