/*
 * Shows a list of cleaning and device-check entries and sends each tap to its screen, asking for
 * storage or SMS permission first where the target needs it. onCreate inflates the binding before
 * anything else touches it. It then sets up the toolbar, shows an interstitial ad and attaches the
 * adapter, which is built lazily on that first use. Taps reach onItemClick, which switches on the
 * item's index: 11 and 12 go through checkMyPermission and 13 through getPermission. Both methods
 * call themselves again after a full grant, so their already-granted branch then opens the screen.
 */
package com.privevan.filemanager.my.clean

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.privevan.filemanager.databinding.ActivityCleanBinding
import com.privevan.filemanager.interfaces.IPrivatePopBack
import com.privevan.filemanager.my.clean.adapter.CleanAdapter
import com.privevan.filemanager.my.clean.bean.CleanData
import com.privevan.filemanager.ui.dialogs.MyPopDialog
import com.privevan.filemanager.utils.ADUtils
import com.privevan.filemanager.utils.Const
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.yangwei.filesmanager.R

class CleanActivity : BaseActivity(), OnItemClickListener {
    private lateinit var binding: ActivityCleanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initImmersionBar and the lazy adapter run, since both read
        // views from it.
        binding = ActivityCleanBinding.inflate(layoutInflater)
        initImmersionBar()
        setContentView(binding.root)
        binding.toolBar.setNavigationOnClickListener { finish() }
        initInsertAd()
        initRecycleView()

    }

    private fun initInsertAd() {
        ADUtils.showInterstitialAD(this)
    }
    /**
     * The third argument is the index that onItemClick and checkMyPermission switch on. The first
     * entry, unlike the rest, gets an empty title, icon 0, index 10 and a fourth text argument.
     */
    private fun getHomeItemData(): ArrayList<CleanData> {
        return arrayListOf(
            CleanData("", 0, 10, "高级清理功能  ↓"),

            CleanData("清理空文件", R.drawable.gantanhao, 11),
            CleanData("清理安装包", R.drawable.bianji, 12),
            CleanData("清理短信", R.drawable.biaoqian, 13),

            CleanData("屏幕坏点", R.drawable.guanbishipin, 32),
            CleanData("设备验机", R.drawable.jiesuo, 33),

            CleanData("反馈问题", R.drawable.gengduo, 34)
        )
    }

    /**
     * Built on first access from initRecycleView, after binding is set. The ad header is inflated
     * with the recycler view as parent but not attached, so the adapter adds it itself, and only
     * when Const.AdId.KEY_OPEN_AD is true.
     */
    private val cleanAdapter: CleanAdapter by lazy {
        CleanAdapter(getHomeItemData()).apply {
            animationEnable = true
            if (Const.AdId.KEY_OPEN_AD) {
                addHeaderView(layoutInflater.inflate(R.layout.ad, binding.recyclerView, false))
            }
            setOnItemClickListener(this@CleanActivity)
        }
    }

    private fun initRecycleView() {
        binding.recyclerView.adapter = cleanAdapter
    }

    /**
     * Finds the tapped item in the adapter's data by position and acts only on items whose
     * isHeader is false.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as CleanData
        Log.d("CleanData---", item.toString())

        if (!item.isHeader) {
            // Indices with no branch here, such as 10 and 34 from the list, do nothing on tap.
            // Index 24 is sent to checkMyPermission as 11, the EmptyActivity route.
            when (val index = item.index) {
                24 -> checkMyPermission(11)

                32 -> {
                    startActivity(Intent(this, ScreenBadActivity::class.java))
                }

                //设备验机
                33 -> {
                    startActivity(Intent(this, DeviceActivity::class.java))
                }

                //清理空文件
                11 -> {
                    checkMyPermission(index)
                }
                //清理安装包
                12 -> {
                    checkMyPermission(index)
                }

                //清理短信
                13 -> {
                    getPermission(index)
                }
            }
        }
    }

    /**
     * 大文件、空文件夹、安装包权限
     */
    fun checkMyPermission(index: Int) {
        // With all-files access already granted, opens the screen for the index: 11 EmptyActivity,
        // 12 ApkActivity, 24 BigActivity. Any other index opens nothing.
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            when (index) {
                11 -> startActivity(Intent(this, EmptyActivity::class.java))
                12 -> startActivity(Intent(this, ApkActivity::class.java))
                24 -> startActivity(Intent(this, BigActivity::class.java))
            }
        } else {
            // Without access, a dialog is shown first, and the system request starts only from its
            // right-hand choice. The left choice and onPrivate do nothing.
            MyPopDialog.showPermissionDialog(this, object : IPrivatePopBack {
                override fun onRight() {
                    XXPermissions.with(this@CleanActivity)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: List<String>, all: Boolean) {
                                // After a full grant the method runs again with the same index,
                                // and isGranted now passes. For example, tapping index 12 without
                                // access and then granting it opens ApkActivity.
                                if (all) {
                                    ToastUtils.showShort("获取权限成功")
                                    checkMyPermission(index)
                                } else {
                                    ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予")
                                }
                            }

                            override fun onDenied(permissions: List<String>, never: Boolean) {
                                // never means further prompts are blocked, so the system
                                // permission settings page is opened instead of asking again.
                                if (never) {
                                    ToastUtils.showShort("被永久拒绝授权，请手动授予文件操作权限")
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(
                                        this@CleanActivity,
                                        permissions
                                    )
                                } else {
                                    ToastUtils.showShort("获取文件操作权限失败")
                                }
                            }
                        })
                }

                override fun onLeft() {
                }

                override fun onPrivate(type: Int) {
                }

            })
        }

    }

    /**
     * 短信权限
     */
    private fun getPermission(index: Int) {
        // Only index 13 is handled; any other index returns without action.
        if (index == 13) {
            if (XXPermissions.isGranted(this, Permission.READ_SMS)) {
                // 已经获取到短信权限，跳转到短信页面
                startActivity(Intent(this, MessagesActivity::class.java))
            } else {
                // Unlike checkMyPermission, no dialog is shown before the system request for
                // READ_SMS.
                XXPermissions.with(this).permission(Permission.READ_SMS)
                    .request(object : OnPermissionCallback {

                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                ToastUtils.showShort("获取权限成功")
                                // Runs again after a full grant; isGranted now passes and
                                // MessagesActivity opens.
                                getPermission(index)
                            } else {
                                ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予")
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            if (never) {
                                ToastUtils.showShort("被永久拒绝授权，请手动授予文件操作权限")
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(
                                    this@CleanActivity,
                                    permissions
                                )
                            } else {
                                ToastUtils.showShort("获取文件操作权限失败")
                            }
                        }
                    })
            }
        }
    }

    private fun initImmersionBar() {
        // Fits the toolbar under the status bar. It reads binding, so it must come after the
        // inflate in onCreate.
        ImmersionBar.with(this).titleBar(binding.toolBar).init()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    companion object

}
