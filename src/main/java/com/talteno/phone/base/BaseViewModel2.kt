/*
 * Runs view-model work in viewModelScope, so every coroutine started here is cancelled when the
 * view model is cleared. launchScope does the request on the IO dispatcher and posts the callback
 * to the main thread only if the request returns without throwing.
 */
package com.talteno.phone.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talteno.base.utils.LawkLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel2 : ViewModel() {

    fun <T> launchScope(req: suspend CoroutineScope.() -> T, callback: ((data: T) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {

            val data:T

            try {
                data = req()
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            // 因为要回到主线程执行回调,所以在上面的try-catch中调用的挂起函数,所以需要在新的主线程中执行
            try {
                launch(Dispatchers.Main) {
                    callback?.invoke(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs block in viewModelScope on the main thread; it stops when the scope is cancelled.
     */
    fun launchInScope(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(block = block)
    }

    fun logDebug(msg: String?){
        LawkLogger.logWarn(this.javaClass.simpleName  + "," + msg)
    }
    fun logInfo(msg: String?){
        LawkLogger.logDebug(this.javaClass.simpleName  + "," + msg)
    }
    fun logWarn(msg: String?){
        LawkLogger.logError(this.javaClass.simpleName  + "," + msg)
    }
}
