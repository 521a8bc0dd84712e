/*
 * Sends a raw byte body by HTTP POST on a background thread and decodes the little-endian reply as
 * a FlatBuffers message. postString checks the input and starts a thread that runs postString_Imp.
 * postString_Imp sends only the byte array, and on status 200 passes the reply buffer with the
 * pack id to handleResult. handleResult decodes the timeline query reply and logs each entry's
 * user and article ids. Results go only to the log.
 */
package com.elnovia.newim.test;

import android.os.Handler;
import android.util.Log;

import com.elnovia.newim.util.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import momentspack.T_MOMENTS_TIMELINE_QUERY_RS;
import momentspack.T_TIMELINE_DTO;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class TestHelper
{

    /**
     * Key/value pair for form-style parameters; postString takes a list of them but never puts
     * them in the request body.
     */
    public static class PostKV
    {
        public String key = null;
        public String value =  null;
        public PostKV(){};
        public PostKV(String key, String value)
        {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Returns true once a thread has started, not when the post succeeds. A call with a non-empty
     * list but no data still returns true, yet postString_Imp returns before sending anything.
     */
    public static boolean postString(final short pack_id, final ArrayList<PostKV> list, final byte[] data, final String url, final Handler handler, final int key, final int key2)
    {
        if((list != null && list.size() > 0)|| (data != null && data.length > 0))
        {
            new Thread()
            {
                public void run()
                {
                    postString_Imp(pack_id, list, data, url, handler, key, key2);
                }
            }.start();

            return true;
        }
        else
        {
            return false;
        }
    }

    private static void postString_Imp(short pack_id, ArrayList<PostKV> list, byte[] data, String url, Handler handler, final int key, final int key2)
    {
        HttpClient httpclient = null;
        try
        {
            if(data != null)
            {
                Log.d("", " data = " + data);
            }
            // Nothing is sent to a null or malformed url; HttpPost throws and the catch below
            // prints the stack trace.
            HttpPost httpRequest = new HttpPost(url);

            byte[] raw_data = null;
            if(data != null && data.length > 0)
            {
                raw_data = data;
            }

            // nothing to send without a body
            if(raw_data != null && raw_data.length  > 0)
            {
            }
            else
            {
                return;
            }

            if(data != null && data.length  > 0)
            {
                httpRequest.setEntity(new ByteArrayEntity(data));
            }

            httpclient = new DefaultHttpClient();
            HttpResponse httpResponse = httpclient.execute(httpRequest);

            // Any status other than 200 is dropped silently, and no error reaches the caller.
            if(httpResponse.getStatusLine().getStatusCode() == 200)
            {
                byte[] recv_raw_data = EntityUtils.toByteArray(httpResponse.getEntity());

                ByteBuffer byte_buffer = ByteBuffer.wrap(recv_raw_data);
                // Little-endian order matches FlatBuffers encoding, which the generated accessors
                // in handleResult read.
                byte_buffer.order(ByteOrder.LITTLE_ENDIAN);
                handleResult(pack_id, byte_buffer);
            }
        }catch(Exception e)
        {
            // Failures, including network and parse errors, are only printed; the caller is never
            // told the post failed.
            e.printStackTrace();
        }
        finally
        {
            // Each post has its own client. Shutting it down frees the connection, whether or not the reply was read.
            if(httpclient != null)
            {
                httpclient.getConnectionManager().shutdown();
            }
        }
    }

    private static void handleResult(short pack_id, ByteBuffer buffer){
        // 0x1B6C is the pack id TestUtil posts to the timeline query path; replies for any other
        // id are ignored.
        if(pack_id == 0x1B6C){
            // The root table is read starting from the buffer's current position, which is 0 after
            // wrap.
            T_MOMENTS_TIMELINE_QUERY_RS result = T_MOMENTS_TIMELINE_QUERY_RS.getRootAsT_MOMENTS_TIMELINE_QUERY_RS(buffer);
            int timelineLength = result.timelinesLength();
            if(timelineLength <= 0){
                return;
            }
            // Entries are read in stored order, and each is logged as two separate error-level
            // lines.
            for(int i = 0;i<timelineLength;i++){
                T_TIMELINE_DTO timeline = result.timelines(i);
                long user_id = timeline.articleUserId();
                long article_id = timeline.articleId();
                Logger.e("user_id"+user_id);
                Logger.e("article_id"+article_id);
            }
        }
    }
}
