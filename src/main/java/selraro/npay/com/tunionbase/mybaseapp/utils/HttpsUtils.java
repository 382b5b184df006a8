/*
 * Sends HTTP requests through OkHttp and returns each response body as a String, using either a
 * fixed base address or a URL the caller supplies. Each request method builds its own
 * OkHttpClient, runs a blocking call.execute() on the calling thread, and returns the body for a
 * 2xx status. Any other status or an IOException returns an empty string, and because the calls
 * block, Android code must call them off the main thread. Most POST variants first add account
 * fields from BaseApplication and a sign from MD5Utils to the caller's LinkedHashMap. The private
 * fields helpers then turn that map into a query, form or XML body in insertion order, while
 * getPosAsyn and postPosAsyn instead send the map as JSON encrypted through RSAUtils.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;

public class HttpsUtils {
    /**
     * Timeouts are in seconds and apply to every client built here except the one in
     * postAsynNOOutOfTime. For example, a server that sends nothing for 30 s makes execute() throw
     * an IOException, which the methods turn into an empty result.
     */
    public static final int READ_TIMEOUT = 30;
    public static final int WRITE_TIMEOUT = 30;
    public static final int CONNECT_TIMEOUT = 30;
    /**
     * Prefix for every relative request. Action strings and fieldsToGet output are appended to it
     * by plain concatenation, with no separator added.
     */
    private static String BASEURL = "http://service.example/index.php";
    //接口基础地址

    public static final MediaType MEDIA_TYPE_MARKDOWN
            = MediaType.parse("image/*");

    /**
     * Uploads the file at path as a multipart part named img, together with the postData fields,
     * to the base address plus the query built from hash.
     */
    public static String postAsynImg(LinkedHashMap<String, String> hash, String path, LinkedHashMap<String, String> postData) {
        String complete_url = "";
        //根据基础地址和键值组合成完整的URl
        complete_url = BASEURL + fieldsToGet(hash);
        String result = "";
        // Each request method configures its own client with the three timeouts; the same setup
        // repeats in every request method below.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setReadTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        L.e(complete_url);
        // The path is not checked here. A missing or unreadable file only fails when the body is
        // written during execute(), where the IOException is caught and the method returns an
        // empty string.
        File file = new File(path);
        final MediaType MEDIA_TYPE_PNG = MediaType.parse("application/octet-stream");
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
        // The file part always uses field name img and file name img.png, whatever the path is,
        // and carries the application/octet-stream type given to its body.
        MultipartBuilder multipartBuilder = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"img\";filename=\"img.png\""),
                        fileBody);
        // Extra fields are added after the file part in the map's insertion order. A null key or
        // value throws NullPointerException from toString() before any request is sent.
        if (postData != null) {
            Iterator<Map.Entry<String, String>> iter = postData.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = iter.next();
                multipartBuilder.addFormDataPart(entry.getKey().toString(),
                        entry.getValue().toString());
            }
        }
        RequestBody requestBody = multipartBuilder.build();
        //根据完整的URl和请求体组合成Request
        Request request = new Request.Builder().url(complete_url).post(requestBody).build();
        Call call = mOkHttpClient.newCall(request);
        //同步执行
        try {
            //成功访问
            Response response = call.execute();
            // isSuccessful() is true only for status codes 200 to 299, and string() reads the
            // whole body into memory and closes it.
            if (response.isSuccessful()) {
                result = response.body().string();
            } else {
                // Closing the unread body releases the connection. The status code and any error
                // body are dropped, so callers see the same empty string as for a network failure.
                response.body().close();
            }
        } catch (IOException e) {
            L.e("ppp", Log.getStackTraceString(e));
            e.printStackTrace();
        }
        // An empty string can mean an HTTP error, an IOException or a genuinely empty body;
        // callers cannot tell these apart.
        return result;
    }

    /**
     * Get请求
     */
    public static String getAsyn(LinkedHashMap<String, String> hash) {
        // The URL is the base address plus the query from fieldsToGet. For example, the map {"?r":
        // "user/info", "id": "7"} yields BASEURL + "?r=user/info&id=7".
        String complete_url = "";
        //根据基础地址和键值组合成完整的URl
        complete_url = BASEURL + fieldsToGet(hash);
        String result = "";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setReadTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        L.e(complete_url);
        //根据完整的URl组合成Request
        Request request = new Request.Builder().url(complete_url).build();
        Call call = mOkHttpClient.newCall(request);
        //同步执行
        try {
            //成功访问
            Response response = call.execute();
            if (response.isSuccessful()) {
                result = response.body().string();
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 直接访问完整地址的Get请求
     */
    public static String getAsyn(String url) {
        String complete_url = "";
        // The url is used exactly as given, with no base address prepended and no encoding
        // applied.
        complete_url = url;
        String result = "";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setReadTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        L.e(complete_url);
        //根据完整的URl组合成Request
        Request request = new Request.Builder().url(complete_url).build();
        Call call = mOkHttpClient.newCall(request);
        //同步执行
        try {
            //成功访问
            Response response = call.execute();
            if (response.isSuccessful()) {
                result = response.body().string();
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * pos专用的加密字符串
     */
    public static String getPosAsyn(String action, LinkedHashMap<String, String> hash) {
        //加密之前的字符串
        String encryptJson = JSON.toJSON(hash).toString();
        L.e("encryptJson:" + encryptJson);
        // Stays empty only until encoding succeeds. If JSON conversion, encryption or URL encoding
        // throws, the method returns an empty string without sending anything; getBytes() uses the
        // platform default charset.
        String encryptEncode = "";
        // The encrypted text is URL-encoded because it goes straight into the query string below,
        // so reserved characters in it cannot break the query.
        try {
            //加密后的字符串PublicKey
            String encrypt = RSAUtils.encryptByPublicKey(encryptJson.getBytes(),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHnpspmT6KDxnhqBDYPQuccAHAFpz2FsK2QlFgoPrS4xgQyoHu2muGgtoEpfs6zaymPLV99i9SqluyhMZl+AxFF+LL/miuVDfrysbAKgEZCAOSDEJP4Qtpx0TdMN7rsvzEw9Yt9RV85SzBPRGrzRQhRRT7tn3UQITys8V62BL3KQIDAQAB");
            L.e("encrypt:" + encrypt);
            //加密进行URLEncode编码的字符串
            encryptEncode = URLEncoder.encode(encrypt, "UTF-8");
            L.e("encryptEncode:" + encryptEncode);
        } catch (Exception e) {
            L.e("postPosAsyn error:" + e.getMessage());
            return "";
        }
        // The ciphertext is joined with "&encrypt=", so action must already open the query (for
        // example "?r=..."). Only this one parameter carries data; the map's fields are not sent
        // separately.
        String complete_url = BASEURL + action + "&encrypt=" + encryptEncode;
        L.e("complete_url:" + complete_url);
        String result = "";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setReadTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        L.e(complete_url);
        Request request = new Request.Builder().url(complete_url).build();
        Call call = mOkHttpClient.newCall(request);
        //同步执行
        try {
            //成功访问
            Response response = call.execute();
            if (response.isSuccessful()) {
                result = response.body().string();
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * pos专用的加密字符串
     */
    public static String postPosAsyn(String action, LinkedHashMap<String, String> hash, Context context) {
        // Only this new map is posted, holding the single encrypt field. The caller's hash travels
        // only inside the ciphertext and is not modified.
        LinkedHashMap<String, String> newHash = getNewHashMap();
        //加密之前的字符串
        String encryptJson = JSON.toJSON(hash).toString();
        L.e("encryptJson:" + encryptJson);
        try {
            //加密后的字符串PublicKey
            String encrypt = RSAUtils.encryptByPublicKey(encryptJson.getBytes(),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHnpspmT6KDxnhqBDYPQuccAHAFpz2FsK2QlFgoPrS4xgQyoHu2muGgtoEpfs6zaymPLV99i9SqluyhMZl+AxFF+LL/miuVDfrysbAKgEZCAOSDEJP4Qtpx0TdMN7rsvzEw9Yt9RV85SzBPRGrzRQhRRT7tn3UQITys8V62BL3KQIDAQAB");
            L.e("encrypt:" + encrypt);
            //加密进行URLEncode编码的字符串
            String encryptEncode = URLEncoder.encode(encrypt, "UTF-8");
            L.e("encryptEncode:" + encryptEncode);
            // The value is already URL-encoded, and fieldsToPost's form builder percent-encodes it
            // again, so the form carries it encoded twice.
            newHash.put("encrypt", encryptEncode);
        } catch (Exception e) {
            L.e("postPosAsyn error:" + e.getMessage());
            return "";
        }
        String result = "";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setReadTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        //表单内容转化为表单请求体
        RequestBody formBody = fieldsToPost(newHash);
        L.e(BASEURL + action);
        // Posts to the base address plus action; no query is built from the map.
        Request request = new Request.Builder().url(BASEURL + action).post(formBody).build();
        Call call = mOkHttpClient.newCall(request);
        //同步执行
        try {
            //成功访问
            Response response = call.execute();
            if (response.isSuccessful()) {
                result = response.body().string();
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Posts the caller's map as a form to BASEURL + action after adding login, boss, manager,
     * origin and device fields plus a new sign. The map is changed in place, so a reused map
     * carries these fields into the next call.
     */
    public static String postAsyn(String action, LinkedHashMap<String, String> hash, Context context) {
        // loginId is userID when isLaoBan() is true, otherwise managerID. Because it is put
        // without a remove, a loginId the caller already supplied keeps its old position in the
        // order.
        if (BaseApplication.isLaoBan()) {
            hash.put("loginId", BaseApplication.userID);
        } else {
            hash.put("loginId", BaseApplication.managerID);
        }
        // Removing the old sign keeps it out of the map passed to getVerify. For bossId and
        // managerId, remove-then-put matters in a LinkedHashMap: a plain put keeps an existing
        // key's position, while re-inserting moves it to the end, after every key already present.
        hash.remove("sign");
        hash.remove("bossId");
        hash.remove("managerId");
        hash.put("bossId", BaseApplication.userID);//重新赋值老板的id
        hash.put("managerId", BaseApplication.managerID);
        hash.put("comeFrom", "1");
        // When needDeviceToken is false the field is still sent, as an empty string. The "" +
        // concatenation turns a null from getUniId() into the text null.
        if (BaseApplication.needDeviceToken) {
            hash.put("devicetoken", "" + StringUtils.getUniId());
        } else {
            hash.put("devicetoken", "");
        }
        // The sign is computed over the map without any sign entry, then appended as the last
        // entry, so the form lists it after all the signed fields.
        String sign = MD5Utils.getVerify(hash);
        hash.put("sign", sign);
        String result = "";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setReadTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        //表单内容转化为表单请求体
        RequestBody formBody = fieldsToPost(hash);
        L.e(BASEURL + action);
        Request request = new Request.Builder().url(BASEURL + action).post(formBody).build();
        Call call = mOkHttpClient.newCall(request);
        //同步执行
        try {
            //成功访问
            Response response = call.execute();
            if (response.isSuccessful()) {
                result = response.body().string();
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 带老板管理员参数的访问
     */
    public static String postAsyn(String action, LinkedHashMap<String, String> hash, Context context, String managerID) {
        // Same as the three-argument postAsyn except that managerId comes from the managerID
        // argument. loginId still uses BaseApplication.managerID for non-boss users.
        if (BaseApplication.isLaoBan()) {
            hash.put("loginId", BaseApplication.userID);
        } else {
            hash.put("loginId", BaseApplication.managerID);
        }
        hash.remove("sign");
        hash.remove("bossId");
        hash.remove("managerId");
        hash.put("bossId", BaseApplication.userID);//重新赋值老板的id
        // A null managerID throws NullPointerException at the latest when fieldsToPost builds the
        // form.
        hash.put("managerId", managerID);
        hash.put("comeFrom", "1");
        if (BaseApplication.needDeviceToken) {
            hash.put("devicetoken", "" + StringUtils.getUniId());
        } else {
            hash.put("devicetoken", "");
        }
        String sign = MD5Utils.getVerify(hash);
        hash.put("sign", sign);
        String result = "";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setReadTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        //表单内容转化为表单请求体
        RequestBody formBody = fieldsToPost(hash);
        L.e(BASEURL + action);
        Request request = new Request.Builder().url(BASEURL + action).post(formBody).build();
        Call call = mOkHttpClient.newCall(request);
        //同步执行
        try {
            //成功访问
            Response response = call.execute();
            if (response.isSuccessful()) {
                result = response.body().string();
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 老板用的post访问
     */

    public static String postAsynLaoBan(String action, LinkedHashMap<String, String> hash, Context context) {
        // loginId and bossId are both BaseApplication.userID whatever isLaoBan() returns, and
        // managerId and devicetoken are sent empty.
        hash.put("loginId", BaseApplication.userID);
        hash.remove("sign");
        hash.remove("bossId");
        hash.remove("managerId");
        hash.put("bossId", BaseApplication.userID);//重新赋值老板的id
        hash.put("managerId", "");
        hash.put("comeFrom", "1");
        hash.put("devicetoken", "");
        String sign = MD5Utils.getVerify(hash);
        hash.put("sign", sign);
        String result = "";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setReadTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        //表单内容转化为表单请求体
        RequestBody formBody = fieldsToPost(hash);
        L.e(BASEURL + action);
        Request request = new Request.Builder().url(BASEURL + action).post(formBody).build();
        Call call = mOkHttpClient.newCall(request);
        //同步执行
        try {
            //成功访问
            Response response = call.execute();
            if (response.isSuccessful()) {
                result = response.body().string();
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Unlike postAsyn, managerId is neither removed nor set, so a caller's value keeps its
     * position and the field is absent if not supplied. devicetoken comes from getUniId()
     * regardless of needDeviceToken.
     */
    public static String postAsynSecond(String action, LinkedHashMap<String, String> hash, Context context) {
        if (BaseApplication.isLaoBan()) {
            hash.put("loginId", BaseApplication.userID);
        } else {
            hash.put("loginId", BaseApplication.managerID);
        }
        hash.remove("sign");
        hash.remove("bossId");
        hash.put("bossId", BaseApplication.userID);//重新赋值老板的id
        hash.put("comeFrom", "1");
        hash.put("devicetoken", "" + StringUtils.getUniId());
        String sign = MD5Utils.getVerify(hash);
        hash.put("sign", sign);
        String result = "";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setReadTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        //表单内容转化为表单请求体
        RequestBody formBody = fieldsToPost(hash);
        L.e(BASEURL + action);
        Request request = new Request.Builder().url(BASEURL + action).post(formBody).build();
        Call call = mOkHttpClient.newCall(request);
        //同步执行
        try {
            //成功访问
            Response response = call.execute();
            if (response.isSuccessful()) {
                result = response.body().string();
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Posts an XML document to a full url, signed by getVerifyKey under md5key instead of with the
     * account fields. Only sign is added to the map, as the last entry if it was not already
     * present.
     */
    public static String postAsynXml(String url, LinkedHashMap<String, String> hash, String md5key) {
        String sign = MD5Utils.getVerifyKey(hash, md5key);
        hash.put("sign", sign);
        String result = "";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setReadTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        //表单内容转化为XML String
        RequestBody formBody = fieldsToPostXml(hash);
        L.e(url);
        Request request = new Request.Builder().url(url).post(formBody).build();
        Call call = mOkHttpClient.newCall(request);
        //同步执行
        try {
            //成功访问
            Response response = call.execute();
            if (response.isSuccessful()) {
                result = response.body().string();
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 无设备ID检测的接口
     */
    public static String postAsynWithOutDeviceToken(String action, LinkedHashMap<String, String> hash, Context context) {
        // No loginId is added here, devicetoken is always empty and comeFrom is 1. bossId and
        // managerId are re-inserted at the end, as in postAsyn.
        hash.remove("sign");
        hash.remove("bossId");
        hash.remove("managerId");
        hash.put("bossId", BaseApplication.userID);//重新赋值老板的id
        hash.put("managerId", BaseApplication.managerID);
        hash.put("devicetoken", "");
        hash.put("comeFrom", "1");
        String sign = MD5Utils.getVerify(hash);
        hash.put("sign", sign);
        String result = "";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setReadTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        //表单内容转化为表单请求体
        RequestBody formBody = fieldsToPost(hash);
        L.e(BASEURL + action);
        Request request = new Request.Builder().url(BASEURL + action).post(formBody).build();
        Call call = mOkHttpClient.newCall(request);
        //同步执行
        try {
            //成功访问
            Response response = call.execute();
            if (response.isSuccessful()) {
                result = response.body().string();
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 不设置超时时间的版本
     */

    public static String postAsynNOOutOfTime(String action, LinkedHashMap<String, String> hash, Context context) {
        // Same fields as postAsyn, except that comeFrom is not added and devicetoken comes from
        // getUniId() regardless of needDeviceToken.
        if (BaseApplication.isLaoBan()) {
            hash.put("loginId", BaseApplication.userID);
        } else {
            hash.put("loginId", BaseApplication.managerID);
        }
        hash.remove("sign");
        hash.remove("bossId");
        hash.remove("managerId");
        hash.put("bossId", BaseApplication.userID);//重新赋值老板的id
        hash.put("managerId", BaseApplication.managerID);
        hash.put("devicetoken", "" + StringUtils.getUniId());
        String sign = MD5Utils.getVerify(hash);
        hash.put("sign", sign);
        String result = "";
        // No timeouts are set on this client, so OkHttp's own defaults apply instead of the
        // 30-second constants.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //表单内容转化为表单请求体
        RequestBody formBody = fieldsToPost(hash);
        L.e(BASEURL + action);
        Request request = new Request.Builder().url(BASEURL + action).post(formBody).build();
        Call call = mOkHttpClient.newCall(request);
        //同步执行
        try {
            //成功访问
            Response response = call.execute();
            if (response.isSuccessful()) {
                result = response.body().string();
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 使用指定基础地址的访问
     */
    public static String postAsynLuYou(String baseurl, String action, LinkedHashMap<String, String> hash, Context context) {
        // Posts to baseurl + action instead of BASEURL, with the same loginId rule as postAsyn and
        // a device token from getUniId(); comeFrom is not added.
        if (BaseApplication.isLaoBan()) {
            hash.put("loginId", BaseApplication.userID);
        } else {
            hash.put("loginId", BaseApplication.managerID);
        }
        hash.remove("sign");
        hash.remove("bossId");
        hash.remove("managerId");
        // The boss id goes under boss_id. Since bossId was just removed, the posted map carries no
        // bossId key.
        hash.put("boss_id", BaseApplication.userID);//重新赋值老板的id
        hash.put("managerId", BaseApplication.managerID);
        hash.put("devicetoken", "" + StringUtils.getUniId());
        String sign = MD5Utils.getVerify(hash);
        hash.put("sign", sign);
        String result = "";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setReadTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        //表单内容转化为表单请求体
        RequestBody formBody = fieldsToPost(hash);
        L.e(baseurl + action);
        Request request = new Request.Builder().url(baseurl + action).post(formBody).build();
        Call call = mOkHttpClient.newCall(request);
        //同步执行
        try {
            //成功访问
            Response response = call.execute();
            if (response.isSuccessful()) {
                result = response.body().string();
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 拼装以后的get哈希表 (第一个键带 "?", 如 "?r"; 值按 URL 编码)
     */
    private static String fieldsToGet(LinkedHashMap<String, String> hash) {
        // Keys are appended raw and values go through Uri.encode with / left unescaped. For
        // example, the entries ?r=order/list and name=a b give ?r=order/list&name=a%20b.
        StringBuilder result = new StringBuilder("");
        // A null map gives an empty string, so the URL is just the base address.
        if (hash != null) {
            Iterator<Map.Entry<String, String>> iter = hash.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = iter.next();
                if (result.length() > 0) {
                    result.append("&");
                }
                result.append(entry.getKey().toString() + "=" + Uri.encode(entry.getValue().toString(), "/"));
            }
        }
        return result.toString();
    }

    /**
     * 拼装以后的post哈希表
     */
    private static RequestBody fieldsToPost(LinkedHashMap<String, String> hash) {
        // The form builder percent-encodes both keys and values and keeps the map's order.
        FormEncodingBuilder builder = new FormEncodingBuilder();
        Iterator<Map.Entry<String, String>> iter = hash.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = iter.next();
            // Any failure, such as a null value whose toString() throws, is reported as a new
            // NullPointerException without the original cause. A null key throws again inside the
            // catch, when the key is read for the message.
            try {
                builder.add(entry.getKey().toString(), entry.getValue().toString());
            } catch (Exception e) {
                L.e("错误数据--" + entry.getKey().toString());
                throw new NullPointerException();
            }
        }
        RequestBody formBody = builder.build();
        return formBody;
    }

    /**
     * 拼装以后的post哈希表，返回XML的格式
     */
    private static RequestBody fieldsToPostXml(LinkedHashMap<String, String> hash) {
        // Each entry becomes <key>value</key> inside <xml>…</xml>, with values HTML-escaped and
        // keys inserted raw. For example, {a: x&y, sign: S} gives
        // <xml><a>x&amp;y</a><sign>S</sign></xml>.
        StringBuilder sb = new StringBuilder("<xml>");
        Iterator<Map.Entry<String, String>> iter = hash.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = iter.next();
            sb.append("<" + entry.getKey() + ">");
            // String.valueOf turns a null value into the text null instead of throwing, unlike
            // fieldsToPost.
            sb.append(TextUtils.htmlEncode(String.valueOf(entry.getValue())));
            sb.append("</" + entry.getKey() + ">");
        }
        sb.append("</xml>");
        L.e("发送的数据--" + sb.toString());
        // The body is labelled text/html. Since that type names no charset, RequestBody.create
        // encodes the string as UTF-8 and adds charset=utf-8 to the type.
        RequestBody formBody = RequestBody.create(MediaType.parse("text/html"), sb.toString());
        return formBody;
    }

    /**
     * 获取一集合Hashmap 方便存储公用参数
     */
    public static LinkedHashMap<String, String> getNewHashMap() {
        // Returns a new empty LinkedHashMap on each call; its insertion order is the order the
        // helpers above write the fields in.
        LinkedHashMap<String, String> ma = new LinkedHashMap<String, String>();
        return ma;
    }

    /**
     * 带Authorization头的POST访问
     */

    public static String postAsynNative(String url, LinkedHashMap<String, String> hash) {

        // Posts the map as a form to the full url with a constant Basic Authorization header. The
        // map is sent as given, with no sign or account fields added.
        String result = "";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setReadTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        //表单内容转化为表单请求体
        RequestBody formBody = fieldsToPost(hash);
        L.e(formBody.toString());
        L.e(url);
        Request request = new Request.Builder().url(url).post(formBody)
                .addHeader("Authorization", "Basic Z3Vlc3Q6Z3Vlc3Q=")
                .build();
        Call call = mOkHttpClient.newCall(request);
        //同步执行
        try {
            //成功访问
            Response response = call.execute();
            if (response.isSuccessful()) {
                result = response.body().string();
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
