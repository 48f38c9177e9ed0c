/*
 * Carries role data from DJ_GameProxy.setRoleData to the channel and to the role report.
 * setRoleData writes the static fields, then passes on a new instance whose getters read those
 * fields back.
 */
package com.dj.tools.manager;

/**
 * Like DJ_UserInfoVo, every field is static: the role last reported is the one every holder sees,
 * and the pay extras read it.
 */
public class DJ_GameRoleInfo {

	/**
	 * Every field starts as "", but one can become null when setRoleData copies a key that is
	 * missing.
	 */
	public static String typeId = "";
	public static String roleId = "";
	public static String roleName = "";
	public static String roleLevel = "";
	public static String zoneId = "";
	public static String zoneName = "";
	/**
	 * The only numeric field; setRoleData stores 0 when the reported text does not parse.
	 */
	public static int balance = 0;
	public static String vip = "";
	public static String partyId = "";
	public static String partyName = "";
	public static String createTime = "";

	/**
	 * typeId and createTime have no getter, so only the fields themselves and toString expose
	 * them.
	 */
	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public int getBalance() {
		return balance;
	}

	public String getVip() {
		return vip;
	}

	public String getPartyId() {
		return partyId;
	}

	public String getPartyName() {
		return partyName;
	}

	@Override
	public String toString() {
		// Prints the static values, so two instances always produce the same text.
		return "DJ_GameRoleInfo [typeId=" + typeId + ", roleId=" + roleId + ", roleName=" + roleName
				+ ", roleLevel=" + roleLevel + ", zoneId=" + zoneId + ", zoneName=" + zoneName
				+ ", balance=" + balance + ", vip=" + vip + ", partyId=" + partyId + ", partyName="
				+ partyName + ", createTime=" + createTime + "]";
	}
}
