/*
 * Static helpers shared across the app: toasts, dialogs and soft-keyboard control; dp/px
 * conversion; MD5 and signing-certificate hashes; connectivity, SIM, device and locale queries;
 * date and URL formatting; and blocking Retrofit calls for golf club and yardage data. The methods
 * share no state, apart from getPhotoScoreImg reading the ImageProperty singleton. getGolfClubInfo
 * and getYardageinfo call execute() synchronously, so they must run off the main thread, where
 * Android forbids network access.
 */
package com.dorravel.smartcaddie.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.ServerTimestemp;
import com.dorravel.smartcaddie.model.ImageProperty;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.ScoreCardNasmo;
import com.dorravel.smartcaddie.view.common.LoadingDialog;
import com.dorravel.smartcaddie.view.common.NetworkErrorDialog;
import com.dorravel.smartcaddie.yardageutil.MapDownloadTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * Any failure to build or show the toast, for example with an unusable context, is logged
     * rather than thrown.
     */
    public static void showShortToast(Context context, String msg) {
        try {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
    }

    public static void showLongToast(Context context, String msg) {
        try {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
    }

    public static void removeKeyboardFocus(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Only one button is shown, the confirm label placed in the negative slot, and it goes to the
     * given listener. The cancel listener fires only when the dialog is dismissed by back or an
     * outside touch.
     */
    public static void showMessageDialog(Context context, String msg, DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(msg);
        dialog.setNegativeButton(context.getString(R.string.popup_confirm), listener);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        dialog.show();
    }

    /**
     * Both buttons share one listener, so it must tell them apart by the which argument
     * (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE). A null title or message is left off,
     * and null button labels fall back to the confirm and cancel strings.
     */
    public static void showMessageDialog(Context context, String title, String msg,
                                         DialogInterface.OnClickListener listener,
                                         DialogInterface.OnCancelListener cancelListener,
                                         String pos,
                                         String neg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        if (title != null) {
            dialog.setTitle(title);
        }
        if (msg != null) {
            dialog.setMessage(msg);
        }
        dialog.setPositiveButton(pos == null ? context.getString(R.string.popup_confirm) : pos, listener);
        dialog.setNegativeButton(neg == null ? context.getString(R.string.popup_cancel) : neg, listener);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        dialog.show();
    }

    public static void showNerworkErrorDialog(Context context) {
        NetworkErrorDialog dialog = new NetworkErrorDialog(context);
        dialog.show();
    }

    public static void showKeyboardFocus(Context context, View view) {
        if (view != null) {
            // Focus is requested first because showSoftInput only acts on a view that is focused
            // in the window.
            view.requestFocus();

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The cast truncates. At 3.0 density, 100 px gives 33 dp and not 33.33.
     */
    public static int pxToDp(Context context, int px) {
        return (int) ((float) px / densityScale(context));
    }

    public static int dpToPx(Context context, int dp) {
        return (int) ((float) dp * densityScale(context));
    }


    /**
     * The scale is densityDpi over the 160 dpi baseline. For example, 480 dpi gives 3.0, so
     * dpToPx(16) returns 48.
     */
    public static float densityScale(Context context) {

        return (float) context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
    }

    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            // getBytes uses the platform default charset, so non-ASCII input hashes as those
            // bytes.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                // The mask gives the unsigned byte value and the loop pads it to two hex digits,
                // so 0x0A becomes "0a". The result is 32 lowercase hex characters, or "" if MD5 is
                // unavailable.
                String h = Integer.toHexString(0xFF & b);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // DO NOTHING
        }
        return "";
    }

    /**
     * Logs, at error level, the Base64 of each signing certificate's SHA digest, one line per
     * signature. Lookup and algorithm failures are silently ignored.
     */
    public static void showHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String KeyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("hash", KeyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    public static Dialog getLoadingProgressDialog(Context context) {
        Dialog dialog = LoadingDialog.getLoadingDialog(context);
        return dialog;
    }

    public static void checkInternet(Context context) {
        boolean isConnectedInternet = isConnectedInternet(context);
        if (isConnectedInternet == false)
            Utils.showShortToast(context, "");
    }

    public static boolean isConnectedInternet(Context context) {
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connManager.getActiveNetworkInfo();
            // Counts a network that is still connecting as connected. A null active network, or
            // any exception such as a missing permission, gives false.
            if (mWifi != null && mWifi.isConnectedOrConnecting()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }


    public static String getSimCountry(Context context) {

        String iso = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            iso = manager.getSimCountryIso();
            // An empty ISO code is treated like no code and returns null. A thrown exception also
            // leaves iso as null or its last value.
            if (iso == null || iso.length() < 1) {

                return null;
            }
        } catch (Throwable ex) {
        }


        return iso;
    }

    public static void copyToDbFile(final Context context) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                // Copies the app's yardage database to the public Downloads folder on a background
                // thread. The name embeds a seconds-resolution timestamp, so any file it deletes
                // first can only come from a copy made in the same second.
                File oldFile = context.getDatabasePath("yardage_gcinfo.db");
                if (oldFile.exists()) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                    Date date = new Date();
                    String dateTime = sdf.format(date);
                    File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "Yardage" + dateTime + ".db");
                    if (newFile.exists()) {
                        newFile.delete();
                    }
                    FileInputStream fis = null;
                    FileOutputStream fos = null;
                    BufferedInputStream bis = null;
                    BufferedOutputStream bos = null;

                    try {
                        Logger.e("pjg", "Start Copy");
                        fis = new FileInputStream(oldFile);
                        fos = new FileOutputStream(newFile);
                        bis = new BufferedInputStream(fis);
                        bos = new BufferedOutputStream(fos);
                        int read = -1;
                        byte[] buffer = new byte[128];
                        long totalSize = 0;
                        // read returns how many bytes were filled, so only those are written. This
                        // keeps the last partial 128-byte chunk exact.
                        while ((read = bis.read(buffer)) != -1) {
                            bos.write(buffer, 0, read);
                            totalSize += read;
                        }
                        bis.close();
                        fis.close();
                        bos.close();
                        fos.close();
                        Logger.e("pjg", "totalSize=" + totalSize);
                        Logger.e("pjg", "Copy End " + newFile.getPath() + "size =" + newFile.length());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return null;
            }
        };
        task.execute();
    }

    public static GolfClub getGolfClubInfo(Context context, int golfId) {

        GolfClub golfClub = null;
        try {

            // Returns null both for a non-2xx response and for an IOException, so callers cannot
            // tell the two apart.
            Call<GolfClub> call = RequestClient.getClient(context).getGolfClubInfo(golfId);
            Response<GolfClub> response = call.execute();
            if (response.isSuccessful())
                golfClub = response.body();
        } catch (IOException ex) {
            ex.printStackTrace();

        }
        return golfClub;
    }

    public static GolfClub getYardageinfo(Context context, int golfId) throws Exception {
        long timeDiff = 0;
        long beforeTs = 0;
        long afterTs = 0;
        long diffTs = 0;
        // The client-server clock offset is estimated before the yardage request and passed to
        // getEncryptGfsSessionId. If the timestamp call is not successful, the offset stays 0. IO
        // failures propagate to the caller.
        beforeTs = System.currentTimeMillis();
        Call<ServerTimestemp> serverTimeCall = RequestClient.getClient(context).getServerTimestemp();
        Response<ServerTimestemp> serverTimeResponse = serverTimeCall.execute();
        if (serverTimeResponse.isSuccessful()) {
            ServerTimestemp serverTs = serverTimeResponse.body();
            afterTs = System.currentTimeMillis();
            diffTs = afterTs - beforeTs; //요청부터 획득까지 걸린시간(왕복)
            // serverTime is in seconds. The half round trip is added on the assumption that the
            // server stamped the time midway. For example, before 10000, after 10400 and
            // serverTime 12 give 12000 - 10400 + 200 = 1800 ms.
            timeDiff = serverTs.serverTime * 1000L - afterTs + (diffTs / 2);
        }

        Call<GolfClub> call = RequestClient.getClient(context).getYardageInfoGolfClub(MapDownloadTask.getEncryptGfsSessionId(context, timeDiff), golfId);
        Response<GolfClub> response = call.execute();
        GolfClub golfClub = null;
        if (response.isSuccessful())
            golfClub = response.body();
        return golfClub;
    }


    public static String getDeviceId(Context context) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Returns ANDROID_ID, or "" if the lookup throws. getDeviceUuid reads the same value
            // but lets exceptions through.
            String deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);

            return deviceId;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getLanguage(Context context) {
        try {
            LocaleList configuration = context.getResources()
                    .getConfiguration().getLocales();
            // Only the first, highest-priority locale is used, giving a language code such as "en"
            // or "" on failure.
            Locale locale = configuration.get(0);
            String language = "";
            if (locale != null) {
                language = locale.getLanguage();
            }
            return language;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static void sendMovieIntent(Context context, ScoreCardNasmo scoreCard) {
        String movieUrl = scoreCard.getMovieUrl();
        Uri movieUri = Uri.parse(movieUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type is fixed to video/mp4 whatever the URL. With no matching viewer,
        // startActivity throws ActivityNotFoundException to the caller.
        intent.setDataAndType(movieUri, "video/mp4");
        context.startActivity(intent);
    }

    public static String getDatePhotoScoringForm(Date date) {
        SimpleDateFormat inDtForm = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        return inDtForm.format(date);
    }

    public static String getTimePhotoScoringForm(Date date) {
        // "hh" is a 12-hour clock, so the "a" marker is needed to tell morning from afternoon. Its
        // text follows the default locale.
        SimpleDateFormat inDtForm = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        return inDtForm.format(date);
    }

    /**
     * Passing a null Long throws NullPointerException when it is unboxed for the Date constructor.
     */
    public static String getMilisecondToDate(Long timeInMillis) {
        SimpleDateFormat inDtForm = new SimpleDateFormat("yyyy.MM.dd hh:mm a", Locale.getDefault());
        Date date = new Date(timeInMillis);
        String inDt = inDtForm.format(date);
        return inDt;
    }

    public static String getMilisecondToTime(Long timeInMillis) {
        SimpleDateFormat inDtForm = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        Date date = new Date(timeInMillis);
        String inDt = inDtForm.format(date);
        return inDt;
    }

    public static String getTodayDate() {
        SimpleDateFormat inDtForm = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date date = new Date();
        String inDt = inDtForm.format(date);
        return inDt;
    }

    public static String limitStringconverter(String str, int limitLength) {
        // The ellipsis is added after the cut, so the result is limitLength + 3 characters long.
        // For example, ("abcdef", 3) gives "abc...". Null and short strings are returned
        // unchanged.
        if (str != null && str.length() > limitLength) {
            String lessStr = str.substring(0, limitLength) + "...";
            return lessStr;
        } else
            return str;

    }

    /**
     * Null or empty URLs are ignored, and a URL no app can open is dropped silently.
     */
    public static void sendToBrowser(final Context context, String url) {
        if (url == null) return;
        if (url.isEmpty()) return;

        try {
            Logger.i(TAG, "sendToBrowser url: " + url);
            Intent m_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(m_intent);
            return;
        } catch (ActivityNotFoundException ex) {
        }


    }

    public static String getProfileImg(String nickImg) {
        String base = "https://cdn.example/nickImg";
        return base + nickImg;
    }

    public static String getDiaryImg(String img) {
        String base = "https://cdn.example/scoreImg";
        String photoScoreBase = "https://cdn.example/photoScoreImg";
        String diaryImg = img;
        // A relative path gets the score-image base, while a full photo-score URL is kept as is.
        // If the result contains the other image host, the original input is returned instead. A
        // null img throws NullPointerException.
        if (img.startsWith(photoScoreBase) == false)
            diaryImg = base + img;
        if (diaryImg.contains("uf.images.example"))
            return img;
        else
            return diaryImg;
    }

    public static String getPhotoScoreImg(String imgUrl) {
        // The image domain that the server's config sets (ImageProperty), as MapDownloadTask reads it.
        String base = (ImageProperty.getInstance() == null ? "https://cdn.example" : ImageProperty.getInstance().getDomain()) + "/photoScoreImg";
        return base + imgUrl;
    }

    public static String getMilisecondToDateFormat(long mills, String format) {
        // No locale is given, so the default locale formats names and digits.
        SimpleDateFormat inDtForm = new SimpleDateFormat(format);
        Date date = new Date(mills);
        String inDt = inDtForm.format(date);
        return inDt;
    }


    public static String getVersionName(Context context) {

        String version = "unknown";
        try {
            PackageInfo info;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0));
            } else {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
            // The offset is removed from the long version code, so a code of 10000123 with
            // versionName "1.2" gives "1.2 (123)". On a failed lookup the result stays "unknown".
            long m2p = 10000000;
            long revisedVersionCode = (info.getLongVersionCode() - m2p);
            version = info.versionName + " (" + revisedVersionCode + ")";
            Logger.d("getVersionName : " + version);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("NameNotFoundException : " + e.getMessage());
        }
        return version;
    }

    public static String getDeviceUuid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


}
