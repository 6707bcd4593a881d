/*
 * Drives a cascading date-time picker of five numeric wheels (year, month, day, hour and minute),
 * whose ranges come from a TimeRepository built from the PickerConfig. Each wheel holds an index,
 * and its selected value is that index plus the repository's minimum for the current selections
 * above it. When a wheel changes, listeners rebuild the adapters of the lower wheels so their
 * ranges follow the new selection. Construction binds the wheels and then sets them up from year
 * down to minute, because each step reads the selections above it.
 */
package com.dortanor.estate.widgets.pickerview;

import android.content.Context;
import android.view.View;

import com.dortanor.estate.R;
import com.dortanor.estate.widgets.pickerview.adapters.NumericWheelAdapter;
import com.dortanor.estate.widgets.pickerview.config.PickerConfig;
import com.dortanor.estate.widgets.pickerview.data.source.TimeRepository;
import com.dortanor.estate.widgets.pickerview.utils.Utils;
import com.dortanor.estate.widgets.pickerview.wheel.OnWheelChangedListener;
import com.dortanor.estate.widgets.pickerview.wheel.WheelView;

import java.util.Calendar;

public class TimeWheel {

	Context context;

	PickerConfig mPickerConfig;
	/**
	 * Supplies the min and max bounds and the default calendar; every range and index offset in
	 * this class comes from it.
	 */
	TimeRepository mRepository;

	//UI
	WheelView mYearWv;
	WheelView mMonthWv;
	WheelView mDayWv;
	WheelView mHourWv;
	WheelView mMinuteWv;

	// Adapter
	NumericWheelAdapter mYearAdapter;
	NumericWheelAdapter mMonthAdapter;
	NumericWheelAdapter mDayAdapter;
	NumericWheelAdapter mHourAdapter;
	NumericWheelAdapter mMinuteAdapter;


	OnWheelChangedListener mYearListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			updateMonth();
		}
	};

	OnWheelChangedListener mMonthListener= new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			updateDay();
		}
	};

	OnWheelChangedListener mDayListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			updateHour();
		}
	};

	OnWheelChangedListener mHourListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			updateMinute();
		}
	};

	public TimeWheel(View view, PickerConfig config) {
		mPickerConfig = config;
		mRepository = new TimeRepository(config);
		context = view.getContext();
		initialize(view);
	}


	void bindViews(View view) {
		mYearWv = (WheelView) view.findViewById(R.id.year);
		mMonthWv = (WheelView) view.findViewById(R.id.month);
		mDayWv = (WheelView) view.findViewById(R.id.day);
		mHourWv = (WheelView) view.findViewById(R.id.hour);
		mMinuteWv = (WheelView) view.findViewById(R.id.minute);

		// configured is shown
		switch (mPickerConfig.mType) {
			case ALL: {
				break;
			}
			case YEAR_MONTH_DAY: {
				Utils.hideViews(mHourWv, mMinuteWv);
				break;
			}
			case YEAR_MONTH: {
				Utils.hideViews(mDayWv, mHourWv, mMinuteWv);
				break;
			}
			case MONTH_DAY_HOUR_MIN: {
				Utils.hideViews(mYearWv);
				break;
			}
			case HOURS_MINS: {
				Utils.hideViews(mYearWv, mMonthWv, mDayWv);
				break;
			}
			case YEAR: {
				Utils.hideViews(mMonthWv, mDayWv, mHourWv, mMinuteWv);
				break;
			}
		}

		// register listener
		mYearWv.addChangingListener(mYearListener);
		// The year wheel also gets the listeners of every lower wheel, so a year change refreshes
		// month, day, hour and minute. Each update reads the wheels above it, so month has to be
		// rebuilt before day, and so on down.
		mYearWv.addChangingListener(mMonthListener);
		mYearWv.addChangingListener(mDayListener);
		mYearWv.addChangingListener(mHourListener);

		// A month change refreshes day, hour and minute but leaves year alone.
		mMonthWv.addChangingListener(mMonthListener);
		mMonthWv.addChangingListener(mDayListener);
		mMonthWv.addChangingListener(mHourListener);

		mDayWv.addChangingListener(mDayListener);
		mDayWv.addChangingListener(mHourListener);

		mHourWv.addChangingListener(mHourListener);

	}

	void setupMonth() {
		// Builds the adapter first so its range matches the selected year, then moves to the
		// default month as an offset from the range minimum; for example, default 7 with minimum 1
		// gives index 6.
		updateMonth();
		int currentYear = getCurrentYear();
		int defaultIndex = mRepository.getDefaultCalendar().month - mRepository.getMinMonth(currentYear);
		mMonthWv.setCurrentItem(defaultIndex);
		// A cyclic wheel wraps from its last item back to its first.
		mMonthWv.setCyclic( mPickerConfig.cyclic);

	}

	void setupDay() {
		updateDay();
		int currentYear = getCurrentYear();
		int currentMonth = getCurrentMonth();

		// Same offset rule as month, measured against the minimum day of the selected year and
		// month.
		int defaultIndex = mRepository.getDefaultCalendar().day - mRepository.getMinDay(currentYear, currentMonth);

		mDayWv.setCurrentItem(defaultIndex);
		mDayWv.setCyclic(mPickerConfig.cyclic);

	}

	void setupHour() {
		updateHour();
		int currentYear = getCurrentYear();
		int currentMonth = getCurrentMonth();
		int currentDay = getCurrentDay();
		// The default hour becomes an index relative to the minimum hour of the selected day.
		int defaultIndex = mRepository.getDefaultCalendar().hour - mRepository.getMinHour(currentYear, currentMonth, currentDay);
		mHourWv.setCurrentItem(defaultIndex);
		mHourWv.setCyclic(mPickerConfig.cyclic);
	}

	void setupMinute() {
		updateMinute();
		int currentYear = getCurrentYear();
		int currentMonth = getCurrentMonth();
		int currentDay = getCurrentDay();
		int currentHour = getCurrentHour();

		// The default minute becomes an index relative to the minimum minute of the selected hour.
		int defaultIndex = mRepository.getDefaultCalendar().minute - mRepository.getMinMinute(currentYear, currentMonth, currentDay, currentHour);
		mMinuteWv.setCurrentItem(defaultIndex);
		mMinuteWv.setCyclic(mPickerConfig.cyclic);
	}


	void updateMonth() {
		// A hidden wheel keeps its old adapter and index.
		if (mMonthWv.getVisibility() == View.GONE) {
			return;
		}
		int currentYear = getCurrentYear();
		int minMonth = mRepository.getMinMonth(currentYear);
		int maxMonth = mRepository.getMaxMonth(currentYear);
		// A fresh adapter is built each time because the month range can narrow at the
		// repository's boundary years.
		mMonthAdapter = new NumericWheelAdapter(context, minMonth, maxMonth, "%02d", mPickerConfig.mMonth);
		mMonthAdapter.setConfig(mPickerConfig);
		mMonthWv.setViewAdapter(mMonthAdapter);

		// At the minimum year, the month jumps back to the first allowed value, index 0.
		if (mRepository.isMinYear(currentYear)) {
			mMonthWv.setCurrentItem(0, false);
		}

		// Clamps an index that now lies past the end; for example, index 11 with a new range of 6
		// months moves to index 5, the last item.
		int count = mMonthAdapter.getItemsCount();
		if (mMonthWv.getCurrentItem() >= count) {
			mMonthWv.setCurrentItem(count - 1, false);
		}
	}

	void updateDay() {
		if (mDayWv.getVisibility() == View.GONE) {
			return;
		}
		int currentYear = getCurrentYear();
		int currentMonth = getCurrentMonth();

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, mYearWv.getCurrentItem() + calendar.get(Calendar.YEAR));
		calendar.set(Calendar.MONTH, currentMonth);

		int maxDay = mRepository.getMaxDay(currentYear, currentMonth);
		int minDay = mRepository.getMinDay(currentYear, currentMonth);

		mDayAdapter = new NumericWheelAdapter(context, minDay, maxDay, "%02d", mPickerConfig.mDay);
		mDayAdapter.setConfig(mPickerConfig);
		mDayWv.setViewAdapter(mDayAdapter);

		// When isMinMonth holds for the selection, day resets to the first allowed value, and this
		// move is animated.
		if (mRepository.isMinMonth(currentYear, currentMonth)) {
			mDayWv.setCurrentItem(0, true);
		}

		// Clamps like month; for example, index 30 with a 30-day range moves to index 29.
		int count = mDayAdapter.getItemsCount();
		if (mDayWv.getCurrentItem() >= count) {
			mDayWv.setCurrentItem(count - 1, true);
		}
	}



	/**
	 * The value is the range minimum plus the index, so minimum 5 and index 3 give day 8. Year and
	 * month are recomputed from their wheels on each call.
	 */
	public int getCurrentDay() {
		int currentYear = getCurrentYear();
		int currentMonth = getCurrentMonth();
		int minDay = mRepository.getMinDay(currentYear, currentMonth);
		return minDay + mDayWv.getCurrentItem();
	}

	/**
	 * Each getter chains through the getters above it, because the hour minimum depends on year,
	 * month and day.
	 */
	public int getCurrentHour() {
		int currentYear = getCurrentYear();
		int currentMonth = getCurrentMonth();
		int currentDay = getCurrentDay();
		int minHour = mRepository.getMinHour(currentYear,currentMonth,currentDay);
		return minHour + mHourWv.getCurrentItem();
	}

	public int getCurrentMinute() {
		int currentYear = getCurrentYear();
		int currentMonth = getCurrentMonth();
		int currentDay = getCurrentDay();
		int currentHour = getCurrentHour();
		int minMinute = mRepository.getMinMinute(currentYear,currentMonth,currentDay,currentHour);
		return minMinute + mMinuteWv.getCurrentItem();
	}

	public int getCurrentMonth() {
		int currentYear = getCurrentYear();
		int minMonth = mRepository.getMinMonth(currentYear);
		return minMonth + mMonthWv.getCurrentItem();
	}

	/**
	 * The year has no dependency: minimum year plus index, so an index of 24 means 24 years above
	 * the minimum.
	 */
	public int getCurrentYear() {
		int selectedYear = mYearWv.getCurrentItem() + mRepository.getMinYear();
		return selectedYear;
	}

	void updateHour() {
		if (mHourWv.getVisibility() == View.GONE) {
			return;
		}
		int currentYear = getCurrentYear();
		int currentMonth = getCurrentMonth();
		int currentDay = getCurrentDay();

		int minHour = mRepository.getMinHour(currentYear, currentMonth, currentDay);
		int maxHour = mRepository.getMaxHour(currentYear, currentMonth, currentDay);
		mHourAdapter = new NumericWheelAdapter(context, minHour, maxHour, "%02d", mPickerConfig.mHour);
		mHourAdapter.setConfig(mPickerConfig);
		mHourWv.setViewAdapter(mHourAdapter);
		// Resets to the first allowed hour when the selected day is the repository's minimum day.
		if (mRepository.isMinDay(currentYear, currentMonth, currentDay)) {
			mHourWv.setCurrentItem(0, false);
		}
	}

	void updateMinute() {
		if (mMinuteWv.getVisibility() == View.GONE) {
			return;
		}
		int currentYear = getCurrentYear();
		int currentMonth = getCurrentMonth();
		int currentDay = getCurrentDay();
		int currentHour = getCurrentHour();

		int minMinute = mRepository.getMinMinute(currentYear, currentMonth, currentDay, currentHour);
		int maxMinute = mRepository.getMaxMinute(currentYear, currentMonth, currentDay, currentHour);
		mMinuteAdapter = new NumericWheelAdapter(context, minMinute, maxMinute, "%02d", mPickerConfig.mMinute);
		mMinuteAdapter.setConfig(mPickerConfig);
		mMinuteWv.setViewAdapter(mMinuteAdapter);

		// Resets to the first allowed minute when the selected hour is the repository's minimum
		// hour.
		if (mRepository.isMinHour(currentYear, currentMonth, currentDay, currentHour)) {
			mMinuteWv.setCurrentItem(0, false);
		}

	}

	/**
	 * Order matters: wheels and listeners are bound first, and then setup runs from year down,
	 * because each setup reads the selections of the wheels above it.
	 */
	public void initialize(View view) {
		bindViews(view);
		setupYear();
		setupMonth();
		setupDay();
		setupHour();
		setupMinute();
	}



	/**
	 * The year range comes straight from the repository, and the default index is the default year
	 * minus the minimum year. Unlike the other wheels, cyclic is not set here.
	 */
	void setupYear() {
		int minYear = mRepository.getMinYear();
		int maxYear = mRepository.getMaxYear();
		mYearAdapter = new NumericWheelAdapter(context, minYear, maxYear, "%02d", mPickerConfig.mYear);
		mYearAdapter.setConfig(mPickerConfig);
		mYearWv.setViewAdapter(mYearAdapter);
		int defaultIndex = mRepository.getDefaultCalendar().year - minYear;
		mYearWv.setCurrentItem(defaultIndex);
	}
}
