/*
 * One tracking step that pairs a time with a station text.
 */
package com.dorvolio.citycardcustomermanager.entity;

public class Trace {

    private String acceptTime;
    private String acceptStation;

    /**
     * The no-argument constructor leaves both fields null until the setters run.
     */
    public Trace() {
    }

    public String getAcceptStation() {
        return acceptStation;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptStation(String acceptStation) {
        this.acceptStation = acceptStation;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    /**
     * Note the argument order: time first, then station, which is the reverse of the getter order
     * above.
     */
    public Trace(String acceptTime, String acceptStation) {
        this.acceptTime = acceptTime;
        this.acceptStation = acceptStation;
    }
}
