package com.dorvolio.citycardcustomermanager.response;

import java.util.List;

/**
 * The news channels of the home screen: groups of tabs (the first group is shown) and the topic
 * page's url (zt).
 */
public class NeswTypeResponse extends CBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<List<ListBean>> list;
        private String zt;

        public List<List<ListBean>> getList() {
            return list;
        }

        public String getZt() {
            return zt;
        }

        public static class ListBean {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
