/*
 * Gson model of the member's grade name and address, read from data.
 */
package com.dorvolio.citycardcustomermanager.response;

/**
 * The member's grade and address.
 */
public class MemberInfoResponse extends CBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Both fields are strings as the server sends them; either is null when its key is absent.
     */
    public static class DataBean {
        private String grade_name;
        private String address;

        public String getGrade_name() {
            return grade_name;
        }

        public String getAddress() {
            return address;
        }
    }
}
