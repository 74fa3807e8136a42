/*
 * Lets the user pick an out course and an optional in course, a distance target, a distance unit
 * and a scoring mode for one golf club, then starts a round or a preview of it. The club seq from
 * the arguments drives a YardageProvider, whose onPrepared callback fills the spinners and may
 * auto-select courses. A GPS callback fetches the last location, and GPSAsync turns it into the
 * distance to the club, which sets clubOut. A start tap goes through the selection checks and
 * confirmation dialogs, then CreateNewRecordTask inserts a Record in a transaction and opens
 * YardageActivity. The static isPreView and the ignore flags are state shared across these steps.
 */
package com.dorravel.smartcaddie.view.course.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.configuration.SettingValuesStore;
import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultScoringMode;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueDistanceToGreen;
import com.dorravel.smartcaddie.model.MapLocation;
import com.dorravel.smartcaddie.model.OnGoingRound;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.provider.YardageProvider;
import com.dorravel.smartcaddie.util.CustomSpinnerAdapter;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.common.CommonDialog;
import com.dorravel.smartcaddie.view.course.subview.GBConnectDialog;
import com.dorravel.smartcaddie.view.roundsetting.RoundSettingFragmentActivity;
import com.dorravel.smartcaddie.view.yardage.YardageActivity;
import com.dorravel.smartcaddie.yardageutil.GpsBaseActivity;
import com.google.android.gms.location.LocationListener;
import com.j256.ormlite.misc.TransactionManager;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class RoundSettingFragment extends BaseFragment implements View.OnClickListener {

    public final static int GOLF_GPS = 1;
    public final static int SCORE_CARD = 0;
    public final static int MICRO_WEB = 2;    // 사용하지 않음
    public final static int SMART_CADDIE = 3;

    public static final String ARGUMENTS_KEY_GOLFCLUB_SEQ = "golfclubSeq";

    private static final String TAG = RoundSettingFragment.class.getSimpleName();
    /**
     * Static, so it is shared by every instance; onClick or the confirm dialog sets it just before
     * each task starts, and TransactionNewRecordCreater reads it on the background thread.
     */
    public static boolean isPreView = false;

    /**
     * Set in onAttach, which runs before onViewCreated, so every view setup below can use it.
     */
    private Activity mContext;
    /**
     * Built in onViewCreated; its course list and map info feed upadateView, checkInOutCourseOnly,
     * isExistKorea and record creation.
     */
    YardageProvider yardageProvider = null;
    /**
     * Captured once when the instance is created, and compared with Locale.KOREA in upadateView.
     */
    private Locale locale =  Locale.getDefault();

    /** UI **/
    private LinearLayout btn_top_back;

    TextView btnRoundStart;
    TextView btnRoundPreview;
    TextView ccNameEng = null;
    TextView ccName = null;
    Spinner spinnerOutCourse = null;
    Spinner spinnerInCourse = null;
    Spinner spinnerDistanceTarget = null;
    Spinner spinnerDistanceUnit = null;
    Spinner spinnerScoreMode = null;
    LinearLayout lLayoutGBConnect = null;

    CustomSpinnerAdapter adapterOutCourse = null;
    CustomSpinnerAdapter adapterInCourse = null;
    CustomSpinnerAdapter adapterDistanceTarget = null;
    CustomSpinnerAdapter adapterDistanceUnit = null;
    CustomSpinnerAdapter adapterScoreMode = null;

    private CommonDialog noSelectedInCourceDialog;
    private CommonDialog yardageIsRoundDialog;

    /**
     * Read from the arguments in onViewCreated; getInt yields 0 if the key is absent.
     */
    int m_golfclubSeq;

    /**
     * Written by the location callback just before GPSAsync runs, and read in its doInBackground.
     */
    private MapLocation mapLocation;

    /**
     * True when the device is more than DISTANCE_TO_THE_CLUB from the club, or when no distance
     * could be computed; the start path then asks for confirmation. It stays false until a GPS
     * result or error arrives.
     */
    private boolean clubOut;

    /**
     * Registered on the host GpsBaseActivity at the end of onViewCreated. When GPS is ready it
     * asks for the last fix, stores it and runs GPSAsync. A prepare error marks clubOut true, so
     * starting a round needs confirmation.
     */
    private GpsBaseActivity.OnGpsPrepareListener gps_callback = new GpsBaseActivity.OnGpsPrepareListener() {
        @Override
        public void onGpsPrepare() {
            GpsBaseActivity activity = (GpsBaseActivity) getActivity();
            activity.getLastLocation(new LocationListener() {

                @Override
                public void onLocationChanged(Location arg0) {
                    mapLocation = new MapLocation(arg0);
                    new GPSAsync().execute();
                }
            });
        }

        @Override
        public void onGpsPrepareError() {
            setStartButton(true);
        }
    };

    /**
     * Runs inside an ORMLite transaction, so a throw from the insert rolls it back and propagates
     * to the caller. It builds a Record from the provider's raw info and the one or two chosen
     * courses, sets the distance target index and preview flag, and inserts it.
     */
    private static class TransactionNewRecordCreater implements Callable<Record> {
        final int distanceToGreen;
        RecordOrmHelper helper;
        YardageProvider provider;
        YardageInfo.CourseInfo[] courseInfos;

        public TransactionNewRecordCreater(RecordOrmHelper helper, YardageProvider provider, int distanceToGreen, YardageInfo.CourseInfo... courseInfos) {
            this.helper = helper;
            this.provider = provider;
            this.courseInfos = courseInfos;
            this.distanceToGreen = distanceToGreen;
        }

        @Override
        public Record call() throws Exception {
            Record record = Record.createRecordWithMapInfo(provider.getRawInfo(), courseInfos);
            record.setDistanceToGreen(distanceToGreen);
            record.setServiceNo(1);

            // Read when the transaction runs, not when the task was built.
            if (isPreView) {
                record.setPreview(true);
            }
            helper.getDaoRecord().create(record);

            return record;
        }
    }

    /**
     * 비동기 실행으로 새로운 레코드 생성
     */
    static class CreateNewRecordTask extends AsyncTask<YardageInfo.CourseInfo, Void, Record> {

        /**
         * Lets the task run without keeping the fragment alive; each phase re-fetches it and skips
         * its work if the fragment is gone.
         */
        WeakReference<RoundSettingFragment> mWeakReference;
        /**
         * Replaced in onPreExecute by the selected position of the distance-target spinner, so it
         * holds an index, not a distance; picking the third entry gives 2.
         */
        int distanceToGreen = 1;

        CreateNewRecordTask(RoundSettingFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        public RoundSettingFragment getFragment() {
            if (mWeakReference != null) {
                return mWeakReference.get();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            RoundSettingFragment fragment = getFragment();
            if (fragment != null) {
                fragment.showProgressDialog();
                // Read here on the UI thread, so doInBackground uses the captured value and never
                // touches the spinner.
                distanceToGreen = fragment.spinnerDistanceTarget.getSelectedItemPosition();
            }
            super.onPreExecute();
        }

        @Override
        protected Record doInBackground(YardageInfo.CourseInfo... courseInfos) {
            Record record = null;
            RoundSettingFragment fragment = getFragment();
            if (fragment != null) {
                // One helper per task, released in the finally block whether the insert succeeds
                // or fails.
                RecordOrmHelper helper = RecordOrmHelper.getHelper(fragment.mContext);
                try {
                    TransactionNewRecordCreater creater =
                            new TransactionNewRecordCreater(helper, fragment.yardageProvider, distanceToGreen, courseInfos);
                    // Returns the inserted record, or throws and leaves record null.
                    record = TransactionManager.callInTransaction(helper.getConnectionSource(), creater);
                    // When exactly two active OUT/IN courses exist, the thread sleeps 2 s after a
                    // successful insert, so the progress dialog stays up that long.
                    if (fragment.checkInOutCourseOnly()) {
                        Thread.sleep(2000);
                    }
                } catch (SQLException e) {
                    // 레코드 생성 실패 시 null 반환
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    // record is already assigned before the sleep, so an interruption still
                    // returns the created record and navigation proceeds.
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any other failure leaves record null, so onPostExecute only dismisses the
                    // dialog.
                    e.printStackTrace();
                } finally {
                    helper.close();
                }
            }
            return record;
        }

        @Override
        protected void onPostExecute(Record record) {
            RoundSettingFragment fragment = getFragment();
            if (fragment != null) {
                fragment.dismissProgressDialog();
                // Navigation needs a non-null record with a non-zero local seq; otherwise the user
                // stays on this screen.
                if (record != null && record.getLocalRecordSeq() != 0) {
                    fragment.startYardageView(record);
                }
            }
            super.onPostExecute(record);
        }
    }

    /**
     * RoundSettingFragment를 컨테이너에 표시
     */
    public static void invoke(AppCompatActivity context, int contentContainerId, int golfclubSeq) {
        // The club seq travels in the arguments Bundle, and onViewCreated reads it back. replace
        // swaps out whatever fragment the container held, under tag TAG.
        Bundle arg = new Bundle();
        arg.putInt(ARGUMENTS_KEY_GOLFCLUB_SEQ, golfclubSeq);
        Fragment fragment = getInstance();
        fragment.setArguments(arg);
        FragmentManager fm = context.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(contentContainerId, fragment, TAG);
        ft.commit();
    }

    /**
     * RoundSettingFragment를 생성 후 얻기
     */
    private static Fragment getInstance() {
        return new RoundSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.round_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        btn_top_back = (LinearLayout) view.findViewById(R.id.btn_top_back);
        btn_top_back.setOnClickListener(this);

        ccNameEng = (TextView) view.findViewById(R.id.ccNameEng);
        ccName = (TextView) view.findViewById(R.id.ccName);

        spinnerOutCourse = (Spinner) view.findViewById(R.id.spinner_out_course);
        // Only the in-course adapter below is built with insertNotUse true.
        adapterOutCourse = new SpinnerAdapter(mContext, false);
        adapterOutCourse.setDropDownViewResource(R.layout.round_setting_spinner_row);

        spinnerOutCourse.setAdapter(adapterOutCourse);
        // Turns the start button orange when the chosen row shows text and gray when it is empty.
        // The text is empty only for NOTSELECTED_ITEM, as set by SpinnerAdapter.updateView.
        spinnerOutCourse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    TextView tv_spinner_text = (TextView) view.findViewById(R.id.tv_spinner_text);
                    if (tv_spinner_text != null) {
                        if (tv_spinner_text.getText().toString().length() > 0) {
                            btnRoundStart.setBackgroundResource(R.drawable.btn_orange_long);
                        } else {
                            btnRoundStart.setBackgroundResource(R.drawable.btn_bg_round_dark_gray);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerInCourse = (Spinner) view.findViewById(R.id.spinner_in_course);
        adapterInCourse = new SpinnerAdapter(mContext, true);
        adapterInCourse.setDropDownViewResource(R.layout.round_setting_spinner_row);

        spinnerInCourse.setAdapter(adapterInCourse);

        // These three adapters get their spinners in upadateView, after their items are added.
        spinnerDistanceUnit = (Spinner) view.findViewById(R.id.spinner_distance_unit);
        adapterDistanceUnit = new SpinnerAdapter(mContext, false);
        adapterDistanceUnit.setDropDownViewResource(R.layout.round_setting_spinner_row);

        spinnerDistanceTarget = (Spinner) view.findViewById(R.id.spinner_distance_target);
        adapterDistanceTarget = new SpinnerAdapter(mContext, false);
        adapterDistanceTarget.setDropDownViewResource(R.layout.round_setting_spinner_row);

        spinnerScoreMode = (Spinner) view.findViewById(R.id.spinner_score_mode);
        adapterScoreMode = new SpinnerAdapter(mContext, false);
        adapterScoreMode.setDropDownViewResource(R.layout.round_setting_spinner_row);

        lLayoutGBConnect = (LinearLayout) view.findViewById(R.id.lLayoutGBConnect);
        // The GB-connect row opens its own dialog and does not affect round setup.
        lLayoutGBConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GBConnectDialog dialog = new GBConnectDialog(mContext);
                dialog.show();
            }
        });

        /** Start button **/
        btnRoundStart = (TextView) view.findViewById(R.id.btn_round_start);
        btnRoundStart.setOnClickListener(this);

        btnRoundPreview = (TextView) view.findViewById(R.id.btn_round_preview);
        btnRoundPreview.setOnClickListener(this);

        // Requires arguments, which invoke always sets.
        Bundle args = getArguments();
        m_golfclubSeq = args.getInt(ARGUMENTS_KEY_GOLFCLUB_SEQ);

        // On success the views are filled first and auto-setup runs second, because the
        // auto-selected positions exist only after upadateView adds the courses. On failure an
        // error dialog appears, and dismissing it pops back out of this screen.
        yardageProvider = new YardageProvider(mContext, m_golfclubSeq, new YardageProvider.OnPrepareListener() {
            @Override
            public void onPrepared() {
                try {
                    upadateView();
                    processAutoRoundSetup();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                YardageProvider.showYardageInfoExceptionDialog(mContext, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        getActivity().onBackPressed();
                    }
                });
            }
        });

        ((GpsBaseActivity) getActivity()).setOnGpsPrepareListener(gps_callback);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RoundSettingFragmentActivity) {
            mContext = (RoundSettingFragmentActivity) context;
        } else {
            mContext = (Activity) context;
        }
    }

    /**
     * 코스 자동설정
     * 한국 외 골프장에서 내부 코스가 OUT과 IN만 있을 경우 자동으로 선택
     */
    public void processAutoRoundSetup() {
        // isExistKorea returns true for a club outside Korea. For a club with country code "usa"
        // and active courses "East (OUT)" and "West (IN)", the out spinner gets position 0 and the
        // in spinner position 1.
        if (isExistKorea()) {
            // 존재하는 내부 코스가, OUT과 IN만 있을경우
            if (checkInOutCourseOnly()) {
                spinnerOutCourse.setSelection(0);
                spinnerInCourse.setSelection(1);
            }
        }
    }

    /**
     * 사용 중인 내부 코스가 OUT과 IN만 있는지 검사
     */
    public boolean checkInOutCourseOnly() {
        // Counts active courses (status 1) whose English name contains "(OUT)" or "(IN)",
        // case-sensitively, and returns true only for a count of exactly 2. "A (OUT)", "B (IN)",
        // "C" gives true, and so does "A (OUT)", "B (OUT)". It also runs on the background thread
        // in CreateNewRecordTask.
        List<YardageInfo.CourseInfo> infoList = yardageProvider.getCourseInfoList();

        int count = 0;
        for (YardageInfo.CourseInfo courseInfo : infoList) {
            if (courseInfo.status == 1) {

                if (courseInfo.courseNameEng.contains("(OUT)") || courseInfo.courseNameEng.contains("(IN)"))
                    count++;
            }
        }

        return count == 2;
    }

    /**
     * 한국 외 골프장인지 검사 (국가 코드가 KOR가 아니면 true)
     */
    public boolean isExistKorea() {
        // The code is upper-cased first, so "kor" also counts as Korea; a null provider gives
        // false.
        if (yardageProvider != null) {
            String countryCode = yardageProvider.getMapInfo().getCountryCode();
            if (!"KOR".equals(countryCode.toUpperCase()))
                return true;
        }

        return false;
    }

    private void upadateView() {
        // Locale.KOREA is ko_KR, so a Korean device shows both the English and the local names.
        // Every other locale hides the English line and puts the English name in ccName.
        if(locale.equals(Locale.KOREA)){
            ccNameEng.setText(yardageProvider.getGolfclubName(YardageProvider.LangType.ENG));
            ccName.setText(yardageProvider.getGolfclubName(YardageProvider.LangType.LOCAL));
        } else {
            ccNameEng.setVisibility(View.GONE);
            ccName.setText(yardageProvider.getGolfclubName(YardageProvider.LangType.ENG));
        }

        List<YardageInfo.CourseInfo> infoList = yardageProvider.getCourseInfoList();
        // Only active courses are added, in list order and to both adapters alike.
        for (YardageInfo.CourseInfo courseInfo : infoList) {
            if (courseInfo.status == 1) {
                adapterOutCourse.add(courseInfo);
                adapterInCourse.add(courseInfo);
            }
        }

        spinnerOutCourse.setAdapter(adapterOutCourse);
        // Selects the position equal to the full list size, which counts inactive courses too: 4
        // listed courses with 3 active gives position 4.
        spinnerOutCourse.setSelection(infoList.size());
        spinnerInCourse.setSelection(infoList.size());

        // Distance target, unit, scoring mode setting
        final String[] distanceTargets = mContext.getResources().getStringArray(R.array.distanceTargets);
        // Each string becomes an anonymous SpinnerItem; the selected index later becomes the
        // record's distance target.
        for (final String target : distanceTargets) {
            adapterDistanceTarget.add(new CustomSpinnerAdapter.SpinnerItem() {
                @Override
                public String getSpinnerItemName() {
                    return target;
                }
            });
        }
        spinnerDistanceTarget.setAdapter(adapterDistanceTarget);

        // Fills the unit adapter in enum declaration order; startYardageView casts the selected
        // item back to UnitDistance.
        adapterDistanceUnit.addAll(UnitDistance.values());
        spinnerDistanceUnit.setAdapter(adapterDistanceUnit);
        UnitDistance unitDistance_ = SettingValuesStore.UnitDistnace.getValue(mContext, UnitDistance.class);
        DefaultValueDistanceToGreen defaultValueDistanceToGreen = SettingDefaultValuesStore.DistanceToGreen.getValue(mContext, DefaultValueDistanceToGreen.class);
        // Selects the position whose index matches the stored default constant, so spinner entry i
        // stands for DefaultValueDistanceToGreen constant i.
        for (int i = 0; i < DefaultValueDistanceToGreen.values().length; i++) {
            if (defaultValueDistanceToGreen.name().equals(DefaultValueDistanceToGreen.values()[i].name())) {
                spinnerDistanceTarget.setSelection(i);
            }
        }
        // Index 0 for Meter and 1 for any other stored unit.
        spinnerDistanceUnit.setSelection(!UnitDistance.Meter.equals(unitDistance_) ? 1 : 0);

        // Read from SettingValuesStore; the listener below writes to SettingDefaultValuesStore.
        DefaultScoringMode defaultScoringMode = SettingValuesStore.ScoringMode.getValue(mContext, DefaultScoringMode.class);
        final String[] scoreMode = mContext.getResources().getStringArray(R.array.scoreMode);
        for (final String score : scoreMode) {
            adapterScoreMode.add(new CustomSpinnerAdapter.SpinnerItem() {
                @Override
                public String getSpinnerItemName() {
                    return score;
                }
            });
        }
        spinnerScoreMode.setAdapter(adapterScoreMode);
        spinnerScoreMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position to the enum constant of the same index, so the scoreMode
                // string array order must match DefaultScoringMode order.
                SettingDefaultValuesStore.ScoringMode.setValue(mContext, DefaultScoringMode.values()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Simple selects 0, and any other mode selects 1.
        if (defaultScoringMode.equals(DefaultScoringMode.Simple)) {
            spinnerScoreMode.setSelection(0);
        } else {
            spinnerScoreMode.setSelection(1);
        }
    }

    @Override
    public void onClick(View view) {
        // A start tap needs an out course, or a toast appears. An unset in course not yet waived
        // opens the in-course dialog, and clubOut not yet waived opens the round dialog; otherwise
        // a non-preview start runs. A preview tap needs only the out course and skips both
        // dialogs.
        switch (view.getId()) {
            case R.id.btn_top_back:
                getActivity().onBackPressed();
                break;

            case R.id.btn_round_start:
                if (checkOutCourseSet()) {
                    // Once ignoreRound is true, both dialog checks are skipped.
                    if (!ignoreRound && !checkInCourseSet() && !ignoreInCourse) {
                        showNoSelectedInCourseDialog();
                    } else {
                        if (!ignoreRound && clubOut) {
                            showYardageIsRoundDialog();
                        } else {
                            isPreView = false;
                            doProcStartRounding();
                        }
                    }
                }
                break;

            case R.id.btn_round_preview:
                if (checkOutCourseSet()) {
                    isPreView = true;
                    doProcStartRounding();
                }
                break;
        }
    }

    private void doProcStartRounding() {
        // Compared by identity with the placeholder; an unset in course sends only the out course,
        // so the record is built from one CourseInfo instead of two.
        if (spinnerInCourse.getSelectedItem() == CustomSpinnerAdapter.NOTSELECTED_ITEM) {
            new CreateNewRecordTask(RoundSettingFragment.this)
                    .executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR,
                            (YardageInfo.CourseInfo) spinnerOutCourse.getSelectedItem());
        } else {
            new CreateNewRecordTask(RoundSettingFragment.this)
                    .executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR,
                            (YardageInfo.CourseInfo) spinnerOutCourse.getSelectedItem(),
                            (YardageInfo.CourseInfo) spinnerInCourse.getSelectedItem());
        }
    }

    /**
     * Neither flag is reset in this class, so once confirmed, later taps skip the dialogs while
     * the fragment lives.
     */
    private boolean ignoreRound = false;
    private boolean ignoreInCourse = false;

    /**
     * In 코스 미성정 다이얼로그 표시
     */
    private void showNoSelectedInCourseDialog() {
        // Confirming waives the in-course check and always chains into the round dialog, even when
        // clubOut is false.
        noSelectedInCourceDialog = new CommonDialog(mContext, "", getString(R.string.roundsetting_notselected_in_course_dialog), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ignoreInCourse = true;
                noSelectedInCourceDialog.dismiss();
                showYardageIsRoundDialog();
            }
        });
        noSelectedInCourceDialog.show();
    }

    /**
     * 라운드 진행 확인 다이얼로그 표시
     */
    private void showYardageIsRoundDialog() {
        // Confirming waives the round check, sets clubOut true, clears preview and starts
        // creation.
        yardageIsRoundDialog = new CommonDialog(mContext, "", getString(R.string.yardage_is_round), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ignoreRound = true;
                setStartButton(true);
                yardageIsRoundDialog.dismiss();
                isPreView = false;
                doProcStartRounding();
            }
        });
        yardageIsRoundDialog.show();
    }

    /**
     * 야데지 액티비티 호출
     */
    private void startYardageView(Record record) {
        // A real round is saved as the ongoing round with the chosen unit, and the host activity
        // finishes after launch. A preview saves nothing and leaves this screen on the back stack.
        if (!isPreView) {
            OnGoingRound onGoingRound = new OnGoingRound();
            onGoingRound.localRecordSeq = record.getLocalRecordSeq();
            onGoingRound.golfclubSeq = record.getGolfclubSeq();
            onGoingRound.golfclubNameEng = record.getGolfclubNameEng();
            onGoingRound.golfclubNameLocal = record.getGolfclubNameLocal();
            onGoingRound.distanceUnit = (UnitDistance) spinnerDistanceUnit.getSelectedItem();
            PrefConfigurationStore.OnGoingRound.set(mContext, onGoingRound);
        }
        Intent intent = new Intent(mContext, YardageActivity.class);
        // YardageActivity receives whether the user confirmed past the round dialog, plus the
        // three record seqs.
        intent.putExtra("ignoreRound", ignoreRound);
        intent.putExtra("roundSeq", record.getRoundSeq());
        intent.putExtra("roundMemberSeq", record.getRoundMemberSeq());
        intent.putExtra("localRecordSeq", record.getLocalRecordSeq());
        startActivity(intent);

        if (!isPreView) {
            getActivity().finish();
        }
    }

    /* ==========================================================
     *                 Spinner Adapters
     * ==========================================================
     */

    private class SpinnerAdapter extends CustomSpinnerAdapter {

        /**
         * Inner class so updateView can reach btnRoundStart; all five spinners use it.
         */
        public SpinnerAdapter(Context mContext, boolean insertNotUse) {
            super(mContext, R.layout.spinner_round_setting_item, R.layout.custom_spinner_row, insertNotUse);

        }

        @Override
        public void updateDropDownView(int position, View view, SpinnerItem item) {
            ((TextView) view).setText(item.getSpinnerItemName());
        }

        @Override
        public void updateView(int position, View view, SpinnerItem item) {
            // The placeholder shows as empty text, which the out-course listener reads as gray.
            // Any real item in any of the five spinners marks the start button selected.
            String text = item.getSpinnerItemName();

            if (item.equals(CustomSpinnerAdapter.NOTSELECTED_ITEM)) {
                text = "";
            } else {
                // 시작 버튼을 선택 상태로 표시
                btnRoundStart.setSelected(true);
            }

            TextView tvSpinner = (TextView) view.findViewById(R.id.tv_spinner_text);
            tvSpinner.setText(text);
        }
    }

    /**
     * 골프장에서 벗어나 있는지(clubOut) 설정합니다.
     */
    public void setStartButton(boolean selected) {
        // Only stores clubOut; true makes the start path ask for confirmation. No view changes
        // here.
        clubOut = selected;
    }

    /**
     * Check out-course is selected
     */
    private boolean checkOutCourseSet() {
        // Null means an empty adapter. Either that or the placeholder shows a toast and returns
        // false.
        CustomSpinnerAdapter.SpinnerItem selected = (CustomSpinnerAdapter.SpinnerItem) spinnerOutCourse.getSelectedItem();
        if ((null == selected) || (selected == CustomSpinnerAdapter.NOTSELECTED_ITEM)) {
            // NOTE: Course is not selected..
            Utils.showShortToast(mContext, mContext.getString(R.string.roundsetting_notselected_out_course_message));
            return false;
        }
        return true;
    }

    /**
     * Check in-course is selected
     */
    private boolean checkInCourseSet() {
        // Same test as checkOutCourseSet but without a toast, since the caller shows a dialog
        // instead.
        CustomSpinnerAdapter.SpinnerItem selected = (CustomSpinnerAdapter.SpinnerItem) spinnerInCourse.getSelectedItem();
        if ((null == selected) || (selected == CustomSpinnerAdapter.NOTSELECTED_ITEM)) {
            return false;
        }
        return true;
    }


    /**
     * Computes the straight-line distance in metres from the last fix to the club. A missing
     * context or any exception yields null, which onPostExecute treats as out of range.
     */
    private class GPSAsync extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Object doInBackground(Object... arg0) {
            try {
                if (mContext != null) {
                    GolfClub golfClub = Utils.getGolfClubInfo(mContext, m_golfclubSeq);

                    Location loc1 = new Location("point A");
                    loc1.setLatitude(mapLocation.lat);
                    loc1.setLongitude(mapLocation.lon);

                    Location loc2 = new Location("point B");
                    // The club's Y coordinate is used as latitude and X as longitude.
                    loc2.setLatitude(golfClub.getLocationY());
                    loc2.setLongitude(golfClub.getLocationX());

                    // distanceTo returns metres as a float, widened here and boxed to Double on
                    // return, which lets the (double) cast below unbox it.
                    double distance = loc1.distanceTo(loc2);

                    return distance;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            try {
                if (mContext != null && o != null) {
                    // 1500 m sets clubOut true; 800 m or exactly 1000 m sets it false.
                    if ((double) o > DISTANCE_TO_THE_CLUB) {
                        setStartButton(true);
                    } else {
                        setStartButton(false);
                    }
                } else {
                    setStartButton(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissProgressDialog();
        }
    }

    /**
     * Metres, matching Location.distanceTo; a distance strictly greater than this counts as away
     * from the club.
     */
    private final double DISTANCE_TO_THE_CLUB = 1000;

}
