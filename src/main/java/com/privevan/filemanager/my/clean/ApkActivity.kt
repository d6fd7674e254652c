/*
 * Finds APK files on external storage off the main thread, lists them with checkboxes, and lets
 * the user invert or delete the selection from a pop-up. The apkBeans list is shared state. The
 * background scan replaces it, the main thread then copies it into the adapter, and checkbox
 * clicks index into it by row position. Deleting removes each selected bean from the adapter and
 * from apkBeans, and deletes its file on an io thread. The title and empty view are refreshed from
 * apkBeans after the scan and after each deletion.
 */
package com.privevan.filemanager.my.clean

import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.view.View
import com.privevan.filemanager.databinding.ActivityEmptyBinding
import com.privevan.filemanager.my.clean.adapter.ApkBeansAdapter
import com.privevan.filemanager.my.clean.bean.ApkBean
import com.privevan.filemanager.my.clean.bean.EmptyFileBean
import com.privevan.filemanager.my.clean.interfaces.ISmsPop
import com.privevan.filemanager.ui.dialogs.MyPopDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.yangwei.filesmanager.R
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ApkActivity : BaseActivity() {
    lateinit var binding: ActivityEmptyBinding
    //文件信息集合
    private var apkBeans = ArrayList<ApkBean>()
    private var pathList : List<String>?=null
    /**
     * Set to the scan's result count in onComplete.
     */
    private var dirNum =0
    private val finalInfo = ArrayList<String>()



    /**
     * Built on first access, which happens in initView. Building it also sets pathList to an empty
     * list.
     */
    private val myAdapter : ApkBeansAdapter by lazy {
        var a1 = EmptyFileBean("07:45")
        var a2 = EmptyFileBean("09:45")
        var a3 = EmptyFileBean("08:45")
        pathList  = ArrayList<String>()

        ApkBeansAdapter(R.layout.item_empty_file).apply {
            addChildClickViewIds(R.id.checkbox)
            // The row position is used as an index into apkBeans, so apkBeans must keep the same
            // order and length as the adapter's rows. Only the tapped row is redrawn.
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.checkbox) {
                    var bean = apkBeans[position]
                    LogUtils.d("点击了---" +bean)
                    bean.selected = !bean.selected
                    this.notifyItemChanged(position)
                }

            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initImmersionBar, initView and initData run, because all
        // of them read the lateinit binding.
        binding = ActivityEmptyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        initView()
        initData()
    }

    private fun initData(){
        // Asks the media scanner to scan the storage root with the APK MIME type. The callback
        // only logs, and the APK scan below does not wait for it.
        MediaScannerConnection.scanFile(this,arrayOf(
            Environment.getExternalStorageDirectory().absolutePath), arrayOf("application/vnd.android.package-archive")) { path, uri ->
            LogUtils.d(TAG,"更新媒体库----path: $path  uri: $uri")
        }
        binding.llLoading.visibility = View.VISIBLE
        showCommonLottie(true,"loading4.json")
        var startTime = System.currentTimeMillis()
        // Replaces apkBeans on an io thread. The observer then runs on the main thread, so it can
        // touch views and the adapter.
        Completable.fromRunnable {
            apkBeans = ApkUtils.getApkBeans(this)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {}
            // On failure apkBeans keeps its earlier contents and nothing is added to the list. The
            // loading overlay is hidden and a toast is shown.
            override fun onError(e: Throwable) {
                LogUtils.d(TAG,"---onError---$e")
                ToastUtils.showShort("安装包扫描失败")
                delayCloseLottie(false)
            }
            override fun onComplete() {
                var endTime = System.currentTimeMillis()
                LogUtils.d(TAG, "---apkBeans---" + apkBeans.size)
                LogUtils.d(TAG, "---apkPaths 耗时---" + (endTime - startTime))
                dirNum = apkBeans.size
                updateTitle()
                myAdapter.addData(apkBeans)

                delayCloseLottie(false)
            }
        })
    }

    /**
     * With true the overlay is hidden after 2000 ms. Both calls here pass false, so it is hidden
     * at once.
     */
    private fun delayCloseLottie(delay: Boolean) {
        if (delay) {
            ThreadUtils.runOnUiThreadDelayed({
                binding.llLoading.visibility = View.GONE
            }, 2000)
        } else {
            binding.llLoading.visibility = View.GONE
        }

    }


    private fun updateTitle(){
        binding.tvTitle.text = "安装包 (" + apkBeans.size + "个)"
        // For example, a scan that finds nothing sets the title count to 0. After 10 ms it shows
        // the empty view and hides both the list and the loading overlay. This also happens once
        // every APK has been deleted.
        if (apkBeans.size <=0) {
            ThreadUtils.runOnUiThreadDelayed({
                binding.llEmpty.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.llLoading.visibility = View.GONE
            }, 10)
        }
    }
    private fun initView(){
        binding.tvTitle.text = "安装包"
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.llClean.setOnClickListener(){
            MyPopDialog.showApkPop(this,object : ISmsPop{
                override fun onClickReverse() {
                    reverseList()
                }

                override fun onClickSure(prefix: String) {

                }

                override fun onCleanChecked() {
                    deleteSelectApks()
                }


            })
        }
        binding.recyclerView.adapter = myAdapter
    }

     /**
      * Beans with a null path are skipped for removal and deletion but are still counted in the
      * toast. The toast appears before the background deletions finish.
      */
     internal fun deleteSelectApks() {
        var list = apkBeans.filter {
            it.selected
        }
        list.forEach(){
            it.path?.let {it1 ->
                myAdapter.remove(it)
                deleteSync(it1)
            }
        }
        ToastUtils.showShort("成功删除了 " + list.size + "个")
        apkBeans.removeAll(list)
        updateTitle()
    }

    /**
     * Each path gets its own background task. A failed delete is only logged, and the bean stays
     * out of the list.
     */
    private fun deleteSync(path: String){
        Completable.fromRunnable {
            ApkUtils.deleteApk(path)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: Throwable) {
                LogUtils.d(TAG,"---异步删除onError---$e")
            }
            override fun onComplete() {
                LogUtils.d(TAG,"---异步删除成功---$path")
            }
        })
    }

    /**
     * Flips every bean's flag, which inverts the current selection, and redraws the list.
     */
    internal fun reverseList() {
        apkBeans.forEach {
            it.selected = !it.selected
            myAdapter.notifyDataSetChanged()
        }
    }

    /**
     * With show false the animation is hidden. With a non-empty name it loads that asset, loops it
     * and plays it. An empty name leaves the view unchanged.
     */
    fun showCommonLottie(show: Boolean, lottieName: String) {
        if(binding.lottieView == null){
            return
        }
        if (!show) {
            binding.lottieView.setVisibility(View.GONE)
        } else if (show && !StringUtils.isEmpty(lottieName)) {
            binding.lottieView.setAnimation(lottieName)
            binding.lottieView.setVisibility(View.VISIBLE)
            binding.lottieView.loop(true)
            binding.lottieView.playAnimation()
        }
    }
    /**
     * Uses the toolbar as the title bar so it fits under the status bar.
     */
    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(binding.toolBar)
            .init()
    }
}
