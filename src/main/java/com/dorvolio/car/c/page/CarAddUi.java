package com.dorvolio.car.c.page;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvolio.car.callback.NextDateCallback;
import com.dorvolio.car.response.CarInfoResponse;
import com.dorvolio.car.response.LicenseInfo;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Form of a car to add or edit: plate (province prefix and number), type, inspection cycle,
 * register and next inspection dates, accident flag, brand model, owner, phone and the uploaded
 * driving licence photos. Every tappable row reports to the host's one listener.
 */
public class CarAddUi extends BaseUI<NextDateCallback> {

    public CActionBar titleBar;
    public TextView submitButton;
    public View deleteButton;
    public RadioGroup accidentGroup;
    public TextView provinceText;
    public EditText plateNumberEdit;
    public TextView carTypeText;
    public TextView checkCycleText;
    public TextView registerDateText;
    public TextView nextCheckDateText;
    public TextView nextCheckMsgText;
    public TextView carModelText;
    public EditText ownerEdit;
    public EditText phoneEdit;
    public LinearLayout imagesLayout;

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public Calendar selectedCalendar = Calendar.getInstance();
    public LicenseInfo licenseInfo;
    public List<String> drivingLicenseIds = new ArrayList<>();

    public CarAddUi(NextDateCallback host) {
        super(host);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_car_add, null);
    }

    @Override
    public void initViews() {
        titleBar = (CActionBar) findView(R.id.layout_action_bar);
        titleBar.setLeftButton("", host.getClickListener());
        submitButton = (TextView) findView(R.id.submit);
        deleteButton = findView(R.id.del);
        accidentGroup = (RadioGroup) findView(R.id.accident_group);
        provinceText = (TextView) findView(R.id.car_province_text);
        plateNumberEdit = (EditText) findView(R.id.plate_number);
        carTypeText = (TextView) findView(R.id.car_select_type);
        checkCycleText = (TextView) findView(R.id.car_select_check_cycle);
        registerDateText = (TextView) findView(R.id.car_register_date);
        nextCheckDateText = (TextView) findView(R.id.car_next_check_date);
        nextCheckMsgText = (TextView) findView(R.id.car_next_check_msg);
        carModelText = (TextView) findView(R.id.car_select_model);
        ownerEdit = (EditText) findView(R.id.car_ower_name);
        phoneEdit = (EditText) findView(R.id.car_ower_phone);
        imagesLayout = (LinearLayout) findView(R.id.pic_content);
        int[] clickable = {R.id.submit, R.id.del, R.id.car_province, R.id.car_select_type,
                R.id.car_select_check_cycle, R.id.car_register_date, R.id.car_next_check_date,
                R.id.car_select_model, R.id.pic_add_btn, R.id.to_discern};
        for (int id : clickable) {
            findView(id).setOnClickListener(host.getClickListener());
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Fills the form with a stored car (edit mode), then asks the host for the next inspection
     * date that follows from it.
     */
    public void showCarInfo(CarInfoResponse response) {
        CarInfoResponse.DataBean car = response.getData();
        String plate = car.getCarlicenseplatenumber();
        if (!TextUtils.isEmpty(plate)) {
            provinceText.setText(plate.substring(0, 1));
            plateNumberEdit.setText(plate.substring(1));
        }
        carModelText.setText(car.getCarbrandmodel());
        ownerEdit.setText(car.getCarowner());
        phoneEdit.setText(car.getCarphone());
        accidentGroup.check(car.getAccident() == 1 ? R.id.vid_2 : R.id.vid_1);
        if (!TextUtils.isEmpty(car.getCarregisterdate())) {
            selectedCalendar.setTimeInMillis(Long.parseLong(car.getCarregisterdate()));
            registerDateText.setText(dateFormat.format(selectedCalendar.getTime()));
        }
        if (!TextUtils.isEmpty(car.getCarnextvehicleinspectiondate())) {
            nextCheckDateText.setText(dateFormat.format(new Date(Long.parseLong(car.getCarnextvehicleinspectiondate()))));
        }
        drivingLicenseIds.clear();
        imagesLayout.removeAllViews();
        if (!TextUtils.isEmpty(car.getCardrivinglicenseId())) {
            for (String path : car.getCardrivinglicenseId().split(",")) {
                addUploadedImage(path);
            }
        }
        host.requestNextDate();
    }

    /**
     * Shows what the recognised licence adds to the plate and owner the host already set: the
     * brand model and the register date.
     */
    public void showLicenseInfo(LicenseInfo info) {
        carModelText.setText(info.getModel());
        try {
            selectedCalendar.setTime(dateFormat.parse(info.getRegister_date()));
            registerDateText.setText(dateFormat.format(selectedCalendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps an uploaded photo's path for the submit and shows the photo. Upload answers arrive off
     * the main thread, so the view work is posted to it.
     */
    public void addUploadedImage(final String path) {
        drivingLicenseIds.add(path);
        imagesLayout.post(() -> {
            ImageView image = new ImageView(context);
            int size = (int) (72 * context.getResources().getDisplayMetrics().density);
            imagesLayout.addView(image, new LinearLayout.LayoutParams(size, size));
            loadImage(image, path);
        });
    }
}
