package com.evsalix.app.api;

import com.google.gson.JsonObject;

import e.a.d_2;

import j.p.a_2;
import j.p.e_2;
import j.p.l;
import j.p.q;
import j.p.r;

import java.util.Map;

/**
 * 所有接口
 */
public interface ApiService {

    /**
     * -----------------------------------------     开机接口
     */

    @e_2("api/v1/common/timestamp")
    d_2<JsonObject> getTimeStamp();


    /**
     * 获取服务端的接口地址
     */
    @l("api/v2/mobile/user/apiServerUrl")
    d_2<JsonObject> getBaseUrl();

    /**
     * -----------------------------------------     登录、注册、忘记密码 接口
     */

    /**
     * 用户注册
     */
    @l("api/v2/mobile/user/registerByInfo")
    d_2<JsonObject> register(@a_2 Map<String, String> map);

    /**
     * 用户登录
     */
    @l("api/v2/mobile/user/userLogin")
    d_2<JsonObject> login(@a_2 Map<String, Object> map);

    /**
     * 第三方登录
     */
    @l("api/v2/mobile/user/thirdLogin")
    d_2<JsonObject> thirdLogin(@a_2 Map<String, Object> map);

    /**
     * 重置密码
     */
    @l("api/v2/mobile/user/forgetPassword")
    d_2<JsonObject> forgetPassword(@a_2 Map<String, String> map);

    /**
     * 获取验证码
     */
    @l("api/v2/mobile/user/getValidCode")
    d_2<JsonObject> getValidCode(@a_2 Map<String, Object> map);

    /**
     * 绑定手机
     */
    @l("api/v2/mobile/user/saveUserInfo")
    d_2<JsonObject> bindPhone(@a_2 Map<String, String> informationMap);


    /**
     * 第三方登录获取token
     */
    @l("api/v2/mobile/user/thirdLoginValidCodeByInfo")
    d_2<JsonObject> getLoginToken(@a_2 Map<String, String> map);

    /**
     * 第三方登录时的APP 绑定
     */
    @l("api/v2/mobile/user/saveThirdBind")
    d_2<JsonObject> bind(@a_2 Map<String, String> thirdMap);

    /**
     * 解绑
     */
    @l("api/v2/mobile/user/unbind")
    d_2<JsonObject> unbind(@a_2 Map<String, Integer> map);


    /**
     * ------------------------------------- 首页信息
     */

    /**
     * 查询消息列表
     */
    @e_2("api/v2/mobile/user/getMessage")
    d_2<JsonObject> getMessageList(@r Map<String, Integer> map);

    /**
     * 消息阅读状态
     */
    @l("api/v2/mobile/user/updateMessageStatus")
    d_2<JsonObject> updateMessageState(@a_2 Map<String, Integer> map);

    /**
     * 查询未读消息
     */
    @e_2("api/v2/mobile/user/getUnreadMessage")
    d_2<JsonObject> getMessage();

    /**
     * 首页轮播图数据
     */
    @e_2("api/v2/mobile/user/bannerList")
    d_2<JsonObject> getbinner();

    /**
     * 按类型获取轮播图列表
     */
    @e_2("api/v2/mobile/user/getBannerList")
    d_2<JsonObject> getBannerList(@q("type") int type);


    /**
     * 首页热门游戏
     */
    @e_2("api/v2/mobile/user/getAppListHot")
    d_2<JsonObject> getAppListHot(@r Map<String, Integer> hotGameMap);

    /**
     * 首页推荐游戏
     */
    @e_2("api/v2/mobile/user/getAppListRange")
    d_2<JsonObject> getAppListRange(@r Map<String, Integer> map);

    /**
     * 首页预约/开服列表
     */
    @e_2("api/v2/mobile/user/getAppAllList")
    d_2<JsonObject> getAppAllList(@r Map<String, Object> appAllListMap);

    /**
     * 预约游戏
     */
    @l("api/v2/mobile/user/saveCollections")
    d_2<JsonObject> addCollections(@a_2 Map<String, String> map);

    /**
     * 取消预约游戏
     */
    @l("api/v2/mobile/user/deleteCollections")
    d_2<JsonObject> cancelCollections(@a_2 Map<String, String> map);

    /**
     * APP排队
     */
    @e_2("api/v2/mobile/user/instance")
    d_2<JsonObject> instance(@r Map<String, Integer> map);

    /**
     * 取消排队
     */
    @l("api/v2/mobile/user/cancelQueue")
    d_2<JsonObject> cancelQueue(@a_2 Map<String, String> map);

    /**
     * 查询排队
     */
    @e_2("api/v2/mobile/user/getQueue")
    d_2<JsonObject> getQueue();

    /**
     * 查询是否在游玩中
     */
    @e_2("api/v2/mobile/user/checkRunningCanCreateServerInstance")
    d_2<JsonObject> checkRunning(@q("uuid") String uuid);

    /**
     * 根据appUuid获取实例key
     */
    @e_2("api/v2/mobile/user/getInstanceKeyByAppUuid")
    d_2<JsonObject> getInstanceKey(@r Map<String, String> appKeyMap);

    /**
     * 查询 APP 默认游玩时长
     */
    @e_2("api/v2/mobile/user/getDefaultFreeGameTime")
    d_2<JsonObject> getDefaultFreeGameTime();

    /**
     * 根据appUuid获取app启动参数
     */
    @e_2("api/v2/mobile/user/getAppStartParamByAppUuid")
    d_2<JsonObject> getRunParams(@r Map<String, Object> params);


    /**
     * ---------------------------------------------------游戏库页面
     */

    @e_2("api/v2/mobile/user/getGroupFreeList")
    d_2<JsonObject> getGroupFreeList();

    /**
     * 收藏列表
     */
    @e_2("api/v2/mobile/user/getCollectionList")
    d_2<JsonObject> getCollectionList(@r Map<String, Integer> map);

    /**
     * 获取banner切换
     */
    @e_2("api/v2/mobile/user/getAdvertisementSpaceList")
    d_2<JsonObject> getAdvertisementSpaceList();

    /**
     * 联运APP 列表
     */
    @e_2("api/v2/mobile/user/getGroupFreeAppList")
    d_2<JsonObject> getGroupFreeAppList(@r Map<String, Object> params);


    /**
     * ---------------------------------------------------发现页面
     */

    /**
     * 游戏标签查询
     */
    @e_2("api/v2/mobile/user/getAppLabelList")
    d_2<JsonObject> getGameLabel();

    /**
     * 游戏列表
     */
    @e_2("api/v2/mobile/user/getAppListNewVersion")
    d_2<JsonObject> getFindList(@r Map<String, Object> findListMap);

    /**
     * 专题 列表
     */
    @e_2("api/v2/mobile/user/getThemeList")
    d_2<JsonObject> getThemeList(@r Map<String, Integer> themeListMap);

    /**
     * 热门推荐列表
     */
    @e_2("api/v2/mobile/user/getRecommendList")
    d_2<JsonObject> getRecommendList(@r Map<String, Integer> recommendListMap);

    /**
     * 公告信息状态
     */
    @l("api/v2/mobile/user/checkStartNoticeInfo")
    d_2<JsonObject> checkStartNoticeInfo(@a_2 Map<String, String> map);

    /**
     * 意见征集公开回复
     */
    @e_2("api/v2/mobile/user/opinionCollectPublicReply")
    d_2<JsonObject> opinionCollectPublicReply();

    /**
     * 校验帧号
     */
    @l("api/v2/mobile/user/checkFrameNumber")
    d_2<JsonObject> checkFrameNumber(@a_2 Map<String, String> frameNumberMap);

    /**
     * ---------------------------------------------------个人中心
     */

    /**
     * 获取用户信息
     */
    @e_2("api/v2/mobile/user/getUserNew")
    d_2<JsonObject> getUserInfo();

    /**
     * 用户注销
     */
    @e_2("api/v2/mobile/user/userLogout")
    d_2<JsonObject> logout();

    /**
     * 更新用户信息
     */
    @l("api/v2/mobile/user/SaveOrUpdateUser")
    d_2<JsonObject> updateUser(@a_2 Map<String, Object> userMap);

    /**
     * 帧号兑换
     */
    @l("api/v2/mobile/user/userExchange")
    d_2<JsonObject> userExchange(@a_2 Map<String, String> exchangeNumberMap);

    /**
     * 修改密码
     */
    @l("api/v2/mobile/user/updatePassword")
    d_2<JsonObject> updataPassword(@a_2 Map<String, String> updateMap);

    /**
     * 查询充值列表
     */
    @e_2("api/v2/mobile/user/getPayList")
    d_2<JsonObject> getPayList();

    /**
     * 用户查询支付宝充值
     */
    @e_2("api/v2/mobile/user/mobileQueryAlipay")
    d_2<JsonObject> queryPay(@q("outTradeNo") String out_trade_no);

    /**
     * 查询微信充值订单
     */
    @e_2("api/v2/mobile/user/mobileQueryWeChatOrder")
    d_2<JsonObject> uploadPay(@q("outTradeNo") String out_trade_no);

    /**
     * 收集用户手机信息
     */
    @l("api/v2/mobile/user/collectDeviceUuid")
    d_2<JsonObject> collectDeviceUuid(@a_2 Map<String, Object> deviceMap);

    /**
     * --------------------------------排队页面内容
     */

    /**
     * 随机获取游戏主题推荐信息
     */
    @e_2("api/v2/mobile/user/getRecommendGameList")
    d_2<JsonObject> getRecommendGameList(@q("recommendId") int recommendId);


    /**
     * --------------------------------余额购买、购买按钮等内容
     */

    /**
     * 查询充值使用的会员卡列表
     */
    @e_2("api/v2/mobile/user/getCardList")
    d_2<JsonObject> getCardList();

    /**
     * 查询会员卡充值按钮
     */
    @e_2("api/v2/mobile/user/aliPayCard")
    d_2<JsonObject> aliPayCard(@r Map<String, Integer> cardMap);

    /**
     * 查询用户会员卡支付记录
     */
    @e_2("api/v2/mobile/user/getUserCardPayList")
    d_2<JsonObject> getUserCardPayList(@r Map<String, Integer> map);

    /**
     * 用户提交支付宝充值金额,获取订单号
     */
    @e_2("api/v2/mobile/user/aliPay")
    d_2<JsonObject> aliPay(@r Map<String, Integer> pay);

    /**
     * 用户提交微信充值金额,获取订单号
     */
    @e_2("api/v2/mobile/user/weixinPay")
    d_2<JsonObject> weixinPay(@r Map<String, Integer> pay);

    /**
     * 使用微信会员卡充值游戏时长/流量
     */
    @e_2("api/v2/mobile/user/weChatPayCard")
    d_2<JsonObject> weChatPayCard(@r Map<String, Integer> weixinCardMap);

    /**
     * 查询用户充值历史
     */
    @e_2("api/v2/mobile/user/getUserPay")
    d_2<JsonObject> payHistory(@r Map<String, Integer> map);

    /**
     * 查询用户消费历史
     */
    @e_2("api/v2/mobile/user/getUserDeduct")
    d_2<JsonObject> getConsumeList(@r Map<String, Integer> consumeMap);

    /**
     * 用户查询游戏时长购买按钮
     */
    @e_2("api/v2/mobile/user/getDeductGroupListNew")
    d_2<JsonObject> getDeductGroupList();


    /**
     * 校验余额是否 大于选择的套餐的金额
     */
    @e_2("api/v2/mobile/user/checkMoneyOfCanCreateServerInstance")
    d_2<JsonObject> checkBalance(@r Map<String, Object> map);


    /**
     * ------------------------------------------------APP搜索
     */

    /**
     * 查询热门app搜索
     */
    @e_2("api/v2/mobile/user/searchHistoryList")
    d_2<JsonObject> getSearchList(@q("type") int type);

    /**
     * 清除搜索列表
     */
    @e_2("api/v2/mobile/user/clearHistoryListByUser")
    d_2<JsonObject> clearHistoryList();


    /**
     * --------------------------------新的注册赠送时长接口
     */

    @e_2("api/v2/mobile/user/getActivityWindowList")
    d_2<JsonObject> getActivityWindowList(@r Map<String, Integer> window);

    /**
     * The body map is String to Object, so callers may mix value types; getActivityWindowList just
     * above takes Integer values only.
     */
    @l("api/v2/mobile/user/checkNewUserWelfare")
    d_2<JsonObject> checkNewUserWelfare(@a_2 Map<String, Object> data);


    /**
     * --------------------------------会员信息接口
     */

    @e_2("api/v2/mobile/member/getUserMemberGrowthRecordList")
    d_2<JsonObject> getUserMemberGrowthRecordList(@r Map<String, Integer> memberRecord);

    /**
     * This call and the next two share the member path prefix rather than user, and take no
     * arguments.
     */
    @e_2("api/v2/mobile/member/getMemberList")
    d_2<JsonObject> getMemberList();

    @e_2("api/v2/mobile/member/getUserMemberEquity")
    d_2<JsonObject> getUserMemberEquity();

    @e_2("api/v2/mobile/member/getUserGrowthComplete")
    d_2<JsonObject> getUserGrowthComplete();

    @l("api/v2/mobile/user/aliPayForPad")
    d_2<JsonObject> aliPayForPad(@a_2 Map<String, Integer> payMap);

    /**
     * This pairs with weixinPay in the same way aliPayForPad pairs with aliPay.
     */
    @l("api/v2/mobile/user/weixinPayForPad")
    d_2<JsonObject> weixinPayForPad(@a_2 Map<String, Integer> payMap);

    /**
     * --------------------------------开发者反馈内容首页接口
     */

    @e_2("api/v2/mobile/user/getAllValidateRegionDomainList")
    d_2<JsonObject> getAllValidateRegionDomainList();

    /**
     * The map values are Objects, so version fields may be strings or numbers.
     */
    @e_2("api/v2/mobile/user/getClientVersionForMobile")
    d_2<JsonObject> getClientVersion(@r Map<String, Object> clientMap);

    /**
     * The method name differs from its path, getLeaveMessageTypes; search by path when matching
     * server logs.
     */
    @e_2("api/v2/mobile/user/getLeaveMessageTypes")
    d_2<JsonObject> getLeaveMessages();

    /**
     * The uuid goes as a single value under the name "appUuid"; getInstanceKey and getRunParams
     * take the uuid inside a map instead.
     */
    @e_2("api/v2/mobile/user/getAppDetails")
    d_2<JsonObject> getAppDetails(@q("appUuid") String appUuid);

    /**
     * The method name differs from its path, saveLeaveMessage.
     */
    @l("api/v2/mobile/user/saveLeaveMessage")
    d_2<JsonObject> feedback(@a_2 Map<String, Object> map);

    @e_2("api/v2/mobile/user/getLeaveMessageList")
    d_2<JsonObject> getLeaveMessageList(@r Map<String, Integer> list);

    /**
     * Takes no arguments; the by-type call below takes a map.
     */
    @e_2("api/v2/mobile/user/getQuestionAndAnswerList")
    d_2<JsonObject> getQuestionAndAnswerList();

    /**
     * The method name differs from its path, getQuestionAndAnswerListByType.
     */
    @e_2("api/v2/mobile/user/getQuestionAndAnswerListByType")
    d_2<JsonObject> getMoreQuestionList(@r Map<String, Integer> questionMap);

    /**
     * The related read call, opinionCollectPublicReply, takes no arguments.
     */
    @l("api/v2/mobile/user/saveOpinionCollect")
    d_2<JsonObject> saveOpinionCollect(@a_2 Map<String, Object> map);

    /**
     * 查询最近游玩记录
     */
    @e_2("api/v2/mobile/user/getRunningHistory")
    d_2<JsonObject> getRunRecord(@r Map<String, Integer> map);


    /**
     * 删除最近游玩记录
     */
    @l("api/v2/mobile/user/deleteRunningRecord")
    d_2<JsonObject> deleteRunRecord(@a_2 Map<String, Integer> map);

    /**
     * 获取专题推荐Banner
     */
    @e_2("api/v2/mobile/user/getThemeRecommendBanner")
    d_2<JsonObject> getThemeRecommendBanner(@q("type") int type);

    /**
     * 根据专题id查询对应的游戏列表
     */
    @e_2("api/v2/mobile/user/getThemeGameList")
    d_2<JsonObject> getThemeGameList(@q("themeId") int themeId);

    /**
     * 查询推荐列表 推荐列表的APP icon
     */
    @e_2("api/v2/mobile/user/getRecommendationList")
    d_2<JsonObject> getRecommendationList();

    /**
     * 获取我的兑换码信息
     */
    @e_2("/api/v2/mobile/user/getExchangeInfo")
    d_2<JsonObject> getExchangeInfo();

    /**
     * 获取每日签到信息
     */
    @e_2("/api/v2/mobile/user/getSignIn")
    d_2<JsonObject> getSignIn();

    /**
     * 使用淘金币兑换
     */
    @l("/api/v2/mobile/user/pointExchangeCoupons")
    d_2<JsonObject> pointExchangeCoupons(@a_2 Map<String, Double> map);

    /**
     * 获取任务列表
     */
    @e_2("/api/v2/mobile/user/getTasks")
    d_2<JsonObject> getShareTasks();

    /**
     * 任务中心
     */
    @e_2("api/v2/mobile/user/tasksCenter")
    d_2<JsonObject> tasksCenter();

    /**
     * 用户分享调用
     */
    @l("/api/v2/mobile/user/saveShareNew")
    d_2<JsonObject> saveShare(@a_2 Map<String, String> map);

    /**
     * 查询淘金币数量
     */
    @e_2("/api/v2/mobile/user/getPointsTotal")
    d_2<JsonObject> getPointsToday();

    /**
     * 检查邀请信息
     */
    @e_2("/api/v2/mobile/user/checkUserInvited")
    d_2<JsonObject> checkUserInvited();

    /**
     * 获取连续签到信息
     */
    @e_2("/api/v2/mobile/user/getContinuityRewardList")
    d_2<JsonObject> getContinuousList();

    /**
     * 签到
     */
    @l("/api/v2/mobile/user/signInNew")
    d_2<JsonObject> signIn(@a_2 Map<String, String> map);

    /**
     * 领取奖励
     */
    @l("/api/v2/mobile/user/receiveTaskRewardPoint")
    d_2<JsonObject> receiveTaskPoint(@a_2 Map<String, Integer> map);

    /**
     * 领取奖励
     */
    @l("/api/v2/mobile/user/receiveContinuityRewardPoint")
    d_2<JsonObject> receiveContinuousPoint(@a_2 Map<String, Integer> map);

    /**
     * 填写邀请码
     */
    @l("/api/v2/mobile/user/userInvitation")
    d_2<JsonObject> userInvitation(@a_2 Map<String, String> map);

    /**
     * 查询邀请记录
     */
    @e_2("/api/v2/mobile/user/userInvitationRecord")
    d_2<JsonObject> userInvitationRecord(@r Map<String, Integer> map);

    /**
     * 查询淘金币获取记录
     */
    @e_2("/api/v2/mobile/user/userPointRecord")
    d_2<JsonObject> userPointRecord(@r Map<String, Integer> map);

    /**
     * 查询淘金币使用记录
     */
    @e_2("/api/v2/mobile/user/userPointSpendRecord")
    d_2<JsonObject> userPointSpendRecord(@r Map<String, Integer> map);

    /**
     * The query name "type" is also used by getBannerList, getSearchList and
     * getThemeRecommendBanner; each call sends its own int under that name.
     */
    @e_2("api/v2/mobile/user/getRecallActivityByToken")
    d_2<JsonObject> getRecallByToken(@q("type") int type);


    /**
     * 获取手机验证码
     */
    @e_2("api/v2/mobile/user/sendValidateCodeByTicket")
    d_2<JsonObject> validateCode(@r Map<String, Object> map);

}
