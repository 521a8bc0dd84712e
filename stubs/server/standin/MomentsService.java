// Stand-in server part (not the real server): its moments.
package standin;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import momentspack.T_MOMENTS_ARTICLE_ADD_NOTIFY;
import momentspack.T_MOMENTS_ARTICLE_ADD_RQ;
import momentspack.T_MOMENTS_ARTICLE_ADD_RS;
import momentspack.T_MOMENTS_ARTICLE_DELETE_NOTIFY;
import momentspack.T_MOMENTS_ARTICLE_DELETE_RQ;
import momentspack.T_MOMENTS_ARTICLE_DELETE_RS;
import momentspack.T_MOMENTS_ARTICLE_DTO;
import momentspack.T_MOMENTS_ARTICLE_QUERY_BY_USER_RQ;
import momentspack.T_MOMENTS_ARTICLE_QUERY_BY_USER_RS;
import momentspack.T_MOMENTS_COMMENT_ADD_NOTIFY;
import momentspack.T_MOMENTS_COMMENT_ADD_RQ;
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
 * The stand-in server's moments (packets 7001..7028): articles and their comments and likes, kept in
 * memory; every user counts as everyone's friend, and an article's white or black list (comma
 * separated user ids) limits who sees it.
 */
public class MomentsService {
    public static class Article {
        public long article_id, user_id, create_time;
        public String title, content, white_list, black_list;
        public int content_type, priv_type;
        public final Map<Long, Comment> comments = new LinkedHashMap<>();

        boolean visibleTo(long viewer) {
            if (viewer == user_id) {
                return true;
            }
            if (!white_list.isEmpty()) {
                return ids(white_list).contains(String.valueOf(viewer));
            }
            return !ids(black_list).contains(String.valueOf(viewer));
        }

        private static List<String> ids(String list) {
            return Arrays.asList(list.replace(" ", "").split(","));
        }
    }

    public static class Comment {
        public long comment_id, article_id, article_user_id, user_id, commented_user_id, create_time;
        public String user_nickname, commented_user_nickname, content;
        public byte comment_type;
    }

    private final StandInServer server;
    public final Map<Long, Article> articles = new LinkedHashMap<>();

    MomentsService(StandInServer server) {
        this.server = server;
        server.on(7001, this::addArticle);
        server.on(7003, this::deleteArticle);
        server.on(7005, this::queryByIds);
        server.on(7007, this::queryByUser);
        server.on(7009, this::addComment);
        server.on(7011, this::deleteComment);
        server.on(7020, (conn, rq) -> conn.send(7021, timeline(rq)));
        server.on(7027, this::queryPictures);
        server.route("/api/moments/article/querytimeline", exchange -> {
            byte[] body = StandInServer.readAll(exchange.getRequestBody());
            byte[] reply;
            synchronized (server) {
                reply = timeline(ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN));
            }
            StandInServer.respond(exchange, 200, reply);
        });
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private void addArticle(StandInServer.Conn conn, ByteBuffer rq) {
        T_MOMENTS_ARTICLE_ADD_RQ req = T_MOMENTS_ARTICLE_ADD_RQ.getRootAsT_MOMENTS_ARTICLE_ADD_RQ(rq);
        boolean ok = req.articleId() > 0 && !articles.containsKey(req.articleId());
        final Article a = new Article();
        if (ok) {
            a.article_id = req.articleId();
            a.user_id = conn.user_id;
            a.title = str(req.title());
            a.content_type = req.contentType();
            a.content = str(req.content());
            a.priv_type = req.privType();
            a.white_list = str(req.whiteList());
            a.black_list = str(req.blackList());
            a.create_time = req.createTime() > 0 ? req.createTime() : System.currentTimeMillis();
            articles.put(a.article_id, a);
        }
        FlatBufferBuilder b = new FlatBufferBuilder();
        T_MOMENTS_ARTICLE_ADD_RS.startT_MOMENTS_ARTICLE_ADD_RS(b);
        T_MOMENTS_ARTICLE_ADD_RS.addArticleId(b, req.articleId());
        conn.send(7002, StandInServer.finishRS(b, rq, ok ? 0 : 1));
        if (ok) {
            FlatBufferBuilder n = new FlatBufferBuilder();
            T_MOMENTS_ARTICLE_ADD_NOTIFY.startT_MOMENTS_ARTICLE_ADD_NOTIFY(n);
            T_MOMENTS_ARTICLE_ADD_NOTIFY.addMomentsChangeAt(n, a.create_time);
            pushToViewers(a, conn.user_id, 7019, StandInServer.finish(n, T_MOMENTS_ARTICLE_ADD_NOTIFY.endT_MOMENTS_ARTICLE_ADD_NOTIFY(n)));
        }
    }

    private void deleteArticle(StandInServer.Conn conn, ByteBuffer rq) {
        T_MOMENTS_ARTICLE_DELETE_RQ req = T_MOMENTS_ARTICLE_DELETE_RQ.getRootAsT_MOMENTS_ARTICLE_DELETE_RQ(rq);
        Article a = articles.get(req.articleId());
        boolean ok = a != null && a.user_id == conn.user_id;
        if (ok) {
            articles.remove(a.article_id);
        }
        FlatBufferBuilder b = new FlatBufferBuilder();
        T_MOMENTS_ARTICLE_DELETE_RS.startT_MOMENTS_ARTICLE_DELETE_RS(b);
        T_MOMENTS_ARTICLE_DELETE_RS.addArticleId(b, req.articleId());
        conn.send(7004, StandInServer.finishRS(b, rq, ok ? 0 : 1));
        if (ok) {
            FlatBufferBuilder n = new FlatBufferBuilder();
            T_MOMENTS_ARTICLE_DELETE_NOTIFY.startT_MOMENTS_ARTICLE_DELETE_NOTIFY(n);
            T_MOMENTS_ARTICLE_DELETE_NOTIFY.addArticleId(n, a.article_id);
            pushToViewers(a, conn.user_id, 7024, StandInServer.finish(n, T_MOMENTS_ARTICLE_DELETE_NOTIFY.endT_MOMENTS_ARTICLE_DELETE_NOTIFY(n)));
        }
    }

    /** 7020 → 7021: ids of the articles the user sees, newest first. */
    private byte[] timeline(ByteBuffer rq) {
        T_MOMENTS_TIMELINE_QUERY_RQ req = T_MOMENTS_TIMELINE_QUERY_RQ.getRootAsT_MOMENTS_TIMELINE_QUERY_RQ(rq);
        long start = req.startTime(), end = req.endTime(), viewer = req.userId();
        List<Article> page = select(a -> a.visibleTo(viewer) && a.create_time > start && (end == 0 || a.create_time < end), req.pageSize());
        FlatBufferBuilder b = new FlatBufferBuilder();
        int[] dtos = new int[page.size()];
        for (int i = 0; i < dtos.length; i++) {
            T_TIMELINE_DTO.startT_TIMELINE_DTO(b);
            T_TIMELINE_DTO.addArticleId(b, page.get(i).article_id);
            T_TIMELINE_DTO.addArticleUserId(b, page.get(i).user_id);
            dtos[i] = T_TIMELINE_DTO.endT_TIMELINE_DTO(b);
        }
        int vector = T_MOMENTS_TIMELINE_QUERY_RS.createTimelinesVector(b, dtos);
        T_MOMENTS_TIMELINE_QUERY_RS.startT_MOMENTS_TIMELINE_QUERY_RS(b);
        T_MOMENTS_TIMELINE_QUERY_RS.addTimelines(b, vector);
        return StandInServer.finishRS(b, rq, 0);
    }

    private void queryByIds(StandInServer.Conn conn, ByteBuffer rq) {
        T_MOMENTS_QUERY_BY_IDS_RQ req = T_MOMENTS_QUERY_BY_IDS_RQ.getRootAsT_MOMENTS_QUERY_BY_IDS_RQ(rq);
        FlatBufferBuilder b = new FlatBufferBuilder();
        List<Integer> infos = new ArrayList<>();
        for (int i = 0; i < req.timelinesLength(); i++) {
            Article a = articles.get(req.timelines(i).articleId());
            if (a == null || !a.visibleTo(conn.user_id)) {
                continue;
            }
            int[] comments = new int[a.comments.size()];
            int j = 0;
            for (Comment c : a.comments.values()) {
                comments[j++] = comment(b, c);
            }
            int vector = T_MOMENTS_FULL_INFO_DTO.createCommentsVector(b, comments);
            int article = article(b, a);
            T_MOMENTS_FULL_INFO_DTO.startT_MOMENTS_FULL_INFO_DTO(b);
            T_MOMENTS_FULL_INFO_DTO.addArticle(b, article);
            T_MOMENTS_FULL_INFO_DTO.addComments(b, vector);
            infos.add(T_MOMENTS_FULL_INFO_DTO.endT_MOMENTS_FULL_INFO_DTO(b));
        }
        int vector = T_MOMENTS_QUERY_BY_IDS_RS.createFullInfosVector(b, infos.stream().mapToInt(Integer::intValue).toArray());
        T_MOMENTS_QUERY_BY_IDS_RS.startT_MOMENTS_QUERY_BY_IDS_RS(b);
        T_MOMENTS_QUERY_BY_IDS_RS.addFullInfos(b, vector);
        conn.send(7006, StandInServer.finishRS(b, rq, 0));
    }

    private void queryByUser(StandInServer.Conn conn, ByteBuffer rq) {
        T_MOMENTS_ARTICLE_QUERY_BY_USER_RQ req = T_MOMENTS_ARTICLE_QUERY_BY_USER_RQ.getRootAsT_MOMENTS_ARTICLE_QUERY_BY_USER_RQ(rq);
        long friend = req.friendId(), end = req.endTime();
        List<Article> page = select(a -> a.user_id == friend && a.visibleTo(conn.user_id) && (end == 0 || a.create_time <= end), req.pageSize());
        FlatBufferBuilder b = new FlatBufferBuilder();
        int vector = T_MOMENTS_ARTICLE_QUERY_BY_USER_RS.createArticlesVector(b, articles(b, page));
        T_MOMENTS_ARTICLE_QUERY_BY_USER_RS.startT_MOMENTS_ARTICLE_QUERY_BY_USER_RS(b);
        T_MOMENTS_ARTICLE_QUERY_BY_USER_RS.addArticles(b, vector);
        conn.send(7008, StandInServer.finishRS(b, rq, 0));
    }

    private void queryPictures(StandInServer.Conn conn, ByteBuffer rq) {
        T_MOMENTS_PIC_ARTICLE_QUERY_RQ req = T_MOMENTS_PIC_ARTICLE_QUERY_RQ.getRootAsT_MOMENTS_PIC_ARTICLE_QUERY_RQ(rq);
        long user = req.userId();
        List<Article> page = select(a -> a.user_id == user && a.content_type == 20 && a.visibleTo(conn.user_id), req.pageSize());
        FlatBufferBuilder b = new FlatBufferBuilder();
        int vector = T_MOMENTS_PIC_ARTICLE_QUERY_RS.createArticlesVector(b, articles(b, page));
        T_MOMENTS_PIC_ARTICLE_QUERY_RS.startT_MOMENTS_PIC_ARTICLE_QUERY_RS(b);
        T_MOMENTS_PIC_ARTICLE_QUERY_RS.addArticles(b, vector);
        conn.send(7028, StandInServer.finishRS(b, rq, 0));
    }

    private void addComment(StandInServer.Conn conn, ByteBuffer rq) {
        T_MOMENTS_COMMENT_DTO dto = T_MOMENTS_COMMENT_ADD_RQ.getRootAsT_MOMENTS_COMMENT_ADD_RQ(rq).comment();
        Article a = dto == null ? null : articles.get(dto.articleId());
        Comment c = new Comment();
        if (a != null) {
            c.comment_id = dto.commentId();
            while (c.comment_id <= 0 || a.comments.containsKey(c.comment_id)) {
                c.comment_id = System.currentTimeMillis() + a.comments.size();
            }
            c.article_id = a.article_id;
            c.article_user_id = a.user_id;
            c.user_id = conn.user_id;
            c.user_nickname = str(dto.userNickname());
            c.comment_type = dto.commentType();
            c.commented_user_id = dto.commentedUserId();
            c.commented_user_nickname = str(dto.commentedUserNickname());
            c.content = str(dto.content());
            c.create_time = dto.createTime() > 0 ? dto.createTime() : System.currentTimeMillis();
            a.comments.put(c.comment_id, c);
        }
        FlatBufferBuilder b = new FlatBufferBuilder();
        int stored = a == null ? 0 : comment(b, c);
        T_MOMENTS_COMMENT_ADD_RS.startT_MOMENTS_COMMENT_ADD_RS(b);
        if (a != null) {
            T_MOMENTS_COMMENT_ADD_RS.addComment(b, stored);
        }
        conn.send(7010, StandInServer.finishRS(b, rq, a == null ? 1 : 0));
        if (a != null) {
            FlatBufferBuilder n = new FlatBufferBuilder();
            int notified = comment(n, c);
            T_MOMENTS_COMMENT_ADD_NOTIFY.startT_MOMENTS_COMMENT_ADD_NOTIFY(n);
            T_MOMENTS_COMMENT_ADD_NOTIFY.addComment(n, notified);
            pushToViewers(a, conn.user_id, 7022, StandInServer.finish(n, T_MOMENTS_COMMENT_ADD_NOTIFY.endT_MOMENTS_COMMENT_ADD_NOTIFY(n)));
        }
    }

    private void deleteComment(StandInServer.Conn conn, ByteBuffer rq) {
        T_MOMENTS_COMMENT_DELETE_RQ req = T_MOMENTS_COMMENT_DELETE_RQ.getRootAsT_MOMENTS_COMMENT_DELETE_RQ(rq);
        Article a = articles.get(req.articleId());
        Comment c = a == null ? null : a.comments.get(req.commentId());
        long me = conn.user_id;
        boolean ok = c != null && (c.user_id == me || c.commented_user_id == me || a.user_id == me);
        if (ok) {
            a.comments.remove(c.comment_id);
        }
        FlatBufferBuilder b = new FlatBufferBuilder();
        T_MOMENTS_COMMENT_DELETE_RS.startT_MOMENTS_COMMENT_DELETE_RS(b);
        T_MOMENTS_COMMENT_DELETE_RS.addArticleId(b, req.articleId());
        T_MOMENTS_COMMENT_DELETE_RS.addCommentId(b, req.commentId());
        conn.send(7012, StandInServer.finishRS(b, rq, ok ? 0 : 1));
        if (ok) {
            FlatBufferBuilder n = new FlatBufferBuilder();
            T_MOMENTS_COMMENT_DELETE_NOTIFY.startT_MOMENTS_COMMENT_DELETE_NOTIFY(n);
            T_MOMENTS_COMMENT_DELETE_NOTIFY.addArticleId(n, a.article_id);
            T_MOMENTS_COMMENT_DELETE_NOTIFY.addCommentId(n, c.comment_id);
            pushToViewers(a, me, 7025, StandInServer.finish(n, T_MOMENTS_COMMENT_DELETE_NOTIFY.endT_MOMENTS_COMMENT_DELETE_NOTIFY(n)));
        }
    }

    private List<Article> select(Predicate<Article> filter, int page_size) {
        List<Article> list = new ArrayList<>();
        for (Article a : articles.values()) {
            if (filter.test(a)) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingLong((Article a) -> a.create_time).reversed());
        return list.subList(0, Math.min(list.size(), Math.max(page_size, 0)));
    }

    private void pushToViewers(Article a, long sender, int packet_id, byte[] body) {
        for (long user : server.online.keySet()) {
            if (user != sender && a.visibleTo(user)) {
                server.push(user, packet_id, body);
            }
        }
    }

    private static int[] articles(FlatBufferBuilder b, List<Article> list) {
        int[] offsets = new int[list.size()];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = article(b, list.get(i));
        }
        return offsets;
    }

    private static int article(FlatBufferBuilder b, Article a) {
        int title = b.createString(a.title);
        int content = b.createString(a.content);
        int white = b.createString(a.white_list);
        int black = b.createString(a.black_list);
        T_MOMENTS_ARTICLE_DTO.startT_MOMENTS_ARTICLE_DTO(b);
        T_MOMENTS_ARTICLE_DTO.addArticleId(b, a.article_id);
        T_MOMENTS_ARTICLE_DTO.addUserId(b, a.user_id);
        T_MOMENTS_ARTICLE_DTO.addTitle(b, title);
        T_MOMENTS_ARTICLE_DTO.addContentType(b, a.content_type);
        T_MOMENTS_ARTICLE_DTO.addContent(b, content);
        T_MOMENTS_ARTICLE_DTO.addPrivType(b, a.priv_type);
        T_MOMENTS_ARTICLE_DTO.addWhiteList(b, white);
        T_MOMENTS_ARTICLE_DTO.addBlackList(b, black);
        T_MOMENTS_ARTICLE_DTO.addCreateTime(b, a.create_time);
        return T_MOMENTS_ARTICLE_DTO.endT_MOMENTS_ARTICLE_DTO(b);
    }

    private static int comment(FlatBufferBuilder b, Comment c) {
        int nickname = b.createString(c.user_nickname);
        int commented = b.createString(c.commented_user_nickname);
        int content = b.createString(c.content);
        T_MOMENTS_COMMENT_DTO.startT_MOMENTS_COMMENT_DTO(b);
        T_MOMENTS_COMMENT_DTO.addArticleId(b, c.article_id);
        T_MOMENTS_COMMENT_DTO.addArticleUserId(b, c.article_user_id);
        T_MOMENTS_COMMENT_DTO.addUserId(b, c.user_id);
        T_MOMENTS_COMMENT_DTO.addUserNickname(b, nickname);
        T_MOMENTS_COMMENT_DTO.addCommentId(b, c.comment_id);
        T_MOMENTS_COMMENT_DTO.addCommentType(b, c.comment_type);
        T_MOMENTS_COMMENT_DTO.addCommentedUserId(b, c.commented_user_id);
        T_MOMENTS_COMMENT_DTO.addCommentedUserNickname(b, commented);
        T_MOMENTS_COMMENT_DTO.addContent(b, content);
        T_MOMENTS_COMMENT_DTO.addCreateTime(b, c.create_time);
        return T_MOMENTS_COMMENT_DTO.endT_MOMENTS_COMMENT_DTO(b);
    }
}
