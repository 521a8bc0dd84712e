/*
 * Holds one data-access object for each of fifteen entity types, all bound to a single database,
 * and gives callers one place to fetch them. The constructor takes a shared map of per-DAO
 * configurations and clones each entry so this session owns its own copy. It attaches an identity
 * cache of the requested kind to every copy, builds each DAO over its copy with a back-reference
 * to the session, and then registers each DAO under its entity class. Callers use the typed
 * getters or the inherited entity-class based methods, and call clear to drop every cached entity
 * at once.
 */
package com.elnovia.newim.qbdb;

import com.elnovia.newim.model.CommentInfo;
import com.elnovia.newim.model.IMFriendInfo;
import com.elnovia.newim.model.IMGroupInfo;
import com.elnovia.newim.model.IMGroupUserInfo;
import com.elnovia.newim.model.IMOfficialInfo;
import com.elnovia.newim.model.IMStoreInfo;
import com.elnovia.newim.model.IMUserInfo;
import com.elnovia.newim.model.IMWordRedPacket;
import com.elnovia.newim.model.MomentInfo;
import com.elnovia.newim.model.MsgCountModel;
import com.elnovia.newim.model.SessionModel;
import com.elnovia.newim.model.message.EscDBMessageModel;
import com.elnovia.newim.model.message.GcDBMessageModel;
import com.elnovia.newim.model.message.OcDbMessageModel;
import com.elnovia.newim.model.message.ScDBMessageModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DAO configurations; each holds the identity scope its DAO uses to
     * cache loaded entities, which is why clear works on these rather than on the DAOs.
     */
    private final DaoConfig commentInfoDaoConfig;
    private final DaoConfig iMFriendInfoDaoConfig;
    private final DaoConfig iMGroupInfoDaoConfig;
    private final DaoConfig iMGroupUserInfoDaoConfig;
    private final DaoConfig iMOfficialInfoDaoConfig;
    private final DaoConfig iMStoreInfoDaoConfig;
    private final DaoConfig iMUserInfoDaoConfig;
    private final DaoConfig iMWordRedPacketDaoConfig;
    private final DaoConfig escDBMessageModelDaoConfig;
    private final DaoConfig gcDBMessageModelDaoConfig;
    private final DaoConfig ocDbMessageModelDaoConfig;
    private final DaoConfig scDBMessageModelDaoConfig;
    private final DaoConfig momentInfoDaoConfig;
    private final DaoConfig msgCountModelDaoConfig;
    private final DaoConfig sessionModelDaoConfig;

    /**
     * One DAO per entity table, created once in the constructor and returned unchanged by the
     * getters, so every caller of this session shares the same instances and caches.
     */
    private final CommentInfoDao commentInfoDao;
    private final IMFriendInfoDao iMFriendInfoDao;
    private final IMGroupInfoDao iMGroupInfoDao;
    private final IMGroupUserInfoDao iMGroupUserInfoDao;
    private final IMOfficialInfoDao iMOfficialInfoDao;
    private final IMStoreInfoDao iMStoreInfoDao;
    private final IMUserInfoDao iMUserInfoDao;
    private final IMWordRedPacketDao iMWordRedPacketDao;
    private final EscDBMessageModelDao escDBMessageModelDao;
    private final GcDBMessageModelDao gcDBMessageModelDao;
    private final OcDbMessageModelDao ocDbMessageModelDao;
    private final ScDBMessageModelDao scDBMessageModelDao;
    private final MomentInfoDao momentInfoDao;
    private final MsgCountModelDao msgCountModelDao;
    private final SessionModelDao sessionModelDao;

    /**
     * The map must hold an entry for each of the fifteen DAO classes used below; a missing one
     * makes get return null, and the following clone call then throws NullPointerException before
     * the session is usable.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        // Passes the database to the base session, which the DAOs reach through the session
        // reference given to them below.
        super(db);

        // Cloning keeps the identity scope set up next private to this session, so two sessions
        // built from the same map don't share cached entities or overwrite each other's scope.
        commentInfoDaoConfig = daoConfigMap.get(CommentInfoDao.class).clone();
        // The identity scope type picks how loaded entities are cached per key; it must be set
        // before the DAO is built on this config below.
        commentInfoDaoConfig.initIdentityScope(type);

        iMFriendInfoDaoConfig = daoConfigMap.get(IMFriendInfoDao.class).clone();
        iMFriendInfoDaoConfig.initIdentityScope(type);

        iMGroupInfoDaoConfig = daoConfigMap.get(IMGroupInfoDao.class).clone();
        iMGroupInfoDaoConfig.initIdentityScope(type);

        iMGroupUserInfoDaoConfig = daoConfigMap.get(IMGroupUserInfoDao.class).clone();
        iMGroupUserInfoDaoConfig.initIdentityScope(type);

        iMOfficialInfoDaoConfig = daoConfigMap.get(IMOfficialInfoDao.class).clone();
        iMOfficialInfoDaoConfig.initIdentityScope(type);

        iMStoreInfoDaoConfig = daoConfigMap.get(IMStoreInfoDao.class).clone();
        iMStoreInfoDaoConfig.initIdentityScope(type);

        iMUserInfoDaoConfig = daoConfigMap.get(IMUserInfoDao.class).clone();
        iMUserInfoDaoConfig.initIdentityScope(type);

        iMWordRedPacketDaoConfig = daoConfigMap.get(IMWordRedPacketDao.class).clone();
        iMWordRedPacketDaoConfig.initIdentityScope(type);

        escDBMessageModelDaoConfig = daoConfigMap.get(EscDBMessageModelDao.class).clone();
        escDBMessageModelDaoConfig.initIdentityScope(type);

        gcDBMessageModelDaoConfig = daoConfigMap.get(GcDBMessageModelDao.class).clone();
        gcDBMessageModelDaoConfig.initIdentityScope(type);

        ocDbMessageModelDaoConfig = daoConfigMap.get(OcDbMessageModelDao.class).clone();
        ocDbMessageModelDaoConfig.initIdentityScope(type);

        scDBMessageModelDaoConfig = daoConfigMap.get(ScDBMessageModelDao.class).clone();
        scDBMessageModelDaoConfig.initIdentityScope(type);

        momentInfoDaoConfig = daoConfigMap.get(MomentInfoDao.class).clone();
        momentInfoDaoConfig.initIdentityScope(type);

        msgCountModelDaoConfig = daoConfigMap.get(MsgCountModelDao.class).clone();
        msgCountModelDaoConfig.initIdentityScope(type);

        sessionModelDaoConfig = daoConfigMap.get(SessionModelDao.class).clone();
        sessionModelDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, since each DAO takes
        // its config at construction; passing this lets a DAO reach the session it belongs to.
        commentInfoDao = new CommentInfoDao(commentInfoDaoConfig, this);
        iMFriendInfoDao = new IMFriendInfoDao(iMFriendInfoDaoConfig, this);
        iMGroupInfoDao = new IMGroupInfoDao(iMGroupInfoDaoConfig, this);
        iMGroupUserInfoDao = new IMGroupUserInfoDao(iMGroupUserInfoDaoConfig, this);
        iMOfficialInfoDao = new IMOfficialInfoDao(iMOfficialInfoDaoConfig, this);
        iMStoreInfoDao = new IMStoreInfoDao(iMStoreInfoDaoConfig, this);
        iMUserInfoDao = new IMUserInfoDao(iMUserInfoDaoConfig, this);
        iMWordRedPacketDao = new IMWordRedPacketDao(iMWordRedPacketDaoConfig, this);
        escDBMessageModelDao = new EscDBMessageModelDao(escDBMessageModelDaoConfig, this);
        gcDBMessageModelDao = new GcDBMessageModelDao(gcDBMessageModelDaoConfig, this);
        ocDbMessageModelDao = new OcDbMessageModelDao(ocDbMessageModelDaoConfig, this);
        scDBMessageModelDao = new ScDBMessageModelDao(scDBMessageModelDaoConfig, this);
        momentInfoDao = new MomentInfoDao(momentInfoDaoConfig, this);
        msgCountModelDao = new MsgCountModelDao(msgCountModelDaoConfig, this);
        sessionModelDao = new SessionModelDao(sessionModelDaoConfig, this);

        // Maps each entity class to its DAO so the inherited session methods that take an entity
        // or an entity class, such as insert or load, can find the right DAO; an entity class not
        // registered here can't be used through those methods.
        registerDao(CommentInfo.class, commentInfoDao);
        registerDao(IMFriendInfo.class, iMFriendInfoDao);
        registerDao(IMGroupInfo.class, iMGroupInfoDao);
        registerDao(IMGroupUserInfo.class, iMGroupUserInfoDao);
        registerDao(IMOfficialInfo.class, iMOfficialInfoDao);
        registerDao(IMStoreInfo.class, iMStoreInfoDao);
        registerDao(IMUserInfo.class, iMUserInfoDao);
        registerDao(IMWordRedPacket.class, iMWordRedPacketDao);
        registerDao(EscDBMessageModel.class, escDBMessageModelDao);
        registerDao(GcDBMessageModel.class, gcDBMessageModelDao);
        registerDao(OcDbMessageModel.class, ocDbMessageModelDao);
        registerDao(ScDBMessageModel.class, scDBMessageModelDao);
        registerDao(MomentInfo.class, momentInfoDao);
        registerDao(MsgCountModel.class, msgCountModelDao);
        registerDao(SessionModel.class, sessionModelDao);
    }
    
    /**
     * Empties the identity scope of every DAO in this session, so later reads build fresh objects
     * from the database instead of returning cached ones; rows in the database are not touched. A
     * DAO added to the session needs its config cleared here too, or its cache will survive this
     * call.
     */
    public void clear() {
        commentInfoDaoConfig.clearIdentityScope();
        iMFriendInfoDaoConfig.clearIdentityScope();
        iMGroupInfoDaoConfig.clearIdentityScope();
        iMGroupUserInfoDaoConfig.clearIdentityScope();
        iMOfficialInfoDaoConfig.clearIdentityScope();
        iMStoreInfoDaoConfig.clearIdentityScope();
        iMUserInfoDaoConfig.clearIdentityScope();
        iMWordRedPacketDaoConfig.clearIdentityScope();
        escDBMessageModelDaoConfig.clearIdentityScope();
        gcDBMessageModelDaoConfig.clearIdentityScope();
        ocDbMessageModelDaoConfig.clearIdentityScope();
        scDBMessageModelDaoConfig.clearIdentityScope();
        momentInfoDaoConfig.clearIdentityScope();
        msgCountModelDaoConfig.clearIdentityScope();
        sessionModelDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor, so repeated calls share its identity cache;
     * the other getters below follow the same rule.
     */
    public CommentInfoDao getCommentInfoDao() {
        return commentInfoDao;
    }

    public IMFriendInfoDao getIMFriendInfoDao() {
        return iMFriendInfoDao;
    }

    public IMGroupInfoDao getIMGroupInfoDao() {
        return iMGroupInfoDao;
    }

    public IMGroupUserInfoDao getIMGroupUserInfoDao() {
        return iMGroupUserInfoDao;
    }

    public IMOfficialInfoDao getIMOfficialInfoDao() {
        return iMOfficialInfoDao;
    }

    public IMStoreInfoDao getIMStoreInfoDao() {
        return iMStoreInfoDao;
    }

    public IMUserInfoDao getIMUserInfoDao() {
        return iMUserInfoDao;
    }

    public IMWordRedPacketDao getIMWordRedPacketDao() {
        return iMWordRedPacketDao;
    }

    public EscDBMessageModelDao getEscDBMessageModelDao() {
        return escDBMessageModelDao;
    }

    public GcDBMessageModelDao getGcDBMessageModelDao() {
        return gcDBMessageModelDao;
    }

    public OcDbMessageModelDao getOcDbMessageModelDao() {
        return ocDbMessageModelDao;
    }

    public ScDBMessageModelDao getScDBMessageModelDao() {
        return scDBMessageModelDao;
    }

    public MomentInfoDao getMomentInfoDao() {
        return momentInfoDao;
    }

    public MsgCountModelDao getMsgCountModelDao() {
        return msgCountModelDao;
    }

    /**
     * Last of the getters; each returns a final field set in the constructor, so none returns null
     * once the session exists.
     */
    public SessionModelDao getSessionModelDao() {
        return sessionModelDao;
    }

}
