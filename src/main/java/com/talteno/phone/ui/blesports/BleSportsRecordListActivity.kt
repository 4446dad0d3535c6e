/*
 * Hosts the BLE sport record list fragment under a title bar. Before the base onCreate runs, an
 * is_local query parameter on the launch URI is turned into an int extra. As a result, a URI
 * launch and a launch through start both carry is_local as an extra. onCreate then adds the list
 * fragment on first creation and picks the title from that extra.
 */
package com.talteno.phone.ui.blesports

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import com.talteno.phone.AppResources
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.FragmentContainerBinding4
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BleSportsRecordListActivity :
    BleSportsRecordListActivityHiltBase() {
    private lateinit var binding: FragmentContainerBinding4
    override fun getLayoutResId(): Int = AppResources.LayoutIds.activityBleSportsRecordList

    override fun getTitleBar(): BaseFragment2? = binding.fragmentContainer.getFragment<BaseFragment2>()

    override fun getThemeColor(): Int = Color.TRANSPARENT

    override fun initBinding(viewDataBinding: ViewDataBinding?) {
        this.binding = viewDataBinding as FragmentContainerBinding4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val intent = intent
        // Runs before super.onCreate so the intent already carries the converted extra during the
        // base class's setup.
        addIsLocalExtra(intent)
        super.onCreate(savedInstanceState)
        applyImmersiveStatusBar(this)
        // On recreation the fragment manager restores the list fragment itself, so it is placed
        // only on first creation. commitNow attaches it at once, so getTitleBar can find it right
        // away.
        if (savedInstanceState == null) {
            // The layout's container names no fragment: the list is put in here.
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, BleSportsRecordListFragment()).commitNow()
        }
        binding.contentBinding.playButton.setOnClickListener { this.finish() }
        // An is_local absent from both the URI and the extras reads as 0 and gives the record list
        // title.
        binding.contentBinding.timeText.setText(
            if (intent.getIntExtra("is_local", 0) == 1) AppResources.AppStrings.localRecordsTitle
            else AppResources.AppStrings.recordListTitle
        )
    }

    private fun addIsLocalExtra(intent: Intent?) {
        if (intent != null) {
            val data = intent.data
            // Only a present parameter changes the intent; without one, any is_local extra set by
            // start stays as it was.
            if (data != null && data.getQueryParameter("is_local") != null) {
                intent.putExtras(
                    bundleOf(
                        "is_local" to (if ("1" == intent.data?.getQueryParameter("is_local")) 1 else 0)
                    )
                )
            }
        }
    }

    companion object {
        fun start(
            context: Context,
            startTime: Long? = null,
            endTime: Long? = null,
            sportMode: String? = "RIDE",
            isLocal: Int = 0
        ) {
            // A null sportMode, startTime or endTime is stored as a null extra rather than left
            // out.
            val intent = Intent(context, BleSportsRecordListActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "start_time" to startTime,
                    "end_time" to endTime,
                    "sport_mode" to sportMode,
                    "is_local" to isLocal
                )
            )
            context.startActivity(intent)
        }
    }
}
