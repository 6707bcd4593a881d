/*
 * Serializable category entry that mixes String fields with the int fields localType, pic_resid
 * and resid.
 */
package com.dorvolio.citycardcustomermanager.entity;

import java.io.Serializable;

public class TypesBean implements Serializable {

    /**
     * The int fields read as 0 until set, while the String fields read as null.
     */
    public int localType;
    public String plate_id;
    public int pic_resid;
    public String name;
    public int resid;
    /**
     * scate_arr has no getter or setter, so it is reachable only as a public field.
     */
    public String scate_arr;
    public String pic;

    public int getLocalType() {
        return localType;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getPic_resid() {
        return pic_resid;
    }

    public String getPlate_id() {
        return plate_id;
    }

    public int getResid() {
        return resid;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPic_resid(int pic_resid) {
        this.pic_resid = pic_resid;
    }

    public void setPlate_id(String plate_id) {
        this.plate_id = plate_id;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }
}
