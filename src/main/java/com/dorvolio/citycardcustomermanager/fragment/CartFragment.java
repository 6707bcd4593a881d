/*
 * Shows the member's shopping cart as a refreshable list and keeps two selections over it. In buy
 * mode (mode 0), selectedItems holds the goods chosen for checkout and a running price total; in
 * any other mode, goodsNums maps goods ids to quantities for saving or deleting. createActor sends
 * the list request at once and prepares separate delete and edit requests that share the member
 * id. Click handlers, the MenuView callbacks from the list UI and setSelectionMode change the
 * selections, and each list reply brings selectedItems back in line with the reloaded goods. Most
 * methods cast mContentUi to CarListFragment2, so the UI must be created before they run.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.contract.MenuView;
import com.dorvolio.citycardcustomermanager.contract.OrderCallback;
import com.dorvolio.citycardcustomermanager.entity.CarBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.StoreCarListResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.CarListFragment2;
import com.ralletor.fragment.PageFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseUI;
import com.ralletor.ui.ListOptions;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class CartFragment extends PageFragment implements MenuView {
    /**
     * 0 means buy mode and any other value means edit mode; the list UI reads it through getCount.
     */
    public int mode;

    /**
     * Optional and may be null, which every use checks. After each list reply it gets the cart
     * title with the row count, and after a successful batch save it gets an empty string.
     */
    private OrderCallback cartCallback;

    public void setCartCallback(OrderCallback callback) {
        this.cartCallback = callback;
    }
    @Override
    public BaseActor createActor() {

        // The cart list request is sent as soon as the actor is built.
        // An anonymous subclass keeps StoreCarListResponse as the type the answer is parsed into.
        SignedActor<StoreCarListResponse> actor = new SignedActor<StoreCarListResponse>(BaseActor.ModelOptions.buildModelOption("https://app.example//api/shop/cart")
                .setPostMethod()
                .setUseSplitPageEnable(true)) {
        };


        actor.addParam("member_id", MainApplication.getProfile().getMember_id());
        actor.setmActorCall(this);
        actor.reExecute();

       // The delete request gets its callback here, so a bare reExecute() on it reports to
       // deleteCallback.
       deleteActor = new SignedActor(BaseActor.ModelOptions.buildModelOption("https://app.example//api/shop/delcart")
                .setPostMethod());

        deleteActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        deleteActor.setmActorCall(deleteCallback);

        // No callback is attached to the edit request. Each send passes its own: saveCallback for
        // the batch save and quantityCallback for a single quantity change.
        editActor = new SignedActor(BaseActor.ModelOptions.buildModelOption("https://app.example//api/shop/editcart")
                .setPostMethod());

        editActor.addParam("member_id", MainApplication.getProfile().getMember_id());

        return actor;
    }
    SignedActor<CBaseResponse> deleteActor;
    SignedActor<CBaseResponse> editActor;

    /**
     * On status "y" it shows a toast and calls onRefresh; any other status leaves the list as it
     * is.
     */
    EmptyActorCallBack<CBaseResponse> deleteCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void resultFromNet(CBaseResponse response) {
            super.resultFromNet(response);
            if("y".equals(response.status)) {
                ((CarListFragment2) mContentUi).showToast("购物车删除成功");
                onRefresh();
            }
        }

        // The progress dialog shown here is dismissed in complete, so it spans the whole request.
        @Override
        public void beginNetLoad() {
            super.beginNetLoad();
            ((CarListFragment2) mContentUi).showProgress("正在整理购物车");
        }

        @Override
        public void complete() {
            super.complete();
            ((CarListFragment2) mContentUi).dismissProgress();
        }
    };

    /**
     * Same as deleteCallback, but a successful save also tells cartCallback through
     * onSelected("").
     */
    EmptyActorCallBack<CBaseResponse> saveCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void resultFromNet(CBaseResponse response) {
            super.resultFromNet(response);

            if("y".equals(response.status)) {
                ((CarListFragment2) mContentUi).showToast("购物车保存成功");
                onRefresh();

                if (cartCallback != null) {
                    cartCallback.onSelected("");
                }
            }
        }

        @Override
        public void beginNetLoad() {
            super.beginNetLoad();
            ((CarListFragment2) mContentUi).showProgress("正在整理购物车");
        }

        @Override
        public void complete() {
            super.complete();
            ((CarListFragment2) mContentUi).dismissProgress();
        }
    };

    /**
     * Handles single-item quantity edits. Success stays silent and does not refresh, only status
     * "n" shows a failure toast, and other statuses show nothing.
     */
    EmptyActorCallBack<CBaseResponse> quantityCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void resultFromNet(CBaseResponse response) {
            super.resultFromNet(response);
            if("n".equals(response.status)) {
                ((CarListFragment2) mContentUi).showToast("购物车保存失败");
            }
        }

        @Override
        public void beginNetLoad() {
            super.beginNetLoad();
            ((CarListFragment2) mContentUi).showProgress("正在整理购物车");
        }

        @Override
        public void complete() {
            super.complete();
            ((CarListFragment2) mContentUi).dismissProgress();
        }
    };
    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public HashMap<String, MenuItem2> getMenuItems() {
        return selectedItems;
    }

    @Override
    public int getCount() {
        return mode;
    }

    @Override
    public HashMap<String, Integer> getCounts() {
        return goodsNums;
    }


    /**
     * Edit-mode selection from goods id to buy count. Keys are unique, so choosing the same goods
     * again overwrites its count.
     */
    HashMap<String, Integer> goodsNums = new HashMap<>();
    /**
     * Buy-mode selection. In each MenuItem2, id holds the quantity and price the unit price, so
     * each entry adds price × id to the total.
     */
    HashMap<String, MenuItem2> selectedItems = new HashMap<>();


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.car_select_all:
                    // In buy mode the button fills or empties selectedItems; in edit mode it does
                    // the same to goodsNums.
                    if (mode == 0) {
                        //查看模式时，保存模块items
                        if (v.isSelected()) {
                            v.setSelected(false);
                            selectedItems.clear();
                        } else {

                            if (((CarListFragment2) mContentUi).items != null) {
                                int count = ((CarListFragment2) mContentUi).items.size();
                                for (int index = 0;index < count;index++) {
                                    CarBean bean = (CarBean) ((CarListFragment2) mContentUi).items.get(index);

                                    MenuItem2 item = new MenuItem2();
                                    item.title = bean.goods_id;
                                    item.price = new BigDecimal(bean.price);
                                    // Integer.parseInt and new BigDecimal throw
                                    // NumberFormatException if goods_num or price is not a plain
                                    // number.
                                    item.id = Integer.parseInt(bean.goods_num);
                                    selectedItems.put(item.title, item);
                                }
                            }
                            v.setSelected(true);
                        }


                        //计算模块价格
                        int count = selectedItems.size();
                        // Example: goods at 12.50 × 2 and 3.00 × 1 give count 2 and sum 28.00.
                        // After deselecting all, the map is empty and the UI gets count 0 and sum
                        // 0.
                        BigDecimal sum = new BigDecimal(0);
                        Iterator iter = selectedItems.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            MenuItem2 value = (MenuItem2) entry.getValue();
                            sum = sum.add(value.price.multiply(new BigDecimal(value.id)));
                        }

                        ((CarListFragment2) mContentUi).updateTotal(count, sum);
                    } else {

                        //编辑模式时，保存到GoodsIds
                        if (v.isSelected()) {
                            v.setSelected(false);
                            goodsNums.clear();
                        } else {
                            if (((CarListFragment2) mContentUi).items != null) {
                                int count = ((CarListFragment2) mContentUi).items.size();
                                for (int index = 0;index < count;index++) {
                                    CarBean bean = (CarBean) ((CarListFragment2) mContentUi).items.get(index);
                                    // Each goods starts at its current cart quantity, so saving
                                    // right after select-all sends the unchanged counts.
                                    goodsNums.put(bean.goods_id, Integer.parseInt(bean.getGoods_num()));
                                }
                            }
                            v.setSelected(true);
                        }

                        ((CarListFragment2) mContentUi).updateButtons(goodsNums.size());
                    }

                    ((CarListFragment2) mContentUi).adapter.notifyDataSetChanged();
                    break;
                case R.id.car_save:
                    // Sends all of goodsNums as one JSON array with buy_num as a number; for
                    // example {"17"→2} becomes [{"goods_id":"17","buy_num":2}].
                    if (goodsNums.size() > 0) {
                        String selectStr = "";
                        JsonArray jsonElements1 = new JsonArray();
                        Iterator iter = goodsNums.entrySet().iterator();

                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            selectStr = selectStr + (String) entry.getKey() + ",";

                            JsonObject jsonElement2 = new JsonObject();
                            jsonElement2.addProperty("goods_id", (String) entry.getKey());
                            jsonElement2.addProperty("buy_num", (Integer) entry.getValue());
                            jsonElements1.add(jsonElement2);
                        }

                        editActor.addParam("goods_nums", jsonElements1.toString());
                        editActor.reExecute(saveCallback);
                    } else {
                        ((CarListFragment2) mContentUi).showToast("请选择商品");
                    }
                    break;
                case R.id.car_del:
                    if (goodsNums.size() > 0) {
                        String selectStr = "";
                        Iterator iter = goodsNums.entrySet().iterator();

                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            // Ids are joined in HashMap order, not list order, each followed by a
                            // comma, for example "17,23,".
                            selectStr = selectStr + (String) entry.getKey() + ",";
                        }

                        deleteActor.addParam("goods_id", selectStr);

                        // No callback argument is passed, so the result goes to deleteCallback,
                        // attached in createActor.
                        deleteActor.reExecute();
                    } else {
                        ((CarListFragment2) mContentUi).showToast("请选择商品");
                    }
                    break;
                case R.id.car_buy:
                    if (selectedItems.size() > 0) {
                        String selectStr = "";
                        Iterator iter = selectedItems.entrySet().iterator();
                        // Map keys are not used here. The goods ids come from each MenuItem2.title
                        // and are joined with a trailing comma, as in delete.
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            MenuItem2 bean = (MenuItem2) entry.getValue();
                            selectStr = selectStr + bean.title + ",";
                        }

                        ActivityNavigator.openStorePreOrderByIds(mContext, selectStr);
                    } else {
                        ((CarListFragment2) mContentUi).showToast("请选择商品");
                    }
                    break;
                case R.id.item_car:
                    // The item view must carry its CarBean as a tag under the same id for the
                    // details screen to open.
                    CarBean bean2 = (CarBean) v.getTag(R.id.item_car);
                    ActivityNavigator.openStoreProductDetails(mContext, bean2.getGoods_id());
                    break;
            }
        }
    };

    @Override
    public void resultFromNet(BaseResponse httpResponse) {
        // The typed local keeps the static type StoreCarListResponse, so the next call picks the
        // overload below rather than this method again.
        StoreCarListResponse response = (StoreCarListResponse) httpResponse;

        resultFromNet((StoreCarListResponse) response);
    }

    @Override
    public BaseUI createUI() {
        return createUI_2();
    }

    public void resultFromNet(StoreCarListResponse response) {
        super.resultFromNet(response);

        if (cartCallback != null) {
            // The title counts the rows in this reply, for example 3 rows give "购物车(3)"; no rows
            // or null data give the plain title.
            if (response.getData() != null && response.getData().size() > 0) {
                cartCallback.onRemoved("购物车(" + response.getData().size() + ")");
            } else {
                cartCallback.onRemoved("购物车");
            }
        }

        // In every mode, selected items still in the reloaded list take the new price and quantity,
        // and goods no longer in it leave the selection, so the total counts only goods in the cart.
        if (response.isLoadSuccess()) {
            HashSet<String> inCart = new HashSet<>();
            // Null data counts as an empty cart, which then empties selectedItems through
            // retainAll.
            int count = response.getData() != null ? response.getData().size() : 0;
            for (int index = 0;index < count;index++)  {
                CarBean bean = (CarBean) response.getData().get(index);
                inCart.add(bean.goods_id);
                MenuItem2 item = selectedItems.get(bean.goods_id);
                if (item != null) {
                    item.price = new BigDecimal(bean.price);
                    item.id = Integer.parseInt(bean.goods_num);
                }
            }
            selectedItems.keySet().retainAll(inCart);

            //计算模块价格
            int count2 = selectedItems.size();
            BigDecimal sum = new BigDecimal(0);
            Iterator iter = selectedItems.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                MenuItem2 value = (MenuItem2) entry.getValue();
                sum = sum.add(value.price.multiply(new BigDecimal(value.id)));
            }

            ((CarListFragment2) mContentUi).updateTotal(count2, sum);
        }
        // Outside buy mode, edit choices are dropped after every reload, so the save and delete
        // buttons restart at zero.
        if (mode != 0) {
            goodsNums.clear();
            ((CarListFragment2) mContentUi).updateButtons(0);
        }
    }
    @Override
    public CarListFragment2 createUI_2() {
        // Pull-to-refresh is on and load-more is off, with this fragment as the list listener.
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(false);

        return new CarListFragment2(this, options);
    }


    @Override
    public void saveName(String goodsId, String goodsNum) {
        // Sends one goods with buy_num as the string given, while the batch save sends numbers.
        // The list is not reloaded afterwards.
        JsonArray jsonElements1 = new JsonArray();
        JsonObject jsonElement2 = new JsonObject();
        jsonElement2.addProperty("goods_id", goodsId);
        jsonElement2.addProperty("buy_num", goodsNum);
        jsonElements1.add(jsonElement2);

        editActor.addParam("goods_nums", jsonElements1.toString());
        editActor.reExecute(quantityCallback);
    }

    @Override
    public void saveItem(String goodsId, int count, int goodsNum, boolean del) {

        // count is the value stored. The adapter is redrawn only on add, while the button count is
        // updated in both cases.
        if (del) {
            //设置true的时候，删除或移除
            goodsNums.remove(goodsId);
        } else {
            goodsNums.put(goodsId, count);
            ((CarListFragment2) mContentUi).adapter.notifyDataSetChanged();

        }

        ((CarListFragment2) mContentUi).updateButtons(goodsNums.size());
    }

    @Override
    public void saveMenuItem(String postion, MenuItem2 bean, boolean del) {

        // The key is the postion string the UI passes. The total is then recomputed over the whole
        // map, the same way as in select-all.
        if (del) {
            //设置true的时候，删除或移除
            selectedItems.remove(postion);
        } else {
            selectedItems.put(postion, bean);
        }

        //计算模块价格
        int count = selectedItems.size();
        BigDecimal sum = new BigDecimal(0);
        Iterator iter = selectedItems.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            MenuItem2 value = (MenuItem2) entry.getValue();
            sum = sum.add(value.price.multiply(new BigDecimal(value.id)));
        }

        ((CarListFragment2) mContentUi).updateTotal(count, sum);
    }
    /**
     * Requires mContentUi to exist. Switching to buy mode keeps selectedItems, while switching to
     * edit mode always clears goodsNums.
     */
    public void setSelectionMode(int mode) {
        this.mode = mode;

        ((CarListFragment2) mContentUi).adapter.notifyDataSetChanged();

        if (mode == 0) {
            //查看模式
            ((CarListFragment2) mContentUi).buyStatusContent.setVisibility(View.VISIBLE);
            ((CarListFragment2) mContentUi).editStatusContent.setVisibility(View.GONE);

            // Select-all shows as checked when the counts match, for example 5 rows and 5 selected
            // entries; it compares sizes, not keys.
            if (((CarListFragment2) mContentUi).items != null &&  ((CarListFragment2) mContentUi).items.size() == selectedItems.size()) {
                ((CarListFragment2) mContentUi).selectAllButton.setSelected(true);
            } else {
                ((CarListFragment2) mContentUi).selectAllButton.setSelected(false);
            }
        } else {
            goodsNums.clear();
            ((CarListFragment2) mContentUi).editStatusContent.setVisibility(View.VISIBLE);
            ((CarListFragment2) mContentUi).buyStatusContent.setVisibility(View.GONE);

            ((CarListFragment2) mContentUi).selectAllButton.setSelected(false);
            ((CarListFragment2) mContentUi).updateButtons(0);
        }

    }
}
