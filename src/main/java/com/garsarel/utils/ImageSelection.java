package com.garsarel.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The album picks shared by the picker screens and the screen that opened them.
 */
public class ImageSelection {

    /** Set by a screen that wants the profile edit page opened when the picker closes. */
    public static boolean returnToEdit = false;

    /** Paths of the images picked so far, nine at most; the grid counts them against its cap. */
    public static List<String> imagePaths = new ArrayList<>();

    /** Bitmaps loaded from the picked paths. */
    public static List<Bitmap> selectedImages = new ArrayList<>();

    /** How many of the picked paths are loaded into selectedImages. */
    public static int count = 0;
}
