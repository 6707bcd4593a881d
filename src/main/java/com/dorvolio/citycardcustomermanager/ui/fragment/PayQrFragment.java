/*
 * Shows a payment QR code, a barcode and the linked cards. showEcard fills in the codes, the
 * barcode number or a prompt, the card logo and the explanation text, then rebuilds the card rows
 * through showCards. showChangeQr refreshes the same code views from a ChangeQrResponse.UrlBean
 * but leaves the card rows untouched. Views are bound in initViews, and initData depends on that
 * order because it uses barcodeText.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.ChangeQrResponse;
import com.dorvolio.citycardcustomermanager.response.EcardResponse;
import com.dorvolio.citycardcustomermanager.util.UserDataHelper;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;

public class PayQrFragment extends BaseUI<ClickListenerProvider> {

    public ImageView barcodeImage;
    public TextView barcodeText;
    public TextView payInfo;

    public PayQrFragment(ClickListenerProvider clickListenerProvider) {
        super(clickListenerProvider);
        new UserDataHelper();
    }

    public void showEcard(EcardResponse data) {
        loadImage(qrImage, data.getData().getQrcode_img());
        loadImage(barcodeImage, data.getData().getBarcode_img());
        // The number is written only while the barcode image is visible; otherwise the label shows
        // a prompt. The text therefore depends on the image's visibility at this moment.
        if (barcodeImage.getVisibility() == View.VISIBLE) {
            barcodeText.setText(data.getData().getBarcode());
        } else {
            barcodeText.setText("点击查看条形码");
        }
        // The tag always holds the barcode as a string, even while the label shows the prompt.
        // Concatenating with "" turns a null barcode into the text "null".
        barcodeText.setTag("" + data.getData().getBarcode());
        loadImage(cardLogo, "https://assets.example/" + data.getData().getYe_img());
        payInfo.setText(data.getData().getExplain());
        showCards(data);
    }

    /**
     * Clears the container first, so calling this twice shows each card once rather than doubling
     * the rows. Each row is tagged with its CardBean under the key R.id.card_content, which lets
     * the shared click listener read back which card was tapped.
     */
    public void showCards(EcardResponse data) {
        cardContent.removeAllViews();
        int size = data.getData().getCard().size();
        for (int i = 0; i < size; i++) {
            EcardResponse.DataBean.CardBean cardBean = data.getData().getCard().get(i);
            View cardView = LayoutInflater.from(context).inflate(R.layout.item_pay_card, null);
            final ImageView icon = (ImageView) cardView.findViewById(R.id.item_icon);
            TextView title = (TextView) cardView.findViewById(R.id.item_title);
            title.setText(cardBean.getTitle());
            icon.setScaleType(ImageView.ScaleType.CENTER);
            loadImage(icon, cardBean.getImg());
            cardView.setTag(R.id.card_content, cardBean);
            cardView.setOnClickListener(host.getClickListener());
            cardContent.addView(cardView);
        }
    }

    @Override
    public void initViews() {
        qrImage = (ImageView) findView(R.id.pay_qr);
        barcodeImage = (ImageView) findView(R.id.pay_tm);
        barcodeText = (TextView) findView(R.id.payqr_number);
        cardCheckContent = (LinearLayout) findView(R.id.card_check_content);
        cardContent = (LinearLayout) findView(R.id.card_content);
        cardLogo = (ImageView) findView(R.id.card_logo);
        payInfo = (TextView) findView(R.id.tv_pay_info);

        // The QR image and the card chooser both send clicks to the host listener; barcodeText
        // gets its listener later, in initData.
        qrImage.setOnClickListener(host.getClickListener());
        cardCheckContent.setOnClickListener(host.getClickListener());

        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        int qrWidth = displayWidth / 2;
    }

    ImageView qrImage;
    ImageView cardLogo;
    LinearLayout cardCheckContent;
    LinearLayout cardContent;

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.fragment_payqr, null);
    }

    /**
     * Unlike showEcard, this writes the bank card value into payInfo, and the card rows from the
     * last showEcard call stay as they were.
     */
    public void showChangeQr(ChangeQrResponse.UrlBean urlBean) {
        loadImage(qrImage, urlBean.getQrcode_img());
        loadImage(barcodeImage, urlBean.getBarcode_img());
        if (barcodeImage.getVisibility() == View.VISIBLE) {
            barcodeText.setText(urlBean.getBarcode());
        } else {
            barcodeText.setText("点击查看条形码");
        }
        barcodeText.setTag("" + urlBean.getBarcode());
        loadImage(cardLogo, "https://assets.example/" + urlBean.getBankimg());
        payInfo.setText(urlBean.getBankcard());
    }

    @Override
    public void initData() {
        barcodeText.setOnClickListener(host.getClickListener());
    }
}
