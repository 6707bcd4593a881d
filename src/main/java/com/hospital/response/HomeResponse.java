/*
 * Response wrapper whose data holds a hospital_name string, a banner list, a chosen list of
 * MenuBean and a list of ColumnBean groups. Each ColumnBean pairs a name with its own MenuBean
 * list, so menu entries appear both flat in chosen and grouped in column. There is no getListItems
 * override.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

import java.util.List;

public class HomeResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String hospital_name;
        private List<BannerBean> banner;
        /**
         * chosen and the lists inside each ColumnBean share the MenuBean element type, so one
         * rendering path can serve both.
         */
        private List<MenuBean> chosen;
        private List<ColumnBean> column;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<MenuBean> getChosen() {
            return chosen;
        }

        public List<ColumnBean> getColumn() {
            return column;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setChosen(List<MenuBean> chosen) {
            this.chosen = chosen;
        }

        public void setColumn(List<ColumnBean> column) {
            this.column = column;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }


        /**
         * Static nested group of menu entries: a name string plus a MenuBean list, kept in the
         * order it was set.
         */
        public static class ColumnBean {

            private String name;
            private List<MenuBean> list;

            public List<MenuBean> getList() {
                return list;
            }

            public String getName() {
                return name;
            }

            public void setList(List<MenuBean> list) {
                this.list = list;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
