package com.example.aria_jiandan.to;

/**
 * Result item of the sample's CommonModule list. Nothing fills it in this app.
 */
public class NormalTo {
}
