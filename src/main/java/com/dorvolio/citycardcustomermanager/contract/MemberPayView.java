/*
 * Member-pay contract: gives a status and pays by member id and way.
 */
package com.dorvolio.citycardcustomermanager.contract;

import com.ralletor.base.ClickListenerProvider;

public interface MemberPayView extends ClickListenerProvider{
    String getStatus();

    void toMemberPay(String memberId, String payWay);
}
