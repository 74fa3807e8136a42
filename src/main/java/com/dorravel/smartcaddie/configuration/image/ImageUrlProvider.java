/*
 * Builds image URLs for profile, hole and scoring photos by joining the configured domain, the
 * unit's image or thumbnail path, and the image name. For example, domain "D", imagePath "P/" and
 * name "a.jpg" give "DP/a.jpg".
 */
package com.dorravel.smartcaddie.configuration.image;

public class ImageUrlProvider {

    private static final String IMAGE_UNIT_KEY_PROFILE = "profile";
    private static final String IMAGE_UNIT_KEY_HOLEPHOTO = "round";
    private static final String IMAGE_UNIT_KEY_SCORING = "photoScoreImg";

    public static String getProfileImage(String imageName, boolean isThumbnail) {
        String imagePrefix;
        try {
            imagePrefix = getImagePrefix(IMAGE_UNIT_KEY_PROFILE, isThumbnail)
                    + imageName;
        } catch (Exception err) {
            imagePrefix = "";
        }
        return imagePrefix;
    }

    public static String getRoundHoleImage(String imageName, boolean isThumbnail) {
        String imagePrefix;
        try {
            // Names starting with "http" are returned unchanged; a null name throws here and
            // yields an empty string.
            if (imageName.startsWith("http")) {
                imagePrefix = imageName;
            } else {
                imagePrefix = getImagePrefix(IMAGE_UNIT_KEY_HOLEPHOTO, isThumbnail)
                        + imageName;
            }
        } catch (Exception err) {
            imagePrefix = "";
        }
        return imagePrefix;
    }

    public static String getScoringImage(String imageName, boolean isThumbnail) {
        String imagePrefix;
        try {
            imagePrefix = getImagePrefix(IMAGE_UNIT_KEY_SCORING, isThumbnail)
                    + imageName;
        } catch (Exception err) {
            imagePrefix = "";
        }
        return imagePrefix;
    }

    /**
     * Any failure is caught and turns into a null result; this covers a null singleton, an unknown
     * unit key that leaves pathInfo null, and an unset field.
     */
    private static String getImagePrefix(String unitKey, boolean isThumbnail) {
        String imagePrefix = null;
        try {
            ImageProperty.PathInfo pathInfo = ImageProperty.getInstance().getImageUnitMap().get(unitKey);
            imagePrefix = ImageProperty.getInstance().getDomain()
                    + (isThumbnail ? pathInfo.getThumbnailPath() : pathInfo.getImagePath());
        } catch (Exception e) {
            // Missing configuration yields no prefix
        }
        return imagePrefix;
    }

}
