/*
 * Gives subclasses a BaseUI with a null host, so they cannot rely on host.
 */
package com.dorvolio.citycardcustomermanager.page;

import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;

public abstract class StubPage extends BaseUI<ClickListenerProvider>{

    protected StubPage() {
        super(null);
    }
}
