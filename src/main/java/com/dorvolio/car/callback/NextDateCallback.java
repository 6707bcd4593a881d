/*
 * Click provider that also exposes a request for the next date.
 */
package com.dorvolio.car.callback;

import com.ralletor.base.ClickListenerProvider;

public interface NextDateCallback extends ClickListenerProvider {
    void requestNextDate();
}
