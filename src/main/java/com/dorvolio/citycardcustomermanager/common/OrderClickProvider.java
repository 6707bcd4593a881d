package com.dorvolio.citycardcustomermanager.common;

import com.ralletor.base.ClickListenerProvider;

/**
 * Host of an order list: the one click listener that every order row and its buttons report to.
 */
public interface OrderClickProvider extends ClickListenerProvider {
}
