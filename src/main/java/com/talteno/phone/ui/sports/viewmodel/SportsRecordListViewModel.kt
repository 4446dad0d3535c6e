/*
 * Collects sports records into an Orbit container from two sources: records delivered over a
 * Flutter method channel, and records fetched from a server API. getLocalSportsRecordList turns
 * each channel map into a SportsRecord and replaces recordData with the result.
 * getSportsRecordList puts whatever records are already in state ahead of the server's list and
 * stores the merged data. The local load does nothing until sportsMethodChannel is set. Local
 * records are kept by the server load only if the local reduce has already run.
 */
package com.talteno.phone.ui.sports.viewmodel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.api.SportsApi
import app.sports.SportsRecordListState
import com.obraria.phone.flutter.channels.SportsMethodChannel
import com.talteno.base.utils.LawkLogger as LogUtils
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.data.model.request.SportsRecordListRequest
import com.talteno.phone.data.model.response.SportsRecordData
import com.slack.eithernet.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import io.flutter.plugin.common.MethodChannel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
@SuppressLint("LongLogTag")
class SportsRecordListViewModel @Inject constructor(
    private val repo: SportsApi
) : BaseViewModel2(),ContainerHost<SportsRecordListState, Unit> {

    val TAG = "SportsRecordListViewModel"

    override val container = container<SportsRecordListState, Unit>(SportsRecordListState())
    /**
     * Set from outside this class; while it is null, getLocalSportsRecordList makes no call and no
     * callback runs.
     */
    var sportsMethodChannel: SportsMethodChannel? = null

    fun clearData(){
        intent {
            // Only recordData is reset; eventType keeps its last value.
            reduce { state.copy(recordData = null) }
        }
    }

    fun getLocalSportsRecordList(){
        sportsMethodChannel?.getSportsRecordList(object : MethodChannel.Result {
            override fun success(result: Any?) {
                // The result is treated as a list of maps, one per record, read by the key names
                // used below.
                result as List<Map<*, *>>
                Log.e(TAG, "getLocalSportsRecordList size:${result.size}")
                intent {
                    launchScope({
                        reduce {
                            // data_size counts every channel map, and records are appended to
                            // reportList; if reportList is null, the safe call skips each add.
                            val recordList =
                                SportsRecordData(null, null, data_size = result.size)
                            var dataTag = ""
                            result.forEach { recordMap ->
                                val distance = recordMap["distance"].toString()
                                val cal = recordMap["cal"].toString()
                                // avgSpeed is formatted to two decimals in the default locale, so
                                // 3.14159 becomes "3.14".
                                val speed = String.format("%.2f", recordMap["avgSpeed"])
                                val sportsType = recordMap["sportsType"].toString()
                                // Numbers go through toString before parsing, so an Int 90 and a
                                // Long 90 both give 90L.
                                val seconds = recordMap["seconds"].toString().toLong()
                                val startTime = recordMap["startTime"].toString().toLong()
                                val endTime = recordMap["endTime"].toString().toLong()
                                val stepCount = recordMap["stepCount"].toString().toInt()
                                // A record with no isMetric value counts as metric.
                                val isMetric = (recordMap["isMetric"] ?: true) as Boolean
                                // A record carries isDayFirst = true only when its dateTag differs
                                // from the record before it, so the first record of each run gets
                                // a header. For example, tags A, A, B give true, false, true.
                                // Records with the same dateTag must be adjacent for this to work.
                                val dataTagEqual = dataTag == recordMap["dateTag"].toString()
                                if(!dataTagEqual) dataTag = recordMap["dateTag"].toString()
                                val record = SportsRecordData.SportsRecord(
                                    isDayFirst = !dataTagEqual,
                                    sportId = recordMap["id"].toString(),
                                    distance = distance,
                                    calorie = cal,
                                    speed = speed,
                                    sportMode = sportsType,
                                    duration = seconds,
                                    startTime = startTime,
                                    endTime = endTime,
                                    stepNumber = stepCount,
                                    isMetric = isMetric
                                )
                                recordList.reportList?.add(record)
                            }
                            // eventType 0 is the success marker, the same value the server path
                            // sets.
                            state.copy(recordData = recordList, eventType = 0)
                        }
                    })
                }
            }

            override fun error(
                errorCode: String,
                errorMessage: String?,
                errorDetails: Any?
            ) {
                // Channel errors and notImplemented are only logged, and state is left unchanged.
                Log.e(TAG, "getLocalSportsRecordList error errorCode:${errorCode} errorMessage:${errorMessage}")
            }

            override fun notImplemented() {
                Log.e(TAG, "getLocalSportsRecordList notImplemented")
            }
        })
    }


    fun getSportsRecordList(requestParams: SportsRecordListRequest) {
        intent {
            viewModelScope.launch {
                // A null result from the repository throws at the !! inside the launched
                // coroutine.
                when (val result = repo.getSportsRecordList(requestParams)!!) {
                    is ApiResult.Success -> {
                        when (result.value.code) {
                            0 -> {
                                reduce {
                                    // 合并本地与 服务器数据
                                    state.recordData?.reportList?.let { result.value.data?.reportList?.addAll(0, it) }
                                    state.copy(recordData = result.value.data, eventType = 0)
                                }
                            }

                            else -> {
                                // A non-zero response code is only logged, so the state keeps its
                                // previous data and eventType.
                                LogUtils.logWarn("getSportsRecordList >>>> 错误码：${result.value.code}  msg: ${result.value.msg}")
                            }
                        }
                    }
                    is ApiResult.Failure.NetworkFailure -> {
                        reduce {
                            // Only a network failure sets eventType to -1; API, HTTP and unknown
                            // failures are just logged.
                            state.copy(eventType = -1)
                        }
                        LogUtils.logWarn("getSportsRecordList >>>>NetworkFailure result.error=${result.error}")
                    }
                    is ApiResult.Failure.ApiFailure -> {
                        LogUtils.logWarn("getSportsRecordList >>>>ApiFailure result.code?.msg=${result.error}")
                    }
                    is ApiResult.Failure.HttpFailure -> {
                        LogUtils.logWarn("getSportsRecordList >>>>HttpFailure result.code?.msg=${result.error}")
                    }
                    is ApiResult.Failure.UnknownFailure -> {
                        LogUtils.logWarn("getSportsRecordList >>>>UnknownFailure result.error=${result.error}")
                    }
                }
            }

        }
    }


}
