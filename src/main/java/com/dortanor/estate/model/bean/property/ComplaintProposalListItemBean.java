/*
 * Plain data holder for one complaint or proposal list entry; IsSatisfied, IsEvaluate and TsStatus
 * are ints, and every other field is a string except TsPicList.
 */
package com.dortanor.estate.model.bean.property;

import java.util.List;

public class ComplaintProposalListItemBean {

    public String OWNERID;
    public String CellId;
    public String TsTime;
    public String TsContent;
    public int IsSatisfied;
    public int IsEvaluate;
    public String ZFID;
    public String Id;
    public String XqId;
    public String TsPics;
    public String HandleResult;
    public String HandleTime;
    public String TsLb;
    public String HandlePerson;
    public String Tels;
    public String OWNERNAME;
    public String LyId;
    public String IsEvContent;
    public String DyId;
    public String RefuseContent;
    public int TsStatus;
    public String TsJdr;
    public String FcString;
    /**
     * Kept apart from TsPics; this class does not derive one from the other, so either may be
     * null.
     */
    public List<String> TsPicList;

}
