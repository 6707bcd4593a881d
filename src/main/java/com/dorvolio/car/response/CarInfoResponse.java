/*
 * Models a car information reply with a code, a server time value and a DataBean. The DataBean
 * repeats the car detail fields and adds accident, carplate, snumbermsg and the nested
 * CheckCycleBean and CarTypeBean objects. Id fields such as carcycleId and cartypeId sit beside
 * those objects with no link in code, so setting one never updates the other. The authorization
 * record is a nested BasCarAuthBean with the same shape as the one in CarDetailsResponse, but it
 * is a distinct type.
 */
package com.dorvolio.car.response;

import com.google.gson.annotations.SerializedName;
import com.dorvolio.car.entity.CarTypeBean;
import com.dorvolio.car.entity.CastDataBean;
import com.dorvolio.car.entity.CheckCycleBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

public class CarInfoResponse extends CBaseResponse {

    private int code;
    /**
     * Null when the reply carries no data object, so getData() needs a null check before use.
     */
    private DataBean data;
    /**
     * A long, which holds values past the int limit, such as epoch milliseconds.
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
     * Static, so Gson can build it without an outer instance. It is a different type from
     * CarDetailsResponse.DataBean, so neither can be assigned to the other.
     */
    public static class DataBean {

        /**
         * Maps the JSON key "status" onto statusX; the wire name comes from this annotation, not
         * from the field name.
         */
        @SerializedName("status")
        private String statusX;
        private String authstate;
        private String carState;
        private String carbrandmodel;
        /**
         * Holds only an int id; the full cycle object arrives separately in carCycle, and nothing
         * here checks that the two agree.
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
        /**
         * Follows the same pattern as carcycleId: cartypeId and cartypename are independent of the
         * carType object.
         */
        private int cartypeId;
        private String cartypename;
        private String carusetypename;
        private String carvin;
        /**
         * Parsed into the shared CastDataBean, the same type used for cost data in
         * CarDetailsResponse and GroupMoneyResponse.
         */
        private CastDataBean castData;
        /**
         * A double, so it carries binary floating-point rounding; for example 0.1 plus 0.2 gives
         * 0.30000000000000004.
         */
        private double cbackrate;
        private int cexpirationtime;
        private int chargetype;
        private int cid;
        private double cmoney;
        private int orderstate;
        private String resourcesId;
        /**
         * Declared as Object, so Gson stores whatever JSON it finds here. A JSON object becomes a
         * map, an array becomes a list, a number becomes a Double and a string becomes a String.
         * Callers must test the runtime type before casting; for example a value of 3 arrives as
         * 3.0.
         */
        private Object saleList;
        private String saleids;
        /**
         * A plain int that defaults to 0 when the key is absent, so 0 cannot be told apart from a
         * missing value.
         */
        private int accident;
        /**
         * Separate from carlicenseplatenumber; the two strings are read and written independently.
         */
        private String carplate;
        /**
         * Null when the reply omits carCycle, so reading through it needs a null check.
         */
        private CheckCycleBean carCycle;
        private CarTypeBean carType;
        private String snumbermsg;
        /**
         * Null when the reply has no basCarAuth object.
         */
        private BasCarAuthBean basCarAuth;

        public int getAccident() {
            return accident;
        }

        public String getAuthstate() {
            return authstate;
        }

        public BasCarAuthBean getBasCarAuth() {
            return basCarAuth;
        }

        public CheckCycleBean getCarCycle() {
            return carCycle;
        }

        public String getCarState() {
            return carState;
        }

        public CarTypeBean getCarType() {
            return carType;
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

        public String getCarplate() {
            return carplate;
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

        /**
         * Returns the raw value Gson built, typed as Object; its runtime type depends on the JSON
         * shape, as described on the field.
         */
        public Object getSaleList() {
            return saleList;
        }

        public String getSaleids() {
            return saleids;
        }

        public String getSnumbermsg() {
            return snumbermsg;
        }

        /**
         * Returns the value carried under the JSON key "status".
         */
        public String getStatusX() {
            return statusX;
        }

        public void setAccident(int accident) {
            this.accident = accident;
        }

        public void setAuthstate(String authstate) {
            this.authstate = authstate;
        }

        public void setBasCarAuth(BasCarAuthBean basCarAuth) {
            this.basCarAuth = basCarAuth;
        }

        /**
         * Replaces only the cycle object; carcycleId keeps its old value.
         */
        public void setCarCycle(CheckCycleBean carCycle) {
            this.carCycle = carCycle;
        }

        public void setCarState(String carState) {
            this.carState = carState;
        }

        /**
         * Replaces only the type object; cartypeId and cartypename keep their old values.
         */
        public void setCarType(CarTypeBean carType) {
            this.carType = carType;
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

        public void setCarplate(String carplate) {
            this.carplate = carplate;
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

        /**
         * Accepts any object, so a caller can store a type the JSON would never produce; nothing
         * here checks it.
         */
        public void setSaleList(Object saleList) {
            this.saleList = saleList;
        }

        public void setSaleids(String saleids) {
            this.saleids = saleids;
        }

        public void setSnumbermsg(String snumbermsg) {
            this.snumbermsg = snumbermsg;
        }

        /**
         * Stores the value that Gson writes back out under "status".
         */
        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        /**
         * Plain static holder of six fields filled from basCarAuth. It is a separate class from
         * the identically shaped BasCarAuthBean in CarDetailsResponse, so instances cannot be
         * passed between the two.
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
