/*
 * Base class for data loaders that fetch JSON over HTTP, turn it into a typed response with Gson
 * and report results to an ActorCallBack. Callers build a ModelOptions, add query or body
 * parameters and headers into sorted TreeMaps, then call execute, reExecute or dbexecute.
 * getDataFromNet sends an asynchronous GET or POST through HttpClient, and DoCallBack posts every
 * callback except a pre-send connectivity error to the main handler. The response class comes from
 * the callback's or the subclass's generic type argument. When enabled in the options, raw JSON is
 * stored in a DBFlow table keyed by URL plus page, and mPage and mCurrentLoadModel advance as
 * pages load.
 */
package com.ralletor.model;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.ralletor.app.CApplication;
import com.ralletor.data.HttpClient;
import com.ralletor.data.HttpClient.Param;
import com.ralletor.data.NetworkUtils;
import com.ralletor.logging.LogUtil2;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.Baseitem_Table;
import com.ralletor.model.entitys.Jsonitem;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * 这个类用于规定一些基本的获取数据模型流程：
 * 先判断网络，再根据 get/post 发起请求，结果通过 ActorCallBack 回调，
 * 可通过 ModelOptions 配置数据库缓存与分页。
 */
public abstract class BaseActor<T extends BaseResponse> {
    /**
     * Public constant; nothing in this class reads it.
     */
    public final static String JSONPARAM = "JSONPARAMSNAME";// 默认的JSON，Parameter
    /**
     * Static, so it switches stack-trace printing for every actor at once.
     */
    public static boolean isDebug = true;
    public static final String TAG = "DataModel";
    ///////////////////http错误码//////////////
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;
    /**
     * Offsets the internal error codes into 1001–1008, above every HTTP status, so httpcode can
     * hold either kind without a clash.
     */
    public static final int BASE = 1000;
    public static final int BADREQUEST = 400;
    ////////////////////错误码////////////////////
    public static final int DATA_GET_DB_ERROR = BASE + 1;
    public static final int DATA_GET_NET_ERROR = BASE + 2;
    public static final int DATA_NOT_CONNECT_ERROR = BASE + 3;//网络连接错误

    public static final int DATA_GET_NET_DATA_ERROR = BASE + 4;// 返回数据错误。
    /**
     * Refresh and load-more modes are copied into each network response's loadModel so callbacks
     * can tell a first page from an appended one.
     */
    public static final int DATA_LOAD_REFRESH_MODEL = BASE + 5;
    public static final int DATA_LOAD_LOADMORE_MODEL = BASE + 6;

    public static final int DATA_LOAD_DB_MODEL = BASE + 7;//数据从DBmOdel走

    public static final int DATA_PARSE_DATA_ERROR = BASE + 8;
    ////////////////////////////////////////BaseActor json解析工具/////////////////////////////
    public static Gson gson = new Gson();
    /**
     * The in-flight OkHttp call, replaced on each send and cancelled by getDataFromNet or
     * onDestory.
     */
    Call call;
    /**
     * Sorted maps keep GET query strings and POST parameter order stable for the same parameters.
     */
    public TreeMap<String, Object> mParams;// 请求参数表
    public TreeMap<String, String> mHeaderParams;// 请求头参数表
    /**
     * Next page to request; reset to options.startPage by the constructor and reExecute, and
     * raised by addPage after a non-empty page.
     */
    public int mPage;// 分页的page
    public ModelOptions options;// 配置文件
    /**
     * Becomes DATA_LOAD_LOADMORE_MODEL after the first successful paged response and goes back to
     * refresh only through reExecute.
     */
    public int mCurrentLoadModel = DATA_LOAD_REFRESH_MODEL;

    private ActorCallBack mActorCall = null;
    private boolean isCancle = false;// 上一个请求被主动取消时为true，用于忽略其失败回调
    ////////////////////////////////////////////////////////////////////////////
    public T response;

    public BaseActor(@NonNull ModelOptions options) {
        this.options = options;
        // With the default options startPage is 0, so the first request uses page 0.
        mPage = options.startPage;
    }

    /**
     * The first map given is kept as the header table itself, so later changes to that map by the
     * caller show up in requests; later maps are merged into it.
     */
    public void addHeaderParam(TreeMap<String, String> param) {

        if (mHeaderParams == null) {
            mHeaderParams = param;
        } else {
            mHeaderParams.putAll(param);
        }

    }

    /**
     * 子类复写此方法决定更新page逻辑变量的值。
     */
    public void addPage() {
        // Called on the main thread after a paged response with at least one list item, so an
        // empty page leaves the page number where it was.
        mPage++;

    }

    /**
     * A null first map leaves mParams null, and a null later map is ignored.
     */
    public void addParam(TreeMap<String, Object> param) {
        if (mParams == null) {
            mParams = param;
        } else if (param != null) {
            mParams.putAll(param);
        }
    }

    /**
     * description 从数据库缓存读取数据并回调。
     */

    public boolean dbexecute() {
        // With caching off this returns false at once without touching the callback.
        if (!options.useDBCacheEnable) {
            return false;
        }
        boolean localresult = false;
        try {
            // Runs synchronously on the calling thread, unlike the network path, so the callback
            // sees cached data before any request returns.
            String jsongetinfo = getDataFromDB();
            LogUtil2.printDebug(TAG, "hit cache  " + getUrl() + "--->" + jsongetinfo);
            T baseitems = null;
            if (mActorCall != null) {
                // With no cached row the callback still gets resultFromDb, but with null.
                if (jsongetinfo != null) {
                    baseitems = parseJson(jsongetinfo);
                    // Cached data is marked HTTP 200 and DB mode so callbacks can treat it like a
                    // good response while telling it apart from network data.
                    baseitems.httpcode = HttpURLConnection.
                            HTTP_OK;
                    baseitems.loadModel = DATA_LOAD_DB_MODEL;

                }
                // The return value is whatever the callback returns from resultFromDb.
                localresult = mActorCall.resultFromDb(baseitems);
            }
        } catch (Exception e) {
            if (isDebug) {
                e.printStackTrace();
            }
            // Any failure while reading or parsing the cache is reported with code 1001 and the
            // method returns false.
            T response = getResponse();
            response.httpcode = DATA_GET_DB_ERROR;
            if (mActorCall != null) {
                mActorCall.onError(response);
            }

            e.printStackTrace();
            return false;
        }
        return localresult;

    }

    /**
     * 同步的json测试函数。必须在子线程中处理
     */
    public void debug() {
        // Synchronous; the request blocks, and the result is only logged, never parsed or passed
        // to the callback.
        generateTimeToken();
        String jsonresult = "";
        if ("get".equals(options.method)) {
            // 同步请求只能在子线程中做

            String url = getUrl() + getGetParams();
            LogUtil2.printDebug(TAG, "GET URL-->" + url);
            // This GET branch sends no headers even when mHeaderParams has entries.
            jsonresult = HttpClient.getInstance().getSync(url);
            LogUtil2.printDebug(TAG, "GET JSON-->" + jsonresult);

        } else {
            String soapurl = getUrl();
            LogUtil2.printDebug(TAG, "POST URL-->" + soapurl);
            Param[] post = getmPostParams();

            if (this.mHeaderParams == null || this.mHeaderParams.size() == 0) {
                jsonresult = HttpClient.getInstance().postSync(soapurl, post);
            } else {
                Headers headers = Headers.of(mHeaderParams);
                jsonresult = HttpClient.getInstance().postSyncWithHeaders(soapurl, headers, options.isJsonMethod, post);
            }
            LogUtil2.printDebug(TAG, "POST JSON-->" + jsonresult);
        }
    }

    /**
     * Deletes every row of the given table that matches all the conditions.
     */
    public <D extends Baseitem> void deleteRow(Class<D> sqliteclas, SQLCondition... Conditions) {
        SQLite.delete(sqliteclas).where(Conditions).query();
    }

    public void execute(ActorCallBack callBack) {
        this.mActorCall = callBack;
        getDataFromNet();

    }

    /**
     * Pages through rows with offset pageIndex times pageSize; with pageSize 20 and pageIndex 2
     * the query skips 40 rows and returns rows 41–60.
     */
    public <D extends Baseitem> List<D> findList(Class<D> sqliteclas, SQLCondition
                          classproperties, String Groupby, String sort,
                                                 int pageSize, int pageIndex,
                                                 String... property) {
        NameAlias GroupBy = NameAlias.joinNames(Groupby);
        List<D> result = new Select().from(sqliteclas)
                .where(classproperties)
                .offset(pageIndex * pageSize)
                .limit(pageSize)
                .orderBy(NameAlias.joinNames(sort), true)
                .groupBy(GroupBy).queryList();
        return result;

    }

    public <D extends Baseitem> D findRow(Class<D> sqliteclas, SQLCondition
            ... Conditions) {
        // Returns the first matching row, or null when none matches.
        return new Select().from(sqliteclas).where(Conditions).querySingle();
    }

    /**
     * CACHEID，缓存的唯一ID。判段数据库，通过此值获取
     */
    public String generateDBCacheID() {
        // With paging on, URL "/list" and page 3 give the ID "/list3"; with paging off every page
        // shares "/list".
        return options.useSplitPageEnable ? getUrl() + mPage : getUrl();
    }

    /**
     * 对特殊请求，子类可在此修改请求的一些参数
     */

    public void generateTimeToken() {
    }

    /**
     * 主键，类型。若主键，类型相同，能够存在多条。
     */
    public String generateDBType() {
        // Stored in each cached row's mPartType.
        return getUrl();
    }

    public String getDataFromDB() {
        String data = null;
        // Looks up the cached row for the current URL and page; returns null when none is stored.
        Jsonitem row = findRow(Jsonitem.class, Baseitem_Table.cacheid.
                eq(generateDBCacheID()));
        if (row != null) {
            data = row.jsoninfo;
        }
        return data;
    }

    /**
     * 从网络获取数据。
     */
    public void getDataFromNet() {

        // Without a connection the error goes straight to onError on the calling thread, no
        // request is made and complete is not called.
        if (!NetworkUtils.isConnected()) {
            BaseResponse response = new BaseResponse();
            response.httpcode = DATA_NOT_CONNECT_ERROR;
            if (mActorCall != null) {
                mActorCall.onError(response);
            }
            return;
        }

        // A still-running previous request is cancelled so only the newest one delivers results.
        // The cancelled call's onFailure returns silently instead of reporting a
        // network error.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            isCancle = true;
            call = null;

        }
        // Both hooks run before the URL and parameters are read, so any change a subclass makes to
        // the page, parameters or headers goes into this request.
        dealSplitPage();
        //  修改链接地址
        generateTimeToken();
        // The method string is compared exactly; any value other than "get" takes the POST path.
        if ("get".equals(options.method)) {
            String url = getUrl() + getGetParams();
            LogUtil2.printDebug(TAG, "GET URL-->" + url);
            if (this.mHeaderParams == null || this.mHeaderParams.size() == 0) {
                call = HttpClient.getInstance().get(url, new DoCallBack());
            } else {
                Headers headers = Headers.of(mHeaderParams);
                call = HttpClient.getInstance().getWithHeaders(url, new DoCallBack(), headers);
            }

        } else {
            String soapurl = getUrl();
            LogUtil2.printDebug(TAG, "POST URL-->" + soapurl);
            // Null when no parameters were added.
            Param[] post = getmPostParams();
            if (this.mHeaderParams == null || this.mHeaderParams.size() == 0) {
                call = HttpClient.getInstance().post2(soapurl, new DoCallBack(), post);
            } else {
                Headers headers = Headers.of(mHeaderParams);
                call = HttpClient.getInstance().postWithHeaders(soapurl, new DoCallBack(),
                        headers, options.isJsonMethod, post);
            }

        }
    }

    /**
     * Reads the type argument of the subclass's direct superclass, e.g. a class extending
     * BaseActor<ListResp> gives ListResp.class for index 0; a raw or non-class argument falls back
     * to BaseResponse.
     */
    public Class getGenericType(int index) {
        Type[] params;
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return BaseResponse.class;
        }
        params = ((ParameterizedType) type).getActualTypeArguments();
        // An index outside the argument list throws instead of falling back.
        if (index >= params.length || index < 0) {
            throw new RuntimeException("Index outof bounds");
        }
        if (!(params[index] instanceof Class)) {
            return BaseResponse.class;
        }
        return (Class) params[index];
    }

    public String getGetParams() {
        // No parameters gives an empty string, so the URL is sent unchanged.
        if (mParams == null || mParams.isEmpty()) {
            return "";
        }
        String getParam = "";
        // TreeMap iterates keys in sorted order, so the query string is stable for the same
        // parameters. Values are appended URL-encoded from their toString.
        for (Map.Entry<String, Object> entry : mParams.entrySet()) {
            getParam += "&" + entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue()));
        }
        // The first "&" becomes "?" unless the URL already has a query: parameters {b=2, a="x y"}
        // on "/list" give "/list?a=x%20y&b=2", while on "/list?v=1" they are appended as
        // "&a=x%20y&b=2".
        if (!getUrl().contains("?")) {
            getParam = "?" + getParam.substring(1, getParam.length());
        }
        return getParam;
    }

    public int getPage() {
        return mPage;
    }

    /**
     * Page size from the options, 20 unless set.
     */
    public int getPageLenght() {
        return options.lenght;
    }

    public Object getParam(String key) {
        // Requires at least one parameter added before; mParams is null until then.
        return mParams.get(key);
    }

    public T getResponse() {
        if (mActorCall != null) {
            try {
                // Prefers the callback's generic type, so a callback can choose a response class
                // more specific than the actor's.
                response = (T) getGenericType
                        (0, mActorCall.getClass()).newInstance();
            } catch (Exception e) {
                if (isDebug) {
                    e.printStackTrace();
                }
            }
            if (response != null) {
                return response;
            }
        }
        // Falls back to the actor's own type argument, and to BaseResponse when that is missing.
        if (response == null) {
            try {
                response = (T) getGenericType
                        (0).newInstance();
            } catch (Exception e) {
                if (isDebug) {
                    e.printStackTrace();
                }
            }


        }
        return response;
    }

    public String getUrl() {
        return options.url;
    }

    public ActorCallBack getmActorCall() {
        return mActorCall;
    }

    public Param[] getmPostParams() {
        Param param[] = null;
        if (mParams != null && mParams.size() > 0) {
            LogUtil2.printDebug(TAG, "POST PARAMS-->" + getUrl() + mParams);
            // Entries follow the TreeMap's sorted key order.
            param = new Param[mParams.size()];
            int i = 0;

            for (Map.Entry<String, Object> entry : mParams.entrySet()) {
                param[i++] = new Param(entry.getKey(), entry.getValue());
            }
        } else {
            LogUtil2.printDebug(TAG, "POST URL NOT PARAM-->" + getUrl());

        }
        return param;

    }

    public void onDestory() {
        // Unlike getDataFromNet this does not set isCancle; the cancelled call's onFailure still
        // returns without reporting an error.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    /**
     * OkHttp runs these methods off the main thread, so every ActorCallBack call is posted to the
     * main handler.
     */
    public class DoCallBack implements Callback {
        @Override
        public void onFailure(Call call, IOException e) {
            if (isDebug) {
                e.printStackTrace();
            }
            // A call cancelled because a newer request replaced it, or by onDestory, ends here
            // without onError or complete.
            if (call.isCanceled()) {
                // Failures of cancelled calls are swallowed.
                isCancle = false;
                return;
            }
            // Network failures arrive with code 1002, and complete follows onError in the same
            // posted task.
            final T responses = getResponse();
            responses.httpcode = DATA_GET_NET_ERROR;
            responses.msg = "网络加载错误";
            if (mActorCall != null) {
                CApplication.getMainHandler().post
                        (new Runnable() {
                            @Override
                            public void run() {

                                mActorCall.onError(responses);
                                mActorCall.complete();
                            }
                        });
            }
        }

        /**
         * Holds the last body read and is read later by the posted error tasks, so it is reset at
         * the start of each response.
         */
        String parseJson = "";

        @Override
        public void onResponse(final Call call, final Response response) {
            parseJson = "";
            try {
                parseJson = response.body().string();
                LogUtil2.printDebug(TAG, getUrl() + " JSON BACK--->" + parseJson);
                //代理到Message去执行。
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    // For 401 and 403 a subclass can claim the error through onPermissionError;
                    // when it returns true, only complete is posted.
                    boolean handled = false;
                    // 先区分下 当code ==403 或者 是401   是否手动模式拦截不处理。
                    if (response.code() == UNAUTHORIZED || response.code() ==
                            FORBIDDEN) {
                        // Built and filled off the main thread, unlike the responses built inside
                        // the posted tasks.
                        T responses11 = getResponse();
                        responses11.httpcode = response.code();
                        responses11.msg = parseJson;
                        handled = onPermissionError(responses11);// 已处理时不再回调onError
                    }

                    // The error response is built inside the posted task, with the raw body as msg
                    // so callers can read a server error payload.
                    if (!handled && mActorCall != null) {

                        CApplication.getMainHandler().post(()
                                -> {
                            final T responses = getResponse();
                            responses.httpcode = response.code();
                            if (null != parseJson) {
                                responses.msg = parseJson;
                            } else {
                                responses.msg = "errorCode = " + response.code()
                                        + ",info = " + response.message();
                            }
                            mActorCall.onError(responses);
                        });
                    }
                    // Every non-200 response posts complete and returns before parsing or caching.
                    if (mActorCall != null) {
                        CApplication.getMainHandler().post(new
                                Runnable() {
                                    @Override
                                    public void run() {

                                        mActorCall.complete();

                                    }
                                });
                    }
                    return;
                }
                // This early return skips parsing, caching and the final complete.
                if (options == null) {
                    return;
                }
                // Parsing happens on the network thread; a JsonSyntaxException here leads to the
                // DATA_PARSE_DATA_ERROR branch below.
                final T responses = parseJson(parseJson);
                responses.httpcode = response.code();
                if (null != responses) {
                    responses.loadModel = mCurrentLoadModel;
                }
                // Taken before the result is posted, because addPage on the main thread may raise
                // mPage before the cache write below runs, and the row must be keyed to the page
                // that was asked for.
                final String cacheId = generateDBCacheID();
                if (mActorCall != null) {
                    CApplication.getMainHandler().post(new
                            Runnable() {
                                @Override
                                public void run() {
                                    // The page number goes up before resultFromNet, so the
                                    // callback already sees the next page to request.
                                    if (options.useSplitPageEnable) {
                                        if (responses.getListItems() != null &&
                                                responses.getListItems().size() > 0) {
                                            addPage();
                                        }

                                    }
                                    mActorCall.resultFromNet(responses);

                                }
                            });
                }

                // The raw JSON, not the parsed object, is stored, and dbexecute parses it again.
                if (options.useDBCacheEnable) {
                    Jsonitem jsonitem = new Jsonitem();
                    jsonitem.jsoninfo = parseJson;
                    jsonitem.mPartType = generateDBType();
                    jsonitem.cacheid = cacheId;
                    if (mCurrentLoadModel == DATA_LOAD_REFRESH_MODEL) {// 刷新时先删除同一缓存ID的旧数据
                        deleteRow(Baseitem.class, Baseitem_Table.cacheid.eq(cacheId));
                    }
                    save(jsonitem);
                }
                // Every paged response after the first is tagged load-more until reExecute resets
                // the mode.
                if (options.useSplitPageEnable) {// 分页模式下首次加载之后切换到loadmore模式
                    if (mCurrentLoadModel == DATA_LOAD_REFRESH_MODEL) {
                        mCurrentLoadModel = DATA_LOAD_LOADMORE_MODEL;
                    }
                }
            } catch (JsonSyntaxException e) {
                if (isDebug) {
                    e.printStackTrace();
                }
                    try {
                        if (mActorCall != null) {
                            CApplication.getMainHandler().post
                                    (new Runnable() {
                                        @Override
                                        public void run() {

                                            // Parse failures report code 1008 with the raw body as
                                            // msg.
                                            T response = getResponse();
                                            response.httpcode = DATA_PARSE_DATA_ERROR;
                                            response.msg = parseJson;
                                            mActorCall.onError(response);

                                        }
                                    });
                        }

                    } catch (Exception e1) {
                        if (isDebug) {
                            e1.printStackTrace();
                        }
                    }

            } catch (Exception e) {
                if (isDebug) {
                    e.printStackTrace();
                }
                try {
                    if (mActorCall != null) {
                        CApplication.getMainHandler().post
                                (new Runnable() {
                                    @Override
                                    public void run() {

                                        // Any other failure, such as reading the body, reports
                                        // code 1004 with a fixed message.
                                        T response = getResponse();
                                        response.httpcode = DATA_GET_NET_DATA_ERROR;
                                        response.msg = "网络解析错误";
                                        mActorCall.onError(response);

                                    }
                                });
                    }
                } catch (Exception e1) {
                    if (isDebug) {
                        e1.printStackTrace();
                    }
                }
            }

            // Posted after the result or error task on the same handler, so complete runs after
            // them on the main thread.
            try {
                if (mActorCall != null) {
                    CApplication.getMainHandler().post(new
                            Runnable() {

                                @Override
                                public void run() {
                                    mActorCall.complete();
                                }
                            });
                }
            } catch (Exception e) {
                if (isDebug) {
                    e.printStackTrace();
                }
            }

        }// endResponse

    }

    /**
     * description 将json解析为响应对象
     */
    public T parseJson(String jsoninfo) {
        // Gson targets the class of a fresh instance from getResponse, so the callback's generic
        // type decides the parsed class.
        return (T) gson.fromJson(jsoninfo, getResponse().getClass());
    }

    /**
     * description 重新执行，重置加载模式和起始页码。
     */
    public void reExecute(ActorCallBack callBack) {
        // Returning to refresh mode and the start page makes the next successful response replace
        // the cached rows for its cache ID instead of adding to them.
        mCurrentLoadModel = DATA_LOAD_REFRESH_MODEL;
        mPage = options.startPage;
        this.mActorCall = callBack;
        if (mActorCall != null) {
            mActorCall.beginNetLoad();
        }
        // beginNetLoad is called synchronously before the request is sent.
        execute();

    }

    /**
     * Saves the row through the entity's own save.
     */
    public <D extends Baseitem> void save(D row) {
        row.save();

    }

    /**
     * 请求前的分页处理，子类复写
     */
    public void dealSplitPage() {
    }

    /**
     * Works out a response class from a callback class. Without interfaces, it uses the
     * superclass's type arguments. With interfaces, a two-argument superclass still decides;
     * otherwise the first interface's arguments do. It returns null where no class can be found,
     * and getResponse then falls back.
     */
    public Class getGenericType(int index, Class object) {
        Type[] params;
        Type[] genericInterfaces = object.getGenericInterfaces();
        if (genericInterfaces.length == 0) {
            Type type = object.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                return null;
            }
            params = ((ParameterizedType) type).getActualTypeArguments();
            // When the callback's superclass has two type arguments the second is always taken,
            // whatever index was passed.
            if (params.length == 2) {
                index = 1;
            }
            if (index >= params.length || index < 0) {
                return null;
            }
            if (!(params[index] instanceof Class)) {
                return null;
            }
            return (Class) params[index];
        } else {

            // Even when the callback has interfaces, a two-argument generic superclass wins over
            // them.
            Type type = object.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                params = ((ParameterizedType) type).getActualTypeArguments();
                if (params.length == 2) {
                    if (1 >= params.length) {
                        return null;
                    }
                    if (!(params[1] instanceof Class)) {
                        return null;
                    }
                    return (Class) params[1];
                }
            }

            // A first interface without type arguments defers to the actor's own type argument.
            if (!(genericInterfaces[0] instanceof ParameterizedType)) {
                return getGenericType(index);
            }
            params = ((ParameterizedType) genericInterfaces[0]).getActualTypeArguments();
            if (index >= params.length || index < 0) {
                throw new RuntimeException("Index outof bounds");
            }
            if (!(params[index] instanceof Class)) {
                return BaseResponse.class;
            }
            return (Class) params[index];
        }
    }

    /**
     * Keeps the current callback, page and load mode, so repeated calls continue paging rather
     * than restart.
     */
    public void execute() {
        getDataFromNet();

    }

    /**
     * Creates the header table on first use; a repeated key replaces the earlier value.
     */
    public void addHeaderParam(String key, String value) {
        if (mHeaderParams == null) {
            mHeaderParams = new TreeMap<String, String>();
        }
        mHeaderParams.put(key, value);
    }

    /**
     * A repeated key replaces the earlier value; values are turned into text with String.valueOf
     * when sent as GET.
     */
    public void addParam(String key, Object value) {
        if (mParams == null) {
            mParams = new TreeMap<>();
        }
        mParams.put(key, value);
    }

    /**
     * description 重新执行，重置加载模式和起始页码。
     */
    public void reExecute() {
        // Same reset as reExecute(ActorCallBack) but keeps the current callback.
        mCurrentLoadModel = DATA_LOAD_REFRESH_MODEL;
        mPage = options.startPage;
        if (mActorCall != null) {
            mActorCall.beginNetLoad();
        }
        execute();

    }

    /**
     * Sets the page for the next request; generateDBCacheID uses it too, so it also changes the
     * cache key when paging is on.
     */
    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    public void setmActorCall(ActorCallBack mActorCall) {
        this.mActorCall = mActorCall;
    }

    /**
     * 当权限错误
     */
    public boolean onPermissionError(BaseResponse responses) {
        // Returning true tells onResponse the 401 or 403 was dealt with, so no onError is posted.
        return false;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    /**
     * 请求配置构建器。
     */
    public static class ModelOptions {
        /**
         * Only the exact value "get" selects GET; setPostMethod sets "post".
         */
        public String method = "get";//默认请求为GET
        public String mPartType;
        public boolean useDBCacheEnable = false;//是否使用数据库缓存
        public int lenght = 20;//分页大小
        public int startPage;// 起始页
        public String url;//访问的地址
        public boolean useSplitPageEnable = false;//是否使用分页
        public boolean isJsonMethod = false;//json直接添加为POST的BODY。


        /**
         * Private, so options are made only through buildModelOption and then configured by
         * chaining the setters, each of which returns this.
         */
        private ModelOptions(@NonNull String url) {
            this.url = url;
        }

        public static ModelOptions buildModelOption(@NonNull String url) {
            return new ModelOptions(url);
        }

        /**
         * 默认post 请求改为json 方式，body直接生成json发出。
         */

        public ModelOptions setJsonType() {
            // Has effect only on POST requests that carry headers; the other send paths do not
            // pass this flag.
            this.isJsonMethod = true;
            return this;
        }

        public ModelOptions setLenght(int lenght) {
            this.lenght = lenght;
            return this;
        }

        /**
         * Also used by reExecute as the page to go back to.
         */
        public ModelOptions setPageStart(int page) {
            this.startPage = page;
            return this;
        }

        public ModelOptions setPartType(String type) {
            this.mPartType = type;
            return this;
        }

        public ModelOptions setPostMethod() {
            this.method = "post";
            return this;
        }

        public ModelOptions setUseDBCacheEnable(boolean useDBCacheEnable) {
            this.useDBCacheEnable = useDBCacheEnable;
            return this;
        }

        public ModelOptions setUseSplitPageEnable(boolean useSplitPageEnable) {
            this.useSplitPageEnable = useSplitPageEnable;
            return this;
        }
    }
}
