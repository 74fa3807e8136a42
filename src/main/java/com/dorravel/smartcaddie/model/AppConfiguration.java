/*
 * Plain data holder that groups version, image-property, marker-number, auth and ad settings into
 * public nested types with no behavior of their own.
 */
package com.dorravel.smartcaddie.model;

import com.dorravel.smartcaddie.ad.BannerActivity;

public class AppConfiguration {

	public VersionInfo 			versionInfo;
	public ConfInfo				confInfo;
	public MakerInfo			markerInfo;
	public AuthInfo				authInfo;

	public BannerActivity.AdInfo adInfo;

	public static class AuthInfo {
		public boolean 				logoutFlag;
		public String				authKey;
		public int					result;
		public String				redirectUrl;
	}

	public static class VersionInfo {
		public int 				currentVersion;
		public int				forceUpdateVersion;
	}

	public static class ConfInfo {
		public ImageProperty		imageProterty;
	}

	public static class  MakerInfo {
		public String				markerNo;
	}
}
