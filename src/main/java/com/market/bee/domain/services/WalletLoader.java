/*
 * Wraps the wallet endpoints (balance, WeChat and Alipay account binding, withdrawal, cash-out and
 * income history, pay-password change) in a lazily created singleton. The private constructor
 * builds one Retrofit proxy on the plain API URL. User-scoped calls read UserSession when the
 * method is invoked and send the logged-in user's id, or the string "0" when nobody is logged in.
 * Paged queries forward page, perpage and filters unchanged. Callers subscribe and pick threads
 * themselves.
 */
package com.market.bee.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.market.bee.app.UrlConfig;
import com.market.bee.app.UserSession;
import com.market.bee.domain.bean.CashOutList;
import com.market.bee.domain.bean.ComeInList;
import com.market.bee.domain.bean.MyWallet;
import com.market.bee.domain.bean.SaveCashOut;
import com.market.bee.domain.bean.WeiXinLoginCode;
import com.market.bee.domain.result.ListResult;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class WalletLoader extends BaseLoader {
    /**
     * Assigned once in the constructor and shared by all public methods.
     */
    private WalletService walletService;

    /**
     * POST methods send form-encoded fields, while GET methods put their arguments in the query
     * string.
     */
    interface WalletService {
        /**
         * 我的钱包信息
         * @param userId
         * @return
         */
        @FormUrlEncoded
        @POST("user/myWallet")
        Flowable<SimpleResponse<MyWallet>> myWallet(@Field("user_id") String userId);

        /**
         * 微信登录
         * @param userId
         * @param code
         * @return
         */
        @FormUrlEncoded
        @POST("user/wechatLogin")
        Flowable<SimpleResponse<WeiXinLoginCode>> weChatLogin(@Field("user_id") String userId, @Field("code") String code);

        /**
         * 支付宝登录
         * @param userId
         * @param code
         * @return
         */
        @FormUrlEncoded
        @POST("user/alipayLogin")
        Flowable<SimpleResponse<WeiXinLoginCode>> alipayLogin(@Field("user_id") String userId, @Field("code") String code);

        /**
         * 提现申请
         * @param userId
         * @param type
         * @param amount
         * @param service_rate
         * @param payPassword 支付密码
         * @return
         */
        @FormUrlEncoded
        @POST("user/saveCashOut")
        Flowable<SimpleResponse<SaveCashOut>> saveCashOut(
                @Field("user_id") String userId,
                @Field("type") String type,
                @Field("amount") String amount,
                @Field("service_rate") String service_rate,
                @Field("pay_password") String payPassword);

        /**
         * 查询提现记录
         * @param page
         * @param perpage
         * @return
         */
        @GET("user/getCashOutList")
        Flowable<SimpleResponse<ListResult<CashOutList>>> getCashOutList(@Query("page") int page, @Query("perpage") int perpage, @Query("status") int status);

        /**
         * 查询收款记录
         * @param page
         * @param perpage
         * @return
         */
        @GET("user/getComeInList")
        Flowable<SimpleResponse<ListResult<ComeInList>>> getComeInList(@Query("page") int page, @Query("perpage") int perpage);

        /**
         * 设置支付密码
         * @param phone
         * @param code
         * @param password
         * @return
         */
        @FormUrlEncoded
        @POST("user/updatePayPassword")
        Flowable<SimpleResponse<Object>> modifyPayPassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);
    }
    /**
     * The loader is built on the first getInstance call, and the JVM runs this class
     * initialisation only once.
     */
    private static class WalletLoaderHolder {
        static WalletLoader instance = new WalletLoader();
    }

    public static WalletLoader getInstance() {
        return WalletLoaderHolder.instance;
    }

    private WalletLoader() {
        // BaseLoader.createService passes needParam as true and does not switch to the HTTPS URL
        // by environment.
        walletService = createService(UrlConfig.getApiUrl(), WalletService.class);
    }

    /**
     * 我的钱包信息
     * @return
     */
    public Flowable<SimpleResponse<MyWallet>> getMyWallet() {
        // The id is chosen when this method runs, not at subscription. A logged-out session posts
        // user_id="0" instead of failing locally.
        return walletService.myWallet(UserSession.isLoggedIn()? UserSession.getUserInfo().getId(): "0");
    }

    /**
     * 微信登录
     * @param code
     * @return
     */
    public Flowable<SimpleResponse<WeiXinLoginCode>> loginWithWeChat(String code) {
        // Uses the same id fallback as getMyWallet. The code argument is passed through, and a
        // null one is left to Retrofit.
        return walletService.weChatLogin(UserSession.isLoggedIn()? UserSession.getUserInfo().getId(): "0", code);
    }

    /**
     * 支付宝登录
     * @param code
     * @return
     */
    public Flowable<SimpleResponse<WeiXinLoginCode>> loginWithAlipay(String code) {
        // Mirrors loginWithWeChat against the Alipay endpoint, and the response has the same
        // WeiXinLoginCode type.
        return walletService.alipayLogin(UserSession.isLoggedIn()? UserSession.getUserInfo().getId(): "0", code);
    }

    /**
     * 提现申请
     * @param type
     * @param amount
     * @param serviceRate
     * @param payPassword
     * @return
     */
    public Flowable<SimpleResponse<SaveCashOut>> saveCashOut(String type,
                                                       String amount, String serviceRate, String payPassword) {
        // Amount and service rate travel as strings exactly as the caller formats them, with no
        // parsing or rounding here. The user id falls back to "0" when logged out.
        return walletService.saveCashOut(UserSession.isLoggedIn()? UserSession.getUserInfo().getId(): "0", type, amount, serviceRate, payPassword);
    }

    /**
     * 查询提现记录
     * @param page
     * @param perpage
     * @return
     */
    public Flowable<SimpleResponse<ListResult<CashOutList>>> getCashOutList(int page, int perpage, int status) {
        // Only this history query takes a status filter, sent as the "status" query parameter.
        return walletService.getCashOutList(page, perpage, status);
    }

    /**
     * 查询收款记录
     * @param page
     * @param perpage
     * @return
     */
    public Flowable<SimpleResponse<ListResult<ComeInList>>> getComeInList(int page, int perpage) {
        // Unlike getCashOutList, this query has no status filter and no user id.
        return walletService.getComeInList(page, perpage);
    }

    /**
     * 修改支付密码
     * @param phone
     * @param code
     * @param password
     * @return
     */
    public Flowable<SimpleResponse<Object>> updatePayPassword(String phone, String code, String password) {
        // No session id is attached; the request carries only phone, code and the new password.
        return walletService.modifyPayPassword(phone, code, password);
    }
}
