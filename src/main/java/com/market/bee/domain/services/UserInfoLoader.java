package com.market.bee.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.market.bee.app.AppContext;
import com.market.bee.app.UrlConfig;
import com.market.bee.app.UserSession;
import com.market.bee.domain.bean.AboutUs;
import com.market.bee.domain.bean.AuthStatusInfoBean;
import com.market.bee.domain.bean.DeviceBean;
import com.market.bee.domain.bean.GameBeanV2;
import com.market.bee.domain.bean.GameSubAccountsResult;
import com.market.bee.domain.bean.MyBList;
import com.market.bee.domain.bean.MyBuy;
import com.market.bee.domain.bean.MyCoupon;
import com.market.bee.domain.bean.MyGift;
import com.market.bee.domain.bean.MyGiftInfo;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.result.ListResult;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class UserInfoLoader extends BaseLoader {
    private UserInfoService userInfoService;

    interface UserInfoService {
        /**
         * 发验证码
         * @param phone
         * @return
         */
        @FormUrlEncoded
        @POST("user/sendCode")
        Flowable<SimpleResponse<Object>> doSmsCode(@Field("phone") String phone);

        /**
         * 快捷登录
         * @param phone
         * @param safe_code
         * @param mac
         * @return
         */
        @FormUrlEncoded
        @POST("user/quickLogin")
        Flowable<SimpleResponse<UserInfoBean>> quickLogin(
                @Field("phone") String phone,
                @Field("safe_code") String safe_code,
                @Field("mac") String mac);

        /**
         * 注册
         * @param phone
         * @param code
         * @param password
         * @return
         */
        @FormUrlEncoded
        @POST("user/register")
        Flowable<SimpleResponse<UserInfoBean>> register(
                @Field("phone") String phone,
                @Field("code") String code,
                @Field("password") String password);

        /**
         * 密码登录
         * @param phone
         * @param password
         * @param mac
         * @return
         */
        @FormUrlEncoded
        @POST("user/login")
        Flowable<SimpleResponse<UserInfoBean>> doPhoneLogin(
                @Field("phone") String phone,
                @Field("password") String password,
                @Field("mac") String mac);

        /**
         * 用户信息更新
         * @param name
         * @param avatar
         * @param sex
         * @param info 简介
         * @param birth
         * @return
         */
        @FormUrlEncoded
        @POST("user/updateUser")
        Flowable<SimpleResponse<UserInfoBean>> usersUpdate(
                @Field("name") String name,
                @Field("avatar") String avatar,
                @Field("sex") int sex,
                @Field("info") String info,
                @Field("birth") String birth);

        /**
         * 游戏列表
         * @param page
         * @return
         */
        @GET("user/myGame")
        Flowable<SimpleResponse<ListResult<GameBeanV2>>> myGame(@Query("page") int page, @Query("perpage") int perpage);

        /**
         * 修改密码
         * @param old_password
         * @param new_password
         * @return
         */
        @FormUrlEncoded
        @POST("user/updatePassword")
        Flowable<SimpleResponse<Object>> updatePassWord(@Field("old_password") String old_password, @Field("new_password") String new_password);

        /**
         * 验证 token
         * @param userId
         * @return
         */
        @FormUrlEncoded
        @POST("user/verifyToken")
        Flowable<SimpleResponse<Object>> verifyToken(@Field("user_id") String userId);

        /**
         * 忘记密码
         * @param phone
         * @param code
         * @param password
         * @return
         */
        @FormUrlEncoded
        @POST("user/forgetPwd")
        Flowable<SimpleResponse<Object>> resetPassword(
                @Field("phone") String phone,
                @Field("code") String code,
                @Field("password") String password);

        /**
         * 我的礼券
         * @param page
         * @param perpage
         * @return
         */
        @GET("user/myCouponList")
        Flowable<SimpleResponse<MyCoupon>> myCouponList(@Query("page") int page, @Query("perpage") int perpage);

        /**
         * 扫游戏厅二维码
         * @param ucid
         * @param qrcode
         * @return
         */
        @GET("user/scanResult")
        Flowable<SimpleResponse<Object>> scanResult(@Query("ucid") String ucid, @Query("qrcode") String qrcode);
        /**
         * 扫游戏厅二维码(测试)
         * @param ucid
         * @param qrcode
         * @return
         */
        @GET("user/scanResultNew")
        Flowable<SimpleResponse<Object>> scanResultTest(@Query("ucid") String ucid, @Query("qrcode") String qrcode);

        /**
         * 请求 sdk 子账号
         * @param pid
         * @return
         */
        @GET("user/requireSDK")
        Flowable<SimpleResponse<GameSubAccountsResult>> requestGameSubAccounts(@Query("pid") String pid);
        /**
         * 请求 sdk 子账号 (测试)
         * @param pid
         * @return
         */
        @GET("user/requireSDKNew")
        Flowable<SimpleResponse<GameSubAccountsResult>> requestGameSubAccountsTest(@Query("pid") String pid);

        /**
         * 扫游戏厅二维码获取游戏信息
         * @param content
         * @return
         */
        @GET("user/scanQrcode")
        Flowable<SimpleResponse<GameSubAccountsResult>> scanQrcode(@Query("content") String content);
        /**
         * 扫游戏厅二维码获取游戏信息 (测试)
         * @param content
         * @return
         */
        @GET("user/scanQrcodeNew")
        Flowable<SimpleResponse<GameSubAccountsResult>> scanQrcodeTest(@Query("content") String content);

        /**
         * 删除设备
         * @param macId
         * @return
         */
        @GET("user/deleteMac")
        Flowable<SimpleResponse<Object>> deleteDevice(@Query("mac_id") int macId);

        /**
         * 扫游戏厅二维码注册(注册新账号)
         * @param pid
         * @param qrcode
         * @return
         */
        @GET("user/scanCreateUser")
        Flowable<SimpleResponse<Object>> registerGameAccount(@Query("pid") String pid, @Query("qrcode") String qrcode);
        /**
         * 扫游戏厅二维码注册(注册新账号)测试
         * @param channel_id
         * @param qrcode
         * @return
         */
        @GET("user/scanCreateUserNew")
        Flowable<SimpleResponse<Object>> registerGameAccountNew(@Query("channel_id") String channel_id, @Query("qrcode") String qrcode);

        /**
         * 我的设备列表
         * @return
         */
        @GET("user/myMacList")
        Flowable<SimpleResponse<List<DeviceBean>>> myDeviceList();

        /**
         * 用户实名认证
         * @return
         */
        @FormUrlEncoded
        @POST("user/subAuthInfo")
        Flowable<SimpleResponse<Object>> submitAuthInfo(
                @Field("realname") String realname,
                @Field("card_no") String card_no,
                @Field("card_img") String card_img,
                @Field("card_back_img") String card_back_img);

        /**
         * 用户认证状态
         * @return
         */
        @GET("user/userAuthInfo")
        Flowable<SimpleResponse<AuthStatusInfoBean>> getUserAuthInfo();

        /**
         * 关于我们
         * @return
         */
        @GET("user/about")
        Flowable<SimpleResponse<AboutUs>> getAboutUs();

        /**
         * 我的账单
         * @param type
         * @return
         */
        @GET("user/myBList")
        Flowable<SimpleResponse<ListResult<MyBList>>> myBList(@Query("page") int page, @Query("perpage") int perpage, @Query("type") int type);

        /**
         * 搜索用户
         * @param type 搜索类型
         * @param content
         * @return
         */
        @GET("user/searchUser")
        Flowable<SimpleResponse<List<UserInfoBean>>> searchUser(@Query("type") int type, @Query("content") String content);

        /**
         * 我的礼物
         * @param page
         * @param perpage
         * @return
         */
        @GET("user/myGiftList")
        Flowable<SimpleResponse<ListResult<MyGift>>> myGiftList(@Query("page") int page, @Query("perpage") int perpage);

        /**
         * 我的商品
         * @param page
         * @param perpage
         * @return
         */
        @GET("user/myGoodsList")
        Flowable<SimpleResponse<ListResult<MyBuy>>> myGoodsList(@Query("page") int page, @Query("perpage") int perpage);

        /**
         * 我的礼物详情
         * @param gift_id
         * @return
         */
        @GET("user/myGiftInfo")
        Flowable<SimpleResponse<MyGiftInfo>> myGiftInfo(@Query("gift_id") int gift_id);
    }

    static class UserInfoLoaderHolder {
        static UserInfoLoader instance = new UserInfoLoader();
    }

    public static UserInfoLoader getInstance() {
        return UserInfoLoaderHolder.instance;
    }

    private UserInfoLoader() {
        userInfoService = XApi.getInstance().getRetrofit(UrlConfig.getApiUrl(), true).create(UserInfoService.class);
    }

    /**
     * 发验证码
     * @param phone
     * @return
     */
    public Flowable<SimpleResponse<Object>> sendSmsCode(String phone) {
        return userInfoService.doSmsCode(phone);
    }

    /**
     * 快捷登录
     * @param phone
     * @param safe_code
     * @param mac
     * @return
     */
    public Flowable<SimpleResponse<UserInfoBean>> quickLogin(String phone, String safe_code, String mac) {
        return userInfoService.quickLogin(phone, safe_code, mac);
    }

    /**
     * 注册
     * @param phone
     * @param code
     * @param password
     * @return
     */
    public Flowable<SimpleResponse<UserInfoBean>> register(String phone, String code, String password) {
        return userInfoService.register(phone, code, password);
    }

    /**
     * 密码登录
     * @param phone
     * @param password
     * @param mac
     * @return
     */
    public Flowable<SimpleResponse<UserInfoBean>> phoneLogin(String phone, String password, String mac) {
        return userInfoService.doPhoneLogin(phone, password, mac);
    }

    /**
     * 用户实名认证
     * @param realname
     * @param cardNo
     * @param cardImg
     * @param cardBackImg
     * @return
     */
    public Flowable<SimpleResponse<Object>> submitAuthInfo(String realname, String cardNo,
            String cardImg, String cardBackImg) {
        return userInfoService.submitAuthInfo(realname, cardNo, cardImg, cardBackImg);
    }

    /**
     * 用户基本信息更新
     * @param name
     * @param avatar
     * @param sex
     * @param info
     * @param birth
     * @return
     */
    public Flowable<SimpleResponse<UserInfoBean>> usersUpdate(String name, String avatar,
            int sex, String info, String birth) {
        return userInfoService.usersUpdate(name, avatar, sex, info, birth);
    }

    /**
     * 我的游戏
     * @param page
     * @param perpage
     * @return
     */
    public Flowable<SimpleResponse<ListResult<GameBeanV2>>> getMyGames(int page, int perpage) {
        return userInfoService.myGame(page, perpage);
    }

    /**
     * 修改密码
     * @param oldPassword
     * @param newPassword
     * @return
     */
    public Flowable<SimpleResponse<Object>> updatePassword(String oldPassword, String newPassword) {
        return userInfoService.updatePassWord(oldPassword, newPassword);
    }

    /**
     * 验证 token
     * @return
     */
    public Flowable<SimpleResponse<Object>> verifyToken() {
        return userInfoService.verifyToken(UserSession.isLoggedIn()? UserSession.getUserInfo().getId(): "0");
    }

    /**
     * 重置密码
     * @param phone
     * @param code
     * @param newPassword
     * @return
     */
    public Flowable<SimpleResponse<Object>> resetPassword(String phone, String code, String newPassword) {
        return userInfoService.resetPassword(phone, code, newPassword);
    }

    /**
     * 我的礼券
     * @param page
     * @param perpage
     * @return
     */
    public Flowable<SimpleResponse<MyCoupon>> getMyCoupons(int page, int perpage) {
        return userInfoService.myCouponList(page, perpage);
    }

    /**
     * 扫游戏厅二维码(测试)
     * @param ucid
     * @param qrcode
     * @return
     */
    public Flowable<SimpleResponse<Object>> verifyScanResult(String ucid, String qrcode) {
        return userInfoService.scanResultTest(ucid, qrcode);
    }

    /**
     * 获取游戏账号(测试)
     * @param pid
     * @return
     */
    public Flowable<SimpleResponse<GameSubAccountsResult>> getGameSubAccounts(String pid) {
        return userInfoService.requestGameSubAccountsTest(pid);
    }

    /**
     * 扫描二维码获取游戏信息(测试)
     * @param content
     * @return
     */
    public Flowable<SimpleResponse<GameSubAccountsResult>> scanQrcode(String content) {
        return userInfoService.scanQrcodeTest(content);
    }

    /**
     * 删除设备
     * @param macId
     * @return
     */
    public Flowable<SimpleResponse<Object>> deleteDevice(int macId) {
        return userInfoService.deleteDevice(macId);
    }

    /**
     * 注册(测试)
     * @param qrcode
     * @return
     */
    public Flowable<SimpleResponse<Object>> registerGameAccount(String qrcode) {
        return userInfoService.registerGameAccountNew(AppContext.getInstance().getChannel(), qrcode);
    }

    /**
     * 我的设备列表
     * @return
     */
    public Flowable<SimpleResponse<List<DeviceBean>>> getMyDevices() {
        return userInfoService.myDeviceList();
    }
    @Deprecated
    public Flowable<SimpleResponse<Object>> registerGameAccountLegacy(String pid, String qrcode) {
        return userInfoService.registerGameAccount(pid, qrcode);
    }

    /**
     * 获取用户认证状态
     * @return
     */
    public Flowable<SimpleResponse<AuthStatusInfoBean>> getAuthStatus() {
        return userInfoService.getUserAuthInfo();
    }

    /**
     * 关于我们
     * @return
     */
    public Flowable<SimpleResponse<AboutUs>> getAboutUs() {
        return userInfoService.getAboutUs();
    }

    /**
     * 我的账单
     * @param type
     * @return
     */
    public Flowable<SimpleResponse<ListResult<MyBList>>> getMyBList(int page, int perpage, int type) {
        return userInfoService.myBList(page, perpage, type);
    }

    /**
     * 搜索用户
     * @param type 搜索类型
     * @param content
     * @return
     */
    public Flowable<SimpleResponse<List<UserInfoBean>>> searchUsers(int type, String content) {
        return userInfoService.searchUser(type, content);
    }
    /**
     * 我的礼物
     * @param page
     * @param perpage
     * @return
     */
    public Flowable<SimpleResponse<ListResult<MyGift>>> getMyGifts(int page, int perpage) {
        return userInfoService.myGiftList(page, perpage);
    }

    /**
     * 我的商品
     * @param page
     * @param perpage
     * @return
     */
    public Flowable<SimpleResponse<ListResult<MyBuy>>> getMyGoods(int page, int perpage) {
        return userInfoService.myGoodsList(page, perpage);
    }

    /**
     * 我的礼物详情
     * @param giftId
     * @return
     */
    public Flowable<SimpleResponse<MyGiftInfo>> getMyGiftInfo(int giftId) {
        return userInfoService.myGiftInfo(giftId);
    }

}
