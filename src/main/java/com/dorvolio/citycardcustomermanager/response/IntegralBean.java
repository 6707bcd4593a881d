/*
 * One points record carrying an add time, a points amount and a note, all as strings, usable as a
 * ListItem in IntegralResponse's list.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.ListItem;

public class IntegralBean extends ListItem {

    /**
     * The fields are public, so callers can bypass the setters.
     */
    public String addtime;
    public String points_num;
    public String xnote;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getPoints_num() {
        return points_num;
    }

    public void setPoints_num(String points_num) {
        this.points_num = points_num;
    }

    public String getXnote() {
        return xnote;
    }

    public void setXnote(String xnote) {
        this.xnote = xnote;
    }
}
