/*
 * The native half of a page-to-Java call bridge. The constructor exposes this object to page
 * script under INTERFACE. Page calls reach callHandler with a callback id, and the handler chosen
 * for the name runs on the UI thread. The handler's answer goes back to the page by loading script
 * that passes the same id to _handleResponse.
 */
package com.sysazo;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets the page call native handlers: window.WebViewJavascriptBridge.callHandler(name, data, cb)
 * (defined by SCRIPT, which BridgeWebViewClient puts into each page) runs the handler registered
 * under name, or the default one, on the UI thread; the handler's callback answers cb.
 */
public class WebViewJavascriptBridge {
    static final String INTERFACE = "_WebViewJavascriptBridge";
    /**
     * The early return stops a second injection in the same page from replacing the callback
     * table. Ids run cb1, cb2 and so on per page. A missing name is sent as '', and data that is
     * not a string is sent as JSON text, with {} for a missing value.
     */
    static final String SCRIPT = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},n=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id='cb'+(++n);if(cb)cbs[id]=cb;"
            + INTERFACE + ".callHandler(name||'',typeof data==='string'?data:JSON.stringify(data||{}),id);},"
            + "_handleResponse:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}}};})()";

    private final Activity activity;
    private final WebView webView;
    private final WVJBHandler defaultHandler;
    private final Map<String, WVJBHandler> handlers = new HashMap<>();

    public interface WVJBHandler {
        void handle(String data, WVJBResponseCallback jsCallback);
    }

    public interface WVJBResponseCallback {
        void callback(String data);
    }

    public WebViewJavascriptBridge(Activity activity, WebView webView, WVJBHandler defaultHandler) {
        this.activity = activity;
        this.webView = webView;
        this.defaultHandler = defaultHandler;
        webView.addJavascriptInterface(this, INTERFACE);
    }

    public void registerHandler(String name, WVJBHandler handler) {
        handlers.put(name, handler);
    }

    @JavascriptInterface
    public void callHandler(final String name, final String data, final String callbackId) {
        // Methods marked @JavascriptInterface are called on a WebView background thread, so the
        // lookup and the handler both move to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An unregistered name, including the '' the script sends for a missing one, goes
                // to the default handler.
                WVJBHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
                handler.handle(data, new WVJBResponseCallback() {
                    @Override
                    public void callback(String answer) {
                        // JSONObject.quote turns both the id and the answer into JavaScript string
                        // literals, with quotes and backslashes escaped.
                        webView.loadUrl("javascript:WebViewJavascriptBridge._handleResponse("
                                + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")");
                    }
                });
            }
        });
    }
}
