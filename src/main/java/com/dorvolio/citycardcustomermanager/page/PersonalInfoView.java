/*
 * Builds the personal-info screen from the activity_myinfo layout and switches it between a
 * read-only display and an editing form. initViews looks up every widget and configures the action
 * bar with a back button, a right-side text button and a centre title. initData then attaches the
 * host's shared click listener to the head image, both sex options, the age selector and the
 * address selector. initViews must therefore run first, or those fields are still null.
 * showReadMode and showEditMode flip the same group of views in opposite directions.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;
import com.ralletor.view.CEditText;
import com.ralletor.view.CircularImageView;
import com.ralletor.view.RippleButton;

public class PersonalInfoView extends BaseUI<ClickListenerProvider> {
    public CActionBar actionBar;
    public TextView nameText;
    public CircularImageView headImage;
    public EditText nameEdit;
    public RippleButton rightButton;
    public ImageView selAgeImage;
    public CEditText customAddrEdit;
    public TextView sexText;
    public TextView vipText;
    public TextView selAddrText ;
    public TextView manText ;
    public TextView womanText ;
    public TextView addrText ;

    public TextView ageText;

    public PersonalInfoView(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initData() {
        // One listener from the host serves every clickable widget, so the host tells them apart
        // by the clicked view.
        headImage.setOnClickListener(host.getClickListener());
        manText.setOnClickListener(host.getClickListener());
        womanText.setOnClickListener(host.getClickListener());
        selAgeImage.setOnClickListener(host.getClickListener());
        selAddrText.setOnClickListener(host.getClickListener());
    }

    @Override
    public void initViews() {
        actionBar = findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setRightButton("修改", host.getClickListener());
        actionBar.setCenterTitle("个人信息");
        // The right-hand action bar button is looked up by id after setRightButton and exposed as
        // a field so callers can reach it directly.
        rightButton = findView(R.id.btn_right_1);

        nameText = findView(R.id.m_name);
        vipText = findView(R.id.m_vip);
        sexText = findView(R.id.m_sex);
        ageText = findView(R.id.m_age);
        addrText = findView(R.id.m_addr);
        selAddrText =  findView(R.id.m_seladdr);
        customAddrEdit = findView(R.id.m_customaddr);
        manText = findView(R.id.m_man);
        womanText = findView(R.id.m_woman);
        nameEdit = findView(R.id.e_name);
        headImage = findView(R.id.m_head);
        selAgeImage = findView(R.id.sel_age);
    }

    @Override
    public View createView() {
        // Inflated with a null parent, so the inflater does not apply layout parameters declared
        // on the layout's root element.
        return LayoutInflater.from(context).inflate(R.layout.activity_myinfo, null);
    }

    public void loadHead(String url){
        loadImage(headImage,url);
    }

    /**
     * Shows the static name and sex text, hides every editing widget and stops head-image clicks;
     * vipText, ageText and addrText keep their state in both modes.
     */
    public void showReadMode() {
        headImage.setClickable(false);
        nameText.setVisibility(View.VISIBLE);
        nameEdit.setVisibility(View.GONE);
        sexText.setVisibility(View.VISIBLE);
        manText.setVisibility(View.GONE);
        womanText.setVisibility(View.GONE);
        selAgeImage.setVisibility(View.GONE);
        selAddrText.setVisibility(View.GONE);
        customAddrEdit.setVisibility(View.GONE);
    }

    /**
     * Mirror of showReadMode: each view hidden there becomes visible and vice versa, and the head
     * image becomes clickable again so the listener set in initData fires.
     */
    public void showEditMode() {
        nameText.setVisibility(View.GONE);
        nameEdit.setVisibility(View.VISIBLE);
        sexText.setVisibility(View.GONE);
        manText.setVisibility(View.VISIBLE);
        womanText.setVisibility(View.VISIBLE);
        selAgeImage.setVisibility(View.VISIBLE);
        selAddrText.setVisibility(View.VISIBLE);
        customAddrEdit.setVisibility(View.VISIBLE);
        headImage.setClickable(true);
    }
}
