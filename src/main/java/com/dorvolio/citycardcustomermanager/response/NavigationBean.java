/*
 * A named navigation group holding a list of ImgLogBean entries; extending ListItem lets a group
 * itself serve as an item in NavigationResponse's list.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class NavigationBean extends ListItem {

    private String name;
    private List<ImgLogBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ImgLogBean> getList() {
        return list;
    }

    public void setList(List<ImgLogBean> list) {
        this.list = list;
    }

}
