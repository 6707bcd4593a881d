/*
 * Pairs two GiftVoucheBean entries from WaterHomeReponse, left and right, into one list row;
 * either one may be null.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.dorvolio.citycardcustomermanager.response.WaterHomeReponse;
import com.ralletor.model.entitys.ListItem;

public class WaterStoreData extends ListItem {
    public WaterHomeReponse.DataBean.GiftVoucheBean productLeft;
    public WaterHomeReponse.DataBean.GiftVoucheBean productRight;
}
