/*
 * Shows one row per AppInfo, each with an icon, a name and a switch, and saves the switch state as
 * forwarding settings. Each view holder keeps the item it was last bound to. Flipping its switch
 * updates that item and does a read-modify-write of the whole forward-apps map held by
 * AccountManager.
 */
package app.forward

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talteno.base.account.AccountManager
import com.talteno.base.model.ForwardAppInfo
import com.talteno.base.utils.AppInfo
import com.talteno.base.utils.LawkLogger
import com.talteno.base.views.SwitchButton
import com.talteno.phone.databinding.SwitchItemBinding

class AppListAdapter(private val listData: List<AppInfo>) :
    RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {
    private fun logMessage(msg: String) {
        LawkLogger.logDebug("${AppListAdapter::class.java.simpleName},$msg")
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.bind(listData[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val binding = SwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppViewHolder(binding)
    }

    /**
     * One holder serves many items over time, so the listener always acts on the most recently
     * bound appInfo.
     */
    class AppViewHolder(val binding: SwitchItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        SwitchButton.OnCheckedChangeListener {
        var appInfo: AppInfo? = null

        init {
            binding.switchButton.setOnCheckedChangeListener(this)
        }

        override fun onCheckedChanged(checked: Boolean) {
            // Before any item is bound, appInfo is null and a toggle does nothing.
            appInfo?.let { appInfo ->
                appInfo.forward = checked
                // Checked items get order 0 and unchecked items get 9999.
                appInfo.order = if (checked) 0 else 9999
                val info = AccountManager.getForwardApps()
                // With no package name it returns before saving, but the in-memory forward and
                // order changes above are kept.
                val packageName = appInfo.`package` ?: return
                val forwardAppInfo =
                    info[packageName] ?: ForwardAppInfo(appInfo.displayName, packageName)
                forwardAppInfo.forward = appInfo.forwardEnabled
                forwardAppInfo.order = appInfo.orderValue
                info[packageName] = forwardAppInfo
                AccountManager.saveForwardApps(info)
            }
        }

        fun bind(appInfo: AppInfo) {
            // appInfo is assigned before the switch is set, so a listener call triggered by
            // isChecked would act on this new item.
            this.appInfo = appInfo
            binding.imageView.setImageDrawable(appInfo.iconDrawable)
            binding.textView.text = appInfo.displayName
            binding.switchButton.isChecked = appInfo.forwardEnabled
        }
    }
}
