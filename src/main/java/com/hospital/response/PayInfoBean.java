/*
 * Row item for a list, extending ListItem with six string fields (kfsj, money, jzlsh, cfxh,
 * project, patid) exposed through plain getters and setters. No field is checked or converted, so
 * each getter returns exactly what was last set, null included.
 */
package com.hospital.response;

import com.ralletor.model.entitys.ListItem;

public class PayInfoBean extends ListItem {

    private String kfsj;
    /**
     * Stored as text, unlike the double money in ROrderBean, so numeric use needs the caller to
     * parse it.
     */
    private String money;
    private String jzlsh;
    private String cfxh;
    private String project;
    private String patid;


    public String getCfxh() {
        return cfxh;
    }

    public String getJzlsh() {
        return jzlsh;
    }

    public String getKfsj() {
        return kfsj;
    }

    public String getMoney() {
        return money;
    }

    public String getPatid() {
        return patid;
    }

    public String getProject() {
        return project;
    }

    public void setCfxh(String cfxh) {
        this.cfxh = cfxh;
    }

    public void setJzlsh(String jzlsh) {
        this.jzlsh = jzlsh;
    }

    public void setKfsj(String kfsj) {
        this.kfsj = kfsj;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPatid(String patid) {
        this.patid = patid;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
