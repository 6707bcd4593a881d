/*
 * One bill detail line with num, price and xmmc strings plus an int serial; num and price stay
 * text, so any arithmetic on them needs parsing by the caller.
 */
package com.hospital.response;

public class BillDetailBean {

    private String num;
    private String price;
    /**
     * A primitive int, so it reads 0 until setSerial is called, never null.
     */
    private int serial;
    private String xmmc;

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public int getSerial() {
        return serial;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }


}
