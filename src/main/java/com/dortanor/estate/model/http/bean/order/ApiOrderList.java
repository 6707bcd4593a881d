/*
 * Paging query holder: page number, page size and a status filter, all fixed at construction as
 * private ints.
 */
package com.dortanor.estate.model.http.bean.order;

public class ApiOrderList {
    private int pageNo;//当前页数
    private int pageSize;//每页数据条数
    private int status;//状态

    public ApiOrderList(int pageNo, int pageSize, int status) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.status = status;
    }

}
