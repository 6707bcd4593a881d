/*
 * Holds a StartTime to EndTime range as unparsed strings plus UserId and CellId, all set by the
 * constructor; OrderType starts at 0 unless reassigned.
 */
package com.dortanor.estate.model.http.bean.property;

public class ApiPaymentRecord {
    public String StartTime;
    public String EndTime;
    public String UserId;
    public String CellId;
    public int OrderType = 0;

    public ApiPaymentRecord(String startTime, String endTime, String userId, String cellId) {
        StartTime = startTime;
        EndTime = endTime;
        UserId = userId;
        CellId = cellId;
    }
}
