/*
 * Holds a list of seckill entries, each with a start time, a status, an activity id and an int now
 * value. Entries are Serializable and are reached only through getData.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SeckillHomeResponse extends CBaseResponse {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

    /**
     * Serializable works because every field is a String or an int; adding a field of a
     * non-serializable type would make serialization throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String start_time;
        /**
         * Gson maps the JSON key "status" onto statusX.
         */
        @SerializedName("status")
        private String statusX;
        private String activity_id;
        private int now;

        public String getActivity_id() {
            return activity_id;
        }

        public int getNow() {
            return now;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setNow(int now) {
            this.now = now;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }
    }
}
