/*
 * Retrofit interface listing the app's server calls. Each method returns a Call, and no request is
 * sent until the caller executes or enqueues it. Paths are relative, so they resolve against the
 * base URL of the Retrofit instance that creates this service. The session token travels in two
 * ways: as a token query parameter on the GET calls, logout included, and as a token header on the
 * POST calls. A new endpoint has to copy the form its server route expects. Form-encoded methods
 * send each Field as a name=value pair in the body, and Retrofit requires at least one Field on
 * them.
 */
package com.mitetro.zhhw.api;

import com.mitetro.library.base.BaseResponse;
import com.mitetro.library.response.ContactListResponse;
import com.mitetro.zhhw.bean.CheckInfo;
import com.mitetro.zhhw.bean.RepairInfo;
import com.mitetro.zhhw.bean.ToiletInfo;
import com.mitetro.zhhw.response.CheckListResponse;
import com.mitetro.zhhw.response.DustbinListResponse;
import com.mitetro.zhhw.response.ImageResponse;
import com.mitetro.zhhw.response.MaintainCategoryListResponse;
import com.mitetro.zhhw.response.MaintainComponentListResponse;
import com.mitetro.zhhw.response.MaintainInfoResponse;
import com.mitetro.zhhw.response.MaintainListResponse;
import com.mitetro.zhhw.response.RoadListResponse;
import com.mitetro.zhhw.response.SweeperListResponse;
import com.mitetro.zhhw.response.ToiletItemListResponse;
import com.mitetro.zhhw.response.ToiletListResponse;
import com.mitetro.zhhw.response.UserResponse;
import com.mitetro.zhhw.response.VersionResponse;
import com.mitetro.zhhw.response.WorkDustbinTaskResponse;
import com.mitetro.zhhw.response.WorkPlanListResponse;
import com.mitetro.zhhw.response.WorkRoadTaskResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The part name on checkIn and checkImage closes the quoted name early and appends a filename, so
 * the body goes out as a file part named file with filename image.png. The RequestBody's own media
 * type sets that part's content type. checkIn also keeps uuid and status in the URL rather than in
 * the multipart body. The converter registered on the Retrofit instance serializes the Body
 * arguments of finishMaintain, submitRoadCheck and submitToiletCheck whole. getMaintainInfo places
 * its uuid into the path segment and keeps the token as a query parameter. Location reports send
 * the interval as a string field beside the coordinates and location type.
 */
public interface ApiService {
  // 登录
  @FormUrlEncoded
  @POST("api/login")
  Call<UserResponse> login(@Field("username") String username,
                           @Field("password") String password);

  // 退出
  @GET("api/logout")
  Call<BaseResponse> logout(@Query("token") String token);

  // 签到
  @Multipart
  @POST("api/checkin")
  Call<BaseResponse> checkIn(@Header("token") String token,
                             @Query("user_uuid") String uuid,
                             @Query("status") String status,
                             @Part("file\"; filename=\"image.png\"") RequestBody file);

  // 获取联系人列表
  @GET("api/contact")
  Call<ContactListResponse> getContacts(@Query("token") String token);

  // 获取所有养护区域
  @GET("api/sweeper")
  Call<SweeperListResponse> getSweepers(@Query("token") String token);

  // 设置Channel ID
  @FormUrlEncoded
  @POST("api/set-channel")
  Call<BaseResponse> setChannel(@Header("token") String token,
                                @Field("channel_id") String channelId);

  // 获取工作计划
  @GET("api/work-plan")
  Call<WorkPlanListResponse> getWorkPlans(@Query("token") String token,
                                          @Query("type") String type,
                                          @Query("time") String time);

  // 获取垃圾桶列表
  @GET("api/dustbin")
  Call<DustbinListResponse> getDustbins(@Query("token") String token);

  // 开始垃圾桶任务
  @FormUrlEncoded
  @POST("api/start-dustbin-work")
  Call<WorkDustbinTaskResponse> startDustbinWork(@Header("token") String token,
                                                 @Field("work_plan_uuid") String workPlanUuid,
                                                 @Field("worker_num") String workerNum,
                                                 @Field("workers") String workers);

  // 完成垃圾桶任务
  @FormUrlEncoded
  @POST("api/stop-dustbin-work")
  Call<BaseResponse> stopDustbinWork(@Header("token") String token,
                                     @Field("work_task_uuid") String workTaskUuid,
                                     @Field("status") String status,
                                     @Field("dustbins") String dustbins);

  // 获取道路列表
  @GET("api/road")
  Call<RoadListResponse> getRoads(@Query("token") String token);

  // 开始道路保洁工作任务
  @FormUrlEncoded
  @POST("api/start-road-work")
  Call<WorkRoadTaskResponse> startRoadWork(@Header("token") String token,
                                           @Field("work_plan_uuid") String workPlanUuid,
                                           @Field("worker_num") String workerNum,
                                           @Field("workers") String workers);

  // 完成道路保洁工作任务
  @FormUrlEncoded
  @POST("api/stop-road-work")
  Call<BaseResponse> stopRoadWork(@Header("token") String token,
                                  @Field("work_task_uuid") String workTaskUuid,
                                  @Field("status") String status,
                                  @Field("roads") String roads);

  // 报告定位
  @FormUrlEncoded
  @POST("api/location")
  Call<BaseResponse> uploadLocation(@Header("token") String token,
                                    @Field("latitude") double latitude,
                                    @Field("longitude") double longitude,
                                    @Field("location_type") int locationType,
                                    @Field("interval") String interval);

  // 创建保养
  @FormUrlEncoded
  @POST("api/maintain")
  Call<BaseResponse> createMaintain(@Header("token") String token,
                                    @Field("sweeper_uuid") String sweeperUuid,
                                    @Field("category_uuid") String categoryUuid,
                                    @Field("description") String remark);

  // 获取保养部件清单
  @GET("api/maintain-component")
  Call<MaintainComponentListResponse> getMaintainComponents(@Query("token") String token);

  // 获取保养分类
  @GET("api/maintain-category")
  Call<MaintainCategoryListResponse> getMaintainCategories(@Query("token") String token);

  // 获取保养工作列表
  @GET("api/maintain")
  Call<MaintainListResponse> getMaintains(@Query("token") String token);

  // 获取保养详情记录
  @GET("api/maintain/{uuid}")
  Call<MaintainInfoResponse> getMaintainInfo(@Path("uuid") String uuid,
                                             @Query("token") String token);

  // 完成保养
  @POST("api/maintain-done")
  Call<BaseResponse> finishMaintain(@Header("token") String token,
                                    @Body RepairInfo repair);

  // 道路检查列表
  @GET("api/road-check-item")
  Call<CheckListResponse> getRoadCheckItems(@Query("token") String token);

  // 路况检查
  @POST("api/road-check")
  Call<BaseResponse> submitRoadCheck(@Header("token") String token,
                                     @Body CheckInfo check);

  // 图片检测
  @Multipart
  @POST("api/check-image")
  Call<ImageResponse> checkImage(@Header("token") String token,
                                 @Part("file\"; filename=\"image.png\"") RequestBody file);


  // 获取APP版本
  @GET("api/app-version/android")
  Call<VersionResponse> getAppVersion(@Query("token") String token);

  // 获取公厕列表
  @GET("api/toilet")
  Call<ToiletListResponse> getToilets(@Query("token") String token);

  // 获取公厕检查项列表
  @GET("api/toilet-check-item")
  Call<ToiletItemListResponse> getToiletCheckItems(@Query("token") String token);

  // 公厕检查
  @POST("api/toilet-check")
  Call<BaseResponse> submitToiletCheck(@Header("token") String token,
                                       @Body ToiletInfo check);
}
