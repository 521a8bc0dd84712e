/*
 * Builds moments requests with FlatBuffers, sends them through BaseProcessor.SendRQ, and handles
 * the server's replies and pushes through one IProcessInterface handler per packet id, registered
 * with NetCenter in Init. A moments push starts a chain: it sends a timeline query, the timeline
 * reply sends a query for details by ids, and the detail reply fills NIMMomentsManager and
 * NIMCommentsManager before notifying DataObserver. Comment add and delete replies and pushes find
 * the moment's position through NIMMomentsManager.queryIndex, then update NIMCommentsManager.
 * Friend and friend-picture replies skip the managers and hand their results straight to
 * DataObserver. Each send method returns false when SendRQ returns a negative value, and true
 * otherwise.
 */
package com.elnovia.newim.processor;

import android.text.TextUtils;

import com.google.flatbuffers.FlatBufferBuilder;
import com.elnovia.newim.manager.NIMCommentsManager;
import com.elnovia.newim.manager.NIMMomentsManager;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.CommentInfo;
import com.elnovia.newim.model.MomentInfo;
import com.elnovia.newim.model.PublishArticleInfo;
import com.elnovia.newim.model.TimeLineInfo;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.network.IProcessInterface;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.DateUtil;
import com.elnovia.newim.util.Logger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import momentspack.T_MOMENTS_ARTICLE_ADD_NOTIFY;
import momentspack.T_MOMENTS_ARTICLE_ADD_RS;
import momentspack.T_MOMENTS_ARTICLE_DELETE_NOTIFY;
import momentspack.T_MOMENTS_ARTICLE_DELETE_RQ;
import momentspack.T_MOMENTS_ARTICLE_DELETE_RS;
import momentspack.T_MOMENTS_ARTICLE_DTO;
import momentspack.T_MOMENTS_ARTICLE_QUERY_BY_USER_RQ;
import momentspack.T_MOMENTS_ARTICLE_QUERY_BY_USER_RS;
import momentspack.T_MOMENTS_COMMENT_ADD_NOTIFY;
import momentspack.T_MOMENTS_COMMENT_ADD_RS;
import momentspack.T_MOMENTS_COMMENT_DELETE_NOTIFY;
import momentspack.T_MOMENTS_COMMENT_DELETE_RQ;
import momentspack.T_MOMENTS_COMMENT_DELETE_RS;
import momentspack.T_MOMENTS_COMMENT_DTO;
import momentspack.T_MOMENTS_FULL_INFO_DTO;
import momentspack.T_MOMENTS_PIC_ARTICLE_QUERY_RQ;
import momentspack.T_MOMENTS_PIC_ARTICLE_QUERY_RS;
import momentspack.T_MOMENTS_QUERY_BY_IDS_RQ;
import momentspack.T_MOMENTS_QUERY_BY_IDS_RS;
import momentspack.T_MOMENTS_TIMELINE_QUERY_RQ;
import momentspack.T_MOMENTS_TIMELINE_QUERY_RS;
import momentspack.T_TIMELINE_DTO;

/**
 * 获取朋友圈消息的处理类
 */
public class MomentsProcessor extends BaseProcessor{

	/**
	 * Each handler is kept in a field, so the instance registered with NetCenter in Init lives as
	 * long as this processor.
	 */
	private ProcessorAddArticleRS p_add_article_rs;

	private ProcessorUpdateMomentsRQ p_update_article_rq;

	private ProcessorQueryTimeLineRS p_query_timeline_rs;

	private ProcessorArticleDetailRS p_detail_article_rs;

	private ProcessorAddCommentRS p_add_comment_rs;

	private ProcessorDeleteMomentRS p_delete_article_rs;

	private ProcessorDeleteCommentRS	p_delete_comment_rs;

	private ProcessorDeleteMomentRQ	p_delete_article_rq;

	private ProcessorAddCommentRQ p_add_comment_rq;

	private ProcessorDeleteCommentRQ p_delete_comment_rq;

	private ProcessorQueryFriendRS p_query_friend_rs;

	private ProcessorQueryFriendPicRS p_query_friend_pic_rs;

	public MomentsProcessor()
	{
		// All handlers must be created before Init runs; AttachNetMsg reads these fields, so
		// calling Init first would register null for every packet id.
		this.p_add_article_rs = new ProcessorAddArticleRS();
		this.p_update_article_rq = new ProcessorUpdateMomentsRQ();
		this.p_query_timeline_rs = new ProcessorQueryTimeLineRS();
		this.p_detail_article_rs = new ProcessorArticleDetailRS();
		this.p_add_comment_rs = new ProcessorAddCommentRS();
		this.p_delete_article_rs = new ProcessorDeleteMomentRS();
		this.p_delete_comment_rs = new ProcessorDeleteCommentRS();
		this.p_delete_article_rq = new ProcessorDeleteMomentRQ();
		this.p_add_comment_rq = new ProcessorAddCommentRQ();
		this.p_delete_comment_rq = new ProcessorDeleteCommentRQ();
		this.p_query_friend_rs = new ProcessorQueryFriendRS();
		this.p_query_friend_pic_rs = new ProcessorQueryFriendPicRS();
		this.Init();
	}

	@Override
	protected void Init()
	{
		// Base setup runs first, then this class adds its own packet registrations.
		super.Init();

		// Each packet id is bound to exactly one handler field; replies and server pushes both
		// arrive through these registrations.
		NetCenter.getInstance().AttachNetMsg(7002, this.p_add_article_rs);
		NetCenter.getInstance().AttachNetMsg(7019, this.p_update_article_rq);
		NetCenter.getInstance().AttachNetMsg(7021, this.p_query_timeline_rs);
		NetCenter.getInstance().AttachNetMsg(7006, this.p_detail_article_rs);
		NetCenter.getInstance().AttachNetMsg(7010, this.p_add_comment_rs);
		NetCenter.getInstance().AttachNetMsg(7004, this.p_delete_article_rs);
		NetCenter.getInstance().AttachNetMsg(7012, this.p_delete_comment_rs);
		NetCenter.getInstance().AttachNetMsg(7024, this.p_delete_article_rq);
		NetCenter.getInstance().AttachNetMsg(7022, this.p_add_comment_rq);
		NetCenter.getInstance().AttachNetMsg(7025, this.p_delete_comment_rq);
		NetCenter.getInstance().AttachNetMsg(7008, this.p_query_friend_rs);
		NetCenter.getInstance().AttachNetMsg(7028, this.p_query_friend_pic_rs);
	}


	/**
	 * 发送发布朋友圈包
	 * @param info 发布内容对象
	 * @return true-包发送 false-发送失败
	 */
	public boolean publishArticleRQ(PublishArticleInfo info)
	{
		// The info object writes its own request fields into the builder; this method only sends
		// the result and reports success.
		FlatBufferBuilder builder = new FlatBufferBuilder();
		info.SerializeRQ(builder);
		int ret = super.SendRQ(7001, builder);

		if(ret < 0){
			return false;
		}

	    // The log line is written only after SendRQ returns a non-negative value.
	    Logger.e("发送文章发布包");
		return true;
	}

	/**
	 * 发送获取朋友圈的时间轴
	 * @param user_id 用户id
	 * @param time up 0/down当前更新时间
	 * @param size  拉取条数
	 */
	public boolean queryTimeLineRQ(long user_id, long time, int size){
		// The request always carries a start time of 0, so the caller controls only the end time
		// and the page size; the moments push handler calls this with time 0 and size 1.
		FlatBufferBuilder builder = new FlatBufferBuilder();
		T_MOMENTS_TIMELINE_QUERY_RQ.startT_MOMENTS_TIMELINE_QUERY_RQ(builder);
		T_MOMENTS_TIMELINE_QUERY_RQ.addUserId(builder, user_id);
		T_MOMENTS_TIMELINE_QUERY_RQ.addPageSize(builder, size);
		T_MOMENTS_TIMELINE_QUERY_RQ.addStartTime(builder, 0);
		T_MOMENTS_TIMELINE_QUERY_RQ.addEndTime(builder, time);

		int ret = super.SendRQ(7020, builder);

		if(ret < 0){
			return false;
		}

		Logger.e("获取朋友圈按时间线更新的ids");
		return true;
	}


	/**
	 * 获取朋友圈详细信息
	 * @param user_id 用户id
	 * @param array timeline集合
	 */
	public boolean queryDetailInfo(long user_id, TimeLineInfo[] array){
		FlatBufferBuilder builder = new FlatBufferBuilder();

		// In FlatBuffers a nested table must be finished before its parent starts, so every
		// T_TIMELINE_DTO is ended first and only its offset is kept here.
		int[] timeline_arr = new int[array.length];

		// Example: for two entries the loop finishes two tables, keeps their two offsets, and the
		// vector built below holds both. An empty array still sends a request with an empty
		// vector, while a null array throws at array.length.
		for (int i = 0; i < array.length; i++) {
			T_TIMELINE_DTO.startT_TIMELINE_DTO(builder);
			T_TIMELINE_DTO.addArticleId(builder, array[i].article_id);
			T_TIMELINE_DTO.addArticleUserId(builder, array[i].article_user_id);
			timeline_arr[i] = T_TIMELINE_DTO.endT_TIMELINE_DTO(builder);
		}

		// The vector must also be created before startT_MOMENTS_QUERY_BY_IDS_RQ, because the
		// builder cannot write a vector while a table is open.
		int timeline_offset = T_MOMENTS_QUERY_BY_IDS_RQ.createTimelinesVector(builder, timeline_arr);

		T_MOMENTS_QUERY_BY_IDS_RQ.startT_MOMENTS_QUERY_BY_IDS_RQ(builder);
		T_MOMENTS_QUERY_BY_IDS_RQ.addUserId(builder, user_id);
		T_MOMENTS_QUERY_BY_IDS_RQ.addTimelines(builder, timeline_offset);

		int ret = super.SendRQ(7005, builder);

		if(ret < 0){
			return false;
		}

		Logger.e("获取朋友圈时间线详情包");
		return true;
	}



	/**
	 * 发送朋友圈评论
	 * @param commentInfo 评论内容对象
	 */
	public boolean addComment(int pos, CommentInfo commentInfo){

		// The reply (7010) finds its position from the article id: another call may be sent before
		// it arrives.

		FlatBufferBuilder builder = new FlatBufferBuilder();

		// CommentInfo writes the whole request itself, so what the server receives depends
		// entirely on the fields set on commentInfo.
		commentInfo.SerializeRQ(builder);

		int ret = super.SendRQ(7009, builder);

		if(ret < 0){
			return false;
		}

		Logger.e("发送文章评论包");
		return true;
	}


	/**
	 * 删除文章评论
	 * @param commentInfo 评论内容对象
	 */
	public boolean deleteComment(int pos, CommentInfo commentInfo){

		// The reply (7012) finds its position from the article id: another call may be sent before
		// it arrives.

		FlatBufferBuilder builder = new FlatBufferBuilder();

		// All four ids come from commentInfo; the reply handler takes its article and comment ids
		// from the server's answer, not from this object.
		T_MOMENTS_COMMENT_DELETE_RQ.startT_MOMENTS_COMMENT_DELETE_RQ(builder);
		T_MOMENTS_COMMENT_DELETE_RQ.addArticleId(builder, commentInfo.article_id);
		T_MOMENTS_COMMENT_DELETE_RQ.addArticleUserId(builder, commentInfo.article_user_id);
		T_MOMENTS_COMMENT_DELETE_RQ.addCommentId(builder, commentInfo.comment_id);
		T_MOMENTS_COMMENT_DELETE_RQ.addUserId(builder, commentInfo.user_id);

		int ret = super.SendRQ(7011, builder);

		if(ret < 0){
			return false;
		}

		Logger.e("删除文章评论包");
		return true;
	}


	/**
	 * 删除朋友圈的文章包
	 * @param article_id 文章id
	 */
	public boolean deleteMoment(long article_id){

		FlatBufferBuilder builder = new FlatBufferBuilder();
		T_MOMENTS_ARTICLE_DELETE_RQ.startT_MOMENTS_ARTICLE_DELETE_RQ(builder);
		T_MOMENTS_ARTICLE_DELETE_RQ.addArticleId(builder, article_id);
		// The article owner is always set to the logged-in user, so this request names only the
		// caller's own articles.
		T_MOMENTS_ARTICLE_DELETE_RQ.addArticleUserId(builder, NIMUserInfoManager.getInstance().GetSelfUserId());

		int ret = super.SendRQ(7003, builder);
		if(ret < 0){
			return false;
		}

		Logger.e("删除朋友圈文章");
		return true;
	}



	/**
	 * 发送查询好友朋友圈
	 * @param friend_id 好友id
	 * @param end_time 结束时间
	 */
	public boolean queryFriend(long friend_id, long end_time)
	{
		FlatBufferBuilder builder = new FlatBufferBuilder();

		// Paging works by end time: start time is fixed at 0 and the page size at 10, so the
		// caller sends the time of the oldest shown article to get the next page.
		T_MOMENTS_ARTICLE_QUERY_BY_USER_RQ.startT_MOMENTS_ARTICLE_QUERY_BY_USER_RQ(builder);
		T_MOMENTS_ARTICLE_QUERY_BY_USER_RQ.addFriendId(builder, friend_id);
		T_MOMENTS_ARTICLE_QUERY_BY_USER_RQ.addStartTime(builder, 0);
		T_MOMENTS_ARTICLE_QUERY_BY_USER_RQ.addEndTime(builder, end_time);
		T_MOMENTS_ARTICLE_QUERY_BY_USER_RQ.addPageSize(builder, 10);

		Logger.e("end_time" + end_time);

		int ret = super.SendRQ(7007, builder);

		if(ret < 0){
			return false;
		}

		Logger.e("发送查询好友朋友圈信息包");
		return true;
	}


	/**
	 * 发送查询好友朋友圈图片
	 * @param friend_id 好友id
	 */
	public boolean queryDetailPic(long friend_id){
		FlatBufferBuilder builder = new FlatBufferBuilder();

		T_MOMENTS_PIC_ARTICLE_QUERY_RQ.startT_MOMENTS_PIC_ARTICLE_QUERY_RQ(builder);
		// At most three picture articles are requested; the reply handler takes one image address
		// from each.
		T_MOMENTS_PIC_ARTICLE_QUERY_RQ.addPageSize(builder, 3);
		T_MOMENTS_PIC_ARTICLE_QUERY_RQ.addUserId(builder, friend_id);

		int ret = super.SendRQ(7027, builder);

		if(ret < 0){
			return false;
		}

		Logger.e("发送查询好友朋友圈图片包");
		return true;
	}

	/**
	 * 获取朋友圈发布文章返回包
	 */
	class ProcessorAddArticleRS implements IProcessInterface
	{
		/**
		 * Observers on 16384 get the article id and a success flag from every branch, so a waiting
		 * screen always receives an outcome for the reply. The method returns -1 on failure and 1
		 * on success.
		 */
		@Override
		public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {

			ByteBuffer byteBuffer = ByteBuffer.wrap(buff);
			T_MOMENTS_ARTICLE_ADD_RS moments_article_add_rs = T_MOMENTS_ARTICLE_ADD_RS.getRootAsT_MOMENTS_ARTICLE_ADD_RS(byteBuffer);

			if(BodyEmpty(packet_id, moments_article_add_rs)){
				Logger.e("朋友圈发布失败");
				DataObserver.Notify(16384, moments_article_add_rs.articleId(), false);
				return -1;
			}

			if(!CheckHead(moments_article_add_rs.sRsHead())){
				int result = moments_article_add_rs.sRsHead().result();
				// The result code is logged in hex; for example, result 4097 is logged as "1001".
				String hex = Integer.toHexString(result);
				Logger.e("朋友圈发布失败" + hex);
				DataObserver.Notify(16384, moments_article_add_rs.articleId(), false);
				return -1;
			}

			DataObserver.Notify(16384, moments_article_add_rs.articleId(), true);
			Logger.e("朋友圈发布成功");
			return 1;
		}
	}


	/**
	 * 获取朋友圈更新
	 */
	class ProcessorUpdateMomentsRQ implements IProcessInterface
	{
		/**
		 * A push has no response head, so only an empty body is rejected before acting on it.
		 */
		@Override
		public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {

			ByteBuffer byteBuffer = ByteBuffer.wrap(buff);
			T_MOMENTS_ARTICLE_ADD_NOTIFY moments_article_add_notify = T_MOMENTS_ARTICLE_ADD_NOTIFY.getRootAsT_MOMENTS_ARTICLE_ADD_NOTIFY(byteBuffer);

			if(BodyEmpty(packet_id, moments_article_add_notify)){
				Logger.e("朋友圈通知更新失败");
				return -1;
			}

			Logger.e("朋友圈通知更新成功" + DateUtil.formatBasicTime(moments_article_add_notify.momentsChangeAt()));

			// The push carries only a change time, so the newest timeline entry (end time 0, page
			// size 1) is fetched for the logged-in user; the boolean from the send is ignored.
			queryTimeLineRQ(NIMUserInfoManager.getInstance().GetSelfUserId(),0,1);

			return 1;
		}
	}


	/**
	 * 获取朋友圈时间线返回包
	 */
	class ProcessorQueryTimeLineRS implements IProcessInterface
	{
		/**
		 * This is the middle step of the refresh chain: the ids received here are turned into a
		 * detail request instead of being stored.
		 */
		@Override
		public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {

			ByteBuffer byteBuffer = ByteBuffer.wrap(buff);
			T_MOMENTS_TIMELINE_QUERY_RS moments_timeline_query_rs = T_MOMENTS_TIMELINE_QUERY_RS.getRootAsT_MOMENTS_TIMELINE_QUERY_RS(byteBuffer);

			if(BodyEmpty(packet_id, moments_timeline_query_rs)){
				Logger.e("获取朋友圈时间线ids失败");
				return -1;
			}

			if(!CheckHead(moments_timeline_query_rs.sRsHead())){
				int result = moments_timeline_query_rs.sRsHead().result();
				String hex = Integer.toHexString(result);
				Logger.e("获取朋友圈时间线ids失败" + hex);
				return -1;
			}

			int length = moments_timeline_query_rs.timelinesLength();

			// With no entries there is no detail query to wait for, so observers on 16386 are
			// notified at once with null data; otherwise that notice comes later from the detail
			// handler.
			if(length <= 0){
				DataObserver.Notify(16386, null, null);
				return -1;
			}

			TimeLineInfo[] timeline_arr = new TimeLineInfo[length];

			for (int i = 0; i < length; i++) {
				T_TIMELINE_DTO timelineDto = moments_timeline_query_rs.timelines(i);
				long user_id = timelineDto.articleUserId();
				long article_id = timelineDto.articleId();

				Logger.e("user_id" + user_id);
				Logger.e("article_id" + article_id);

				TimeLineInfo timeLine = new TimeLineInfo();
				timeLine.article_id = article_id;
				timeLine.article_user_id = user_id;


				timeline_arr[i] = timeLine;
			}

			// Details are always requested as the logged-in user, whichever user_id began the
			// timeline query.
			queryDetailInfo(NIMUserInfoManager.getInstance().GetSelfUserId(), timeline_arr);

			Logger.e("获取朋友圈时间线ids成功");
			return 1;
		}
	}


	/**
	 * 通过ids获取朋友圈详细信息返回包
	 */
	class ProcessorArticleDetailRS implements IProcessInterface
	{
		/**
		 * Builds one MomentInfo per full info entry, saves the comments of each article under its
		 * article id, then stores all moments in one batch call.
		 */
		@Override
		public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {

			ByteBuffer byteBuffer = ByteBuffer.wrap(buff);
			T_MOMENTS_QUERY_BY_IDS_RS moments_query_by_ids_rs = T_MOMENTS_QUERY_BY_IDS_RS.getRootAsT_MOMENTS_QUERY_BY_IDS_RS(byteBuffer);

			if(BodyEmpty(packet_id, moments_query_by_ids_rs)){
				Logger.e("通过ids获取朋友圈详细信息失败");
				return -1;
			}

			if(!CheckHead(moments_query_by_ids_rs.sRsHead())){
				int result = moments_query_by_ids_rs.sRsHead().result();
				String hex = Integer.toHexString(result);
				Logger.e("通过ids获取朋友圈详细信息失败" + hex);
				return -1;
			}

			int length = moments_query_by_ids_rs.fullInfosLength();

			ArrayList<MomentInfo> list = new ArrayList<>();

			for (int i = 0; i < length; i++){

				MomentInfo momentInfo = new MomentInfo();

				T_MOMENTS_FULL_INFO_DTO momentsFullInfoDto = moments_query_by_ids_rs.fullInfos(i);
				T_MOMENTS_ARTICLE_DTO momentsArticleDto = momentsFullInfoDto.article();

				int comment_len = moments_query_by_ids_rs.fullInfos(i).commentsLength();

				// Articles without comments leave NIMCommentsManager untouched for that article
				// id; only articles with at least one comment get a list added.
				if(comment_len > 0){
					ArrayList<CommentInfo> comment_list = new ArrayList<>();

					for (int j = 0; j < comment_len; j++ ){
						T_MOMENTS_COMMENT_DTO momentsCommentDto = momentsFullInfoDto.comments(j);

						CommentInfo commentInfo = new CommentInfo();
						commentInfo.UnSerializeRS(momentsCommentDto);

						comment_list.add(commentInfo);
					}

					//增加评论列表
					NIMCommentsManager.getInstance().addCommentList(momentsArticleDto.articleId(),comment_list);
				}

				momentInfo.user_id = momentsArticleDto.userId();
				momentInfo.priv_type = momentsArticleDto.privType();
				momentInfo.create_time = momentsArticleDto.createTime();
				momentInfo.white_list = momentsArticleDto.whiteList();
				momentInfo.black_list = momentsArticleDto.blackList();
				momentInfo.article_id = momentsArticleDto.articleId();
				momentInfo.title = momentsArticleDto.title();
				momentInfo.content = momentsArticleDto.content();
				momentInfo.content_type = momentsArticleDto.contentType();

				list.add(momentInfo);
			}

			// Stored once after the loop, so observers never see a partly filled batch; when the
			// reply has zero entries, an empty list is passed and the notice below still fires.
			NIMMomentsManager.getInstance().addMomentList(list);

			// Same notice id as the empty-timeline case, so observers treat "nothing new" and
			// "details stored" the same way and reread from the managers.
			DataObserver.Notify(16386,null,null);
			Logger.e("通过ids获取朋友圈详细信息成功");
			return 1;
		}
	}

	/**
	 * 发送朋友圈评论返回包
	 */
	class ProcessorAddCommentRS implements IProcessInterface
	{
		@Override
		public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {

			ByteBuffer byteBuffer = ByteBuffer.wrap(buff);
			T_MOMENTS_COMMENT_ADD_RS moments_comment_add_rs = T_MOMENTS_COMMENT_ADD_RS.getRootAsT_MOMENTS_COMMENT_ADD_RS(byteBuffer);

			if(BodyEmpty(packet_id, moments_comment_add_rs)){
				Logger.e("发表朋友圈评论失败");
				return -1;
			}

			if(!CheckHead(moments_comment_add_rs.sRsHead())){
				int result = moments_comment_add_rs.sRsHead().result();
				String hex = Integer.toHexString(result);
				Logger.e("发表朋友圈评论失败" + hex);
				return -1;
			}

			CommentInfo commentInfo = new CommentInfo();
			commentInfo.UnSerializeRS(moments_comment_add_rs.comment());

			// The comment is built from the server's reply, so ids assigned by the server are the
			// ones that get stored. Its position is looked up from the article id, as for a push.
			int pos = NIMMomentsManager.getInstance().queryIndex(commentInfo.article_id);

			NIMCommentsManager.getInstance().addComment(pos, commentInfo);

			Logger.e("发表朋友圈评论成功");
			return 1;
		}
	}

	/**
	 * 删除朋友圈评论返回包
	 */
	class ProcessorDeleteCommentRS implements IProcessInterface
	{
		@Override
		public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {

			// Both the article id and the comment id come from the reply, so the removal matches
			// what the server deleted.
			ByteBuffer byteBuffer = ByteBuffer.wrap(buff);
			T_MOMENTS_COMMENT_DELETE_RS moments_comment_delete_rs = T_MOMENTS_COMMENT_DELETE_RS.getRootAsT_MOMENTS_COMMENT_DELETE_RS(byteBuffer);

			if(BodyEmpty(packet_id, moments_comment_delete_rs)){
				Logger.e("删除朋友圈评论失败");
				return -1;
			}

			if(!CheckHead(moments_comment_delete_rs.sRsHead())){
				int result = moments_comment_delete_rs.sRsHead().result();
				String hex = Integer.toHexString(result);
				Logger.e("删除朋友圈评论失败" + hex);
				return -1;
			}

			// The article and comment ids come from the reply, and the position from the article id.
			int pos = NIMMomentsManager.getInstance().queryIndex(moments_comment_delete_rs.articleId());

			NIMCommentsManager.getInstance().deleteComment(pos, moments_comment_delete_rs.articleId(), moments_comment_delete_rs.commentId());

			Logger.e("删除朋友圈评论成功");
			return 1;
		}
	}


	/**
	 * 删除朋友圈文章返回包
	 */
	class ProcessorDeleteMomentRS implements IProcessInterface
	{
		@Override
		public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {

			ByteBuffer byteBuffer = ByteBuffer.wrap(buff);
			T_MOMENTS_ARTICLE_DELETE_RS moments_article_delete_rs = T_MOMENTS_ARTICLE_DELETE_RS.getRootAsT_MOMENTS_ARTICLE_DELETE_RS(byteBuffer);

			if(BodyEmpty(packet_id, moments_article_delete_rs)){
				Logger.e("删除朋友圈文章失败");
				return -1;
			}

			if(!CheckHead(moments_article_delete_rs.sRsHead())){
				int result = moments_article_delete_rs.sRsHead().result();
				String hex = Integer.toHexString(result);
				Logger.e("删除朋友圈文章失败" + hex);
				return -1;
			}

			// The moment is removed first and then its comment list, so no stored comments are
			// left for an article that is gone; the delete push below does the same two steps.
			NIMMomentsManager.getInstance().deleteMoment(moments_article_delete_rs.articleId());
			NIMCommentsManager.getInstance().deleteCommentList(moments_article_delete_rs.articleId());

			Logger.e("删除朋友圈文章成功");
			return 1;
		}
	}

	/**
	 * 删除朋友圈文章通知
	 */
	class ProcessorDeleteMomentRQ implements IProcessInterface
	{
		@Override
		public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {

			ByteBuffer byteBuffer = ByteBuffer.wrap(buff);
			T_MOMENTS_ARTICLE_DELETE_NOTIFY moments_article_delete_notify = T_MOMENTS_ARTICLE_DELETE_NOTIFY.getRootAsT_MOMENTS_ARTICLE_DELETE_NOTIFY(byteBuffer);

			// Like the other pushes, there is no response head to check, so only an empty body is
			// rejected.
			if(BodyEmpty(packet_id, moments_article_delete_notify)){
				Logger.e("朋友圈删除文章通知失败");
				return -1;
			}

			NIMMomentsManager.getInstance().deleteMoment(moments_article_delete_notify.articleId());
			NIMCommentsManager.getInstance().deleteCommentList(moments_article_delete_notify.articleId());

			Logger.e("朋友圈删除文章通知成功");
			return 1;
		}
	}

	/**
	 * 朋友圈文章添加评论通知
	 */
	class ProcessorAddCommentRQ implements IProcessInterface
	{
		@Override
		public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {

			ByteBuffer byteBuffer = ByteBuffer.wrap(buff);
			T_MOMENTS_COMMENT_ADD_NOTIFY moments_comment_add_notify = T_MOMENTS_COMMENT_ADD_NOTIFY.getRootAsT_MOMENTS_COMMENT_ADD_NOTIFY(byteBuffer);

			if(BodyEmpty(packet_id, moments_comment_add_notify)){
				Logger.e("朋友圈文章添加评论通知失败");
				return -1;
			}

			CommentInfo comment = new CommentInfo();
			comment.UnSerializeRS(moments_comment_add_notify.comment());

			// Server-pushed notifications have no local call behind them; the position is looked up
			// from the article id, as for the replies.
			int pos = NIMMomentsManager.getInstance().queryIndex(comment.article_id);

			NIMCommentsManager.getInstance().addComment(pos, comment);

			Logger.e("朋友圈文章添加评论通知成功");
			return 1;
		}
	}

	/**
	 * 朋友圈删除评论通知
	 */
	class ProcessorDeleteCommentRQ implements IProcessInterface
	{
		@Override
		public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {

			ByteBuffer byteBuffer = ByteBuffer.wrap(buff);
			T_MOMENTS_COMMENT_DELETE_NOTIFY moments_comment_delete_notify = T_MOMENTS_COMMENT_DELETE_NOTIFY.getRootAsT_MOMENTS_COMMENT_DELETE_NOTIFY(byteBuffer);

			if(BodyEmpty(packet_id, moments_comment_delete_notify)){
				Logger.e("朋友圈文章删除评论通知失败");
				return -1;
			}

			// Same steps as the delete-comment reply, with both ids taken from the push.
			int pos = NIMMomentsManager.getInstance().queryIndex(moments_comment_delete_notify.articleId());

			NIMCommentsManager.getInstance().deleteComment(pos, moments_comment_delete_notify.articleId(), moments_comment_delete_notify.commentId());

			Logger.e("朋友圈文章删除评论通知成功");
			return 1;
		}
	}

	/**
	 * 查询好友朋友圈返回包
	 */
	class ProcessorQueryFriendRS implements IProcessInterface
	{
		@Override
		public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {

			ByteBuffer byteBuffer = ByteBuffer.wrap(buff);
			T_MOMENTS_ARTICLE_QUERY_BY_USER_RS moments_article_query_by_user_rs = T_MOMENTS_ARTICLE_QUERY_BY_USER_RS.getRootAsT_MOMENTS_ARTICLE_QUERY_BY_USER_RS(byteBuffer);

			if(BodyEmpty(packet_id, moments_article_query_by_user_rs)){
				Logger.e("查询好友朋友圈失败");
				return -1;
			}

			if(!CheckHead(moments_article_query_by_user_rs.sRsHead())){
				int result = moments_article_query_by_user_rs.sRsHead().result();
				String hex = Integer.toHexString(result);
				Logger.e("查询好友朋友圈失败" + hex);
				return -1;
			}

			// An empty page returns -1 without notifying, so observers on 16389 hear nothing for
			// it.
			int length = moments_article_query_by_user_rs.articlesLength();

			if(length <= 0){
				return -1;
			}

			List<MomentInfo> list =new ArrayList<>();

			// Holds the user_id of the last article parsed; it is passed to observers together
			// with the list.
			long user_id = 0;

			for(int i = 0; i < length; i++){

				MomentInfo momentInfo = new MomentInfo();
				momentInfo.UnSerializeRS(moments_article_query_by_user_rs.articles(i));

				user_id = momentInfo.user_id;

				list.add(momentInfo);
			}

			DataObserver.Notify(16389, list,user_id);

			Logger.e("查询好友朋友圈成功" + list.size());
			return 1;
		}
	}

	/**
	 * 查询好友朋友圈图片返回包
	 */
	class ProcessorQueryFriendPicRS implements IProcessInterface
	{
		@Override
		public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {

			ByteBuffer byteBuffer = ByteBuffer.wrap(buff);
			T_MOMENTS_PIC_ARTICLE_QUERY_RS t_moments_pic_article_query_rs = T_MOMENTS_PIC_ARTICLE_QUERY_RS.getRootAsT_MOMENTS_PIC_ARTICLE_QUERY_RS(byteBuffer);

			if(BodyEmpty(packet_id, t_moments_pic_article_query_rs)){
				Logger.e("查询好友朋友圈照片失败");
				return -1;
			}

			if(!CheckHead(t_moments_pic_article_query_rs.sRsHead())){
				int result = t_moments_pic_article_query_rs.sRsHead().result();
				String hex = Integer.toHexString(result);
				Logger.e("查询好友朋友圈照片失败" + hex);
				return -1;
			}

			List<String> url_list = new ArrayList<>();

			int length = t_moments_pic_article_query_rs.articlesLength();

			// Stays 0 when the reply has no articles; observers on 16388 are still notified, with
			// an empty list and 0.
			Long user_id = (long) 0;

			for(int i = 0; i < length; i++){

				MomentInfo momentInfo = new MomentInfo();
				momentInfo.UnSerializeRS(t_moments_pic_article_query_rs.articles(i));
				user_id = momentInfo.user_id;

				// 图片文章的内容以"#"分隔，取第一张图片地址
				if(momentInfo.content_type == 20 && !TextUtils.isEmpty(momentInfo.content)) {
					// Example: content "a.jpg#b.jpg" gives "a.jpg"; content with no "#" gives the
					// whole string; content "#" gives an empty array, because split drops trailing
					// empty strings, so the length check skips it.
					String str[] = momentInfo.content.split("#");

					if(str.length > 0){
						url_list.add(str[0]);
					}
				}
			}

			DataObserver.Notify(16388, url_list, user_id);

			Logger.e("查询好友朋友圈照片成功");
			return 0;
		}
	}

}
