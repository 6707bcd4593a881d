/*
 * Shows a looping, auto-advancing banner carousel with an optional row of dot indicators. setup
 * must run first: it stores the settings and builds one view per banner, or per default image.
 * Only when at least one view exists does it install the adapter, pick the start position and
 * start the timer. With two or more views the adapter reports Integer.MAX_VALUE items and maps
 * each position back by modulo, so scrolling never reaches an end. A Timer ticks every interval,
 * the Handler turns each tick into a one-item step, and touches pause and resume that timer.
 */
package com.dorvolio.citycardcustomermanager.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告轮播自定义Gallery
 */
public class MyAdGallery extends Gallery implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener, View.OnTouchListener {
	/**
	 * Receives clicks with the banner index rather than the adapter position; while null, clicks
	 * are ignored.
	 */
	public ItemClickListener itemClickListener;
	public Context context;
	public List<View> views;
	/** Timer定时器 */
	public Timer timer;
	/** 指示器布局 */
	public LinearLayout indicatorLayout;
	/** 当前选择的图片索引 */
	public int currentPosition = 0;
	/**
	 * Indicator index highlighted by the previous selection, so onItemSelected can reset it before
	 * marking the new one.
	 */
	public int lastPosition = 0;
	/** 切换时间 */
	public int interval;
	/** 选中和未选择的指示器res */
	public int selectedIndicatorRes, unselectedIndicatorRes;
	/** 默认图片ResourceId数组 */
	public int[] defaultImages;
	/**
	 * When null, createViews builds the views from defaultImages instead and getItem returns null.
	 */
	public List<TDataBanner> banners;

	public interface ItemClickListener {
		public void onItemClick(View v, int location);
	}

	/**
	 * Created on the thread that constructs the view, usually the UI thread. The Timer thread only
	 * posts messages here, so the gallery is changed on this thread. The message code is not
	 * checked.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onScroll(null, null, 1f, 0);
			// A right-key press steps the selection to the next position, which keeps looping
			// because of the huge adapter count.
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
	};

	/**
	 * defaultImages must be non-null when banners is null, since createViews reads its length.
	 * With no views the method returns before any adapter, listener or timer is set up.
	 */
	public void setup(Context context, List<TDataBanner> banners,
			int[] defaultImages, int interval, LinearLayout indicatorLayout,
			int selectedIndicatorRes, int unselectedIndicatorRes) {
		this.context = context;
		this.banners = banners;
		this.defaultImages = defaultImages;
		this.interval = interval;
		this.indicatorLayout = indicatorLayout;
		this.selectedIndicatorRes = selectedIndicatorRes;
		this.unselectedIndicatorRes = unselectedIndicatorRes;
		createViews();

		if (views.size() == 0)
			return;

		setAdapter(new GalleryAdapter());
		setOnItemClickListener(this);
		setOnTouchListener(this);
		setOnItemSelectedListener(this);
		setSoundEffectsEnabled(false); // Item点击时禁止声音效果
		setAnimationDuration(700); // 设置切换图片Gallery动画持续时间
		setUnselectedAlpha(1.0f); // 设置未被选中图片的透明度
		setSpacing(0);
		// Selects a multiple of views.size() near the middle, so the first banner shows with room
		// to loop both ways. With 4 views: MAX_VALUE / 2 = 1073741823, / 4 = 268435455, * 4 =
		// 1073741820, and 1073741820 % 4 = 0. With one view getCount() is 1, so the start is 0.
		// The indicators exist before the first selection, whose listener marks one of them.
		updateIndicators(); // 更新指示器
		setSelection(getCount() / 2 / views.size() * views.size()); // 从中间位置的第一张图片开始，便于左右循环
		setFocusableInTouchMode(true);
		startAutoScroll(); // 开始自动播放
	}

	/**
	 * With fewer than two views the indicator row is collapsed to zero height. Otherwise one dot
	 * per view is built, sized from the row's height: a 20 px row gives 18 px square dots with 4
	 * px side margins. All dots share one LayoutParams object, and the first starts selected to
	 * match the start position.
	 */
	public void updateIndicators() {
		if (indicatorLayout != null && views.size() < 2) {
			indicatorLayout.getLayoutParams().height = 0;
			return;
		}
		if (indicatorLayout != null) {
			// 动态设置指示器大小
			int indicatorViewWidth = (int) (indicatorLayout.getLayoutParams().height * 0.9);
			int padding = (int) (indicatorLayout.getLayoutParams().height * 0.2);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					indicatorViewWidth, indicatorViewWidth);
			params.setMargins(padding, 0, padding, 0);
			// 循环添加指示器
			indicatorLayout.removeAllViews();
			for (int i = 0; i < views.size(); i++) {
				View indicatorView = new View(context);
				indicatorView.setLayoutParams(params);
				indicatorView.setBackgroundResource(unselectedIndicatorRes);
				indicatorLayout.addView(indicatorView);
			}
			indicatorLayout.getChildAt(0).setBackgroundResource(
					selectedIndicatorRes);
		}
	}

	/** 开始自动播放 */
	public void startAutoScroll() {
		// Starts only when no timer runs, there are at least two views and interval is positive.
		// The first tick comes after interval ms, then one every interval ms.
		if (timer == null && views.size() > 1 && interval > 0) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.sendMessage(handler.obtainMessage(1));
				}
			}, interval, interval);
		}
	}

	/** 停止自动播放 */
	public void stopAutoScroll() {
		if (timer != null) {
			// A cancelled Timer cannot be scheduled again, so the field is cleared and
			// startAutoScroll makes a new one.
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Replaces the Gallery's momentum fling with a one-item step. A swipe that ends more than
		// 50 px right of its start goes to the previous banner; any other fling goes to the next.
		onKeyDown(isSwipeRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT
				: KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Passes currentPosition, the banner index from the last selection, not the adapter
		// position.
		if (itemClickListener != null)
			itemClickListener.onItemClick(view, currentPosition);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch other than up or cancel stops the timer, so the carousel does not move under
		// the finger. Returning false leaves the event to the Gallery.
		if (MotionEvent.ACTION_UP == event.getAction()
				|| MotionEvent.ACTION_CANCEL == event.getAction())
			startAutoScroll();
		else
			stopAutoScroll();
		return false;
	}

	public void setMyOnItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	class GalleryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Zero or one view gives the real count, so a single banner does not loop.
			if (views.size() < 2)
				return views.size();
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			if (banners == null)
				return null;
			// Maps the looping position back into the banner list by modulo.
			return banners.get(position % banners.size());
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each banner has one prebuilt view that is returned for every position mapping to it;
			// convertView is ignored.
			return views.get(position % views.size());
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// For example, position 1073741821 with 4 views gives banner index 1.
		currentPosition = position % views.size();
		// Indicator children exist only when there are at least two views, which matches
		// updateIndicators.
		if (indicatorLayout != null && views.size() > 1) {
			indicatorLayout.getChildAt(lastPosition).setBackgroundResource(
					unselectedIndicatorRes);
			indicatorLayout.getChildAt(currentPosition).setBackgroundResource(
					selectedIndicatorRes);
			lastPosition = currentPosition;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Constructors only call super; setup must run to give the gallery its content and behaviour.
	 */
	public MyAdGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyAdGallery(Context context) {
		super(context);
	}

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Rebuilds the view list from scratch, with one inflated item per banner, or per default image
	 * when banners is null.
	 */
	public void createViews() {
		// 设置广告图片
		views = new ArrayList<>();
		int size = banners != null ? banners.size() : defaultImages.length;
		for (int i = 0; i < size; i++) {
			View homeHeaderItem = LayoutInflater.from(context).inflate(
					R.layout.home_header_sub_item, null);
			ImageView imageView = (ImageView) homeHeaderItem
					.findViewById(R.id.item_header_icon);
			TextView textView = (TextView) homeHeaderItem
					.findViewById(R.id.item_header_title);

			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The image source is chosen in this order: the default resource when there are no
			// banners, the placeholder for an empty URL, the fixed banner host prefixed to a URL
			// not starting with "http", otherwise the URL as given.
			if (banners == null) {
				imageView.setImageResource(defaultImages[i]);
			} else if (TextUtils.isEmpty(banners.get(i).image_url)) {
				imageView.setImageResource(R.drawable.defaultimgshop);
			} else if (!banners.get(i).image_url.startsWith("http")) {
				loadImage(imageView,
						"https://banner-host.example/" + banners.get(i).image_url,
						R.drawable.defaultimgshop);
			} else {
				loadImage(imageView, banners.get(i).image_url,
						R.drawable.defaultimgshop);
			}
			views.add(homeHeaderItem);
		}
	}

	/**
	 * Clears any pending load on the view first, then loads with the error drawable as fallback
	 * and the source data disk-cached. For an Activity context the load is skipped once it is
	 * destroyed (API 17+, where isDestroyed exists), or once it is finishing on older versions.
	 */
	public void loadImage(ImageView gifView, String url, int defaultImage) {
		Glide.clear(gifView);
		if (context instanceof Activity) {
			if (Build.VERSION.SDK_INT >= 17) {
				if (!((Activity) context).isDestroyed()) {
					Glide.with(context).load(url).error(defaultImage)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.into(gifView);
				}
			} else {
				if (!((Activity) context).isFinishing()) {
					Glide.with(context).load(url).error(defaultImage)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.into(gifView);
				}
			}
		} else {
			Glide.with(context).load(url).error(defaultImage)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gifView);
		}

	}

	/**
	 * For example, with e1 at x=100, e2 at 160 counts as a right swipe and e2 at 140 does not.
	 */
	public boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
		final int SWIPE_MIN_DISTANCE = 50;
		return e2.getX() > e1.getX() + SWIPE_MIN_DISTANCE;
	}

	/**
	 * Only delegates to Gallery; the handler calls it with null events.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
