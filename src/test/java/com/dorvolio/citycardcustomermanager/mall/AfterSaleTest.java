/*
 * Tests the after-sale paths of a received order, returning it and reviewing its goods. Order
 * SC4001 is set to logistics status 3 before each test. receivedOrder opens My orders on the
 * received tab and returns its first row, whose buttons start the refund and review screens.
 * upload feeds each picture slot a temporary file through the album result, and send fills in and
 * confirms the return form. The assertions read the outcome from the mall state: the order's
 * status and refund, or the review stored in comments. They also read the latest toast.
 */
package com.dorvolio.citycardcustomermanager.mall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.BackMoneyActivity;
import com.dorvolio.citycardcustomermanager.activity.CommentsActivity;
import com.dorvolio.citycardcustomermanager.activity.ManagerActivity;
import com.dorvolio.citycardcustomermanager.entity.OrderinfoBean;
import com.dorvolio.citycardcustomermanager.fragment.OrdersFragment;
import com.dorvolio.citycardcustomermanager.ui.fragment.OrderFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A received order's return request and its goods' review, each with the pictures uploaded first. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest extends MallTest {

    @Before
    public void received() {
        // Status 3 puts the order on the received tab and makes it returnable; the refusal test
        // lowers it to 2 to see the opposite.
        find("orders", "order_code", "SC4001").addProperty("logistics_status", 3);
    }

    /** The first row of My orders' received tab. */
    View receivedOrder() {
        // managerType picks the orders page of ManagerActivity, and mCurrentSelect_key 3 opens it
        // on the received tab.
        Intent intent = new Intent().putExtra("managerType", "orderType").putExtra("mCurrentSelect_key", 3);
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class, intent).setup().get();
        // The tabs sit one level down, in each hosted fragment's child manager. The one whose
        // mPartType argument is "3" is the received tab. Returning null lets await try again until
        // that fragment and its content UI exist.
        OrderFragment ui = await(() -> {
            for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (f instanceof OrdersFragment && "3".equals(f.getArguments().getString("mPartType"))) {
                        return (OrderFragment) ((OrdersFragment) f).mContentUi;
                    }
                }
            }
            return null;
        });
        ViewGroup rows = ui.recyclerView.mRecyclerView;
        // Yields null until the list has laid out a row, so the caller gets a real first row.
        return await(() -> rows.getChildCount() > 0 ? rows.getChildAt(0) : null);
    }

    /** Picks a picture for the slot through the album that the slot opens, and waits until it shows. */
    void upload(Activity activity, View slot) throws IOException {
        // Granted before the click, so the slot's click goes on to start the album screen that
        // nextScreen reads next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        slot.performClick();
        Intent album = nextScreen(activity);
        // Only a small PNG-headed file is needed. The test checks that the slot gets a tag and
        // that the refund or review records pictures, not what the image shows.
        File picture = File.createTempFile("picture", ".png", activity.getCacheDir());
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // Delivers the album's result to the same intent it was started with, carrying the one
        // picked path under outputList.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("outputList", paths));
        // A tag on the slot marks the picture as uploaded, so callers can submit right after
        // upload returns.
        await(() -> slot.getTag() != null);
    }

    /**
     * Builds the refund screen straight from an order bean with just a code and an amount, without
     * going through the order list.
     */
    BackMoneyActivity refundOf(String orderCode) {
        OrderinfoBean order = new OrderinfoBean();
        order.setOrder_code(orderCode);
        order.setPay_money("59.9");
        return Robolectric.buildActivity(BackMoneyActivity.class, new Intent().putExtra("item", order)).setup().get();
    }

    void send(BackMoneyActivity refund, String reason) {
        refund.mContentUi.backDescView.setText(reason);
        refund.mContentUi.companyView.setText("顺丰速运");
        refund.mContentUi.tCodeView.setText("SF1234567890");
        refund.mContentUi.sendView.performClick();
        // Sending first shows a confirmation dialog, and the button with this text confirms it;
        // without that click nothing is submitted.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退货申请");
    }

    @Test
    public void aReceivedOrderIsReturnedWithAPicture() throws IOException {
        View row = receivedOrder();
        row.findViewById(R.id.order_item_refund).performClick();
        // Starting from the row's refund button carries that row's order into the refund screen,
        // which the order code check confirms.
        BackMoneyActivity refund = Robolectric.buildActivity(BackMoneyActivity.class, nextScreen((Activity) row.getContext())).setup().get();
        assertEquals("SC4001", refund.mContentUi.orderCodeView.getText().toString());

        upload(refund, refund.mContentUi.imageViews[0]);
        send(refund, "牛奶已过期");
        await(refund::isFinishing);
        assertEquals("退货申请已提交", ShadowToast.getTextOfLatestToast());
        JsonObject order = find("orders", "order_code", "SC4001");
        // A return moves the order from received (3) to 4 and stores the reason and one uploaded
        // picture under refund.
        assertEquals(4, order.get("logistics_status").getAsInt());
        assertEquals("牛奶已过期", order.getAsJsonObject("refund").get("reason").getAsString());
        assertEquals(1, order.getAsJsonObject("refund").getAsJsonArray("pics").size());
    }

    @Test
    public void aReturnWithoutAReasonOrOfAnOrderNotReceivedIsRefused() {
        BackMoneyActivity refund = refundOf("SC4001");
        send(refund, "");
        await(() -> "请输入退款原因".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        // Both must be false: the screen stays open and no refund request reached the mall, so the
        // empty reason was stopped on the device.
        assertFalse(refund.isFinishing() || served("api/order/refund_apply"));

        // At status 2 the order is not received yet. This time the request goes out, the reply is
        // the refusal toast, the screen still finishes, and the status stays at 2.
        find("orders", "order_code", "SC4001").addProperty("logistics_status", 2);
        BackMoneyActivity early = refundOf("SC4001");
        send(early, "不想要了");
        await(early::isFinishing);
        assertEquals("订单不能退货", ShadowToast.getTextOfLatestToast());
        assertEquals(2, find("orders", "order_code", "SC4001").get("logistics_status").getAsInt());
    }

    /**
     * Returns the stored review for order SC4001 by member 1001, or null when none exists, which
     * the text-less test relies on.
     */
    JsonObject review() {
        for (JsonElement e : state("mall").getAsJsonArray("comments")) {
            if ("SC4001".equals(e.getAsJsonObject().get("order_code").getAsString()) && "1001".equals(e.getAsJsonObject().get("member_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aReceivedGoodsIsReviewedWithTwoPictures() throws IOException {
        View row = receivedOrder();
        row.findViewById(R.id.to_comment).performClick();
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, nextScreen((Activity) row.getContext())).setup().get();

        // Two separate uploads into two slots; the last assertion checks they produced two
        // different picture URLs.
        upload(comments, comments.findViewById(R.id.image1));
        upload(comments, comments.findViewById(R.id.image2));
        comments.mContentUi.ratingBar.setRating(4);
        comments.mContentUi.commentInput.setText("奶味很浓");
        comments.findViewById(R.id.comment_send).performClick();
        await(comments::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JsonObject review = review();
        assertEquals("102", review.get("goods_id").getAsString());
        assertEquals("4", review.get("evaluate").getAsString());
        assertEquals("奶味很浓", review.get("content").getAsString());
        assertFalse(review.get("card1_url").getAsString().equals(review.get("card2_url").getAsString()));
    }

    @Test
    public void aReviewWithoutTextIsRefused() {
        // An empty evaluate_id opens the screen for a new review of goods 102 in that order, with
        // no text entered.
        Intent intent = new Intent().putExtra("goods_id", "102").putExtra("order_code", "SC4001").putExtra("evaluate_id", "");
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        comments.findViewById(R.id.comment_send).performClick();
        await(() -> "请输入评价内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comments.isFinishing());
        // No review exists for the order, so the refusal happened before anything was sent.
        assertNull(review());
    }
}
