/*
 * Holds three int counters that are readable either directly or through getters and setters; each
 * is 0 until set.
 */
package com.dorvolio.citycardcustomermanager.entity;

public class OrderNumber {
    public int zt3,zt4,zt6;

    public int getZt3() {
        return zt3;
    }

    public void setZt3(int zt3) {
        this.zt3 = zt3;
    }

    public int getZt4() {
        return zt4;
    }

    public void setZt4(int zt4) {
        this.zt4 = zt4;
    }

    public int getZt6() {
        return zt6;
    }

    public void setZt6(int zt6) {
        this.zt6 = zt6;
    }
}
