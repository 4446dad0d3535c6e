/*
 * Renders one sports record as a row in a Groupie list. bind fills the date, time, duration and
 * mode-specific distance, steps or speed from a SportsRecordData.SportsRecord, and a tap opens the
 * result screen through SportsResultLauncher. WALK and RIDE switch between metric and imperial
 * formatting on the record's isMetric flag, while RUN always goes through formatMetersToKm. Row
 * identity comes from isSameAs on sportId alone, whereas data-class equality compares all four
 * constructor values.
 */
package com.talteno.phone.ui.blesports

import android.content.Context
import android.view.View
import com.talteno.base.com.lawk.base.utils.ImperialUnits
import com.talteno.base.utils.LawkLogger
import com.talteno.base.utils.NumberFormatter
import com.talteno.base.utils.TimeFormatter
import com.talteno.phone.AppResources
import com.talteno.phone.data.model.response.SportsRecordData
import com.talteno.phone.databinding.ImageTextItemBinding2
import com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModel
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * As a data class, two items are equal only when context, record, view model and isLocal all
 * match. isLocal is not read here; it is only forwarded to the result screen on click.
 */
data class BleItemSportsRecord(
    private val context: Context,
    private val data: SportsRecordData.SportsRecord,
    private val viewModel: SportsRecordListViewModel,
    private val isLocal: Int
) : BindableItem<ImageTextItemBinding2>() {

    override fun bind(viewBinding: ImageTextItemBinding2, position: Int) {
        val binding= viewBinding
        // Header rule: a record flagged isDayFirst shows its date header and hides the divider.
        // Any other record shows only a divider, except at position 0, which always gets a header
        // so the list never starts without a date. Example: positions 0, 1, 2 with isDayFirst
        // false, false, true show header, divider, header.
        if (data.isDayFirst) {
            binding.divider.visibility = View.GONE
            binding.primaryText.visibility = View.VISIBLE
        }else if (position > 0) {
            binding.divider.visibility = View.VISIBLE
            binding.primaryText.visibility = View.GONE
        }else {
            binding.divider.visibility = View.GONE
            binding.primaryText.visibility = View.VISIBLE
        }
        // 设置日期 使用结束时间
        binding.primaryText.text = TimeFormatter.formatDate(data.endTime, "yyyy/MM/dd")
        binding.secondaryText.text = TimeFormatter.formatDate(data.endTime, "HH:mm")
        // 设置时长
        binding.quinaryText.text =
            context.getString(AppResources.AppStrings.durationFormat).format(TimeFormatter.formatHms(data.duration))

        // Matching is case-insensitive, so run or Run take the RUN branch. A mode outside these
        // three sets no icon, distance or fourth text here, leaving those views with whatever this
        // recycled row last held.
        when (data.sportMode.uppercase()) {
            "RUN" -> {
                binding.iconImage.setImageResource(AppResources.AppColors.walkIcon)
                // RUN formats distance with formatMetersToKm whatever isMetric says, and always
                // shows steps as the fourth text.
                binding.tertiaryText.text =
                    context.getString(AppResources.AppStrings.runDistanceFormat)
                        .format(NumberFormatter.formatMetersToKm(data.distance))
                binding.quaternaryText.text =
                    context.getString(AppResources.AppStrings.stepsFormat).format(data.stepNumber)
            }

            "WALK" -> {
                binding.iconImage.setImageResource(AppResources.AppColors.walkIcon)
                // 处理距离显示
                if (data.isMetric) {
                    // isMetric picks both the format string and the converter; the imperial branch
                    // passes the same raw distance to ImperialUnits.formatMiles instead.
                    binding.tertiaryText.text =
                        context.getString(AppResources.AppStrings.walkMetricDistanceFormat).format(
                            NumberFormatter.formatMetersToKm(
                                data.distance,
                            ),
                        )
                } else {
                    binding.tertiaryText.text =
                        context.getString(AppResources.AppStrings.walkImperialDistanceFormat).format(
                            ImperialUnits.formatMiles(
                                data.distance,
                                2,
                            ),
                        )
                }
                binding.quaternaryText.text =
                    context.getString(AppResources.AppStrings.stepsFormat).format(data.stepNumber)
            }

            "RIDE" -> {
                binding.iconImage.setImageResource(AppResources.AppColors.rideIcon)
                // 处理距离显示
                if (data.isMetric) {
                    // RIDE shows speed in place of steps, so both the distance and the speed lines
                    // follow isMetric.
                    binding.tertiaryText.text =
                        context.getString(AppResources.AppStrings.rideMetricDistanceFormat).format(
                            NumberFormatter.formatMetersToKm(
                                data.distance,
                            ),
                        )
                    // Metric speed goes into the format string unconverted, while the imperial
                    // branch first runs it through formatMph.
                    binding.quaternaryText.text =
                        context.getString(AppResources.AppStrings.rideSpeedFormat)
                            .format(data.speed)
                } else {
                    binding.tertiaryText.text =
                        context.getString(AppResources.AppStrings.rideImperialDistanceFormat).format(
                            ImperialUnits.formatMiles(
                                data.distance,
                                2,
                            ),
                        )
                    binding.quaternaryText.text =
                        context.getString(AppResources.AppStrings.rideImperialSpeedFormat)
                            .format(ImperialUnits.formatMph(data.speed, 2))
                }
            }
        }

        // 处理点击事件
        binding.root.setOnClickListener {
            // On tap this opens the detail screen keyed by sportId and sportMode, with startTime
            // fixed to 0 and this item's isLocal passed through.
            LawkLogger.logWarn("data.sportMode = ${data.sportMode}")
            // 跳转到运动详情页面
            SportsResultLauncher.launch(context, data.sportId, 0L, data.sportMode, isLocal)
        }
    }

    override fun getLayout(): Int {
        return AppResources.LayoutIds.itemBleSportsRecord
    }

    override fun initializeViewBinding(view: View): ImageTextItemBinding2 =
        ImageTextItemBinding2.bind(view)

    override fun isSameAs(other: Item<*>): Boolean {
        // Identity is sportId only, so an updated record with the same id is treated as the same
        // row rather than being removed and re-added.
        return other is BleItemSportsRecord && data.sportId == other.data.sportId
    }
}
