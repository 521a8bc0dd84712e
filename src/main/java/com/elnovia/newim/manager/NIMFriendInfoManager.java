package com.elnovia.newim.manager;

import com.elnovia.newim.model.IMFriendInfo;
import com.elnovia.newim.model.IMUserInfo;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.qbdb.manager.BaseManager;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Friends: with no friend protocol every other user counts as one; stored rows add a remark and the
 * black / delete state. The list to pick from holds the stored friends and the users seen.
 */
public class NIMFriendInfoManager extends BaseManager<IMFriendInfo, Long> {
    private static final NIMFriendInfoManager instance = new NIMFriendInfoManager();
    private final Set<Long> asked = new HashSet<>();

    public static NIMFriendInfoManager getInstance() {
        return instance;
    }

    @Override
    public AbstractDao<IMFriendInfo, Long> getAbstractDao() {
        return daoSession.getIMFriendInfoDao();
    }

    /** The stored row, else one with the names of the user's profile (empty until event 8 brings it; asked once it can be sent); null for oneself. */
    public IMFriendInfo getFriendUser(long user_id) {
        if (user_id <= 0 || user_id == NIMUserInfoManager.getInstance().GetSelfUserId()) {
            return null;
        }
        IMFriendInfo friend = getAbstractDao().load(user_id);
        IMUserInfo user = NIMUserInfoManager.getInstance().getIMUser(user_id);
        if (friend == null) {
            if (user == null && !asked.contains(user_id) && GlobalProcessor.getInstance().getUser_processor().SendUserInfoRQ(String.valueOf(user_id))) {
                asked.add(user_id);
            }
            friend = user == null ? new IMFriendInfo(user_id, "", "", "", 0, 0) : new IMFriendInfo(user_id, user.user_name, user.nickName, "", 0, 0);
        }
        return friend;
    }

    public IMFriendInfo getFriendReqInfo(long user_id) {
        return getFriendUser(user_id);
    }

    /** Every friend, the stored rows first. */
    public List<IMFriendInfo> getFriendList() {
        List<IMFriendInfo> list = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        for (IMFriendInfo friend : getAbstractDao().loadAll()) {
            ids.add(friend.userId);
        }
        for (IMUserInfo user : daoSession.getIMUserInfoDao().loadAll()) {
            if (!ids.contains(user.userId)) {
                ids.add(user.userId);
            }
        }
        for (long id : ids) {
            IMFriendInfo friend = getFriendUser(id);
            if (friend != null) {
                list.add(friend);
            }
        }
        return list;
    }
}
