/*
 * Holds one car record as a ListItem, together with the charge plan attached to it and its list of
 * sales, in private fields reached through getters and setters. The Gson annotation shows it is
 * filled from JSON, with nested objects becoming a CastDataBean and a list of SaleListBean. Apart
 * from the charge-type label, every accessor returns or stores its field unchanged.
 */
package com.dorvolio.car.entity;

import com.google.gson.annotations.SerializedName;
import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class CarInfoBean extends ListItem {

    private String authstate;
    private String carbrandmodel;
    /**
     * Numeric fields such as this one stay 0 when the JSON has no matching key, because Gson only
     * writes the keys it finds, so a missing id cannot be told apart from a real 0.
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
     * Nested charge-plan object, null when the JSON omits it, so callers of getCastData must check
     * for null before reading its fields.
     */
    private CastDataBean castData;
    /**
     * Kept as a raw double here, while CastDataBean and CarListOrderBean truncate their field of
     * the same name to int in their getters.
     */
    private double cbackrate;
    private int cexpirationtime;
    /**
     * Read by getChargetypeText, where only the value 1 is treated specially.
     */
    private int chargetype;
    private int cid;
    /**
     * Raw amount with no rounding; CastDataBean formats its own cmoney to two decimals, but this
     * class does not.
     */
    private double cmoney;
    private int orderstate;
    private String resourcesId;
    /**
     * Typed list of sale entries, unlike CastDataBean where saleList is an untyped Object; null if
     * the JSON has no such key.
     */
    private List<SaleListBean> saleList;
    private String saleids;
    private String sdate;
    private String snumbermsg;
    private String sorderid;
    /**
     * The annotation binds the JSON key status to statusX, so renaming the Java field leaves
     * parsing unchanged, while editing the annotation value changes which key is read.
     */
    @SerializedName("status")
    private String statusX;

    public String getAuthstate() {
        return authstate;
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

    /**
     * Only chargetype 1 yields the first bracketed label. Every other value, including 0 when the
     * key was absent, yields the second label, so an unknown code shows as the second label rather
     * than as empty text.
     */
    public String getChargetypeText() {
        return chargetype == 1 ? "[标准收费]" : "[定金]";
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
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * bean.
     */
    public List<SaleListBean> getSaleList() {
        return saleList;
    }

    public String getSaleids() {
        return saleids;
    }

    public String getSdate() {
        return sdate;
    }

    public String getSnumbermsg() {
        return snumbermsg;
    }

    public String getSorderid() {
        return sorderid;
    }

    public String getStatusX() {
        return statusX;
    }

    public void setAuthstate(String authstate) {
        this.authstate = authstate;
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

    /**
     * Stores the reference as given, and getCastData later returns that same object.
     */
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

    public void setSaleList(List<SaleListBean> saleList) {
        this.saleList = saleList;
    }

    public void setSaleids(String saleids) {
        this.saleids = saleids;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setSnumbermsg(String snumbermsg) {
        this.snumbermsg = snumbermsg;
    }

    public void setSorderid(String sorderid) {
        this.sorderid = sorderid;
    }

    public void setStatusX(String statusX) {
        this.statusX = statusX;
    }
}
