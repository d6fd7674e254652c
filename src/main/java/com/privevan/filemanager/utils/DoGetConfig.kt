/*
 * Fetches a remote JSON ad configuration, parses it into AdModel and sets the global ad switches
 * in Const.AdId from it. doGet sends an asynchronous GET, and onResponse parses the body and
 * passes the model to extracted. If openAD is true, extracted hands off to checkAdByVersion, which
 * compares the installed version code with the server's version. That comparison picks one of
 * three channel checkers, each matching Const.KEY_QUDAO against its own set of per-channel flags
 * and calling checkAD. initBack receives false on network or parse failure and true once the flags
 * have been applied.
 */
package com.privevan.filemanager.utils

import android.os.Looper
import android.text.TextUtils
import android.util.Log

import com.privevan.filemanager.database.models.AdModel
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object DoGetConfig {
    /**
     * initBack runs on an OkHttp worker thread, not the main thread, so callers must switch
     * threads before touching UI.
     */
    fun doGet(initBack: (Boolean) -> Unit) {
        //GET
        val okHttpGet = OkHttpClient()
        val get: Request = Request.Builder()
            .get()
            .url(Const.CONFIG_URL)
            .build()
        val gc: Call = okHttpGet.newCall(get)
        // enqueue returns at once, and the callback below fires later on a background thread.
        gc.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Attaches a Looper to the OkHttp worker thread before initBack is invoked on it.
                Looper.prepare();
                Log.e("DoGetConfig---❤❤❤", "onFailure---" + e.message)
                // No flags in Const.AdId are changed on a network failure; only the callback
                // reports false.
                initBack.invoke(false)
            }

            override fun onResponse(call: Call, response: Response) {
                Looper.prepare();
                Log.e("DoGetConfig---❤❤❤", "onResponse: " + response)
                //获取结果
                val adjson:String = response.body!!.string()
                val gson = Gson()
                try {
                    // An empty body makes Gson return null, and passing that to extracted's
                    // non-null parameter throws, so the catch reports false.
                    val adModel = gson.fromJson(adjson, AdModel::class.java)
                    Log.e("DoGetConfig---❤❤❤", "adModel: " + adModel)
                    Log.e("DoGetConfig---❤❤❤", "" + adjson)
                    extracted(adModel)
                    // True is reported even when no channel matched, in which case KEY_OPEN_AD
                    // keeps whatever value it had before.
                    initBack.invoke(true)
                }catch (e:Exception){
                    Log.e("DoGetConfig---❤❤❤", "e异常 : " + e)
                    initBack.invoke(false)
                }
            }
        })
    }

    /**
     * Any openAD value other than true switches off both the global and open-screen flags and
     * skips the version and channel checks.
     */
    private fun extracted(model: AdModel) {
        val openAD = model.openAD

        Log.e("DoGetConfig---❤❤❤", "openAD1--- : " + openAD)


        if (openAD != true) {
            Const.AdId.KEY_OPEN_AD = false
            Const.AdId.KEY_SHOW_OPEN_SCREEN = false
        } else {
            checkAdByVersion(model)
        }
    }

    /**
     * Used when the app version equals the server version. Each test is independent, but only one
     * literal can equal qudao, so at most one checkAD call happens. Example: with qudao "oppo" and
     * model.oppo false, nothing is called and KEY_OPEN_AD is left unchanged.
     */
    private fun checkAdByQudao(model: AdModel) {
        var qudao: String = Const.KEY_QUDAO
        Log.e("DoGetConfig---❤❤❤", "当前渠道-----$qudao")
        //        baidu,xiaomi,oppo,vivo,huawei,qihoo,mm,sanxing,meizu,yyb,kuan,ali
        if (TextUtils.equals(qudao, "baidu") && model.baidu) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "xiaomi") && model.xiaomi) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "oppo") && model.oppo) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "vivo") && model.vivo) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "huawei") && model.huawei) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "qihoo") && model.qihoo) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "mm") && model.mm) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "sanxing") && model.sanxing) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "meizu") && model.meizu) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "yyb") && model.yyb) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "kuan") && model.kuan) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "ali") && model.ali) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "default") && model.default) {
            checkAD(true)
        }
        // An empty channel falls back to model.default and passes it through even when false,
        // unlike the named channels above, which only ever pass true.
        if (qudao.length == 0) {
            checkAD(model.default)
        }
    }

    /**
     * Same matching as checkAdByQudao, but reads the h-prefixed flags; used when the app version
     * code is higher than the server's.
     */
    private fun checkAdByQudaoH(model: AdModel) {
        var qudao: String = Const.KEY_QUDAO
        Log.e("DoGetConfig---❤❤❤", "当前渠道-----$qudao")
        //        hbaidu,hxiaomi,hoppo,hvivo,hhuawei,hqihoo,hmm,hsanxing,hmeizu,hyyb,hkuan,hali
        if (TextUtils.equals(qudao, "baidu") && model.hbaidu) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "xiaomi") && model.hxiaomi) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "oppo") && model.hoppo) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "vivo") && model.hvivo) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "huawei") && model.hhuawei) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "qihoo") && model.hqihoo) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "mm") && model.hmm) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "sanxing") && model.hsanxing) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "meizu") && model.hmeizu) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "yyb") && model.hyyb) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "kuan") && model.hkuan) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "ali") && model.hali) {
            Log.e("DoGetConfig---❤❤❤", "测试阿里--- : " + qudao)
            Log.e("DoGetConfig---❤❤❤", "测试阿里2--- : " + model.hali)
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "default") && model.hdefault) {
            checkAD(true)
        }
        if (qudao.length == 0) {
            checkAD(model.hdefault)
        }
    }

    /**
     * Same matching again with the l-prefixed flags; used when the app version code is lower than
     * the server's.
     */
    private fun checkAdByQudaoL(model: AdModel) {
        var qudao: String = Const.KEY_QUDAO
        Log.e("DoGetConfig---❤❤❤", "当前渠道-----$qudao")

        //        lbaidu,lxiaomi,loppo,lvivo,lhuawei,lqihoo,lmm,lsanxing,lmeizu,lyyb,lkuan,lali
        if (TextUtils.equals(qudao, "baidu") && model.lbaidu) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "xiaomi") && model.lxiaomi) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "oppo") && model.loppo) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "vivo") && model.lvivo) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "huawei") && model.lhuawei) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "qihoo") && model.lqihoo) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "mm") && model.lmm) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "sanxing") && model.lsanxing) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "meizu") && model.lmeizu) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "yyb") && model.lyyb) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "kuan") && model.lkuan) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "ali") && model.lali) {
            checkAD(true)
        }
        if (TextUtils.equals(qudao, "default") && model.ldefault) {
            checkAD(true)
        }
        if (qudao.length == 0) {
            checkAD(model.ldefault)
        }
    }

    private fun checkAdByVersion(model: AdModel) {

        val version: Int = model.version

        // This must be set before any checkAD call, because checkAD ANDs this value with the
        // global switch.
        Const.AdId.KEY_SHOW_OPEN_SCREEN = model.showOpenScreen
        val appVersionCode = AppUtils.getAppVersionCode()
        Log.e("DoGetConfig---❤❤❤", version.toString() + "---appVersionName : " + appVersionCode)
        // Example: app version code 12 and server version 10 give 2, which selects
        // checkAdByQudaoH; 10 against 12 gives -2, which selects checkAdByQudaoL.
        val versionDiff = compareVersionInt(appVersionCode, version)
        Log.e("DoGetConfig---❤❤❤", "-当前APP版本$appVersionCode 减去 服务器版本$version--i : " + versionDiff)

        if (versionDiff == 0) {//当前版本与服务器版本一样
            //渠道
            checkAdByQudao(model)
        } else if (versionDiff > 0) {
            //高版本
            checkAdByQudaoH(model)
        } else if (versionDiff < 0) {
            //低版本
            checkAdByQudaoL(model)
        }
    }

    /**
     * Only the channel checkers call this. It sets the global switch and leaves the open-screen
     * switch true only if both it and isOpen are true.
     */
    private fun checkAD(isOpen:Boolean){
        Log.d("DoGetConfig---❤❤❤","----test--是否打开全局广告1 "+isOpen);
        Log.d("DoGetConfig---❤❤❤","----test--是否打开开屏广告1 "+(isOpen&&Const.AdId.KEY_SHOW_OPEN_SCREEN));
        Const.AdId.KEY_OPEN_AD = isOpen
        Log.d("DoGetConfig---❤❤❤","------是否打开全局广告 "+isOpen);
        // Example: with isOpen false and the server's showOpenScreen true, the result is false, so
        // the open-screen ad never shows while ads are off globally.
        Const.AdId.KEY_SHOW_OPEN_SCREEN = isOpen&&Const.AdId.KEY_SHOW_OPEN_SCREEN
        Log.d("DoGetConfig---❤❤❤","------是否打开开屏广告 "+Const.AdId.KEY_SHOW_OPEN_SCREEN);
    }

    /**
     * A plain subtraction; only the sign is used, to choose the branch in checkAdByVersion.
     */
    private fun compareVersionInt(version1: Int, version2: Int): Int {
        return version1 - version2
    }
}
