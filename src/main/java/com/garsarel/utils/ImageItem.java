package com.garsarel.utils;

/**
 * One image of the device's album, as MediaStore lists it.
 */
public class ImageItem {

    /** The thumbnail file MediaStore keeps for the image, or null when it has none. */
    public String thumbnailPath;

    public String imagePath;

    /** Whether the grid shows the image as picked. */
    public boolean isSelected = false;
}
