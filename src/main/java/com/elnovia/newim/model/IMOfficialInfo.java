/*
 * Data holder for an official account's id, name and type, with getters and setters.
 */
package com.elnovia.newim.model;

/**
 * 公众号信息
 */
public class IMOfficialInfo {

    public long official_id;
    public String official_name = "";
    /**
     * Under the no-argument constructor the type starts at -1, not 0, so an unset type differs
     * from a type explicitly set to 0.
     */
    public int official_type = -1;

    public IMOfficialInfo() {
    }

    public IMOfficialInfo(long official_id, String official_name, int official_type) {
        this.official_id = official_id;
        this.official_name = official_name;
        this.official_type = official_type;
    }

    public long getOfficial_id() {
        return official_id;
    }

    public void setOfficial_id(long official_id) {
        this.official_id = official_id;
    }

    public String getOfficial_name() {
        return official_name;
    }

    public void setOfficial_name(String official_name) {
        this.official_name = official_name;
    }

    public int getOfficial_type() {
        return official_type;
    }

    public void setOfficial_type(int official_type) {
        this.official_type = official_type;
    }
}
