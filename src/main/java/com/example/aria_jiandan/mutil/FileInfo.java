/*
 * A plain holder for a file's path, its key and a position that defaults to 0.
 */
package com.example.aria_jiandan.mutil;

public class FileInfo {
    public String path;
    public String key;
    public int position = 0;

}
