/*
 * Lets the user pick a date and then a bookable time slot, and returns the chosen slot to the
 * calling screen. When the screen is created, the date list is requested. When it arrives, the
 * first date is shown and a date picker opens. Closing the picker, by either button, loads the
 * time slots for the current date through the list actor that the base list activity displays. The
 * am/pm tabs re-render the stored slot response for one half of the day without a new request.
 * Tapping a bookable slot finishes the screen with result code 10004.
 */
package com.dorvolio.car.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dorvolio.car.actor.CarDataActor;
import com.dorvolio.car.c.page.DateSelectPage;
import com.dorvolio.car.entity.DateBean;
import com.dorvolio.car.entity.TimeSlotBean;
import com.dorvolio.car.response.CarDateTimeResponse;
import com.dorvolio.car.response.ProvinceDateResponse;
import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.car.view.dialog.ProvinceDatePickerFragment;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dortanor.estate.utils.ToastUtil;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class CarDateSelectedActivity extends BaseListActivity<DateSelectPage,CarDateTimeResponse> implements ClickListenerProvider {

    /**
     * The currently chosen date. It stays null until the date list loads, and while it is null no
     * slot request is sent. Its ymd value is both the request parameter and the returned "date"
     * extra.
     */
    DateBean dateBean;

    CarDataActor mDateActor;
    /**
     * Time-slot actor returned from createActor, so the base list activity renders its responses.
     * changeTime also re-runs it with a new date.
     */
    CarDataActor pnumList;

    /**
     * The last slot response. It holds the am/pm type, so the tabs can re-render it locally.
     */
    CarDateTimeResponse carDateTimeResponse;

    /**
     * Takes the first successful date list, whether it comes from cache or from the network. The
     * null check on mDateResponse means that when both deliver, only the first one sets the
     * default date and opens the picker.
     */
    EmptyActorCallBack<ProvinceDateResponse> mDateCustomActorCall = new EmptyActorCallBack<ProvinceDateResponse>() {

        @Override
        public boolean resultFromDb(ProvinceDateResponse mDateResponse) {
            if (mDateResponse.getCode() == 0 && CarDateSelectedActivity.this.mDateResponse == null) {
                CarDateSelectedActivity.this.mDateResponse = mDateResponse;
                dateBean=CarDateSelectedActivity.this.mDateResponse.getDataList().get(0);
                mContentUi.dateText.setText(dateBean.getText());
                chooseDate();
            }
            return false;
        }


        @Override
        public void resultFromNet(ProvinceDateResponse mDateResponse) {
            super.resultFromNet(mDateResponse);
            if (mDateResponse.getCode()==0&&CarDateSelectedActivity.this.mDateResponse==null){
                CarDateSelectedActivity.this.mDateResponse=mDateResponse;
                dateBean=CarDateSelectedActivity.this.mDateResponse.getDataList().get(0);
                mContentUi.dateText.setText(dateBean.getText());

                chooseDate();
            }
        }
    };

    /**
     * Returned through getClickListener, so the page's views send their clicks here.
     */
    View.OnClickListener clickListener= new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btn_left_back:
                    finish();
                    break;
                case R.id.dateText:
                    // The date list may not have loaded yet. Tapping the date then fetches it, and
                    // the callback opens the picker once the data exists.
                    if (mDateResponse==null){
                        mDateActor.execute();
                    }else {
                        chooseDate();
                    }
                    break;
                case R.id.select_item:
                    // The slot object is stored on the item view under the layout id as the tag
                    // key.
                    TimeSlotBean item = (TimeSlotBean)view.getTag(R.layout.select_car_item);
                    // Only slots whose isOrder is "1" can be chosen. Any other value only shows a
                    // toast.
                    if("1".equals(item.getIsOrder())){
                        Intent intent=new Intent();
                        intent.putExtra("time",item);
                        intent.putExtra("date",dateBean.getYmd());
                        setResult(10004,intent);
                        finish();
                    }else{
                        ToastUtil.showToast("已占用");
                    }
                    break;
                case R.id.amTextView:
                    // Once slots exist, switching tabs swaps the highlight colours, changes the
                    // type and redraws the stored response. Before that, it asks for the slots
                    // instead.
                    if (carDateTimeResponse!=null){
                        mContentUi.amText.setTextColor(ContextCompat.getColor(mContext,com.yyydjk.library.R.color.white));
                        mContentUi.amText.setBackgroundColor(Color.parseColor("#3688FF"));
                        mContentUi.pmText.setTextColor(ContextCompat.getColor(mContext,R.color.c_313131));
                        mContentUi.pmText.setBackgroundColor(Color.parseColor("#ffffffff"));
                        carDateTimeResponse.setType("am");
                        mContentUi.onDataLoaded(carDateTimeResponse);
                    }else {
                        changeTime();
                    }
                    break;
                case R.id.pmTextView:
                    if (carDateTimeResponse!=null){
                        mContentUi.pmText.setTextColor(ContextCompat.getColor(mContext,com.yyydjk.library.R.color.white));
                        mContentUi.pmText.setBackgroundColor(Color.parseColor("#3688FF"));
                        mContentUi.amText.setTextColor(ContextCompat.getColor(mContext,R.color.c_313131));
                        mContentUi.amText.setBackgroundColor(Color.parseColor("#ffffffff"));
                        carDateTimeResponse.setType("pm");
                        mContentUi.onDataLoaded(carDateTimeResponse);
                    }else {
                        changeTime();
                    }

                    break;
            }
        }
    };

    /**
     * Does nothing until a date exists. Otherwise it sets the date parameter and re-runs the slot
     * request, with this activity as the callback.
     */
    private void changeTime(){
        if (dateBean==null){
            return;
        }
        pnumList.addParam("date",dateBean.getYmd());
        pnumList.reExecute(this);
    }

    @Override
    public BaseActor createActor() {
        // The slot passed in under "item" is handed to the page before any data loads.
        mContentUi.timeSlot= (TimeSlotBean) getIntent().getSerializableExtra("item");
        mDateActor=new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/timeframe/timeFrameDateList").setUseSplitPageEnable(true).setPostMethod());
        mDateActor.reExecute(mDateCustomActorCall);
        pnumList=new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/timeframe/timeFrameList").setUseSplitPageEnable(true).setPostMethod());

        return pnumList;
    }

    @Override
    public DateSelectPage createUI() {
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(false);
        return new DateSelectPage(this, options);
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    ProvinceDateResponse mDateResponse =null;

    @Override
    public void resultFromNet(CarDateTimeResponse carDateTimeResponse) {

        if (this.carDateTimeResponse!=null){
            carDateTimeResponse.setType(this.carDateTimeResponse.getType());
        }

        this.carDateTimeResponse=carDateTimeResponse;

        super.resultFromNet(carDateTimeResponse);
    }

    /**
     * Opens the picker over the loaded dates. The callback updates the label and dateBean, and the
     * dialog listener then triggers the slot reload.
     */
    BaseDialogFragment chooseDate() {
        ProvinceDatePickerFragment datePicker = ProvinceDatePickerFragment.newInstance(0, actionListener);
        datePicker.setData(mDateResponse, "", (dateBean) -> {
            mContentUi.dateText.setText(dateBean.getText());
            this.dateBean=dateBean;
        });
        datePicker.show(getFragmentManager(), "cycle");
        return datePicker;
    }

    DialogActionListener actionListener = new DialogActionListener() {
        @Override
        public void onDoneClick(BaseDialogFragment dialog) {
            if (dialog instanceof ProvinceDatePickerFragment) {
                changeTime();
            }
        }

        @Override
        public void onCancelClick(BaseDialogFragment dialog) {
            if (dialog instanceof ProvinceDatePickerFragment) {
                changeTime();
            }
        }

    };

}
