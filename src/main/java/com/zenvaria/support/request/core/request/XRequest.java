/*
 * The builder methods fill request-local state: method, sorted parameters, ordered headers, file
 * parts, configurations, retry count and timeout. When the Observable is subscribed, execute lets
 * the global request interceptors add parameters, builds an OkHttp request, and resets the
 * parameters to the request's own. It then sends the request up to retryCount+1 times,
 * decompresses gzip bodies itself, converts the bytes and passes the result through the response
 * interceptors. The parameters map is shared by the interceptors, buildRequest and later runs, so
 * its restore order matters.
 */
package com.zenvaria.support.request.core.request;

import com.zenvaria.support.compat.subscriber.RxCompatException;
import com.zenvaria.support.request.XHttpManager;
import com.zenvaria.support.request.core.XHttpClient;
import com.zenvaria.support.request.core.converter.ResponseConverter;
import com.zenvaria.support.request.core.interceptor.IRequestInterceptor;
import com.zenvaria.support.request.core.interceptor.IResponseInterceptor;
import com.zenvaria.support.request.gson.DalGsonHelper;
import com.zenvaria.support.request.gson.DefaultGsonResponseConverter;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

/**
 * One HTTP request on XHttpClient's client. observable runs the registered request interceptors,
 * sends the submitted parameters (a JSON body for POST, multipart when files are added, a query
 * for GET), converts the body with the response converter, runs the response interceptors and
 * emits the result. A failed transport reaches the observer as RxCompatException
 * "Request err,reason", an HTTP status other than 2xx as "HttpCode not 200,status".
 */
public class XRequest {
    /**
     * Content type for POST-style bodies that carry no files.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private final String url;
    private String method = "GET";
    /**
     * The TreeMap sorts the keys, so the query string and the JSON body list parameters
     * alphabetically; a null name throws on put.
     */
    private final TreeMap<String, Object> parameters = new TreeMap<>();
    /**
     * When set, this map replaces parameters in buildRequest and toString; execute never clears
     * it, and interceptors do not fill it.
     */
    private TreeMap<String, Object> submitParameters;
    /**
     * Insertion order is kept; adding a name again replaces its value.
     */
    private final Map<String, Object> headers = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();
    private final Map<String, Object> configurations = new HashMap<>();
    /**
     * Counts retries, not attempts. The default of 1 allows two sends, 0 allows one, and a
     * negative value sends nothing and fails with "Request err,null".
     */
    private int retryCount = 1;
    /**
     * Zero or less keeps the shared client's own timeouts.
     */
    private long timeoutSeconds;
    private ResponseConverter responseConverter = DefaultGsonResponseConverter.create();

    private XRequest(String url) {
        this.url = url;
    }

    public static XRequest create(String url) {
        return new XRequest(url);
    }

    public XRequest setMethod(String method) {
        // buildRequest compares against "GET" exactly, so the method is upper-cased here; "get" is
        // treated as GET as well.
        this.method = method.toUpperCase();
        return this;
    }

    public XRequest get() {
        return setMethod("GET");
    }

    public XRequest post() {
        return setMethod("POST");
    }

    public XRequest setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public XRequest setTimeoutSeconds(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }

    public XRequest addParameter(String name, Object value) {
        parameters.put(name, value);
        return this;
    }

    public XRequest addHeader(String name, Object value) {
        headers.put(name, value);
        return this;
    }

    public XRequest addFileParameter(String name, String fileName, String contentType, File file) {
        // The file is wrapped as a body here and sent as one multipart part, which turns every
        // non-GET request into multipart.
        files.add(new FilePart(name, fileName, RequestBody.create(MediaType.parse(contentType), file)));
        return this;
    }

    public XRequest addFileParameter(String name, String fileName, String contentType, byte[] bytes) {
        files.add(new FilePart(name, fileName, RequestBody.create(MediaType.parse(contentType), bytes)));
        return this;
    }

    public XRequest addConfiguration(String key, Object value) {
        configurations.put(key, value);
        return this;
    }

    public XRequest setResponseConverter(ResponseConverter responseConverter) {
        this.responseConverter = responseConverter;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public TreeMap<String, Object> getParameters() {
        return parameters;
    }

    public void setSubmitParameters(TreeMap<String, Object> submitParameters) {
        this.submitParameters = submitParameters;
    }

    public <T> Observable<T> observable(Class<T> responseClass) {
        return observable((Type) responseClass);
    }

    public <T> Observable<T> observable(final Type responseType) {
        // tryOnError: a request failing after the observer disposed (the io thread is interrupted)
        // is dropped instead of reaching RxJavaPlugins.onError, which ends the process on Android.
        return Observable.create(emitter -> {
            // Each subscription calls execute again, so subscribing twice sends the request twice;
            // the blocking network call runs on the subscribing thread.
            try {
                emitter.onNext(this.<T>execute(responseType));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
    }

    private <T> T execute(Type responseType) throws Exception {
        // the interceptors' common parameters fill only what the request does not set itself
        TreeMap<String, Object> own = new TreeMap<>(parameters);
        // Re-applying the request's own values after each interceptor keeps them from being
        // overridden or removed. Example: own {page=2}; an interceptor puts page=1 and token=x;
        // after putAll the map is {page=2, token=x}.
        for (IRequestInterceptor interceptor : XHttpManager.getInstance().getRequestInterceptors()) {
            intercept(() -> interceptor.onRequestIntercept(this));
            parameters.putAll(own);
        }
        // The request must be built before the reset below, while the common parameters are still
        // present.
        Request request = buildRequest();
        // the common parameters belong to this run: a new run starts from the request's own again
        parameters.clear();
        parameters.putAll(own);
        OkHttpClient client = XHttpClient.get();
        if (timeoutSeconds > 0) {
            // newBuilder shares the base client's connection pool and dispatcher and only changes
            // the three timeouts.
            client = client.newBuilder()
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .build();
        }
        byte[] body = null;
        IOException failure = null;
        // The loop stops at the first body read. With retryCount 1, attempts 0 and 1 run at most.
        for (int attempt = 0; attempt <= retryCount && body == null; attempt++) {
            // try-with-resources closes each attempt's response, the failed ones included.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // Only IOException is caught below, so this status error is retried only if
                    // RxCompatException is an IOException; otherwise it leaves execute at once.
                    throw new RxCompatException(response.code(), "HttpCode not 200," + response.code());
                }
                InputStream in = response.body().byteStream();
                // When OkHttp unzips transparently it drops this header, so its presence means the
                // body is still compressed, for instance because the caller set Accept-Encoding.
                if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                    in = new GZIPInputStream(in);
                }
                // The whole body is read into memory before conversion.
                body = Okio.buffer(Okio.source(in)).readByteArray();
            } catch (IOException e) {
                // Only the last failure is kept; its text ends up in the message below.
                failure = e;
            }
        }
        // body is null only when no attempt read a body: every attempt failed, or none ran.
        if (body == null) {
            throw new RxCompatException(-1, "Request err," + failure);
        }
        // The converter also gets this request, so it can read the request's state.
        T result = responseConverter.convert(this, body, responseType);
        for (IResponseInterceptor interceptor : XHttpManager.getInstance().getResponseInterceptors()) {
            // The result goes to each interceptor in registration order; a throw there fails the
            // request after the conversion has succeeded.
            intercept(() -> interceptor.onResponseIntercept(this, result));
        }
        return result;
    }

    private Request buildRequest() {
        // An explicitly set submit map wins over the collected parameters.
        Map<String, Object> params = submitParameters != null ? submitParameters : parameters;
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, Object> header : headers.entrySet()) {
            // A null header value is sent as the text "null".
            builder.header(header.getKey(), String.valueOf(header.getValue()));
        }
        if ("GET".equals(method)) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // A null value yields a bare name with no "=value"; names and values are
                // percent-encoded by HttpUrl.
                query.addQueryParameter(param.getKey(), param.getValue() == null ? null : String.valueOf(param.getValue()));
            }
            return builder.url(query.build()).get().build();
        }
        RequestBody body;
        if (files.isEmpty()) {
            // Every method other than GET gets a body, including methods such as DELETE, and with
            // no files it is the JSON object of params.
            body = RequestBody.create(JSON, DalGsonHelper.getOriginalGson().toJson(params));
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // Unlike in the query branch, a null value is sent here as the text "null".
                multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
            for (FilePart file : files) {
                multipart.addFormDataPart(file.name, file.fileName, file.body);
            }
            body = multipart.build();
        }
        return builder.url(url).method(method, body).build();
    }

    private interface Interception {
        void run() throws Throwable;
    }

    /**
     * Exceptions pass through unchanged. Other throwables, such as an Error or a custom Throwable,
     * are wrapped as RxCompatException(-1, "Request err," + t) so that execute only declares
     * Exception.
     */
    private static void intercept(Interception interception) throws Exception {
        try {
            interception.run();
        } catch (Exception e) {
            throw e;
        } catch (Throwable t) {
            throw new RxCompatException(-1, "Request err," + t);
        }
    }

    @Override
    public String toString() {
        return "XRequest{method=" + method + ", url=" + url + ", headers=" + headers
                + ", parameters=" + (submitParameters != null ? submitParameters : parameters)
                + ", configurations=" + configurations + ", retryCount=" + retryCount + "}";
    }

    /**
     * One multipart file part, holding its form field name, its file name and its already built
     * body.
     */
    private static final class FilePart {
        final String name;
        final String fileName;
        final RequestBody body;

        FilePart(String name, String fileName, RequestBody body) {
            this.name = name;
            this.fileName = fileName;
            this.body = body;
        }
    }
}
