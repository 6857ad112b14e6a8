/*
 * Declares the Retrofit endpoints. Each method returns a cold RxJava Observable that makes the
 * HTTP call only when subscribed and emits a single result. Most request bodies are a JsonObject
 * built by the caller and sent through the JSON converter. Most replies are wrapped in
 * BaseResponseBean, while a few endpoints parse the whole body straight into their own entity.
 * Paths begin with a slash, so Retrofit resolves them against the host root of the base URL and
 * drops any path segment the base URL has.
 */
package com.selvirio.baselib.base.network;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.UserInfoEntity;
import com.selvirio.baselib.base.entity.course.CourseInfoBean;
import com.selvirio.baselib.base.entity.course.CoursePayBean;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.baselib.base.entity.course.FileBean;
import com.selvirio.baselib.base.entity.course.PublicClassDetailBean;
import com.selvirio.baselib.base.entity.course.PublicCourseBean;
import com.selvirio.baselib.base.entity.home.CompostionEntity;
import com.selvirio.baselib.base.entity.home.CompostypeEntity;
import com.selvirio.baselib.base.entity.home.ContentDataEntity;
import com.selvirio.baselib.base.entity.home.HomeBannerEntity;
import com.selvirio.baselib.base.entity.mine.MineInfoBean;
import com.selvirio.baselib.base.entity.mine.MyZhuyeBean;
import com.selvirio.baselib.base.entity.works.RankingBean;
import com.selvirio.baselib.base.entity.works.XueyuanWorkDetailEntity;
import com.selvirio.baselib.base.entity.works.XueyuanWorkEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface ApiService {


    /**
     * 首页banner
     * @return
     */
    @GET("/home/slideshow")
    Observable<BaseResponseBean<List<HomeBannerEntity>>> getSlideshow();


    /**
     * The JsonObject is written out as-is, so the caller chooses every field name and value.
     */
    @POST("/home/compostion")
    Observable<BaseResponseBean<List<CompostionEntity>>> getCompostionList(@Body JsonObject jsonObject);

    @POST("/home/compostypes")
    Observable<BaseResponseBean<List<CompostypeEntity>>> getCompostypes();



    /**
     * 注册
     * @param jsonObject
     * @return
     */
    @POST("/user/register")
    Observable<BaseResponseBean<UserInfoEntity>> register(@Body JsonObject jsonObject);


    @GET
    Observable<ResponseBody> downloadFile(@Url String url);


    @GET("/xueyuan/rank")
    Observable<BaseResponseBean<List<RankingBean>>> getRankings();


    @POST("/compostion/state")
    Observable<BaseResponseBean<ContentDataEntity>> getCompostionState(@Body JsonObject jsonObject);

    /**
     * Uses the raw wrapper type, so no element type is declared for any payload it carries.
     */
    @POST("/compostion/collects")
    Observable<BaseResponseBean> collectCompostion(@Body JsonObject jsonObject);

    @POST("/compostion/liked")
    Observable<BaseResponseBean> likeCompostion(@Body JsonObject jsonObject);


    @POST("/home/searchinghander")
    Observable<BaseResponseBean<List<CompostionEntity>>> searchCompostion(@Body JsonObject jsonObject);

    @POST("/home/searchsuggest")
    Observable<BaseResponseBean<List<String>>> searchSuggest(@Body JsonObject jsonObject);

    @POST("/xueyuan/public")
    @Multipart
    Observable<BaseResponseBean> uploadPublicPost(@Part("username") String username, @Part("content") String content, @PartMap Map<String, RequestBody> params);

    /**
     * Returns the entity itself rather than a BaseResponseBean, so the whole reply body is parsed
     * into XueyuanWorkEntity; the detail, self-page, self-info and cloud-content calls work the
     * same way.
     */
    @POST("/xueyuan/load")
    Observable<XueyuanWorkEntity> loadXueyuanWork(@Body JsonObject jsonObject);

    @POST("/xueyuan/detail")
    Observable<XueyuanWorkDetailEntity> getXueyuanWorkDetail(@Body JsonObject jsonObject);


    @POST("/xueyuan/comments")
    Observable<BaseResponseBean> addXueyuanComment(@Body JsonObject jsonObject);

    @POST("/xueyuan/reply")
    Observable<BaseResponseBean> replyXueyuan(@Body JsonObject jsonObject);

    @POST("/xueyuan/thumbs")
    Observable<BaseResponseBean> thumbsXueyuan(@Body JsonObject jsonObject);


    @POST("/xueyuan/dropthumbs")
    Observable<BaseResponseBean> dropThumbsXueyuan(@Body JsonObject jsonObject);

    @POST("/course/showlist")
    Observable<BaseResponseBean<List<CustomCourseBean>>> getCourseShowList(@Body JsonObject jsonObject);



    @POST("/course/coursealreadybuy")
    Observable<BaseResponseBean<CourseInfoBean>> checkCourseBought(@Body JsonObject jsonObject);


    // 获取视频id
    @POST("/course/coursetovedioid")
    Observable<BaseResponseBean<FileBean>> getCourseVideoId(@Body JsonObject jsonObject);


    @POST("/course/seelist")
    Observable<BaseResponseBean<List<CustomCourseBean>>> getCourseSeeList(@Body JsonObject jsonObject);

    @POST("/user/selfcollect")
    Observable<BaseResponseBean<List<CompostionEntity>>> getSelfCollect(@Body JsonObject jsonObject);

    @POST("/user/orderlist")
    Observable<BaseResponseBean<List<CustomCourseBean>>> getOrderList(@Body JsonObject jsonObject);


    /**
     * 获取主页数据
     * @param jsonObject
     * @return
     */
    @POST("/xueyuan/self")
    Observable<MyZhuyeBean> getXueyuanSelf(@Body JsonObject jsonObject);

    /**
     * 设置 - 个人信息
     * @param jsonObject
     * @return
     */
    @POST("/user/selfinfo")
    Observable<MineInfoBean> getSelfInfo(@Body JsonObject jsonObject);

    /**
     * 设置 - 编辑个人信息
     * @param jsonObject
     * @return
     */
    @POST("/user/modify")
    Observable<BaseResponseBean> modifyUserInfo(@Body JsonObject jsonObject);


    /**
     * 删除学员云记功画作
     * @param jsonObject
     * @return
     */
    @POST("/xueyuan/delete")
    Observable<BaseResponseBean> deleteXueyuanWork(@Body JsonObject jsonObject);


    /**
     * 课程检查是否可以支付
     * @param jsonObject
     * @return
     */
    @POST("/course/Buycheck")
    Observable<BaseResponseBean<CoursePayBean>> checkCoursePay(@Body JsonObject jsonObject);


    /**
     * 课程付款
     * @param jsonObject
     * @return
     */
    @POST("/course/payhander")
    Observable<BaseResponseBean> payCourse(@Body JsonObject jsonObject);



    /**
     * 慕课堂同步课堂-获取视频
     * @param jsonObject
     * @return
     */
    @POST("/cloud/content")
    Observable<PublicClassDetailBean> getCloudContent(@Body JsonObject jsonObject);


    /**
     * 新建慕课堂评论
     * @param jsonObject
     * @return
     */
    @POST("/cloud/comments")
    Observable<BaseResponseBean> addCloudComment(@Body JsonObject jsonObject);



    /**
     * GET with no parameters, so no body is sent; the rooms come back as a list inside the
     * wrapper.
     */
    @GET("/cloud/room")
    Observable<BaseResponseBean<List<PublicCourseBean>>> getCloudRoom();


    /**
     * Same multipart shape as uploadPublicPost, with the token sent as its own form part.
     */
    @POST("/user/photo")
    @Multipart
    Observable<BaseResponseBean> uploadUserPhoto(@Part("token") String token, @PartMap Map<String, RequestBody> params);
}
