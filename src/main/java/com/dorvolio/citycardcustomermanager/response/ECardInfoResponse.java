/*
 * Holds one record under data with id, key, image id, title, note and word values.
 */
package com.dorvolio.citycardcustomermanager.response;

public class ECardInfoResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The leading underscores carry into the accessor names, so they are get_id and get_key
         * rather than getId and getKey.
         */
        private String _id;
        private String _key;
        private String img_id;
        /**
         * Unlike its string siblings this is typed Object, so it may hold text, a number or a
         * nested structure. Check its runtime type before use.
         */
        private Object title;
        private String xnote;
        private String xword;

        public String getImg_id() {
            return img_id;
        }

        public Object getTitle() {
            return title;
        }

        public String getXnote() {
            return xnote;
        }

        public String getXword() {
            return xword;
        }

        public String get_id() {
            return _id;
        }

        public String get_key() {
            return _key;
        }

        public void setImg_id(String img_id) {
            this.img_id = img_id;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public void setXnote(String xnote) {
            this.xnote = xnote;
        }

        public void setXword(String xword) {
            this.xword = xword;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void set_key(String _key) {
            this._key = _key;
        }
    }
}
