/*
 * Builds the violation query screen and fills it from server answers. createView inflates the
 * layout, and initViews looks up the fields and sends clicks on the back button, submit and
 * btn_change to the host's single click listener. showViolationTypes fills the plate-type spinner
 * and keeps plateTypeSelector and region in step with the answer. showCaptcha loads the captcha
 * picture. Both of these use views that initViews looks up, so they must run after it.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.ViolationTypeResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The violation query form: plate type, plate number, engine number and captcha; the answer shows
 * in resultText.
 */
public class ViolationUi extends BaseUI<ClickListenerProvider> {
    /**
     * These four fields are public so the host can read the form; they are null until initViews
     * has run.
     */
    public EditText carNumberInput;
    public EditText engineNumberInput;
    public EditText captchaInput;
    public TextView resultText;
    /** The plate type picked in the spinner. */
    public ViolationTypeResponse.TypeBean plateTypeSelector;
    /** The region the query is made in, as the server names it. */
    public String region;
    /**
     * Package-private views, also set in initViews and read only by showViolationTypes and
     * showCaptcha.
     */
    ImageView captchaImage;
    Spinner plateTypes;

    public ViolationUi(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_violation, null);
    }

    @Override
    public void initViews() {
        CActionBar actionBar = findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("违章查询");
        // The left button gets empty text and the same listener as submit and btn_change, so the
        // host tells the three apart by the clicked view.
        actionBar.setLeftButton("", host.getClickListener());
        carNumberInput = findView(R.id.car_number);
        engineNumberInput = findView(R.id.engine_number);
        captchaInput = findView(R.id.captcha);
        captchaImage = findView(R.id.captcha_image);
        resultText = findView(R.id.result_text);
        plateTypes = findView(R.id.plate_type);
        findView(R.id.submit).setOnClickListener(host.getClickListener());
        findView(R.id.btn_change).setOnClickListener(host.getClickListener());
    }

    public void showViolationTypes(ViolationTypeResponse response) {
        // The spinner's names are built from this list in the same order, so a spinner position is
        // also an index into it.
        final List<ViolationTypeResponse.TypeBean> types = response.getData().getHpzl();
        // Kept so the query can be sent with the region this answer names.
        region = response.getData().getRegion();
        List<String> names = new ArrayList<>();
        for (ViolationTypeResponse.TypeBean type : types) {
            names.add(type.getName());
        }
        // Reuses the express page's spinner adapter, which takes only the list of names.
        plateTypes.setAdapter(new ExpressCheckPage.ExpressSpinnerAdapter(context, names));
        // The spinner shows the first entry before any pick, so that entry is selected up front;
        // an empty list leaves null.
        plateTypeSelector = types.isEmpty() ? null : types.get(0);
        plateTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Replaces the selection whenever the user picks a row; for example, position 2
                // selects types.get(2).
                plateTypeSelector = types.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void showCaptcha(String url) {
        loadImage(captchaImage, url);
    }
}
