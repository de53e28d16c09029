/*
 * Carries a version check result: the current version string, whether the update is required, an
 * update URL and explanatory text, each a String set and read through plain accessors.
 */
package com.raldero.entity;

public class CheckVersionEntity {

	private String CurrentVersion;
	/**
	 * The required flag is text, not a boolean.
	 */
	private String IsNecessary;
	private String UpdateUrl;
	private String UpdateExplain;

	public String getCurrentVersion() {
		return CurrentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		CurrentVersion = currentVersion;
	}

	public String getIsNecessary() {
		return IsNecessary;
	}

	public void setIsNecessary(String isNecessary) {
		IsNecessary = isNecessary;
	}

	public String getUpdateUrl() {
		return UpdateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		UpdateUrl = updateUrl;
	}

	public String getUpdateExplain() {
		return UpdateExplain;
	}

	public void setUpdateExplain(String updateExplain) {
		UpdateExplain = updateExplain;
	}

}
