/*
 * Flat Serializable record of a user's account, profile, location and login fields, all public
 * with no behavior. No field is transient, so Java serialization writes every field, password and
 * token included. Times and dates mix types: create_time, logintime and settime are int, while
 * update_time and birthday are String.
 */
package com.elnovia.newim.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
	public long id;
	public String username;
	public String password;
	public long nowuser_id;
	public int status;
	public int m;
	public String headerimg;
	public String nickname;
	public String signature;
	public int sex;
	public String birthday;
	public int province;
	public int city;
	public int area;
	public int create_time;
	public String update_time;
	public int type;
	public int identity_type;
	public int now_province;
	public int now_city;
	public int now_area;
	public String detailed;
	public String position_name;
	public String coordinate;
	public String myfriend;
	public String file;
	public String ban;
	public int student_type;
	public int for_company_id;
	public String companyId;
	public String interest;
	public String high_school;
	public String token;
	public String islogin;
	public int logintime;
	public String feedback;
	public String userip;
	public String imei;
	public int settime;
	public String device;
}
