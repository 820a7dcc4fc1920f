/*
 * Holds one CheckingStatus for each of three profile fields (nick_name, head_img, description),
 * each read and written through plain getters and setters.
 */
package com.qihoo.lianxian.model.user;

public class CheckingStatusResult {

	private CheckingStatus nick_name;
	private CheckingStatus head_img;
	private CheckingStatus description;
	
	public CheckingStatus getNick_name() {
		return nick_name;
	}
	public void setNick_name(CheckingStatus nick_name) {
		this.nick_name = nick_name;
	}
	public CheckingStatus getHead_img() {
		return head_img;
	}
	public void setHead_img(CheckingStatus head_img) {
		this.head_img = head_img;
	}
	public CheckingStatus getDescription() {
		return description;
	}
	public void setDescription(CheckingStatus description) {
		this.description = description;
	}



	/**
	 * Each entry keeps status, notice and can_update as raw strings in public fields, with no
	 * parsing or checks here.
	 */
	public static class CheckingStatus {
		public String status;
		public String notice;
		public String can_update;
	}
}
