/*
 * Detail screen for one department with two tabs in a ViewPager driven by a tab strip. Tab 0 shows
 * an ExpertDepartmentFragment and tab 1 an OrdinaryDepartmentFragment. The adapter caches
 * fragments by position and passes each one the department bean plus the "patid" and
 * "subscribetype" intent extras. The department bean from intent extra "item" also supplies the
 * action bar title.
 */
package com.hospital.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.hospital.fragment.ExpertDepartmentFragment;
import com.hospital.fragment.OrdinaryDepartmentFragment;
import com.hospital.response.AdministrativeBean;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.Part;
import com.dorvolio.citycardcustomermanager.view.PagerSlidingTabStrip_part;
import com.ralletor.data.NetworkUtils;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdministrativeInfoActivity extends FragmentActivity {

	private PagerSlidingTabStrip_part indicator;
	private ViewPager viewPager;

	Context context;
	/**
	 * Page 1 is the second part, so the screen opens on the ordinary tab.
	 */
	public int initialPage = 1;

	/**
	 * Only the page-change listener updates this. The listener is attached after setCurrentItem,
	 * so the value stays 0 until the user changes pages.
	 */
	public int selectedPage;

	private PartPagerAdapter adapter;
	AdministrativeBean bean = null;

	/**
	 * Keys are positions as strings, for example "0" and "1".
	 */
	public HashMap<String, Fragment> fragments = new HashMap<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ainfo);
		context = this;
		bean = (AdministrativeBean) getIntent().getSerializableExtra("item");
		// Any exception from setupViews is printed and swallowed, so the action bar is still set
		// up; bean must be non-null there.
		try {
			setupViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		CActionBar actionBar = (CActionBar) findViewById(R.id.layout_action_bar);
		actionBar.setCenterTitle(bean.getDep_name());
		actionBar.setLeftAction("", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the pager's current index under "mCurrentSelect_key" before the superclass saves
		// its state.
		outState.putInt("mCurrentSelect_key", viewPager.getCurrentItem());
		super.onSaveInstanceState(outState);
	}


	/**
	 * Order matters, because getItem maps position 0 to the expert fragment. Index 0 is expert
	 * (part_sa "1") and index 1 is ordinary (part_sa "2").
	 */
	public List<Part> buildParts() {
		List<Part> res = new ArrayList<Part>();
		Part part = new Part();
		part.part_name = "专家";
		part.part_sa = "1";
		res.add(part);

		Part part2 = new Part();
		part2.part_name = "普通";
		part2.part_sa = "2";
		res.add(part2);
		return res;
	}


	public void setupViews() {
		// Initialize the pager

		indicator = (PagerSlidingTabStrip_part) findViewById(R.id.tabs);
		indicator.setShouldExpand(true);
		// A 2.5dp indicator height is converted to pixels.
		indicator.setIndicatorHeight(NetworkUtils.dp2px(context, 2.5f));
		viewPager = (ViewPager) findViewById(R.id.pager);
		//设置字体颜色
		indicator.setIndicatorColor(Color.parseColor("#3EA2DF"));
		indicator.setTextColor(Color.parseColor("#3EA2DF"));
		//设置字体大小
		indicator.setTextSize(((int)getResources().getDimension(com.jx.paylib.R.dimen.text_size_13)));
		// context is this activity, so the cast always succeeds.
		adapter = new PartPagerAdapter(((FragmentActivity) context).getSupportFragmentManager());
		// parts must be set before setAdapter, because getCount reads parts.size().
		adapter.parts = buildParts();
		viewPager.setAdapter(adapter);
		// A 4dp gap between pages, converted to pixels.
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
				.getDisplayMetrics());
		viewPager.setPageMargin(margin);
		// Binding happens after the adapter is set, so the strip can read both page titles.
		indicator.setViewPager(viewPager);
		viewPager.setCurrentItem(initialPage);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int p) {
				selectedPage = p;
			}
		});
	}

	/**
	 * Inner class, because it reads the activity's fragments map, bean and intent.
	 */
	public class PartPagerAdapter extends FragmentPagerAdapter {

		public PartPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public List<Part> parts;

		@Override
		public int getCount() {
			return parts.size();
		}

		@Override
		public long getItemId(int position) {
			return parts.get(position).hashCode();
		}

		@Override
		public Fragment getItem(int position) {
			// Looks up the cache by position string, so repeated calls for one position return the
			// same fragment with its original arguments.
			Fragment f = fragments.get(position + "");
			if (f == null) {
				Bundle args = new Bundle();
				args.putSerializable("item", bean);
				args.putString("patid", getIntent().getStringExtra("patid"));
				args.putString("subscribetype", getIntent().getStringExtra("subscribetype"));
				// Position 0 gets the expert fragment; every other position gets the ordinary one.
				if (position == 0) {
					f = new ExpertDepartmentFragment();

				} else {
					f = new OrdinaryDepartmentFragment();

				}
				f.setArguments(args);
				fragments.put(position + "", f);
			}
			return f;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return parts.get(position).part_name;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Passes the superclass result through unchanged.
			Object obj = super.instantiateItem(container, position);
			return obj;
		}

	}

}
