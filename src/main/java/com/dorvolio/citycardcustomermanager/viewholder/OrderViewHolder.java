/*
 * Renders one order row: the code, time, amounts, one inflated product row per goods item, and a
 * set of action buttons. Which buttons are shown, and the status label, depend on the status
 * string from MemberPayView.getStatus(), not on the order data, so every row in the list follows
 * the same status. All five action buttons share the listener's click handler and carry the
 * OrderinfoBean as their plain tag. The whole holder only works when the layout contains the
 * cancel button; without it no listeners are attached and bind changes nothing.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.OrderProductBean;
import com.dorvolio.citycardcustomermanager.entity.OrderinfoBean;
import com.dorvolio.citycardcustomermanager.contract.MemberPayView;
import com.ralletor.ui.holder.BaseViewHolder2;

public class OrderViewHolder extends BaseViewHolder2<OrderinfoBean> {


    TextView orderCode;
    TextView status;
    TextView time;
    TextView price;
    TextView takePrice;
    TextView numberStatus;
    TextView moneyFlag;
    LinearLayout productContainer;
    TextView cancelButton;
    TextView refundButton;
    TextView payButton;
    TextView logisticsButton;
    TextView takeButton;
    /**
     * Supplies both the shared click listener and the current status; it is read on every bind and
     * in every product row, so a status change shows up on the next bind.
     */
    MemberPayView listener;

    public OrderViewHolder(View itemView, int viewType, MemberPayView listener) {
        super(itemView, viewType);
        this.listener = listener;
        orderCode = (TextView) itemView.findViewById(R.id.order_item_code);
        status = (TextView) itemView.findViewById(R.id.order_item_status);
        time = (TextView) itemView.findViewById(R.id.order_item_time);
        price = (TextView) itemView.findViewById(R.id.order_item_price);
        takePrice = (TextView) itemView.findViewById(R.id.order_item_take_price);
        numberStatus=(TextView) itemView.findViewById(R.id.order_item_number_status);
        productContainer = itemView.findViewById(R.id.order_prodcut_content);

        productContainer = itemView.findViewById(R.id.order_prodcut_content);
        cancelButton = itemView.findViewById(R.id.order_item_cancle);
        refundButton = itemView.findViewById(R.id.order_item_refund);
        payButton = itemView.findViewById(R.id.order_item_pay);
        logisticsButton = itemView.findViewById(R.id.order_item_check_logistics);
        takeButton = itemView.findViewById(R.id.order_item_take);
        moneyFlag = itemView.findViewById(R.id.money_flag);
        // Only cancelButton is null-checked, so any layout that has it must also have the other
        // four buttons, or setOnClickListener throws a NullPointerException.
        if (cancelButton!=null){
            cancelButton.setOnClickListener(listener.getClickListener());
            refundButton.setOnClickListener(listener.getClickListener());
            payButton.setOnClickListener(listener.getClickListener());
            logisticsButton.setOnClickListener(listener.getClickListener());
            takeButton.setOnClickListener(listener.getClickListener());
        }

    }

    @Override
    public void bind(OrderinfoBean data, int position) {
        if (cancelButton!=null){
            // The plain tag on each button holds the order, so the shared handler can tell which
            // order a button belongs to.
            cancelButton.setTag(data);
            refundButton.setTag(data);
            payButton.setTag(data);
            logisticsButton.setTag(data);
            takeButton.setTag(data);
            // Uses the layout resource id as the tag key, which keeps the row's tag separate from
            // the buttons' plain tags.
            itemView.setTag(R.layout.orders_item,data);
            time.setText(data.getAddtime());
            orderCode.setText("订单号："+data.getOrder_code());
            price.setText(data.getPay_money());
            takePrice.setText("(含运费:"+data.getLogistics_money()+")");
            // The status comes from the listener, so it is the same for every row bound while that
            // status holds.
            String status1 = listener.getStatus();
            // Recycled holders still contain the previous order's product views; clearing first
            // stops product rows from piling up across binds.
            productContainer.removeAllViews();
            if (data.getGoods()!=null){
                int size = data.getGoods().size();
                for (int i=0;i<size;i++){
                    // When points is non-empty, both points and num must be integer text;
                    // Integer.parseInt otherwise throws NumberFormatException, which aborts the
                    // whole bind.
                    if (!TextUtils.isEmpty(data.getGoods().get(i).points)){
                        int points = Integer.parseInt(data.getGoods().get(i).points);
                        int num = Integer.parseInt(data.getGoods().get(i).num);
                    }
                    // Each goods element gets its own freshly inflated row, in list order.
                    productContainer.addView(createProductView(data.getGoods().get(i),data));
                }
                // An empty goods list leaves the container visible but empty; only a null list
                // hides it.
                productContainer.setVisibility(View.VISIBLE);
            }else {
                productContainer.setVisibility(View.GONE);
            }
            // Holders are recycled, so shared defaults are reset first: pay, money flag and
            // shipping line shown, number status and refund hidden. The branches below then
            // override them. A status other than "" or "1" through "4" keeps these defaults and
            // leaves the previous label and the cancel, logistics and take visibility unchanged.
            payButton.setVisibility(View.VISIBLE);
            moneyFlag.setVisibility(View.VISIBLE);
            takePrice.setVisibility(View.VISIBLE);
            numberStatus.setVisibility(View.GONE);
            refundButton.setVisibility(View.GONE);
            // An empty status is the awaiting-payment state: cancel and pay are shown, logistics
            // and take are hidden.
            if ("".equals(status1)) {
                status.setText("待付款");
                cancelButton.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
                logisticsButton.setVisibility(View.GONE);
                takeButton.setVisibility(View.GONE);

                // A sell_out of exactly 1 swaps the pay button for the number-status view; any
                // other value keeps pay visible.
                if (data.getSell_out()==1){
                    payButton.setVisibility(View.GONE);
                    numberStatus.setVisibility(View.VISIBLE);
                }


            }else if ("1".equals(status1)){

                // Status "1" hides all four order actions and shows only the label.
                cancelButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                logisticsButton.setVisibility(View.GONE);
                takeButton.setVisibility(View.GONE);
                status.setText("待发货");
            }else if ("2".equals(status1)){
                // Status "2" offers logistics tracking and confirm-receipt while hiding cancel and
                // pay.
                cancelButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                logisticsButton.setVisibility(View.VISIBLE);
                takeButton.setVisibility(View.VISIBLE);
                status.setText("已发货");
            }else if ("3".equals(status1)){
                // Status "3" hides the other actions but shows refund; createProductView also
                // shows a comment view on each product under this same status.
                cancelButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                logisticsButton.setVisibility(View.GONE);
                takeButton.setVisibility(View.GONE);
                status.setText("已收货");
                refundButton.setVisibility(View.VISIBLE);
            }else if ("4".equals(status1)){
                // Status "4" hides every action and only sets the label.
                cancelButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                logisticsButton.setVisibility(View.GONE);
                takeButton.setVisibility(View.GONE);
                status.setText("已退货");
            }
        }

    }

    /**
     * Inflates one product row with a null parent, so the root layout parameters from the XML are
     * not applied and the container's defaults are used. It fills the image, title, price and
     * count, and shows the comment view only for status "3".
     */
    public View createProductView(OrderProductBean data,OrderinfoBean order){
        View view = LayoutInflater.from(context).inflate(R.layout.item_preorder_product, null);
        ImageView coverImage = (ImageView) view.findViewById(R.id.item_preorder_product);
        TextView productTitle = (TextView) view.findViewById(R.id.product_title);
        TextView comment = (TextView) view.findViewById(R.id.to_comment);
        TextView productPrice = (TextView) view.findViewById(R.id.product_current_price);
        TextView productNumber = (TextView) view.findViewById(R.id.product_current_number);
        // The thumbnail path is appended to a fixed base prefix; a null imgs_thumb turns into the
        // literal text "null" at the end of the address.
        String url = "https://images.example/"+data.getImgs_thumb();
        loadImage(coverImage, url);
        productTitle.setText(data.getTitle());
        // Float.parseFloat throws on a null or non-numeric price. A price equal to zero, such as
        // "0.00", shows the points value with a suffix label instead of the price.
        if (Float.parseFloat(data.getPrice())==0){
            productPrice.setText(data.points+"积分");
        }else {
            productPrice.setText(data.getPrice());
        }
        // Prefixes the quantity with "x", so a num of "3" shows as "x3".
        productNumber.setText("x"+data.getNum());
        String status = listener.getStatus();
        // The comment view's plain tag holds the order, and its tag keyed by R.id.to_comment holds
        // the product, so the shared handler can read both.
        if ("3".equals(status)){
            comment.setTag(order);
            comment.setTag(R.id.to_comment,data);
            comment.setOnClickListener(listener.getClickListener());
            comment.setVisibility(View.VISIBLE);
        }else {
            comment.setVisibility(View.GONE);
        }
        return view;
    }

}
