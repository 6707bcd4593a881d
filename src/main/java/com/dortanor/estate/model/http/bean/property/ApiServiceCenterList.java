/*
 * Paged list query keyed by Uid with SqZt and IsPj filters; PageIndex and PageSize choose the
 * page.
 */
package com.dortanor.estate.model.http.bean.property;

public class ApiServiceCenterList {
    public String Uid;
    public String SqZt;
    public int IsPj;
    public int PageIndex;
    public int PageSize;

    /**
     * Leaves the ints at 0 and the strings null until fields are assigned directly.
     */
    public ApiServiceCenterList() {
    }

    public ApiServiceCenterList(String uid, String sqZt, int isPj, int pageIndex, int pageSize) {
        Uid = uid;
        SqZt = sqZt;
        IsPj = isPj;
        PageIndex = pageIndex;
        PageSize = pageSize;
    }
}
