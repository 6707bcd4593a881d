package com.dorvolio.citycardcustomermanager.response;

/**
 * One message of the member's inbox: its title and HTML content.
 */
public class MessageDetailsResponse extends CBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
