/*
 * Holds UserId and CellId from the constructor; OrderType starts at 0 unless a caller reassigns
 * the public field.
 */
package com.dortanor.estate.model.http.bean.property;

public class ApiPaymentIndex {
    public String UserId;
    public String CellId;
    public int OrderType = 0;

    public ApiPaymentIndex(String userId, String cellId) {
        UserId = userId;
        CellId = cellId;
    }

}
