/*
 * Holds the details of one installed app (icon, name, version, install date text, package, file
 * path, size and a checked flag) as plain get/set fields, plus static comparators for sorting
 * lists of these objects. Each field is only stored and returned; nothing is derived from another.
 * The name and date comparators uppercase their strings, so the field being sorted on must be
 * non-null or compare throws NullPointerException. The size comparators turn the long size into
 * its decimal string and pass that to AlphanumericComparator.
 */
package com.obriro.shot.apps.myuninstaller;

import android.graphics.drawable.Drawable;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class AppDetails {
	
	/**
	 * Both names are uppercased first, so case is ignored; for example "camera" and "Calendar"
	 * become "CAMERA" and "CALENDAR", which puts Calendar first.
	 */
	public static Comparator<AppDetails> AppNameAscComparator = new Comparator<AppDetails>() {
        public int compare(AppDetails app1, AppDetails app2) {
   
          String AppName1 = app1.getAppName().toUpperCase();
          String AppName2 = app2.getAppName().toUpperCase();
 
          return AppName1.compareTo(AppName2);
        }};
        
			
			   
   /**
    * Same as the ascending comparator with the operands swapped, which gives the reverse order.
    */
   public static Comparator<AppDetails> AppNameDscComparator = new Comparator<AppDetails>() {
       public int compare(AppDetails app1, AppDetails app2) {

         String AppName1 = app1.getAppName().toUpperCase();
         String AppName2 = app2.getAppName().toUpperCase();

         return AppName2.compareTo(AppName1);
       }};	    
       
   public static Comparator<AppDetails> appSizeAscComparator = new Comparator<AppDetails>() {
		
		@Override
		public int compare(AppDetails lhs, AppDetails rhs) {
			// A new comparator with an English Collator is built on every compare call; for sizes
			// 900 and 1200 it receives the strings "900" and "1200".
			Comparator<String> comparator =
					new AlphanumericComparator(Collator.getInstance(Locale.ENGLISH));
			return comparator.compare(""+lhs.getAppSize(), ""+rhs.getAppSize());

		}
	};	
		      
     public static Comparator<AppDetails> appSizeDscComparator = new Comparator<AppDetails>() {
		
		@Override
		public int compare(AppDetails lhs, AppDetails rhs) {
			Comparator<String> comparator =
					new AlphanumericComparator(Collator.getInstance(Locale.ENGLISH));
			// Passing rhs first reverses the ascending size order.
			return comparator.compare(""+rhs.getAppSize(), ""+lhs.getAppSize());

		}
	};	
	
	/**
	 * Uses plain string order of the stored date text, so the result follows the calendar only as
	 * far as the stored format sorts that way.
	 */
	public static Comparator<AppDetails> AppDateAscComparator = new Comparator<AppDetails>() {
        public int compare(AppDetails app1, AppDetails app2) {
   
          String date1 = app1.getAppCreateDate().toUpperCase();
          String date2 = app2.getAppCreateDate().toUpperCase();
 
          return date1.compareTo(date2);
        }};
        
        
        /**
         * Swapped operands give the newest-string-first order.
         */
        public static Comparator<AppDetails> AppDateDscComparator = new Comparator<AppDetails>() {
            public int compare(AppDetails app1, AppDetails app2) {
     
              String date1 = app1.getAppCreateDate().toUpperCase();
              String date2 = app2.getAppCreateDate().toUpperCase();
     
              return date2.compareTo(date1);
            }};		
	

	private Drawable appIcon;
	private String appName;
	private String appVersion;
	private String appVersionCode;
	private String appCreateDate;
	private String appPackageName;
	private String appFilePath;
	private long appSize;
	/**
	 * Selection flag, not included in toString.
	 */
	private boolean isChecked;
	
	

	public Drawable getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppVersionCode() {
		return appVersionCode;
	}

	public void setAppVersionCode(String appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public String getAppCreateDate() {
		return appCreateDate;
	}

	public void setAppCreateDate(String appCreateDate) {
		this.appCreateDate = appCreateDate;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}

	public String getAppFilePath() {
		return appFilePath;
	}

	public void setAppFilePath(String appFilePath) {
		this.appFilePath = appFilePath;
	}
	
	public long getAppSize() {
		return appSize;
	}

	public void setAppSize(long appSize) {
		this.appSize = appSize;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}	

	@Override
	public String toString() {
		return "AppDetails [appIcon=" + appIcon + ", appName=" + appName
				+ ", appVersion=" + appVersion + ", appVersionCode="
				+ appVersionCode + ", appCreateDate=" + appCreateDate
				+ ", appPackageName=" + appPackageName + ", appFilePath="
				+ appFilePath + ", appSize=" + appSize + "]";
	}

	
	
}
