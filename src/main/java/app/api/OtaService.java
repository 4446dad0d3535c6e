package app.api;

import com.talteno.phone.data.model.request.AppUpgradeRequest;
import com.talteno.phone.data.model.request.PushRequest;
import com.talteno.phone.data.model.response.AppUpgradeData;
import com.talteno.phone.data.model.response.BaseBean;
import com.talteno.phone.data.model.response.BaseBeanNew;
import com.talteno.phone.data.model.response.ErrorResponse;
import com.talteno.phone.data.model.response.HomeData;
import com.talteno.phone.data.model.response.OtaData;
import com.slack.eithernet.ApiResult;

import java.util.Map;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Metadata(d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010%\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\"\u0010\u0006\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u0003\u0012\u0004\u0012\u00020\u00050\u0002H\u00a7@\u00a2\u0006\u0004\b\u0006\u0010\u0007J\"\u0010\t\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u0003\u0012\u0004\u0012\u00020\u00050\u0002H\u00a7@\u00a2\u0006\u0004\b\t\u0010\u0007J,\u0010\r\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\f0\u0003\u0012\u0004\u0012\u00020\u00050\u00022\b\b\u0001\u0010\u000b\u001a\u00020\nH\u00a7@\u00a2\u0006\u0004\b\r\u0010\u000eJ\"\u0010\u0010\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000f0\u0003\u0012\u0004\u0012\u00020\u00050\u0002H\u00a7@\u00a2\u0006\u0004\b\u0010\u0010\u0007J&\u0010\u0013\u001a\u000e\u0012\u0004\u0012\u00020\u0012\u0012\u0004\u0012\u00020\u00050\u00022\b\b\u0001\u0010\u000b\u001a\u00020\u0011H\u00a7@\u00a2\u0006\u0004\b\u0013\u0010\u0014J0\u0010\u0016\u001a\"\u0012\u0018\u0012\u0016\u0012\u0012\u0012\u0010\u0012\u0004\u0012\u00020\u000f\u0012\u0006\u0012\u0004\u0018\u00010\u00010\u00150\u0003\u0012\u0004\u0012\u00020\u00050\u0002H\u00a7@\u00a2\u0006\u0004\b\u0016\u0010\u0007\u00a8\u0006\u0017", d2 = {"Lm9/c;",
        "", "Lcom/slack/eithernet/c;", "Lcom/talteno/phone/data/model/response/BaseBean;",
        "Lcom/talteno/phone/data/model/response/HomeData;", "Lcom/talteno/phone/data/model/response/ErrorResponse;", "e",
        "(Lkotlin/coroutines/d;)Ljava/lang/Object;", "Lcom/talteno/phone/data/model/response/OtaData;", "c",
        "Lcom/talteno/phone/data/model/request/AppUpgradeRequest;", "request",
        "Lcom/talteno/phone/data/model/response/AppUpgradeData;", "f",
        "(Lcom/talteno/phone/data/model/request/AppUpgradeRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;", "", "b",
        "Lcom/talteno/phone/data/model/request/PushRequest;", "Lcom/talteno/phone/data/model/response/BaseBeanNew;", "d",
        "(Lcom/talteno/phone/data/model/request/PushRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;", "", "a",
        "app_base_release"}, k = 1, mv = {2, 0, 0})
public interface OtaService {


    @POST("/api/ota/config/lite/xunfei")
    @Nullable
    Object getXunfeiConfig(@NonNull Continuation<? super ApiResult<BaseBean<Map<String, Object>>, ErrorResponse>> continuation);

    @POST("/api/ota/app/init")
    @Nullable
    Object initApp(@NonNull Continuation<? super ApiResult<BaseBean<String>, ErrorResponse>> continuation);

    @POST("/api/ota/last")
    @Nullable
    Object getLastOta(@NonNull Continuation<? super ApiResult<BaseBean<OtaData>, ErrorResponse>> continuation);

    @POST("/api/account/push/message")
    @Nullable
    Object pushMessage(@Body @NonNull PushRequest request, @NonNull Continuation<? super ApiResult<BaseBeanNew, ErrorResponse>> continuation);

    @POST("/api/sport/data/app")
    @Nullable
    Object getHomeData(@NonNull Continuation<? super ApiResult<BaseBean<HomeData>, ErrorResponse>> continuation);

    @POST("/api/app/update")
    @Nullable
    Object checkAppUpdate(@Body @NonNull AppUpgradeRequest request, @NonNull Continuation<? super ApiResult<BaseBean<AppUpgradeData>, ErrorResponse>> continuation);
}
