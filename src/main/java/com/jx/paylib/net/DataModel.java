/*
 * DataModel is an abstract HTTP request model: subclasses fill params and headers, request sends a
 * GET or POST through HttpClient, and HttpCallback turns the reply into a BaseResult subtype. The
 * reply JSON is parsed with Gson into a result class found by reflection, from the listener's
 * generic type or the subclass's. Every listener callback is posted to the main thread, and
 * complete follows each outcome. The instance holds mutable state across requests, such as params,
 * headers, page, loadState and the cached result, so setListener should be called before request
 * for callbacks to arrive.
 */
package com.jx.paylib.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public abstract class DataModel<T extends BaseResult> {
	/**
	 * When true, caught exceptions print their stack traces; otherwise they are dropped silently.
	 */
	public static boolean DEBUG;
	public static Gson gson = new Gson();
	/**
	 * While null, replies are still parsed but no callbacks are posted.
	 */
	private LoadListener listener = null;

	/**
	 * Paging starts from options.startPage. The options argument must be non-null because it is
	 * read here.
	 */
	public DataModel(@NonNull RequestOptions options) {
		this.options = options;
		this.page = options.startPage;
	}

	/**
	 * Starts at 1005 and becomes 1006 after the first successful paged reply. Each result copies
	 * it into loadModel.
	 */
	public int loadState = 1005;

	public int page = 0;
	public T result;
	Call call;
	/**
	 * Bound to the main looper, so listener methods run on the UI thread even though OkHttp calls
	 * back on a worker thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * A TreeMap, so query keys come out sorted. putParam creates it on first use.
	 */
	public TreeMap<String, Object> params;
	public TreeMap<String, String> headers;

	// 请求参数
	public RequestOptions options;

	/**
	 * 重新加载
	 */
	public void reload() {
		request();
	}

	/**
	 * Only one call is kept in flight: a live previous call is cancelled first. beforeRequest and
	 * fillParams run before the URL is built, so they can change params and headers.
	 */
	public void request() {
		if (call != null && !call.isCanceled()) {
			call.cancel();
			call = null;
		}
		beforeRequest();
		fillParams();
		// Any method other than "get", including null, is sent as a POST.
		if ("get".equals(options.method)) {
			String url = getUrl() + buildQueryString();
			Logger.debug("DataModel", "GET PayURL-->" + url);
			if (headers != null && headers.size() != 0) {
				Headers hbuild = Headers.of(headers);
				call = HttpClient.getInstance().enqueueGetWithHeaders(url, new HttpCallback(), hbuild);
			} else {
				call = HttpClient.getInstance().enqueueGet(url, new HttpCallback());
			}
		} else {
			String url = getUrl();
			Logger.debug("DataModel", "POST PayURL-->" + url);
			HttpClient.Param[] ps = getParts();
			if (headers != null && headers.size() != 0) {
				Headers hbuild = Headers.of(headers);
				// A "jsonParams" entry switches the POST to a JSON body made from that value's
				// string form; other params are then not sent. A POST needs params to be non-null
				// here.
				if (params.containsKey("jsonParams")) {
					this.call = HttpClient.getInstance().enqueuePostJson(url, new HttpCallback(), hbuild, String.valueOf(params.get("jsonParams")));
				} else
					call = HttpClient.getInstance().enqueuePostParams(url, new HttpCallback(), hbuild, options.isMultipart, ps);
			} else {
				if (params.containsKey("jsonParams")) {
					this.call = HttpClient.getInstance().enqueuePostJson(url, new HttpCallback(), null, String.valueOf(params.get("jsonParams")));
				} else
					call = HttpClient.getInstance().enqueuePostParams(url, new HttpCallback(), null, options.isMultipart, ps);
			}
		}
	}

	public abstract HttpClient.Param[] getParts();

	/**
	 * Keys come out in TreeMap order, and each value is its toString text, URL-encoded. Example:
	 * {b=2, a=1} gives "?a=1&b=2" when the URL has no '?', else "&a=1&b=2".
	 */
	public String buildQueryString() {
		String qstring = "";
		if (params == null) {
			return qstring;
		}
		for (Map.Entry<String, Object> e : params.entrySet()) {
			qstring = qstring + "&" + e.getKey() + "=" + Uri.encode(String.valueOf(e.getValue()));
		}
		if (qstring.length() > 0 && !getUrl().contains("?")) {
			qstring = "?" + qstring.substring(1, qstring.length());
		}
		return qstring;
	}

	/**
	 * 设置请求post/get参数
	 */
	public abstract void fillParams();

	// 请求之前去搞好工作
	public abstract void beforeRequest();

	public class HttpCallback implements Callback {
		@Override
		public void onFailure(Call call, final IOException arg1) {
			if (DEBUG) {
				arg1.printStackTrace();
			}
			// 网络请求失败
			final T failed = getResultInstance();
			// Transport failures such as no connection report code 1002.
			failed.httpcode = 1002;
			failed.msg = "网络加载错误";
			if (listener != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onError(failed);
						listener.complete();
					}
				});
			}
		}

		@Override
		public void onResponse(Call call, final Response response) {
			try {
				// The body can be read only once, so it is kept in json for both the error and
				// success paths.
				final String json = response.body().string();
				Logger.debug("DataModel", getUrl() + " JSON BACK--->" + json);
				if (response.code() != 200) {
					boolean handled = false;
					switch (response.code()) {
					case 401:
					case 403:
						T failm = getResultInstance();
						failm.httpcode = response.code();
						failm.msg = json;

						// Only 401 and 403 reach shouldRetry. If it returns true, onError is
						// skipped, but complete is still posted.
						handled = shouldRetry(failm);
						break;
					}

					// 子类已处理 401/403 时不再回调 onError
					if (!handled && listener != null) {
						// 自己返回的错误
						handler.post(new Runnable() {
							@Override
							public void run() {
								T failed = getResultInstance();
								failed.httpcode = response.code();
								failed.msg = "errorCode = " + response.code() + ",info = " + response.message();
								listener.onError(failed);
							}
						});
					}

					if (listener != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								listener.complete();
							}
						});
					}
					// Returning here skips the trailing complete block, so complete is posted
					// exactly once for non-200 replies.
					return;
				}
				// With no options, the method returns without posting any callback.
				if (options == null) {
					return;
				}
				// A null parse, for example from an empty body, fails on the next line. The catch
				// then reports code 1004.
				final T result = parseResult(json);
				result.httpcode = response.code();

				if (result != null) {
					result.loadModel = loadState;
				}
				if (listener != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Page advances on the main thread, before resultFromNet, and only
							// when the list is non-empty. For example, startPage 1 with a 20-item
							// reply gives page 2 inside the callback.
							if (options.paging) {
								// 如果有需要翻页（列表加载）
								if (result.getListItems() != null && result.getListItems().size() > 0) {
									// 获取成功则翻页
									nextPage();
								}
							}

							listener.resultFromNet(result);
						}
					});
				}
				// The first paged reply is tagged loadModel 1005, and later ones are tagged 1006,
				// because loadModel was copied before this change.
				if (options.paging && loadState == 1005) {
					loadState = 1006;
				}
			} catch (final Exception e) {
				if (DEBUG) {
					e.printStackTrace();
				} // 网络解析错误
				try {
					if (listener != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								T failed = getResultInstance();
								failed.httpcode = 1004;
								failed.msg = "网络解析错误";
								listener.onError(failed);
							}
						});
					}
				} catch (Exception ee) {
					if (DEBUG) {
						ee.printStackTrace();
					}
				}
			}
			// Posted after both the success path and a parse error, so the listener always sees
			// complete last.
			try {
				if (listener != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.complete();
						}
					});
				}
			} catch (Exception eee) {
				if (DEBUG) {
					eee.printStackTrace();
				}
			}
		}

	}

	/**
	 * 401/403 时调用，返回 true 表示已处理，不再回调 onError
	 */
	public boolean shouldRetry(BaseResult failed) {
		return false;
	}

	@SuppressWarnings("unchecked")
	public T getResultInstance() {
		if (listener != null) {
			// 去尝试获取范型类型
			try {
				result = (T) getTypeArgumentFromInterface(0, listener.getClass()).newInstance();
			} catch (Exception e) {
				if (DEBUG) {
					e.printStackTrace();
				}
			}
			if (result != null) {
				return result;
			}
		}
		// 直接获取继承的范型参数
		if (result == null) {
			try {
				result = (T) getTypeArgument(0).newInstance();
			} catch (Exception e) {
				if (DEBUG) {
					e.printStackTrace();
				}
			}
		}
		return result;

	}

	public String getUrl() {
		return options.url;
	}

	public void putParam(String k, Object v) {
		if (params == null) {
			params = new TreeMap<String, Object>();
		}
		params.put(k, v);
	}

	public void nextPage() {
		page++;
	}

	public T parseResult(String json) {
		// Gson deserializes into the runtime class of a fresh getResultInstance, so the result
		// class needs a no-argument constructor.
		return (T) gson.fromJson(json, getResultInstance().getClass());
	}

	public void setListener(LoadListener listener2) {
		this.listener = listener2;
	}

	// 获取泛型
	public Class getTypeArgument(int index) {
		// For class X extends DataModel<FooResult>, index 0 gives FooResult.class. A raw
		// superclass or a type-variable argument gives BaseResult.class, and an out-of-range index
		// throws.
		Type genType = getClass().getGenericSuperclass();
		if (!(genType instanceof ParameterizedType)) {
			return BaseResult.class;
		}
		Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
		if (index >= params.length || index < 0) {
			throw new RuntimeException("Index outof bounds");
		}
		if (!(params[index] instanceof Class)) {
			return BaseResult.class;
		} else {
			return (Class) params[index];
		}

	}

	public Class getTypeArgumentFromInterface(int index, Class cls) {

		// Only interfaces the listener's own class declares count. An anonymous
		// SimpleLoadListener<PayResult> declares none, so its superclass's argument PayResult is
		// returned.
		Type[] genType = cls.getGenericInterfaces();
		if (genType.length == 0) {
			Type type = cls.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				Type[] ttt = ((ParameterizedType) type).getActualTypeArguments();
				// With exactly two superclass arguments, the second is used whatever index was
				// passed. A non-Class argument or no match returns null.
				if (ttt.length == 2)
					index = 1;
				if (index < ttt.length && index >= 0) {
					if (!(ttt[index] instanceof Class)) {
						return null;
					} else {
						return (Class) ttt[index];
					}
				}
			}
			return null;
		} else {
			Type type = cls.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				Type[] ttt = ((ParameterizedType) type).getActualTypeArguments();
				if (ttt.length == 2) {

					index = 1;
					if (index < ttt.length) {
						if (!(ttt[index] instanceof Class)) {
							return null;
						} else {
							return (Class) ttt[index];
						}
					}
					return null;
				}
			}
		}

		Type[] params;
		// For an anonymous LoadListener<PayResult>, the superclass is Object, so the first
		// interface gives PayResult. A raw first interface falls back to getTypeArgument.
		if (genType[0] instanceof ParameterizedType) {
			params = ((ParameterizedType) genType[0]).getActualTypeArguments();
		} else {
			return getTypeArgument(index);
		}
		if (index >= params.length || index < 0) {
			throw new RuntimeException("Index outof bounds");
		}
		if (!(params[index] instanceof Class)) {
			return BaseResult.class;
		} else {
			return (Class) params[index];
		}

	}

	public static class RequestOptions {
		/**
		 * Built with of(url), and switched to POST with post(). Defaults are GET, no paging and a
		 * non-multipart body.
		 */
		public String method = "get";
		// 开始页数
		public int startPage;
		public int pageSize = 20;
		// 是否是分页加载
		public boolean paging = false;
		// 是否提交二进制流
		public boolean isMultipart = false;
		// 接口地址
		public String url;

		private RequestOptions(String url) {
			this.url = url;
		}

		public RequestOptions post() {
			method = "post";
			return this;
		}

		public static RequestOptions of(@NonNull String url) {
			return new RequestOptions(url);
		}
	}

}
