/*
 * Subclasses supply the permission check, the send and the failure save, and send runs them in
 * order. Pending upload calls are kept in a list so that destroy can cancel them. The failure
 * callback acts only on a call still in that list.
 */
package com.elnovia.newim.manager;

import com.elnovia.newim.business.ApiRequest;
import com.elnovia.newim.business.FileRequestBody;
import com.elnovia.newim.business.RetrofitCallback;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.model.NIMUploadInfo;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.util.DataObserver;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sending of one chat kind: the permission check, then a picture (m_type 3) is uploaded first
 * (events 7 progress, 6 done with Boolean ok) and its stored name becomes the content; then the
 * kind's processor sends the message. A message the check refuses fails (status 6).
 */
public abstract class NIMMsgSendManager {
    /**
     * Holds each upload from enqueue until it succeeds, fails or is cancelled by destroy.
     */
    private final ArrayList<Call<NIMUploadInfo>> uploads = new ArrayList<>();

    public NIMMsgSendManager() {
    }

    public abstract boolean IsPermission(BaseMessageModel msg);

    public abstract void SendMsgProcessor(BaseMessageModel msg);

    /** Keeps a picture message that could not be sent (its local path and failed status). */
    public abstract void saveFailMsg(BaseMessageModel msg);

    public void send(final BaseMessageModel msg) {
        if (!IsPermission(msg)) {
            msg.msg_status = 6;
            saveFailMsg(msg);
            return;
        }
        if (msg.m_type != 3) {
            SendMsgProcessor(msg);
            return;
        }
        // pic_path must name the local picture file, which is sent as the multipart body.
        File file = new File(msg.pic_path);
        RetrofitCallback<NIMUploadInfo> callback = new RetrofitCallback<NIMUploadInfo>() {
            @Override
            public void onSuccess(Call<NIMUploadInfo> call, Response<NIMUploadInfo> response) {
                uploads.remove(call);
                NIMUploadInfo info = response.body();
                // A reply without a url is treated as a failed upload.
                if (info == null || info.url == null) {
                    fail(msg);
                    return;
                }
                msg.msg_content = info.url;
                msg.msg_status = 2;
                DataObserver.Notify(6, msg, true);
                SendMsgProcessor(msg);
            }

            @Override
            public void onLoading(long total, long progress) {
                // The percentage is computed as a long before the cast: 512 of 2048 bytes gives
                // 25. A zero total gives 0 instead of dividing by zero.
                DataObserver.Notify(7, msg, total == 0 ? 0 : (int) (progress * 100 / total));
            }

            @Override
            public void onFailure(Call<NIMUploadInfo> call, Throwable t) {
                // remove returns false for a call that destroy already took out, so a cancelled
                // upload is not saved as failed.
                if (uploads.remove(call)) {
                    fail(msg);
                }
            }
        };
        String url = Constants.HTTP_BASE + "uploads/header/uploadfile?key1=" + NIMUserInfoManager.getInstance().GetSelfUserId()
                + "&key2=0&message_id=" + msg.message_id + "&file_type=" + msg.m_type;
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("", file.getName(), new FileRequestBody<>(body, callback));
        Call<NIMUploadInfo> call = ApiRequest.getApiQbao().uploadFile(url, part);
        uploads.add(call);
        call.enqueue(callback);
    }

    private void fail(BaseMessageModel msg) {
        // Follows the same path as a refused message, plus event 6 with false so listeners learn
        // the upload failed.
        msg.msg_status = 6;
        saveFailMsg(msg);
        DataObserver.Notify(6, msg, false);
    }

    /** Cancels the uploads under way. */
    public void destroy() {
        // Iterates over a copy, since the loop removes from the list.
        for (Call<NIMUploadInfo> call : new ArrayList<>(uploads)) {
            uploads.remove(call);
            call.cancel();
        }
    }
}
