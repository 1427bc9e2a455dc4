/*
 * Builds a Retrofit proxy of the Service interface for one API group. getICCIService forms a base
 * URL from HOST plus a string resource chosen by ApiType, and getClient then wraps it in an OkHttp
 * client with scalar and Gson converters. Every call builds a fresh OkHttpClient and Retrofit, and
 * the only state shared between calls is the static baseURL. One network interceptor stamps each
 * request with a User-Agent built from the app name, BuildConfig values and getAndroidVersion. A
 * second interceptor logs full request and response bodies through LogUtils.
 */
package com.valtevio.android.data.restful;

import android.content.Context;
import android.os.Build;

import com.valtevio.android.BuildConfig;
import com.valtevio.android.R;
import com.valtevio.android.presentation.model.ApiType;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.HttpUtils;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Client {
    /**
     * Configuring API Host
     */
    public static String HOST = "https://api.service.example/";
    /**
     * Shared static state written by getICCIService. If a type matches no branch, the value left
     * by the previous call is reused, and the field is null before any call has matched.
     */
    public static String baseURL;

    /**
     * Returns a new proxy on each call, for example ApiType.LOGIN yields HOST followed by the
     * api_auth_login string as the base URL.
     */
    public static Service getICCIService(final Context context, ApiType type) {

        if (type == ApiType.LOGIN) {
            baseURL = HOST + context.getString(R.string.api_auth_login);
        } else if (type == ApiType.REGISTER) {
            baseURL = HOST + context.getString(R.string.api_auth_register);
        } else if (type == ApiType.RESET_PASSWORD) {
            baseURL = HOST + context.getString(R.string.api_auth_reset_password);
        } else if (type == ApiType.USER_FOLLOW) {
            baseURL = HOST + context.getString(R.string.api_user_follow);
        } else if (type ==  ApiType.BROADCAST) {
            baseURL = HOST + context.getString(R.string.api_broadcast);
        } else if (type ==  ApiType.WALLET) {
            // This and the later branches use getResources().getString, which returns the same
            // text as the context.getString calls above.
            baseURL = HOST + context.getResources().getString(R.string.api_wallet);
        } else if (type ==  ApiType.TOPUP) {
            baseURL = HOST + context.getResources().getString(R.string.api_topup);
        } else if (type ==  ApiType.FEEDBACK) {
            baseURL = HOST + context.getResources().getString(R.string.api_feedback);
        } else if (type ==  ApiType.VIP_PACKAGE) {
            baseURL = HOST + context.getResources().getString(R.string.api_vippackage);
        } else if (type ==  ApiType.SUBSCRIPTION) {
            baseURL = HOST + context.getResources().getString(R.string.api_subscription);
        } else if (type ==  ApiType.GIFT) {
            baseURL = HOST + context.getResources().getString(R.string.api_gift);
        } else if (type ==  ApiType.PROFILE) {
            baseURL = HOST + context.getResources().getString(R.string.api_profile);
        } else if (type ==  ApiType.RANK) {
            baseURL = HOST + context.getResources().getString(R.string.api_rank);
        } else if (type ==  ApiType.CLAN) {
            baseURL = HOST + context.getResources().getString(R.string.api_clan);
        } else if (type ==  ApiType.REPORT) {
            baseURL = HOST + context.getResources().getString(R.string.api_report);
        } else if (type ==  ApiType.SPLASH) {
            baseURL = HOST + context.getResources().getString(R.string.api_splash);
        } else if (type ==  ApiType.ADVERTISEMENT) {
            baseURL = HOST + context.getResources().getString(R.string.api_advertisement);
        } else if (type == ApiType.SETTING) {
            baseURL = HOST + context.getResources().getString(R.string.api_setting);
        } else if (type == ApiType.NEWS) {
            baseURL = HOST + context.getResources().getString(R.string.api_news);
        } else if (type == ApiType.BANNED_WORD) {
            baseURL = HOST + context.getResources().getString(R.string.api_bannedword);
        } else if (type == ApiType.DAILY_REWARD_SETTING) {
            baseURL = HOST + context.getResources().getString(R.string.api_daily_reward_settings);
        } else if (type == ApiType.CHECK_WHITELIST) {
            baseURL = HOST + context.getResources().getString(R.string.api_admin);
        } else if (type == ApiType.API_WIDGET) {
            baseURL = HOST + context.getResources().getString(R.string.api_widget);
        } else if (type == ApiType.STICKER) {
            baseURL = HOST + context.getResources().getString(R.string.api_sticker);
        } else if (type == ApiType.STICKER_CATEGORY) {
            baseURL = HOST + context.getResources().getString(R.string.api_sticker_category);
        }

        Retrofit retrofit = getClient(context, baseURL);

        // Retrofit turns each annotated method of Service into an HTTP call relative to the base
        // URL.
        return retrofit.create(Service.class);
    }

    /**
     * Builds the HTTP stack for one base URL, and the interceptor keeps the context so it can read
     * app_name on every request.
     */
    private static Retrofit getClient(final Context context, String baseUrl) {
        // Sends OkHttp's log lines to LogUtils under a fixed tag instead of the default logger.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.d("OKHttp ", message);
            }
        });
        // BODY logs the headers and full bodies of both requests and responses.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // The app name is read from resources on each request, while BuildConfig supplies the
        // version name, application ID and version code.
        client.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // The original request is immutable, so a modified copy is built and passed on
                // through chain.proceed.
                Request original = chain.request();
                // header() replaces any User-Agent the request already had. Example:
                // <app_name>/903.3.0 (com.valtevio.android; build:1114; Pie(Android 9.0) API 28).
                Request.Builder requestBuilder = original.newBuilder()
                        .header("User-Agent", context.getResources().getString(R.string.app_name) + "/" + BuildConfig.VERSION_NAME + " (" + BuildConfig.APPLICATION_ID + "; build:" + BuildConfig.VERSION_CODE + "; " + getAndroidVersion() + ")");
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        // Connect, write and read timeouts are each ten minutes, and cache(null) means no
        // responses are stored. The hostname check is handed to the platform's default verifier,
        // and the socket factory and trust manager from HttpUtils are passed together.
        client.connectTimeout(10, TimeUnit.MINUTES).writeTimeout(10, TimeUnit.MINUTES).readTimeout(10, TimeUnit.MINUTES).cache(null).hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }

        }).sslSocketFactory(HttpUtils.initSSLSocketFactory(), HttpUtils.initTrustManager());

        // Registered after the User-Agent interceptor, and network interceptors run in
        // registration order, so the log shows the rewritten header.
        client.addNetworkInterceptor(httpLoggingInterceptor);

        // Scalars is registered first, so String and primitive bodies are handled as plain text
        // before Gson is tried. Gson only reads and writes fields marked @Expose, leaves
        // characters such as < and & unescaped and pretty-prints its JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .setPrettyPrinting()
                        .disableHtmlEscaping()
                        .create()))
                .client(client.build())
                .build();

        return retrofit;
    }

    /**
     * Maps the running SDK_INT to a readable label for the User-Agent, for example 29 gives
     * "Q(Android 10.0) API 29". Any level not listed falls to the default, so 30 gives "Android
     * API 30".
     */
    public static String getAndroidVersion() {
        String codeName;
        // Each case puts a codename and release number first, and every branch, the default
        // included, appends the API level from SDK_INT.
        switch (Build.VERSION.SDK_INT) {
            case 1:
                codeName = "(Android 1.0) API " + Build.VERSION.SDK_INT;
                break;
            case 2:
                codeName = "Petit Four(Android 1.1) API " + Build.VERSION.SDK_INT;
                break;
            case 3:
                codeName = "Cupcake(Android 1.5) API " + Build.VERSION.SDK_INT;
                break;
            case 4:
                codeName = "Donut(Android 1.6) API " + Build.VERSION.SDK_INT;
                break;
            case 5:
                codeName = "Eclair(Android 2.0) API " + Build.VERSION.SDK_INT;
                break;
            case 6:
                codeName = "Eclair(Android 2.0.1) API " + Build.VERSION.SDK_INT;
                break;
            case 7:
                codeName = "Eclair(Android 2.1) API " + Build.VERSION.SDK_INT;
                break;
            case 8:
                codeName = "Froyo(Android 2.2) API " + Build.VERSION.SDK_INT;
                break;
            case 9:
                codeName = "Gingerbread(Android 2.3) API " + Build.VERSION.SDK_INT;
                break;
            case 10:
                codeName = "Gingerbread(Android 2.3.3) API " + Build.VERSION.SDK_INT;
                break;
            case 11:
                codeName = "Honeycomb(Android 3.0) API " + Build.VERSION.SDK_INT;
                break;
            case 12:
                codeName = "Honeycomb(Android 3.1) API " + Build.VERSION.SDK_INT;
                break;
            case 13:
                codeName = "Honeycomb(Android 3.2) API " + Build.VERSION.SDK_INT;
                break;
            case 14:
                codeName = "Ice Cream Sandwich(Android 4.0) API " + Build.VERSION.SDK_INT;
                break;
            case 15:
                codeName = "Ice Cream Sandwich(Android 4.0.3) API " + Build.VERSION.SDK_INT;
                break;
            case 16:
                codeName = "Jelly Bean(Android 4.1) API " + Build.VERSION.SDK_INT;
                break;
            case 17:
                codeName = "Jelly Bean(Android 4.2) API " + Build.VERSION.SDK_INT;
                break;
            case 18:
                codeName = "Jelly Bean(Android 4.3) API " + Build.VERSION.SDK_INT;
                break;
            case 19:
                codeName = "KitKat(Android 4.4) API " + Build.VERSION.SDK_INT;
                break;
            case 20:
                codeName = "KitKat Watch(Android 4.4) API " + Build.VERSION.SDK_INT;
                break;
            case 21:
                codeName = "Lollipop(Android 5.0) API " + Build.VERSION.SDK_INT;
                break;
            case 22:
                codeName = "Lollipop(Android 5.1) API " + Build.VERSION.SDK_INT;
                break;
            case 23:
                codeName = "Marshmallow(Android 6.0) API " + Build.VERSION.SDK_INT;
                break;
            case 24:
                codeName = "Nougat(Android 7.0) API " + Build.VERSION.SDK_INT;
                break;
            case 25:
                codeName = "Nougat(Android 7.1.1) API " + Build.VERSION.SDK_INT;
                break;
            case 26:
                codeName = "Oreo(Android 8.0) API " + Build.VERSION.SDK_INT;
                break;
            case 27:
                codeName = "Oreo(Android 8.1) API " + Build.VERSION.SDK_INT;
                break;
            case 28:
                codeName = "Pie(Android 9.0) API " + Build.VERSION.SDK_INT;
                break;
            case 29:
                codeName = "Q(Android 10.0) API " + Build.VERSION.SDK_INT;
                break;
            default:
                codeName = "Android API " + Build.VERSION.SDK_INT;
                break;
        }
        return codeName;
    }
    public  static void setBuild(final Context ctx){
    }
}
