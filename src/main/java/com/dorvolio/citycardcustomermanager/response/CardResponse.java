/*
 * Gson model of the card bag answer. data holds a list of card kinds, each with a type, title,
 * image and bind flag, and a list of banners, each an image with the url it opens. Only a card's
 * type and title have setters, so those are the fields a caller can change after parsing.
 */
package com.dorvolio.citycardcustomermanager.response;

import java.util.List;

/**
 * The card bag: the kinds of card a member can hold (bind "1" when bound) and the card page's
 * banners.
 */
public class CardResponse extends CBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CardsBean> cards;
        private List<BannerBean> banner;

        public List<CardsBean> getCards() {
            return cards;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        /**
         * One kind of card; bind is kept as the server's string and compared by callers, not
         * parsed into a boolean.
         */
        public static class CardsBean {
            private String type;
            private String title;
            private String img;
            private String bind;

            public String getType() {
                return type;
            }

            /**
             * setType and setTitle let a caller adjust a card after parsing; the image and bind
             * flag stay as parsed.
             */
            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public String getBind() {
                return bind;
            }
        }

        /**
         * A banner of the card page: the original image and the url a tap opens.
         */
        public static class BannerBean {
            private String imgs_original;
            private String url;

            public String getImgs_original() {
                return imgs_original;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
