package com.dorravel.smartcaddie.view.setting.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.lifecycle.lifecycleScope
import com.dorravel.smartcaddie.FieldYardage
import com.dorravel.smartcaddie.R
import com.dorravel.smartcaddie.databinding.FragmentHealthConnectPermissionBinding
import com.dorravel.smartcaddie.util.Logger
import com.dorravel.smartcaddie.view.common.BaseActivity
import com.dorravel.smartcaddie.view.common.BaseFragment
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity
import kotlinx.coroutines.launch

/**
 * Health Connect permission step, shown once the user has agreed (HealthConnectFragmentAgree):
 * the agree button asks Health Connect for the write permissions of a round, or opens its
 * settings when they are all granted already. Without Health Connect on the device the user is
 * told it is not available; when its app is too old, its store page opens.
 */
class HealthConnectFragmentPermission : BaseFragment() {

    // The data a round writes to Health Connect.
    private val permissions = setOf(
        "android.permission.health.WRITE_HEART_RATE",
        "android.permission.health.WRITE_STEPS",
        "android.permission.health.WRITE_DISTANCE",
        "android.permission.health.WRITE_ELEVATION_GAINED",
        "android.permission.health.WRITE_EXERCISE",
        "android.permission.health.WRITE_EXERCISE_ROUTE",
        "android.permission.health.WRITE_TOTAL_CALORIES_BURNED"
    )

    // Registered with the fragment (before onResume), as the activity result API requires.
    private val requestPermissions =
        registerForActivityResult(PermissionController.createRequestPermissionResultContract()) { granted ->
            Logger.i(TAG, "requestPermissions granted: $granted")
            // Only a full grant leaves the screen. After a partial grant or a refusal the screen
            // stays, so the user can tap agree again.
            if (granted.containsAll(permissions)) {
                leave()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHealthConnectPermissionBinding.inflate(inflater, container, false)
        // Close is the same as back.
        binding.btnClose.setOnClickListener { requireActivity().onBackPressed() }
        binding.btnAgree.setOnClickListener { requestHealthConnectPermissions() }
        return binding.root
    }

    private fun requestHealthConnectPermissions() {
        // The status is read again on every tap, so installing or updating Health Connect
        // meanwhile is picked up.
        val status = HealthConnectClient.getSdkStatus(requireContext(), PROVIDER_PACKAGE_NAME)
        Logger.i(TAG, "requestHealthConnectPermissions sdkStatus: $status")
        when (status) {
            HealthConnectClient.SDK_UNAVAILABLE -> showNotAvailable()
            HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> {
                // The store page of the Health Connect provider package. The url parameter is the
                // onboarding link passed along with it.
                val uriString = "market://details?id=$PROVIDER_PACKAGE_NAME&url=healthconnect%3A%2F%2Fonboarding"
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    setPackage("com.android.vending")
                    data = Uri.parse(uriString)
                    putExtra("overlay", true)
                    putExtra("callerId", requireContext().packageName)
                })
            }
            else -> lifecycleScope.launch {
                try {
                    val client = HealthConnectClient.getOrCreate(requireContext(), PROVIDER_PACKAGE_NAME)
                    val granted = client.permissionController.getGrantedPermissions()
                    // With everything granted, a request would return at once with no dialog, so
                    // Health Connect's settings are opened instead, where the user can manage the
                    // grants.
                    if (granted.containsAll(permissions)) {
                        startActivity(Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS))
                    } else {
                        // The whole set is asked for. The answer arrives in the requestPermissions
                        // callback above.
                        requestPermissions.launch(permissions)
                    }
                } catch (e: Exception) {
                    // Reported available, but its service could not be reached.
                    Logger.e(TAG, "requestHealthConnectPermissions exception", e)
                    showNotAvailable()
                }
            }
        }
    }

    private fun showNotAvailable() {
        FieldYardage.showToast(getString(R.string.health_connect_not_available))
    }

    /**
     * Done: back to the settings when opened there, otherwise home (as the agree step does).
     */
    private fun leave() {
        // leave() is also used as the result callback; requireActivity() throws if the fragment is
        // no longer attached.
        if (requireActivity() is SettingFragmentActivity) {
            requireActivity().onBackPressed()
        } else {
            (requireActivity() as BaseActivity).moveMain()
        }
    }

    companion object {
        /**
         * The tag the fragment is placed with.
         */
        const val _TAG: String = "HealthConnectFragmentPermission"
        private const val PROVIDER_PACKAGE_NAME = "com.google.android.apps.healthdata"

        @JvmStatic
        operator fun invoke(activity: AppCompatActivity, resId: Int) {
            val ft = activity.supportFragmentManager.beginTransaction()
            // Replaces whatever is in the container. The back stack entry lets back restore the
            // previous screen.
            ft.replace(resId, HealthConnectFragmentPermission(), _TAG)
            ft.addToBackStack(null)
            ft.commit()
        }
    }
}
