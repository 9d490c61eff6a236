/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to one GET or POST
 * path and returns a Flowable that emits the whole response body as a Gson JsonObject, without
 * parsing it further. The Flowable is cold, so no request goes out until something subscribes, and
 * SubscribeCallBack is the subscriber type written to consume these JsonObject streams. GET
 * methods carry their arguments as query parameters through @Query or @QueryMap. POST methods send
 * a map as the request body through @Body, serialized by the converter the Retrofit instance is
 * built with. Paths without a leading slash resolve under the base URL's path, while those
 * starting with a slash replace that path.
 */
package com.evsalix.app.api;

import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 所有接口
 */
public interface ApiService {

    /**
     * -----------------------------------------     开机接口
     */

    @GET("api/v1/common/timestamp")
    Flowable<JsonObject> getTimeStamp();


    /**
     * 获取服务端的接口地址
     */
    @POST("api/v2/mobile/user/apiServerUrl")
    Flowable<JsonObject> getBaseUrl();

    /**
     * -----------------------------------------     登录、注册、忘记密码 接口
     */

    /**
     * 用户注册
     */
    @POST("api/v2/mobile/user/registerByInfo")
    Flowable<JsonObject> register(@Body Map<String, String> map);

    /**
     * 用户登录
     */
    @POST("api/v2/mobile/user/userLogin")
    Flowable<JsonObject> login(@Body Map<String, Object> map);

    /**
     * 第三方登录
     */
    @POST("api/v2/mobile/user/thirdLogin")
    Flowable<JsonObject> thirdLogin(@Body Map<String, Object> map);

    /**
     * 重置密码
     */
    @POST("api/v2/mobile/user/forgetPassword")
    Flowable<JsonObject> forgetPassword(@Body Map<String, String> map);

    /**
     * 获取验证码
     */
    @POST("api/v2/mobile/user/getValidCode")
    Flowable<JsonObject> getValidCode(@Body Map<String, Object> map);

    /**
     * 绑定手机
     */
    @POST("api/v2/mobile/user/saveUserInfo")
    Flowable<JsonObject> bindPhone(@Body Map<String, String> informationMap);


    /**
     * 第三方登录获取token
     */
    @POST("api/v2/mobile/user/thirdLoginValidCodeByInfo")
    Flowable<JsonObject> getLoginToken(@Body Map<String, String> map);

    /**
     * 第三方登录时的APP 绑定
     */
    @POST("api/v2/mobile/user/saveThirdBind")
    Flowable<JsonObject> bind(@Body Map<String, String> thirdMap);

    /**
     * 解绑
     */
    @POST("api/v2/mobile/user/unbind")
    Flowable<JsonObject> unbind(@Body Map<String, Integer> map);


    /**
     * ------------------------------------- 首页信息
     */

    /**
     * 查询消息列表
     */
    @GET("api/v2/mobile/user/getMessage")
    Flowable<JsonObject> getMessageList(@QueryMap Map<String, Integer> map);

    /**
     * 消息阅读状态
     */
    @POST("api/v2/mobile/user/updateMessageStatus")
    Flowable<JsonObject> updateMessageState(@Body Map<String, Integer> map);

    /**
     * 查询未读消息
     */
    @GET("api/v2/mobile/user/getUnreadMessage")
    Flowable<JsonObject> getMessage();

    /**
     * 首页轮播图数据
     */
    @GET("api/v2/mobile/user/bannerList")
    Flowable<JsonObject> getbinner();

    /**
     * 按类型获取轮播图列表
     */
    @GET("api/v2/mobile/user/getBannerList")
    Flowable<JsonObject> getBannerList(@Query("type") int type);


    /**
     * 首页热门游戏
     */
    @GET("api/v2/mobile/user/getAppListHot")
    Flowable<JsonObject> getAppListHot(@QueryMap Map<String, Integer> hotGameMap);

    /**
     * 首页推荐游戏
     */
    @GET("api/v2/mobile/user/getAppListRange")
    Flowable<JsonObject> getAppListRange(@QueryMap Map<String, Integer> map);

    /**
     * 首页预约/开服列表
     */
    @GET("api/v2/mobile/user/getAppAllList")
    Flowable<JsonObject> getAppAllList(@QueryMap Map<String, Object> appAllListMap);

    /**
     * 预约游戏
     */
    @POST("api/v2/mobile/user/saveCollections")
    Flowable<JsonObject> addCollections(@Body Map<String, String> map);

    /**
     * 取消预约游戏
     */
    @POST("api/v2/mobile/user/deleteCollections")
    Flowable<JsonObject> cancelCollections(@Body Map<String, String> map);

    /**
     * APP排队
     */
    @GET("api/v2/mobile/user/instance")
    Flowable<JsonObject> instance(@QueryMap Map<String, Integer> map);

    /**
     * 取消排队
     */
    @POST("api/v2/mobile/user/cancelQueue")
    Flowable<JsonObject> cancelQueue(@Body Map<String, String> map);

    /**
     * 查询排队
     */
    @GET("api/v2/mobile/user/getQueue")
    Flowable<JsonObject> getQueue();

    /**
     * 查询是否在游玩中
     */
    @GET("api/v2/mobile/user/checkRunningCanCreateServerInstance")
    Flowable<JsonObject> checkRunning(@Query("uuid") String uuid);

    /**
     * 根据appUuid获取实例key
     */
    @GET("api/v2/mobile/user/getInstanceKeyByAppUuid")
    Flowable<JsonObject> getInstanceKey(@QueryMap Map<String, String> appKeyMap);

    /**
     * 查询 APP 默认游玩时长
     */
    @GET("api/v2/mobile/user/getDefaultFreeGameTime")
    Flowable<JsonObject> getDefaultFreeGameTime();

    /**
     * 根据appUuid获取app启动参数
     */
    @GET("api/v2/mobile/user/getAppStartParamByAppUuid")
    Flowable<JsonObject> getRunParams(@QueryMap Map<String, Object> params);


    /**
     * ---------------------------------------------------游戏库页面
     */

    @GET("api/v2/mobile/user/getGroupFreeList")
    Flowable<JsonObject> getGroupFreeList();

    /**
     * 收藏列表
     */
    @GET("api/v2/mobile/user/getCollectionList")
    Flowable<JsonObject> getCollectionList(@QueryMap Map<String, Integer> map);

    /**
     * 获取banner切换
     */
    @GET("api/v2/mobile/user/getAdvertisementSpaceList")
    Flowable<JsonObject> getAdvertisementSpaceList();

    /**
     * 联运APP 列表
     */
    @GET("api/v2/mobile/user/getGroupFreeAppList")
    Flowable<JsonObject> getGroupFreeAppList(@QueryMap Map<String, Object> params);


    /**
     * ---------------------------------------------------发现页面
     */

    /**
     * 游戏标签查询
     */
    @GET("api/v2/mobile/user/getAppLabelList")
    Flowable<JsonObject> getGameLabel();

    /**
     * 游戏列表
     */
    @GET("api/v2/mobile/user/getAppListNewVersion")
    Flowable<JsonObject> getFindList(@QueryMap Map<String, Object> findListMap);

    /**
     * 专题 列表
     */
    @GET("api/v2/mobile/user/getThemeList")
    Flowable<JsonObject> getThemeList(@QueryMap Map<String, Integer> themeListMap);

    /**
     * 热门推荐列表
     */
    @GET("api/v2/mobile/user/getRecommendList")
    Flowable<JsonObject> getRecommendList(@QueryMap Map<String, Integer> recommendListMap);

    /**
     * 公告信息状态
     */
    @POST("api/v2/mobile/user/checkStartNoticeInfo")
    Flowable<JsonObject> checkStartNoticeInfo(@Body Map<String, String> map);

    /**
     * 意见征集公开回复
     */
    @GET("api/v2/mobile/user/opinionCollectPublicReply")
    Flowable<JsonObject> opinionCollectPublicReply();

    /**
     * 校验帧号
     */
    @POST("api/v2/mobile/user/checkFrameNumber")
    Flowable<JsonObject> checkFrameNumber(@Body Map<String, String> frameNumberMap);

    /**
     * ---------------------------------------------------个人中心
     */

    /**
     * 获取用户信息
     */
    @GET("api/v2/mobile/user/getUserNew")
    Flowable<JsonObject> getUserInfo();

    /**
     * 用户注销
     */
    @GET("api/v2/mobile/user/userLogout")
    Flowable<JsonObject> logout();

    /**
     * 更新用户信息
     */
    @POST("api/v2/mobile/user/SaveOrUpdateUser")
    Flowable<JsonObject> updateUser(@Body Map<String, Object> userMap);

    /**
     * 帧号兑换
     */
    @POST("api/v2/mobile/user/userExchange")
    Flowable<JsonObject> userExchange(@Body Map<String, String> exchangeNumberMap);

    /**
     * 修改密码
     */
    @POST("api/v2/mobile/user/updatePassword")
    Flowable<JsonObject> updataPassword(@Body Map<String, String> updateMap);

    /**
     * 查询充值列表
     */
    @GET("api/v2/mobile/user/getPayList")
    Flowable<JsonObject> getPayList();

    /**
     * 用户查询支付宝充值
     */
    @GET("api/v2/mobile/user/mobileQueryAlipay")
    Flowable<JsonObject> queryPay(@Query("outTradeNo") String out_trade_no);

    /**
     * 查询微信充值订单
     */
    @GET("api/v2/mobile/user/mobileQueryWeChatOrder")
    Flowable<JsonObject> uploadPay(@Query("outTradeNo") String out_trade_no);

    /**
     * 收集用户手机信息
     */
    @POST("api/v2/mobile/user/collectDeviceUuid")
    Flowable<JsonObject> collectDeviceUuid(@Body Map<String, Object> deviceMap);

    /**
     * --------------------------------排队页面内容
     */

    /**
     * 随机获取游戏主题推荐信息
     */
    @GET("api/v2/mobile/user/getRecommendGameList")
    Flowable<JsonObject> getRecommendGameList(@Query("recommendId") int recommendId);


    /**
     * --------------------------------余额购买、购买按钮等内容
     */

    /**
     * 查询充值使用的会员卡列表
     */
    @GET("api/v2/mobile/user/getCardList")
    Flowable<JsonObject> getCardList();

    /**
     * 查询会员卡充值按钮
     */
    @GET("api/v2/mobile/user/aliPayCard")
    Flowable<JsonObject> aliPayCard(@QueryMap Map<String, Integer> cardMap);

    /**
     * 查询用户会员卡支付记录
     */
    @GET("api/v2/mobile/user/getUserCardPayList")
    Flowable<JsonObject> getUserCardPayList(@QueryMap Map<String, Integer> map);

    /**
     * 用户提交支付宝充值金额,获取订单号
     */
    @GET("api/v2/mobile/user/aliPay")
    Flowable<JsonObject> aliPay(@QueryMap Map<String, Integer> pay);

    /**
     * 用户提交微信充值金额,获取订单号
     */
    @GET("api/v2/mobile/user/weixinPay")
    Flowable<JsonObject> weixinPay(@QueryMap Map<String, Integer> pay);

    /**
     * 使用微信会员卡充值游戏时长/流量
     */
    @GET("api/v2/mobile/user/weChatPayCard")
    Flowable<JsonObject> weChatPayCard(@QueryMap Map<String, Integer> weixinCardMap);

    /**
     * 查询用户充值历史
     */
    @GET("api/v2/mobile/user/getUserPay")
    Flowable<JsonObject> payHistory(@QueryMap Map<String, Integer> map);

    /**
     * 查询用户消费历史
     */
    @GET("api/v2/mobile/user/getUserDeduct")
    Flowable<JsonObject> getConsumeList(@QueryMap Map<String, Integer> consumeMap);

    /**
     * 用户查询游戏时长购买按钮
     */
    @GET("api/v2/mobile/user/getDeductGroupListNew")
    Flowable<JsonObject> getDeductGroupList();


    /**
     * 校验余额是否 大于选择的套餐的金额
     */
    @GET("api/v2/mobile/user/checkMoneyOfCanCreateServerInstance")
    Flowable<JsonObject> checkBalance(@QueryMap Map<String, Object> map);


    /**
     * ------------------------------------------------APP搜索
     */

    /**
     * 查询热门app搜索
     */
    @GET("api/v2/mobile/user/searchHistoryList")
    Flowable<JsonObject> getSearchList(@Query("type") int type);

    /**
     * 清除搜索列表
     */
    @GET("api/v2/mobile/user/clearHistoryListByUser")
    Flowable<JsonObject> clearHistoryList();


    /**
     * --------------------------------新的注册赠送时长接口
     */

    @GET("api/v2/mobile/user/getActivityWindowList")
    Flowable<JsonObject> getActivityWindowList(@QueryMap Map<String, Integer> window);

    /**
     * Sends the map as the request body. Its values are typed Object, so one call may mix strings,
     * numbers and booleans, and each value is serialized by its own runtime type. A key the server
     * does not expect is still sent, because nothing here checks the map's contents.
     */
    @POST("api/v2/mobile/user/checkNewUserWelfare")
    Flowable<JsonObject> checkNewUserWelfare(@Body Map<String, Object> data);


    /**
     * --------------------------------会员信息接口
     */

    @GET("api/v2/mobile/member/getUserMemberGrowthRecordList")
    Flowable<JsonObject> getUserMemberGrowthRecordList(@QueryMap Map<String, Integer> memberRecord);

    /**
     * This group uses the member path segment instead of user, so the URL becomes
     * api/v2/mobile/member/getMemberList under the base URL. It takes no arguments, so the request
     * carries only the path and whatever the client adds to every call.
     */
    @GET("api/v2/mobile/member/getMemberList")
    Flowable<JsonObject> getMemberList();

    /**
     * Takes no parameters. The JsonObject is handed on unparsed, so a renamed field in the
     * server's reply shows up only in the code that reads it, not here.
     */
    @GET("api/v2/mobile/member/getUserMemberEquity")
    Flowable<JsonObject> getUserMemberEquity();

    /**
     * Like the two calls above, this is a plain GET with no arguments. The only thing setting it
     * apart from them is the final path segment.
     */
    @GET("api/v2/mobile/member/getUserGrowthComplete")
    Flowable<JsonObject> getUserGrowthComplete();

    /**
     * Posts the amount map as a JSON body. aliPay sends the same Map<String, Integer> shape as
     * query parameters on a GET. The map must therefore go to the method whose transport the
     * endpoint expects; otherwise the values land in the query string instead of the body, or the
     * reverse.
     */
    @POST("api/v2/mobile/user/aliPayForPad")
    Flowable<JsonObject> aliPayForPad(@Body Map<String, Integer> payMap);

    /**
     * The WeChat counterpart of aliPayForPad. It also sends its Integer map in the POST body,
     * whereas weixinPay puts the same shape in the query string.
     */
    @POST("api/v2/mobile/user/weixinPayForPad")
    Flowable<JsonObject> weixinPayForPad(@Body Map<String, Integer> payMap);

    /**
     * --------------------------------开发者反馈内容首页接口
     */

    @GET("api/v2/mobile/user/getAllValidateRegionDomainList")
    Flowable<JsonObject> getAllValidateRegionDomainList();

    @GET("api/v2/mobile/user/getClientVersionForMobile")
    Flowable<JsonObject> getClientVersion(@QueryMap Map<String, Object> clientMap);

    /**
     * Takes no arguments. The Java name and the path's final segment differ, so search by the path
     * when tracing this endpoint.
     */
    @GET("api/v2/mobile/user/getLeaveMessageTypes")
    Flowable<JsonObject> getLeaveMessages();

    /**
     * Sends a single query parameter. If appUuid is null, Retrofit leaves the parameter out
     * altogether rather than sending an empty value, so the server receives the request without
     * appUuid.
     */
    @GET("api/v2/mobile/user/getAppDetails")
    Flowable<JsonObject> getAppDetails(@Query("appUuid") String appUuid);

    /**
     * Posts an Object-valued map as the body. The method is named feedback but targets
     * saveLeaveMessage, so look it up by path when matching it with the endpoint.
     */
    @POST("api/v2/mobile/user/saveLeaveMessage")
    Flowable<JsonObject> feedback(@Body Map<String, Object> map);

    /**
     * Each Integer entry becomes a name=number pair in the query string. An empty map sends the
     * GET with no query parameters at all.
     */
    @GET("api/v2/mobile/user/getLeaveMessageList")
    Flowable<JsonObject> getLeaveMessageList(@QueryMap Map<String, Integer> list);

    /**
     * No parameters are sent.
     */
    @GET("api/v2/mobile/user/getQuestionAndAnswerList")
    Flowable<JsonObject> getQuestionAndAnswerList();

    /**
     * The Java name and the path differ here: getMoreQuestionList calls
     * getQuestionAndAnswerListByType with the entries of an Integer query map.
     */
    @GET("api/v2/mobile/user/getQuestionAndAnswerListByType")
    Flowable<JsonObject> getMoreQuestionList(@QueryMap Map<String, Integer> questionMap);

    /**
     * Posts an Object-valued map as the JSON body, so mixed value types are allowed in one
     * request.
     */
    @POST("api/v2/mobile/user/saveOpinionCollect")
    Flowable<JsonObject> saveOpinionCollect(@Body Map<String, Object> map);

    /**
     * 查询最近游玩记录
     */
    @GET("api/v2/mobile/user/getRunningHistory")
    Flowable<JsonObject> getRunRecord(@QueryMap Map<String, Integer> map);


    /**
     * 删除最近游玩记录
     */
    @POST("api/v2/mobile/user/deleteRunningRecord")
    Flowable<JsonObject> deleteRunRecord(@Body Map<String, Integer> map);

    /**
     * 获取专题推荐Banner
     */
    @GET("api/v2/mobile/user/getThemeRecommendBanner")
    Flowable<JsonObject> getThemeRecommendBanner(@Query("type") int type);

    /**
     * 根据专题id查询对应的游戏列表
     */
    @GET("api/v2/mobile/user/getThemeGameList")
    Flowable<JsonObject> getThemeGameList(@Query("themeId") int themeId);

    /**
     * 查询推荐列表 推荐列表的APP icon
     */
    @GET("api/v2/mobile/user/getRecommendationList")
    Flowable<JsonObject> getRecommendationList();

    /**
     * 获取我的兑换码信息
     */
    @GET("/api/v2/mobile/user/getExchangeInfo")
    Flowable<JsonObject> getExchangeInfo();

    /**
     * 获取每日签到信息
     */
    @GET("/api/v2/mobile/user/getSignIn")
    Flowable<JsonObject> getSignIn();

    /**
     * 使用淘金币兑换
     */
    @POST("/api/v2/mobile/user/pointExchangeCoupons")
    Flowable<JsonObject> pointExchangeCoupons(@Body Map<String, Double> map);

    /**
     * 获取任务列表
     */
    @GET("/api/v2/mobile/user/getTasks")
    Flowable<JsonObject> getShareTasks();

    /**
     * 任务中心
     */
    @GET("api/v2/mobile/user/tasksCenter")
    Flowable<JsonObject> tasksCenter();

    /**
     * 用户分享调用
     */
    @POST("/api/v2/mobile/user/saveShareNew")
    Flowable<JsonObject> saveShare(@Body Map<String, String> map);

    /**
     * 查询淘金币数量
     */
    @GET("/api/v2/mobile/user/getPointsTotal")
    Flowable<JsonObject> getPointsToday();

    /**
     * 检查邀请信息
     */
    @GET("/api/v2/mobile/user/checkUserInvited")
    Flowable<JsonObject> checkUserInvited();

    /**
     * 获取连续签到信息
     */
    @GET("/api/v2/mobile/user/getContinuityRewardList")
    Flowable<JsonObject> getContinuousList();

    /**
     * 签到
     */
    @POST("/api/v2/mobile/user/signInNew")
    Flowable<JsonObject> signIn(@Body Map<String, String> map);

    /**
     * 领取奖励
     */
    @POST("/api/v2/mobile/user/receiveTaskRewardPoint")
    Flowable<JsonObject> receiveTaskPoint(@Body Map<String, Integer> map);

    /**
     * 领取奖励
     */
    @POST("/api/v2/mobile/user/receiveContinuityRewardPoint")
    Flowable<JsonObject> receiveContinuousPoint(@Body Map<String, Integer> map);

    /**
     * 填写邀请码
     */
    @POST("/api/v2/mobile/user/userInvitation")
    Flowable<JsonObject> userInvitation(@Body Map<String, String> map);

    /**
     * 查询邀请记录
     */
    @GET("/api/v2/mobile/user/userInvitationRecord")
    Flowable<JsonObject> userInvitationRecord(@QueryMap Map<String, Integer> map);

    /**
     * 查询淘金币获取记录
     */
    @GET("/api/v2/mobile/user/userPointRecord")
    Flowable<JsonObject> userPointRecord(@QueryMap Map<String, Integer> map);

    /**
     * 查询淘金币使用记录
     */
    @GET("/api/v2/mobile/user/userPointSpendRecord")
    Flowable<JsonObject> userPointSpendRecord(@QueryMap Map<String, Integer> map);

    @GET("api/v2/mobile/user/getRecallActivityByToken")
    Flowable<JsonObject> getRecallByToken(@Query("type") int type);


    /**
     * 获取手机验证码
     */
    @GET("api/v2/mobile/user/sendValidateCodeByTicket")
    Flowable<JsonObject> validateCode(@QueryMap Map<String, Object> map);

}
