/*
 * Callback told when an order entry, given by string id, is selected or removed.
 */
package com.dorvolio.citycardcustomermanager.contract;

public interface OrderCallback {
    public void onSelected(String id);
    public void onRemoved(String id);
}
