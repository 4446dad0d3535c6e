package app.api;

import com.talteno.phone.data.model.request.FenceAlarmRequest;
import com.talteno.phone.data.model.request.GetCityWalkNearByRequest;
import com.talteno.phone.data.model.request.GetCityWalkTagRequest;
import com.talteno.phone.data.model.request.SubmitCityWalkRatingRequest;
import com.talteno.phone.data.model.response.BaseBean;
import com.talteno.phone.data.model.response.ErrorResponse;
import com.talteno.phone.data.model.response.citywalk.FenceData;
import com.talteno.phone.data.model.response.citywalk.TagData;
import com.talteno.phone.data.model.response.roadbook.RoadBook;
import com.slack.eithernet.ApiResult;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Metadata(d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J,\u0010\b\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u0005\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u0002H\u00a7@\u00a2\u0006\u0004\b\b\u0010\tJ,\u0010\f\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000b0\u0005\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u0003\u001a\u00020\nH\u00a7@\u00a2\u0006\u0004\b\f\u0010\rJ,\u0010\u000f\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u0005\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u000eH\u00a7@\u00a2\u0006\u0004\b\u000f\u0010\u0010J,\u0010\u0014\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00130\u0005\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u0012\u001a\u00020\u0011H\u00a7@\u00a2\u0006\u0004\b\u0014\u0010\u0015J.\u0010\u0017\u001a\u0016\u0012\f\u0012\n\u0012\u0006\u0012\u0004\u0018\u00010\u00110\u0005\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u0016H\u00a7@\u00a2\u0006\u0004\b\u0017\u0010\u0018\u00a8\u0006\u0019", d2 = {"Lm9/b;",
        "", "Lcom/talteno/phone/data/model/request/GetCityWalkNearByRequest;", "request", "Lcom/slack/eithernet/c;",
        "Lcom/talteno/phone/data/model/response/BaseBean;", "Lcom/talteno/phone/data/model/response/citywalk/FenceData;",
        "Lcom/talteno/phone/data/model/response/ErrorResponse;", "c",
        "(Lcom/talteno/phone/data/model/request/GetCityWalkNearByRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;",
        "Lcom/talteno/phone/data/model/request/GetCityWalkTagRequest;",
        "Lcom/talteno/phone/data/model/response/citywalk/TagData;", "e",
        "(Lcom/talteno/phone/data/model/request/GetCityWalkTagRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;",
        "Lcom/talteno/phone/data/model/request/SubmitCityWalkRatingRequest;", "b",
        "(Lcom/talteno/phone/data/model/request/SubmitCityWalkRatingRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;", "",
        "bookId", "Lcom/talteno/phone/data/model/response/roadbook/RoadBook;", "a",
        "(Ljava/lang/String;Lkotlin/coroutines/d;)Ljava/lang/Object;",
        "Lcom/talteno/phone/data/model/request/FenceAlarmRequest;", "d",
        "(Lcom/talteno/phone/data/model/request/FenceAlarmRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;",
        "app_base_release"}, k = 1, mv = {2, 0, 0})
public interface CityWalkService {

    @POST("/api/sport/book/detail/{book_id}")
    @Nullable
    Object getRoadBookDetail(@Path("book_id") @NonNull String bookId, @NonNull Continuation<? super ApiResult<BaseBean<RoadBook>, ErrorResponse>> continuation);

    @POST("/api/lbs/comment/submit")
    @Nullable
    Object submitRating(@Body @NonNull SubmitCityWalkRatingRequest request, @NonNull Continuation<? super ApiResult<BaseBean<FenceData>, ErrorResponse>> continuation);

    @POST("/api/lbs/fence/nearby")
    @Nullable
    Object getNearbyFences(@Body @NonNull GetCityWalkNearByRequest request, @NonNull Continuation<? super ApiResult<BaseBean<FenceData>, ErrorResponse>> continuation);

    @POST("/api/lbs/fence/alarm")
    @Nullable
    Object sendFenceAlarm(@Body @NonNull FenceAlarmRequest request, @NonNull Continuation<? super ApiResult<BaseBean<String>, ErrorResponse>> continuation);

    @POST("/api/lbs/comment/tags")
    @Nullable
    Object getCityWalkTags(@Body @NonNull GetCityWalkTagRequest request, @NonNull Continuation<? super ApiResult<BaseBean<TagData>, ErrorResponse>> continuation);
}
