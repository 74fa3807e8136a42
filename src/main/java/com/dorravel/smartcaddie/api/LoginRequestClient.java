/*
 * Builds Retrofit proxies for the AuthAPI interface against the API prefix URL of the configured
 * target server. Each call to getClient or getClientRetry builds a new OkHttpClient and Retrofit
 * instance, and nothing is cached between calls. Every request passes first through a header
 * interceptor that adds app id, OS and package version headers, and then through a status
 * interceptor. The status interceptor maps any non-2xx code to a string resource named
 * code_<status> and posts a toast on the main thread. The two variants differ only in
 * connection-failure retry and the connection specs they set.
 */
package com.dorravel.smartcaddie.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dorravel.smartcaddie.BuildConfig;
import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.view.login.manager.MetaTagManager;

import java.io.IOException;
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

public class LoginRequestClient {
    private static final String TAG = "LoginRequestClient";
    private static final boolean ENABLED_LOG = true;

    /**
     * Resolved once when the class is initialized, so every client built later uses the same base
     * URL.
     */
    private static final String BASE_URL = BuildConfig.TargetServer.getApiPrefixUrl();
    public static final String APP_ID = "0";
    public static final String OS_NAME = "1";
    /**
     * Not final and read on every request, so reassigning it changes the osVersionName header of
     * later calls.
     */
    public static String OS_VERSION_NAME = Build.VERSION.RELEASE;

    /**
     * callTimeout also uses this value, so the whole call, including connect, write and read, is
     * bounded by 50 seconds in total and not by the sum of the three phase limits.
     */
    private static final int CONNECTION_TIME_OUT = 50;	// HTTP Connection timeout (Seconds)
    private static final int WRITE_TIMEOUT = 50;		// HTTP Write timeout (Seconds)
    private static final int READ_TIMEOUT = 50;		    // HTTP Read timeout (Seconds)

    /**
     * Returns a new proxy on every call, each with its own OkHttpClient and therefore its own
     * connection pool.
     */
    public static AuthAPI getClient(Context context) {
        return getClient(context, getGsonConverterFactory());
    }

    private static AuthAPI getClient(Context context, GsonConverterFactory gsonConverterFactory) {
        // Uses a plain GsonConverterFactory without the exclusion rules that RequestClient
        // applies.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getOkHttpClient(context))
                .addConverterFactory(gsonConverterFactory)
                .build().create(AuthAPI.class);
    }


    public static AuthAPI getClientRetry(Context context) {
        return getClientRetry(context, getGsonConverterFactory());
    }

    private static AuthAPI getClientRetry(Context context, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getOkHttpClientRetry(context))
                .addConverterFactory(gsonConverterFactory)
                .build().create(AuthAPI.class);
    }

    private static GsonConverterFactory getGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    /**
     * The header interceptor is added before the status interceptor, so it runs first and the
     * status interceptor sees the response to the request that already carries the extra headers.
     */
    private static OkHttpClient getOkHttpClient(final Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(getHeaderIntercepter(context));
        builder.addInterceptor(getStatusCodeIntercepter(context));
        builder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        builder.callTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS);
        // With retry off, a failed connect or a dropped pooled connection reaches the caller as an
        // IOException instead of being retried silently.
        builder.retryOnConnectionFailure(false);

        return builder.build();
    }

    private static OkHttpClient getOkHttpClientRetry(final Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(getHeaderIntercepter(context));
        builder.addInterceptor(getStatusCodeIntercepter(context));
        builder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        builder.callTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // Listing CLEARTEXT keeps plain http base URLs usable alongside TLS connections that meet
        // MODERN_TLS.
        builder.connectionSpecs(
                Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));

        return builder.build();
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
        // Application interceptors run once per call, so the code handed to handleRequestCode is
        // that of the final response after OkHttp's own redirects.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // proceed is called first so the real status code is known, and the response is
                // returned unchanged, so callers still receive error bodies; the toast is only a
                // side effect.
                Response response = chain.proceed(request);
                handleRequestCode(context, response.code());
                return response;
            }
        };
    }

    /**
     * Runs on whatever thread executes the call, so the toast is posted to the main looper. For
     * example, status 404 with a code_404 resource produces a toast of that text followed by
     * "(404)".
     */
    public static void handleRequestCode(final Context context, final int statusCode) {
        String msg = getMessageString(context, statusCode);
        if (msg != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            final String finalMsg = msg;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FieldYardage.showToast(finalMsg + "(" + statusCode + ")");
                }
            });

        }
    }

    /**
     * Codes outside 200–299 are looked up, including 1xx and 3xx. Example: 500 looks up "code_500"
     * in the app's string resources; getIdentifier returns 0 when no such resource exists, and the
     * method then returns null, so nothing is shown.
     */
    public static String getMessageString(final Context context, final int statusCode) {
        if (statusCode < 200 || statusCode >= 300) {
            int res = 0;
            try {
                res = context.getResources().getIdentifier("code_" + statusCode, "string", context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Returning from finally means a resolved id is used even after the catch block
                // ran, and any exception still pending there would be discarded.
                if (res != 0) {
                    return context.getString(res);
                }
            }
        }

        return null;
    }

    /**
     * Package info is queried on every request, twice. If the package is not found, both version
     * values stay null.
     */
    public static Interceptor getHeaderIntercepter(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder();

                requestBuilder.headers(original.headers());

                // Reads the app id from meta-data on each request and sends it as a decimal
                // string.
                String appIdStr = Integer.toString(MetaTagManager.getMetaInfoInteger(context, "com.golfzon.socialAuth.AppId"));
                String appVersionCode = null;
                String appVersionName = null;

                try {
                    appVersionCode = Integer.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
                    appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }


                // header() replaces any header of the same name already copied from the original
                // request, so these values always win over caller-supplied ones.
                requestBuilder.header("appId", appIdStr);
                requestBuilder.header("osName", OS_NAME);
                requestBuilder.header("osVersionName", OS_VERSION_NAME);
                requestBuilder.header("appVersionCode", appVersionCode);
                requestBuilder.header("appVersionName", appVersionName);

                requestBuilder.method(original.method(), original.body());

                // Proceeding with the rebuilt request means the status interceptor and the network
                // layer see the added headers.
                return chain.proceed(requestBuilder.build());
            }
        };
    }
}
