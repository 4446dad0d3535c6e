/*
 * Sends blocking HTTP requests through HttpURLConnection and builds MD5 signatures. For GET
 * requests, appendQueryParams URL-encodes the query parameters onto the base URL, and the caller's
 * timeouts or the defaults apply. For POST requests, a map is serialized as a UTF-8 JSON body.
 * Both read the whole response into one string, log failures with Android Log instead of throwing,
 * and release the reader and connection in a finally block.
 */
package com.talteno.lib.offline.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtils {

    private static final String logTag = "HttpUtils";

    // 默认连接超时时间(毫秒)
    private static final int DEFAULT_CONNECT_TIMEOUT = 10000;
    // 默认读取超时时间(毫秒)
    private static final int DEFAULT_READ_TIMEOUT = 10000;

    private static String appendQueryParams(String baseUrl, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return baseUrl;
        }

        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        // A base URL that already has a query string gets "&" before its first new pair rather
        // than a second "?".
        boolean isFirst = !baseUrl.contains("?");

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (isFirst) {
                urlBuilder.append("?");
                isFirst = false;
            } else {
                urlBuilder.append("&");
            }

            try {
                // 对参数进行URL编码
                urlBuilder.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8.name()))
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8.name()));
            } catch (Exception e) {
                Log.e(logTag, "URL encode error: " + e.getMessage());
            }
        }

        return urlBuilder.toString();
    }

    /**
     * Closes each non-null resource in argument order; a failure on one is logged and does not
     * stop the rest from being closed.
     */
    private static void closeQuietly(AutoCloseable... closeables) {
        for (AutoCloseable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (Exception e) {
                Log.e(logTag, "Error closing resource: " + e.getMessage());
            }
        }
    }

    public static String signParams(String bizOrderId, String channelCode, String timestamp) {

        // Fields are joined with "&" and a trailing "&" is kept, so ("A1", "C2", "100") hashes the
        // string "A1&C2&100&".
        return md5(bizOrderId + "&" + channelCode + "&" + timestamp + "&");
    }

    /**
     * Returns null for null input or when no MD5 digest is available.
     */
    public static String md5(String data) {
        if (null == data) {
            return null;
        }

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        md5.update(data.getBytes());
        // Signum 1 makes the 16-byte digest a non-negative number, but toString(16) drops leading
        // zero digits, so a digest whose first byte is 0x0f gives only 31 characters until the
        // loop below pads it to 32.
        String md5Str = new BigInteger(1, md5.digest()).toString(16);

        while (md5Str.length() < 32) {
            md5Str = "0" + md5Str;
        }

        return md5Str.toLowerCase();
    }

    /**
     * 发送GET请求(使用默认超时时间)
     *
     * @param urlString   请求URL
     * @param queryParams URL查询参数
     * @param headers     请求头
     * @return 响应内容字符串
     */
    public static String httpGet(String urlString, Map<String, String> queryParams, Map<String, String> headers) {
        return httpGetWithTimeout(urlString, queryParams, headers, DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT);
    }

    /**
     * 发送带参数的GET请求(自定义超时时间)
     *
     * @param baseUrl        基础URL
     * @param queryParams    URL查询参数
     * @param headers        请求头
     * @param connectTimeout 连接超时时间(毫秒)
     * @param readTimeout    读取超时时间(毫秒)
     * @return 响应内容字符串
     */
    public static String httpGetWithTimeout(String baseUrl, Map<String, String> queryParams,
                                            Map<String, String> headers, int connectTimeout, int readTimeout) {
        HttpURLConnection connection = null;
        BufferedReader in = null;

        try {
            // A malformed URL throws here and ends in the catch block, which returns null.
            String fullUrl = appendQueryParams(baseUrl, queryParams);
            URL url = new URL(fullUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);

            // 设置请求头
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // getResponseCode sends the request, so the method, timeouts and headers must all be
            // set before this call.
            int responseCode = connection.getResponseCode();
            Log.d(logTag, "GET Response Code: " + responseCode);

            // Only 200 counts as success; any other status, including 201 or 204, takes the error
            // branch.
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200 OK
                in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            } else {
                Log.e(logTag, "GET request failed. Response Code: " + responseCode);
                // 尝试读取错误流
                InputStream errorStream = connection.getErrorStream();
                // getErrorStream can be null when the server sent no body, and then only the
                // status code is logged.
                if (errorStream != null) {
                    in = new BufferedReader(new InputStreamReader(errorStream));
                    StringBuilder errorResponse = new StringBuilder();
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        errorResponse.append(inputLine);
                    }
                    Log.e(logTag, "Error response: " + errorResponse.toString());
                }
                // The error body goes only to the log; callers get null for every non-200 status,
                // the same as for an exception.
                return null;
            }

            // readLine strips line terminators, so a multi-line body comes back with its lines
            // joined and no newlines.
            StringBuilder response = new StringBuilder();
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            return response.toString();

        } catch (Exception e) {
            Log.e(logTag, "GET Exception: " + e.getMessage());
            return null;
        } finally {
            // in is still null if the failure came before a reader was opened; closeQuietly skips
            // nulls.
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 发送POST请求(JSON格式数据)
     *
     * @param urlString 请求URL
     * @param jsonData  请求的JSON数据
     * @param headers   请求头
     * @return 响应内容字符串（请求失败时为错误响应内容），发生异常时返回null
     */
    public static String httpPostJson(String urlString, HashMap<String, Object> jsonData, Map<String, String> headers) {
        // Stays null unless a response or error body is fully read, which is what callers see on
        // exceptions or when there is no error stream.
        String result = null;
        HttpURLConnection connection = null;
        DataOutputStream os = null;
        BufferedReader in = null;

        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");

            // 设置默认超时时间
            connection.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
            connection.setReadTimeout(DEFAULT_READ_TIMEOUT);

            // 设置请求头
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // Caller headers are applied after these defaults, so a caller-supplied Content-Type
            // or Accept replaces them.
            connection.setRequestProperty("Accept", "application/json");

            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            connection.setDoInput(true);
            // setDoOutput must be true before getOutputStream below, and every header must be set
            // by then, because opening the output stream starts the connection.
            connection.setDoOutput(true);

            // 写入请求数据
            os = new DataOutputStream(connection.getOutputStream());
            // 确保正确处理UTF-8编码
            byte[] input = new JSONObject(jsonData).toString().getBytes(StandardCharsets.UTF_8);
            // The map becomes a JSON object and is encoded as UTF-8 explicitly, matching the
            // charset declared in Content-Type.
            os.write(input);
            os.flush();

            // 检查响应码并处理响应
            int responseCode = connection.getResponseCode();
            Log.d(logTag, "POST Response Code: " + responseCode);

            // 200 and 201 both count as success here, unlike httpGetWithTimeout, which accepts
            // only 200.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder response = new StringBuilder();
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                result = response.toString();
            } else {
                // Unlike the GET path, a failed status returns the error body as the result, so a
                // non-null string does not by itself mean success.
                Log.e(logTag, "POST request failed. Response Code: " + responseCode);
                // 尝试读取错误流
                InputStream errorStream = connection.getErrorStream();
                if (errorStream != null) {
                    in = new BufferedReader(new InputStreamReader(errorStream));
                    StringBuilder errorResponse = new StringBuilder();
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        errorResponse.append(inputLine);
                    }
                    result = errorResponse.toString();
                    Log.e(logTag, "Error response: " + result);
                }
            }
        } catch (Exception e) {
            // Exceptions such as timeouts are logged and swallowed, and control falls through to
            // return result.
            Log.e(logTag, "POST Exception: " + e.getMessage());
        } finally {
            closeQuietly(os, in);
            if (connection != null) {
                connection.disconnect();
            }
        }

        return result;
    }
}
