/*
 * Type view contract: exposes an integer type alongside the click-listener provider methods.
 */
package com.dorvolio.citycardcustomermanager.contract;

import com.ralletor.base.ClickListenerProvider;

public interface TypeView extends ClickListenerProvider{
    int getType();
}
