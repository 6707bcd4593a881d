/*
 * Wraps the result of an upload as one ImageBean, which carries a numeric image id and two URL
 * strings: a full image and a thumbnail.
 */
package com.dorvolio.citycardcustomermanager.response;

public class UploadResponse extends CBaseResponse {

    private ImageBean data;

    public ImageBean getData() {
        return data;
    }

    public void setData(ImageBean data) {
        this.data = data;
    }

    public static class ImageBean {
        /**
         * An int, so when never set it reads as 0, which callers cannot tell apart from a real id
         * of 0.
         */
        private int imgs_id;
        private String img_url;
        private String thumb_img_url;

        public int getImgs_id() {
            return imgs_id;
        }

        public void setImgs_id(int imgs_id) {
            this.imgs_id = imgs_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getThumb_img_url() {
            return thumb_img_url;
        }

        public void setThumb_img_url(String thumb_img_url) {
            this.thumb_img_url = thumb_img_url;
        }
    }
}
