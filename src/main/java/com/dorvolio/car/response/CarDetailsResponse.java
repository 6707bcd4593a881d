/*
 * Models a car detail reply: a code, a server time value and a DataBean holding the car's
 * registration, owner, charging and order fields. The DataBean nests a BasCarAuthBean for an
 * authorization record and reuses the shared CastDataBean for cost data. Gson fills the nested
 * objects by field name, so the Java field names must match the JSON keys, except statusX, which
 * is mapped by annotation. No method here derives or checks a value; all members are plain
 * accessors.
 */
package com.dorvolio.car.response;

import com.google.gson.annotations.SerializedName;
import com.dorvolio.car.entity.CastDataBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

public class CarDetailsResponse extends CBaseResponse {

    private int code;
    /**
     * Null when the reply carries no data object, so any use of getData() needs a null check
     * first.
     */
    private DataBean data;
    /**
     * A long, which holds values past the int limit of 2,147,483,647, such as epoch milliseconds.
     */
    private long nowTime;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Static, so Gson can create it on its own without an enclosing CarDetailsResponse instance.
     */
    public static class DataBean {
        /**
         * Gson reads and writes this field under the JSON key "status". Renaming the Java field
         * leaves the wire name unchanged, but changing the annotation value breaks the mapping.
         */
        @SerializedName("status") private String statusX;
        /**
         * The string fields have no initial value, so they stay null when the JSON omits them,
         * unlike the empty-string defaults in the BaseResponse-based replies.
         */
        private String authstate;
        private String carState;
        private String carbrandmodel;
        /**
         * Numeric fields default to 0 when the key is absent, so a stored 0 cannot be told apart
         * from a missing value.
         */
        private int carcycleId;
        private String cardrivinglicenseId;
        private String carenginenuber;
        private int carid;
        private String carlicenseplatenumber;
        private String carmodelname;
        private String carnextvehicleinspectiondate;
        private String carowner;
        private String carphone;
        private String carregisterdate;
        private int cartypeId;
        private String cartypename;
        private String carusetypename;
        private String carvin;
        /**
         * Cost details are parsed into the shared CastDataBean type, the same type
         * GroupMoneyResponse returns from getDataList.
         */
        private CastDataBean castData;
        /**
         * Money and rate values are doubles and carry binary floating-point rounding; for example
         * 0.1 plus 0.2 gives 0.30000000000000004.
         */
        private double cbackrate;
        private int cexpirationtime;
        private int chargetype;
        private int cid;
        private double cmoney;
        private int orderstate;
        private String resourcesId;
        /**
         * Typed as String here, so the JSON value under saleList must be a string or null for
         * parsing to succeed; CarInfoResponse declares the same key as Object.
         */
        private String saleList;
        private String saleids;
        /**
         * Null when the reply has no basCarAuth object, so reading through it needs a null check.
         */
        private BasCarAuthBean basCarAuth;

        public String getAuthstate() {
            return authstate;
        }

        public BasCarAuthBean getBasCarAuth() {
            return basCarAuth;
        }

        public String getCarState() {
            return carState;
        }

        public String getCarbrandmodel() {
            return carbrandmodel;
        }

        public int getCarcycleId() {
            return carcycleId;
        }

        public String getCardrivinglicenseId() {
            return cardrivinglicenseId;
        }

        public String getCarenginenuber() {
            return carenginenuber;
        }

        public int getCarid() {
            return carid;
        }

        public String getCarlicenseplatenumber() {
            return carlicenseplatenumber;
        }

        public String getCarmodelname() {
            return carmodelname;
        }

        public String getCarnextvehicleinspectiondate() {
            return carnextvehicleinspectiondate;
        }

        public String getCarowner() {
            return carowner;
        }

        public String getCarphone() {
            return carphone;
        }

        public String getCarregisterdate() {
            return carregisterdate;
        }

        public int getCartypeId() {
            return cartypeId;
        }

        public String getCartypename() {
            return cartypename;
        }

        public String getCarusetypename() {
            return carusetypename;
        }

        public String getCarvin() {
            return carvin;
        }

        public CastDataBean getCastData() {
            return castData;
        }

        public double getCbackrate() {
            return cbackrate;
        }

        public int getCexpirationtime() {
            return cexpirationtime;
        }

        public int getChargetype() {
            return chargetype;
        }

        public int getCid() {
            return cid;
        }

        public double getCmoney() {
            return cmoney;
        }

        public int getOrderstate() {
            return orderstate;
        }

        public String getResourcesId() {
            return resourcesId;
        }

        public String getSaleList() {
            return saleList;
        }

        public String getSaleids() {
            return saleids;
        }

        /**
         * Returns the value carried under the JSON key "status", not under a key named statusX.
         */
        public String getStatusX() {
            return statusX;
        }

        public void setAuthstate(String authstate) {
            this.authstate = authstate;
        }

        public void setBasCarAuth(BasCarAuthBean basCarAuth) {
            this.basCarAuth = basCarAuth;
        }

        public void setCarState(String carState) {
            this.carState = carState;
        }

        public void setCarbrandmodel(String carbrandmodel) {
            this.carbrandmodel = carbrandmodel;
        }

        public void setCarcycleId(int carcycleId) {
            this.carcycleId = carcycleId;
        }

        public void setCardrivinglicenseId(String cardrivinglicenseId) {
            this.cardrivinglicenseId = cardrivinglicenseId;
        }

        public void setCarenginenuber(String carenginenuber) {
            this.carenginenuber = carenginenuber;
        }

        public void setCarid(int carid) {
            this.carid = carid;
        }

        public void setCarlicenseplatenumber(String carlicenseplatenumber) {
            this.carlicenseplatenumber = carlicenseplatenumber;
        }

        public void setCarmodelname(String carmodelname) {
            this.carmodelname = carmodelname;
        }

        public void setCarnextvehicleinspectiondate(String carnextvehicleinspectiondate) {
            this.carnextvehicleinspectiondate = carnextvehicleinspectiondate;
        }

        public void setCarowner(String carowner) {
            this.carowner = carowner;
        }

        public void setCarphone(String carphone) {
            this.carphone = carphone;
        }

        public void setCarregisterdate(String carregisterdate) {
            this.carregisterdate = carregisterdate;
        }

        public void setCartypeId(int cartypeId) {
            this.cartypeId = cartypeId;
        }

        public void setCartypename(String cartypename) {
            this.cartypename = cartypename;
        }

        public void setCarusetypename(String carusetypename) {
            this.carusetypename = carusetypename;
        }

        public void setCarvin(String carvin) {
            this.carvin = carvin;
        }

        public void setCastData(CastDataBean castData) {
            this.castData = castData;
        }

        public void setCbackrate(double cbackrate) {
            this.cbackrate = cbackrate;
        }

        public void setCexpirationtime(int cexpirationtime) {
            this.cexpirationtime = cexpirationtime;
        }

        public void setChargetype(int chargetype) {
            this.chargetype = chargetype;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setCmoney(double cmoney) {
            this.cmoney = cmoney;
        }

        public void setOrderstate(int orderstate) {
            this.orderstate = orderstate;
        }

        public void setResourcesId(String resourcesId) {
            this.resourcesId = resourcesId;
        }

        public void setSaleList(String saleList) {
            this.saleList = saleList;
        }

        public void setSaleids(String saleids) {
            this.saleids = saleids;
        }

        /**
         * Stores the value that Gson writes back out under "status".
         */
        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        /**
         * Plain static holder of six fields that Gson fills from the basCarAuth object.
         */
        public static class BasCarAuthBean {
            /**
             * A long, so time values beyond the int range fit without truncation.
             */
            private long addtime;
            /**
             * Kept as raw text; nothing in this class parses it.
             */
            private String datajson;
            private int id;
            private String imgurl;
            private String openid;
            private String platenumber;

            public long getAddtime() {
                return addtime;
            }

            public String getDatajson() {
                return datajson;
            }

            public int getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getOpenid() {
                return openid;
            }

            public String getPlatenumber() {
                return platenumber;
            }

            /**
             * Like every setter here, this stores the value as given with no validation, so a zero
             * or negative time is kept.
             */
            public void setAddtime(long addtime) {
                this.addtime = addtime;
            }

            public void setDatajson(String datajson) {
                this.datajson = datajson;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public void setPlatenumber(String platenumber) {
                this.platenumber = platenumber;
            }
        }
    }
}
