/*
 * Holds one shared instance that owns one processor of each kind and hands each out through a
 * getter. The processors are created together when the instance is first built, in field order,
 * and are never replaced afterwards.
 */
package com.elnovia.newim.processor;

/**
 * Holds one instance of each processor; creating them attaches their packet handlers.
 */
public class GlobalProcessor {
    private static GlobalProcessor instance;

    private final SysProcessor sys_processor = new SysProcessor();
    private final UserInfoGetProcessor user_processor = new UserInfoGetProcessor();
    private final MomentsProcessor moments_processor = new MomentsProcessor();
    private final UserChatProcessor sc_processor = new UserChatProcessor();
    private final GroupChatProcessor gc_processor = new GroupChatProcessor();
    private final OfficialProcessor official_processor = new OfficialProcessor();

    /**
     * Lazy and synchronized: the first caller builds the instance, and with it every processor in
     * field order from sys_processor to official_processor. Concurrent first callers therefore
     * cannot build two sets. Every later call returns that same object.
     */
    public static synchronized GlobalProcessor getInstance() {
        if (instance == null) {
            instance = new GlobalProcessor();
        }
        return instance;
    }

    public SysProcessor getSys_processor() {
        return sys_processor;
    }

    public UserInfoGetProcessor getUser_processor() {
        return user_processor;
    }

    public MomentsProcessor getMomentsProcessor() {
        return moments_processor;
    }

    public UserChatProcessor GetScProcessor() {
        return sc_processor;
    }

    public GroupChatProcessor getGc_processor() {
        return gc_processor;
    }

    public OfficialProcessor getOfficialProcessor() {
        return official_processor;
    }
}
