/*
 * Builds the personal page. It inflates fragment_my, hooks a long row of entry views to the host's
 * single click listener and keeps the views that show user data in public fields for the host to
 * fill. initViews does both the wiring and the lookups, and initData then adds listeners to the
 * ticket view and the four order-status entries. Because ticketView is only assigned in initViews,
 * initData must run after it. Every clickable view here shares one listener, so the action for a
 * tap has to be chosen from the clicked view inside that listener.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CircularImageView;

public class MineFragment extends BaseUI<ClickListenerProvider> {

    /**
     * Views looked up by id in initViews and held so they can be set from outside. No listener is
     * attached to them here.
     */
    public TextView dfkType;
    public TextView dfhType;
    public TextView yfhType;
    public TextView yshType;
    public MineFragment(ClickListenerProvider clickListenerProvider) {
        super(clickListenerProvider);
    }

    @Override
    public void initData() {
        // ticketView is the field filled in initViews, while the other four entries are looked up
        // again by id rather than kept in fields.
        ticketView.setOnClickListener(host.getClickListener());
        findView(R.id.order_wait_pay).setOnClickListener(host.getClickListener());
        findView(R.id.order_wait_send).setOnClickListener(host.getClickListener());
        findView(R.id.order_wait_sended).setOnClickListener(host.getClickListener());
        findView(R.id.order_wait_take).setOnClickListener(host.getClickListener());
    }

    @Override
    public void initViews() {
        // These entries only receive the listener and are not stored, so later code cannot reach
        // their views through this class.
        findView(R.id.icon_wodeyinhangka).setOnClickListener(host.getClickListener());
        findView(R.id.icon_wodeyinhangka1).setOnClickListener(host.getClickListener());
        findView(R.id.icon_lianxikefu).setOnClickListener(host.getClickListener());
        findView(R.id.icon_about).setOnClickListener(host.getClickListener());
        findView(R.id.icon_myinfo).setOnClickListener(host.getClickListener());
        findView(R.id.icon_accountsafe).setOnClickListener(host.getClickListener());
        findView(R.id.mine_addr).setOnClickListener(host.getClickListener());
        findView(R.id.mine_collect).setOnClickListener(host.getClickListener());
        findView(R.id.recharge_btn).setOnClickListener(host.getClickListener());
        findView(R.id.foot_view).setOnClickListener(host.getClickListener());
        findView(R.id.loans_view).setOnClickListener(host.getClickListener());
        findView(R.id.water_view).setOnClickListener(host.getClickListener());
        findView(R.id.to_water).setOnClickListener(host.getClickListener());
        findView(R.id.buy_know).setOnClickListener(host.getClickListener());
        findView(R.id.card_view).setOnClickListener(host.getClickListener());

        findView(R.id.my_order_view).setOnClickListener(host.getClickListener());
        findView(R.id.my_collect_view).setOnClickListener(host.getClickListener());
        findView(R.id.bind_card).setOnClickListener(host.getClickListener());
        // myMoneyView is both stored and made clickable, whereas ticketPoint and, further down,
        // readPoint are stored without a listener.
        myMoneyView = findView(R.id.my_money_view);
        ticketPoint = findView(R.id.ticket_point);
        myMoneyView.setOnClickListener(host.getClickListener());
        userName = (TextView) findView(R.id.user_name);
        userCname = (TextView) findView(R.id.user_cname);
        ticketText = (TextView) findView(R.id.ticket_text);
        ticketView = (ConstraintLayout) findView(R.id.ticket_view);
        userIcon = (CircularImageView) findView(R.id.user_icon);
        smkText = (TextView) findView(R.id.smk_txt);
        smkLabel = (TextView) findView(R.id.smk_lable);
        jfText = (TextView) findView(R.id.jf_txt);
        xykText = (TextView) findView(R.id.xyk_txt);
        galleryContent = findView(R.id.gallery_content);
        dfkType = (TextView) findView(R.id.dfk_type);
        dfhType = (TextView) findView(R.id.dfh_type);
        yfhType = (TextView) findView(R.id.yfh_type);
        yshType = (TextView) findView(R.id.ysh_type);
        gallery = (MyAdGallery) findView(R.id.my_gallery);
        readPoint = findView(R.id.read_point);
        ovalLayout = (LinearLayout) findView(R.id.my_ovalLayout);
        findView(R.id.to_money_record).setOnClickListener(host.getClickListener());
        findView(R.id.seckill_view).setOnClickListener(host.getClickListener());
        findView(R.id.message_view).setOnClickListener(host.getClickListener());
        findView(R.id.red_view).setOnClickListener(host.getClickListener());
    }

    /**
     * Display targets written after initViews; each stays null until initViews has run.
     */
    public View myMoneyView;
    public View ticketPoint;
    public TextView userName;
    public TextView userCname;
    public TextView ticketText;
    public ConstraintLayout ticketView;
    public CircularImageView userIcon;
    public TextView smkText;
    public TextView smkLabel;
    public TextView jfText;
    public TextView xykText;
    public View galleryContent;
    public MyAdGallery gallery;
    public View readPoint;
    public LinearLayout ovalLayout;

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.fragment_my, null);
    }
}
