/*
 * Loads the web page given by the "url" extra into a web view, titled with the "name" extra. It
 * appends origin=1 to the address and sends a "clients" header with the request. The hardware back
 * key and the toolbar back button both step back through web history first, and close the screen
 * only when there is no page to go back to.
 */
package com.hospital.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.hospital.ui.WebInfoFragment2;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;

import java.util.HashMap;

public class TriageActivity extends BaseActivity<WebInfoFragment2> {
    String url;
    @Override
    public void createActors() {
        super.createActors();
        url = getIntent().getStringExtra("url");
        // Mark the page as opened from the app
        if(!TextUtils.isEmpty(url)){
            // Picks the separator from the query: "a/b" becomes "a/b?origin=1", and "a/b?x=2"
            // becomes "a/b?x=2&origin=1".
            if(url.contains("?")){
                url+="&origin=1";
            }else {
                url+="?origin=1";
            }
        }
        mContentUi.actionBar.setCenterTitle(getIntent().getStringExtra("name"));
        HashMap<String,String> headers = new HashMap<>();
        // The header is sent only with this first load, through the loadUrl overload that takes
        // headers.
        headers.put("clients","androidapp");
        mContentUi.webView.loadUrl(url,headers);
    }

    @Override
    public WebInfoFragment2 createUI() {
        return new WebInfoFragment2(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key while web history remains; otherwise the screen finishes and
            // the key still goes to the base handler.
            if (mContentUi.webView.canGoBack()) {
                mContentUi.webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void things(View v) {
        switch (v.getId()){
            case R.id.btn_left_back:
                // Same back logic as onKeyDown for the toolbar button, so both back paths behave
                // alike.
                if (mContentUi.webView.canGoBack()) {
                    mContentUi.webView.goBack();
                } else {
                    finish();
                }
                break;

        }
    }
}
