/*
 * Shows and edits the round-setup options kept in the private "Settings" SharedPreferences, and
 * lets the user push them to a wear app. When the view is created, the fragment binds its views,
 * enforces the smart-view rule, then lets setSwitch paint every label and switch from stored
 * values before setEvent wires the click handlers. Each toggle or dialog choice writes one
 * preference through the save helpers and then redraws or relabels the matching view. Sending goes
 * through a confirm dialog, the host BaseActivity's sendSettings, and a 5-second main-thread timer
 * that judges the result from sync fields kept on that activity. Unset switches read as on, and an
 * unset theme reads as BASIC.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.configuration.SettingValuesStore;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.common.CommonDialog;
import com.dorravel.smartcaddie.view.common.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Sending and the sync check cast getActivity() to BaseActivity inside try blocks, so a host of
 * another type only gets the exception logged or printed.
 */
public class RoundSetupFragment extends BaseFragment {
    /**
     * Used both as the fragment tag in invoke and as the log tag.
     */
    public static final String TAG = RoundSetupFragment.class.getSimpleName();
    private LinearLayout btn_top_back;
    private RelativeLayout btnDistanceType, btnThemeSetup;
    private ImageView ivSlope, ivGreenUndulation, ivScoreRecord,
            ivShotTracking, ivClubDistance, ivPinDirection, ivVoiceGuidance, ivSmartPin;
    private TextView tvDistanceType, tvThemeType, tvMapType, tvViewType, btnSend;

    /**
     * One field is shared by the unit, theme, map and view dialogs; each listener dismisses
     * through it, so it must point at the dialog last shown.
     */
    private SingleChoiceDialog singleChoiceDialog;
    private SharedPreferences pref;
    /**
     * Theme preview drawables, in the same order as the names built in showThemeDialog, so
     * position i pairs name i with image i.
     */
    private List<Integer> imgList = new ArrayList<>();
    /**
     * Captured when the fragment is constructed, so a locale change while this instance lives is
     * not reflected in the distance labels.
     */
    private Locale locale = Locale.getDefault();

    /**
     * Kept as fields so the listeners built inside each show method can dismiss the dialog they
     * belong to.
     */
    private CommonDialog disconnectDialog;
    private CommonDialog differentAccountDialog;
    private CommonDialog sendDialog;
    private CommonDialog syncFailDialog;

    public static Fragment getInstance() {
        return new RoundSetupFragment();
    }

    /**
     * Replaces whatever fragment sits in layoutId and adds the change to the back stack, so the
     * top back button (onBackPressed) returns to the previous screen.
     */
    public static void invoke(AppCompatActivity activity, int layoutId) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(layoutId, getInstance(), TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstaceState) {
        View rootView = inflater.inflate(R.layout.fragment_round_setup, container, false);
        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        // Every get/save helper below uses pref, so this must run before setSwitch, setEvent or
        // the smart-view check.
        pref = getContext().getSharedPreferences("Settings", Context.MODE_PRIVATE);

        btn_top_back = view.findViewById(R.id.btn_top_back);
        btn_top_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        imgList.add(R.drawable.img_theme_basic);
        imgList.add(R.drawable.img_theme_orange);
        imgList.add(R.drawable.img_theme_neongreen);
        imgList.add(R.drawable.img_theme_mono);
        imgList.add(R.drawable.img_theme_pink);

        btnDistanceType = (RelativeLayout) view.findViewById(R.id.btnDistanceType);
        btnThemeSetup = (RelativeLayout) view.findViewById(R.id.btnThemeSetup);

        tvDistanceType = (TextView) view.findViewById(R.id.tvDistanceType);
        tvThemeType = (TextView) view.findViewById(R.id.tvThemeType);

        ivSlope = (ImageView) view.findViewById(R.id.ivSlope);
        ivGreenUndulation = (ImageView) view.findViewById(R.id.ivGreenUndulation);
        ivScoreRecord = (ImageView) view.findViewById(R.id.ivScoreRecord);
        ivShotTracking = (ImageView) view.findViewById(R.id.ivShotTracking);
        ivClubDistance = (ImageView) view.findViewById(R.id.ivClubDistance);
        ivPinDirection = (ImageView) view.findViewById(R.id.ivPinDirection);
        ivVoiceGuidance = (ImageView) view.findViewById(R.id.ivVoiceGuidance);
        ivSmartPin = (ImageView) view.findViewById(R.id.ivSmartPin);

        tvMapType = (TextView) view.findViewById(R.id.tvMapType);
        tvViewType = (TextView) view.findViewById(R.id.tvViewType);

        btnSend = (TextView) view.findViewById(R.id.btnSend);

        // Because unset booleans read as true, a fresh install counts as smart view here. The
        // graphic map is forced on and pin direction off before drawing, which is the same
        // constraint that choosing smart applies in showViewTypeDialog.
        if (getBooleanPreference("ViewType")) {
            saveBooleanPreference("MapType", true);
            saveBooleanPreference("PinDirection", false);
        }

        // Runs after the preference fix above so the switches show the corrected values.
        setSwitch();
        setEvent();
    }

    private void setSwitch() {
        // The unit lives in SettingValuesStore rather than in pref, so the save helpers never
        // touch it.
        UnitDistance value = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);

        // Under the Korea locale, one of two escaped labels is chosen by whether the enum name
        // equals "Meter". Elsewhere the label is the enum name plus "s", so a constant named Meter
        // shows "Meters".
        if (locale.equals(Locale.KOREA)) {
            if (value.name().equals("Meter")) {
                tvDistanceType.setText("\ubbf8\ud130");
            } else {
                tvDistanceType.setText("\uc57c\ub4dc");
            }
        } else {
            tvDistanceType.setText(value.name()+"s");
        }

        // The basic label is set first and then overwritten; any stored value other than the four
        // names, including the default "BASIC", keeps it.
        tvThemeType.setText(getString(R.string.theme_basic));
        if ("ORANGE".equals(getStringPreference("ThemeType"))) {
            tvThemeType.setText(getString(R.string.theme_orange));
        } else if ("NEON".equals(getStringPreference("ThemeType"))) {
            tvThemeType.setText(getString(R.string.theme_neon));
        } else if ("MONO".equals(getStringPreference("ThemeType"))) {
            tvThemeType.setText(getString(R.string.theme_mono));
        } else if ("PINK".equals(getStringPreference("ThemeType"))) {
            tvThemeType.setText(getString(R.string.theme_pink));
        }

        // The selected state is the on/off look; a key never written reads true, so a new switch
        // starts selected.
        ivSlope.setSelected(getBooleanPreference("Slope"));
        ivGreenUndulation.setSelected(getBooleanPreference("GreenUndulation"));
        ivScoreRecord.setSelected(getBooleanPreference("ScoreRecord"));
        ivShotTracking.setSelected(getBooleanPreference("ShotTracking"));
        ivClubDistance.setSelected(getBooleanPreference("ClubDistance"));
        ivPinDirection.setSelected(getBooleanPreference("PinDirection"));
        ivVoiceGuidance.setSelected(getBooleanPreference("VoiceGuidance"));
        ivSmartPin.setSelected(getBooleanPreference("SmartPin"));

        // MapType true means graphic and false means satellite; ViewType true means smart and
        // false means distance.
        if (getBooleanPreference("MapType"))
            tvMapType.setText(getString(R.string.graphic));
        else
            tvMapType.setText(getString(R.string.satellite));

        if (getBooleanPreference("ViewType"))
            tvViewType.setText(getString(R.string.smart));
        else
            tvViewType.setText(getString(R.string.distance));
    }

    /**
     * Toggles flip the stored value and then call setSwitch, which redraws every switch from pref
     * instead of flipping view state, so screen and storage cannot drift apart.
     */
    private void setEvent() {
        btnDistanceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnitDialog();
            }
        });

        btnThemeSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showThemeDialog();
            }
        });

        ivSlope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads, negates and commits in one step; for example, a missing key reads true,
                // so the first tap stores false.
                saveBooleanPreference("Slope", !getBooleanPreference("Slope"));
                setSwitch();
            }
        });

        ivGreenUndulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBooleanPreference("GreenUndulation", !getBooleanPreference("GreenUndulation"));
                setSwitch();
            }
        });

        ivScoreRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBooleanPreference("ScoreRecord", !getBooleanPreference("ScoreRecord"));
                setSwitch();
            }
        });

        ivShotTracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBooleanPreference("ShotTracking", !getBooleanPreference("ShotTracking"));
                setSwitch();
            }
        });

        ivClubDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBooleanPreference("ClubDistance", !getBooleanPreference("ClubDistance"));
                setSwitch();
            }
        });

        ivPinDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In smart view, pin direction can be turned off but not on. When ViewType is true
                // and PinDirection is false, a toast is shown and nothing is saved; any other
                // combination toggles normally.
                if (getBooleanPreference("ViewType") &&
                        !getBooleanPreference("PinDirection"))
                    FieldYardage.showToast(getString(R.string.check_smart_view_pindirection_desc));
                else {
                    saveBooleanPreference("PinDirection", !getBooleanPreference("PinDirection"));
                    setSwitch();
                }
            }
        });

        ivVoiceGuidance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBooleanPreference("VoiceGuidance", !getBooleanPreference("VoiceGuidance"));
                setSwitch();
            }
        });

        ivSmartPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBooleanPreference("SmartPin", !getBooleanPreference("SmartPin"));
                setSwitch();
            }
        });

        // Map and view labels open single-choice dialogs instead of toggling, because their
        // choices carry cross-setting rules.
        tvMapType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMapTypeDialog();
            }
        });

        tvViewType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewTypeDialog();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSendSettingsDialog();
            }
        });
    }

    private void showSendSettingsDialog() {
        // A two-button dialog: the first button only dismisses, and the second runs sendSettings
        // before dismissing.
        sendDialog = new CommonDialog(requireContext(), "", getString(R.string.round_setup_send_dialog_txt),
                getString(R.string.cancel), getString(R.string.do_sync),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendDialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendSettings();
                        sendDialog.dismiss();
                    }
                });
        sendDialog.show();
    }

    private void sendSettings() {
        try {
            // Sending only proceeds when the debug-mode flag in PrefConfigurationStore is on;
            // otherwise the method logs and returns, with no progress dialog and no timer.
            if (!PrefConfigurationStore.IsDebugMode.getBooleanValue(getContext())) {
                Logger.w(TAG, "sendSettings debugMode Off ");
                return;
            }

            Logger.i(TAG, "sendSettings");
            // The disconnect toast appears only when the app is neither connected nor present. If
            // either check is true, the send goes ahead.
            if (!BaseActivity.isConnectedWearApp() && !BaseActivity.hasWearApp()) {
                Logger.e(TAG, "sendSettings isn't connect wear app or hasn't wear app");

                Toast.makeText(requireContext(), getString(R.string.round_setup_disconnect_wear_toast_txt), Toast.LENGTH_SHORT).show();
            } else {
                // Progress is shown before the activity sends, and the timer started next is what
                // dismisses it on this path.
                showProgressDialog();
                ((BaseActivity) getActivity()).sendSettings();
                startTimer();
            }
        } catch (Exception e) {
            Logger.e(TAG, "sendSettings exception", e);
        }
    }

    private void startTimer() {
        // Posting to the main looper keeps the dismissal and toasts on the UI thread. The runnable
        // fires 5000 ms later even if the fragment has left, which is why compareSyncTime checks
        // for an activity first.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                compareSyncTime();
            }
        }, 5000);
    }

    private void compareSyncTime() {
        // Once the fragment is detached there is no activity to read sync fields from or to toast
        // against, so the check is skipped.
        if (getActivity() == null)
            return;

        try {
            long currentTime = System.currentTimeMillis();
            // Milliseconds since the sync time recorded on the activity. For example, a send at t
            // checked at t+5000 with a time recorded at t+1200 gives 3800.
            long ResultSyncTime = currentTime - ((BaseActivity) getActivity()).mSyncRoundSetupTime;
            // 500 ms beyond the 5000 ms timer delay, so a time recorded any time after the send
            // still falls inside. A time recorded 1000 ms before the send gives 6000 and fails.
            long timeAgo = 5500;

            Logger.e(TAG, "settings time = "+ResultSyncTime + " : " + ((BaseActivity) getActivity()).mReturnResultSettings);

            String usrId = AuthManager.getLoginUserInfo(requireContext()).getUsrId();
            // Three outcomes. A recent result whose user id differs from the non-empty logged-in
            // id triggers loginDifferentUser with the result's session and user id. Any other
            // recent result toasts success, and everything else toasts failure. An empty local id
            // skips the first branch.
            if ((ResultSyncTime < timeAgo) && ((BaseActivity) getActivity()).mReturnResultSettings && !TextUtils.isEmpty(usrId) &&
                    !((BaseActivity) getActivity()).mReturnResultSettingUsrId.equals(usrId))
                ((BaseActivity) getActivity()).loginDifferentUser(((BaseActivity) getActivity()).mReturnResultSettingSessionId, ((BaseActivity) getActivity()).mReturnResultSettingUsrId,
                        "login", null);
            else if ((ResultSyncTime < timeAgo) && ((BaseActivity) getActivity()).mReturnResultSettings)
                Toast.makeText(requireContext(), getString(R.string.round_setup_sync_success), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(requireContext(), getString(R.string.round_setup_sync_failed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A one-button dialog whose button performs the same different-user login as compareSyncTime,
     * using the activity's stored session and user id, then dismisses.
     */
    private void showDifferentAccountDialog() {
        Logger.w(TAG, "showDifferentAccountDialog");
        differentAccountDialog = new CommonDialog(getContext(), "", getString(R.string.round_setup_different_account_dialog_txt),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) getActivity()).loginDifferentUser(((BaseActivity) getActivity()).mReturnResultSettingSessionId, ((BaseActivity) getActivity()).mReturnResultSettingUsrId,
                                "login", null);

                        differentAccountDialog.dismiss();
                    }
                }, true);
        differentAccountDialog.show();
    }

    private void showSyncFailDialog() {
        Logger.w(TAG, "showSyncFailDialog");
        // Both buttons only dismiss; no retry is attempted.
        syncFailDialog = new CommonDialog(getContext(), "", getString(R.string.round_setup_failed),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        syncFailDialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        syncFailDialog.dismiss();
                    }
                });

        syncFailDialog.show();
    }

    private void showDisconnectDialog() {
        Logger.w(TAG, "showDisconnectDialog");
        // A one-button dialog that only dismisses itself.
        disconnectDialog = new CommonDialog(getContext(), "", getString(R.string.round_setup_disconnected), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disconnectDialog.dismiss();
            }
        }, true);
        disconnectDialog.show();
    }

    public void showUnitDialog() {
        // Labels are built in enum order, so list position i is enum constant i. The stored unit's
        // position is preselected, and it stays 0 if no constant matches.
        UnitDistance unitArray[] = UnitDistance.values();
        final ArrayList arrUnit = new ArrayList();
        int index = 0;

        UnitDistance value = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);
        for (int i = 0; i < unitArray.length; i++) {
            if (unitArray[i].equals(value)) {
                index = i;
            }

            if (locale.equals(Locale.KOREA)) {
                if (unitArray[i].name().equals("Meter")) {
                    arrUnit.add("\ubbf8\ud130");
                } else {
                    arrUnit.add("\uc57c\ub4dc");
                }
            } else {
                arrUnit.add(unitArray[i].name() + "s");
            }
        }

        // The list is a raw ArrayList, so each label is cast back to String on selection.
        singleChoiceDialog = new SingleChoiceDialog(getContext(), "", arrUnit, index, new SingleChoiceDialog.OnSelectedItemListener() {
            @Override public void onSelectedItem(int selectedIndex) {
                // Map Korean labels back to the enum-based names
                String name = (String) arrUnit.get(selectedIndex);
                if (name.equals("\ubbf8\ud130"))
                    name = "Meters";
                else if (name.equals("\uc57c\ub4dc"))
                    name = "Yards";

                // Only the constant whose name plus "s" equals the resolved label is stored, and
                // the label is redrawn from the value read back. If none matches, nothing is
                // stored, but the flag below is still written.
                for (int i = 0; i < unitArray.length; i++) {
                    if (((unitArray[i].name())+"s").equals(name)) {
                        SettingValuesStore.UnitDistnace.setValue(getContext(), unitArray[i]);
                        UnitDistance value = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);

                        if (locale.equals(Locale.KOREA)) {
                            if (value.name().equals("Meter")) {
                                tvDistanceType.setText("\ubbf8\ud130");
                            } else {
                                tvDistanceType.setText("\uc57c\ub4dc");
                            }
                        } else
                            tvDistanceType.setText(value.name()+"s");
                    }
                }
                // Also writes a boolean under "UnitDistnace" into pref, which, like every save,
                // stamps currentTime.
                saveBooleanPreference("UnitDistnace", true);
                singleChoiceDialog.dismiss();
            }
        });
        singleChoiceDialog.show();
    }

    public void showThemeDialog() {
        // Order must match imgList and the index mapping in the listener below: basic, orange,
        // neon, mono, pink.
        ArrayList<String> themeArray = new ArrayList();
        themeArray.add(getString(R.string.theme_basic));
        themeArray.add(getString(R.string.theme_orange));
        themeArray.add(getString(R.string.theme_neon));
        themeArray.add(getString(R.string.theme_mono));
        themeArray.add(getString(R.string.theme_pink));

        int index = 0;

        // BASIC, or any unrecognised stored value, preselects position 0.
        if ("ORANGE".equals(getStringPreference("ThemeType")))
            index = 1;
        else if ("NEON".equals(getStringPreference("ThemeType")))
            index = 2;
        else if ("MONO".equals(getStringPreference("ThemeType")))
            index = 3;
        else if ("PINK".equals(getStringPreference("ThemeType")))
            index = 4;

        // This constructor also takes imgList, so each theme row shows its preview drawable.
        singleChoiceDialog = new SingleChoiceDialog(getContext(), "", themeArray, imgList, index, new SingleChoiceDialog.OnSelectedItemListener() {
            @Override
            public void onSelectedItem(int selectedIndex) {
                // Positions 0 to 3 store BASIC, ORANGE, NEON and MONO, and any other position
                // stores PINK. The label is set directly rather than through setSwitch.
                if (selectedIndex == 0) {
                    tvThemeType.setText(getString(R.string.theme_basic));
                    saveStringPreference("ThemeType", "BASIC");
                } else if (selectedIndex == 1) {
                    tvThemeType.setText(getString(R.string.theme_orange));
                    saveStringPreference("ThemeType", "ORANGE");
                } else if (selectedIndex == 2) {
                    tvThemeType.setText(getString(R.string.theme_neon));
                    saveStringPreference("ThemeType", "NEON");
                } else if (selectedIndex == 3) {
                    tvThemeType.setText(getString(R.string.theme_mono));
                    saveStringPreference("ThemeType", "MONO");
                } else {
                    tvThemeType.setText(getString(R.string.theme_pink));
                    saveStringPreference("ThemeType", "PINK");
                }
                // The toast shows after every choice, even when the same theme is picked again.
                Toast.makeText(requireContext(), getString(R.string.round_setup_change_theme_toast_txt), Toast.LENGTH_SHORT).show();
                singleChoiceDialog.dismiss();
            }
        });
        singleChoiceDialog.show();
    }

    public void showMapTypeDialog() {
        ArrayList<String> array = new ArrayList();
        array.add(getString(R.string.graphic));
        array.add(getString(R.string.satellite));

        int index = 0;

        // MapType false (satellite) preselects position 1; true or unset preselects graphic.
        if (!getBooleanPreference("MapType"))
            index = 1;

        singleChoiceDialog = new SingleChoiceDialog(getContext(), "", array, index, new SingleChoiceDialog.OnSelectedItemListener() {
            @Override public void onSelectedItem(int selectedIndex) {
                if (selectedIndex == 0) {
                    tvMapType.setText(getString(R.string.graphic));
                    saveBooleanPreference("MapType", true);
                } else {
                    // Satellite is refused in smart view: a toast is shown, MapType stays true,
                    // and the dialog still closes.
                    if (getBooleanPreference("ViewType")) {
                        FieldYardage.showToast(getString(R.string.check_smart_view_map_desc));
                    } else {
                        tvMapType.setText(getString(R.string.satellite));
                        saveBooleanPreference("MapType", false);
                    }
                }
                singleChoiceDialog.dismiss();
            }
        });
        singleChoiceDialog.show();
    }

    public void showViewTypeDialog() {
        ArrayList<String> array = new ArrayList();
        array.add(getString(R.string.smart));
        array.add(getString(R.string.distance));

        int index = 0;

        if (!getBooleanPreference("ViewType")) {
            index = 1;
        }

        singleChoiceDialog = new SingleChoiceDialog(getContext(), "", array, index, new SingleChoiceDialog.OnSelectedItemListener() {
            @Override public void onSelectedItem(int selectedIndex) {
                // Choosing smart also forces the graphic map and pin direction off, then setSwitch
                // redraws those switches. Choosing distance only clears ViewType and leaves map
                // and pin as they were.
                if (selectedIndex == 0) {
                    tvViewType.setText(getString(R.string.smart));
                    saveBooleanPreference("ViewType", true);
                    saveBooleanPreference("MapType", true);
                    saveBooleanPreference("PinDirection", false);
                    setSwitch();
                } else {
                    tvViewType.setText(getString(R.string.distance));
                    saveBooleanPreference("ViewType", false);
                }
                singleChoiceDialog.dismiss();
            }
        });
        singleChoiceDialog.show();
    }

    /**
     * commit writes synchronously on the calling thread. The same edit stamps currentTime, so that
     * key always holds the time of the latest change made here.
     */
    private void saveBooleanPreference(String name, boolean change) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(name, change);
        editor.putLong("currentTime", System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Same pattern as the boolean save: the value and the currentTime stamp are committed
     * together.
     */
    private void saveStringPreference(String name, String change) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(name, change);
        editor.putLong("currentTime", System.currentTimeMillis());
        editor.commit();
    }

    private boolean getBooleanPreference(String name) {
        // The default true makes every unset switch, and unset ViewType and MapType, read as on.
        return pref.getBoolean(name, true);
    }

    private String getStringPreference(String name) {
        // The default "BASIC" makes an unset theme show and preselect the basic entry.
        return pref.getString(name, "BASIC");
    }

}
