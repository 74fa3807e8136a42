/*
 * Shows a settings screen with one on/off switch for health data consent, seeded from the
 * "isAgree" argument. A tap sends the opposite of the current state to the server through Retrofit
 * under a progress dialog. On a successful HTTP response the fragment stores the returned status
 * in the saved login user info, flips the switch, and shows a dialog whose confirm button either
 * opens the permission screen or leaves this one. The companion's invoke builds a fresh fragment
 * with that argument and puts it in a container on the back stack. Health Connect availability and
 * permission checks sit beside this flow.
 */
package com.dorravel.smartcaddie.view.setting.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.lifecycle.lifecycleScope
import com.dorravel.smartcaddie.FieldYardage
import com.dorravel.smartcaddie.R
import com.dorravel.smartcaddie.api.RequestClient
import com.dorravel.smartcaddie.api.request.HealthConnectSetAgreeRequest
import com.dorravel.smartcaddie.api.response.HealthConnectSetAgreeResponse
import com.dorravel.smartcaddie.auth.AuthManager
import com.dorravel.smartcaddie.util.Logger
import com.dorravel.smartcaddie.view.common.BaseActivity
import com.dorravel.smartcaddie.view.common.BaseFragment
import com.dorravel.smartcaddie.view.common.CommonDialog
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// 헬스 커넥터 동의/ 비동의 페이지
class HealthConnectFragmentAgree : BaseFragment() {

    private var btnClose: LinearLayout? = null
    private var switchAgree: ImageView? = null
    /**
     * Mirrors the switch: read from the arguments in onCreateView and changed afterwards only by
     * toggleSwitch.
     */
    private var isAgree = false
    /**
     * Keeps the dialog last shown so its confirm lambda can dismiss it; each show replaces the
     * reference.
     */
    private var healthConnectAgreeDialog: CommonDialog? = null

    private var healthConnectClient: HealthConnectClient? = null
    private var requestPermissionLauncher: ActivityResultLauncher<Set<String>>? = null

    // 헬스 커넥트에 들어가서 승인을 해줘야되는 데이터 항목 7개
    private val PERMISSIONS = setOf(
        "android.permission.health.WRITE_HEART_RATE",
        "android.permission.health.WRITE_STEPS",
        "android.permission.health.WRITE_DISTANCE",
        "android.permission.health.WRITE_ELEVATION_GAINED",
        "android.permission.health.WRITE_EXERCISE",
        "android.permission.health.WRITE_EXERCISE_ROUTE",
        "android.permission.health.WRITE_TOTAL_CALORIES_BURNED"
    )

    // 스텝2. 대기 등록. ActivityResultContracts는 onCreate와 onResume 사이에 인스턴스를 만들어야 한다.
    // onResume 이후에 호출하면 에러가 발생하므로 프로퍼티 값으로 초기화하는 것이 좋다.
    val requestPermissionActivityContract = PermissionController.createRequestPermissionResultContract()

    // 스텝3. rememberLauncherForActivityResult(), registerForActivityResult()에 전달, 권한 대화 상자를 실행 등록 수행
    // 사용자는 필요한 권한을 허용함
    private val requestPermissions =
        registerForActivityResult(requestPermissionActivityContract) { granted ->
            granted.containsAll(PERMISSIONS)
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read again each time the view is made, so the value toggleSwitch writes back into this
        // bundle survives view re-creation. requireArguments throws if no bundle was set, which
        // invoke always does; a missing key gives false.
        isAgree = requireArguments().getBoolean("isAgree", false)
        return inflater.inflate(R.layout.fragment_health_connect_agree, container, false)
    }

    override fun onResume() {
        super.onResume()
        Logger.i(TAG, "onResume isAgree: $isAgree")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        btnClose = view.findViewById(R.id.btnClose)
        switchAgree = view.findViewById(R.id.switchAgree)
        // The switch is an ImageView whose selected flag stands for the on state.
        switchAgree?.isSelected = isAgree
        // Must follow the findViewById calls, because setEvent dereferences both views with !! and
        // throws if either id is missing from the layout.
        setEvent()
    }

    private fun setEvent() {

        btnClose!!.setOnClickListener {
            // Delegates to the activity's back handling, which pops the transaction that invoke
            // added to the back stack.
            requireActivity().onBackPressed()
        }

        switchAgree!!.setOnClickListener {
            // Passes the current state, and the request asks for its opposite: with isAgree false,
            // totalAgree is sent as true.
            requestHealthConnectAgree(isAgree)
        }
    }

    internal fun toggleSwitch() {
        // The switch, isAgree and its argument all flip, so the next tap, also after the view is
        // made again, asks for the opposite change.
        isAgree = !isAgree
        arguments?.putBoolean("isAgree", isAgree)
        switchAgree?.isSelected = isAgree
    }

    /**
     * request health connect permissions
     */
    private fun goHealthConnectApp() {
        val packageName = "com.google.android.apps.healthdata"
        val providerPackageName = packageName

        val availabilityStatus = HealthConnectClient.getSdkStatus(requireContext(), providerPackageName)
        if (availabilityStatus == HealthConnectClient.SDK_UNAVAILABLE) {
            // early return as there is no viable integration
            Toast.makeText(requireContext(), "SDK_UNAVAILABLE", Toast.LENGTH_LONG).show()
            return
        }
        if (availabilityStatus == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
            // optionally redirect to package installer to find a provider, for example:
            val uriString = "market://details?id=$providerPackageName&url=healthconnect%3A%2F%2Fonboarding"
            startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    setPackage("com.android.vending")
                    data = Uri.parse(uriString)
                    putExtra("overlay", true)
                    putExtra("callerId", requireContext().packageName)
                }
            )
            return
        }

        if (availabilityStatus == HealthConnectClient.SDK_AVAILABLE) {
            // 헬썬 Health Connect 인스턴스 얻기
            val healthConnectClient = HealthConnectClient.getOrCreate(requireContext())
            lifecycleScope.launch {
                // 퍼미션을 체크하고 확인 버튼 누르면 설정 화면으로 이동하기
                checkPermissionsAndRun(healthConnectClient)
            }
        }

    }

    // 퍼미션을 체크하고 확인 버튼 누르면 설정 화면으로 이동하기.
    suspend fun checkPermissionsAndRun(healthConnectClient: HealthConnectClient) {
        // 부여된 권한 조회
        val granted = healthConnectClient.permissionController.getGrantedPermissions()
        // All seven permissions must be granted to open the settings screen; if any is missing,
        // the launcher asks for the whole set again.
        if (granted.containsAll(PERMISSIONS)) {
            // 모든 권한이 부여된 경우 수행할 작업
            val intent = Intent()
            intent.action = HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS
            requireContext().startActivity(intent)

        } else {
            // 모든 권한이 부여되지 않은 경우 권한 요청
            requestPermissions.launch(PERMISSIONS)
        }
    }

    /**
     * DB Update. 전체동의/비동의 상태.
     */
    internal fun setTotalAgreeStatus(totalAgreeStatus: Boolean) {
        try {
            // Reads the stored login user, changes one flag and writes the whole object back; with
            // no user it only logs. Any exception is logged and swallowed, so the stored flag can
            // stay unchanged while the switch still flips.
            val logInUserInfo = AuthManager.getLoginUserInfo(context)
            if (logInUserInfo != null) {
                logInUserInfo.totalAgreeStatus = totalAgreeStatus
                AuthManager.updateLoginUserInfo(context, logInUserInfo)
            } else {
                Logger.e(TAG, "setTotalAgreeStatus logInUserInfo null")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "setTotalAgreeStatus exception", e)
        }
    }

    /**
     * Server 전송 , 헬스커넥트 동의/비동의.
     */
    private fun requestHealthConnectAgree(isAgree: Boolean) {
        Logger.i(TAG, "requestHealthConnectAgree isAgree: $isAgree")

        // The coroutine only starts the call: enqueue returns at once and Retrofit calls back
        // later with the result.
        lifecycleScope.launch {
            FieldYardage.showProgressDialog()
            val req = HealthConnectSetAgreeRequest()
            // Inverts the argument, so the server is asked for the state the switch should move
            // to, e.g. isAgree true sends totalAgree false.
            req.totalAgree = !isAgree
            val client = RequestClient.getClient(context)
            client.healthConnectAgree(AuthManager.getGfsSessionId(context), req)
                .enqueue(object : Callback<HealthConnectSetAgreeResponse> {
                    override fun onResponse(call: Call<HealthConnectSetAgreeResponse>, response: Response<HealthConnectSetAgreeResponse>) {
                        try {
                            FieldYardage.dismissProgressDialog()

                            // A non-2xx response only closes the progress dialog: no status is
                            // stored, the switch stays and no dialog appears.
                            if (response.isSuccessful) {
                                val res = response.body()
                                Logger.i(TAG, "requestHealthConnectAgree onResponse response: $res")

                                // A null body counts as disagreement: false is stored and the
                                // disagree dialog shown. In both branches toggleSwitch flips the
                                // local state whatever value the server returned.
                                if (res != null && res.totalAgreeStatus) {
                                    setTotalAgreeStatus(true)
                                    toggleSwitch()
                                    showAgreeDialog()
                                } else {
                                    setTotalAgreeStatus(false)
                                    toggleSwitch()
                                    showDisagreeDialog()
                                }
                            }

                        } catch (e: java.lang.Exception) {
                            // Catches what the branches throw, such as requireContext failing in a
                            // dialog once the fragment is detached; the error is only logged.
                            Logger.e(TAG, "requestHealthConnectAgree onResponse exception", e)
                        }
                    }

                    override fun onFailure(call: Call<HealthConnectSetAgreeResponse>, t: Throwable) {
                        try {
                            // A network failure only closes the progress dialog; the switch and
                            // the stored status keep their values.
                            FieldYardage.dismissProgressDialog()

                        } catch (e: java.lang.Exception) {
                            Logger.e(TAG, "requestHealthConnectAgree onFailure exception", e)
                        }
                    }
                })
        }
    }

    // 동의 팝업
    internal fun showAgreeDialog() {
        healthConnectAgreeDialog = CommonDialog(requireContext(),
            getString(R.string.menu_alert),
            getString(R.string.health_connect_agree_dialog_txt),
            { v ->

                if (requireActivity() is SettingFragmentActivity) {
                    // Confirming opens HealthConnectFragmentPermission in the activity's
                    // R.id.content container, then the dialog is dismissed.
                    HealthConnectFragmentPermission.invoke((activity as AppCompatActivity?)!!, R.id.content)
                } else {
                    HealthConnectFragmentPermission.invoke((activity as AppCompatActivity?)!!, R.id.content)
                }

                healthConnectAgreeDialog?.dismiss()
            }, true)
        healthConnectAgreeDialog?.show()
    }

    // 비동의 팝업
    internal fun showDisagreeDialog() {
        healthConnectAgreeDialog = CommonDialog(requireContext(),
            getString(R.string.menu_alert),
            getString(R.string.health_connect_disagree_dialog_txt),
            { v ->
                if (requireActivity() is SettingFragmentActivity) {
                    // Inside SettingFragmentActivity the back press returns to the previous
                    // screen; any other host is cast to BaseActivity, which throws if it is not
                    // one, and moveMain is called.
                    requireActivity().onBackPressed()
                } else {
                    (requireActivity() as BaseActivity).moveMain()
                }
                healthConnectAgreeDialog?.dismiss()
            }, true)
        healthConnectAgreeDialog?.show()
    }

    companion object {
        /**
         * Used as the fragment tag in the replace transaction.
         */
        val _TAG: String = "HealthConnectFragmentAgree"

        @JvmStatic
        operator fun invoke(activity: AppCompatActivity, resId: Int, isAgree: Boolean) {
            // Each read of instance builds a new fragment, so every invoke pushes a fresh screen
            // carrying its own argument bundle.
            val fragment = instance
            val bundle = Bundle()
            bundle.putBoolean("isAgree", isAgree)
            fragment.arguments = bundle

            val ft = activity.supportFragmentManager.beginTransaction()
            ft.replace(resId, fragment, _TAG)
            // Adding to the back stack lets the close button and the disagree dialog's back press
            // return to the fragment that was replaced.
            ft.addToBackStack(null)
            ft.commit()
        }

        val instance: Fragment
            get() {
                return HealthConnectFragmentAgree()
            }
    }
}
