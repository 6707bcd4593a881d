package com.dorvolio.citycardcustomermanager.listener;

import com.ralletor.base.ClickListenerProvider;

/**
 * Host that tells which entry is selected.
 */
public interface SelectIdProvider extends ClickListenerProvider {
    String getSelectId();
}
