/*
 * Plain holder for one row of report_detail in ReportDetailsResponse, with four string fields:
 * jyjg, range, jyzbxmmc and ycbz. Unlike most beans here it does not extend ListItem, and no
 * getListItems shown returns it.
 */
package com.hospital.response;

public class ReportDetailBean {

    private String jyjg;
    private String range;
    private String jyzbxmmc;
    private String ycbz;

    public String getJyjg() {
        return jyjg;
    }

    public String getJyzbxmmc() {
        return jyzbxmmc;
    }

    public String getRange() {
        return range;
    }

    public String getYcbz() {
        return ycbz;
    }

    public void setJyjg(String jyjg) {
        this.jyjg = jyjg;
    }

    public void setJyzbxmmc(String jyzbxmmc) {
        this.jyzbxmmc = jyzbxmmc;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setYcbz(String ycbz) {
        this.ycbz = ycbz;
    }
}
