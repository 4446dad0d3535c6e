package app.api;

import com.talteno.phone.data.model.request.GetRecommendRoadBookRequest;
import com.talteno.phone.data.model.response.BaseBean;
import com.talteno.phone.data.model.response.ErrorResponse;
import com.talteno.phone.data.model.response.roadbook.RoadBook;
import com.talteno.phone.data.model.response.roadbook.RoadBookList;
import com.slack.eithernet.ApiResult;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Metadata(d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J,\u0010\b\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u0005\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u0002H\u00a7@\u00a2\u0006\u0004\b\b\u0010\tJ,\u0010\r\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\f0\u0005\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u000b\u001a\u00020\nH\u00a7@\u00a2\u0006\u0004\b\r\u0010\u000e\u00a8\u0006\u000f", d2 = {"Lm9/d;",
        "", "Lcom/talteno/phone/data/model/request/GetRecommendRoadBookRequest;", "request", "Lcom/slack/eithernet/c;",
        "Lcom/talteno/phone/data/model/response/BaseBean;", "Lcom/talteno/phone/data/model/response/roadbook/RoadBookList;",
        "Lcom/talteno/phone/data/model/response/ErrorResponse;", "a",
        "(Lcom/talteno/phone/data/model/request/GetRecommendRoadBookRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;", "",
        "bookId", "Lcom/talteno/phone/data/model/response/roadbook/RoadBook;", "b",
        "(Ljava/lang/String;Lkotlin/coroutines/d;)Ljava/lang/Object;", "app_base_release"}, k = 1, mv = {2, 0, 0})
public interface RoadBookService {


    @POST("/api/sport/book/recommend")
    @Nullable
    Object getRecommendRoadBooks(@Body @NonNull GetRecommendRoadBookRequest request, @NonNull Continuation<? super ApiResult<BaseBean<RoadBookList>, ErrorResponse>> continuation);

    @POST("/api/sport/book/detail/{book_id}")
    @Nullable
    Object getRoadBookDetail(@Path("book_id") @NonNull String bookId, @NonNull Continuation<? super ApiResult<BaseBean<RoadBook>, ErrorResponse>> continuation);
}
