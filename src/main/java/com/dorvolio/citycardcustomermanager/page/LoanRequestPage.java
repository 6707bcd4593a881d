/*
 * Builds the consumer-loan application form: it inflates the layout, finds the form's inputs,
 * spinners, images and verification views, and gives every clickable one the host's single click
 * listener. bindViews, which runs from initViews, must come before initData and bindData, because
 * both use the fields it assigns. bindData takes the option lists from a loans response, appends a
 * hint string to each, and fills the five spinners through setupSpinner. HintSpinnerAdapter keeps
 * that hint out of the dropdown but still shows it as the first selection. Each spinner's tag
 * holds its current selected text, so the form's choices are read from the tags.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.LoansResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.List;

/**
 * The public fields stay null until initViews and bindViews assign them; the host reads them
 * directly.
 */
public class LoanRequestPage extends BaseUI<ClickListenerProvider> {
    public LoanRequestPage(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_loans_request, null);
    }

    public TextView submitButton;

    public TextView sendVCodeView;
    public ImageView checkImage;
    public TextView verifyCodeView;
    public TextView phoneView;

    public TextView agreementView;
    public TextView constitutionView;

    public ImageView image1View;
    public ImageView image2View;
    public ImageView image3View;

    public Spinner weddingSpinner;
    public Spinner educationSpinner;
    public Spinner relationSpinner;
    public Spinner jobNatureSpinner;
    public Spinner houseSituationSpinner;

    public TextView nameView;
    public TextView idCardNumberView;
    public TextView addressView;
    public TextView companyNameView;
    public TextView companyAddressView;
    public TextView companyPhoneView;
    public TextView contactNameView;
    public TextView contactPhoneView;
    public TextView idCardExpirationView;
    public TextView jobNameView;
    public TextView jobPostView;
    public TextView jobIncomeView;
    CActionBar actionBar;

    @Override
    public void initViews(){
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        // The left button gets no text and sends its click to the host listener, as every other
        // clickable view here does.
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("消费贷");

        LinearLayout top = (LinearLayout)findView(R.id.card_content);
        submitButton = (TextView) findView(R.id.submit);

        bindViews();
    }

    public void bindViews(){
        weddingSpinner = (Spinner) findView(R.id.request_iswedding);
        educationSpinner = (Spinner) findView(R.id.request_education);
        relationSpinner = (Spinner) findView(R.id.request_catcact_relation);
        jobNatureSpinner = (Spinner) findView(R.id.request_job_nature);
        houseSituationSpinner = (Spinner) findView(R.id.request_room_case);
        nameView = (TextView) findView(R.id.request_name);
        idCardNumberView = (TextView) findView(R.id.request_idcard_number);
        addressView = (TextView) findView(R.id.request_address);
        companyNameView = (TextView) findView(R.id.request_company_name);
        companyAddressView = (TextView) findView(R.id.request_company_address);
        companyPhoneView = (TextView) findView(R.id.request_company_phone);
        contactNameView = (TextView) findView(R.id.request_concact_name);
        contactPhoneView = (TextView) findView(R.id.request_concact_phone);
        idCardExpirationView = (TextView) findView(R.id.request_idcard_expiration);
        jobNameView = (TextView) findView(R.id.request_job_name);
        jobPostView = (TextView) findView(R.id.request_job_post);
        jobIncomeView = (TextView) findView(R.id.request_job_income);

        phoneView = (TextView) findView(R.id.request_phone);
        verifyCodeView = (TextView) findView(R.id.request_v_code);
        sendVCodeView = (TextView) findView(R.id.send_v_code);

        agreementView = (TextView) findView(R.id.agreement);
        constitutionView = (TextView) findView(R.id.constitution);

        image1View = (ImageView)findView(R.id.imagepic_1);
        image2View = (ImageView)findView(R.id.imagepic_2);
        image3View = (ImageView)findView(R.id.imagepic_3);

        checkImage = (ImageView)findView(R.id.check_img);
    }

    @Override
    public void initData() {
        // One listener object from the host is attached to all of these views, so it receives the
        // clicked View and has to tell them apart. image3View, the spinners and the text inputs
        // get no listener here.
        submitButton.setOnClickListener(host.getClickListener());

        agreementView.setOnClickListener(host.getClickListener());
        constitutionView.setOnClickListener(host.getClickListener());

        image1View.setOnClickListener(host.getClickListener());
        image2View.setOnClickListener(host.getClickListener());

        idCardExpirationView.setOnClickListener(host.getClickListener());

        checkImage.setOnClickListener(host.getClickListener());
        sendVCodeView.setOnClickListener(host.getClickListener());
    }

    public void bindData(LoansResponse loansRequest){
        // Each call appends one hint to the response's own lists, so calling bindData twice on the
        // same response leaves two hints at the end. The hint has to be last because setupSpinner
        // and HintSpinnerAdapter both treat the final entry as the hint.
        loansRequest.getData().getCompanyType().add("请选择单位性质");
        loansRequest.getData().getHouseSituation().add("请选择住宅情况");
        loansRequest.getData().getContactRelation().add("请选择与申请人关系");
        loansRequest.getData().getEducation().add("请选择教育程度");
        loansRequest.getData().getMaritalStatus().add("请选择婚姻情况");

        setupSpinner(loansRequest.getData().getCompanyType(), jobNatureSpinner);
        setupSpinner(loansRequest.getData().getHouseSituation(), houseSituationSpinner);
        setupSpinner(loansRequest.getData().getContactRelation(), relationSpinner);
        setupSpinner(loansRequest.getData().getEducation(), educationSpinner);
        setupSpinner(loansRequest.getData().getMaritalStatus(), weddingSpinner);


        // Both views get the same value from the response as their tag, so a click handler can
        // read it from whichever view was tapped.
        agreementView.setTag(loansRequest.getData().getLoan_card_zc());
        constitutionView.setTag(loansRequest.getData().getLoan_card_zc());
    }

    /**
     * A null or empty list returns before any adapter, listener or tag is set, so the spinner
     * keeps its old state. For example, with options A and B plus the hint, size is 3: the tag and
     * selection start at index 2 (the hint), and the adapter reports a count of 2, so the dropdown
     * lists only A and B.
     */
    public void setupSpinner(List<String> dataList, final Spinner spinner){
        if(dataList == null || dataList.size() == 0){
            return ;
        }
        spinner.setAdapter(new HintSpinnerAdapter(context, dataList));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen text as the tag; the string concatenation turns a null item
                // into the text "null".
                spinner.setTag(""+parent.getItemAtPosition(position));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The last entry is the hint text; select it initially
        spinner.setTag(dataList.get(dataList.size()-1));
        // The index is one past the last position that the adapter's getCount exposes, which is
        // how the hint can be the selection without being listed.
        spinner.setSelection(dataList.size()-1, true);
    }

    /**
     * Keeps its own reference to the list so both view methods can read an item beyond getCount,
     * namely the hidden hint at the last index.
     */
    public static class HintSpinnerAdapter extends ArrayAdapter<String> {
        private Context context;
        private List<String> items;
        public HintSpinnerAdapter(Context context, List<String> items) {
            super(context, android.R.layout.simple_spinner_item, items);
            this.context = context;
            this.items = items;
        }

        // Hides the trailing hint entry from the list
        @Override
        public int getCount() {
            // A list of n entries reports n-1, so the last entry never shows as a dropdown row; an
            // empty list stays at 0 rather than going negative.
            int count = super.getCount();
            return count > 0 ? count - 1 : count;
        }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given and inflates the platform dropdown row only
            // when none exists; text, size, colour and the white background are set every time so
            // a recycled row carries nothing stale.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
            textView.setText(items.get(position));
            textView.setTextSize(15.0f);
            textView.setTextColor(Color.parseColor("#454545"));
            return convertView;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Renders the closed spinner's selected item in the same way but without the
            // background; it reads items directly, so it can draw the hint position.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(items.get(position));
            textView.setTextSize(15.0f);
            textView.setTextColor(Color.parseColor("#454545"));
            return convertView;
        }
    }

    /**
     * Forwards to BaseUI's loadImage, which takes the view first and then the url.
     */
    public void showImage(String url , ImageView imageView){
        loadImage(imageView,url);
    }

}
