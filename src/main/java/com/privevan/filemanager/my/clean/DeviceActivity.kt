/*
 * Shows the device check screen. onCreate inflates and sets the layout, fits the toolbar under the
 * status bar and wires the back icon to finish. The class is open, so other screens may extend it.
 */
package com.privevan.filemanager.my.clean

import android.os.Bundle
import com.privevan.filemanager.databinding.ActivityDeviceBinding
import com.gyf.immersionbar.ImmersionBar

open class DeviceActivity : BaseActivity() {
    lateinit var binding: ActivityDeviceBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        initView()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(binding.toolBar).init()
    }
}
