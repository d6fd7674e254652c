/*
 * Lists the device's SMS messages and deletes them either by ticked checkboxes or by a keyword in
 * the body. onCreate sets up the window and views, then initData loads the messages on an io
 * thread and rebinds the adapter on the main thread. The smsInfos list is shared by the checkbox
 * handler, the title count, the keyword filter and the invert action, so each of them reads
 * whatever list initData last assigned. Deleting requires this app to be the default SMS handler;
 * otherwise the user is sent to the system prompt and nothing is removed in that call.
 */
package com.privevan.filemanager.my.clean

import android.app.role.RoleManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Telephony
import android.view.View
import com.privevan.filemanager.databinding.ActivityEmptyBinding
import com.privevan.filemanager.my.clean.adapter.SmsAdapter
import com.privevan.filemanager.my.clean.bean.SmsInfo
import com.privevan.filemanager.my.clean.interfaces.ICommon2Btn
import com.privevan.filemanager.my.clean.interfaces.ISmsPop
import com.privevan.filemanager.ui.dialogs.MyPopDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.yangwei.filesmanager.R
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MessagesActivity : BaseActivity() {
    lateinit var binding: ActivityEmptyBinding
    private var finalInfo = arrayListOf<String>()
    private var smsInfos = arrayListOf<SmsInfo>()
    /**
     * Built on first access from initView, so it holds the list smsInfos had then until onComplete
     * hands it the loaded one. Tapping a row's checkbox flips that item's selected flag and
     * redraws only that row.
     */
    private val myAdapter: SmsAdapter by lazy {
        SmsAdapter(R.layout.item_sms_message, smsInfos).apply {
            addChildClickViewIds(R.id.checkbox)
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.checkbox) {
                    // Indexes smsInfos by adapter position, which relies on the adapter showing
                    // that same list.
                    val itemAtPos = smsInfos[position]
                    LogUtils.d("点击了---$itemAtPos")
                    itemAtPos.selected = itemAtPos.selected.not()
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmptyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        initView()
        initData()
    }

    private fun initData() {
        binding.llLoading.visibility = View.VISIBLE
        showCommonLottie(true, "loading4.json")
        val startTime = System.currentTimeMillis()
        Completable.fromRunnable {
            // Assigns a new list instead of emptying and filling the old one, which the adapter may
            // still be showing, so the adapter is rebound in onComplete.
            smsInfos = SmsUtils.getSmsInfos(this)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    val endTime = System.currentTimeMillis()
                    LogUtils.d(TAG, "---smsInfos---${smsInfos.size}")
                    LogUtils.d(TAG, "---smsInfos 耗时---${endTime - startTime}")
                    myAdapter.setNewInstance(smsInfos)
                    updateTitle()
                    delayCloseLottie()
                }

                // On failure the list keeps its previous content, which the title counts.
                override fun onError(e: Throwable) {
                    LogUtils.d(TAG, "---onError---$e")
                    updateTitle()
                    delayCloseLottie()
                }
            })
    }

    /**
     * Hides the loading area once loading ends either way. On MIUI, unless the stored flag is
     * true, it shows a two-button prompt. The left button stores the flag and reloads the
     * messages. The right button opens the MIUI permission settings without reloading.
     */
    private fun delayCloseLottie() {
        binding.llLoading.visibility = View.GONE
        if (MiuiUtils.isMIUI()) {
            val miuiPop = SpUtils.getBoolean("key_miui_pop")
            // getBoolean gives null when no store exists, and comparing with true treats that as
            // not yet shown.
            if (miuiPop == true) {
                return
            }
            MyPopDialog.showCommon2Btn(
                this,
                getString(R.string.miui_notice),
                getString(R.string.miui_left),
                getString(R.string.miui_right),
                object : ICommon2Btn {
                    override fun onClickLeft() {
                        SpUtils.put("key_miui_pop", true)
                        // The reload re-enters delayCloseLottie, but the flag is now stored, so
                        // the prompt does not appear again.
                        initData()
                    }

                    override fun onClickRight() {
                        MiuiUtils.goPermissionSettings(this@MessagesActivity)
                    }
                },
            )
        }
    }

    private fun updateTitle() {
        binding.tvTitle.text = "短信 (${smsInfos.size}条)"
    }

    private fun initView() {
        binding.tvTitle.text = "短信"
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.llClean.setOnClickListener {
            // onClickSure deletes by keyword, onCleanChecked passes an empty prefix to delete the
            // ticked rows, and onClickReverse inverts every tick.
            MyPopDialog.showSmsPop(this, object : ISmsPop {
                override fun onClickSure(prefix: String) {
                    LogUtils.d(TAG, "onClickSure---$prefix")
                    deleteSmsType(prefix)
                }

                override fun onClickReverse() {
                    reverseList()
                }

                override fun onCleanChecked() {
                    deleteSmsType(prefix = "")

                }
            })
        }
        binding.recyclerView.adapter = myAdapter
    }

    /**
     * 筛选短信 删除短信
     * @param prefix 如果为空 则为 勾选删除
     */
    private fun deleteSmsType(prefix: String?) {
        // Deletion goes ahead when this app is the default SMS package or when no default is
        // reported (null). Otherwise it asks the user to make this app the default, through
        // RoleManager on Android 10 and later or the change-default intent before that. No message
        // is removed in this call, so the user must start the delete again.
        if (Telephony.Sms.getDefaultSmsPackage(this) != null && Telephony.Sms.getDefaultSmsPackage(
                this
            ) != this.packageName
        ) {
            LogUtils.d(TAG, "不是默认应用")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val roleManager = getSystemService(RoleManager::class.java)!!

                val setDefaultIntent =
                    roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS)
                startActivityForResult(setDefaultIntent, 42389)
            } else {
                val intent = Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
                intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, this.packageName)
                this.startActivity(intent)
            }
        } else {
            LogUtils.d(TAG, "是默认应用")
            var reMoveList = arrayListOf<SmsInfo>()
            // Example: prefix "code" takes every message whose body contains "code",
            // case-sensitive, and a null body never matches. An empty or null prefix takes the
            // ticked messages instead.
            if (prefix.isNullOrEmpty()) {
                //全部选中
                reMoveList = ArrayList(smsInfos.filter { it.selected })
            } else {
                //不为空则 根据内容关键字 删除
                reMoveList = ArrayList(smsInfos.filter { it.body?.contains(prefix) == true })
            }
            // Provider errors are only logged, so the toast reports how many messages matched, not
            // how many deletes succeeded.
            reMoveList.forEach {
                myAdapter.remove(it)
                // Deletes this message alone; the rest of its conversation stays.
                SmsUtils.deleteSms(this, it.id);
            }
            smsInfos.removeAll(reMoveList)
            ToastUtils.showShort("成功删除了 ${reMoveList.size}条短信")
            updateTitle()
        }

    }

    /**
     * Inverts the selected flag on every message, so ticked rows become unticked and the rest
     * become ticked.
     */
    private fun reverseList() {
        smsInfos.forEach {
            it.selected = it.selected.not()
            myAdapter.notifyDataSetChanged()
        }
    }

    /**
     * With show false the animation is hidden. With show true and a null or empty name nothing
     * changes. Otherwise it loads that asset, shows it and loops it.
     */
    private fun showCommonLottie(show: Boolean, fileName: String?) {
        if (binding.lottieView == null) {
            return
        }
        if (!show) {
            binding.lottieView.visibility = View.GONE
        } else {
            if (show && !StringUtils.isEmpty(fileName)) {
                binding.lottieView.setAnimation(fileName)
                binding.lottieView.visibility = View.VISIBLE
                binding.lottieView.loop(true)  //是否循环
                binding.lottieView.playAnimation()
            }
        }
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(binding.toolBar)
            .init()
    }
}
