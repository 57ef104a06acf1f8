/*
 * Static helper that runs OkHttp requests asynchronously: GET and form POST go through a
 * short-timeout client, multipart uploads through a long-timeout client, and downloads are
 * streamed to a file. Both clients share one CookieManager that accepts all cookies, so a cookie
 * set by a response on either client is sent on later requests from both. Each request method sets
 * the parser's data type from the callback, enqueues the call, parses a successful response on the
 * OkHttp worker thread, then posts onSuccess or onFailure through uiHandler. Network exceptions
 * become short Chinese messages via parseException, and the enqueued Call is returned so the
 * caller can cancel it.
 */
package com.evledex.dzfs.common.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 
 * OKhttpUtils 网络操作类
 * 
 */
@SuppressWarnings("unused")
public class OKHttpUtils {

	/**
	 * Tag used by every Log call in this class.
	 */
	private static final String TAG = "OKHttpUtils";
	public static final boolean isDebug = false;
	
	/**
	 * Each of these strings is passed both as the failure message and as the text of the Exception
	 * handed to onFailure.
	 */
	private static final String PARSE_DATA_ERROR = "解析数据失败";
	private static final String RESPONSE_IS_NULL = "响应数据为null";
	private static final String RESPONSE_NOT_SUCCESSFUL = "服务器没有成功响应";
	/**
	 * CODE and MSG join the status line into the failure text; in asyncGet, code 404 with message
	 * Not Found gives "服务器没有成功响应 code:404 消息:Not Found".
	 */
	private static final String CODE = " code:";
	private static final String MSG = " 消息:";
	/**
	 * Short-request client with the logging interceptor; used by asyncGet, postPrepare and
	 * download.
	 */
	private static OkHttpClient client = null;
	/**
	 * Long-request client, used only by uploadPrepare.
	 */
	private static OkHttpClient uploadClient = null;
	/**
	 * One manager behind both clients' cookie jars, so the two clients see the same cookies.
	 */
	private static CookieManager cookieManager = null;
	/**
	 * Callbacks are posted to the main looper, so every
	 * onSuccess, onFailure and progress call from the request methods runs there, never on the
	 * OkHttp worker thread.
	 */
	private static Handler uiHandler = new Handler(Looper.getMainLooper());
	// 日志拦截器
	private static HttpLoggingInterceptor loggingInterceptor;
	static {
		// 新建一个CookieManager
		cookieManager = new CookieManager();
		// 配置其Cookie存储策略
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

		// The logger's log method has an empty body, so the lines the interceptor produces at BODY
		// level are not written anywhere.
		loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
		    @Override public void log(String message) {
		    }
		});
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

		// Builder for the short client: 15 s to connect, 30 s for each write and read.
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// 设置超时时间
		builder.connectTimeout(15, TimeUnit.SECONDS);
		builder.writeTimeout(30, TimeUnit.SECONDS);
		builder.readTimeout(30, TimeUnit.SECONDS);
		builder.addInterceptor(loggingInterceptor);
		// cookie 管理
		builder.cookieJar(new JavaNetCookieJar(cookieManager));

		// 创建OkHttpClient

		// 短请求
		client = builder.build();

		// No logging interceptor is added to this builder, so upload requests are not passed
		// through it.
		OkHttpClient.Builder uploadBuilder = new OkHttpClient.Builder();
		// 设置超时时间
		uploadBuilder.connectTimeout(20, TimeUnit.SECONDS);// 连接超时
		// 180 s write and read timeouts give large multipart bodies and slow server replies more
		// time than the 30 s of the short client.
		uploadBuilder.writeTimeout(180, TimeUnit.SECONDS);// 写的超时
		uploadBuilder.readTimeout(180, TimeUnit.SECONDS);// 读的超时

		// cookie 管理
		uploadBuilder.cookieJar(new JavaNetCookieJar(cookieManager));

		// 长请求
		uploadClient = uploadBuilder.build();
	}

	/**
	 * 不允许实例化这个类
	 */
	private OKHttpUtils() {
	}

	/**
	 * Get异步获取URL
	 * 
	 * @param absDataCallback 回调
	 */
	public static <T> Call asyncGet(final String URL, final AbsDataCallback<T> absDataCallback) {
		// Defaults: no extra headers and a JacksonDataParse typed from the callback.
		return asyncGet(URL, null, absDataCallback, new JacksonDataParse<T>());
	}

	/**
	 * Get异步获取URL
	 * 
	 * @param headers 请求头
	 * @param absDataCallback 回调
	 */
	public static <T> Call asyncGet(final String URL, Map<String, String> headers, final AbsDataCallback<T> absDataCallback, final AbsDataParse absDataParse) {
		// Checked before any network work, so a missing callback or parser throws on the caller's
		// thread and no request is sent.
		if (absDataCallback == null || absDataParse == null) {
			throw new IllegalArgumentException("absDataCallback or absDataParse must not null!");
		}

		// 1. 解析数据解析类
		absDataParse.setDataType(absDataCallback.getActualType());

		// 2. 异步获取数据.
		Request.Builder builder = new Request.Builder();
		// A null or empty map adds no headers.
		if (headers != null && headers.size() > 0) {
			Iterator<Entry<String, String>> it = headers.entrySet().iterator();
			while (headers != null && it.hasNext()) {
				Entry<String, String> entry = it.next();
				// addHeader appends, so a name already present on the builder gets a second value
				// instead of being replaced.
				builder.addHeader(entry.getKey(), entry.getValue());
			}
		}
		Log.d(TAG, "asyncGet url:" + URL);
		// The URL doubles as the request tag, so calls can be matched by URL later.
		Request request = builder.url(URL).tag(URL).build();
		Call call = client.newCall(request);
		// OkHttp calls onFailure and onResponse on its own worker thread; every user callback
		// below is re-posted to uiHandler.
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				Log.e(TAG, "异步GET失败,URL: " + URL, e);

				// 返回到主线程
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						// parseException gives the readable text; the original IOException travels
						// with it.
						absDataCallback.onFailure(parseException(e), e);
					}
				});
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {

				// isSuccessful covers status codes 200 to 299; parsing runs here on the worker
				// thread, so doParse may block on reading the body without holding up the main
				// thread.
				if (response != null && response.isSuccessful()) {
					// 8. 解析数据
					final Object data = absDataParse.doParse(response);
					// 回调到主线程
					if (data != null) {
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								// Unchecked cast; the object is whatever the parser built for the
								// type it was given from getActualType.
								absDataCallback.onSuccess((T) data);
							}
						});
					} else {
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								// A null result from the parser is reported as a parse failure,
								// not as a successful null.
								absDataCallback.onFailure(PARSE_DATA_ERROR, new Exception(PARSE_DATA_ERROR));
							}
						});
					}
					
					// 关闭连接
					closeConnection(response);
				} else {
					// With no response there is nothing to close.
					if (response == null) {
						Log.e(TAG, "异步GET失败,URL: " + URL + " " + RESPONSE_IS_NULL);

						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								absDataCallback.onFailure(RESPONSE_IS_NULL, new Exception(RESPONSE_IS_NULL));
							}
						});
					} else if (!response.isSuccessful()) {
						Log.e(TAG, "异步GET失败,URL: " + URL + " " + RESPONSE_NOT_SUCCESSFUL + response.toString());

						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								// Text is the fixed prefix, then " code:" and the status code,
								// then " 消息:" and the status message.
								absDataCallback.onFailure(RESPONSE_NOT_SUCCESSFUL + CODE + response.code() + MSG + response.message(), new Exception(RESPONSE_NOT_SUCCESSFUL));
							}
						});

						// 关闭连接
						closeConnection(response);
					}
				}

			}
		});
		// Returned right after enqueue, before any callback has run.
		return call;
	}

	/**
	 * Get异步提交POST
	 * 
	 * @param paramsMap 请求参数
	 * @param absDataCallback 回调
	 */
	public static <T> Call asyncPost(final String URL, final Map<String, String> paramsMap, final AbsDataCallback<T> absDataCallback) {
		// Defaults: no headers and a JacksonDataParse for the callback's type.
		return asyncPost(URL, paramsMap, null, absDataCallback, new JacksonDataParse<T>());
	}

	/**
	 * Get异步提交POST
	 * 
	 * @param paramsMap 请求参数
	 * @param headers 请求头
	 * @param absDataCallback 回调
	 */
	public static <T> Call asyncPost(final String URL, final Map<String, String> paramsMap, final Map<String, String> headers, final AbsDataCallback<T> absDataCallback) {
		// Same as the full overload with a JacksonDataParse.
		return asyncPost(URL, paramsMap, headers, absDataCallback, new JacksonDataParse<T>());
	}

	/**
	 * Get异步提交POST
	 * 
	 * @param paramsMap 请求参数
	 * @param headers 请求头
	 * @param absDataCallback 回调
	 * @param absDataParse 解析类
	 */
	public static <T> Call asyncPost(final String URL, final Map<String, String> paramsMap, final Map<String, String> headers, final AbsDataCallback<T> absDataCallback, final AbsDataParse absDataParse) {
		// Same synchronous check as asyncGet.
		if (absDataCallback == null || absDataParse == null) {
			throw new IllegalArgumentException("absDataCallback or absDataParse must not null!");
		}

		// 1. 解析数据解析类
		absDataParse.setDataType(absDataCallback.getActualType());

		// 2. 异步获取数据.
		Log.d(TAG, "asyncPost url:" + URL);
		// postPrepare builds the form body and headers and makes the call on the short client.
		Call call = postPrepare(URL, paramsMap, headers);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				Log.e(TAG, "异步POST失败,URL: " + URL, e);

				// 返回到主线程
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						absDataCallback.onFailure(parseException(e), e);
					}
				});
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				// Same success, parse-failure and non-success branches as asyncGet, with POST
				// wording in the log.
				if (response != null && response.isSuccessful()) {
					// 8. 解析数据
					final Object data = absDataParse.doParse(response);
					// 回调到主线程
					if (data != null) {
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								absDataCallback.onSuccess((T) data);
							}
						});
					} else {
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								absDataCallback.onFailure(PARSE_DATA_ERROR, new Exception(PARSE_DATA_ERROR));
							}
						});
					}
					
					// 关闭连接
					closeConnection(response);
				} else {
					if (response == null) {
						Log.e(TAG, "异步POST失败,URL: " + URL + " " + RESPONSE_IS_NULL);

						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								absDataCallback.onFailure(RESPONSE_IS_NULL, new Exception(RESPONSE_IS_NULL));
							}
						});
					} else if (!response.isSuccessful()) {
						Log.e(TAG, "异步POST失败，URL： " + URL + " " + RESPONSE_NOT_SUCCESSFUL + response.toString());

						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								absDataCallback.onFailure(RESPONSE_NOT_SUCCESSFUL + CODE + response.code() + response.message(), new Exception(RESPONSE_NOT_SUCCESSFUL));
							}
						});

						// 关闭连接
						closeConnection(response);
					}
				}
			}
		});
		return call;
	}

	/**
	 * 异步上传文件
	 * 
	 * @param fileParams 拼接到form中的file参数
	 * @param absDataCallback 回调
	 */
	public static <T> Call asyncUpload(final String URL, final HashMap<String, File> fileParams, final AbsDataCallback<T> absDataCallback, final OkHttpProgressListener progressListener) {
		// Defaults: no plain form fields and a JacksonDataParse for the callback's type.
		return asyncUpload(URL, null, fileParams, absDataCallback, new JacksonDataParse<T>(), progressListener);
	}

	/**
	 * 异步上传文件
	 * 
	 * @param stringParams 拼接到form中的参数
	 * @param fileParams 拼接到form中的file参数
	 * @param absDataCallback 回调
	 */
	public static <T> Call asyncUpload(final String URL, final HashMap<String, String> stringParams, final HashMap<String, File> fileParams, final AbsDataCallback<T> absDataCallback,
			final AbsDataParse absDataParse, final OkHttpProgressListener progressListener) {

		// Thrown before uploadPrepare runs, so no request body is built for a bad call.
		if (absDataCallback == null || absDataParse == null) {
			throw new IllegalArgumentException("absDataCallback or absDataParse must not null!");
		}

		// 1. 解析数据解析类
		absDataParse.setDataType(absDataCallback.getActualType());

		// 2. 异步上传
		Call call = uploadPrepare(URL, stringParams, fileParams, progressListener);

		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				Log.e(TAG, "异步上传 url:" + URL, e);
				if (absDataCallback != null) {
					// 返回到主线程
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							absDataCallback.onFailure(parseException(e), e);
						}
					});
				}
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				// Parsing and callback posting follow the same pattern as asyncGet.
				if (response != null && response.isSuccessful()) {
					// 8. 解析数据
					final Object data = absDataParse.doParse(response);
					// 回调到主线程
					if (data != null) {
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								absDataCallback.onSuccess((T) data);
							}
						});
					} else {
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								absDataCallback.onFailure(PARSE_DATA_ERROR, new Exception(PARSE_DATA_ERROR));
							}
						});
					}
					
					// 关闭连接
					closeConnection(response);
				} else {
					if (response == null) {
						Log.e(TAG, "异步上传失败，URL： " + URL + " " + RESPONSE_IS_NULL);

						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								absDataCallback.onFailure(RESPONSE_IS_NULL, new Exception(RESPONSE_IS_NULL));
							}
						});
					} else if (!response.isSuccessful()) {
						Log.e(TAG, "异步上传失败，URL： " + URL + " " + RESPONSE_NOT_SUCCESSFUL + response.toString());

						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								absDataCallback.onFailure(RESPONSE_NOT_SUCCESSFUL + CODE + response.code() + response.message(), new Exception(RESPONSE_NOT_SUCCESSFUL));
							}
						});

						// 关闭连接
						closeConnection(response);
					}
				}
			}
		});
		return call;
	}

	/**
	 * 关闭链接
	 */
	private static void closeConnection(Response response) {
		// A response without a body is left as is; close errors are printed and not rethrown.
		if (response != null && response.body() != null) {
			try {
				// 表示已经将流的方式获取的结果关闭
				response.close();
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
	}

	/**
	 * 文件下载
	 * 
	 * @param URL 请求服务端下载的网路链接
	 * @param saveFileName 文件保存到本地后的名称
	 * @param dirPath 本地存储地址
	 */
	public static Call download(final String URL, final String saveFileName, final String dirPath, final ProgressListener progressListener) {
		// 1. 异步获取数据.
		Log.e(TAG, "异步下载,URL:" + URL);
		// Downloads use the short client, so the 30 s read timeout applies to each read from the
		// body stream, not to the whole transfer.
		Request request = new Request.Builder().tag(URL).url(URL).build();
		Call call = client.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				Log.e(TAG, "异步下载失败,URL:" + URL, e);
				Log.e(TAG, "progressListener is not null ? --> " + progressListener);
				// Without a listener a failure is only logged.
				if (progressListener != null) {
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							progressListener.onComplete(false, null);
						}
					});
				}
			}

			@Override
			public void onResponse(Call call, final Response response) {
				// Declared outside the try so the finally block can close the streams and judge
				// the result.
				InputStream in = null;

				File file = null;
				FileOutputStream fos = null;
				BufferedOutputStream bos = null;

				// Stays -1 if an exception comes before the content length is read; in that case
				// finished is also false.
				long TOTAL_LEN = -1;
				boolean finished = false;

				if (response != null && response.isSuccessful()) {

					try {
						// contentLength() is -1 when the server sends no length. In that case the
						// download succeeds when the stream is read to its end.
						final long totalLength = response.body().contentLength();
						TOTAL_LEN = totalLength;
						in = response.body().byteStream();

						// The directory is created if missing; if creation fails, opening the
						// output stream below throws and the catch block takes it.
						File myDir = new File(dirPath);
						if (!myDir.exists()) {
							myDir.mkdirs();
						}

						file = new File(dirPath + File.separator + saveFileName);
						file = new File(dirPath + File.separator + saveFileName);
						// An existing file at the target path is renamed to a name made from the
						// current time and that renamed file is deleted, so the download is
						// written to a fresh file.
						if (file.exists()) {
							File tempFile = new File(dirPath + File.separator + System.currentTimeMillis());
							file.renameTo(tempFile);
							tempFile.delete();
						}

						fos = new FileOutputStream(file);
						bos = new BufferedOutputStream(fos);

						// An int counter, so byte counts above 2,147,483,647 wrap negative in the
						// progress values.
						int currentLength = 0;
						// Each read returns at most 1024 bytes and each read posts one progress
						// update, so a 1 MiB body posts at least 1024 updates.
						byte buffer[] = new byte[1024];

						int length;
						while ((length = in.read(buffer)) != -1) {
							bos.write(buffer, 0, length);

							currentLength += length;

							// 将进度返回到主线程
							if (progressListener != null) {
								// Copies for the Runnable, because currentLength keeps changing
								// while earlier posts are still queued.
								final long tempTotalBytes = totalLength;
								final int finalCurrentLength = currentLength;
								uiHandler.post(new Runnable() {
									@Override
									public void run() {
										progressListener.onPublishProgress(tempTotalBytes, finalCurrentLength);
									}
								});
							}
						}
						// Flushed here so file.length() in the finally block counts every byte
						// written.
						bos.flush();
						finished = true;
					} catch (Exception e) {
						// The exception is only logged; the caller learns the outcome from
						// onComplete in the finally block.
						Log.e(TAG, "异步下载失败,URL:" + URL + " ", e);

					} finally {
						if (progressListener != null) {
							// Success means the bytes on disk equal the declared length. For
							// example, a Content-Length of 2048 with 2048 bytes written gives
							// true, and 2000 bytes after an exception gives false. This is
							// measured before the streams are closed, so it relies on the flush in
							// the try block. With no declared length, success means the stream was
							// read to its end.
							final boolean isSuccess = file != null && (TOTAL_LEN == -1 ? finished : TOTAL_LEN > 0 && file.length() == TOTAL_LEN);

							// 将结果返回到主线程
							final File temp = file;
							// onComplete is posted before the streams are closed, but it runs
							// later on the main thread.
							uiHandler.post(new Runnable() {
								@Override
								public void run() {
									progressListener.onComplete(isSuccess, temp == null ? null : temp.getPath());
								}
							});
						}

						// Closing the buffered stream also closes fos; the second close below is
						// then a no-op on an already closed stream.
						if (bos != null) {
							try {
								bos.close();
							} catch (IOException e) {
								ThrowableExtension.printStackTrace(e);
							}
						}
						if (fos != null) {
							try {
								fos.close();
							} catch (IOException e) {
								ThrowableExtension.printStackTrace(e);
							}
						}

						// 关闭连接
						closeConnection(response);
					}

				} else {
					// A non-success or missing response reports failure with no path.
					if (progressListener != null) {
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								progressListener.onComplete(false, null);
							}
						});
					}

					if (response == null) {
						Log.e(TAG, "异步下载失败,URL:" + URL + " " + RESPONSE_IS_NULL);
					} else if (!response.isSuccessful()) {
						Log.e(TAG, "异步下载失败,URL:" + URL + " " + RESPONSE_NOT_SUCCESSFUL + response.toString());

						// 关闭连接
						closeConnection(response);
					}
				}
			}
		});
		return call;
	}

	/**
	 * Order matters: the subclass checks sit inside their parent-type checks, and an
	 * InterruptedIOException or SocketException of another kind falls through to the later tests
	 * and usually to the default. For example, UnknownHostException gives "域名解析失败".
	 */
	private static String parseException(Throwable throwable) {
		if (throwable instanceof InterruptedIOException) {
			// ConnectTimeoutException extends InterruptedIOException, so it is reached only
			// through the outer check.
			if (throwable instanceof ConnectTimeoutException) {
				return "连接超时";
			} else if (throwable instanceof SocketTimeoutException) {
				return "Socket读取超时";
			}
		}

		if (throwable instanceof SocketException) {
			// ConnectException and PortUnreachableException are both subclasses of
			// SocketException.
			if (throwable instanceof ConnectException) {
				return "连接失败";
			} else if (throwable instanceof PortUnreachableException) {
				return "端口不可用";
			}
		}

		if (throwable instanceof UnknownHostException) {
			return "域名解析失败";
		}

		if (throwable instanceof FileNotFoundException) {
			return "文件不存在";
		}

		if (throwable instanceof UnsupportedEncodingException) {
			return "不支持的编码";
		}

		if (throwable instanceof EOFException) {
			return "EOF错误";
		}

		// Fallback appends the localized message when there is one; an IOException with message
		// "reset" gives "未知错误reset", and one with no message gives just "未知错误".
		return "未知错误" + (throwable.getLocalizedMessage() == null ? "" : throwable.getLocalizedMessage());
	}

	/**
	 * 
	 * 准备post请求对象
	 * 
	 * @param paramsMap 请求参数
	 * @param headers 请求头
	 */
	private static Call postPrepare(String url, Map<String, String> paramsMap, final Map<String, String> headers) {
		// 1. 添加表单数据
		FormBody.Builder builder = new FormBody.Builder();

		// A null map gives an empty form body; the request is still sent as a POST.
		if (paramsMap != null) {
			Iterator<Entry<String, String>> it = paramsMap.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, String> entry = it.next();
				// FormBody URL-encodes names and values.
				builder.add(entry.getKey(), entry.getValue());
			}
		}

		// 2. 创建request
		Request.Builder reBuilder = new Request.Builder();
		// Unlike asyncGet, headers are added with a for-each loop; duplicates are still appended.
		if (headers != null && headers.size() > 0) {
			for (Entry<String, String> entry : headers.entrySet()) {
				reBuilder.addHeader(entry.getKey(), entry.getValue());
			}
		}

		// Same URL tag as in asyncGet.
		Request request = reBuilder.url(url).tag(url).post(builder.build()).build();

		return client.newCall(request);
	}

	/**
	 * 
	 * 准备上传请求
	 * 
	 * @param url 请求的地址
	 * @param stringMap 拼接到form中的参数
	 * @param fileMap 文件参数
	 */
	private static Call uploadPrepare(String url, HashMap<String, String> stringMap, HashMap<String, File> fileMap, OkHttpProgressListener progressListener) {
		// 1. 添加表单和文件
		MultipartBody.Builder builder = new MultipartBody.Builder();
		// 设置为表单类型
		builder.setType(MultipartBody.FORM);
		// Plain fields go in first, before the file parts.
		if (stringMap != null) {
			for (Entry<String, String> entry : stringMap.entrySet()) {
				builder.addFormDataPart(entry.getKey(), entry.getValue());
			}
		}
		// fileMap is iterated with no null check, so callers must pass a map, which may be empty.
		for (Entry<String, File> entry : fileMap.entrySet()) {
			// Each file part uses the map key as the field name and the file's own name as the
			// filename, sent as application/octet-stream.
			builder.addFormDataPart(entry.getKey(), entry.getValue().getName(), RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
		}

		// 2. 创建带有进度的body
		MultipartBody multipartBody = builder.build();
		// The wrapper reports each chunk written through progressListener.
		ProgressRequestBody progressRequestBody = new ProgressRequestBody(multipartBody, progressListener);
		// 3. 创建request
		Request request = new Request.Builder().url(url).tag(url).post(progressRequestBody).build();

		return uploadClient.newCall(request);
	}

	/**
	 * 带有进度信息的RequestBody
	 */
	public static class ProgressRequestBody extends RequestBody {
		/**
		 * The multipart body whose length, type and bytes are passed through.
		 */
		private final RequestBody requestBody;
		/**
		 * May be null; progress is then not reported.
		 */
		private final OkHttpProgressListener progressListener;

		public ProgressRequestBody(RequestBody requestBody, OkHttpProgressListener progressListener) {
			this.requestBody = requestBody;
			this.progressListener = progressListener;
		}

		/**
		 * The counters live in the forwarding sink, so each sink built here starts from zero.
		 */
		private Sink sink(Sink sink) {
			return new ForwardingSink(sink) {
				long writtenBytesCount = 0L;
				long totalBytesCount = 0L;

				@Override
				public void write(Buffer source, long byteCount) throws IOException {
					super.write(source, byteCount);
					writtenBytesCount += byteCount;
					// The total is looked up on the first write; while contentLength returns 0 or
					// -1 it is looked up again on every write.
					if (totalBytesCount <= 0) {
						totalBytesCount = contentLength();
					}
					if (progressListener != null) {
						// Called directly on the thread writing the body, not posted to uiHandler.
						progressListener.onProgress(writtenBytesCount, totalBytesCount);
					}
				}
			};
		}

		@Override
		public long contentLength() throws IOException {
			// Delegates to the wrapped body; a multipart body reports -1 when a part's length is
			// unknown.
			return requestBody.contentLength();
		}

		@Override
		public MediaType contentType() {
			return requestBody.contentType();
		}

		@Override
		public void writeTo(BufferedSink sink) throws IOException {
			// The wrapped sink is built from the sink passed to each writeTo call, so every
			// call starts its own byte counts.
			BufferedSink bufferedSink = Okio.buffer(sink(sink));
			requestBody.writeTo(bufferedSink);
			// Without this flush, bytes still held in the buffer would not reach the underlying
			// sink before writeTo returns.
			bufferedSink.flush();
		}
	}

	/**
	 * 带有进度信息的ResponseBody(废弃)
	 */
	@Deprecated
	public static class ProgressResponseBody extends ResponseBody {
		/**
		 * The wrapped body whose bytes are read and counted.
		 */
		private final ResponseBody responseBody;
		/**
		 * Called on every read with no null check, so it must be set.
		 */
		private final ProgressListener progressListener;
		private BufferedSource bufferedSource;
		/**
		 * Stays 0 until contentLength() has been called.
		 */
		private long totalLength;

		public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
			this.responseBody = responseBody;
			this.progressListener = progressListener;
		}

		private Source source(Source source) {
			return new ForwardingSource(source) {
				long totalBytesRead = 0L;

				@Override
				public long read(Buffer sink, long byteCount) throws IOException {
					long bytesRead = super.read(sink, byteCount);
					// read() returns the number of bytes read, or -1 if this source is exhausted.
					totalBytesRead += bytesRead != -1 ? bytesRead : 0;
					// Runs on whatever thread reads the source, and also runs for the final read
					// that returns -1.
					progressListener.onPublishProgress(totalLength, totalBytesRead);
					return bytesRead;
				}
			};
		}

		@Override
		public long contentLength() {
			// Also stores the length so the read counter can report it as the total.
			totalLength = responseBody.contentLength();
			return totalLength;
		}

		@Override
		public MediaType contentType() {
			return responseBody.contentType();
		}

		@Override
		public BufferedSource source() {
			// Built once so every reader shares the same counter and the same buffered bytes.
			if (bufferedSource == null) {
				bufferedSource = Okio.buffer(source(responseBody.source()));
			}
			return bufferedSource;
		}
	}
}
