/*
 * Extends FootPrintViewHolder's bind by running the parent bind first, then writing the item's
 * section text into setion_title; layouts without that view skip the title.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.model.entitys.ListItem;

public class SectionHolder extends FootPrintViewHolder {

    TextView sectionTitle;

    public SectionHolder(View itemView) {
        super(itemView);
        sectionTitle = (TextView) itemView.findViewById(R.id.setion_title);
    }

    @Override
    public void bind(ListItem listItem, int pos) {
        super.bind(listItem, pos);
        if (sectionTitle != null) {
            sectionTitle.setText(listItem.getSection());
        }
    }
}
