package com.privevan.filemanager.my.clean

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.yangwei.filesmanager.R
import java.util.Arrays

/**
 * Fills the summaries of the rows in R.xml.device with live device values and logs clicks on the
 * rest.
 */
class DeviceFragment : PreferenceFragmentCompat() {

    /**
     * initData must run after super.onCreate, which calls onCreatePreferences; before that, every
     * findPreference lookup returns null and each summary is silently skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    private fun initData() {
        val netWorkType = NetworkUtils.getNetworkType()
        // The true argument asks for an IPv4 address rather than IPv6.
        val ipAddress: String = NetworkUtils.getIPAddress(true)
        val screenHeight = ScreenUtils.getScreenHeight()
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenDensityDpi = ScreenUtils.getScreenDensityDpi()


        // These two labels serve as both the debug log text and the displayed summary.
        val deviceRooted = "${if (DeviceUtils.isDeviceRooted()) "已 rooted" else "未 rooted"}"
        val isAdb = "${if (DeviceUtils.isAdbEnabled()) " 可用 " else "不可用"}"
        val sdkVersionName = DeviceUtils.getSDKVersionName()
        val sdkVersionCode = DeviceUtils.getSDKVersionCode()

        val androidID = DeviceUtils.getAndroidID()
        val macAddress = DeviceUtils.getMacAddress()
        val manufacturer = DeviceUtils.getManufacturer()
        val model = DeviceUtils.getModel()
        val abIs = DeviceUtils.getABIs()
        val tablet = DeviceUtils.isTablet()
        val emulator = DeviceUtils.isEmulator()
        val developmentSettingsEnabled = DeviceUtils.isDevelopmentSettingsEnabled()
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId()

        LogUtils.d("deviceRooted:" + deviceRooted)
        LogUtils.d("isAdb:" + isAdb)
        LogUtils.d("getSDKVersionName:" + sdkVersionName)
        LogUtils.d("getSDKVersionCode:" + sdkVersionCode)


        // Every lookup is null-safe, so a key missing from R.xml.device skips that row instead of
        // crashing.
        val findPreference: Preference? = preferenceManager.findPreference("net")
        findPreference?.summary = "$netWorkType $ipAddress"

        val findPreference2: Preference? = preferenceManager.findPreference("DPI")
        findPreference2?.summary = "${screenDensityDpi}"

        val findPreference3: Preference? = preferenceManager.findPreference("screen")
        // Shown width first, for example "1080 X 2340".
        findPreference3?.summary = "${screenWidth} X ${screenHeight}"

        val findPreference4: Preference? = preferenceManager.findPreference("rooted")
        findPreference4?.summary = "${deviceRooted}"

        val findPreference5: Preference? = preferenceManager.findPreference("adb")
        findPreference5?.summary = "${isAdb}"

        val findPreference6: Preference? = preferenceManager.findPreference("systemVersion")
        findPreference6?.summary = "${sdkVersionName}"

        val findPreference7: Preference? = preferenceManager.findPreference("deviceVersion")
        findPreference7?.summary = "${sdkVersionCode}"

        val findPreference8: Preference? = preferenceManager.findPreference("AndroidID")
        findPreference8?.summary = "${androidID}"

        val findPreference9: Preference? = preferenceManager.findPreference("MAC")
        findPreference9?.summary = "${macAddress}"

        val findPreference10: Preference? = preferenceManager.findPreference("getManufacturer")
        findPreference10?.summary = "${manufacturer}"

        val findPreference11: Preference? = preferenceManager.findPreference("getModel")
        findPreference11?.summary = "${model}"

        val findPreference12: Preference? = preferenceManager.findPreference("getABIs")
        // Arrays.toString renders the ABI array as a bracketed list, for example "[a, b]"; an
        // empty array shows "[]".
        findPreference12?.summary = "${Arrays.toString(abIs)}"

        val findPreference13: Preference? = preferenceManager.findPreference("isTablet")
        // Boolean values appear as the literal text "true" or "false".
        findPreference13?.summary = "${tablet}"

        val findPreference14: Preference? = preferenceManager.findPreference("isEmulator")
        findPreference14?.summary = "${emulator}"

        val findPreference15: Preference? = preferenceManager.findPreference("isDevelopmentSettingsEnabled")
        findPreference15?.summary = "${developmentSettingsEnabled}"

        val findPreference16: Preference? = preferenceManager.findPreference("getUniqueDeviceId")
        findPreference16?.summary = "${uniqueDeviceId}"

    }

    /**
     * Loads the preference XML; the summaries set in initData depend on these rows existing.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.device)

        findPreference<Preference?>("clearCache")?.summary = "12300000000"

        // Returning true marks the click as handled, so the preference's default click handling
        // does not run; these handlers only log.
        findPreference<Preference?>("push")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                LogUtils.d("---push")
                true
            }

        findPreference<Preference?>("themeAudio")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                LogUtils.d("---themeAudio")
                true
            }

        findPreference<Preference?>("scheduleClean")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                LogUtils.d("---scheduleClean")
                true
            }

        findPreference<Preference?>("autoScan")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                LogUtils.d("---autoScan")
                true
            }

        findPreference<Preference?>("autoClean")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                LogUtils.d("---autoClean")
                true
            }

        findPreference<Preference?>("scanData")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                LogUtils.d("---scanData")
                true
            }

        findPreference<Preference?>("scanHide")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                LogUtils.d("---scanHide")
                true
            }

        findPreference<Preference?>("bigSize")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                LogUtils.d("---bigSize")
                true
            }

        findPreference<Preference?>("smallSize")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                LogUtils.d("---smallSize")
                true
            }

        findPreference<Preference?>("feedBack")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                LogUtils.d("---feedBack")
                true
            }

        findPreference<Preference?>("private")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                LogUtils.d("---private")
                true
            }

        findPreference<Preference?>("aboutUs")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                LogUtils.d("---aboutUs")
                true
            }

        findPreference<Preference?>("checkbox")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                LogUtils.d("---checkbox")
                true
            }

    }
}
