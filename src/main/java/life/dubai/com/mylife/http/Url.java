/*
 * Holds the app's server endpoints as string constants in one interface, so other code can use a
 * name instead of writing out a path. Most constants join SERVER_HOST to a relative path, and the
 * image folders join IMAGE to a folder name. Because both roots are constants, each joined string
 * is a compile-time constant, and the Java compiler copies it into every class that reads it.
 * Fields in an interface are implicitly public, static and final, so none of them can be
 * reassigned at run time.
 */
package life.dubai.com.mylife.http;

//本类列出全部请求url
public interface Url {
    /**
     * Root of the request URLs below. It ends with a slash, so the paths joined to it start
     * without one. Classes that read these constants hold inlined copies, so a change here only
     * takes effect in classes that are recompiled.
     */
    String SERVER_HOST = "http://203.0.113.10:8080/";
    /**
     * Root for image folders. It is written as its own literal rather than built from SERVER_HOST,
     * so a host change must be made in both places.
     */
    String IMAGE = "http://203.0.113.10:8080/image/";



    //用户模块
    String User_Reg = SERVER_HOST + "member/reg";//注册
    /**
     * Paths that end in a slash act as bases. Any string a caller appends becomes the last path
     * segment, so appending a name here gives member/checkname/ followed by that name.
     */
    String User_CheckName = SERVER_HOST + "member/checkname/";
    String User_CheckPetName = SERVER_HOST + "member/checkpetname/";
    String User_Login = SERVER_HOST + "login";//登陆
    String LOG_OUT = SERVER_HOST + "logout";// 退出登陆
    String User_Info = SERVER_HOST + "member/info";//获取自己的信息
    String User_Detail = SERVER_HOST + "member/userDetail";//获取用户的详细信息
    String CHECK_PWD = SERVER_HOST + "checkpwd/";
    String UPDATE_PWD = SERVER_HOST + "updatepwd/";
    String UPDATE_TEL = SERVER_HOST + "updatetel/";
    String CHANGE_USERINFO = SERVER_HOST + "member/changeInfo/";
    String Show_Fans = SERVER_HOST + "member/getFans";
    String Show_Star = SERVER_HOST + "member/getStars";
    String Show_Window = SERVER_HOST + "information/putWindow";
    String Login_Comment = SERVER_HOST + "/users/commentLogin";

    //添加好友模块
    String User_Relation = SERVER_HOST + "userRelation/actionState/";//判断用户关系
    String Focus = SERVER_HOST + "userRelation/takeAction/";//关注取关
    String ADD_FRIENDS = SERVER_HOST + "/friend/request/";
    String Select_Friend_Apply = SERVER_HOST + "friend/notify/";
    String ACCEPT = SERVER_HOST + "friend/accept/";
    String REJECT = SERVER_HOST + "friend/reject/";//拒接添加好友
    String Show_FansAndFocus = SERVER_HOST + "uDetail/relationAndComments";// 查看关注人的信息
    String FRIEND_LIST = SERVER_HOST + "/friend/list/";//好友列表
    String FRIEND_DEL = SERVER_HOST + "/friend/del/";//删除好友
    String CHECK_FRIEND = SERVER_HOST + "/friend/checkFriend/";//查看用户之间是否是好友关系
    String Add_Friend = SERVER_HOST + "addFriend/add";//添加好友
    String Find_UserId = SERVER_HOST + "friend/findUserId";
    String Show_Album = SERVER_HOST+ "uDetail/getAlbums";
    String Edit_Head_Img = SERVER_HOST + "uDetail/editHeadImg";
    String Update_Album = SERVER_HOST + "uDetail/album/";
    String Edit_Fond = SERVER_HOST + "uDetail/editFond";
    String Edit_User_Detail = SERVER_HOST + "uDetail/editDetail/";
    String Del_Album = SERVER_HOST + "uDetail/delAlbum/";
    String Gift_List = SERVER_HOST + "/uDetail/allPresentors";

    //发现模块
    String INFORMATION_ONE = SERVER_HOST + "information/find/oneType/";//随手拍
    String INFORMATION_TWO = SERVER_HOST + "information/find/twoType/";//技能课堂
    String INFORMATION_THREE = SERVER_HOST + "information/find/threeType/";//探索世界
    /**
     * INFORMATION is the bare find path. The three typed variants above extend it with a type
     * segment and a trailing slash for an appended value.
     */
    String INFORMATION = SERVER_HOST + "information/find";//发现模块
    String Information_All = SERVER_HOST + "informationall/find1/";//搜索入驻单位列表
    String ALL_GIFT = SERVER_HOST+"gift/all";
    String GET_REPLY = SERVER_HOST + "comment/getReply";
    String ADD_REPLY = SERVER_HOST + "comment/addReply";
    String ADD_PRAISE = SERVER_HOST + "praise/addPraise";
    String PRAISE_STATUS = SERVER_HOST + "praise/statusPraise";
    String SHOW_COMMENT = SERVER_HOST + "comment/comment";
    String SHOW_PRAISE = SERVER_HOST + "praise/showPraise";
    String Add_Comment_Praise = SERVER_HOST + "praise/addCommentPraise/";
    /**
     * Entries ending in 1 or 2 point at separate server paths from their unnumbered counterparts:
     * comment1 and comment2 are not comment. Swapping one constant for another therefore calls a
     * different endpoint.
     */
    String Comment_In_Time = SERVER_HOST + "comment/comment1";
    String Reply_In_Time = SERVER_HOST + "comment/getReplyTime";
    String Reply_In_Praise = SERVER_HOST + "comment/getReplyPraise";
    String Reply_To_Reply_In_Time = SERVER_HOST + "comment/addReply1";
    String Comment_In_Praise = SERVER_HOST + "comment/comment2";
    String Put_Elegant = SERVER_HOST + "information/putElegant";
    String SEARCH = SERVER_HOST + "search/find";
    String Gift = SERVER_HOST + "gift/findNum";
    String Select_Competitive = SERVER_HOST + "information/selectCompetitive";
    String Give_Gift_ToUser = SERVER_HOST + "gift/giftusers/";
    String Brand_Exist = SERVER_HOST + "information/brandExist";
    String SelectBrand = SERVER_HOST + "information/selectBrandArticle/";
    String Evaluate_Add = SERVER_HOST + "/assess/add";
    String Show_Evaluate = SERVER_HOST + "/assess/find";
    String Show_All_Evaluate = SERVER_HOST + "/assess/finds";
    String Appoint_Group = SERVER_HOST + "information/find/shequ";
    String Group_Show = SERVER_HOST + "information/find/xiaozuType";
    String Find_Group = SERVER_HOST + "information/findXiaozu";
    String Group_Top = SERVER_HOST + "informationall/findStick";

    //注册模块
    String GETCAPT = SERVER_HOST + "captcha/getcapt";
    String BINDTEL = SERVER_HOST + "addtel/";
    /**
     * Get_Capt, Reg and Bind_Tel differ from GETCAPT, User_Reg and BINDTEL only by a trailing 1 in
     * the path. They are distinct endpoints, not aliases of each other.
     */
    String Get_Capt = SERVER_HOST + "captcha/getcapt1";
    String Reg = SERVER_HOST + "member/reg1";
    String Bind_Tel = SERVER_HOST + "addtel1/";

    //打赏模块
    String GET_USER = SERVER_HOST + "member/getUser";
    String GIVE_GIFT = SERVER_HOST + "member/giveGift/";
    String GET_NUMBER = SERVER_HOST + "shareInfo/getNumAboutInfo/";
    String IDLE_SHARE_INFO = SERVER_HOST + "apply/getInfo";
    String IDLE_SHARE_NUM = SERVER_HOST + "apply/applyInfo";

    //兑换模块
    String KB_RECORD = SERVER_HOST + "kb/listByUsers/";//获取用户空币记录
    String ZS_RECORD_GET = SERVER_HOST + "zs/ZsjustByUsers/";//获取用户钻石获取记录
    String ZS_RECORD = SERVER_HOST + "zs/listByUsers/";//获取用户钻石记录
    String JD_GET_RECORD = SERVER_HOST + "jd/justByUsers/";//获取用户积分获取记录
    String JD_RECORD = SERVER_HOST + "jd/listByUsers/";//获取用户积分记录
    /**
     * The conversion and balance paths end with a slash, so the caller appends the final segment
     * before the request is sent.
     */
    String KB2ZS = SERVER_HOST + "member/kb2Zs/";
    String GET_JD_ZS_KB_BALANCE = SERVER_HOST + "member/getJdAndZsAndKb/";
    String GIVE_ALL = SERVER_HOST + "apply/getlzxzAll";//我赠送的和别人赠送给我晒礼物的
    String GIVE_LIST = SERVER_HOST + "apply/getlzxz/";
    String ENROLL_USER_LIST = SERVER_HOST + "apply/showUsers/";
    String INVITATION = SERVER_HOST + "invitation/";//分享奖励


    //图片链接
    String XUNI = IMAGE + "xuni/";//虚拟
    String LIFE_IMG = IMAGE + "life/";//生活
    String WORK_IMG = IMAGE + "work/";//工作
    String SAFE_IMG = IMAGE + "safe/";//安全
    String RESPECT_IMG = IMAGE + "respect/";//尊重
    String YULE_IMG = IMAGE + "entertainment/";//娱乐
    String GRIDE_IMG =IMAGE + "zwsx/";//自我实现

    //请求图片
    String SET_IMG = SERVER_HOST + "member/setHead/";
    String UP_LOAD = SERVER_HOST + "upload2/";
    String ERJI_QUERY = SERVER_HOST + "type/two/";
    String SanJi_Query = SERVER_HOST + "type/three/";

    //晒出模块
    String SHOW_TWOTYPE = SERVER_HOST + "information/find/three";//分享晒出特别推荐
    String RECOMMENDATION = SERVER_HOST + "information/recommendation/";
    String SHOW_TWOTYPE_TWO = SERVER_HOST + "show/findshuoshuo/list/";//晒出
    String SHOW_RELEASE = SERVER_HOST + "show/release/";

    //个人说说页面
    String RECOMMENDED = SERVER_HOST + "informationall/find/onetype/";//个人说说推荐
    String Self_RELEASE = SERVER_HOST + "show/release1/";
    String SHOW_MY_APPLY = SERVER_HOST + "/apply/showMyApply/";
    String ENROLL_STATE = SERVER_HOST + "apply/showAS/";

    //充值模块
    String GIFTBAG_ALL = SERVER_HOST+"giftBag/all/";
    String GIFTBAG_STATUS = SERVER_HOST+"giftBag/gbStatus/";//充值礼包各自状态
    String PAY = SERVER_HOST+"aliPay/payOrderInfo";//充值订单

    //咖啡屋模块
    String Get_Head_Icon = SERVER_HOST + "coffeeBar/getHeadIcon";
    String Accepted = SERVER_HOST + "coffeeBar/accepted";
    String Cafe_leave = SERVER_HOST + "coffeeBar/leaving";
    String Change_Cafe = SERVER_HOST + "coffeeBar/changing";
    String Cafe_Matching = SERVER_HOST + "coffeeBar/matching";
    String elopeRequest = SERVER_HOST + "coffeeBar/broadcastRequest/";
    String Info_Check = SERVER_HOST + "coffeeBar/infocheck/";
    String Elope_Handler = SERVER_HOST + "coffeeBar/elopeHandler/";
    String Join_User = SERVER_HOST + "coffeeBar/getUser";
    String Private_Chat_User = SERVER_HOST + "coffeeBar/chattingRoom/";
    String Get_User_Seat = SERVER_HOST + "coffeeBar/getUserSeat";
    /**
     * Get_User_Seat2 points at getUserSeat1, not getUserSeat2. The suffix in the constant's name
     * and the suffix in the path differ by one.
     */
    String Get_User_Seat2 = SERVER_HOST + "coffeeBar/getUserSeat1";

    //群组相关
    String Joined_Group = SERVER_HOST + "type/joinedGroup/";
    String Create_Group = SERVER_HOST + "type/group/add/";
    String All_Group = SERVER_HOST + "type/group/getAll/";
    String Join_Group = SERVER_HOST + "type/group/addMember/";
    String Exit_Group = SERVER_HOST + "type/group/delMember/";
    String User_Group = SERVER_HOST + "type/group/userGroup";
    String Group_Detail = SERVER_HOST + "type/group/groupDetail";
    String Group_Leader = SERVER_HOST + "member/findGroupLeader";
    String Find_Member = SERVER_HOST + "member/findUserByGroup1";
    String Is_Join_Group = SERVER_HOST + "type/group/panDuan";//判断是否是群里好友
    String Update_Group = SERVER_HOST + "type/group/updateDetail/";
    String Rand_Group = SERVER_HOST + "type/group/randGroup";
    String My_Group = SERVER_HOST + "type/ownGroup";
    String Hot_Group = SERVER_HOST + "type/group/hotGroup";
    /**
     * Find_Member_Noleader uses findUserByGroup, while Find_Member above uses findUserByGroup1.
     * The two names therefore map to different paths.
     */
    String Find_Member_Noleader = SERVER_HOST + "member/findUserByGroup";

    //挑战赛模块
    String ENROLL = SERVER_HOST + "apply/num";
    String GET_NUMBER_SHUOSHUO = SERVER_HOST + "show/addShuo/";
    String PLAY_ENROLL = SERVER_HOST + "apply/all/";
    String SELECT_USER = SERVER_HOST + "apply/addRecord/";

    //首页广播模块
    String Get_Banner_Img = SERVER_HOST + "sowing/getImg";
    /**
     * PRIZE_DRAW ends with a slash, so the draw request needs a segment appended by the caller.
     * Without one, the request goes to prizeDraw/do/ itself.
     */
    String PRIZE_DRAW = SERVER_HOST + "prizeDraw/do/";

    String GIFT_RECORD = SERVER_HOST + "informationall/giftRecord/";
    String SIGN_STATUS = SERVER_HOST + "sign/SignStatus/";
    String SIGN_DAY = SERVER_HOST + "sign/dailySign/";

    //广告收益
    String SHARE_GET_JD =  SERVER_HOST + "shareInfo/record/";

    //分享挑战赛
    String SHOW_APPLY_NUM = SERVER_HOST + "apply/showApplyNum";

    /**
     * Push_History is a base path ending in a slash. Without an appended segment, the request
     * targets history/ directly.
     */
    String Push_History = SERVER_HOST + "history/";

    /**
     * GET_RONGYUN_TOKEN is just the friend/ prefix, the same one the friend endpoints are built
     * on. Only the segment a caller appends separates the token request from those paths.
     */
    String GET_RONGYUN_TOKEN = SERVER_HOST + "friend/";

}
