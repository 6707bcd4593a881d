/*
 * Shows one registration order in detail. initViews finds each labelled field and the QR image and
 * wires the back button. bindData then copies the fields of a RegDetailsResponse into them, with
 * Chinese labels in front of some values, the amount coloured red and the QR code loaded through
 * the base class. initData does nothing, so bindData must follow initViews.
 */
package app.hospital.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hospital.response.RegDetailsResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class RegDetailsPage extends BaseUI<ClickListenerProvider> {

    public RegDetailsPage(ClickListenerProvider host) {
        super(host);
    }

    TextView nameView;
    TextView serialView;
    TextView visitTimeView;
    TextView caseNumberView;
    TextView depNameView;
    TextView orderCodeView;
    TextView orderTimeView;
    TextView moneyView;
    TextView statusView;
    TextView qrCodeView;
    ImageView qrImageView;
    CActionBar actionBar;

    /**
     * Each field is read through getData, so a null data section throws on the first line.
     * Repeated calls overwrite every bound field.
     */
    public void bindData(RegDetailsResponse response) {
        nameView.setText(response.getData().getName());
        serialView.setText("序号：" + response.getData().getRes_serial());
        visitTimeView.setText(response.getData().getVisit_time());
        // The case number is shown twice, here and under the QR code below.
        caseNumberView.setText(response.getData().getCase_number());
        depNameView.setText("科室：" + response.getData().getDep_name());
        orderCodeView.setText("订单编号：" + response.getData().getOrder_code());
        orderTimeView.setText("订单时间：" + response.getData().getOrder_time());
        qrCodeView.setText(response.getData().getCase_number());
        // The amount is wrapped in an HTML font tag and parsed, so only the number and its yuan
        // unit appear red. For example, a money value of 12.5 shows as the label followed by a red
        // "12.5元".
        moneyView.setText(Html.fromHtml("支付金额：<font color=\'#ff0000\'>" + response.getData().getMoney() + "元</font>"));
        statusView.setText(response.getData().getStatusX());
        // Loads the QR code image through the base class's loadImage, using the value from the
        // response.
        loadImage(qrImageView, response.getData().getQrcode());
    }

    @Override
    public void initViews() {
        nameView = (TextView) findView(R.id.name);
        serialView = (TextView) findView(R.id.code);
        visitTimeView = (TextView) findView(R.id.s_date);
        caseNumberView = (TextView) findView(R.id.s_code);
        depNameView = (TextView) findView(R.id.dep_name);
        orderCodeView = (TextView) findView(R.id.order_code);
        orderTimeView = (TextView) findView(R.id.order_time);
        moneyView = (TextView) findView(R.id.order_money);
        statusView = (TextView) findView(R.id.status);
        qrCodeView = (TextView) findView(R.id.qr_code);
        qrImageView = (ImageView) findView(R.id.qr_image);
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("挂号记录");
        actionBar.setLeftButton("",host.getClickListener());
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_hs_regdetails, null);
    }

    @Override
    public void initData() {

    }
}
