/*
 * Displays one outpatient bill. createView and initViews set up the title bar, the header text
 * views, the QR image and a scrolling container. showBill then takes a BillDetailsResponse, adds
 * one inflated row per bill-detail entry to the container, loads the QR code image and writes the
 * total. The header text views are public for the host to fill.
 */
package app.hospital.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hospital.response.BillDetailBean;
import com.hospital.response.BillDetailsResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.List;

public class BillDetailsPage extends BaseUI<ClickListenerProvider> {


    public BillDetailsPage(ClickListenerProvider ui) {
        super(ui);
    }

    CActionBar actionBar;

    @Override
    public void initData() {
    }


    public TextView mcodeView;
    public TextView scodeView;
    public TextView nameView;
    public TextView totalView;
    public ImageView qrImageView;
    LinearLayout contentLayout;

    /**
     * Must be called after initViews, because it uses contentLayout, qrImageView and totalView.
     */
    public void showBill(BillDetailsResponse response) {
        List<BillDetailBean> billDetailBeen = response.getData().getBill_detail();
        // Clears earlier rows so that showing a second response replaces the list instead of
        // adding to it.
        contentLayout.removeAllViews();
        for (BillDetailBean item : billDetailBeen) {
            contentLayout.addView(createBillItemView(item));
        }

        loadImage(qrImageView, response.getData().getQrcode());

        // Html.fromHtml draws the amount in red between the label and the currency unit. The total
        // is joined into the markup unescaped.
        totalView.setText(Html.fromHtml("合计金额: <font color='red'>" + response.getData().getTotal() + "</font> 元"));
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        contentLayout = (LinearLayout) findView(R.id.scroll_content);
        actionBar.setCenterTitle("缴费单据");
        actionBar.setLeftButton("", host.getClickListener());

        mcodeView = (TextView) findView(R.id.mcode);
        scodeView = (TextView) findView(R.id.scode);
        nameView = (TextView) findView(R.id.name);
        totalView = (TextView) findView(R.id.total);
        qrImageView = (ImageView) findView(R.id.qrimage);

    }


    @Override
    public View createView() {

        return LayoutInflater.from(context).inflate(R.layout.activity_hs_billdetails, null);
    }

    /**
     * Maps the four row text views in order: serial, item name, count, price. Each call inflates a
     * new view with no parent.
     */
    public View createBillItemView(BillDetailBean item) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill_details, null);
        TextView id = (TextView) view.findViewById(R.id.text_1);
        TextView name = (TextView) view.findViewById(R.id.text_2);
        TextView count = (TextView) view.findViewById(R.id.text_3);
        TextView total = (TextView) view.findViewById(R.id.text_4);
        // Joining with the empty string makes the serial into text whatever its type, so setText
        // gets a CharSequence.
        id.setText("" + item.getSerial());
        name.setText(item.getXmmc());
        count.setText(item.getNum());
        total.setText(item.getPrice());

        return view;
    }
}
