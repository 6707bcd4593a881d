/*
 * Pay view contract: reports a type, closes, retries payment and hands off to member pay.
 */
package com.dorvolio.citycardcustomermanager.contract;

import com.ralletor.base.ClickListenerProvider;

public interface PayView extends ClickListenerProvider{

    void close();

    String getType();

    void rePay();

    void toMemberPay(String way, String type);
}
