/*
 * Lets the user pick log files from the app's log directory and upload them together as one zip.
 * onViewCreated lists the directory's .log files, sorted by name in descending order, through
 * getDeviceLogData into a SendLogAdapter. The send button runs processSendLogFile, which zips the
 * selected names into temp.zip in that same directory. sendLogFile then posts a multipart upload
 * to the main thread and reports the result with a toast. A successful response also pops the
 * fragment off the back stack.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.ExternalLogResponse;
import com.dorravel.smartcaddie.model.LogData;
import com.dorravel.smartcaddie.util.DeviceUtil;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendLogFragment extends BaseFragment {

    private static final String TAG = SendLogFragment.class.getSimpleName();
    private LinearLayout btn_top_back;

    private RecyclerView recyclerView;
    private SendLogAdapter adapter;
    private TextView btnSend;

    /**
     * Names of the selected files; cleared and refilled on every send and handed to the zip step.
     */
    private List<String> tempDeviceLogList = new ArrayList<>();


    public static Fragment getInstance() {
        return new SendLogFragment();
    }

    /**
     * As in MyClubFragment.invoke, replaces the container's fragment and adds to the back stack,
     * so back returns to the previous screen.
     */
    public static void invoke(AppCompatActivity activity, @IdRes int id) {
        Fragment fragment = getInstance();
        FragmentManager manager = activity.getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(id, fragment, TAG);
        transaction.addToBackStack(null);
        transaction.commit();
        return;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.send_log_fragment, container, false);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btn_top_back = view.findViewById(R.id.btn_top_back);
        btn_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        btnSend = view.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                processSendLogFile();
            }
        });

        recyclerView = view.findViewById(R.id.recyclerView);
        // getDeviceLogData returns null when the directory is missing or empty; the adapter treats
        // that as an empty list.
        adapter = new SendLogAdapter(getContext(), getDeviceLogData());
        recyclerView.setAdapter(adapter);

    }

    private void processSendLogFile() {
        List<LogData> selectedItemList = adapter.getSelectedItem();

        tempDeviceLogList.clear();
        for (LogData log : selectedItemList) {
            tempDeviceLogList.add(log.logFileName);
        }
        // The archive is written into the log directory itself under the fixed name temp.zip, and
        // the upload below reads it back from that same path.
        File file = new File(Logger.getLogsDir(getContext()));
        if (DeviceUtil.INSTANCE.makeMultiZip(file.getAbsolutePath(), "temp.zip", tempDeviceLogList)) {
            sendLogFile(new File(file, "temp.zip"));
        } else {
            // A false result from makeMultiZip means no upload is attempted; only a toast is
            // shown.
            Utils.showShortToast(getContext(), getString(R.string.make_fail_msg));
        }
    }

    public void sendLogFile(File file) {
        try {
            // Posting to the main looper keeps the progress dialog on the UI thread whatever
            // thread calls this; the try covers only the post itself, since run executes later,
            // outside it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/zip"), file);

                    // The server receives the form field name "file" and the zip's own name; the
                    // body has only this one part, so part(0) below is that part.
                    builder.addFormDataPart("file", file.getName(), requestBody);
                    MultipartBody body = builder.build();

                    // 다이얼로그 표시
                    showProgressDialog();
                    Call<ExternalLogResponse> call = RequestClient.getClientOnce(getContext()).sendExternalLog("", body.part(0));
                    call.enqueue(new Callback<ExternalLogResponse>() {
                        @Override
                        public void onResponse(Call<ExternalLogResponse> call, Response<ExternalLogResponse> response) {
                            // The dialog is dismissed before the isAdded check, so it closes even
                            // if the screen was left; getString and getActivity below need an
                            // attached fragment.
                            dismissProgressDialog();
                            if (!isAdded()) return; // the screen was left during the upload

                            // On success, shows a toast and leaves the screen; an error status
                            // gets the failure's message.
                            if (response.isSuccessful()) {
                                Utils.showShortToast(getContext(), getString(R.string.send_success_msg));
                                getActivity().onBackPressed();
                            } else {
                                // Any unsuccessful status shows the same no-internet message as a
                                // network failure.
                                Utils.showShortToast(getContext(), getString(R.string.not_available_internet));
                            }
                        }

                        @Override
                        public void onFailure(Call<ExternalLogResponse> call, Throwable t) {
                            dismissProgressDialog();
                            if (!isAdded()) return;
                            Utils.showShortToast(getContext(), getString(R.string.not_available_internet));
                        }
                    });
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "sendLogFile exception", e);
        }
    }


    /**
     * Returns null when the log directory does not exist or holds no entries. Otherwise it returns
     * LogData for each file ending in ".log", sorted by name in descending order. If anything
     * throws, the list built so far is returned, possibly unsorted.
     */
    public List<LogData> getDeviceLogData() {
        List<LogData> deviceLogList = new ArrayList<>();

        try {
            String rootDir = Logger.getLogsDir(getContext());
            File localLogDir = new File(rootDir);

            if (!localLogDir.exists()) {
                return null;
            }

            // 장치 로그 파일들이 모두 들어 있는 디렉터리
            File file[] = localLogDir.listFiles();
            if (null == file || file.length == 0) {
                return null;
            }

            // 장치 로그 파일 이름 리스트
            for (File f : file) {
                if (f.getName().endsWith(".log")) {
                    LogData deviceLogData = new LogData();
                    deviceLogData.logFileName = f.getName();
                    deviceLogList.add(deviceLogData);
                }
            }

            //중복 Log 파일 제거
            for(int i = 0; i < deviceLogList.size(); i++) {
                // Takes the third "_"-separated piece without its extension, so "a_b_c.log" gives
                // "c". A name with fewer than two underscores throws
                // ArrayIndexOutOfBoundsException, which the catch below logs, and the sort is
                // skipped.
                String originalLogFileName = deviceLogList.get(i).logFileName.split("_")[2].replace(".log", "");

                for (int j = i+1; j < deviceLogList.size(); j++) {
                    if(originalLogFileName.equals(deviceLogList.get(j))) {
                        deviceLogList.remove(j);
                    }
                }
            }

            // 파일 이름 역순으로 정렬
            Collections.sort(deviceLogList, new Comparator<LogData>() {
                @Override
                public int compare(LogData o1, LogData o2) {
                    // The arguments are swapped to reverse the order, and case is ignored, so
                    // "B.log" lists before "a.log".
                    return o2.logFileName.compareToIgnoreCase(o1.logFileName);
                }
            });


        } catch (Exception e) {
            Logger.e(TAG, "getDeviceLogData exception", e);
        }

        return deviceLogList;

    }
}
