/*
 * Builds the card-binding form: it inflates the layout, routes the back button and submit click to
 * the host's listener, and fills a spinner of bindable cards once the host passes its card list to
 * showCards. initViews must run before initData, because initData binds submitButton, which is
 * only found in initViews. showCards keeps selectedCard on the card at the chosen spinner position
 * and shows the ID-card section only for card types "1", "2" or "3". On submit the host reads
 * selectedCard and the public text fields.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.CardResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.List;

public class CardBindPresenter extends BaseUI<ClickListenerProvider> {

    public TextView ownerNameText;
    public TextView ownerPhoneText;
    public TextView ownerIdNumberText;
    public TextView cardNumberText;
    public TextView submitButton;
    View idCardContent;
    View cardTypeContent;
    /**
     * Card the host should bind. It is set in showCards and on each spinner selection, and stays
     * null until showCards finds a bindable card.
     */
    public CardResponse.DataBean.CardsBean selectedCard;
    CActionBar actionBar;
    public CardBindPresenter(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initData() {
        submitButton.setOnClickListener(host.getClickListener());
    }

    @Override
    public void initViews() {
        // The title comes from the launching intent's "title" extra, and a fixed suffix is
        // appended to it for the action bar.
        String title = ((Activity)context).getIntent().getStringExtra("title");
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle(title + "绑定");
        LinearLayout contentLayout = (LinearLayout) findView(R.id.card_content);
        ownerNameText = (TextView) findView(R.id.card_owner_name);
        ownerPhoneText = (TextView) findView(R.id.card_owner_phone);
        ownerIdNumberText = (TextView) findView(R.id.card_owner_idnumber);
        cardNumberText = (TextView) findView(R.id.card_number);
        submitButton = (TextView) findView(R.id.submit);
        idCardContent = findView(R.id.idcard_content);
        cardTypeContent = findView(R.id.card_type_content);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context)
                .inflate(R.layout.activity_card_add, null);
    }

    public void showCards(final List<CardResponse.DataBean.CardsBean> cards, final String type) {

        // Only cards whose bind flag is "1" are offered, and their order fixes the spinner
        // positions the listener below relies on.
        final List<CardResponse.DataBean.CardsBean> ableBinds = new ArrayList<>();
        for (CardResponse.DataBean.CardsBean card : cards){
            if("1".equals(card.getBind())){
                ableBinds.add(card);
            }
        }

        // With nothing bindable the method returns before touching the form, so the spinner, owner
        // fields and selectedCard keep their previous state.
        if(ableBinds.size() == 0){
            return;
        }

        // Type "no" shows the card-type row and preselects the first bindable card; any other type
        // hides the row.
        if("no".equals(type)){
            cardTypeContent.setVisibility(View.VISIBLE);
            selectedCard = ableBinds.get(0);
        }else{
            cardTypeContent.setVisibility(View.GONE);
        }

         List<String> cardStatus = new ArrayList<>();
        // The last card whose type equals type wins: with types ["1","4","1"] and type "1",
        // selectedCard ends at index 2.
        for (int a = 0, aLen = ableBinds.size(); a < aLen; a++) {
            if(type.equals(ableBinds.get(a).getType())){
                selectedCard = ableBinds.get(a);
            }
            cardStatus.add(ableBinds.get(a).getTitle());
        }
        ExpressCheckPage.ExpressSpinnerAdapter expressSpinnerAdapter = new ExpressCheckPage.ExpressSpinnerAdapter(context, cardStatus);
        Spinner typeSelect = (Spinner) findView(R.id.card_type);
        typeSelect.setAdapter(expressSpinnerAdapter);
        // The ID section's starting visibility follows the requested type; the listener below
        // recomputes it from each card the user picks.
        if("1".equals(type) || "2".equals(type) || "3".equals(type)){
            idCardContent.setVisibility(View.VISIBLE);
        }else {
            idCardContent.setVisibility(View.GONE);
        }
        typeSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes ableBinds directly because cardStatus was filled from it in the
                // same order.
                selectedCard = ableBinds.get(position);
                if("1".equals(selectedCard.getType()) || "2".equals(selectedCard.getType()) || "3".equals(selectedCard.getType())){
                    idCardContent.setVisibility(View.VISIBLE);
                }else {
                    idCardContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Owner name and phone are prefilled from the logged-in profile.
        ownerNameText.setText(MainApplication.getProfile().getName());
        ownerPhoneText.setText(MainApplication.getProfile().getMobile());
    }


}
