package com.dorvolio.citycardcustomermanager.response;

import java.util.List;

/**
 * The violation query's choices: the plate types (hpzl) and the region that queries go to.
 */
public class ViolationTypeResponse extends CBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TypeBean> hpzl;
        private String region;

        public List<TypeBean> getHpzl() {
            return hpzl;
        }

        public String getRegion() {
            return region;
        }
    }

    public static class TypeBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
