package com.dorvolio.citycardcustomermanager.response;

/**
 * The shop's configuration: the client id that the Youzan SDK is started with.
 */
public class YouZanConfigerResponse extends CBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String client_id;

        public String getClient_id() {
            return client_id;
        }
    }
}
