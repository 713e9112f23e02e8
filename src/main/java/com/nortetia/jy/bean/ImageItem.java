package com.nortetia.jy.bean;

/**
 * One picked picture in util.ImageLoader.selectedImages. Nothing reads its members yet.
 */
public class ImageItem {
}
