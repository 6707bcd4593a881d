/*
 * Drives a parcel-tracking screen: a tracking-number field prefilled from saved preferences, a
 * submit button, an auto-scrolling banner gallery and a spinner of courier companies. onDataLoaded
 * feeds one response first to loadBanners and then to loadExpress. The spinner's listener keeps
 * selectedExpress in step with the chosen company, and sets it to null when the prompt row is
 * chosen. Back and submit clicks go to the host's listener, while banner taps open a web page
 * directly.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.activity.ExpressCheckActivity;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.response.ExpressResponse;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.List;

public class ExpressCheckPage extends BaseUI<ClickListenerProvider> {
    public CActionBar actionBar;
    public TextView expressNumber;

    MyAdGallery adGallery;
    LinearLayout dotLayout;

    public void loadBanners(ExpressResponse response) {
        // The gallery and dot row are looked up once, on the first call, and reused on later
        // loads.
        if (adGallery == null) {
            adGallery = (MyAdGallery) findView(R.id.home_gallery);
            dotLayout = (LinearLayout) findView(R.id.home_ovalLayout);
        }

        List<ExpressResponse.DataBean.BannerBean> secondaryMenuBannerList = response.getData().getBanner();
        int size = secondaryMenuBannerList.size();
        List<TDataBanner> dataList = new ArrayList<TDataBanner>(size);
        for (int i = 0; i < size; i++) {
            TDataBanner dataBanner = new TDataBanner();
            // Banner images arrive as paths and are prefixed with the site address; the tap target
            // URL is used as given.
            dataBanner.image_url = "https://citycard.example/" + secondaryMenuBannerList.get(i).getImgs_original();
            dataBanner.url = secondaryMenuBannerList.get(i).getUrl();
            dataList.add(dataBanner);
        }
        adGallery.setup(context, dataList, new int[]{R.mipmap.shop_photo}, 3000, dotLayout, R.drawable.dot_normal, R.drawable.dot_focused);
        adGallery.startAutoScroll();
        // The clicked item is read back from the gallery's adapter as a TDataBanner, and its url
        // is opened with an empty title.
        adGallery.setOnItemClickListener((parent, view, position, id) -> {
            TDataBanner banner = (TDataBanner) parent.getItemAtPosition(position);
            ActivityNavigator.openWebInfo(context, "", banner.url);
        });
    }

    /**
     * Holds the prompt bean right after loadExpress, then null or the chosen company once the
     * spinner reports a selection.
     */
    public ExpressResponse.DataBean.ExpressBean selectedExpress;

    @Override
    public void initData() {

    }

    public ExpressCheckPage(ClickListenerProvider host) {
        super(host);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("快递查询");
        actionBar.setLeftButton("", host.getClickListener());
        findView(R.id.submit).setOnClickListener(host.getClickListener());

        expressNumber = (TextView) findView(R.id.express_number);
        // Prefills the number stored under ExpressCheckActivity's preference key.
        expressNumber.setText(PreferenceHelper.getString(ExpressCheckActivity.expressNumberKey));

    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_express, null);
    }


    public void loadExpress(final List<ExpressResponse.DataBean.ExpressBean> expressList) {
        // A null or empty list leaves the spinner without an adapter.
        if (expressList == null || expressList.size() == 0) {
            return;
        }
        // the first entry is a prompt, not a real company
        ExpressResponse.DataBean.ExpressBean prompt = new ExpressResponse.DataBean.ExpressBean();
        prompt.setName("请选择物流公司");
        // The prompt is inserted into the caller's own list, which shifts every company up by one.
        // Spinner positions then match list indexes directly: for example, position 2 is the
        // company first sent at index 1.
        expressList.add(0, prompt);
        selectedExpress = expressList.get(0);
        ArrayList<String> expressNameList = new ArrayList<>();
        for (int i = 0; i < expressList.size(); i++) {
            expressNameList.add(expressList.get(i).getName());
        }
        ExpressSpinnerAdapter adapter = new ExpressSpinnerAdapter(context, expressNameList);
        Spinner spin = (Spinner) findView(R.id.express);
        spin.setAdapter(adapter);
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, so choosing it clears the selection.
                if (position == 0) {
                    selectedExpress = null;
                } else {
                    selectedExpress = expressList.get(position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void onDataLoaded(ExpressResponse response) {
        // Banners load before companies; both read response.getData(), which must be non-null.
        super.onDataLoaded(response);
        loadBanners(response);
        loadExpress(response.getData().getExpress());

    }

    /**
     * Renders both the closed spinner and its drop-down from a list of company names, reusing
     * recycled views.
     */
    public static class ExpressSpinnerAdapter extends ArrayAdapter {
        private Context context;
        private List<String> items;

        public ExpressSpinnerAdapter(Context context, List<String> objects) {
            super(context, android.R.layout.simple_spinner_item, objects);
            this.context = context;
            this.items = objects;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Only a null convertView is inflated; recycled rows are refilled below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            // Only drop-down rows get a white background; their text size and colour match the
            // closed view.
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
            // items is the same list given to the superclass, so positions line up with the
            // adapter's count.
            textView.setText(items.get(position));
            textView.setTextSize(15);
            textView.setTextColor(Color.parseColor("#454545"));
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(items.get(position));
            textView.setTextSize(15);
            textView.setTextColor(Color.parseColor("#454545"));
            return convertView;
        }
    }
}
