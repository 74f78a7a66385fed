/*
 * Declares the backend's endpoints for Retrofit, grouped as login and version, cities and pricing
 * modes, trip records, price adjustments, payment images and the account. Each method returns an
 * RxJava Observable of BaseResponse. A caller subscribes to send the call and must still check
 * isSuccess, since an answer with a non-zero code arrives as a normal value rather than an error.
 * Requests that take only BaseRequest or BasePageRequest carry no user id, so the server acts on
 * the user named by the token header.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.renneTo.driving.bussiness.adjustprice.vo.AddCityReq;
import com.renneTo.driving.bussiness.adjustprice.vo.AdjustCityVo;
import com.renneTo.driving.bussiness.adjustprice.vo.AdjustMyItemVo;
import com.renneTo.driving.bussiness.enums.ModeIGroup;
import com.renneTo.driving.bussiness.enums.VersionReq;
import com.renneTo.driving.bussiness.enums.VersionRsp;
import com.renneTo.driving.bussiness.mine.vo.AccountChannelRsp;
import com.renneTo.driving.bussiness.mine.vo.AccountDetailRsp;
import com.renneTo.driving.bussiness.mine.vo.AccountPayReq;
import com.renneTo.driving.bussiness.mine.vo.MineQrcode;
import com.renneTo.driving.bussiness.mine.vo.PayRsp;
import com.renneTo.driving.bussiness.mine.vo.SubordinateRsp;
import com.renneTo.driving.bussiness.mine.vo.WithdrawReq;
import com.renneTo.driving.bussiness.pricing.vo.AllCityRsp;
import com.renneTo.driving.bussiness.pricing.vo.MyCityRsp;
import com.renneTo.driving.bussiness.pricing.vo.PricingRequest;
import com.renneTo.driving.bussiness.pricing.vo.RecodAddReq;
import com.renneTo.driving.bussiness.pricing.vo.SetModeNameReq;
import com.renneTo.driving.bussiness.record.vo.RecordRsp;
import com.renneTo.driving.login.vo.LoginRequest;
import com.renneto.common.entity.BasePageRequest;
import com.renneto.common.entity.BaseRequest;
import com.renneto.common.entity.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The backend's calls. Each is a POST of a JSON body to the call's name under the base address;
 * the user travels in the "token" header (RetrofitClientFactory).
 */
public interface ApiService {

    // login and version

    @POST("sendLoginSms")
    Observable<BaseResponse<Object>> sendLoginSms(@Body LoginRequest request);

    /** The data is the user's token. */
    @POST("loginBySms")
    Observable<BaseResponse<String>> loginBySms(@Body LoginRequest request);

    @POST("get_version_info")
    Observable<BaseResponse<VersionRsp>> get_version_info(@Body VersionReq request);

    // cities, modes and pricing configs

    @POST("getAllcity")
    Observable<BaseResponse<List<AllCityRsp>>> getAllcity(@Body BaseRequest request);

    /**
     * Unlike getAllcity, which answers a list, this call answers a single MyCityRsp object.
     */
    @POST("getMycity")
    Observable<BaseResponse<MyCityRsp>> getMycity(@Body BaseRequest request);

    @POST("add_city_history_record")
    Observable<BaseResponse<Object>> add_city_history_record(@Body PricingRequest request);

    @POST("clearCityHistoryRecord")
    Observable<BaseResponse<Object>> clearCityHistoryRecord(@Body BaseRequest request);

    /**
     * This call and its _valuation variant take the same PricingRequest and answer the same
     * ModeIGroup list shape; only the endpoint differs.
     */
    @POST("get_city_config_detail")
    Observable<BaseResponse<List<ModeIGroup>>> get_city_config_detail(@Body PricingRequest request);

    @POST("get_city_config_detail_valuation")
    Observable<BaseResponse<List<ModeIGroup>>> get_city_config_detail_valuation(@Body PricingRequest request);

    /**
     * The explanation comes back as a bare string in data.
     */
    @POST("get_explain")
    Observable<BaseResponse<String>> get_explain(@Body PricingRequest request);

    @POST("get_mode_detail")
    Observable<BaseResponse<List<ModeIGroup>>> get_mode_detail(@Body PricingRequest request);

    /** Body: {"mode": name, "config": {itemId: value}}. */
    @POST("add_my_mode")
    Observable<BaseResponse<Object>> add_my_mode(@Body JsonObject data);

    /** Body: {"id": modeId, "config": {itemId: value}}. */
    @POST("edit_my_mode")
    Observable<BaseResponse<Object>> edit_my_mode(@Body JsonObject data);

    /**
     * Renames a mode with SetModeNameReq, whereas creating or editing a mode sends a hand-built
     * JsonObject.
     */
    @POST("set_mode_name")
    Observable<BaseResponse<Object>> set_mode_name(@Body SetModeNameReq request);

    @POST("clear_mode")
    Observable<BaseResponse<Object>> clear_mode(@Body BaseRequest request);

    // trip records

    @POST("record_add")
    Observable<BaseResponse<Object>> record_add(@Body RecodAddReq request);

    /**
     * Paged through the index of BasePageRequest; the same request type also pages account_detail
     * and withdraw_record.
     */
    @POST("getRecordList")
    Observable<BaseResponse<RecordRsp>> getRecordList(@Body BasePageRequest request);

    /**
     * Sends only the empty base body, so which records are cleared rests on the token header
     * alone.
     */
    @POST("clear_record")
    Observable<BaseResponse<Object>> clear_record(@Body BaseRequest request);

    // price adjustments; the Integer answers are the new request's id

    @POST("add_city")
    Observable<BaseResponse<Integer>> add_city(@Body AddCityReq request);

    /**
     * adjust_adjust and adjust_optimum take the same AdjustCityVo; the endpoint name alone selects
     * the kind of adjustment.
     */
    @POST("adjust_adjust")
    Observable<BaseResponse<Integer>> adjust_adjust(@Body AdjustCityVo request);

    @POST("adjust_optimum")
    Observable<BaseResponse<Integer>> adjust_optimum(@Body AdjustCityVo request);

    /**
     * Answers the adjustment's configuration in the ModeIGroup shape the mode calls use, which
     * adjust_save then sends back as an id and a config map.
     */
    @POST("adjust_detail")
    Observable<BaseResponse<List<ModeIGroup>>> adjust_detail(@Body PricingRequest request);

    /** Body: {"id": adjustId, "config": {itemId: value}}. */
    @POST("adjust_save")
    Observable<BaseResponse<Object>> adjust_save(@Body JsonObject data);

    @POST("adjust_my")
    Observable<BaseResponse<List<AdjustMyItemVo>>> adjust_my(@Body BaseRequest request);

    // payment QR images; the answers to uploads are the image's address

    @POST("get_pay_img")
    Observable<BaseResponse<MineQrcode>> get_pay_img(@Body BaseRequest request);

    /**
     * Multipart, so there is no JSON body; the caller supplies every part.
     */
    @Multipart
    @POST("uploadWx")
    Observable<BaseResponse<String>> uploadWx(@Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("uploadAlipay")
    Observable<BaseResponse<String>> uploadAlipay(@Part List<MultipartBody.Part> parts);

    // account

    @POST("account_service_channel")
    Observable<BaseResponse<AccountChannelRsp>> account_service_channel(@Body BaseRequest request);

    /**
     * account_pay answers a PayRsp, while account_buy, sent the same AccountPayReq, answers only
     * the envelope.
     */
    @POST("account_pay")
    Observable<BaseResponse<PayRsp>> account_pay(@Body AccountPayReq request);

    @POST("account_buy")
    Observable<BaseResponse<Object>> account_buy(@Body AccountPayReq request);

    @POST("account_detail")
    Observable<BaseResponse<AccountDetailRsp>> account_detail(@Body BasePageRequest request);

    @POST("withdraw")
    Observable<BaseResponse<Object>> withdraw(@Body WithdrawReq request);

    /**
     * Answers the same AccountDetailRsp type as account_detail, paged the same way.
     */
    @POST("withdraw_record")
    Observable<BaseResponse<AccountDetailRsp>> withdraw_record(@Body BasePageRequest request);

    @POST("account_subordinate")
    Observable<BaseResponse<SubordinateRsp>> account_subordinate(@Body BaseRequest request);

    /**
     * Body-less like the other BaseRequest calls; the account closed is the token's.
     */
    @POST("accountClose")
    Observable<BaseResponse<Object>> accountClose(@Body BaseRequest request);
}
