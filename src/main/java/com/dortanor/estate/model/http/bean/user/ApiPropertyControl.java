/*
 * Seven public String id and owner fields with only the default constructor, so callers assign
 * each directly.
 */
package com.dortanor.estate.model.http.bean.user;

/**
 * 控制人脸
 */
public class ApiPropertyControl {
     public String DyId;
     public String XqId;
     public String CellId;
     public String LyId;
     public String ZFID;
     public String OWNERID;
     public String OWNERNAME;
}
