package com.draritix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a JavaScript bridge: the page calls handlers registered here with
 * registerHandler(name, handler) through window.WebViewJavascriptBridge.callHandler(name, data, callback),
 * and callHandler(name, data) calls a handler that the page registered. Messages travel as Message2 JSON.
 */
public class WVJBWebView extends WebView {

    /** The name under which the page reaches this view. */
    public static final String INTERFACE = "WVJBInterface";

    /** A handler of calls from the page; it answers through the callback, if it wants to. */
    public interface WVJBHandler<T, R> {
        void handle(T data, WVJBResponseCallback<R> callback);
    }

    /** Sends an answer back to the page. */
    public interface WVJBResponseCallback<T> extends ResponseCallback {
        default void reply(T data) {
            onResult(data == null ? null : String.valueOf(data));
        }
    }

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var h={},c={},n=0;"
            + "function send(m){" + INTERFACE + ".notice(JSON.stringify([m]));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,f){h[name]=f;},"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:data==null?null:String(data)};"
            + "if(cb){var id='js_'+(++n);c[id]=cb;m.callbackId=id;}send(m);},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var f=c[m.responseId];if(f){f(m.responseData);delete c[m.responseId];}return;}"
            + "var f=h[m.handlerName];if(f){f(m.data,function(r){if(m.callbackId)send({responseId:m.callbackId,responseData:r==null?null:String(r)});});}}};"
            + "})();";

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Map<String, ResponseCallback> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long uniqueId;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), INTERFACE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    /** What the page's script reaches under INTERFACE: it hands over its messages as JSON. */
    public class JsInterface {
        @JavascriptInterface
        public void notice(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receive(json);
                }
            });
        }
    }

    /** Registers a handler that the page can call by name. */
    public <T, R> void registerHandler(String name, WVJBHandler<T, R> handler) {
        handlers.put(name, handler);
    }

    /** Calls the page's handler of that name with the data; no answer is expected. */
    public void callHandler(String name, Object data) {
        callHandler(name, data, null);
    }

    /** Calls the page's handler of that name with the data; its answer goes to the callback. */
    public void callHandler(String name, Object data, ResponseCallback callback) {
        Message2 message = new Message2();
        message.setHandlerName(name);
        message.setData(data == null ? null : String.valueOf(data));
        if (callback != null) {
            String id;
            synchronized (responseCallbacks) {
                id = "java_cb_" + (++uniqueId);
                responseCallbacks.put(id, callback);
            }
            message.setCallbackId(id);
        }
        dispatch(message);
    }

    /** Handles the messages that the page sent (a JSON array of Message2). */
    @SuppressWarnings("unchecked")
    void receive(String json) {
        List<Message2> messages = Message2.parseList(json);
        for (final Message2 m : messages) {
            if (m.getResponseId() != null) {
                ResponseCallback callback;
                synchronized (responseCallbacks) {
                    callback = responseCallbacks.remove(m.getResponseId());
                }
                if (callback != null) {
                    callback.onResult(m.getResponseData());
                }
                continue;
            }
            WVJBHandler handler = handlers.get(m.getHandlerName());
            if (handler == null) {
                continue;
            }
            WVJBResponseCallback<Object> answer = null;
            if (m.getCallbackId() != null) {
                answer = new WVJBResponseCallback<Object>() {
                    @Override
                    public void onResult(String data) {
                        Message2 response = new Message2();
                        response.setResponseId(m.getCallbackId());
                        response.setResponseData(data);
                        dispatch(response);
                    }
                };
            }
            handler.handle(m.getData(), answer);
        }
    }

    private void dispatch(Message2 message) {
        String js = "WebViewJavascriptBridge._handleMessageFromNative(" + message.toJson() + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(js, null);
        } else {
            final String script = js;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
