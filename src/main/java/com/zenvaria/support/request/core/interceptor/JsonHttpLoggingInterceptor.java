/*
 * Logs OkHttp traffic as indented JSON. Before sending, it logs the URL, the method, optional
 * sorted request headers and the parameters: sorted query parameters for GET, or body text for a
 * POST whose body is not multipart. After the response, it logs the URL, method, elapsed
 * milliseconds, status code, optional sorted response headers and any textual body, unzipping it
 * first when Content-Encoding is gzip. The level chooses whether anything is logged and whether
 * headers are included; the default NONE passes requests straight through. Exceptions raised while
 * building a log entry are printed and swallowed instead of failing the call.
 */
package com.zenvaria.support.request.core.interceptor;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import org.json.JSONObject;

public class JsonHttpLoggingInterceptor implements Interceptor {

    /**
     * Destination for log text; DEFAULT writes to Android's info log under the okhttp_log tag.
     */
    public interface Logger {
        void log(String message);

        Logger DEFAULT = message -> Log.i("okhttp_log", message);
    }

    public JsonHttpLoggingInterceptor() {
        this(Logger.DEFAULT);
    }

    private final Logger logger;

    public JsonHttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public enum Level {
        NONE,
        BODY,
        BODY_AND_HEADERS,
    }

    /**
     * The field is volatile so that a level set on one thread is seen by requests running on other
     * threads.
     */
    private volatile Level level = Level.NONE;

    public JsonHttpLoggingInterceptor setLevel(Level level) {
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The level is copied to a local so that a concurrent setLevel cannot change it partway
        // through one request.
        Level level = this.level;

        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = (level == Level.BODY_AND_HEADERS);
        try {
            String value = "";
            //GET请求记录查询参数
            if ("GET".equalsIgnoreCase(request.method())) {
                // The TreeMap sorts parameter names, so the JSON lists them alphabetically. A
                // repeated name appears once, with the value that queryParameter returns, which is
                // the first one.
                TreeMap<String, String> map = new TreeMap<>();
                HttpUrl url = request.url();
                Set<String> names = url.queryParameterNames();
                for (String name : names) {
                    String queryParameter = url.queryParameter(name);
                    map.put(name, queryParameter);
                }
                //使用Gson重新生成有序的字符串
                value = new Gson().toJson(map);
            } else if ("POST".equalsIgnoreCase(request.method())) {
                RequestBody body = request.body();
                //MultipartBody为文件这些上传不存在打印的情况
                if (body != null && !(body instanceof MultipartBody)) {
                    final Buffer buffer = new Buffer();
                    // Copies the body's bytes into a separate buffer so they can be read as UTF-8
                    // text.
                    body.writeTo(buffer);
                    value = buffer.readUtf8();
                }
            }
            JSONObject jo;
            jo = new JSONObject();
            jo.put("请求URL", request.url());
            jo.put("请求方式", request.method());
            if (logHeaders) {
                //解析请求头部
                TreeMap<String, String> map = new TreeMap<>();
                Headers headers = request.headers();
                String vHeaders = "";
                // Header names are sorted by the TreeMap. A repeated name keeps its last value, so
                // of two Set-Cookie headers only the later one appears. With no headers, vHeaders
                // stays empty and an empty string is logged.
                for (int i = 0, count = headers.size(); i < count; i++) {
                    String name = headers.name(i);
                    String headerValue = headers.value(i);
                    map.put(name, headerValue);
                    //使用Gson重新生成有序的字符串
                    vHeaders = new Gson().toJson(map);
                }
                if(vHeaders.equalsIgnoreCase("")){
                    jo.put("请求Header", "");
                }else{
                    jo.put("请求Header", new JSONObject(vHeaders));
                }
            }
            //部分请求参数只是打印字符串，不支持file文件等参数
            if (!TextUtils.isEmpty(value)) {
                try {
                    // A body that parses as a JSON object is nested as an object. Anything else,
                    // such as form text like a=1&b=2, is stored as a plain string.
                    jo.put("请求参数", new JSONObject(value));
                } catch (Exception e) {
                    jo.put("请求参数", value);
                }
            }
            // The replace removes every backslash, including those that escape characters inside
            // JSON strings, before the text reaches the logger.
            logger.log(format(jo.toString()).replace("\\",""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The timer covers only chain.proceed, so the logging work above is not counted in the
        // elapsed time.
        long startNs = System.nanoTime();
        //执行请求
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // The failure is logged and then rethrown, so the caller still receives the original
            // exception.
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        try {
            JSONObject jo;
            jo = new JSONObject();
            jo.put("请求URL", request.url());
            jo.put("请求方式", request.method());
            jo.put("响应耗时", tookMs + "ms");
            jo.put("响应码", response.code());
            if (logHeaders) {
                //解析返回头部
                String sheaders = "";
                TreeMap<String, String> sortedMap = new TreeMap<>();
                Headers headers = response.headers();
                // Response headers are sorted the same way as request headers; a repeated name
                // keeps its last value.
                for (int i = 0, count = headers.size(); i < count; i++) {
                    String name = headers.name(i);
                    String value = headers.value(i);
                    //使用TreeMap重新构建有序的Map
                    sortedMap.put(name, value);
                    //使用Gson重新生成有序的字符串
                    sheaders = new Gson().toJson(sortedMap);
                }
                jo.put("响应Header", new JSONObject(sheaders));
            }

            //获取返回值
            if (response.body() != null) {
                ResponseBody responseBody = response.body();
                // A missing content type counts as textual. Types such as image/png fail this
                // check, so no response entry is logged for them.
                if (responseBody != null && isTextual(responseBody.contentType())) {
                    //解析返回值
                    BufferedSource source = responseBody.source();
                    // Asking for Long.MAX_VALUE bytes makes okio load the whole body into the
                    // source's buffer.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();

                    //获取content的压缩类型
                    String encoding = response.header("Content-Encoding");

                    // Reading from a clone leaves the original buffer unread for whoever consumes
                    // the response.
                    Buffer clone = buffer.clone();

                    //解析response content
                    String bodyString = "";
                    if ("gzip".equalsIgnoreCase(encoding)) {
                        Buffer gzipBuffer = new Buffer();
                        // Unzips from a second clone so that the compressed bytes in the buffer
                        // are not consumed.
                        gzipBuffer.writeAll(new GzipSource(buffer.clone()));
                        bodyString = gzipBuffer.readUtf8();
                    } else {
                        bodyString = clone.readUtf8();
                    }

                    //content先按JSONObject解析，失败则按字符串记录
                    try {
                        jo.put("返回结果", new JSONObject(bodyString));
                    } catch (Exception e) {
                        jo.put("返回结果", bodyString);
                    }
                    // This is the only log call for the response, so a response with no body or a
                    // non-textual body writes no entry.
                    logger.log(format(jo.toString()).replace("\\",""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }


    // 将ByteBuffer转化为byte[]使用方法
    public static byte[] bytebuffer2ByteArray(ByteBuffer buffer) {
        //重置 limit 和postion 值否则 buffer 读取数据不对

        buffer.flip();

        // The array size is the readable span after flip. For example, 3 bytes put into a 10-byte
        // buffer give limit 3 and position 0 after flip, so the array holds 3 bytes.
        byte[] data = new byte[buffer.limit() - buffer.position()];

        for (int i = 0; i < data.length; i++) {

            // Each get advances the position, so the buffer ends fully read.
            data[i] = buffer.get();

        }

        return data;

    }

    //将byte[]转化为ByteBuffer使用方法
    public static ByteBuffer byteArray2ByteBuffer(byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocate(data.length);
        buffer.put(data);
        // The flip sets position to 0 and limit to data.length, so the returned buffer reads from
        // the start.
        buffer.flip();
        return buffer;
    }

    public static String format(String jsonStr) {
        try {
            // Current depth of open braces and brackets; each new line is indented by this many
            // steps.
            int level = 0;
            //存放格式化的json字符串
            StringBuilder formatted = new StringBuilder();
            formatted.append("\n");
            for (int index = 0; index < jsonStr.length(); index++) {//将字符串中的字符逐个按行格式化
                char c = jsonStr.charAt(index);
                // Copies a quoted string unchanged up to its closing quote, so commas and braces
                // inside it do not affect the layout. In "a\"b", the middle quote has one
                // backslash before it and stays part of the string.
                if (c == '"') {
                    formatted.append(c);
                    index++;
                    while (index < jsonStr.length()) {
                        if (jsonStr.charAt(index) == '"' && isDoubleSerialBackslash(jsonStr.toCharArray(), index - 1)) {
                            formatted.append(jsonStr.charAt(index));
                            break;
                        } else {
                            formatted.append(jsonStr.charAt(index));
                        }
                        index++;
                    }
                } else if (c == ',') {
                    formatted.append(c);
                    formatted.append('\n');
                    formatted.append(getIndent(level));
                } else {
                    // An opening brace raises the depth before indenting the next line. A closing
                    // brace lowers the depth first, so it lines up with the line that opened it:
                    // {"a":1} becomes {, then "a":1 indented by two spaces, then }.
                    if (c == '{' || c == '[') {
                        level++;
                        formatted.append(c);
                        formatted.append('\n');
                        formatted.append(getIndent(level));
                    } else if (c == '}' || c == ']') {
                        level--;
                        formatted.append('\n');
                        formatted.append(getIndent(level));
                        formatted.append(c);
                    } else {
                        formatted.append(c);
                    }
                }

            }
            formatted.append("\n");
            return formatted.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception, the input is returned unformatted.
            return jsonStr;
        }

    }


    private static final String INDENT = "  ";

    /**
     * 判断json字符串中双引号是否是字符串的开头或结尾,就是引号的左边是否有两个或双数个反斜杠(代表这个反斜杠本身就是转义字符就不是右边双引号的左边转义字符)
     */
    private static boolean isDoubleSerialBackslash(char[] charArray, int beforeIndex) {
        // Counts the unbroken run of backslashes just left of the quote, stopping at a
        // non-backslash or at the start of the text. An even count, including zero, means the
        // quote is unescaped; for example \\" has two backslashes and returns true.
        boolean result = false;
        int backslashCount = 0;
        while (beforeIndex > -1) {
            if (charArray[beforeIndex] == '\\') {
                backslashCount++;
                beforeIndex--;
            } else {
                result = (backslashCount % 2 == 0);
                break;
            }
        }
        // The result depends only on whether the count is even, so both ways out of the loop give
        // the same answer.
        result = (backslashCount % 2 == 0);
        return result;
    }

    private static boolean isTextual(MediaType contentType) {
        if (contentType == null) return true;
        String subtype = contentType.subtype().toLowerCase();
        return "text".equalsIgnoreCase(contentType.type()) || subtype.contains("json") || subtype.contains("xml");
    }

    /**
     * Builds level copies of the two-space INDENT; a level of zero or below gives an empty string.
     */
    private static String getIndent(int level) {
        StringBuilder indent = new StringBuilder();
        for (int i = 0; i < level; i++) {
            indent.append(INDENT);
        }
        return indent.toString();
    }

}
