/*
 * Carries one UrlBean read from the key url. The bean holds a link, a QR code value and a barcode
 * value, each next to an image string, plus bankcard and bankimg strings. Every value is a string,
 * and the outer url field is null until it is set, so guard getUrl() before reading any part.
 */
package com.dorvolio.citycardcustomermanager.response;

public class ChangeQrResponse extends CBaseResponse{

    private UrlBean url;

    public UrlBean getUrl() {
        return url;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    /**
     * This bean has its own url field inside the outer url key, so the link is reached as
     * getUrl().getUrl().
     */
    public static class UrlBean {
        private String url;
        private String qrcode;
        private String qrcode_img;
        private String barcode;
        private String barcode_img;
        private String bankcard;
        private String bankimg;

        public String getBankcard() {
            return bankcard;
        }

        public String getBankimg() {
            return bankimg;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getBarcode_img() {
            return barcode_img;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getQrcode_img() {
            return qrcode_img;
        }

        public String getUrl() {
            return url;
        }

        public void setBankcard(String bankcard) {
            this.bankcard = bankcard;
        }

        public void setBankimg(String bankimg) {
            this.bankimg = bankimg;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public void setBarcode_img(String barcode_img) {
            this.barcode_img = barcode_img;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setQrcode_img(String qrcode_img) {
            this.qrcode_img = qrcode_img;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
