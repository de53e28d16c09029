/*
 * Mutable result of an input check; succ is false and msg null until they are set.
 */
package com.raldero.entity;

/**
 * 输入校验结果：是否通过及提示信息
 */
public class DetectionMsg {

	private boolean succ;
	private String msg;

	public boolean isSucc() {
		return succ;
	}

	public void setSucc(boolean succ) {
		this.succ = succ;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
