/*
 * Groups a type name and two price strings with that type's payment items.
 */
package com.dortanor.estate.model.bean.property;

import java.util.List;

public class PaymentIndexBean {

    public String typeName;
    public String latePrice;
    public String totalPrice;
    public List<PaymentItemBean> list;
}
