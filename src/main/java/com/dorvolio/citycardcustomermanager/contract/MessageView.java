/*
 * Message view contract: a click-listener provider that can display a message string.
 */
package com.dorvolio.citycardcustomermanager.contract;

import com.ralletor.base.ClickListenerProvider;

public interface MessageView extends ClickListenerProvider{
    void showMessage(String message);
}
