/*
 * Models a sub home page response whose DataBean gathers the page id and category name, several
 * banner lists, industries, flinfo entries, a shop list and two numeric figures. Unlike the list
 * responses beside it, it does not override getListItems, so callers read each section through
 * getData. The nested beans only store values and hold no logic; nothing here validates or
 * converts them.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.SubHomeBannerBean;
import com.dorvolio.citycardcustomermanager.entity.TBannerBean;
import com.dorvolio.citycardcustomermanager.entity.ZBannerBean;

import java.io.Serializable;
import java.util.List;

public class SubHomeResponse extends CBaseResponse {

    /**
     * Public as well as exposed through getData and setData, so it may be read or replaced
     * directly.
     */
    public DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Numeric, unlike most ids in these responses, so an unset id reads as 0 rather than null.
         */
        public int id;
        public String category_name;
        /**
         * Private and held as a string, so settled is read only through getSettled.
         */
        private String settled;

        public List<ZBannerBean> z_banner;
        public List<IndustryBean> industry;
        public List<TBannerBean> t_banner;
        public List<FLiseBean> flinfo;
        public List<SubHomeBannerBean> banner;
        /**
         * m_flow and bussin are a primitive double and int, so when never set they read as 0.0 and
         * 0. Callers cannot tell an absent value from a real zero.
         */
        private double m_flow;
        private int bussin;
        /**
         * List of InfoBean entries that each carry only a title. Unlike most fields here it is
         * private, so it is reached only through getShop and setShop.
         */
        private List<InfoBean> shop;

        public List<InfoBean> getShop() {
            return shop;
        }

        public void setShop(List<InfoBean> shop) {
            this.shop = shop;
        }

        public List<SubHomeBannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<SubHomeBannerBean> banner) {
            this.banner = banner;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSettled() {
            return settled;
        }

        public void setSettled(String settled) {
            this.settled = settled;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public List<ZBannerBean> getZ_banner() {
            return z_banner;
        }

        public void setZ_banner(List<ZBannerBean> z_banner) {
            this.z_banner = z_banner;
        }


        public List<IndustryBean> getIndustry() {
            return industry;
        }

        public List<FLiseBean> getFlinfo() {
            return flinfo;
        }

        public void setFlinfo(List<FLiseBean> flinfo) {
            this.flinfo = flinfo;
        }

        public void setIndustry(List<IndustryBean> industry) {
            this.industry = industry;
        }


        public List<TBannerBean> getT_banner() {
            return t_banner;
        }

        public void setT_banner(List<TBannerBean> t_banner) {
            this.t_banner = t_banner;
        }

        public double getM_flow() {
            return m_flow;
        }

        public void setM_flow(double m_flow) {
            this.m_flow = m_flow;
        }

        public int getBussin() {
            return bussin;
        }

        public void setBussin(int bussin) {
            this.bussin = bussin;
        }


        /**
         * Each entry keeps three strings with no parsing. All are public fields and also have
         * accessors.
         */
        public static class FLiseBean {

            public String pid;
            public String str_val;
            public String title;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getStr_val() {
                return str_val;
            }

            public void setStr_val(String str_val) {
                this.str_val = str_val;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Serializable, so an industry entry can travel through java.io serialization. colour and
         * font_ico are typed Object, so code reading them must check the runtime type before use.
         */
        public static class IndustryBean implements Serializable{

            public String industry_id;
            public String industry_name;
            public String logo;
            public Object colour;
            public Object font_ico;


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

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public Object getColour() {
                return colour;
            }

            public void setColour(Object colour) {
                this.colour = colour;
            }

            public Object getFont_ico() {
                return font_ico;
            }

            public void setFont_ico(Object font_ico) {
                this.font_ico = font_ico;
            }
        }

        /**
         * Holds just a title and is the element type of the private shop list.
         */
        public static class InfoBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
