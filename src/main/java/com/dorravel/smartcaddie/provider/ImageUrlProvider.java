/*
 * Builds image URLs by joining a configured domain, a per-category path and a file path; profile
 * images are the one category offered.
 */
package com.dorravel.smartcaddie.provider;

import com.dorravel.smartcaddie.model.ImageProperty;

public class ImageUrlProvider {
    private static final String IMAGE_UNIT_KEY_PROFILE = "profile";
    /**
     * 유저 프로필 이미지 URL
     */
    public static String getProfileImage(String filePath, boolean isThumbnail){
        try {
            return getImagePrefix(IMAGE_UNIT_KEY_PROFILE, isThumbnail) + filePath;
        }catch (Exception e){
            return "";
        }
    }
    private static String getImagePrefix(String key, boolean isThumbnail){
        try{
            // A missing key leaves pathInfo null, so the dereference throws; the catch turns that,
            // or any other lookup failure, into a null prefix.
            ImageProperty.PathInfo pathInfo = ImageProperty.getInstance().getImageUnitMap().get(key);
            return ImageProperty.getInstance().getDomain() + (isThumbnail? pathInfo.getThumbnailPath() : pathInfo.getImagePath());
        }catch (Exception e){
            return null;
        }

    }
}
