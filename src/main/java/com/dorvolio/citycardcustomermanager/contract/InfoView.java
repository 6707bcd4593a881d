/*
 * Info view contract: exposes a name and accepts submitted education, new-group and intro text.
 */
package com.dorvolio.citycardcustomermanager.contract;

import com.ralletor.base.ClickListenerProvider;

public interface InfoView extends ClickListenerProvider{
    String getName();

    void submitInfo(String education, String newGroup, String intro);
}
