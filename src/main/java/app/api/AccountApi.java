package app.api;

import com.talteno.base.model.GetBindGlassesData;
import com.talteno.phone.data.model.request.AuthParams;
import com.talteno.phone.data.model.request.BindDevicesRequest;
import com.talteno.phone.data.model.request.EnvironmentChangeRequest;
import com.talteno.phone.data.model.request.ImproveUserInfoRequest;
import com.talteno.phone.data.model.request.SubmitFeedbackRequest;
import com.talteno.phone.data.model.request.ThirdPlatformParams;
import com.talteno.phone.data.model.request.UnbindThirdParams;
import com.talteno.phone.data.model.response.AddBindThirdResponse;
import com.talteno.phone.data.model.response.BaseBean;
import com.talteno.phone.data.model.response.BaseBeanNew;
import com.talteno.phone.data.model.response.BindDevicesData;
import com.talteno.phone.data.model.response.ErrorResponse;
import com.talteno.phone.data.model.response.FeedbackConfig;
import com.talteno.phone.data.model.response.LoginData;
import com.talteno.phone.data.model.response.UnbindThirdResponse;

import com.slack.eithernet.ApiResult;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AccountApi {

    @Metadata(d1 = {"\u0000\u0080\u0001\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\bf\u0018\u00002\u00020\u0001J,\u0010\b\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u0005\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u0002H§@¢\u0006\u0004\b\b\u0010\tJ,\u0010\f\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000b0\u0005\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u0003\u001a\u00020\nH§@¢\u0006\u0004\b\f\u0010\rJ,\u0010\u0010\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000f0\u0005\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u000eH§@¢\u0006\u0004\b\u0010\u0010\u0011J\"\u0010\u0013\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00120\u0005\u0012\u0004\u0012\u00020\u00070\u0004H§@¢\u0006\u0004\b\u0013\u0010\u0014J\"\u0010\u0015\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u0005\u0012\u0004\u0012\u00020\u00070\u0004H§@¢\u0006\u0004\b\u0015\u0010\u0014J\"\u0010\u0017\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00160\u0005\u0012\u0004\u0012\u00020\u00070\u0004H§@¢\u0006\u0004\b\u0017\u0010\u0014J\u001c\u0010\u0019\u001a\u000e\u0012\u0004\u0012\u00020\u0018\u0012\u0004\u0012\u00020\u00070\u0004H§@¢\u0006\u0004\b\u0019\u0010\u0014J,\u0010\u001c\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001b0\u0005\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u001aH§@¢\u0006\u0004\b\u001c\u0010\u001dJ&\u0010\u001f\u001a\u000e\u0012\u0004\u0012\u00020\u0018\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u001eH§@¢\u0006\u0004\b\u001f\u0010 J&\u0010!\u001a\u000e\u0012\u0004\u0012\u00020\u0018\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u001aH§@¢\u0006\u0004\b!\u0010\u001dJ,\u0010#\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u0005\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u0003\u001a\u00020\"H§@¢\u0006\u0004\b#\u0010$J\"\u0010&\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020%0\u0005\u0012\u0004\u0012\u00020\u00070\u0004H§@¢\u0006\u0004\b&\u0010\u0014J&\u0010(\u001a\u000e\u0012\u0004\u0012\u00020\u0018\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010\u0003\u001a\u00020'H§@¢\u0006\u0004\b(\u0010)J,\u0010,\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00120\u0005\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010+\u001a\u00020*H§@¢\u0006\u0004\b,\u0010-J6\u0010/\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00120\u0005\u0012\u0004\u0012\u00020\u00070\u00042\b\b\u0001\u0010+\u001a\u00020*2\b\b\u0001\u0010.\u001a\u00020\u0012H§@¢\u0006\u0004\b/\u00100¨\u00061"}, d2 = {"Lm9/f$a;", "", "Lcom/talteno/phone/data/model/request/AuthParams;", "params", "Lcom/slack/eithernet/c;", "Lcom/talteno/phone/data/model/response/BaseBean;", "Lcom/talteno/phone/data/model/response/LoginData;", "Lcom/talteno/phone/data/model/response/ErrorResponse;", "g", "(Lcom/talteno/phone/data/model/request/AuthParams;Lkotlin/coroutines/d;)Ljava/lang/Object;", "Lcom/talteno/phone/data/model/request/ThirdPlatformParams;", "Lcom/talteno/phone/data/model/response/AddBindThirdResponse;", "n", "(Lcom/talteno/phone/data/model/request/ThirdPlatformParams;Lkotlin/coroutines/d;)Ljava/lang/Object;", "Lcom/talteno/phone/data/model/request/UnbindThirdParams;", "Lcom/talteno/phone/data/model/response/UnbindThirdResponse;", "l", "(Lcom/talteno/phone/data/model/request/UnbindThirdParams;Lkotlin/coroutines/d;)Ljava/lang/Object;", "", "o", "(Lkotlin/coroutines/d;)Ljava/lang/Object;", "d", "Lcom/talteno/base/model/GetBindGlassesData;", "f", "Lcom/talteno/phone/data/model/response/BaseBeanNew;", "c", "Lcom/talteno/phone/data/model/request/BindDevicesRequest;", "Lcom/talteno/phone/data/model/response/BindDevicesData;", "b", "(Lcom/talteno/phone/data/model/request/BindDevicesRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;", "Lcom/talteno/phone/data/model/request/EnvironmentChangeRequest;", "j", "(Lcom/talteno/phone/data/model/request/EnvironmentChangeRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;", "a", "Lcom/talteno/phone/data/model/request/ImproveUserInfoRequest;", "k", "(Lcom/talteno/phone/data/model/request/ImproveUserInfoRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;", "Lcom/talteno/phone/data/model/response/FeedbackConfig;", "m", "Lcom/talteno/phone/data/model/request/SubmitFeedbackRequest;", "e", "(Lcom/talteno/phone/data/model/request/SubmitFeedbackRequest;Lkotlin/coroutines/d;)Ljava/lang/Object;", "Lokhttp3/MultipartBody$Part;", "body", "h", "(Lokhttp3/MultipartBody$Part;Lkotlin/coroutines/d;)Ljava/lang/Object;", "business", "i", "(Lokhttp3/MultipartBody$Part;Ljava/lang/String;Lkotlin/coroutines/d;)Ljava/lang/Object;", "app_base_release"}, k = 1, mv = {2, 0, 0})
    public interface Service {
        @POST("/api/oauth/unbind")
        @Nullable
        Object unbindDevice(@Body @NonNull BindDevicesRequest bindDevicesRequest, @NonNull Continuation<? super ApiResult<BaseBeanNew, ErrorResponse>> continuation);

        @POST("/api/account/device/bind")
        @Nullable
        Object bindDevice(@Body @NonNull BindDevicesRequest bindDevicesRequest, @NonNull Continuation<? super ApiResult<BaseBean<BindDevicesData>, ErrorResponse>> continuation);

        @POST("/api/oauth/unsubscribe")
        @Nullable
        Object unsubscribe(@NonNull Continuation<? super ApiResult<BaseBeanNew, ErrorResponse>> continuation);

        @POST("/api/account/user/get")
        @Nullable
        Object getUserInfo(@NonNull Continuation<? super ApiResult<BaseBean<LoginData>, ErrorResponse>> continuation);

        @POST("/api/feedback/app/submit")
        @Nullable
        Object submitFeedback(@Body @NonNull SubmitFeedbackRequest submitFeedbackRequest, @NonNull Continuation<? super ApiResult<BaseBeanNew, ErrorResponse>> continuation);

        @POST("/api/account/device/list")
        @Nullable
        Object getBindGlasses(@NonNull Continuation<? super ApiResult<BaseBean<GetBindGlassesData>, ErrorResponse>> continuation);

        @POST("/api/oauth/token")
        @Nullable
        Object login(@Body @NonNull AuthParams authParams, @NonNull Continuation<? super ApiResult<BaseBean<LoginData>, ErrorResponse>> continuation);

        @POST("/api/account/user/avatar/upload")
        @Multipart
        @Nullable
        Object uploadAvatar(@Part @NonNull MultipartBody.Part part, @NonNull Continuation<? super ApiResult<BaseBean<String>, ErrorResponse>> continuation);

        @POST("/api/file/upload")
        @Multipart
        @Nullable
        Object uploadFile(@Part @NonNull MultipartBody.Part part, @Query("business") @NonNull String business, @NonNull Continuation<? super ApiResult<BaseBean<String>, ErrorResponse>> continuation);

        @POST("/api/account/env/change")
        @Nullable
        Object changeEnvironment(@Body @NonNull EnvironmentChangeRequest environmentChangeRequest, @NonNull Continuation<? super ApiResult<BaseBeanNew, ErrorResponse>> continuation);

        @POST("/api/account/user/update")
        @Nullable
        Object updateUserInfo(@Body @NonNull ImproveUserInfoRequest improveUserInfoRequest, @NonNull Continuation<? super ApiResult<BaseBean<LoginData>, ErrorResponse>> continuation);

        @POST("/api/account/user/grant/unbind")
        @Nullable
        Object unbindThirdPlatform(@Body @NonNull UnbindThirdParams unbindThirdParams, @NonNull Continuation<? super ApiResult<BaseBean<UnbindThirdResponse>, ErrorResponse>> continuation);

        @POST("/api/feedback/app/getConstConfigs")
        @Nullable
        Object getFeedbackConfig(@NonNull Continuation<? super ApiResult<BaseBean<FeedbackConfig>, ErrorResponse>> continuation);

        @POST("/api/account/user/grant/bind")
        @Nullable
        Object bindThirdPlatform(@Body @NonNull ThirdPlatformParams thirdPlatformParams, @NonNull Continuation<? super ApiResult<BaseBean<AddBindThirdResponse>, ErrorResponse>> continuation);

        @POST("/api/oauth/logout")
        @Nullable
        Object logout(@NonNull Continuation<? super ApiResult<BaseBean<String>, ErrorResponse>> continuation);
    }
}
