/*
 * Holds a parsed server reply as a tree of plain beans: one DataBean with a single IndustryBean, a
 * banner list and a list of IndustryListBean entries, each of which may carry its own list of
 * sub-entries. To reach a key, go through getData() first and then through the matching nested
 * bean. Status and message text come from CBaseResponse, and nothing here checks them, so read
 * getStatus() before relying on data.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BusinessSubTypeResponse extends CBaseResponse {

    /**
     * Stays null until it is set or filled from a data key, and every getter below starts from
     * here, so guard it before going deeper.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Three independent parts of the reply. Any of them is null when its key is absent, and either
     * list may be empty.
     */
    public static class DataBean {

        /**
         * The single industry the reply is about. Its fields match IndustryListBean except pt_id
         * and pid, which appear only here.
         */
        public IndustryBean industry;

        /**
         * Unlike its sibling fields this one is private, so code outside the class must use
         * getBanner and setBanner.
         */
        private List<BannerBean> banner;

        public List<IndustryListBean> industry_list;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public IndustryBean getIndustry() {
            return industry;
        }

        public void setIndustry(IndustryBean industry) {
            this.industry = industry;
        }

        public List<IndustryListBean> getIndustry_list() {
            return industry_list;
        }

        public void setIndustry_list(List<IndustryListBean> industry_list) {
            this.industry_list = industry_list;
        }

        /**
         * Every value, ids included, is kept as a String, so numeric comparisons need parsing
         * first.
         */
        public static class IndustryBean {
            public String industry_id;
            public String industry_name;
            public String pt_id;
            public String pid;
            /**
             * Declared as Object, so it holds whatever JSON shape arrives. Check its runtime type
             * before casting; the same holds for font_ico in IndustryListBean.
             */
            public Object font_ico;
            public String colour;
            /**
             * The JSON key status is stored in statusX. This keeps it apart from the status field
             * that the outer response inherits.
             */
            @SerializedName("status")
            public String statusX;

            public String getIndustry_id() {
                return industry_id;
            }

            public void setIndustry_id(String industry_id) {
                this.industry_id = industry_id;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public void setIndustry_name(String industry_name) {
                this.industry_name = industry_name;
            }

            public String getPt_id() {
                return pt_id;
            }

            public void setPt_id(String pt_id) {
                this.pt_id = pt_id;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public Object getFont_ico() {
                return font_ico;
            }

            public void setFont_ico(Object font_ico) {
                this.font_ico = font_ico;
            }

            public String getColour() {
                return colour;
            }

            public void setColour(String colour) {
                this.colour = colour;
            }

            public String getStatusX() {
                return statusX;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }
        }

        /**
         * This is the only bean in this file that implements Serializable, so banners can be
         * written with Java serialization while the other beans here cannot.
         */
        public static class BannerBean implements Serializable{
            private String imgs_original;

            public String getImgs_original() {
                return imgs_original;
            }

            public void setImgs_original(String imgs_original) {
                this.imgs_original = imgs_original;
            }
        }

        /**
         * One entry of the industry list. It repeats the IndustryBean fields apart from pt_id and
         * pid, and adds a nested list of sub-entries.
         */
        public static class IndustryListBean {
            public String industry_id;
            public String industry_name;
            public Object font_ico;
            public String colour;
            @SerializedName("status")
            public String statusX;

            /**
             * Sub-entries of this industry. It is null when the key is missing and may otherwise
             * be empty.
             */
            public List<IndustryinfoBean> industryinfo;

            public String getIndustry_id() {
                return industry_id;
            }

            public void setIndustry_id(String industry_id) {
                this.industry_id = industry_id;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public void setIndustry_name(String industry_name) {
                this.industry_name = industry_name;
            }

            public Object getFont_ico() {
                return font_ico;
            }

            public void setFont_ico(Object font_ico) {
                this.font_ico = font_ico;
            }

            public String getColour() {
                return colour;
            }

            public void setColour(String colour) {
                this.colour = colour;
            }

            public String getStatusX() {
                return statusX;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }

            public List<IndustryinfoBean> getIndustryinfo() {
                return industryinfo;
            }

            public void setIndustryinfo(List<IndustryinfoBean> industryinfo) {
                this.industryinfo = industryinfo;
            }

            /**
             * The field names here carry no underscore, so the JSON keys industryid and
             * industryname differ from the industry_id and industry_name keys of the parent beans.
             */
            public static class IndustryinfoBean {
                public String industryid;
                public String industryname;

                public String getIndustryid() {
                    return industryid;
                }

                public void setIndustryid(String industryid) {
                    this.industryid = industryid;
                }

                public String getIndustryname() {
                    return industryname;
                }

                public void setIndustryname(String industryname) {
                    this.industryname = industryname;
                }
            }
        }
    }
}
