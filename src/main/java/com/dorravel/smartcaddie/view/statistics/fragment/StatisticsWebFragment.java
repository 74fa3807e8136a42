package com.dorravel.smartcaddie.view.statistics.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class StatisticsWebFragment extends BaseFragment {
    public static final String TAG_WEB_FRAGMENT = StatisticsWebFragment.class.getSimpleName();
    /**
     * Compared case-sensitively with the parsed host, while the scheme check lowercases the URL.
     */
    private static final String BACK_PRESSED_HOST = "backpressed";
    /**
     * Assigned in onViewCreated; sendStatisticsData later runs JavaScript through it.
     */
    WebView webView = null;
    private String mUrl;

    public static StatisticsWebFragment getInstance() {
        return new StatisticsWebFragment();
    }

    /**
     * Sets the same "url" argument as invoke but leaves adding the fragment to the caller.
     */
    public static StatisticsWebFragment getInstance(String url) {
        final StatisticsWebFragment fragment = StatisticsWebFragment.getInstance();

        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Adds the fragment into the container without replacing anything there; commit only schedules
     * the transaction, so the fragment is not attached yet when this returns.
     */
    public static void invoke(AppCompatActivity activity, int containerId, String url) {
        final StatisticsWebFragment fragment = StatisticsWebFragment.getInstance();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        final FragmentManager fm = activity.getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.add(containerId, fragment, TAG_WEB_FRAGMENT);
        ft.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment needs arguments, as set by getInstance(url) and invoke; getInstance() alone
        // sets none, and then getArguments() is null here.
        mUrl = getArguments().getString("url");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // With a null parent, the root view's layout_* attributes are not applied from the
        // container.
        return inflater.inflate(R.layout.web_fragment_layout, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = (WebView) view.findViewById(R.id.webview);

        // Fixes text zoom at 100 percent so the page's text size is set by the page itself.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom))
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .create()
                        .show();
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.i(TAG, "setWebViewClient url:" + url);

                // Only this custom scheme is treated as a native request; the rest of the URL is
                // parsed by Uri.
                if (url.toLowerCase().startsWith("nativeproxy://")) {
                    Uri uri = Uri.parse(url);
                    if (uri.getHost().equals(BACK_PRESSED_HOST)) {
                        getActivity().finish();
                        return true;
                    }

                    final String statisticsSize = uri.getQueryParameter("statisticsSize");
                    final String callback = uri.getQueryParameter("callback");

                    // Both parameters are required, and statisticsSize must be a decimal integer
                    // or parseInt throws here.
                    if (statisticsSize != null && callback != null) {
                        sendStatisticsData(callback, Integer.parseInt(statisticsSize));
                        return true;
                    }
                }

                // Other URLs, including nativeproxy ones without these parameters, get the default
                // handling, which lets the WebView load them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Loaded only after both clients are set, so the first page's links and alerts already go
        // through them.
        webView.loadUrl(mUrl);
    }

    private void sendStatisticsData(String callback, int size) {
        Logger.i(TAG, "sendStatisticsData size:" + size);
        // Closed after the catch block, so the helper is released whether or not the query
        // succeeds.
        RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());

        try {
            // The query string takes size as its format argument. The array gives one type for
            // each of 29 columns, indexed 0 to 28, and StatisticsRoundData casts each column it
            // reads by that index, so the array, the query and the constructor must change
            // together.
            final GenericRawResults<StatisticsRoundData> genericRawResults = helper.getDaoRecord().queryRaw(getString(R.string.query_web_statistics, size),
                    new DataType[]{
                            DataType.LONG, DataType.LONG, DataType.INTEGER,
                            DataType.INTEGER, DataType.FLOAT, DataType.INTEGER,
                            DataType.FLOAT, DataType.FLOAT, DataType.FLOAT,
                            DataType.FLOAT, DataType.INTEGER, DataType.INTEGER,
                            DataType.INTEGER, DataType.INTEGER, DataType.INTEGER,
                            DataType.INTEGER, DataType.INTEGER, DataType.INTEGER,
                            DataType.INTEGER, DataType.INTEGER, DataType.INTEGER,
                            DataType.INTEGER, DataType.INTEGER, DataType.INTEGER,
                            DataType.INTEGER, DataType.FLOAT, DataType.FLOAT,
                            DataType.FLOAT, DataType.FLOAT
                    },
                    new RawRowObjectMapper<StatisticsRoundData>() {
                        @Override
                        public StatisticsRoundData mapRow(String[] columnNames, DataType[] dataTypes, Object[] objects) throws SQLException {
                            return new StatisticsRoundData(columnNames, objects);
                        }
                    }
            );

            // getResults reads every row into a list before the totals are computed.
            final StatisticsData data = new StatisticsData(genericRawResults.getResults());

            // Excluding fields without @Expose keeps the per-round counters such as totalPar out
            // of the JSON.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            Logger.i(TAG, "javascript:" + callback + "(" + gson.toJson(data) + ");");
            // For callback "onStats" this runs "javascript:onStats({...});", passing the totals as
            // a JavaScript object literal.
            webView.loadUrl("javascript:" + callback + "(" + gson.toJson(data) + ");");
        } catch (Exception e) {
            // On failure the error is only logged, and the page's callback is never called.
            Logger.e(TAG, "sendStatisticsData exception", e);
        }
        helper.close();
    }

    /**
     * JSON payload for the page: average score, average putts per hole, the round list, and score
     * and putt distributions as percentages.
     */
    static class StatisticsData {
        @Expose
        int avgScore;
        @Expose
        float avgPutt;
        @Expose
        List<StatisticsRoundData> rounds;
        @Expose
        ScorePercentage scorePercentage = new ScorePercentage();
        @Expose
        PuttPercentage puttPercentage = new PuttPercentage();

        public StatisticsData(List<StatisticsRoundData> rounds) {
            // Reverses the list in place, so rounds reach the JSON in the opposite order from the
            // query's rows.
            Collections.reverse(rounds);

            int totalInputPuttCount = 0;
            int totalHoleCount = 0;
            // With no rows, avgScore becomes Math.round(0/0f), which is NaN rounded to 0.
            final int roundCount = rounds.size();

            Logger.w("StatisticsRoundData", "roundCount "+roundCount);
            for (StatisticsRoundData round : rounds) {
                Log.w("StatisticsRoundData", round.toString());
                avgScore += round.score;
                // Total putts are summed before the per-hole conversion below changes round.putt.
                avgPutt += round.putt;

                scorePercentage.buddy += round.buddyCount;
                scorePercentage.par += round.parCount;
                scorePercentage.bogey += round.bogeyCount;
                scorePercentage.doubleBogey += round.doubleBogeyCount;
                scorePercentage.tripleBogey += round.tripleBogeyCount;

                puttPercentage.onePutt += round.onePuttCount;
                puttPercentage.twoPutt += round.twoPuttCount;
                puttPercentage.triplePutt += round.threePuttCount;

                totalHoleCount += round.holeCount;
                totalInputPuttCount += round.inputPuttCount;

                // Turns a round's total putts into a per-hole figure over a fixed 18 holes: 31
                // becomes 1.72, rounded to 1.7.
                if (round.putt > 0)
                    round.putt = round(round.putt / 18, 1);
            }

            // Rounds half up: scores 90 and 85 give 175 / 2 = 87.5, which becomes 88.
            avgScore = Math.round((avgScore / (float) roundCount));

            if (totalInputPuttCount > 0) {
                // Total putts divided by the number of holes with putts entered: 66 putts over 36
                // holes is 1.83, rounded to 1.8.
                avgPutt = round(avgPutt / totalInputPuttCount, 1);
            } else
                avgPutt = 0f;

            // The counts are floats, so these divisions are not integer divisions: 4 pars in 18
            // holes gives 22.22, which later rounds to 22.2. With zero holes, 0/0 gives NaN, which
            // the rounding below turns into 0.
            scorePercentage.buddy = scorePercentage.buddy / totalHoleCount * 100;
            scorePercentage.par = scorePercentage.par / totalHoleCount * 100;
            scorePercentage.bogey = scorePercentage.bogey / totalHoleCount * 100;
            scorePercentage.doubleBogey = scorePercentage.doubleBogey / totalHoleCount * 100;
            scorePercentage.tripleBogey = scorePercentage.tripleBogey / totalHoleCount * 100;

            // Putt shares use only holes with putts entered as the denominator, not all holes
            // played.
            puttPercentage.onePutt = puttPercentage.onePutt / totalInputPuttCount * 100;
            puttPercentage.twoPutt = puttPercentage.twoPutt / totalInputPuttCount * 100;
            puttPercentage.triplePutt = puttPercentage.triplePutt / totalInputPuttCount * 100;

            scorePercentage.buddy = round(scorePercentage.buddy, 1);
            scorePercentage.par = round(scorePercentage.par, 1);
            scorePercentage.bogey = round(scorePercentage.bogey, 1);
            scorePercentage.doubleBogey = round(scorePercentage.doubleBogey, 1);
            scorePercentage.tripleBogey = round(scorePercentage.tripleBogey, 1);
            puttPercentage.onePutt = round(puttPercentage.onePutt, 1);
            puttPercentage.twoPutt = round(puttPercentage.twoPutt, 1);
            puttPercentage.triplePutt = round(puttPercentage.triplePutt, 1);

            // Assigned after the loop, so the JSON holds each round's per-hole putt value.
            this.rounds = rounds;
        }

        /**
         * Rounds half up to nth decimals by adding 0.5 and truncating through the int cast: 2.25
         * gives 22.5 + 0.5 = 23, then 2.3. NaN casts to 0.
         */
        private float round(float number, int nth) {
            final int factor = (int) Math.pow(10, nth);
            return ((int) (number * factor + 0.5f)) / (float) factor;
        }

        @Override
        public String toString() {
            return "StatisticsData{" +
                    "avgScore=" + avgScore +
                    ", avgPutt=" + avgPutt +
                    ", scorePercentage=" + scorePercentage +
                    ", puttPercentage=" + puttPercentage +
                    ", rounds=" + rounds +
                    '}';
        }
    }

    static class StatisticsRoundData {
        /**
         * The pattern prints a two-digit year, month and day separated by dots. SimpleDateFormat
         * is not thread-safe, so this shared instance must be used by one thread at a time.
         */
        static final SimpleDateFormat sdf = new SimpleDateFormat("yy.MM.dd");
        @Expose
        String roundDate;
        @Expose
        int score;
        @Expose
        float putt;
        @Expose
        float push;
        @Expose
        float pull;
        @Expose
        float gir;
        @Expose
        float fairwayHit;
        @Expose
        float par3score;
        @Expose
        float par4score;
        @Expose
        float par5score;


        int totalPar;
        int holeCount;
        int onePuttCount;
        int twoPuttCount;
        int threePuttCount;
        int buddyCount;
        int parCount;
        int bogeyCount;
        int doubleBogeyCount;
        int tripleBogeyCount;
        int inputPuttCount;


        public StatisticsRoundData(String[] columnNames, Object[] objects) {
            // Column 0 is a LONG read as epoch milliseconds and formatted in the device's default
            // time zone; column 1 is never read.
            roundDate = sdf.format(new Date((Long) objects[0]));
            // Each cast must match the column's DataType; a null value in an int column fails on
            // unboxing.
            totalPar = (int) objects[2];
            score = (int) objects[3];
            putt = round((float) objects[4], 1);
            holeCount = (int) objects[5];
            // Average score per par-3 hole is column 10 divided by column 13, so 14 over 4 holes
            // gives 3.5. A zero count gives 0/0 = NaN, which round maps to 0, or a positive sum
            // over zero, which is Infinity.
            par3score = round((float) (int) objects[10] / (float) (int) objects[13], 1);
            par4score = round((float) (int) objects[11] / (float) (int) objects[14], 1);
            par5score = round((float) (int) objects[12] / (float) (int) objects[15], 1);
            onePuttCount = (int) objects[16];
            twoPuttCount = (int) objects[17];
            threePuttCount = (int) objects[18];
            buddyCount = (int) objects[19];
            parCount = (int) objects[20];
            bogeyCount = (int) objects[21];
            doubleBogeyCount= (int) objects[22];
            tripleBogeyCount = (int) objects[23];
            inputPuttCount = (int) objects[24];

            // Unlike the other float columns, fairwayHit is stored unrounded; columns 6 to 9 are
            // never read.
            fairwayHit = (float) objects[25];
            push = round((float) objects[26], 1);
            pull = round((float) objects[27], 1);
            gir = round((float) objects[28], 1);

        }

        @Override
        public String toString() {
            return "StatisticsRoundData{" +
                    "roundDate='" + roundDate + '\'' +
                    ", totalPar=" + totalPar +
                    ", score=" + score +
                    ", putt=" + putt +
                    ", holeCount=" + holeCount +
                    ", fairwayHit=" + fairwayHit +
                    ", push=" + push +
                    ", pull=" + pull +
                    ", gir=" + gir +
                    ", par3score=" + par3score +
                    ", par4score=" + par4score +
                    ", par5score=" + par5score +
                    ", onePuttCount=" + onePuttCount +
                    ", twoPuttCount=" + twoPuttCount +
                    ", threePuttCount=" + threePuttCount +
                    ", buddyCount=" + buddyCount +
                    ", parCount=" + parCount +
                    ", bogeyCount=" + bogeyCount +
                    ", doubleBogeyCount=" + doubleBogeyCount +
                    ", tripleBogeyCount=" + tripleBogeyCount +
                    ", inputPuttCcount=" + inputPuttCount +
                    '}';
        }

        /**
         * Same half-up rounding as StatisticsData.round.
         */
        private float round(float number, int nth) {
            final int factor = (int) Math.pow(10, nth);
            return ((int) (number * factor + 0.5f)) / (float) factor;
        }
    }

    /**
     * First holds summed hole counts, then StatisticsData replaces each with a percentage of all
     * holes rounded to one decimal.
     */
    static class ScorePercentage {
        @Expose
        float buddy;
        @Expose
        float par;
        @Expose
        float bogey;
        @Expose
        float doubleBogey;
        @Expose
        float tripleBogey;
    }

    /**
     * Holds summed putt counts, then percentages of holes with putts entered; triplePutt takes
     * each round's threePuttCount.
     */
    static class PuttPercentage {
        @Expose
        float onePutt;
        @Expose
        float twoPutt;
        @Expose
        float triplePutt;
    }
}
