package com.market.bee.bean.constant;

/**
 * startActivityForResult request codes. A picker is started under one name and its result is
 * checked under another, so each name of the same request takes one value.
 */
public class RequestCodes {

    /** Login screen. LoginInterceptor starts it with LOGIN, ScanCodeActivity waits for REQUEST_LOGIN. */
    public static final int LOGIN = 100;
    public static final int REQUEST_LOGIN = LOGIN;
    public static final int REGISTER = 101;
    /** Login opened by the "open in game" auth dialog. */
    public static final int REQUEST_ACCOUNT = 102;

    /** Images picked from the album. */
    public static final int PICK_ALBUM = 201;
    public static final int ALBUM_REQUEST = PICK_ALBUM;
    public static final int REQUEST_PICK_ALBUM = PICK_ALBUM;
    public static final int OPEN_ALBUM_REQUESTCODE = PICK_ALBUM;
    public static final int PICK_PHOTO = PICK_ALBUM;
    public static final int PICK_IMAGE = PICK_ALBUM;
    public static final int REQUEST_PICK_IMAGES = PICK_ALBUM;
    public static final int SELECT_IMAGE = PICK_ALBUM;

    /** A photo taken with the camera. */
    public static final int TAKE_PHOTO = 202;
    public static final int CAMERA_REQUEST = TAKE_PHOTO;
    public static final int REQUEST_TAKE_PHOTO = TAKE_PHOTO;
    public static final int OPEN_CAMERA_REQUESTCODE = TAKE_PHOTO;
    public static final int CAMERA = TAKE_PHOTO;

    /** A video picked from the album. */
    public static final int PICK_VIDEO = 203;
    public static final int REQUEST_PICK_VIDEO = PICK_VIDEO;
    public static final int SELECT_VIDEO = PICK_VIDEO;

    /** A user picked to be mentioned. */
    public static final int REQUEST_REMIND_USER = 204;
}
