package com.elnovia.newim.processor;

/**
 * Holds one instance of each processor; creating them attaches their packet handlers.
 */
public class GlobalProcessor {
    private static GlobalProcessor instance;

    private final SysProcessor sys_processor = new SysProcessor();
    private final UserInfoGetProcessor user_processor = new UserInfoGetProcessor();
    private final MomentsProcessor moments_processor = new MomentsProcessor();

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
}
