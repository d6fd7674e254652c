/*
 * Shows a read-only screen of device facts, plus a list of entries whose clicks are only logged.
 * onCreatePreferences inflates the device preference XML and wires the click listeners. Then
 * onCreate, once super.onCreate has built the preference hierarchy, calls initData. initData
 * queries network, screen and device details through the utility library and writes each value as
 * the summary of the preference with the matching key. A key missing from the XML is skipped by
 * the safe calls, so a value only appears when the resource and the key strings here agree.
 */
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

class DeviceFragment : PreferenceFragmentCompat() {

    /**
     * PreferenceFragmentCompat.onCreate calls onCreatePreferences, so the preferences already
     * exist when initData writes their summaries. Calling initData before super.onCreate would
     * find none of them and set no summaries.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    /**
     * Gathers every value first, logs four of them, then assigns the summaries. Nothing is cached,
     * so the screen reflects the device as it was when the fragment was created.
     */
    private fun initData() {
        val netWorkType = NetworkUtils.getNetworkType()
        // The argument true asks the library for an IPv4 address.
        val ipAddress: String = NetworkUtils.getIPAddress(true)
        val screenHeight = ScreenUtils.getScreenHeight()
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenDensityDpi = ScreenUtils.getScreenDensityDpi()


        // The boolean is turned into one of two fixed labels here, so the summary shows a label
        // rather than true or false. The ADB value on the next line is handled the same way.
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


        // Network type and IP address share one summary, separated by a space.
        preferenceManager.findPreference<Preference>("net")?.summary = "$netWorkType $ipAddress"

        preferenceManager.findPreference<Preference>("DPI")?.summary = "${screenDensityDpi}"

        // Shown as width X height, for example 1080 X 2340.
        preferenceManager.findPreference<Preference>("screen")?.summary = "${screenWidth} X ${screenHeight}"

        preferenceManager.findPreference<Preference>("rooted")?.summary = "${deviceRooted}"

        preferenceManager.findPreference<Preference>("adb")?.summary = "${isAdb}"

        preferenceManager.findPreference<Preference>("systemVersion")?.summary = "${sdkVersionName}"

        preferenceManager.findPreference<Preference>("deviceVersion")?.summary = "${sdkVersionCode}"

        preferenceManager.findPreference<Preference>("AndroidID")?.summary = "${androidID}"

        preferenceManager.findPreference<Preference>("MAC")?.summary = "${macAddress}"

        preferenceManager.findPreference<Preference>("getManufacturer")?.summary = "${manufacturer}"

        preferenceManager.findPreference<Preference>("getModel")?.summary = "${model}"

        // getABIs returns an array, and Arrays.toString gives a bracketed list such as [arm64-v8a,
        // armeabi-v7a] instead of the array's identity string.
        preferenceManager.findPreference<Preference>("getABIs")?.summary = "${Arrays.toString(abIs)}"

        // From here down, the boolean values appear as the literal text true or false.
        preferenceManager.findPreference<Preference>("isTablet")?.summary = "${tablet}"

        preferenceManager.findPreference<Preference>("isEmulator")?.summary = "${emulator}"

        preferenceManager.findPreference<Preference>("isDevelopmentSettingsEnabled")?.summary = "${developmentSettingsEnabled}"

        preferenceManager.findPreference<Preference>("getUniqueDeviceId")?.summary = "${uniqueDeviceId}"

    }

    /**
     * Runs inside super.onCreate, before initData. It inflates R.xml.device, which must define the
     * keys used in both methods.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.device)

        // This entry shows a fixed literal; no size is computed for it.
        findPreference<Preference?>("clearCache")?.summary = "12300000000"

        // Each listener below only writes a log line tagged with its own key and returns true,
        // which tells the preference library the click was handled.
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

        // The checkbox entry gets the same log-only listener; the listener neither reads nor sets
        // its value.
        findPreference<Preference?>("checkbox")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                LogUtils.d("---checkbox")
                true
            }

    }
}
