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

import io.a.y;

import java.util.List;
import java.util.Map;

import okhttp3.ad;
import okhttp3.af;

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
    y<BaseResponseBean<List<HomeBannerEntity>>> getSlideshow();


    @POST("/home/compostion")
    y<BaseResponseBean<List<CompostionEntity>>> getCompostionList(@Body JsonObject jsonObject);

    @POST("/home/compostypes")
    y<BaseResponseBean<List<CompostypeEntity>>> getCompostypes();



    /**
     * 注册
     * @param jsonObject
     * @return
     */
    @POST("/user/register")
    y<BaseResponseBean<UserInfoEntity>> register(@Body JsonObject jsonObject);


    @GET
    y<af> downloadFile(@Url String url);


    @GET("/xueyuan/rank")
    y<BaseResponseBean<List<RankingBean>>> getRankings();


    @POST("/compostion/state")
    y<BaseResponseBean<ContentDataEntity>> getCompostionState(@Body JsonObject jsonObject);

    @POST("/compostion/collects")
    y<BaseResponseBean> collectCompostion(@Body JsonObject jsonObject);

    @POST("/compostion/liked")
    y<BaseResponseBean> likeCompostion(@Body JsonObject jsonObject);


    @POST("/home/searchinghander")
    y<BaseResponseBean<List<CompostionEntity>>> searchCompostion(@Body JsonObject jsonObject);

    @POST("/home/searchsuggest")
    y<BaseResponseBean<List<String>>> searchSuggest(@Body JsonObject jsonObject);

    @POST("/xueyuan/public")
    @Multipart
    y<BaseResponseBean> uploadPublicPost(@Part("username") String username, @Part("content") String content, @PartMap Map<String, ad> params);

    @POST("/xueyuan/load")
    y<XueyuanWorkEntity> loadXueyuanWork(@Body JsonObject jsonObject);

    @POST("/xueyuan/detail")
    y<XueyuanWorkDetailEntity> getXueyuanWorkDetail(@Body JsonObject jsonObject);


    @POST("/xueyuan/comments")
    y<BaseResponseBean> addXueyuanComment(@Body JsonObject jsonObject);

    @POST("/xueyuan/reply")
    y<BaseResponseBean> replyXueyuan(@Body JsonObject jsonObject);

    @POST("/xueyuan/thumbs")
    y<BaseResponseBean> thumbsXueyuan(@Body JsonObject jsonObject);


    @POST("/xueyuan/dropthumbs")
    y<BaseResponseBean> dropThumbsXueyuan(@Body JsonObject jsonObject);

    @POST("/course/showlist")
    y<BaseResponseBean<List<CustomCourseBean>>> getCourseShowList(@Body JsonObject jsonObject);



    @POST("/course/coursealreadybuy")
    y<BaseResponseBean<CourseInfoBean>> checkCourseBought(@Body JsonObject jsonObject);


    // 获取视频id
    @POST("/course/coursetovedioid")
    y<BaseResponseBean<FileBean>> getCourseVideoId(@Body JsonObject jsonObject);


    @POST("/course/seelist")
    y<BaseResponseBean<List<CustomCourseBean>>> getCourseSeeList(@Body JsonObject jsonObject);

    @POST("/user/selfcollect")
    y<BaseResponseBean<List<CompostionEntity>>> getSelfCollect(@Body JsonObject jsonObject);

    @POST("/user/orderlist")
    y<BaseResponseBean<List<CustomCourseBean>>> getOrderList(@Body JsonObject jsonObject);


    /**
     * 获取主页数据
     * @param jsonObject
     * @return
     */
    @POST("/xueyuan/self")
    y<MyZhuyeBean> getXueyuanSelf(@Body JsonObject jsonObject);

    /**
     * 设置 - 个人信息
     * @param jsonObject
     * @return
     */
    @POST("/user/selfinfo")
    y<MineInfoBean> getSelfInfo(@Body JsonObject jsonObject);

    /**
     * 设置 - 编辑个人信息
     * @param jsonObject
     * @return
     */
    @POST("/user/modify")
    y<BaseResponseBean> modifyUserInfo(@Body JsonObject jsonObject);


    /**
     * 删除学员云记功画作
     * @param jsonObject
     * @return
     */
    @POST("/xueyuan/delete")
    y<BaseResponseBean> deleteXueyuanWork(@Body JsonObject jsonObject);


    /**
     * 课程检查是否可以支付
     * @param jsonObject
     * @return
     */
    @POST("/course/Buycheck")
    y<BaseResponseBean<CoursePayBean>> checkCoursePay(@Body JsonObject jsonObject);


    /**
     * 课程付款
     * @param jsonObject
     * @return
     */
    @POST("/course/payhander")
    y<BaseResponseBean> payCourse(@Body JsonObject jsonObject);



    /**
     * 慕课堂同步课堂-获取视频
     * @param jsonObject
     * @return
     */
    @POST("/cloud/content")
    y<PublicClassDetailBean> getCloudContent(@Body JsonObject jsonObject);


    /**
     * 新建慕课堂评论
     * @param jsonObject
     * @return
     */
    @POST("/cloud/comments")
    y<BaseResponseBean> addCloudComment(@Body JsonObject jsonObject);



    @GET("/cloud/room")
    y<BaseResponseBean<List<PublicCourseBean>>> getCloudRoom();


    @POST("/user/photo")
    @Multipart
    y<BaseResponseBean> uploadUserPhoto(@Part("token") String token, @PartMap Map<String, ad> params);
}
