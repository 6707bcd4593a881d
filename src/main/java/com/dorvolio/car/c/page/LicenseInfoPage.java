/*
 * Shows the fields read from a vehicle licence. initViews finds the text views and the image, and
 * initData connects the submit button to the host's listener. bindLicenseInfo copies plate,
 * vehicle type, owner, use type, register date, VIN and engine number into the views and loads the
 * licence picture. The fields are package-private, so only code in this package can reach them.
 */
package com.dorvolio.car.c.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.car.response.LicenseInfo;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class LicenseInfoPage extends BaseUI<ClickListenerProvider> {

    public LicenseInfoPage(ClickListenerProvider provider) {
        super(provider);
    }

    TextView plateNumText;
    TextView carTypeText;
    TextView ownerNameText;
    TextView useTypeText;
    TextView registerDateText;
    TextView carCodeText;
    TextView engineCodeText;

    TextView submitButton;
    ImageView licenseImage;
    CActionBar actionBar;

    @Override
    public void initData() {
        // Uses the submit view assigned in initViews, so this must run after initViews.
        submitButton.setOnClickListener(host.getClickListener());
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("行驶证识别");
        actionBar.setLeftButton("", host.getClickListener());

        plateNumText = (TextView) findView(R.id.plate_number);
        carTypeText = (TextView) findView(R.id.car_type);
        ownerNameText = (TextView) findView(R.id.car_ower_name);
        useTypeText = (TextView) findView(R.id.use_type);
        registerDateText = (TextView) findView(R.id.register_date);
        carCodeText = (TextView) findView(R.id.car_code);
        engineCodeText = (TextView) findView(R.id.car_engine_code);
        submitButton = (TextView) findView(R.id.submit_license);
        licenseImage = (ImageView) findView(R.id.license_image);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_license_info, null);
    }

    /**
     * Expects a non-null LicenseInfo. Each getter's value goes straight into its view without any
     * formatting.
     */
    public void bindLicenseInfo(LicenseInfo licenseInfo) {
        plateNumText.setText(licenseInfo.getPlate_num());
        carTypeText.setText(licenseInfo.getVehicle_type());
        ownerNameText.setText(licenseInfo.getOwner());
        useTypeText.setText(licenseInfo.getUse_character());
        registerDateText.setText(licenseInfo.getRegister_date());
        carCodeText.setText(licenseInfo.getVin());
        engineCodeText.setText(licenseInfo.getEngine_num());
        // The bean's image path is appended to a fixed host prefix, and the base class's loadImage
        // fetches the result into licenseImage.
        String s = "https://images.example" + licenseInfo.getImgUrl();
        loadImage(licenseImage, s);
    }
}
