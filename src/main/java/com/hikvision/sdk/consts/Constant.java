/*
 * Static login address and session id written by LoginBusiness, plus cascade flag codes.
 */
package com.hikvision.sdk.consts;

public class Constant {

	public static String SEESIONID = "";

	public static String LOGINADDRESS = "";

	private Constant() {
	}

	public interface CascadeFlag {
		/**
		 * 级联类型
		 */
		int NOT_CASCADE = 0;// 没有级联
		int CASCADE = 1;// 有级联

	}

}
