package com.veltavio.helper;

/**
 * Values shared between screens: the Parse user name, the numbers ActivitySpeakHint recognised,
 * and the video links read from the location's AppConfig.
 */
public class Constant {
    public static String Username;
    public static String UserSpokenNumber = "";
    public static String videoLink;
    public static String videoTipsLink;
}
