/*
 * Wraps payment data for a sectioned list built on the adapter library's SectionEntity. A header
 * row carries its section's total and late prices, while an item row wraps one PaymentItemBean.
 * Both kinds of row carry typeId, and each row keeps its own selection flag.
 */
package com.dortanor.estate.model.bean.property;

import com.chad.library.adapter.base.entity.SectionEntity;

public class PaymentSectionBean extends SectionEntity<PaymentItemBean> {

    private String totalPrice;
    private String latePrice;
    private String typeId;
    private boolean selected;

    public PaymentSectionBean(boolean isHeader, String header, String totalPrice, String latePrice,
                              String typeId) {
        super(isHeader, header);
        this.totalPrice = totalPrice;
        this.latePrice = latePrice;
        this.typeId = typeId;
    }

    /**
     * Item rows leave totalPrice and latePrice null unless setTotalPrice is called; there is no
     * setter for latePrice.
     */
    public PaymentSectionBean(PaymentItemBean t, String typeId) {
        super(t);
        this.typeId = typeId;
    }

    public String getLatePrice() {
        return latePrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTypeId() {
        return typeId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
