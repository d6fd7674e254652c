/*
 * Finds empty directories under external storage, lists them, and deletes them on request.
 * initData first asks CleanUtils for a set of directories on an IO thread. For each of those,
 * scanDetailDir runs a second IO-thread scan, and its result is merged on the main thread into
 * finalInfo, the adapter and the running count in the title. deleteFiles later walks finalInfo, so
 * it covers only the scans that had completed when the user confirmed.
 */
package com.privevan.filemanager.my.clean

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import com.privevan.filemanager.databinding.ActivityEmptyBinding
import com.privevan.filemanager.my.clean.adapter.EmptyFilesAdapter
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

class EmptyActivity : BaseActivity() {
   
    /**
     * Every empty-directory path reported so far, in the order the scans completed. deleteFiles
     * deletes exactly these paths and does not clear the list.
     */
    val finalInfo = ArrayList<String>()
    lateinit var binding: ActivityEmptyBinding
    /**
     * Running total of the paths found, summed across all scans for the title.
     */
    private var dirNum = 0
    private lateinit var pathList: MutableList<String>
    /**
     * Creating the adapter also initialises pathList, so nothing may read pathList before myAdapter
     * is first touched.
     */
    private val myAdapter: EmptyFilesAdapter by lazy {
        pathList = ArrayList()
        EmptyFilesAdapter(R.layout.item_empty_file)
    }
    /**
     * Assigned on an IO thread inside initData and first read in onComplete, which runs only after
     * that assignment has finished.
     */
    private lateinit var showFilesDir: List<String>
    /**
     * initView runs before initData, so the adapter is already attached with its list set when
     * scan results start arriving.
     */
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

        // The loading overlay is hidden by a 2000 ms timer, not by scan completion, so the scans
        // can keep running after it disappears.
        delayCloseLottie()

        val start = System.currentTimeMillis()

        // First stage: this step only lists the directories to search. Each listed path is then
        // scanned in its own Completable, so those scans can finish in any order.
        Completable.fromRunnable {
            showFilesDir = CleanUtils.showFilesDir(Environment.getExternalStorageDirectory().absolutePath)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    val end = System.currentTimeMillis()
                    LogUtils.d(TAG, "---showFilesDir---" + showFilesDir.size)
                    LogUtils.d(TAG, "---showFilesDir---" + showFilesDir)
                    LogUtils.d(TAG, "---showFilesDir 耗时---" + (end - start))


                    showFilesDir.forEach {
                        scanDetailDir(it)
                    }

                }

                // If this stage fails, no directory is scanned and updateTitle is never called, so
                // the title keeps its layout text.
                override fun onError(e: Throwable) {
                    LogUtils.d(TAG, "---onError---" + e)
                }
            })


    }

    private fun delayCloseLottie() {
        ThreadUtils.runOnUiThreadDelayed({
              binding.llLoading.visibility = View.GONE
        },2000)
    }

    /**
     * emptyDirs is captured by both lambdas: the IO-thread runnable fills it and onComplete reads
     * it on the main thread. A null result from showEmptyDirs becomes an empty list, so the count
     * grows by 0 and addData receives an empty list.
     */
    private fun scanDetailDir(path: String) {
        val start = System.currentTimeMillis()
        var emptyDirs: List<String>? = ArrayList()
        Completable.fromRunnable {
            emptyDirs = CleanUtils.showEmptyDirs(path) ?: ArrayList()

        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    // Example: if three scans report 4, 0 and 2 paths and complete in that order,
                    // the title shows 4, 4, then 6. Any completion order ends at the same total.
                    updateTitle(emptyDirs?.size)
                    emptyDirs?.let { finalInfo.addAll(it) }
                    val end = System.currentTimeMillis()
                    LogUtils.d(TAG, "---onComplete---" + "个数:${emptyDirs?.size} 路径:${path}  耗时:${end - start}  ")
                    emptyDirs?.let {
                        myAdapter.addData(it)
                    }
                }

                // A failed scan adds nothing to finalInfo, the list or the count, and the other
                // scans carry on.
                override fun onError(e: Throwable) {
                    LogUtils.d(TAG, "---onError---" + e)
                    Log.e(TAG, "Error setting up DataUtils", e)
                }
            })


    }

    /**
     * A null count leaves dirNum unchanged but still rewrites the title.
     */
    private fun updateTitle(count: Int?) {
        if(count!=null) {
            dirNum += count
        }
        binding.tvTitle.text = "空文件夹 (${dirNum}个)"
    }

    private fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        // The clean button only asks for confirmation; deletion starts from the dialog's onClickOk
        // callback.
        binding.ivClean.setOnClickListener {
            MyPopDialog.showAboutUs(this, object : ITopPop {
                override fun onClickOk() {
                    deleteFiles()
                }
            })
        }

        // Attaching the adapter triggers its lazy creation, which initialises pathList;
        // setNewInstance must come after this line.
        binding.recyclerView.adapter = myAdapter
        myAdapter.setNewInstance(pathList)
    }

    /**
     * Deletes synchronously on the calling thread, with one CleanUtils.deleteFile call per
     * recorded path, and only then shows the overlay. The 1500 ms delay only postpones the switch
     * to the empty view.
     */
    internal fun deleteFiles() {
        finalInfo.forEach {
            val file = File(it)
            CleanUtils.deleteFile(file)
        }

        binding.llLoading.visibility = View.VISIBLE
        ThreadUtils.runOnUiThreadDelayed({
            binding.llEmpty.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.llLoading.visibility = View.GONE
            binding.tvTitle.text = "空文件夹 0个"
        }, 1500)
    }

    /**
     * The name is a Lottie asset file, such as the loading4.json passed by initData, and it plays
     * in an endless loop. When show is true but name is null or empty, nothing changes.
     */
    fun showCommonLottie(show: Boolean, name: String?) {
        if (binding.lottieView == null) {
            return
        }

        if (!show) {
            binding.lottieView.visibility = View.GONE
        } else if (show && !StringUtils.isEmpty(name)) {
            binding.lottieView.setAnimation(name)
            binding.lottieView.visibility = View.VISIBLE
            binding.lottieView.loop(true)
            binding.lottieView.playAnimation()
        }
    }
    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    private fun initImmersionBar() {
        // Passing the toolbar as the title bar lets the library pad it below the status bar.
        ImmersionBar.with(this)
            .titleBar(binding.toolBar)
            .init()
    }

}
