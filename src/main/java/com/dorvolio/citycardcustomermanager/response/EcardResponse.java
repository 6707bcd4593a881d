/*
 * Holds a card summary under data. It contains a balance string, a QR code and a barcode each next
 * to an image string, explanation text and a ye_img value. It also has lists of CardBean and
 * BankBean entries, both declared in this file. Each bank entry keeps its own info text in infoX,
 * separate from the info message the response inherits.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcardResponse extends CBaseResponse{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One bank entry with a bank id, a card id, a text value and a logo, all strings.
     */
    public static class BankBean {
        private String bank_id;
        private String card_id;
        /**
         * The JSON key info inside a bank entry is stored in infoX. getInfoX returns it, while
         * getInfo on the response returns the top-level message.
         */
        @SerializedName("info")
        private String infoX;
        private String logo;

        public String getBank_id() {
            return bank_id;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getInfoX() {
            return infoX;
        }

        public String getLogo() {
            return logo;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public void setInfoX(String infoX) {
            this.infoX = infoX;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

    /**
     * All scalar values are strings, balance included, so parse them before any arithmetic. Either
     * list may be null when its key is absent.
     */
    public static class DataBean {
        private String balance;
        private String qrcode;
        private String qrcode_img;
        private String barcode;
        private String barcode_img;
        private String explain;
        private String ye_img;
        private List<CardBean> card;
        private List<BankBean> bank;

        public String getBalance() {
            return balance;
        }

        public List<BankBean> getBank() {
            return bank;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getBarcode_img() {
            return barcode_img;
        }

        public List<CardBean> getCard() {
            return card;
        }

        public String getExplain() {
            return explain;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getQrcode_img() {
            return qrcode_img;
        }

        public String getYe_img() {
            return ye_img;
        }

        public void setYe_img(String ye_img) {
            this.ye_img = ye_img;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setBank(List<BankBean> bank) {
            this.bank = bank;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public void setBarcode_img(String barcode_img) {
            this.barcode_img = barcode_img;
        }

        public void setCard(List<CardBean> card) {
            this.card = card;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setQrcode_img(String qrcode_img) {
            this.qrcode_img = qrcode_img;
        }

        /**
         * One entry of the card list, holding an image, a title and a type string. Nothing here
         * restricts which type values can appear.
         */
        public static class CardBean {
            private String img;
            private String title;
            private String type;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
