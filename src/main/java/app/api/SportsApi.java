package app.api;

import com.talteno.phone.data.model.request.GetSportsRecordByStartTimeRequest;
import com.talteno.phone.data.model.request.SportsDataListRequest;
import com.talteno.phone.data.model.request.SportsRecordListRequest;
import com.talteno.phone.data.model.request.SportsResultChartRequest;
import com.talteno.phone.data.model.response.BaseBean;
import com.talteno.phone.data.model.response.BestRidingRecordData;
import com.talteno.phone.data.model.response.BestWalkRecordData;
import com.talteno.phone.data.model.response.ErrorResponse;
import com.talteno.phone.data.model.response.MaxStepNumber;
import com.talteno.phone.data.model.response.SportsData;
import com.talteno.phone.data.model.response.ZallaBexData;
import com.talteno.phone.data.model.response.SportsRecord;
import com.talteno.phone.data.model.response.SportsRecordData;
import com.talteno.phone.data.model.response.SportsResultChartData;

import com.slack.eithernet.ApiResult;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Metadata(d1 = {"\0l\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\"\u0010\u0006\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u0003\u0012\u0004\u0012\u00020\u00050\u0002H\u00a7@\u00a2\u0006\u0004\b\u0006\u0010\u0007J,\u0010\u000b\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\n0\u0003\u0012\u0004\u0012\u00020\u00050\u00022\b\b\u0001\u0010\t\u001a\u00020\bH\u00a7@\u00a2\u0006\u0004\b\u000b\u0010\fJ,\u0010\u0010\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000f0\u0003\u0012\u0004\u0012\u00020\u00050\u00022\b\b\u0001\u0010\u000e\u001a\u00020\rH\u00a7@\u00a2\u0006\u0004\b\u0010\u0010\u0011J,\u0010\u0013\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000f0\u0003\u0012\u0004\u0012\u00020\u00050\u00022\b\b\u0001\u0010\t\u001a\u00020\u0012H\u00a7@\u00a2\u0006\u0004\b\u0013\u0010\u0014J\"\u0010\u0016\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00150\u0003\u0012\u0004\u0012\u00020\u00050\u0002H\u00a7@\u00a2\u0006\u0004\b\u0016\u0010\u0007J\"\u0010\u0018\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00170\u0003\u0012\u0004\u0012\u00020\u00050\u0002H\u00a7@\u00a2\u0006\u0004\b\u0018\u0010\u0007J,\u0010\u001b\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001a0\u0003\u0012\u0004\u0012\u00020\u00050\u00022\b\b\u0001\u0010\t\u001a\u00020\u0019H\u00a7@\u00a2\u0006\u0004\b\u001b\u0010\u001cJ,\u0010\u001d\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001a0\u0003\u0012\u0004\u0012\u00020\u00050\u00022\b\b\u0001\u0010\t\u001a\u00020\u0019H\u00a7@\u00a2\u0006\u0004\b\u001d\u0010\u001cJ,\u0010 \u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001f0\u0003\u0012\u0004\u0012\u00020\u00050\u00022\b\b\u0001\u0010\t\u001a\u00020\u001eH\u00a7@\u00a2\u0006\u0004\b \u0010!J,\u0010\"\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001a0\u0003\u0012\u0004\u0012\u00020\u00050\u00022\b\b\u0001\u0010\t\u001a\u00020\u0019H\u00a7@\u00a2\u0006\u0004\b\"\u0010\u001cJ\"\u0010$\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020#0\u0003\u0012\u0004\u0012\u00020\u00050\u0002H\u00a7@\u00a2\u0006\u0004\b$\u0010\u0007\u00a8\u0006%"}, d2 = {"Lm9/e;", "", "Lcom/slack/eithernet/c;", "Lcom/talteno/phone/data/model/response/BaseBean;", "Lcom/talteno/phone/data/model/response/ZallaBexData;", "Lcom/talteno/phone/data/model/response/ErrorResponse;", "j", "(Lkotlin/coroutines/d;)Ljava/lang/Object;", "Lcom/talteno/phone/data/model/request/SportsRecordListRequest;", "params", "Lcom/talteno/phone/data/model/response/SportsRecordData;", "e", "(Lcom/talteno/phone/data/model/request/SportsRecordListRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;", "", "sportId", "Lcom/talteno/phone/data/model/response/SportsRecord;", "b", "(Ljava/lang/String;Lkotlin/coroutines/d;)Ljava/lang/Object;", "Lcom/talteno/phone/data/model/request/GetSportsRecordByStartTimeRequest;", "h", "(Lcom/talteno/phone/data/model/request/GetSportsRecordByStartTimeRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;", "Lcom/talteno/phone/data/model/response/BestRidingRecordData;", "d", "Lcom/talteno/phone/data/model/response/BestWalkRecordData;", "i", "Lcom/talteno/phone/data/model/request/SportsDataListRequest;", "Lcom/talteno/phone/data/model/response/SportsData;", "k", "(Lcom/talteno/phone/data/model/request/SportsDataListRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;", "f", "Lcom/talteno/phone/data/model/request/SportsResultChartRequest;", "Lcom/talteno/phone/data/model/response/SportsResultChartData;", "c", "(Lcom/talteno/phone/data/model/request/SportsResultChartRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;", "g", "Lcom/talteno/phone/data/model/response/MaxStepNumber;", "a", "app_base_release"}, k = 1, mv = {2, 0, 0})
public interface SportsApi {
    @POST("/api/sport/data/step")
    @Nullable
    Object getMaxStepNumber(@NonNull Continuation<? super ApiResult<BaseBean<MaxStepNumber>, ErrorResponse>> $completion);

    @POST("/api/sport/report/detail/{sport_id}")
    @Nullable
    Object getSportsRecord(@Path("sport_id") @NonNull String sportId, @NonNull Continuation<? super ApiResult<BaseBean<SportsRecord>, ErrorResponse>> $completion);

    @POST("/api/sport/data/statistical")
    @Nullable
    Object getSportsResultChart(@Body @NonNull SportsResultChartRequest sportsResultChartRequest, @NonNull Continuation<? super ApiResult<BaseBean<SportsResultChartData>, ErrorResponse>> $completion);

    @POST("/api/sport/data/ride")
    @Nullable
    Object getBestRidingRecord(@NonNull Continuation<? super ApiResult<BaseBean<BestRidingRecordData>, ErrorResponse>> $completion);

    @POST("/api/sport/report/list")
    @Nullable
    Object getSportsRecordList(@Body @NonNull SportsRecordListRequest sportsRecordListRequest, @NonNull Continuation<? super ApiResult<BaseBean<SportsRecordData>, ErrorResponse>> $completion);

    @POST("/api/sport/data/statistical")
    @Nullable
    Object getSportsDataList(@Body @NonNull SportsDataListRequest sportsDataListRequest, @NonNull Continuation<? super ApiResult<BaseBean<SportsData>, ErrorResponse>> $completion);

    @POST("/api/sport/data/statistical")
    @Nullable
    Object querySportsData(@Body @NonNull SportsDataListRequest sportsDataListRequest, @NonNull Continuation<? super ApiResult<BaseBean<SportsData>, ErrorResponse>> $completion);

    @POST("/api/sport/report/detail/queryByStartTime")
    @Nullable
    Object getSportsRecordByStartTime(@Body @NonNull GetSportsRecordByStartTimeRequest getSportsRecordByStartTimeRequest, @NonNull Continuation<? super ApiResult<BaseBean<SportsRecord>, ErrorResponse>> $completion);

    @POST("/api/sport/data/walk")
    @Nullable
    Object getBestWalkRecord(@NonNull Continuation<? super ApiResult<BaseBean<BestWalkRecordData>, ErrorResponse>> $completion);

    @POST("/api/sport/data/index")
    @Nullable
    Object getZallaBexData(@NonNull Continuation<? super ApiResult<BaseBean<ZallaBexData>, ErrorResponse>> $completion);

    @POST("/api/sport/data/statistical")
    @Nullable
    Object fetchSportsData(@Body @NonNull SportsDataListRequest sportsDataListRequest, @NonNull Continuation<? super ApiResult<BaseBean<SportsData>, ErrorResponse>> $completion);
}
