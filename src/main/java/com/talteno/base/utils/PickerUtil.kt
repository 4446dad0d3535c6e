/*
 * Builds and shows wheel-picker dialogs from the gzuliyujiang wheelpicker library for weight, age,
 * height in centimetres or in feet and inches, region, measurement unit, gender and an arbitrary
 * string list. Every show function constructs its picker on the given Activity, then sets up the
 * listener, the data or range, the default and a shared look: a hidden top line, 20 and 15
 * padding, 17-size OK and cancel text, a faded 12-size title and a drawable background. It calls
 * show() last. The number pickers send picks through small notify helpers and format their wheel
 * labels through format helpers, while the option pickers hand the caller's listener straight to
 * the library. Weight reads UnitPreference both when it chooses its range and each time a label is
 * formatted, and the region picker also changes the library-wide DialogConfig style before it
 * builds.
 */
package com.talteno.base.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.github.gzuliyujiang.dialog.DialogConfig
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import java.io.Serializable
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener
import model.Gender
import com.github.gzuliyujiang.wheelview.contract.TextProvider
import res.R as AppResources

/**
 * Picker工具类
 * 提供体重、年龄、身高、地区、单位、性别及通用列表选择器
 * 封装了各种常用选择器的UI样式和交互逻辑
 */
object PickerUtil {

    // ────────────────────────────────────────
    // Helpers
    // ────────────────────────────────────────

    private fun notifyWeightPicked(listener: OnNumberPickedListener, position: Int, item: Number) {
        // Forwards the wheel position and the raw picked Number unchanged, so the kg or lbs suffix
        // added by formatWeight never reaches the listener.
        listener.onNumberPicked(position, item)
    }

    /** 体重单位在每次格式化时按公制/英制设置取得 */
    fun formatWeight(item: Any): String = "$item ${if (UnitPreference.isMetric()) "kg" else "lbs"}"

    /**
     * This is the same pass-through as the weight helper: age picks reach the listener as the
     * plain Number together with its position.
     */
    private fun notifyAgePicked(listener: OnNumberPickedListener, position: Int, item: Number) {
        listener.onNumberPicked(position, item)
    }

    /**
     * Age labels carry no unit, so a wheel item of 25 shows simply as 25.
     */
    private fun formatAge(item: Any): String = "$item"

    /**
     * Feet and inch labels append a unit to whatever item the wheel holds, e.g. item 5 on the
     * first wheel reads 5 ft, and item 11 on the second reads 11 in.
     */
    private fun formatFeet(item: Any): String = "$item ft"
    private fun formatInches(item: Any): String = "$item in"

    private fun notifyHeightCmPicked(listener: OnNumberPickedListener, position: Int, item: Number) {
        listener.onNumberPicked(position, item)
    }

    /**
     * Centimetre labels use a fixed suffix, e.g. 180 reads 180 cm, unlike formatWeight, which asks
     * for the unit setting on every call.
     */
    private fun formatCm(item: Any): String = "$item cm"


    // ────────────────────────────────────────────────────────────────────────
    // 体重选择器 – NumberPicker（数字滚动）
    // ────────────────────────────────────────────────────────────────────────

    /**
     * 显示体重选择器
     * @param activity 当前Activity
     * @param default 默认体重（单位取决于公制/英制设置）
     * @param listener 体重选择回调
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showWeightPicker(activity: Activity, default: Int? = 60, listener: OnNumberPickedListener) {
        // Horizontal and bottom content padding use the 20 value, while top padding and the outer
        // margins use the 15 value, both obtained through DisplayUtils.dpToPx.
        val padding = DisplayUtils.dpToPx(activity, 20f)
        val vPadding = DisplayUtils.dpToPx(activity, 15f)
        // The whole dialog is configured inside this apply block and shown only after the block
        // returns, so every setting is in place before the first display.
        val picker = NumberPicker(activity).apply {
            topLineView.visibility = View.GONE
            // The library callback is wrapped so that picks pass through notifyWeightPicked, which
            // hands on the unformatted value.
            setOnNumberPickedListener { position, item -> notifyWeightPicked(listener, position, item) }
            // The formatter changes only the wheel text. Because formatWeight reads UnitPreference
            // on every call, the suffix follows the setting current when a label is formatted.
            setFormatter { it -> formatWeight(it) }

            // The range is chosen once, when the dialog is built: metric offers 40 to 150,
            // otherwise 100 to 500, stepping by 1.
            if (UnitPreference.isMetric()) {
                setRange(40, 150, 1)
            } else {
                setRange(100, 500, 1)
            }

            // The default is applied after the range and is passed as given, with no conversion
            // between kg and lbs; a null default goes to the library unchanged.
            setDefaultValue(default)
            // Title
            setTitle(activity.getString(AppResources.string.weight_title))

            // Wheel view
            wheelView.apply {
                setStyle(AppResources.style.picker_wheel)
                // Cyclic scrolling is off, so the wheel stops at the ends of the range instead of
                // wrapping from the last value back to the first.
                setCyclicEnabled(false)
            }
            // Content padding is 20 on the left, right and bottom and 15 on top.
            contentView.setPadding(padding, vPadding, padding, padding)
            (contentView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // The 15 margins are applied only when the content view's layout params are
                // MarginLayoutParams; otherwise the as? cast yields null and this step is skipped.
                setMargins(vPadding, vPadding, vPadding, vPadding)
            }

            okView.apply {
                // OK and cancel share one dark color, centered text, zero padding and a 17 dip
                // size, and they are set the same way in every picker of this object.
                setTextColor(Color.parseColor("#1a1a1a"))
                setText(activity.getString(AppResources.string.ok))
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 0)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            }
            titleView.apply {
                // The title color has alpha 0x99 over the same dark base, which makes it about 60
                // percent opaque, and it uses the smaller 12 dip size.
                setTextColor(Color.parseColor("#991a1a1a"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
            cancelView.apply {
                setText(activity.getString(AppResources.string.cancel))
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                setTextColor(Color.parseColor("#1a1a1a"))
                setPadding(0, 0, 0, 0)
            }
            // The UseCompatLoadingForDrawables lint warning suppressed on the method concerns this
            // call, which loads the background straight from the activity rather than through a
            // compat helper.
            setBackgroundDrawable(activity.getDrawable(AppResources.drawable.picker_background))
        }

        // show() comes last, and the picker is not stored anywhere in this object afterwards.
        picker.show()
    }

    // ────────────────────────────────────────────────────────────────────────
    // 年龄选择器 – NumberPicker（数字滚动）
    // ────────────────────────────────────────────────────────────────────────

    /**
     * 显示年龄选择器
     * @param activity 当前Activity
     * @param default 默认年龄（岁）
     * @param listener 年龄选择回调
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showAgePicker(activity: Activity, default: Int? = 25, listener: OnNumberPickedListener) {
        // These are the same padding values as in the weight picker; they are declared in the
        // opposite order, which does not change the result.
        val vPadding = DisplayUtils.dpToPx(activity, 15f)
        val padding = DisplayUtils.dpToPx(activity, 20f)
        val picker = NumberPicker(activity).apply {
            topLineView.visibility = View.GONE
            setOnNumberPickedListener { position, item -> notifyAgePicked(listener, position, item) }
            setFormatter { it -> formatAge(it) }

            // Ages run from 15 to 99 by 1 and do not depend on the unit setting; the parameter
            // default of 25 lies inside that range.
            setRange(15, 99, 1)
            setDefaultValue(default)

            // Title
            setTitle(activity.getString(AppResources.string.age_title))
            // Wheel view
            wheelView.apply {
                setStyle(AppResources.style.picker_wheel)
                // The wheel is non-cyclic, so scrolling past 99 stops there instead of jumping
                // back to 15.
                setCyclicEnabled(false)
            }
            contentView.setPadding(padding, vPadding, padding, padding)
            (contentView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(vPadding, vPadding, vPadding, vPadding)
            }

            okView.apply {
                setTextColor(Color.parseColor("#1a1a1a"))
                setText(activity.getString(AppResources.string.ok))
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 0)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            }
            titleView.apply {
                setTextColor(Color.parseColor("#991a1a1a"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
            cancelView.apply {
                setText(activity.getString(AppResources.string.cancel))
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                setTextColor(Color.parseColor("#1a1a1a"))
                setPadding(0, 0, 0, 0)
            }
            setBackgroundDrawable(activity.getDrawable(AppResources.drawable.picker_background))
        }

        picker.show()
    }

    // ────────────────────────────────────────────────────────────────────────
    // 英尺/英寸身高选择器 – FeetInchPicker（双列滚动）
    // ────────────────────────────────────────────────────────────────────────

    /**
     * 显示英制身高选择器（英尺/英寸）
     * @param activity 当前Activity
     * @param ftDefault 默认英尺值
     * @param inDefault 默认英寸值
     * @param onBritishHeightPickedListener 身高选择回调
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showBritishHeightPicker(
        activity: Activity,
        ftDefault: String,
        inDefault: String,
        onBritishHeightPickedListener: FeetInchPicker.OnBritishHeightPickedListener
    ) {
        val padding = DisplayUtils.dpToPx(activity, 20f)
        val vPadding = DisplayUtils.dpToPx(activity, 15f)
        val picker = FeetInchPicker(activity).apply {
            // The caller's listener goes straight to FeetInchPicker with no notify helper in
            // between, so its callback takes whatever form
            // FeetInchPicker.OnBritishHeightPickedListener declares.
            setOnBritishHeightPickedListener(onBritishHeightPickedListener)
            topLineView.visibility = View.GONE

            // Feet run from 1 to 10, and inches from 0 to 11, so each foot is split into twelve
            // inch positions, e.g. 5 ft 11 in is the step just before 6 ft 0 in.
            setFirstWheelRange(1, 10, 1)
            setSecondWheelRange(0, 11, 1)
            // The defaults are strings for the two wheels plus an empty third value, and they are
            // set before the formatters, which change only how items read.
            setDefaultValues(ftDefault, inDefault, "")
            // Formatters go on the individual wheel views of wheelLayout because this picker has
            // two wheels instead of the single wheelView of NumberPicker.
            wheelLayout.firstWheelView.setFormatter { it -> formatFeet(it) }
            wheelLayout.secondWheelView.setFormatter { it -> formatInches(it) }

            // Title
            setTitle(activity.getString(AppResources.string.height_title))
            // Wheel views
            wheelLayout.firstWheelView.setStyle(AppResources.style.picker_wheel)
            // Each wheel is made non-cyclic separately; this is what makes the inches stop at 11
            // instead of wrapping to 0.
            wheelLayout.firstWheelView.setCyclicEnabled(false)
            wheelLayout.secondWheelView.setStyle(AppResources.style.picker_wheel)
            wheelLayout.secondWheelView.setCyclicEnabled(false)
            // The same padding scheme as the single-wheel pickers applies, with both wheels
            // sharing one content view.
            contentView.setPadding(padding, vPadding, padding, padding)
            (contentView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(vPadding, vPadding, vPadding, vPadding)
            }

            okView.apply {
                setTextColor(Color.parseColor("#1a1a1a"))
                setText(activity.getString(AppResources.string.ok))
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 0)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            }
            titleView.apply {
                setTextColor(Color.parseColor("#991a1a1a"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
            cancelView.apply {
                setText(activity.getString(AppResources.string.cancel))
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                setTextColor(Color.parseColor("#1a1a1a"))
                setPadding(0, 0, 0, 0)
            }
            setBackgroundDrawable(activity.getDrawable(AppResources.drawable.picker_background))
        }

        picker.show()
    }

    // ────────────────────────────────────────────────────────────────────────
    // 行政区划选择器 – AddressPicker
    // ────────────────────────────────────────────────────────────────────────

    /**
     * 显示行政区划选择器
     * @param activity 当前Activity
     * @param defaultProvince 默认省份值
     * @param defaultCity 默认城市值
     * @param listener 地区选择回调
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showRegionPicker(
        activity: Activity,
        defaultProvince: String?,
        defaultCity: String?,
        listener: OnAddressPickedListener
    ) {
        val padding = DisplayUtils.dpToPx(activity, 20f)
        val vPadding = DisplayUtils.dpToPx(activity, 15f)

        // setDialogStyle is a static setting of the dialog library, so it affects this
        // AddressPicker and any later dialog of that library that reads the style, not only this
        // call.
        DialogConfig.setDialogStyle(0)
        val picker = AddressPicker(activity).apply {
            topLineView.visibility = View.GONE
            setTitle(activity.getString(AppResources.string.region_title))

            // Each wheel first receives the caller's default directly, and a null province or city
            // is passed on unchanged at this step.
            secondWheelView.apply {
                setStyle(AppResources.style.picker_wheel)
                setDefaultValue(defaultCity)
                setCyclicEnabled(false)
            }

            firstWheelView.apply {
                setStyle(AppResources.style.picker_wheel)
                setDefaultValue(defaultProvince)
                setCyclicEnabled(false)
            }

            setAddressMode(1)

            setBackgroundDrawable(activity.getDrawable(AppResources.drawable.picker_background))
            // This block sets 20 on all sides with its own local padding, which shadows the outer
            // one. The call after it replaces those values, so the content ends up with 15 on top
            // like the other pickers.
            contentView.apply {
                val padding = DisplayUtils.dpToPx(activity, 20f)
                setPadding(padding, padding, padding, padding)
            }
            contentView.setPadding(padding, vPadding, padding, padding)
            (contentView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(vPadding, vPadding, vPadding, vPadding)
            }

            // The wheel layout gets an extra 15 of bottom padding, which none of the other pickers
            // here adds.
            wheelLayout.setPadding(
                0, 0, 0, DisplayUtils.dpToPx(activity, 15f)
            )
            okView.apply {
                setTextColor(Color.parseColor("#1a1a1a"))
                setText(activity.getString(AppResources.string.ok))
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 0)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            }
            titleView.apply {
                setTextColor(Color.parseColor("#991a1a1a"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
            cancelView.apply {
                setText(activity.getString(AppResources.string.cancel))
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                setTextColor(Color.parseColor("#1a1a1a"))
                setPadding(0, 0, 0, 0)
            }

            // The defaults are applied a second time, through the picker as a whole: a null
            // province or city falls back to the same fixed code for both levels, and the third
            // level is left empty.
            setDefaultValue(defaultProvince ?: "110000", defaultCity ?: "110000", "")
            wheelLayout.setCurtainEnabled(false)

            // The listener is attached last, and it is the caller's object itself, so picks reach
            // it in the library's OnAddressPickedListener form without any wrapping.
            setOnAddressPickedListener(listener)
        }

        picker.show()
    }

    // ────────────────────────────────────────────────────────────────────────
    // 身高选择器 – NumberPicker（数字滚动）
    // ────────────────────────────────────────────────────────────────────────

    /**
     * 显示身高选择器（厘米）
     * @param activity 当前Activity
     * @param default 默认身高（厘米）
     * @param listener 身高选择回调
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showHeightCmPicker(activity: Activity, default: Int? = 180, listener: OnNumberPickedListener) {
        val padding = DisplayUtils.dpToPx(activity, 20f)
        val vPadding = DisplayUtils.dpToPx(activity, 15f)
        val picker = NumberPicker(activity).apply {
            topLineView.visibility = View.GONE
            // Picks go through notifyHeightCmPicked, so the listener gets the raw centimetre
            // number and not the cm label.
            setOnNumberPickedListener { position, item -> notifyHeightCmPicked(listener, position, item) }
            setFormatter { it -> formatCm(it) }

            // Centimetre heights span 100 to 230 by 1, and unlike weight this range ignores the
            // unit setting; the parameter default of 180 lies inside it.
            setRange(100, 230, 1)

            setDefaultValue(default)

            // Title
            setTitle(activity.getString(AppResources.string.height_title))
            // Wheel view
            wheelView.apply {
                setStyle(AppResources.style.picker_wheel)
                setCyclicEnabled(false)
            }
            contentView.setPadding(padding, vPadding, padding, padding)
            (contentView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(vPadding, vPadding, vPadding, vPadding)
            }

            okView.apply {
                setTextColor(Color.parseColor("#1a1a1a"))
                setText(activity.getString(AppResources.string.ok))
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 0)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            }
            titleView.apply {
                setTextColor(Color.parseColor("#991a1a1a"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
            cancelView.apply {
                setText(activity.getString(AppResources.string.cancel))
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                setTextColor(Color.parseColor("#1a1a1a"))
                setPadding(0, 0, 0, 0)
            }
            setBackgroundDrawable(activity.getDrawable(AppResources.drawable.picker_background))
        }

        picker.show()
    }

    // ────────────────────────────────────────────────────────────────────────
    // 单位选择器 – OptionPicker（单列滚动）
    // ────────────────────────────────────────────────────────────────────────

    /** 计量单位枚举 */
    enum class UnitSystem(val value: String, val id: String) {
        /**
         * value holds a label, while id is the string that callers pass in and compare.
         * showUnitPicker matches the default against id and takes the wheel text from string
         * resources, not from value.
         */
        METRIC("公制", "METRIC"),
        BRITISH("美制", "BRITISH")
    }

    /**
     * 单位项
     */
    class UnitItem(val name: String, val id: String) : Serializable, TextProvider {
        /**
         * The wheel shows name through TextProvider, while id stays on the item so the listener
         * can tell which unit was picked.
         */
        override fun provideText() = name
    }

    /**
     * 显示计量单位选择器
     * @param activity 当前Activity
     * @param defaultUnit 默认单位代码（UnitSystem.METRIC.id 或 UnitSystem.BRITISH.id）
     * @param listener 单位选择回调
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showUnitPicker(activity: Activity, defaultUnit: String? = UnitSystem.BRITISH.id, listener: OnOptionPickedListener) {
        // 确定默认选中索引：0=公制, 1=美制
        val defaultIdx = when (defaultUnit) {
            // Indexes 0 and 1 have to match the order in which items are added below, METRIC first
            // and BRITISH second. Any other string, null included, selects index 0, the metric
            // item.
            UnitSystem.METRIC.id -> 0
            UnitSystem.BRITISH.id -> 1
            else -> 0
        }

        val padding = DisplayUtils.dpToPx(activity, 20f)
        val vPadding = DisplayUtils.dpToPx(activity, 15f)
        val picker = OptionPicker(activity).apply {
            // The list order fixes the positions that defaultIdx refers to, so swapping these two
            // adds would reverse the meaning of the default.
            val libData = mutableListOf<UnitItem>()
            libData.add(UnitItem(activity.getString(AppResources.string.metric), UnitSystem.METRIC.id))
            libData.add(UnitItem(activity.getString(AppResources.string.british), UnitSystem.BRITISH.id))

            setData(libData)
            // The body width is the same 140 in all three option pickers of this object.
            setBodyWidth(140)

            // The default position is set after the data, so index 1 points at the BRITISH item
            // that is already in the list.
            setDefaultPosition(defaultIdx)
            // The caller's listener is registered directly and receives the position and the
            // UnitItem, whose id identifies the unit.
            setOnOptionPickedListener(listener)
            topLineView.visibility = View.GONE

            // Title
            setTitle(activity.getString(AppResources.string.unit_title))
            // Wheel view
            wheelView.setStyle(AppResources.style.picker_wheel)
            contentView.setPadding(padding, vPadding, padding, padding)
            wheelView.setCyclicEnabled(false)

            (contentView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(vPadding, vPadding, vPadding, vPadding)
            }

            okView.apply {
                setTextColor(Color.parseColor("#1a1a1a"))
                setText(activity.getString(AppResources.string.ok))
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 0)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            }
            titleView.apply {
                setTextColor(Color.parseColor("#991a1a1a"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
            cancelView.apply {
                setText(activity.getString(AppResources.string.cancel))
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                setTextColor(Color.parseColor("#1a1a1a"))
                setPadding(0, 0, 0, 0)
            }

            setBackgroundDrawable(activity.getDrawable(AppResources.drawable.picker_background))
        }

        picker.show()
    }

    // ────────────────────────────────────────────────────────────────────────
    // 性别选择器 – OptionPicker（单列滚动）
    // ────────────────────────────────────────────────────────────────────────

    /**
     * 性别项
     */
    class GenderItem(val name: String, val id: String) : Serializable, TextProvider {
        /**
         * As with UnitItem, the wheel text comes from name, and id carries the gender code back to
         * the listener.
         */
        override fun provideText() = name
    }

    /**
     * 显示性别选择器
     * @param activity 当前Activity
     * @param defaultGender 默认性别代码（Gender.MALE 或 Gender.FEMALE）
     * @param listener 性别选择回调
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showGenderPicker(activity: Activity, defaultGender: String? = Gender.MALE.value, listener: OnOptionPickedListener) {
        // 确定默认选中索引：0=男, 1=女, 其余为0
        val defaultIdx = when (defaultGender) {
            // Matching is done against Gender.MALE.code and Gender.FEMALE.code, the same codes
            // stored in the items below. Any other string, null included, selects index 0, the
            // male item.
            Gender.MALE.code -> 0
            Gender.FEMALE.code -> 1
            else -> 0
        }

        val padding = DisplayUtils.dpToPx(activity, 20f)
        val vPadding = DisplayUtils.dpToPx(activity, 15f)
        val picker = OptionPicker(activity).apply {
            // Male is added first and female second so that the indexes chosen above line up with
            // the list.
            val libData = mutableListOf<GenderItem>()
            libData.add(GenderItem(activity.getString(AppResources.string.male), Gender.MALE.code))
            libData.add(GenderItem(activity.getString(AppResources.string.female), Gender.FEMALE.code))

            setData(libData)
            setBodyWidth(140)

            // The position is set after setData, so it refers to an item that is already loaded.
            setDefaultPosition(defaultIdx)
            setOnOptionPickedListener(listener)
            topLineView.visibility = View.GONE

            // Title
            setTitle(activity.getString(AppResources.string.gender_title))
            // Wheel view
            wheelView.setStyle(AppResources.style.picker_wheel)
            contentView.setPadding(padding, vPadding, padding, padding)
            wheelView.setCyclicEnabled(false)

            (contentView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(vPadding, vPadding, vPadding, vPadding)
            }

            okView.apply {
                setTextColor(Color.parseColor("#1a1a1a"))
                setText(activity.getString(AppResources.string.ok))
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 0)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            }
            titleView.apply {
                setTextColor(Color.parseColor("#991a1a1a"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
            cancelView.apply {
                setText(activity.getString(AppResources.string.cancel))
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                setTextColor(Color.parseColor("#1a1a1a"))
                setPadding(0, 0, 0, 0)
            }

            setBackgroundDrawable(activity.getDrawable(AppResources.drawable.picker_background))
        }

        picker.show()
    }

    // ────────────────────────────────────────────────────────────────────────
    // 通用自定义选项选择器 – OptionPicker（单列滚动）
    // ────────────────────────────────────────────────────────────────────────

    /**
     * 显示通用自定义选项选择器
     * @param activity 当前Activity
     * @param values 选项列表
     * @param title 选择器标题
     * @param defaultIndex 默认选中索引
     * @param listener 选择回调
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showListPicker(
        activity: Activity,
        values: List<String>,
        title: String,
        defaultIndex: Int = 0,
        listener: OnOptionPickedListener
    ) {
        val padding = DisplayUtils.dpToPx(activity, 20f)
        val vPadding = DisplayUtils.dpToPx(activity, 15f)
        val picker = OptionPicker(activity).apply {
            // Plain strings are used as data, so the wheel shows each string as it is, and the
            // listener gets the chosen String together with its position.
            setData(values)
            setBodyWidth(140)

            // defaultIndex is a zero-based position in values and is handed over unchanged, e.g. 2
            // selects the third string.
            setDefaultPosition(defaultIndex)
            setOnOptionPickedListener(listener)
            topLineView.visibility = View.GONE

            // Title
            setTitle(title)
            // Wheel view
            wheelView.setStyle(AppResources.style.picker_wheel)
            contentView.setPadding(padding, vPadding, padding, padding)
            // The wheel is non-cyclic here as well, so the list stops at its first and last
            // entries.
            wheelView.setCyclicEnabled(false)

            (contentView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(vPadding, vPadding, vPadding, vPadding)
            }

            okView.apply {
                setTextColor(Color.parseColor("#1a1a1a"))
                setText(activity.getString(AppResources.string.ok))
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 0)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            }
            titleView.apply {
                setTextColor(Color.parseColor("#991a1a1a"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
            cancelView.apply {
                setText(activity.getString(AppResources.string.cancel))
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                setTextColor(Color.parseColor("#1a1a1a"))
                setPadding(0, 0, 0, 0)
            }

            setBackgroundDrawable(activity.getDrawable(AppResources.drawable.picker_background))
        }

        // As in every picker here, show() follows the full configuration.
        picker.show()
    }
}
