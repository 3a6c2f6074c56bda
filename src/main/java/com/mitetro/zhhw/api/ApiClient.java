/*
 * Wraps a Retrofit-generated ApiService in a lazily built singleton that sends backend requests
 * asynchronously and routes their results. Each request method except login first copies the
 * current session token from UserSession into the shared token field, then builds a call and
 * enqueues it. All methods except logout, reportLocation and setChannel hand a successful body to
 * the ResponseDispatcher singleton. Rejections and network errors surface as toasts on the context
 * captured by the first getInstance call. Many callbacks also close the DialogHelper dialog, but
 * which paths close it differs from method to method. getInstance must run before any request
 * method, because only it sets the service and the toast context.
 */
package com.mitetro.zhhw.api;

import android.content.Context;

import com.mitetro.library.base.BaseApplication;
import com.mitetro.library.base.BaseResponse;
import com.mitetro.library.base.ResponseDispatcher;
import com.mitetro.library.net.HttpClientProvider;
import com.mitetro.library.response.ContactListResponse;
import com.mitetro.library.util.DialogHelper;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.zhhw.R;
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
import com.mitetro.zhhw.store.UserSession;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;


/**
 * Instances come only from getInstance, since the constructor is private.
 */
public class ApiClient {

    /**
     * Assigned once, on the first getInstance call, and read by every callback that shows a toast.
     * Contexts passed on later calls are not stored.
     */
    private static Context context;
    /**
     * Overwritten with the session token at the start of each request method except login. Because
     * it is shared by all calls, it holds whichever token was read last.
     */
    public String token;

    /**
     * Built once in the constructor; every request method creates its Call through it.
     */
    private ApiService service;

    /**
     * Null until the first getInstance call, then reused for the life of the process.
     */
    private static ApiClient instance;

    private ApiClient(Context context) {
        // The base URL is read from the R.string.strKey resource, and Retrofit rejects a base URL
        // that does not end in a slash. The OkHttp client comes from HttpClientProvider, and Gson
        // turns each JSON reply into the declared response type.
        service = new Retrofit.Builder()
                .baseUrl(context.getResources().getString(R.string.strKey))
                .client(HttpClientProvider.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * The first caller's context supplies both the base URL resource and the toast context. Later
     * calls skip construction and return the same instance whatever context they pass.
     */
    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            // The constructor reads resources from the argument directly, so the static context is
            // needed only after construction, for the callbacks.
            instance = new ApiClient(context);
            ApiClient.context = context;
        }
        return instance;
    }

    /**
     * Sends the current session token to the logout endpoint; neither callback dispatches anything
     * or touches the dialog.
     */
    public void logout() {
        // The token is fetched through BaseApplication's instance rather than the stored context,
        // so this works even if getInstance got a short-lived context.
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<BaseResponse> call = service.logout(token);
        // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure on the
        // main thread, which is why the callbacks can show toasts directly.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null && body.getSuccess()) {
                } else {
                    if (body != null && body.getMessage() != null) {

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Uploads a coordinate pair and a location type under the current token, with null as the last
     * argument to uploadLocation. No toast, dialog call or dispatch follows either outcome.
     */
    public void reportLocation(double latitude, double longitude, int locationType) {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<BaseResponse> call = service.uploadLocation(token, latitude, longitude, locationType, null);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null && body.getSuccess()) {
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Posts a filled CheckInfo to the road-check endpoint. Its callback shape is the one shared by
     * submitRepair, submitToilet, getCheckList and getToiletItemList: dismiss first, dispatch on
     * success, otherwise toast the server message or a generic text.
     */
    public void submitCheck(CheckInfo checkInfo) {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<BaseResponse> call = service.submitRoadCheck(token, checkInfo);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit converts a body only for 2xx statuses, so body is null for, say, a 404
                // or 500 reply, and that case takes the generic toast below.
                BaseResponse body = response.body();
                // Dismissing before the branch closes the dialog on every HTTP reply, accepted or
                // rejected.
                DialogHelper.dismiss();
                // Worked case: a reply of success false with message "X" toasts "X"; the same
                // reply with no message, or an HTTP 500 with no parsed body, toasts "系统繁忙！"
                // (system busy).
                if (body != null && body.getSuccess()) {
                    // 处理数据
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    if (body != null && body.getMessage() != null) {
                        ToastHelper.show(context, body.getMessage());
                    } else {
                        ToastHelper.show(context, "系统繁忙！");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // onFailure covers I/O errors such as no connection or a timeout, plus exceptions
                // while converting the reply. It shows the network-busy text, distinct from the
                // system-busy text used for bad replies.
                ToastHelper.show(context, "网络繁忙！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Sends a RepairInfo to the finishMaintain endpoint, with the same dismiss, dispatch and toast
     * handling as submitCheck.
     */
    public void submitRepair(RepairInfo repairInfo) {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<BaseResponse> call = service.finishMaintain(token, repairInfo);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                DialogHelper.dismiss();
                if (body != null && body.getSuccess()) {
                    // 处理数据
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    if (body != null && body.getMessage() != null) {
                        ToastHelper.show(context, body.getMessage());
                    } else {
                        ToastHelper.show(context, "系统繁忙！");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Sends a ToiletInfo to the submitToiletCheck endpoint, with the same callback handling as
     * submitCheck.
     */
    public void submitToilet(ToiletInfo toiletInfo) {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<BaseResponse> call = service.submitToiletCheck(token, toiletInfo);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                DialogHelper.dismiss();
                if (body != null && body.getSuccess()) {
                    // 处理数据
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    if (body != null && body.getMessage() != null) {
                        ToastHelper.show(context, body.getMessage());
                    } else {
                        ToastHelper.show(context, "系统繁忙！");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Uploads one photo to the checkImage endpoint; on success the ImageResponse is dispatched,
     * and a rejection toasts the server message or the system-busy text.
     */
    public void uploadImage(File photo) {
        token = UserSession.getToken(BaseApplication.getInstance());
        // A file-backed RequestBody reads the file while OkHttp writes the request, not here, so
        // the file must still exist when the queued call actually runs.
        RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        Call<ImageResponse> call = service.checkImage(token, photoBody);
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                // The dialog is closed before the body is read, so any reply ends the wait.
                DialogHelper.dismiss();
                ImageResponse body = response.body();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    if (body != null && body.getMessage() != null) {
                        ToastHelper.show(context, body.getMessage());
                    } else {
                        ToastHelper.show(context, "系统繁忙！");
                    }
                }
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Sends the photo together with the user's uuid and a check-in status.
     */
    public void uploadImageWithInfo(File photo, String userUuid, String status) {
        // The token, user uuid, status and photo body go to checkIn in that argument order.
        token = UserSession.getToken(BaseApplication.getInstance());
        RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        Call<BaseResponse> call = service.checkIn(token, userUuid, status, photoBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogHelper.dismiss();
                BaseResponse body = response.body();
                // Unlike uploadImage, a server rejection message is not shown: any non-success
                // reply, including a null body, toasts the system-busy text.
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                        ToastHelper.show(context, "系统繁忙！");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Fetches one maintenance record. The id goes before the token here, the reverse of most other
     * calls, to match getMaintainInfo's parameter order.
     */
    public void getMaintainInfo(String id) {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<MaintainInfoResponse> call = service.getMaintainInfo(id, token);
        call.enqueue(new Callback<MaintainInfoResponse>() {
            @Override
            public void onResponse(Call<MaintainInfoResponse> call, Response<MaintainInfoResponse> response) {
                MaintainInfoResponse body = response.body();
                DialogHelper.dismiss();
                // Three cases: success dispatches; a non-null unsuccessful body toasts its own
                // message; a null body, such as an HTTP 500, toasts "系统繁忙，请重试！" (system busy,
                // please retry).
                if (body != null && body.getSuccess()) {
                    // 处理数据
                    ResponseDispatcher.getInstance().dispatch(body);
                } else if (body != null && !body.getSuccess()) {
                    ToastHelper.show(context, body.getMessage());
                } else {
                    ToastHelper.show(context, "系统繁忙，请重试！");
                }
            }

            @Override
            public void onFailure(Call<MaintainInfoResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙，请重试！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Signs in with username and password, so unlike every other request method it reads no
     * session token. On success the dialog is not dismissed here; only the rejection branch and
     * onFailure close it.
     */
    public void login(String username, String password) {
        Call<UserResponse> call = service.login(username, password);
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                UserResponse body = response.body();
                // A UserResponse with success true is dispatched as is; nothing here saves a token
                // from it.
                if (body != null && body.getSuccess()) {
                    // 处理数据
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    // A null body or a missing message shows the retry text.
                    DialogHelper.dismiss();
                    if (body != null && body.getMessage() != null) {
                        ToastHelper.show(context, body.getMessage());
                    } else {
                        ToastHelper.show(context, "系统繁忙，请重试！");
                    }
                }

            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙，请重试！");
                DialogHelper.dismiss();
            }
        });
    }


    /**
     * Starts road work on a work plan with the given workers. Only a network failure closes the
     * dialog here.
     */
    public void getRoadTask(String workPlanUuid, String workerNum, String workers) {
        // workerNum and workers are passed to startRoadWork as strings, unchanged.
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<WorkRoadTaskResponse> call = service.startRoadWork(token, workPlanUuid, workerNum, workers);
        call.enqueue(new Callback<WorkRoadTaskResponse>() {
            @Override
            public void onResponse(Call<WorkRoadTaskResponse> call, Response<WorkRoadTaskResponse> response) {
                WorkRoadTaskResponse body = response.body();
                if (body != null && body.getSuccess()) {
                    // 处理数据
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    // A null body or a rejection without a message shows no toast, and because
                    // onResponse never dismisses, the dialog stays open in those cases.
                    if (body != null && body.getMessage() != null) {
                        ToastHelper.show(context, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkRoadTaskResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * The dialog is closed on any HTTP reply and in onFailure.
     */
    public void getVersion() {
        // Fetches app version info under the current token; a successful VersionResponse is
        // dispatched.
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<VersionResponse> call = service.getAppVersion(token);
        call.enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                DialogHelper.dismiss();
                VersionResponse body = response.body();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    // A rejection without a message, or a null body, shows nothing; the dismiss
                    // above has already closed the dialog.
                    if (body != null && body.getMessage() != null) {
                        ToastHelper.show(context, body.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙，请重试！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Sends a channel id to the server under the current token; neither callback acts on the
     * outcome.
     */
    public void setChannel(String channelId) {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<BaseResponse> call = service.setChannel(token, channelId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null && body.getSuccess()) {
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the work plans of a type and time. The dialog is closed on both the reply path and
     * the failure path.
     */
    public void getWorkPlanList(String type, String time) {
        // type and time are passed to getWorkPlans unchanged.
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<WorkPlanListResponse> call = service.getWorkPlans(token, type, time);
        call.enqueue(new Callback<WorkPlanListResponse>() {
            @Override
            public void onResponse(Call<WorkPlanListResponse> call, Response<WorkPlanListResponse> response) {
                WorkPlanListResponse body = response.body();
                DialogHelper.dismiss();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    // Inside this else, a non-null body must already be unsuccessful, so the test
                    // amounts to body != null; a null body only gets the dismiss above.
                    if (body != null && !body.getSuccess()) {
                        ToastHelper.show(context, body.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<WorkPlanListResponse> call, Throwable t) {
                // Here the dismiss comes before the toast, the reverse of most onFailure handlers;
                // both run either way.
                DialogHelper.dismiss();
                ToastHelper.show(context, "网络繁忙，请重试！");
            }
        });
    }

    /**
     * Starts dustbin work on a work plan with the given workers. Like getRoadTask, only a network
     * failure closes the dialog here.
     */
    public void getWorkDustbinTask(String workPlanUuid, String workerNum, String workers) {
        // Same shape as getRoadTask but calls startDustbinWork, and a WorkDustbinTaskResponse is
        // dispatched on success.
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<WorkDustbinTaskResponse> call = service.startDustbinWork(token, workPlanUuid, workerNum, workers);
        call.enqueue(new Callback<WorkDustbinTaskResponse>() {
            @Override
            public void onResponse(Call<WorkDustbinTaskResponse> call, Response<WorkDustbinTaskResponse> response) {
                WorkDustbinTaskResponse body = response.body();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    // No toast for a null body or a message-less rejection, and the dialog is left
                    // open in those cases.
                    if (body != null && body.getMessage() != null) {
                        ToastHelper.show(context, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkDustbinTaskResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Fetches the maintenance categories. Neither callback here touches the dialog.
     */
    public void getMaintainCategoryList() {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<MaintainCategoryListResponse> call = service.getMaintainCategories(token);
        call.enqueue(new Callback<MaintainCategoryListResponse>() {
            @Override
            public void onResponse(Call<MaintainCategoryListResponse> call, Response<MaintainCategoryListResponse> response) {
                MaintainCategoryListResponse body = response.body();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else if (body != null && !body.getSuccess()) {
                    ToastHelper.show(context, body.getMessage());
                } else {
                    // A null body here toasts the network-busy retry text, where getMaintainList
                    // uses the system-busy text for the same case.
                    ToastHelper.show(context, "网络繁忙，请重试！");
                }
            }

            @Override
            public void onFailure(Call<MaintainCategoryListResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙，请重试！");
            }
        });
    }

    /**
     * Reports a fault of a sweeper: its uuid, the fault category and a description, through
     * service.createMaintain.
     */
    public void updateMaintain(String sweeperUuid, String categoryUuid, String description) {
        // The sweeper uuid, category uuid and description go to createMaintain in that order; a
        // successful plain BaseResponse is dispatched.
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<BaseResponse> call = service.createMaintain(token, sweeperUuid, categoryUuid, description);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    // A rejection with a message toasts it; otherwise nothing is shown and the
                    // dialog stays open, since only onFailure dismisses.
                    if (body != null && body.getMessage() != null) {
                        ToastHelper.show(context, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Closes the dialog on any HTTP reply and in onFailure.
     */
    public void getMaintainList() {
        // Fetches the maintenance list and dispatches a successful MaintainListResponse.
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<MaintainListResponse> call = service.getMaintains(token);
        call.enqueue(new Callback<MaintainListResponse>() {
            @Override
            public void onResponse(Call<MaintainListResponse> call, Response<MaintainListResponse> response) {
                MaintainListResponse body = response.body();
                DialogHelper.dismiss();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else if (body != null && !body.getSuccess()) {
                    ToastHelper.show(context, body.getMessage());
                } else {
                    ToastHelper.show(context, "系统繁忙，请重试！");
                }
            }

            @Override
            public void onFailure(Call<MaintainListResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙，请重试！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Ends a road work task with a status and the roads done. The dialog is closed on
     * a reply and on a network failure.
     */
    public void submitTask(String workTaskUuid, String status, String roads) {
        // Sends the task uuid, status and roads string to stopRoadWork exactly as given.
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<BaseResponse> call = service.stopRoadWork(token, workTaskUuid, status, roads);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Dismissing first closes the dialog on any HTTP reply; a null body or a
                // message-less rejection then shows nothing more.
                DialogHelper.dismiss();
                BaseResponse body = response.body();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    if (body != null && body.getMessage() != null) {
                        ToastHelper.show(context, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Fetches the maintenance components, with the same dismiss and three-way toast handling as
     * getMaintainList.
     */
    public void getMaintainComponentList() {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<MaintainComponentListResponse> call = service.getMaintainComponents(token);
        call.enqueue(new Callback<MaintainComponentListResponse>() {
            @Override
            public void onResponse(Call<MaintainComponentListResponse> call, Response<MaintainComponentListResponse> response) {
                MaintainComponentListResponse body = response.body();
                DialogHelper.dismiss();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else if (body != null && !body.getSuccess()) {
                    ToastHelper.show(context, body.getMessage());
                } else {
                    ToastHelper.show(context, "系统繁忙，请重试！");
                }
            }

            @Override
            public void onFailure(Call<MaintainComponentListResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙，请重试！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Ends a dustbin work task with a status and the dustbins done, through
     * service.stopDustbinWork. Only a network failure closes the dialog here.
     */
    public void updateStatus(String workTaskUuid, String status, String dustbins) {
        // Sends the task uuid, status and dustbins string to stopDustbinWork unchanged.
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<BaseResponse> call = service.stopDustbinWork(token, workTaskUuid, status, dustbins);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    // As in getWorkDustbinTask, a null body or a message-less rejection shows
                    // nothing and leaves the dialog open.
                    if (body != null && body.getMessage() != null) {
                        ToastHelper.show(context, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Fetches the sweeper list with no dialog handling in either callback.
     */
    public void getSweeperList() {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<SweeperListResponse> call = service.getSweepers(token);
        call.enqueue(new Callback<SweeperListResponse>() {
            @Override
            public void onResponse(Call<SweeperListResponse> call, Response<SweeperListResponse> response) {
                SweeperListResponse body = response.body();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else if (body != null && !body.getSuccess()) {
                    ToastHelper.show(context, body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SweeperListResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙，请重试！");
            }
        });
    }

    /**
     * Fetches the dustbin list; handling matches getSweeperList, including silence on a null body.
     */
    public void getDustbinList() {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<DustbinListResponse> call = service.getDustbins(token);
        call.enqueue(new Callback<DustbinListResponse>() {
            @Override
            public void onResponse(Call<DustbinListResponse> call, Response<DustbinListResponse> response) {
                DustbinListResponse body = response.body();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else if (body != null && !body.getSuccess()) {
                    ToastHelper.show(context, body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DustbinListResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙，请重试！");
            }
        });
    }

    /**
     * Fetches the road list; handling matches getSweeperList, including silence on a null body.
     */
    public void getRoadList() {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<RoadListResponse> call = service.getRoads(token);
        call.enqueue(new Callback<RoadListResponse>() {
            @Override
            public void onResponse(Call<RoadListResponse> call, Response<RoadListResponse> response) {
                RoadListResponse body = response.body();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else if (body != null && !body.getSuccess()) {
                    ToastHelper.show(context, body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<RoadListResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙，请重试！");
            }
        });
    }

    /**
     * Fetches the toilet list. Unlike the three list methods above, it dismisses the dialog on
     * both a reply and a failure.
     */
    public void getToiletList() {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<ToiletListResponse> call = service.getToilets(token);
        call.enqueue(new Callback<ToiletListResponse>() {
            @Override
            public void onResponse(Call<ToiletListResponse> call, Response<ToiletListResponse> response) {
                ToiletListResponse body = response.body();
                DialogHelper.dismiss();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else if (body != null && !body.getSuccess()) {
                    ToastHelper.show(context, body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ToiletListResponse> call, Throwable t) {
                DialogHelper.dismiss();
                ToastHelper.show(context, "网络繁忙，请重试！");
            }
        });
    }

    /**
     * Fetches contacts as a ContactListResponse from the shared library package; a successful body
     * is dispatched.
     */
    public void getContactList() {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<ContactListResponse> call = service.getContacts(token);
        call.enqueue(new Callback<ContactListResponse>() {
            @Override
            public void onResponse(Call<ContactListResponse> call, Response<ContactListResponse> response) {
                // The dialog closes on any HTTP reply. onFailure below has no statements, so a
                // network error leaves it open and shows no toast.
                DialogHelper.dismiss();
                ContactListResponse body = response.body();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    // A rejection, with or without a message, shows no toast here.
                    if (body != null && body.getMessage() != null) {

                    }
                }
            }

            @Override
            public void onFailure(Call<ContactListResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the road-check items, with the same dismiss, dispatch and toast handling as
     * submitCheck.
     */
    public void getCheckList() {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<CheckListResponse> call = service.getRoadCheckItems(token);
        call.enqueue(new Callback<CheckListResponse>() {
            @Override
            public void onResponse(Call<CheckListResponse> call, Response<CheckListResponse> response) {
                CheckListResponse body = response.body();
                DialogHelper.dismiss();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    if (body != null && body.getMessage() != null) {
                        // Same fallback as submitCheck: the server message if present, else the
                        // system-busy text.
                        ToastHelper.show(context, body.getMessage());
                    } else {
                        ToastHelper.show(context, "系统繁忙！");
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckListResponse> call, Throwable t) {
                ToastHelper.show(context, "网络繁忙！");
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Fetches the toilet-check items, with the same dismiss, dispatch and toast handling as
     * submitCheck.
     */
    public void getToiletItemList() {
        token = UserSession.getToken(BaseApplication.getInstance());
        Call<ToiletItemListResponse> call = service.getToiletCheckItems(token);
        call.enqueue(new Callback<ToiletItemListResponse>() {
            @Override
            public void onResponse(Call<ToiletItemListResponse> call, Response<ToiletItemListResponse> response) {
                ToiletItemListResponse body = response.body();
                DialogHelper.dismiss();
                if (body != null && body.getSuccess()) {
                    ResponseDispatcher.getInstance().dispatch(body);
                } else {
                    if (body != null && body.getMessage() != null) {
                        ToastHelper.show(context, body.getMessage());
                    } else {
                        ToastHelper.show(context, "系统繁忙！");
                    }
                }
            }

            @Override
            public void onFailure(Call<ToiletItemListResponse> call, Throwable t) {
                // The toast is shown before the dismiss; each onFailure that calls both does so in
                // one of two orders, and either way the dialog ends closed.
                ToastHelper.show(context, "网络繁忙！");
                DialogHelper.dismiss();
            }
        });
    }


}
