/*
 * Complaint submission holder of public fields with only the default constructor, so callers
 * assign each one directly, including TsPicList.
 */
package com.dortanor.estate.model.http.bean.property;

import java.util.List;

/**
 * 投诉添加
 */
public class ApiComplaintAdd {
    public String Tels;
    public String ZFID;
    public String OWNERID;
    public String OWNERNAME;
    public String TsLb;
    public String TsContent;
    public String TsPics;
    public List<String> TsPicList;
}
