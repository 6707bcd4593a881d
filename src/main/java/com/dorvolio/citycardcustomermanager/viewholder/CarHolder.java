/*
 * Binds a cart row for one CarBean and handles its select, minus and plus buttons, keeping
 * selection and quantity in the MenuView manager. manager.getCount() picks the mode. When it is 1,
 * the row shows the quantity editor and selection lives in the getCounts map. Otherwise it shows
 * price and quantity, and selection lives in the getMenuItems map. bindData must run before any
 * click, since it tags each button with the bean the click handler reads back and stores the
 * position in the bean's pos.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.CarBean;
import com.dorvolio.citycardcustomermanager.contract.MenuView;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.math.BigDecimal;
import java.util.HashMap;

public class CarHolder extends BaseViewHolder2<CarBean> {
    TextView checkButton, title, editNumber, currentPrice, oldPrice, currentNumber, numberDelButton, numberAddButton;
    ImageView icon;
    LinearLayout optionContent, priceContent;
    MenuView manager;

    public CarHolder(View itemView, int viewType, MenuView manager) {
        super(itemView, viewType);
        checkButton = itemView.findViewById(R.id.car_check_btn);
        icon = itemView.findViewById(R.id.product_icon);
        title = itemView.findViewById(R.id.product_title);
        optionContent = itemView.findViewById(R.id.product_option_content);
        numberDelButton = itemView.findViewById(R.id.product_number_del);
        numberAddButton = itemView.findViewById(R.id.product_number_add);
        editNumber = itemView.findViewById(R.id.product_edit_number);

        priceContent = itemView.findViewById(R.id.product_price_content);
        currentPrice = itemView.findViewById(R.id.product_current_price);
        oldPrice = itemView.findViewById(R.id.product_old_price);
        currentNumber = itemView.findViewById(R.id.product_current_number);

        this.manager = manager;
        // checkButton marks a full cart layout; without it no listeners are set and bindData does
        // nothing.
        if (checkButton != null) {
            optionContent.setVisibility(View.GONE);
            // clickListener is already set here, because field initializers run after super and
            // before the rest of the constructor body.
            checkButton.setOnClickListener(clickListener);
            numberAddButton.setOnClickListener(clickListener);
            numberDelButton.setOnClickListener(clickListener);
            itemView.setOnClickListener(manager.getClickListener());
        }
    }

    /**
     * Reads the CarBean that bindData tagged on the clicked button, updates both the bean and the
     * manager, then mirrors the change in the row's views.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.car_check_btn:
                    CarBean bean = (CarBean) v.getTag();
                    // In count mode the bean's pos goes to saveItem. Its last argument is true
                    // when goods_id is already in the counts map and false otherwise, and the
                    // button's selected state flips to match.
                    if (manager.getCount() == 1) {
                        if (manager.getCounts().get(bean.goods_id) != null) {
                            manager.saveItem(bean.goods_id, Integer.parseInt(bean.getGoods_num()), bean.pos, true);
                            v.setSelected(false);
                        } else {
                            manager.saveItem(bean.goods_id, Integer.parseInt(bean.getGoods_num()), bean.pos, false);
                            v.setSelected(true);
                        }

                    } else {
                        // In the other mode an existing entry is passed back unchanged with true.
                        // Otherwise a new MenuItem2 carries the parsed goods_num in id, the price
                        // as a BigDecimal and goods_id as title, and is saved under goods_id with
                        // false; goods_num and price must be numeric strings.
                        HashMap<String, MenuView.MenuItem2> items = manager.getMenuItems();
                        if (items.containsKey(bean.goods_id)) {
                            MenuView.MenuItem2 menuItem2 = items.get(bean.goods_id);
                            manager.saveMenuItem(bean.goods_id, menuItem2, true);
                            v.setSelected(false);
                        } else {
                            MenuView.MenuItem2 menuItem = new MenuView.MenuItem2();
                            menuItem.id = Integer.parseInt(bean.getGoods_num());
                            menuItem.price = new BigDecimal(bean.price);
                            menuItem.title = bean.goods_id;
                            manager.saveMenuItem(menuItem.title, menuItem, false);
                            v.setSelected(true);
                        }
                    }

                    break;
                case R.id.product_number_del:
                    CarBean carBean1 = (CarBean) v.getTag();
                    int num = Integer.parseInt(carBean1.goods_num);
                    // The minus button stops at 1: "3" becomes "2", while "1" is left as it is and
                    // nothing is saved.
                    if (num >= 2) {
                        carBean1.setGoods_num("" + (num - 1));
                        manager.saveName(carBean1.goods_id, carBean1.goods_num);
                        editNumber.setText(carBean1.goods_num);
                    }
                    break;
                case R.id.product_number_add:
                    CarBean carBean = (CarBean) v.getTag();
                    // The plus button has no upper limit; the new count is written back to the
                    // bean, saved through saveName and shown in editNumber.
                    carBean.setGoods_num("" + (Integer.parseInt(carBean.goods_num) + 1));
                    manager.saveName(carBean.goods_id, carBean.goods_num);
                    editNumber.setText(carBean.goods_num);
                    break;
            }
        }
    };

    @Override
    public void bindData(CarBean data, int pos) {
        if (checkButton != null) {
            if (manager.getCount() == 1) {
                // A quantity stored in the counts map wins over the bean's own goods_num: if
                // counts maps "12" to 3 and goods_id is "12", the button shows selected with 3.
                if(manager.getCounts().containsKey(data.goods_id)){
                    int num = manager.getCounts().get(data.goods_id);
                    checkButton.setSelected(true);
                    editNumber.setText("" + num);
                }else{
                    checkButton.setSelected(false);
                    editNumber.setText("" + data.getGoods_num());
                }
                optionContent.setVisibility(View.VISIBLE);
                priceContent.setVisibility(View.GONE);

            } else {

                // Here selection only reflects presence in the menu items map, and the quantity is
                // shown read-only as x plus goods_num.
                if(manager.getMenuItems().containsKey(data.goods_id)){
                    checkButton.setSelected(true);
                }else{
                    checkButton.setSelected(false);
                }
                optionContent.setVisibility(View.GONE);
                priceContent.setVisibility(View.VISIBLE);
                currentNumber.setText("x"+data.getGoods_num());
            }
            loadImageWithError(icon, "https://shop.example/" + data.getGoods_img(), R.drawable.banner_error);
            // pos is kept on the bean so the check button handler can pass it to saveItem.
            data.pos = pos;
            title.setText(data.getTitle());
            currentPrice.setText("" + data.price);
            // The old price is shown only when price is strictly lower than show_price. When it is
            // not lower, it is made INVISIBLE. A parse failure makes it INVISIBLE.
            try{
                if(Float.parseFloat(data.price) < Float.parseFloat(data.show_price)){
                    oldPrice.setVisibility(View.VISIBLE);
                    oldPrice.setText("￥" + data.show_price);
                    oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    oldPrice.setVisibility(View.INVISIBLE);
                }
            }catch (Exception e){
                oldPrice.setVisibility(View.INVISIBLE);
            }
            // These tags are what the click handler casts back to CarBean; the row itself is
            // tagged under the item_car key.
            numberAddButton.setTag(data);
            checkButton.setTag(data);
            numberDelButton.setTag(data);
            itemView.setTag(R.id.item_car , data);
        }
    }

    /**
     * Leaves every view field null, so bindData returns without binding.
     */
    public CarHolder(View itemView) {
        super(itemView);
    }
}
