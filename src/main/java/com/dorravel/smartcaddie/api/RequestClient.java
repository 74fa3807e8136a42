/*
 * Builds Retrofit proxies for the API interface against the configured server. getClientOnce
 * builds clients without connection-failure retry, and getClient builds clients with it. Both have
 * overloads that default the app id to PACKAGE_APP_ID. Each proxy tries ToStringConverterFactory
 * before a Gson instance whose exclusion rules drop ORMLite base fields and fields marked
 * @GsonIgnore. Requests pass through a header interceptor, which adds app id, OS, fixed version,
 * user agent and session id headers, and then through a status interceptor that toasts messages
 * for non-2xx codes. The class also exposes the base, web and domain URLs, which are fixed when
 * the class is initialized.
 */
package com.dorravel.smartcaddie.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dorravel.smartcaddie.BuildConfig;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.j256.ormlite.misc.BaseDaoEnabled;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestClient {
    private static final String TAG = "RequestClient";
    private static final boolean ENABLED_LOG = true;

    /**
     * All three URLs are read once at class initialization and never change afterwards.
     */
    private static final String BASE_URL = BuildConfig.TargetServer.getApiPrefixUrl();
    private static final String DOMAIN_URL = BuildConfig.TargetServer.getDomain();
    private static final String WEB_URL = BuildConfig.TargetServer.getWebPrefixUrl();
    /**
     * App ids are kept as strings because they are only ever sent as the appId header value.
     */
    public static final String SCORE_CARD_APP_ID = "0";
    public static final String GOLF_GPS_APP_ID = "1";
    public static final String MICRO_WEB_APP_ID = "2";
    public static final String SMART_CADDIE_APP_ID = "3";
    public static final String DRIVING_TALK_APP_ID = "4";
    public static final String PACKAGE_APP_ID = "5";
    public static final String ALL_APP_ID = "-1";
    public static final String OS_NAME = "1";  // 1:android
    public static String OS_VERSION_NAME = Build.VERSION.RELEASE;
    /**
     * Version values here are fixed constants rather than read from the package manager, unlike
     * the headers in LoginRequestClient.
     */
    public static final String APP_VERSION_NAME = "4.1.0";
    public static String APP_VERSION_CODE = Integer.toString(10003211);

    /**
     * callTimeout reuses this value, so the whole call is capped at 50 seconds, not each phase
     * separately.
     */
    private static final int CONNECTION_TIME_OUT = 50;	// HTTP Connection timeout (Seconds)
    private static final int WRITE_TIMEOUT = 50;		// HTTP Write timeout (Seconds)
    private static final int READ_TIMEOUT = 50;		    // HTTP Read timeout (Seconds)

    /**
     * With no app id given, PACKAGE_APP_ID ("5") is sent.
     */
    public static API getClientOnce(Context context) {
        return getClientOnce(context, PACKAGE_APP_ID, getGsonConverterFactory());
    }

    public static API getClientOnce(Context context, String appId) {
        return getClientOnce(context, appId, getGsonConverterFactory());
    }

    /**
     * Retrofit asks converter factories in the order they were added, so the
     * ToStringConverterFactory instance is consulted before Gson for each type, and Gson handles
     * whatever it declines.
     */
    private static API getClientOnce(Context context, String appId, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getOkHttpClientOnce(context, appId))
                .addConverterFactory(ToStringConverterFactory.create())
                .addConverterFactory(gsonConverterFactory)
                .build().create(API.class);
    }

    public static API getClient(Context context) {
        return getClient(context, PACKAGE_APP_ID, getGsonConverterFactory());
    }

    public static API getClient(Context context, String appId) {
        return getClient(context, appId, getGsonConverterFactory());
    }

    /**
     * Same as getClientOnce except that the OkHttpClient retries on connection failure.
     */
    private static API getClient(Context context, String appId, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getOkHttpClient(context, appId))
                .addConverterFactory(ToStringConverterFactory.create())
                .addConverterFactory(gsonConverterFactory)
                .build().create(API.class);
    }

    private static GsonConverterFactory getGsonConverterFactory() {
        Gson gson = getRetrofitGson();
        return GsonConverterFactory.create(gson);
    }

    public static Gson getRetrofitGson() {
        return new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        boolean ortmIgnore = false;
                        try {
                            if (f.getDeclaringClass().equals(BaseDaoEnabled.class)) ortmIgnore = true;
                            else {
                                // For a field of type int, getSuperclass() returns null and equals
                                // throws, and the catch leaves ortmIgnore false. Such a field is
                                // therefore skipped only if it carries @GsonIgnore.
                                Class<?> c = f.getDeclaredClass();
                                if (c.getSuperclass().equals(BaseDaoEnabled.class)) ortmIgnore = true;
                            }
                        } catch (Exception e) {
                            ortmIgnore = false;
                        }
                        return ortmIgnore
                                || f.getAnnotation(GsonIgnore.class) != null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // No class is excluded wholesale; every decision is made per field.
                        return false;
                    }
                })
                .create();
    }

    /**
     * On any exception during building, the error is logged and null is returned instead of a
     * client.
     */
    private static OkHttpClient getOkHttpClientOnce(final Context context, final String appId) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(getHeaderIntercepter(context, appId));
            builder.addInterceptor(getStatusCodeIntercepter(context));
            builder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS);
            builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
            builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
            builder.callTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS);
            // Without retry, a stale pooled connection or a failed route surfaces at once as an
            // IOException.
            builder.retryOnConnectionFailure(false);
            builder.connectionSpecs(
                    Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));

            return builder.build();
        } catch (Exception e) {
            Logger.e(TAG, "getOkHttpClient exception", e);
        }

        return null;
    }

    private static OkHttpClient getOkHttpClient(final Context context, final String appId) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(getHeaderIntercepter(context, appId));
            builder.addInterceptor(getStatusCodeIntercepter(context));
            builder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS);
            builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
            builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
            builder.callTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS);
            // Here OkHttp may silently retry on another route or a fresh connection after a
            // connection failure.
            builder.retryOnConnectionFailure(true);
            builder.connectionSpecs(
                    Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));

            return builder.build();
        } catch (Exception e) {
            Logger.e(TAG, "getOkHttpClient exception", e);
        }

        return null;
    }

    private static OkHttpClient.Builder getUnsafeOkHttpClient(OkHttpClient.Builder okHttpClient) {
        try {
            try {
                final TrustManager[] trustAllCerts = new TrustManager[] {
                        new X509TrustManager() {
                            @Override
                            public void checkClientTrusted(
                                    java.security.cert.X509Certificate[] chain,
                                    String authType) throws CertificateException {
                            }
                            @Override
                            public void checkServerTrusted(
                                    java.security.cert.X509Certificate[] chain,
                                    String authType) throws CertificateException {
                            }
                            @Override
                            public X509Certificate[] getAcceptedIssuers() {
                                return new X509Certificate[0];
                            }
                        }
                };

                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
                okHttpClient.sslSocketFactory(sslContext.getSocketFactory());
                okHttpClient.hostnameVerifier(new HostnameVerifier() {
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                });

                return okHttpClient;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable t) {
        }

        return okHttpClient;
    }

    /**
     * 에러 핸들링을 위한 코드
     */
    private static Interceptor getStatusCodeIntercepter(final Context context) {
        // Proceeds first and returns the response untouched, so error bodies still reach the
        // caller and only the toast is added.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                handleRequestCode(context, response.code());
                return response;
            }
        };
    }

    /**
     * Captures the caller's Context in the posted Runnable and uses it for the toast on the main
     * thread. Example: status 401 with a code_401 resource shows that text followed by "(401)".
     */
    public static void handleRequestCode(final Context context, final int statusCode) {
        String msg = getMessageString(context, statusCode);
        if (msg != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            final String finalMsg = msg;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.showShortToast(context, finalMsg + "(" + statusCode + ")");
                }
            });
        }
    }

    /**
     * 2xx codes return null at once. For other codes, "code_<status>" is looked up as a string
     * resource, and a missing resource yields null.
     */
    public static String getMessageString(final Context context, final int statusCode) {
        if (statusCode < 200 || statusCode >= 300) {
            int res = 0;
            try {
                res = context.getResources().getIdentifier("code_" + statusCode, "string", context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (res != 0) {
                    return context.getString(res);
                }
            }
        }

        return null;
    }

    /**
     * All header changes sit inside one try block. If any step throws, the exception is logged and
     * the request proceeds with whatever headers were set up to that point.
     */
    public static Interceptor getHeaderIntercepter(final Context context, final String appId) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder();

                try {
                    requestBuilder.headers(original.headers());

                    // A null or empty app id falls back to PACKAGE_APP_ID, so the appId header is
                    // always sent.
                    if (appId == null || appId.length() == 0) {
                        requestBuilder.header("appId", PACKAGE_APP_ID);
                    } else {
                        requestBuilder.header("appId", appId);
                    }

                    requestBuilder.header("osName", OS_NAME);
                    requestBuilder.header("osVersionName", OS_VERSION_NAME);
                    requestBuilder.header("appVersionCode", APP_VERSION_CODE);
                    requestBuilder.header("appVersionName", APP_VERSION_NAME);

                    // This is a custom header named userAgent, separate from the standard
                    // User-Agent header that OkHttp sets itself.
                    requestBuilder.header("userAgent", "CADDIE_AOS");

                    try {
                        // The session header is added only when a non-empty id is stored. A
                        // failure reading it is logged and the request continues without it.
                        String sessionId = AuthManager.getGfsSessionId(context);
                        if (sessionId != null && sessionId.length() > 0)
                            requestBuilder.header("gfsSessionId", sessionId);
                    } catch (Exception e) {
                        Logger.e(TAG, "intercept gfsSessionId exception", e);
                    }

                    requestBuilder.method(original.method(), original.body());
                } catch (Exception e) {
                    Logger.e(TAG, "intercept exception", e);
                }

                // Proceeds with the rebuilt request, so the status interceptor sees the added
                // headers.
                return chain.proceed(requestBuilder.build());
            }
        };
    }

    /**
     * Returns the web prefix fixed at class initialization.
     */
    public static String getWebUrl() {
        return WEB_URL;
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    public static String getDomainUrl() {
        return DOMAIN_URL;
    }

    /**
     * Runtime retention is needed because shouldSkipField reads the annotation reflectively
     * through FieldAttributes.getAnnotation, and it is limited to fields because only field-level
     * exclusion checks it.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface GsonIgnore {
    }
}
