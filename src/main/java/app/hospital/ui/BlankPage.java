/*
 * A page with no content of its own: createView returns null, and initData and initViews do
 * nothing.
 */
package app.hospital.ui;

import android.view.View;

import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;

public class BlankPage extends BaseUI<ClickListenerProvider> {

    public BlankPage(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public View createView() {
        return null;
    }
}
