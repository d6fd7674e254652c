/*
 * Lists APK files found on shared storage and deletes all of them after the user confirms.
 * onCreate inflates the binding before initView and initData, because both use it. initData runs
 * the MediaStore scan on an RxJava io thread. On the main thread it then fills finalInfo and the
 * adapter and hides the loading overlay. The clean button opens a dialog whose OK callback deletes
 * each listed path and, after 1.5 s, replaces the list with the empty view.
 */
package com.privevan.filemanager.my.clean

import android.os.Bundle
import android.text.format.Formatter
import android.view.View

import com.privevan.filemanager.databinding.ActivityBigSmallBinding
import com.privevan.filemanager.my.clean.adapter.ApkBeansAdapter
import com.privevan.filemanager.my.clean.bean.ApkBean
import com.privevan.filemanager.my.clean.bean.EmptyFileBean
import com.privevan.filemanager.my.clean.interfaces.ITopPop
import com.privevan.filemanager.ui.dialogs.MyPopDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.gyf.immersionbar.ImmersionBar
import com.yangwei.filesmanager.R

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * 大文件
 */
class BigActivity : BaseActivity() {

    /**
     * This is assigned in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityBigSmallBinding

    /**
     * Holds the number of paths found by the last scan.
     */
    private var dirNum: Int = 0
    private var finalInfo = ArrayList<String>()
    private var pathList : List<String>? = null

    /**
     * The background scan replaces this list wholesale, and it is read only in onComplete on the
     * main thread.
     */
    private var apkPaths  = ArrayList<String>()

    /**
     * The adapter is built on first access, which is initView attaching it to the RecyclerView;
     * that access also sets pathList to an empty list.
     */
    private val myAdapter: ApkBeansAdapter by lazy {
        EmptyFileBean("07:45")
        EmptyFileBean("09:45")
        EmptyFileBean("08:45")
        pathList = ArrayList<String>()
        return@lazy ApkBeansAdapter(R.layout.item_empty_file)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBigSmallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        initView()
        initData()
    }

    private fun initData() {
        binding.llLoading.visibility =View.VISIBLE
        // The animation loops until delayCloseLottie hides the overlay.
        showCommonLottie(true,"loading4.json")
        // Paired with endTime in onComplete to log how long the scan took.
        val startTime = System.currentTimeMillis()

        Completable.fromRunnable {
            apkPaths = ApkUtils.getApks(this)

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                // Only onComplete hides the overlay, so after an error the loading view stays
                // visible.
                override fun onError(e: Throwable) {
                    LogUtils.d(TAG,"---onError---$e")
                }

                override fun onComplete() {
                    val endTime = System.currentTimeMillis()
                    LogUtils.d(TAG,"---apkPaths---"+apkPaths.size)
                    LogUtils.d(TAG,"---apkPaths 耗时---"+(endTime-startTime))
                    dirNum = apkPaths.size
                    // The clean button deletes the paths listed here.
                    finalInfo.addAll(apkPaths)
                    // Rows are built from the file name and File.length() rather than the
                    // MediaStore size, and they have no icon.
                    myAdapter.setList(apkPaths.map { ApkBean(File(it).name, null, it, Formatter.formatFileSize(this@BigActivity, File(it).length())) })
                    delayCloseLottie(false)
                }
            })
    }

    /**
     * Passing true hides the overlay after 2000 ms; passing false hides it at once.
     */
    private fun delayCloseLottie(delay: Boolean) {
        if (delay) {
            ThreadUtils.runOnUiThreadDelayed({
                binding.llLoading.visibility = View.GONE
            }, 2000)
        }else{
            binding.llLoading.visibility = View.GONE
        }
    }

    private fun initView() {
        binding.tvTitle.text = "大文件"
        binding.ivBack.setOnClickListener {
            this.finish()
        }

        binding.ivClean.setOnClickListener {
            MyPopDialog.showAboutUs(this,object : ITopPop{
                override fun onClickOk() {
                    deleteFiles()
                }

            })
        }
        binding.recyclerView.adapter = myAdapter
    }

    /**
     * This runs on the main thread for every path collected by the last scan, called from the
     * dialog's OK button.
     */
    internal fun deleteFiles() {
        // 遍历待删除的路径
        for (path in finalInfo) {
            // 获取文件或文件夹
            val file = File(path)
            // 删除文件或文件夹
            CleanUtils.deleteFile(file)
        }
        binding.llLoading.visibility = View.VISIBLE
        // After 1500 ms the list is swapped for the empty view and the title is set to show 0
        // files.
        ThreadUtils.runOnUiThreadDelayed({
            binding.llEmpty.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.llLoading.visibility = View.GONE
            binding.tvTitle.text = "大文件 0个"
        },1500)

    }

    /**
     *  加载动画
     */
    fun showCommonLottie(isShow: Boolean, url: String?) {
        if (binding.lottieView == null) return
        if (!isShow) {
            binding.lottieView.visibility = View.GONE
        } else if (isShow && !StringUtils.isEmpty(url)) {
            binding.lottieView.setAnimation(url)
            binding.lottieView.visibility = View.VISIBLE
            binding.lottieView.loop(true)
            binding.lottieView.playAnimation()
        }
    }

    private fun initImmersionBar() {
        // titleBar offsets the toolbar so it sits below the status bar.
        ImmersionBar.with(this).titleBar(binding.toolBar).init()
    }
}
