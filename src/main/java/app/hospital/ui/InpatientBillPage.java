/*
 * Shows an inpatient cost breakdown. initViews sets up the title bar and the day, name, switch and
 * search controls, and initData sends their clicks to the host's shared listener. showBill
 * replaces the scroll container's rows with one inflated row per bill-info entry. The calendar and
 * date-format fields are public so the host can drive the day filter.
 */
package app.hospital.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hospital.response.HsInBillResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class InpatientBillPage extends BaseUI<ClickListenerProvider> {


    public InpatientBillPage(ClickListenerProvider ui) {
        super(ui);
    }

    CActionBar actionBar;

    /**
     * The three controls are assigned in initViews, so this must run after it.
     */
    @Override
    public void initData() {
        switchView.setOnClickListener(host.getClickListener());
        toDayView.setOnClickListener(host.getClickListener());
        searchView.setOnClickListener(host.getClickListener());
    }


    public TextView toDayView;
    public TextView nameView;
    public TextView switchView;
    public TextView searchView;
    LinearLayout contentLayout;
    /**
     * Set to the current time in initViews. This class does not read or change it afterwards.
     */
    public Calendar calendar;
    /**
     * Formats dates as year-month-day, for example "2000-01-31". SimpleDateFormat is not
     * thread-safe, so use it from the UI thread only.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void initViews() {
        calendar = Calendar.getInstance();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        contentLayout = (LinearLayout) findView(R.id.scroll_content);
        actionBar.setCenterTitle("住院费用明细");
        actionBar.setLeftButton("", host.getClickListener());
        TextView mcodeView = (TextView) findView(R.id.mcode);
        TextView scodeView = (TextView) findView(R.id.scode);
        toDayView = (TextView) findView(R.id.to_day_1);
        nameView = (TextView) findView(R.id.name);

        switchView = (TextView) findView(R.id.do_switch);
        searchView = (TextView) findView(R.id.do_search);

        ImageView qrImageView = (ImageView) findView(R.id.qrimage);
    }


    @Override
    public View createView() {

        return LayoutInflater.from(context).inflate(R.layout.activity_hs_inbilldetails, null);
    }


    /**
     * Clears the previous rows first, so repeated searches replace the list instead of adding to
     * it.
     */
    public void showBill(HsInBillResponse response) {
        List<HsInBillResponse.DataBean.BillInfoBean> billDetailBeen = response.getData().getBill_info();
        contentLayout.removeAllViews();
        for (HsInBillResponse.DataBean.BillInfoBean item : billDetailBeen) {
            contentLayout.addView(createBillItemView(item));
        }
    }

    /**
     * Five columns in order: category name, item name, unit price, count and line total.
     */
    public View createBillItemView(HsInBillResponse.DataBean.BillInfoBean item) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_in_bill_details, null);
        TextView id = (TextView) view.findViewById(R.id.text_1);
        TextView name = (TextView) view.findViewById(R.id.text_2);
        TextView price = (TextView) view.findViewById(R.id.text_3);
        TextView count = (TextView) view.findViewById(R.id.text_4);
        TextView total = (TextView) view.findViewById(R.id.text_5);
        // Joining with the empty string passes a CharSequence to setText whatever type the getter
        // returns.
        id.setText(item.getDxmmc() + "");
        name.setText(item.getXmmc());
        price.setText(item.getPrice());
        count.setText(item.getNum());
        total.setText(item.getTotal());

        return view;
    }


}
