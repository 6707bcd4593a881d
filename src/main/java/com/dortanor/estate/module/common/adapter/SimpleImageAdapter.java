/*
 * Pages through a list of image URLs with one zoomable PhotoView per page, and loads each page
 * through the shared image loader. A tap on the photo or outside it finishes the hosting activity.
 * The context passed in must therefore be a CommonImagePreviewActivity, or the cast in the tap
 * handlers fails. Pages are built in instantiateItem and removed in destroyItem, and both keep
 * photoViews in step, keyed by position.
 */
package com.dortanor.estate.module.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.dortanor.estate.R;
import com.dortanor.estate.module.common.activity.CommonImagePreviewActivity;
import com.dortanor.estate.widgets.imageloader.ImageLoader;
import com.dortanor.estate.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

public class SimpleImageAdapter extends PagerAdapter implements OnOutsidePhotoTapListener,
		OnPhotoTapListener {

	/**
	 * Holds the PhotoViews of pages that are currently built, keyed by page position. An entry is
	 * put when a page is built and removed when it is destroyed.
	 */
	private SparseArray<PhotoView> photoViews = new SparseArray<>();

	private Context context;
	private LayoutInflater inflater;
	private List<String> urls;
	
	public SimpleImageAdapter(Context context, @NonNull List<String> urls) {
		this.context = context;
		// The inflater is taken from the given context, so pages inflate with that context.
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.urls = urls;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position,
			@NonNull Object object) {
		// The object here is the page view returned by instantiateItem, so it can be removed from
		// the container directly.
		container.removeView((View)object);
		photoViews.remove(position);
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, final int position) {
		// attachToRoot is false because the view is added to the container explicitly below, with
		// full-size layout params.
		View view = inflater.inflate(R.layout.estate_item_common_image_preview, container, false);
		PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
		photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Both listeners point to this adapter, so any tap on a page ends up in the finish calls
		// below.
		photoView.setOnPhotoTapListener(this);
		photoView.setOnOutsidePhotoTapListener(this);
		photoViews.put(position, photoView);
		ImageLoader loader = new ImageLoader.Builder()
				.url(urls.get(position))
				.imgView(photoView)
				.build();
		ImageLoaderUtil.getInstance().loadImage(context, loader);
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The page view itself is returned as the page key, and isViewFromObject relies on that
		// when it compares by identity.
		return view;
	}

	@Override
	public void onOutsidePhotoTap(ImageView imageView) {
		((CommonImagePreviewActivity)context).finish();
	}

	@Override
	public void onPhotoTap(ImageView view, float x, float y) {
		((CommonImagePreviewActivity)context).finish();
	}

	@Override
	public void setPrimaryItem(@NonNull ViewGroup container, int position,
			@NonNull Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}

}
