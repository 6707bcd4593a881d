/*
 * Service-request holder of public fields, assigned one by one; FwpicList carries a list of
 * strings beside the single-valued fields.
 */
package com.dortanor.estate.model.http.bean.property;

import java.util.List;

/**
 * 新增服务中心
 */
public class ApiServiceAdd {
    public String Fwlx;
    public String FwlxName;
    public String ZFID;
    public String Sqr;
    public String Sqrdh;
    public String Sqnr;
    public String SqrId;
    public List<String> FwpicList;
}
