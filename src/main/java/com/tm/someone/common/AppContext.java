/*
 * Sets up the app's libraries once per application start and holds shared static state. onCreate
 * first stores the application context. It then configures the global HTTP client and headers, the
 * chat SDK with its conversation and custom-message templates, analytics, push, and a one-shot
 * location request. A background thread waits two seconds and then sets up sharing, the WeChat
 * API, crash reporting, the image picker and logging. The location callback writes coordinates and
 * city into string preferences. Static fields stay null until the step that sets them has run.
 */
package com.tm.someone.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.OkHttpClient;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.tm.someone.chatmessage.GiftMessage;
import com.tm.someone.chatmessage.InviteMessage;
import com.tm.someone.chatmessage.provider.GiftMessageProvider;
import com.tm.someone.chatmessage.provider.InviteMessageProvider;
import com.tm.someone.chatmessage.provider.RedPackedMessage;
import com.tm.someone.chatmessage.provider.RedPackedMessageProvider;
import com.tm.someone.chatroom.ChatRoomManager;
import com.tm.someone.chatroom.config.ChatRoomConfig;
import com.tm.someone.common.widget.GlideLoader;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.conversation.PrivateConversationItem;
import com.tm.someone.view.conversation.ServerConversationProvider;
import com.umeng.commonsdk.UMConfigure;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public class AppContext extends Application {
    public static int notificationId;
    /**
     * Static so the listener in initLocation can stop it after the first stored fix. Each
     * initLocation call replaces it with a new client.
     */
    public static AMapLocationClient mLocationClient = null;
    private static ImagePicker imagePicker;
    //声明AMapLocationClientOption对象
    public static AMapLocationClientOption mLocationOption = null;
    public static Context sCurContext;
    /**
     * Set at the very start of onCreate; initLocation and the background thread both read it, so
     * they must run after that assignment.
     */
    public static Context applicationContext;
    public static String APP_ID = "";
    public static String QQ_APP_ID = "";
    public static String QQ_APP_Key = "";

    /**
     * read the metaData configurations on manifest.
     * 获取AndroidManifest.xml 中的节点meta-data values ，得到相关配置信息
     *
     * @param context
     * @param metaKey
     * @return meta-data value, String type.
     */
    public static String getAppMetaData(Context context, String metaKey) {
        // Returns null for a null context or an empty key, and also when the key is absent or the
        // package lookup throws.
        if (context == null || TextUtils.isEmpty(metaKey)) {
            return null;
        }

        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = null;

                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getString gives null when the key is missing or its value is not
                        // a String.
                        resultData = applicationInfo.metaData.getString(metaKey);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultData;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        applicationContext = getApplicationContext();
        //网络加载框架，来自于okGo
        initOkGo();
        // The chat SDK is initialized before ChatRoomManager and before every RongIM.getInstance()
        // registration below.
        RongIM.init(this);
        ChatRoomManager.init(this, ChatRoomConfig.config);
        // Read receipts are turned on below for these three conversation types.
        Conversation.ConversationType[] types = new Conversation.ConversationType[]{
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.DISCUSSION};
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        //开启U盟的消息调试

        UMConfigure.setLogEnabled(true);
        RongIM.getInstance().setReadReceiptConversationTypeList(types);
        RongIM.getInstance().registerConversationTemplate(new ServerConversationProvider());
        RongIM.getInstance().registerConversationTemplate(new PrivateConversationItem());
        //注册自定义消息
        RongIM.registerMessageType(GiftMessage.class);
        // Each custom message class is registered together with the provider that renders it, one
        // pair per message type.
        RongIM.getInstance().registerMessageTemplate(new GiftMessageProvider());
        RongIM.registerMessageType(InviteMessage.class);
        RongIM.getInstance().registerMessageTemplate(new InviteMessageProvider());
        RongIM.registerMessageType(RedPackedMessage.class);
        RongIM.getInstance().registerMessageTemplate(new RedPackedMessageProvider());
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //地区定位
        initLocation();
        // This deferred setup sleeps 2000 ms and then runs the remaining inits in order;
        // getImagePicker() and mWxApi return null until it reaches them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    //分享
                    MobSDK.init(applicationContext);
                    //分享到微信
                    registToWX();
                    //手机 诊断捕获 并将异常告诉开发人员 业务无关
                    CrashReport.initCrashReport(getApplicationContext(), "", false);
                    //图片获取选择器
                    initImgPicker();
                    initLogger();
                } catch (InterruptedException e) {
                    // An interrupt during the sleep only prints the trace, and none of the
                    // deferred inits run.
                    e.printStackTrace();
                }
            }
        }).start();


    }

    private void registToWX() {
        // Stores the API object in the static mWxApi field so other code can reach it after the
        // deferred thread has run.
        mWxApi = WXAPIFactory.createWXAPI(this, "", false);
    }

    /**
     * 图片获取的 初始化
     */

    private void initImgPicker() {
        // Configures the shared picker singleton for multi-select of up to 9 images, with the
        // camera tile shown and cropping turned off.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(false);
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(9);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // The crop frame is set to 800×800 and the output to 1000×1000 for the rectangle style.
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }



    /**
     * Null until the deferred thread in onCreate has run initImgPicker.
     */
    public static ImagePicker getImagePicker() {
        return imagePicker;
    }


    /**
     * Assigned by registToWX on the background thread about two seconds after start.
     */
    public static IWXAPI mWxApi;

    //日志 信息打印的 样式
    private void initLogger() {
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter());
    }

    /**
     * 开启HttpCache
     */
    private void enableHttpResponseCache() {
        try {
            // 100 * 1024 * 1024 = 104,857,600 bytes, kept under an "http" folder in the app cache
            // directory.
            long httpCacheSize = 100 * 1024 * 1024;
            File httpCacheDir = new File(getCacheDir(), "http");
            // The cache is looked up and installed by reflection, so a missing class or method, or
            // a failed invoke, is caught and logged instead of crashing.
            Class.forName("android.net.http.HttpResponseCache")
                    .getMethod("install", File.class, long.class)
                    .invoke(null, httpCacheDir, httpCacheSize);
        } catch (Exception httpResponseCacheNotAvailable) {
            Log.e("===>", httpResponseCacheNotAvailable.getMessage(), httpResponseCacheNotAvailable);
        }
    }

    private void initOkGo() {
        HttpHeaders headers = new HttpHeaders();
        // The token header is added only when a non-blank token is already stored; it is read
        // once, here at startup.
        if (!CommonUtils.isBlankString(CommonUtils.getStringPref(this, "token"))) {
            headers.put("token", CommonUtils.getStringPref(this, "token"));
        }
        headers.put("register_name", CommonUtils.urlEncodeIfNeeded(CommonUtils.getAppName(this)));
        // The app name and version name are joined with nothing between them, so name "App" and
        // version "1.2" give "App1.2", which is URL-encoded if needed.
        headers.put("version", CommonUtils.urlEncodeIfNeeded(CommonUtils.getAppName(this) + "" + CommonUtils.getVersionName(this)));
        HttpParams params = new HttpParams();
        //以下设置的所有参数时全局参数

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Logs full request and response bodies at INFO level.
        MyHttpLoggingInterceptor loggingInterceptor = new
                MyHttpLoggingInterceptor("");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(MyHttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        // Read and write timeouts are four times the base, 15000 × 4 = 60000 ms, while the connect
        // timeout uses the base 15000 ms.
        builder.readTimeout(AppConfig.NET_CONNECT_TIME_OUT * 4, TimeUnit.MILLISECONDS);
        builder.writeTimeout(AppConfig.NET_CONNECT_TIME_OUT * 4, TimeUnit.MILLISECONDS);

        builder.connectTimeout(AppConfig.NET_CONNECT_TIME_OUT, TimeUnit.MILLISECONDS);          //连接超时时间

        // Cookies are kept in OkGo's database cookie store rather than in memory.
        builder.cookieJar(new CookieJarImpl(new com.lzy.okgo.cookie.store.DBCookieStore(this)));

        com.lzy.okgo.https.HttpsUtils.getSslSocketFactory();


        // The built client, headers and params become the defaults for every OkGo request, with
        // caching off and up to 3 retries.
        OkGo.getInstance().init(this) // 必须调用初始化
                .setOkHttpClient(builder.build()) // 必须设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)                    // 全局统一缓存模式，建议统一设置。
                .setCacheTime(-1L)                            // 全局统一缓存时间，单位为毫秒
                .setRetryCount(3)                           // 全局统一超时重连次数
                .addCommonHeaders(headers)                       // 全局公共头设置，所有请求的全局公共头
                .addCommonParams(params); // 全局公共参数设置，所有请求的全局公共参数
    }

    /**
     * 获取当前进程的名字
     *
     * @param context
     * @return
     */
    public static String getCurProcessName(Context context) {

        // Compares this process's pid with each running process and returns null when none
        // matches.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static void initLocation() {
        // Reads applicationContext, so it needs onCreate to have set it first.
        mLocationClient = new AMapLocationClient(applicationContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation amapLocation) {

                if (amapLocation != null) {
                    // Error code 0 means success; any other code is logged with its error info in
                    // the else branch.
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        amapLocation.getLatitude();//获取纬度
                        amapLocation.getLongitude();//获取经度
                        amapLocation.getAccuracy();//获取精度信息
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(amapLocation.getTime());
                        df.format(date);//定位时间
                        amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                        amapLocation.getCountry();//国家信息
                        amapLocation.getProvince();//省信息
                        amapLocation.getCity();//城市信息
                        amapLocation.getDistrict();//城区信息
                        amapLocation.getRoad();//道路信息
                        amapLocation.getCityCode();//城市编码
                        amapLocation.getAdCode();//地区编码

                        Log.v("this", "Latitude==" + amapLocation.getLatitude() + ("Longitude==" + amapLocation.getCity()));
                        // A latitude of exactly 0 is treated as no usable fix, so nothing is
                        // stored and the client is not stopped.
                        if (amapLocation.getLatitude() != 0) {
                            // Values are stored as strings, so latitude 31.2 becomes "31.2";
                            // District joins city and district with no separator, so "CityA" and
                            // "DistB" give "CityADistB".
                            CommonUtils.putStringPref(applicationContext, "Latitude", "" + amapLocation.getLatitude());
                            CommonUtils.putStringPref(applicationContext, "Longitude", "" + amapLocation.getLongitude());
                            CommonUtils.putStringPref(applicationContext, "District", amapLocation.getCity() + amapLocation.getDistrict());
                            CommonUtils.putStringPref(applicationContext, "City", amapLocation.getCity());
                            Log.v("this", "District==" + amapLocation.getLatitude() + "District==" + amapLocation.getCity() + amapLocation.getDistrict());
                            // Stops updates once a fix has been stored.
                            mLocationClient.stopLocation();
                        }

                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());

                    }
                }
            }

        });


        // Builds a single high-accuracy request that includes address info, with no forced Wi-Fi
        // scan and no mock locations.
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(false);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        // The options are applied to the client before startLocation runs.
        mLocationClient.setLocationOption(mLocationOption);
//开启定位
        mLocationClient.startLocation();
    }
}
