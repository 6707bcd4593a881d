/*
 * Shows a searchable, letter-indexed list of housing estates for a city and returns the tapped
 * estate to the caller. The presenter's load ends in setHousing or showError. setHousing keeps the
 * full wrapped list in wrappers, which the search box later filters into a separate result list. A
 * new city chosen from the menu reloads the list. A tap on a data row finishes the screen with the
 * chosen estate and the current city attached to the result.
 */
package com.dortanor.estate.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.model.bean.user.UserPropertyAddressItemBean;
import com.dortanor.estate.module.common.activity.EstateCityIndexActivity;
import com.dortanor.estate.module.user.adapter.PropertyAddressAdapter;
import com.dortanor.estate.module.user.adapter.SectionItemDecoration;
import com.dortanor.estate.module.user.contract.PropertyAddressContract;
import com.dortanor.estate.module.user.presenter.PropertyAddressPresenter;
import com.dortanor.estate.utils.LogUtil;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.ToastUtil;
import com.dortanor.estate.widgets.sidebar.EntityWrapper;
import com.dortanor.estate.widgets.sidebar.IndexUtil;
import com.dortanor.estate.widgets.sidebar.SideIndexBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PropertyAddressActivity extends BaseActivity<PropertyAddressPresenter> implements PropertyAddressContract.View, SideIndexBar.OnIndexTouchedChangedListener {

	/**
	 * Opens the picker with request code 4102. queryCityId travels under the key TOWN_ID. The
	 * caller's onActivityResult receives HOUSING_INFO, CITY_ID and CITY_NAME when a row is picked.
	 */
	public static void start(Activity activity, @NonNull String cityName, int cityId, int queryCityId) {
		Intent intent = new Intent(activity, PropertyAddressActivity.class);
		intent.putExtra("CITY_NAME", cityName);
		intent.putExtra("CITY_ID", cityId);
		intent.putExtra("TOWN_ID", queryCityId);
		activity.startActivityForResult(intent, 4102);
	}

	private String cityName;
	private int cityId;
	private int queryCityId;

	private SearchView searchView;
	private SearchView.SearchAutoComplete searchAutoComplete;

	/**
	 * Overlay that the side index bar shows the touched letter in.
	 */
	TextView overlayTextView;
	private RecyclerView recyclerView;
	SideIndexBar sideIndexBar;

	private PropertyAddressAdapter adapter;
	/**
	 * Full wrapped housing list from the last successful load. Search results are built from it
	 * and it restores the list when the query is cleared.
	 */
	private List<EntityWrapper<UserPropertyAddressItemBean>> wrappers;
	private SectionItemDecoration<UserPropertyAddressItemBean> sectionItemDecoration;

	// the first empty query emitted on subscription does not reset the list
	private boolean initialQueryDone;

	/**
	 * Cached after the menu is inflated so that a city change in onActivityResult can retitle it.
	 */
	private MenuItem cityMenuItem;

	@Override public void dismissProgress() {
		dismissLoading();
	}

	@Override protected int getLayout() {
		return R.layout.estate_activity_property_address;
	}

	@Override protected void initEventAndData() {
		searchView = (SearchView) findViewById(R.id.search_view);
		// Restyles the SearchView's inner text field, which the widget only exposes through this
		// id.
		searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
		searchAutoComplete.setTextSize(14);
		searchAutoComplete.setTextColor(getResources().getColor(R.color.estate_color_22));
		searchAutoComplete.setHintTextColor(getResources().getColor(R.color.estate_color_99));

		cityName = getIntent().getStringExtra("CITY_NAME");
		cityId = getIntent().getIntExtra("CITY_ID", 0);
		queryCityId = getIntent().getIntExtra("TOWN_ID", 0);

		LogUtil.d(cityName);

		overlayTextView = (TextView) findViewById(R.id.overlay_text);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		sideIndexBar = (SideIndexBar) findViewById(R.id.side_index_bar);

		// The index bar is filled with the fixed letter set, not with letters taken from the
		// loaded data.
		sideIndexBar.setIndexItems(Arrays.asList(SideIndexBar.LETTER_INDEX_ITEMS));
		sideIndexBar.setOverlayTextView(overlayTextView).setOnIndexChangedListener(this);

		recyclerView.setItemAnimator(new DefaultItemAnimator());
		sectionItemDecoration = new SectionItemDecoration<>(mContext, wrappers);
		recyclerView.addItemDecoration(sectionItemDecoration, 0);

		adapter = new PropertyAddressAdapter(null);
		RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
		// The list that search filters and restores from starts empty until setHousing fills it.
		wrappers = new ArrayList<>();

		// The result arrives asynchronously through setHousing or showError.
		mPresenter.getEstateHousing(cityName, cityId, queryCityId);
	}

	@Override protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override protected void initListeners() {
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				EntityWrapper wrapper = (EntityWrapper) adapter.getItem(position);
				if (wrapper == null || wrapper.getData() == null) {
					return;
				}
				UserPropertyAddressItemBean data = (UserPropertyAddressItemBean) wrapper.getData();
				// Only rows whose view type is Integer.MAX_VALUE return a result. Any other row
				// type is ignored even if it carries data.
				if (adapter.getItemViewType(position) != Integer.MAX_VALUE) {
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("HOUSING_INFO", data);
				intent.putExtra("CITY_ID", cityId);
				intent.putExtra("CITY_NAME", cityName);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

		// Query changes are debounced by 500 ms on the main thread, so only a pause in typing
		// triggers filtering.
		addSubscribe(RxSearchView.queryTextChanges(searchView).debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
				.subscribeOn(AndroidSchedulers.mainThread())
				.filter(new Predicate<CharSequence>() {
					@Override public boolean test(CharSequence charSequence) throws Exception {
						// An all-blank query is filtered out here, so the later steps run only for
						// real text.
						boolean hasText = charSequence.toString().trim().length() > 0;
						if (!hasText) {
							// After the first emission, clearing the box rebuilds the adapter and
							// section decoration from the full wrappers list.
							if (initialQueryDone) {
								adapter.getData().clear();
								sectionItemDecoration.setData(wrappers, adapter.getHeaderLayoutCount());
								adapter.getData().addAll(wrappers);
								recyclerView.setAdapter(adapter);
							} else {
								initialQueryDone = true;
							}
						}
						return hasText;
					}
				})
				.map(new Function<CharSequence, String>() {
					@Override public String apply(CharSequence charSequence) throws Exception {
						return charSequence.toString().trim();
					}
				})
				.subscribe(new Consumer<String>() {
					@Override public void accept(String s) throws Exception {
						if (null == wrappers) {
							return;
						}
						String upperQuery = s.toUpperCase();
						List<EntityWrapper<UserPropertyAddressItemBean>> result = new ArrayList<>();
						//过滤数据
						for (EntityWrapper<UserPropertyAddressItemBean> contact : wrappers) {
							// The upper-cased query is matched against the index title and the
							// upper-cased pinyin, and as given against bsName and address. For
							// example "ab" becomes "AB", which matches pinyin "zhangab" through
							// "ZHANGAB".
							if (contact.getIndexTitle().contains(upperQuery)
									|| (null != contact.getData() && (contact.getData().pinyin.toUpperCase().contains(upperQuery) || (!TextUtils.isEmpty(contact.getData().bsName) && contact
											.getData().bsName.contains(upperQuery)) || (!TextUtils.isEmpty(contact.getData().address) && contact.getData().address.contains(upperQuery))))) {
								result.add(contact);
							}
						}
						// The decoration is reset first, so an empty result leaves no stale
						// section headers over the no-data view.
						sectionItemDecoration.setData(null, adapter.getHeaderLayoutCount());
						if (result.size() == 0) {
							adapter.getData().clear();
							adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
						} else {
							sectionItemDecoration.setData(result, adapter.getHeaderLayoutCount());
							adapter.setNewData(result);
						}
						// Re-setting the adapter makes the RecyclerView redraw both the new rows
						// and the empty view.
						recyclerView.setAdapter(adapter);
					}
				}));
	}

	@Override public void onIndexChanged(String mIndexLetter, int mTotalIndex) {

	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// A 4113 result carries city_id and city_name. They replace the current city, and housing
		// is reloaded with the unchanged queryCityId.
		if (requestCode == 4113) {
			cityId = data.getIntExtra("city_id", 0);
			cityName = data.getStringExtra("city_name");
			if (null != cityMenuItem) {
				cityMenuItem.setTitle(cityName);
			}
			mPresenter.getEstateHousing(cityName, cityId, queryCityId);
		}
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.estate_menu_property_address, menu);
		// The first menu item displays the current city name.
		cityMenuItem = menu.getItem(0);
		if (null != cityMenuItem) {
			cityMenuItem.setTitle(cityName);
		}
		return true;
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_city) {
			// Opens the city picker whose choice is handled in onActivityResult.
			EstateCityIndexActivity.start(mContext);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A null or empty result shows the no-data view and empties wrappers, so a later search or
	 * empty query finds no items.
	 */
	@Override public void setHousing(List<UserPropertyAddressItemBean> housings) {
		if (null == housings || housings.size() == 0) {
			wrappers.clear();
			adapter.getData().clear();
			sectionItemDecoration.setData(null, adapter.getHeaderLayoutCount());
			adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
			recyclerView.setAdapter(adapter);
			return;
		}
		// Wraps the raw items into indexed entries. A null transform leaves the current list and
		// wrappers untouched.
		List<EntityWrapper<UserPropertyAddressItemBean>> tmp = IndexUtil.transform(housings, 0, false);
		if (null != tmp) {
			wrappers.clear();
			// wrappers gets the elements through addAll so that it holds them independently of the
			// list handed to the adapter.
			wrappers.addAll(tmp);
			// The header count is passed so that section headers line up with the data rows after
			// any adapter header rows.
			sectionItemDecoration.setData(wrappers, adapter.getHeaderLayoutCount());
			adapter.setNewData(tmp);
			recyclerView.setAdapter(adapter);
		}
	}

	@Override public void showError(int errorCode, String errorMsg) {
		ToastUtil.showToast(errorMsg);
		// The toast still shows if the views are not yet set up. Only the error view is skipped.
		if (null == adapter || null == recyclerView) {
			return;
		}
		adapter.getData().clear();
		adapter.setEmptyView(R.layout.estate_layout_common_service_error, (ViewGroup) recyclerView.getParent());
		recyclerView.setAdapter(adapter);
	}

	@Override public void showProgress() {
		showLoading();
	}
}
