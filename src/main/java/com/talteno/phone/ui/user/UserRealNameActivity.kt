/*
 * Shows a real-name form with four labeled input rows, prefills them from private
 * SharedPreferences, and on submit validates and saves them back. Reads and writes both go through
 * getPreferences, so the realname_* keys that onSubmitClicked saves are the ones initViews loads
 * next time. Validation stops at the first failing field and reports it with a toast. Nothing is
 * written unless every check passes.
 */
package com.talteno.phone.ui.user

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.talteno.phone.R
import com.talteno.phone.base.BaseActivity
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.ActivityToolbarBinding
import androidx.databinding.ViewDataBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserRealNameActivity : UserRealNameActivityBase() {
    /**
     * Assigned only in initBinding; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityToolbarBinding

    override fun getLayoutResId() = R.layout.activity_user_realname
    override fun getTitleBar(): BaseFragment2? = null

    override fun getThemeColor(): Int = R.string.user_real_name

    override fun initBinding(viewDataBinding: ViewDataBinding?) {
        binding = viewDataBinding as ActivityToolbarBinding
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyImmersiveStatusBar(this)
        initViews()
    }

    private fun initViews(){
        // Each preference read passes an empty-string default, so the String branch of
        // getPreferenceValue runs and a missing key leaves the field empty.
        binding.bottomInclude.label.text = "姓名"
        binding.bottomInclude.input.setText(getPreferenceValue(applicationContext, "realname_name", "").toString())
        binding.footerInclude.label.text = "证件类型"
        binding.footerInclude.input.setText("居民身份证")
        // The certificate type is fixed to the resident ID card, so this field is displayed but
        // cannot be focused or edited.
        binding.footerInclude.input.apply {
            isFocusable = false
            isClickable = false
            isCursorVisible = false
        }
        binding.headerInclude.label.text = "证件号码"
        binding.headerInclude.input.setText(getPreferenceValue(applicationContext, "realname_certificate_number", "").toString())
        binding.sideInclude.label.text = "手机号码"
        binding.sideInclude.input.setText(getPreferenceValue(applicationContext, "realname_mobile", "").toString())

        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
        binding.actionButton.setOnClickListener(::onSubmitClicked)
    }

    private fun onBackClicked(view: View) {
        finish()
    }


    /**
     * Checks run in this order: name, ID presence, ID format, phone presence, phone format. The
     * first failure shows its toast and returns. The screen stays open after a successful save.
     */
    private fun onSubmitClicked(view: View) {
        // 1. 验证姓名
        if (TextUtils.isEmpty(binding.bottomInclude.input.text)) {
            showToast("请输入姓名")
            return
        }

        // 2. 验证身份证
        if (TextUtils.isEmpty(binding.headerInclude.input.text)) {
            showToast("请输入身份证号码")
            return
        }
        if (!isValidIdCard(binding.headerInclude.input.text.toString())) {
            showToast("身份证号码不合法，请检查")
            return
        }

        // 3. 验证手机号码
        if (TextUtils.isEmpty(binding.sideInclude.input.text)) {
            showToast("请输入手机号码")
            return
        }
        if (!isValidPhone(binding.sideInclude.input.text.toString())) {
            showToast("手机号码不合法，请检查")
            return
        }

        // 所有验证通过，执行保存逻辑
        putPreferenceValue(applicationContext, "realname_name", binding.bottomInclude.input.text.toString())
        putPreferenceValue(applicationContext, "realname_certificate_number", binding.headerInclude.input.text.toString())
        putPreferenceValue(applicationContext, "realname_mobile", binding.sideInclude.input.text.toString())
        showToast("保存成功")

    }

    /**
     * Accepts 18 characters: a non-zero digit plus five digits, a year 19xx or 20xx, month 01–12,
     * day 01–31, three digits, and a final digit or X/x. The last character must also match the
     * check code from a weighted sum of the first 17 digits.
     */
    fun isValidIdCard(id: String): Boolean {
        // 1. 正则表达式
        val regex = "^[1-9]\\d{5}(19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])\\d{3}[0-9Xx]$".toRegex()
        // Passing the regex guarantees digits in the first 17 positions, which the indexing below
        // relies on. For example, a weighted sum of 24 gives 24 % 11 = 2, so the 18th character
        // must be X; a lowercase x also passes after uppercasing.
        if (!regex.matches(id)) return false

        // 2. 加权因子
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

        // 3. 校验码
        val checkCodes = charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')

        // 4. 加权求和
        val sum = id.substring(0, 17)
            .mapIndexed { index, c -> (c - '0') * weights[index] }
            .sum()

        // 5. 模11取校验码
        return checkCodes[sum % 11] == id[17].uppercaseChar()
    }

    // 手机号码校验（中国大陆）
    fun isValidPhone(phone: String): Boolean {
        // Exactly 11 digits, starting with 1 followed by a digit from 3 to 9; spaces and country
        // codes are rejected.
        return phone.matches("^1[3-9]\\d{9}$".toRegex())
    }

    // 在Activity中显示Toast
    private fun showToast(message: String) {
        // 确保在UI线程显示
        this@UserRealNameActivity.runOnUiThread {
            // 系统自带的简单Toast
            Toast.makeText(this@UserRealNameActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The editor method is chosen by the runtime type of value. Short and Byte are stored as Int
     * and Double is narrowed to Float. Any other type, or null, writes nothing, but commit still
     * runs synchronously and its result is ignored.
     */
    fun putPreferenceValue(context: Context, key: String?, value: Any?) {
        val sp = getPreferences(context)
        val editor = sp.edit()
        if (value is Int) {
            editor.putInt(key, value)
        } else if (value is Short) {
            editor.putInt(key, value.toInt())
        } else if (value is Byte) {
            editor.putInt(key, value.toInt())
        } else if (value is Float) {
            editor.putFloat(key, value)
        } else if (value is Double) {
            editor.putFloat(key, value.toFloat())
        } else if (value is Long) {
            editor.putLong(key, value)
        } else if (value is Boolean) {
            editor.putBoolean(key, value)
        } else if (value is String) {
            editor.putString(key, value)
        }
        editor.commit()
    }

    /**
     * The getter is chosen by the runtime type of defaultValue, so callers must pass a default of
     * the stored type. A default of any other type, including null, returns null without reading.
     */
    fun getPreferenceValue(context: Context, key: String?, defaultValue: Any?): Any? {
        val sp = getPreferences(context)
        return if (defaultValue is Int || defaultValue is Short || defaultValue is Byte) {
            sp.getInt(key, (defaultValue as Int?)!!)
        } else if (defaultValue is Float || defaultValue is Double) {
            sp.getFloat(key, (defaultValue as Float?)!!)
        } else if (defaultValue is Long) {
            sp.getLong(key, defaultValue)
        } else if (defaultValue is Boolean) {
            sp.getBoolean(key, defaultValue)
        } else if (defaultValue is String) {
            sp.getString(key, defaultValue as String?)
        } else null
    }

    fun getPreferences(context: Context): SharedPreferences {

        // Reads and writes of the realname_* keys must use this same file name.
        return context.getSharedPreferences("relname_config", Context.MODE_PRIVATE)
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, UserRealNameActivity::class.java)
            // An Application context has no task of its own, so it needs FLAG_ACTIVITY_NEW_TASK;
            // other contexts start the activity without the flag.
            if (context is Application) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }
}
