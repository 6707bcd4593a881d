/*
 * Stacks a header container above a MoveUpViewPager of NewsListFragment pages and moves the header
 * by changing its top margin as the current page scrolls. Pages call onChildScrolled, which feeds
 * scrollHeader. Touches in the header's visible band pass through DragLayout's interception, and
 * once a vertical drag is claimed, onTouchEvent forwards them to the current page's scroll view.
 * Page selection attaches this layout to the new page and tells the page how far to offset its
 * content. setHeaderHeigth and setKeepHeigth should come before setPages, since setPages selects
 * page 0 at once using those heights.
 */
package com.dorvolio.citycardcustomermanager.view.drap.head;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.Part;
import com.dorvolio.citycardcustomermanager.fragment.NewsListFragment;

import java.util.List;

@SuppressLint("NewApi")
/** 头部在列表移动的容器 */
public class MoveLayout extends DragLayout implements ScrollHost {

	public MoveUpViewPager viewPager;
	// scroller的作用是辅助正在页面上滑动的View能够平滑的过渡
	private Scroller scroller;
	public float headerHeight;
	/** 头部和列表粘性的部分高度 */
	public float keepHeight;
	public FrameLayout headerContainer;
	/** 当前页面在SparseArrayCompat容器里的位置 */
	private int currentPage;
	FrameLayout.LayoutParams headerParams;
	FrameLayout.LayoutParams viewPagerParams;
	/** 页面进行滑动的标志 */
	private boolean needsScroll = false;
	int lastPage;

	@Override
	public View getScrollView() {
		return null;
	}

	private View scrollView;
	public boolean syncHeader = true;

	@Override
	public void computeScroll() {
		// 滚动未结束时，按当前位置移动头部
		if (scroller.computeScrollOffset()) {
			// The scroller's current y becomes the distance the header is pushed up.
			headerParams.topMargin = -scroller.getCurrY();
			headerContainer.setLayoutParams(headerParams);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setHeader(View header) {
		headerContainer.removeAllViews();
		headerContainer.addView(header);
	}

	public void setHeaderHeigth(float height) {
		this.headerHeight = height;

	}

	public void setKeepHeigth(float height) {
		this.keepHeight = height;
		// Starts the pager below the sticky band. The params object the pager holds is edited
		// directly, so the change applies at the next layout pass.
		viewPagerParams.topMargin = (int) keepHeight;
	}

	public SparseArrayCompat<NewsListFragment> pages;

	public void setPages(SparseArrayCompat<NewsListFragment> pages) {
		this.pages = pages;
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Runs the selection logic for page 0 right away, so pages must not be empty.
		pageChangeListener.onPageSelected(0);
	}

	public class PagesAdapter extends FragmentPagerAdapter {

		public List<Part> parts;

		public PagesAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Fragment getItem(int position) {
			// pages.get looks up by key, while onPageSelected uses valueAt by index, so keys
			// should run from 0 to size-1 for both to pick the same fragment.
			return pages.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// parts must be set, with an entry for each page, before titles are requested.
			return parts.get(position).part_name;

		}

		@Override
		public void destroyItem(View container, int position, Object object) {

		}

	}

	/**
	 * Field initializers run after the DragLayout constructor, so getContext() is already set
	 * here. It must be a FragmentActivity or the cast fails.
	 */
	public PagesAdapter pagerAdapter = new PagesAdapter(
			((FragmentActivity) getContext()).getSupportFragmentManager()) {

	};

	public MoveLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		initLayout(getContext());
	}

	public MoveLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		initLayout(getContext());
	}

	public MoveLayout(Context context) {
		super(context);
		scroller = new Scroller(context);
		initLayout(getContext());
	}

	public void setSwipeAble(boolean swipeAble) {
		if (viewPager != null) {
			viewPager.setScrollble(swipeAble);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// Only touches above the header's visible bottom plus the keep band can be intercepted.
		// For example, headerHeight 300, a top of -100 and keepHeight 50 give a limit of y 250.
		if (ev.getY() <= headerHeight - Math.abs(headerContainer.getTop())
				+ keepHeight) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (scrollView != null) {
			scrollView.dispatchTouchEvent(event);
			return true;
		}
		return false;
	}

	public void initLayout(final Context context) {

		setBackgroundColor(Color.parseColor("#f1f1f1"));
		headerContainer = new FrameLayout(context);

		headerContainer.setBackgroundColor(Color.parseColor("#f1f1f1"));
		viewPager = new MoveUpViewPager(context);
		// FragmentPagerAdapter needs the pager to have an id so it can tag its fragments.
		viewPager.setId(R.id.content_id);
		viewPager.setBackgroundColor(Color.parseColor("#f1f1f1"));
		headerParams = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		viewPagerParams = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		headerContainer.setLayoutParams(headerParams);
		viewPager.setLayoutParams(viewPagerParams);
		// Because it is added after the pager, the header is drawn on top of it.
		addView(viewPager);
		addView(headerContainer);

	}

	/** 监听滚动 */
	@Override
	public void onChildScrolled(View child, int l, int t, int oldl, int oldt) {

		// 不同步头部时，只有第一页的滚动会移动头部
		if (currentPage != 0 && !syncHeader) {

			return;
		}

		scrollHeader(oldl, oldt);

	}

	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {

			currentPage = arg0;
			final ScrollHost ah = pages.valueAt(arg0);

			scrollView = ah.getScrollView();
			lastPage = arg0;
			if (syncHeader) {
				ah.attachScroll(MoveLayout.this, arg0);
				System.out.println(headerContainer.getTop() + "----head------" + headerHeight);
				// With the top forced to 0, adjustScroll receives headerHeight and headerHeight
				// plus keepHeight, for example 300 and 350. scrollHeader(0, currentPage) then sets
				// the top margin to 0, showing the whole header.
				headerContainer.setTop(0);
				ah.adjustScroll((int) (headerHeight + headerContainer.getTop()), (int) headerHeight + (int) keepHeight);
				scrollHeader(0, currentPage);
				return;
			}
			if (currentPage == 0
					&& headerParams.topMargin != 0) {

				if (needsScroll) {

					scroller.startScroll(0, getScrollY(), 0,
							-getScrollY() - 0, 1);

				}
			} else if (currentPage != 0 && scroller.isFinished() && headerParams.topMargin != -headerHeight) {
				// On other pages the header is hidden over 1 ms. From scrollY 0 with headerHeight
				// 300, the scroller ends at 300 and computeScroll sets the top margin to -300.
				scroller.startScroll(0, getScrollY(), 0,
						(int) (headerHeight - getScrollY()), 1);
			}

			// Page 0 is offset by the header plus keep height; other pages are offset only by
			// keepHeight.
			if (arg0 == 0) {

				ah.attachScroll(MoveLayout.this, arg0);
				ah.adjustScroll((int) (headerHeight + headerContainer.getTop()), (int) headerHeight + (int) keepHeight);

			} else {
				ah.attachScroll(MoveLayout.this, arg0);

				ah.adjustScroll((int) (headerHeight + headerContainer.getTop()), (int) keepHeight);
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	public void scrollHeader(int oldl, int oldt) {
		// oldt is compared with the current page index, so scrolls reported for any other page are
		// ignored.
		if (oldt != currentPage) {
			return;
		}
		// oldl is used as the scroll distance. The margin is capped below at -headerHeight but not
		// above: with headerHeight 300, oldl 120 gives -120 and oldl 400 gives -300.
		int offset = -oldl;

		if (offset >= -headerHeight) {
			headerParams.topMargin = (offset);
			headerContainer.setLayoutParams(headerParams);
		} else {

			headerParams.topMargin = (int) -headerHeight;
			headerContainer.setLayoutParams(headerParams);
		}

		System.out.println(headerParams.topMargin + "----head----onScroller--"
				+ oldt);
	}

	@Override
	public void adjustScroll(int newHeaderHeight, int oldHeaderHeight) {

	}

	@Override
	public void attachScroll(ScrollHost child, int index) {

	}

}
